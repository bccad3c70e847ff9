/*
 * Declares getter and setter pairs, in Realm's realmGet$/realmSet$ naming, for a case record:
 * scalar donor and case fields, dates with matching time zone strings, version and validator text,
 * and five RealmList links to blood draw, other draw, shipping container, validator and infectious
 * disease records. Many values come with a second int field whose name ends in Source, read and
 * written separately from the value itself.
 */
package io.realm;

import java.util.Date;

import org.pelvenix.ett.app.data.entity.BloodDrawEntity;
import org.pelvenix.ett.app.data.entity.InfectiousDiseaseEntity;
import org.pelvenix.ett.app.data.entity.OtherDrawEntity;
import org.pelvenix.ett.app.data.entity.ShippingContainerEntity;
import org.pelvenix.ett.app.data.entity.ValidatorEntity;

public interface CaseEntityRealmProxyInterface {
    /**
     * localId and localIdSource form the first value/source pair; the same shape repeats for
     * timeZone, dstObserved, donorId, donorInitials, dob, abo, the four donor hospital fields and
     * highRisk, and nothing here ties a value's setter to its source's setter, so each must be set
     * on its own.
     */
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public int realmGet$localIdSource();
    public void realmSet$localIdSource(int value);
    public String realmGet$timeZone();
    public void realmSet$timeZone(String value);
    public int realmGet$timeZoneSource();
    public void realmSet$timeZoneSource(int value);
    /**
     * isDstObserved is a primitive boolean while its source is an int; the getter always returns
     * true or false.
     */
    public boolean realmGet$isDstObserved();
    public void realmSet$isDstObserved(boolean value);
    public int realmGet$dstObservedSource();
    public void realmSet$dstObservedSource(int value);
    /**
     * status and donorType have no matching source field.
     */
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$donorId();
    public void realmSet$donorId(String value);
    public int realmGet$donorIdSource();
    public void realmSet$donorIdSource(int value);
    public String realmGet$donorInitials();
    public void realmSet$donorInitials(String value);
    public int realmGet$donorInitialsSource();
    public void realmSet$donorInitialsSource(int value);
    /**
     * dob is a Date that may be null; unlike openDate, closeDate and clampDate it has no time zone
     * field beside it.
     */
    public Date realmGet$dob();
    public void realmSet$dob(Date value);
    public int realmGet$dobSource();
    public void realmSet$dobSource(int value);
    /**
     * abo and highRisk are held as int codes rather than text.
     */
    public int realmGet$abo();
    public void realmSet$abo(int value);
    public int realmGet$aboSource();
    public void realmSet$aboSource(int value);
    public String realmGet$donorType();
    public void realmSet$donorType(String value);
    /**
     * openDate, closeDate and clampDate are each followed by a String time zone, so a moment and
     * its zone are written through two separate setters.
     */
    public Date realmGet$openDate();
    public void realmSet$openDate(Date value);
    public String realmGet$openTimeZone();
    public void realmSet$openTimeZone(String value);
    public Date realmGet$closeDate();
    public void realmSet$closeDate(Date value);
    public String realmGet$closeTimeZone();
    public void realmSet$closeTimeZone(String value);
    /**
     * isRepackaged and isImported are primitive booleans without source fields.
     */
    public boolean realmGet$isRepackaged();
    public void realmSet$isRepackaged(boolean value);
    public boolean realmGet$isImported();
    public void realmSet$isImported(boolean value);
    public Date realmGet$clampDate();
    public void realmSet$clampDate(Date value);
    public String realmGet$clampTimeZone();
    public void realmSet$clampTimeZone(String value);
    public String realmGet$donorHospitalState();
    public void realmSet$donorHospitalState(String value);
    public int realmGet$donorHospitalStateSource();
    public void realmSet$donorHospitalStateSource(int value);
    public String realmGet$donorHospitalZip();
    public void realmSet$donorHospitalZip(String value);
    public int realmGet$donorHospitalZipSource();
    public void realmSet$donorHospitalZipSource(int value);
    public String realmGet$donorHospitalName();
    public void realmSet$donorHospitalName(String value);
    public int realmGet$donorHospitalNameSource();
    public void realmSet$donorHospitalNameSource(int value);
    public String realmGet$donorHospitalCity();
    public void realmSet$donorHospitalCity(String value);
    public int realmGet$donorHospitalCitySource();
    public void realmSet$donorHospitalCitySource(int value);
    public int realmGet$highRisk();
    public void realmSet$highRisk(int value);
    public int realmGet$highRiskSource();
    public void realmSet$highRiskSource(int value);
    /**
     * The three misc fields carry a comment string, a Date and a label string, none with a zone or
     * source.
     */
    public String realmGet$miscId1Comment();
    public void realmSet$miscId1Comment(String value);
    public Date realmGet$miscId2Date();
    public void realmSet$miscId2Date(Date value);
    public String realmGet$miscExtLabel();
    public void realmSet$miscExtLabel(String value);
    /**
     * Both version values are plain strings; the interface itself does not compare or parse them.
     */
    public String realmGet$createdOnVersion();
    public void realmSet$createdOnVersion(String value);
    public String realmGet$lastUsedVersion();
    public void realmSet$lastUsedVersion(String value);
    public String realmGet$opoCode();
    public void realmSet$opoCode(String value);
    public String realmGet$opoType();
    public void realmSet$opoType(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$screen();
    public void realmSet$screen(String value);
    /**
     * The last validator's initials and name, and those for infectious diseases, are kept as four
     * flat strings apart from the validators list below.
     */
    public String realmGet$lastValidatorInitials();
    public void realmSet$lastValidatorInitials(String value);
    public String realmGet$lastValidatorName();
    public void realmSet$lastValidatorName(String value);
    public String realmGet$lastValidatorInfectiousDiseasesInitials();
    public void realmSet$lastValidatorInfectiousDiseasesInitials(String value);
    public String realmGet$lastValidatorInfectiousDiseasesName();
    public void realmSet$lastValidatorInfectiousDiseasesName(String value);
    /**
     * Each RealmList setter takes a whole list, and each getter returns a RealmList of the linked
     * entity type.
     */
    public RealmList<BloodDrawEntity> realmGet$bloodDraws();
    public void realmSet$bloodDraws(RealmList<BloodDrawEntity> value);
    public RealmList<OtherDrawEntity> realmGet$otherDraws();
    public void realmSet$otherDraws(RealmList<OtherDrawEntity> value);
    public RealmList<ShippingContainerEntity> realmGet$shippingContainers();
    public void realmSet$shippingContainers(RealmList<ShippingContainerEntity> value);
    public RealmList<ValidatorEntity> realmGet$validators();
    public void realmSet$validators(RealmList<ValidatorEntity> value);
    public RealmList<InfectiousDiseaseEntity> realmGet$infectiousDiseases();
    public void realmSet$infectiousDiseases(RealmList<InfectiousDiseaseEntity> value);
}
