/*
 * Backs the AuditLogEntity model with a row in a Realm table: each realmGet$/realmSet$ pair reads
 * or writes one of 14 columns through the ProxyState, whose Realm and Row are bound by
 * realm$injectObjectContext from the thread's object context. AuditLogEntityColumnInfo maps field
 * names to column indices, and createExpectedObjectSchemaInfo declares the table layout those
 * indices are looked up in. Static helpers move data in three ways: from a JSONObject or a
 * JsonReader, by copying an instance into a fresh managed row, or by writing straight to native
 * columns in insert and insertOrUpdate. createDetachedCopy moves data out to plain instances.
 * equals and hashCode compare by Realm path, table name and row index rather than by field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are managed objects: every accessor goes to the bound row rather than to fields of the
 * superclass. A proxy is therefore only usable after realm$injectObjectContext has run, and its
 * getters and setters call checkIfValid on its Realm before they touch the row.
 */
public class AuditLogEntityRealmProxy extends org.pelvenix.ett.app.data.entity.AuditLogEntity
        implements RealmObjectProxy, AuditLogEntityRealmProxyInterface {

    /**
     * Holds the column index of each of the 14 persisted fields. Each index is resolved by name
     * from the schema of the opened file rather than taken from declaration order, so the
     * accessors find the right column whatever position it has in the table.
     */
    static final class AuditLogEntityColumnInfo extends ColumnInfo {
        /**
         * Each index is read by the matching accessor pair and by the insert helpers. A field
         * added to the model needs an index here, an addColumnDetails call in the first
         * constructor and a line in copy(ColumnInfo, ColumnInfo); without them its index stays 0.
         */
        long usernameIndex;
        long facilityCodeIndex;
        long facilityTypeIndex;
        long donorIDIndex;
        long containerGuidIndex;
        long validationFieldTypeCodeIndex;
        long auditLogTypeCodeIndex;
        long auditUtcDateTimeIndex;
        long auditTimeZoneIndex;
        long auditDSTObservedIndex;
        long deviceNameIndex;
        long deviceOSVersionIndex;
        long transNetVersionIndex;
        long detailsIndex;

        /**
         * Passes the column count, 14, to the base class. Each addColumnDetails call looks its
         * name up in the AuditLogEntity object schema and returns that column's index, so every
         * name used here must match a property declared in createExpectedObjectSchemaInfo.
         */
        AuditLogEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AuditLogEntity");
            this.usernameIndex = this.addColumnDetails("username", objectSchemaInfo);
            this.facilityCodeIndex = this.addColumnDetails("facilityCode", objectSchemaInfo);
            this.facilityTypeIndex = this.addColumnDetails("facilityType", objectSchemaInfo);
            this.donorIDIndex = this.addColumnDetails("donorID", objectSchemaInfo);
            this.containerGuidIndex = this.addColumnDetails("containerGuid", objectSchemaInfo);
            this.validationFieldTypeCodeIndex = this.addColumnDetails("validationFieldTypeCode", objectSchemaInfo);
            this.auditLogTypeCodeIndex = this.addColumnDetails("auditLogTypeCode", objectSchemaInfo);
            this.auditUtcDateTimeIndex = this.addColumnDetails("auditUtcDateTime", objectSchemaInfo);
            this.auditTimeZoneIndex = this.addColumnDetails("auditTimeZone", objectSchemaInfo);
            this.auditDSTObservedIndex = this.addColumnDetails("auditDSTObserved", objectSchemaInfo);
            this.deviceNameIndex = this.addColumnDetails("deviceName", objectSchemaInfo);
            this.deviceOSVersionIndex = this.addColumnDetails("deviceOSVersion", objectSchemaInfo);
            this.transNetVersionIndex = this.addColumnDetails("transNetVersion", objectSchemaInfo);
            this.detailsIndex = this.addColumnDetails("details", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The base constructor takes the mutable flag, and copy(src, this)
         * then transfers the 14 index fields, which the base class does not know about.
         */
        AuditLogEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a snapshot of these indices with the requested mutability. It is built through
         * the copy constructor, so all 14 index fields carry over.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AuditLogEntityColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to this type, so passing any other ColumnInfo subclass throws
         * ClassCastException. Every index field must be listed here, or a copied snapshot keeps 0
         * for the missing one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AuditLogEntityColumnInfo src = (AuditLogEntityColumnInfo) rawSrc;
            final AuditLogEntityColumnInfo dst = (AuditLogEntityColumnInfo) rawDst;
            dst.usernameIndex = src.usernameIndex;
            dst.facilityCodeIndex = src.facilityCodeIndex;
            dst.facilityTypeIndex = src.facilityTypeIndex;
            dst.donorIDIndex = src.donorIDIndex;
            dst.containerGuidIndex = src.containerGuidIndex;
            dst.validationFieldTypeCodeIndex = src.validationFieldTypeCodeIndex;
            dst.auditLogTypeCodeIndex = src.auditLogTypeCodeIndex;
            dst.auditUtcDateTimeIndex = src.auditUtcDateTimeIndex;
            dst.auditTimeZoneIndex = src.auditTimeZoneIndex;
            dst.auditDSTObservedIndex = src.auditDSTObservedIndex;
            dst.deviceNameIndex = src.deviceNameIndex;
            dst.deviceOSVersionIndex = src.deviceOSVersionIndex;
            dst.transNetVersionIndex = src.transNetVersionIndex;
            dst.detailsIndex = src.detailsIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set in realm$injectObjectContext from the context's ColumnInfo. The cast assumes the context
     * was prepared for this model.
     */
    private AuditLogEntityColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row, the default-value flag and the excluded fields. It stays null
     * until realm$injectObjectContext runs, yet the constructor, every accessor, equals and
     * hashCode dereference it.
     */
    private ProxyState<org.pelvenix.ett.app.data.entity.AuditLogEntity> proxyState;
    /**
     * Field names in the same order as the schema properties. The list is wrapped as unmodifiable
     * so callers of getFieldNames cannot change the shared copy. Keep it in step with
     * createExpectedObjectSchemaInfo.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldsNameList = new ArrayList<>();
        fieldsNameList.add("username");
        fieldsNameList.add("facilityCode");
        fieldsNameList.add("facilityType");
        fieldsNameList.add("donorID");
        fieldsNameList.add("containerGuid");
        fieldsNameList.add("validationFieldTypeCode");
        fieldsNameList.add("auditLogTypeCode");
        fieldsNameList.add("auditUtcDateTime");
        fieldsNameList.add("auditTimeZone");
        fieldsNameList.add("auditDSTObserved");
        fieldsNameList.add("deviceName");
        fieldsNameList.add("deviceOSVersion");
        fieldsNameList.add("transNetVersion");
        fieldsNameList.add("details");
        FIELD_NAMES = Collections.unmodifiableList(fieldsNameList);
    }

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run when this body executes. Marking construction as finished moves every setter from the
     * default-value path to the checked write path.
     */
    AuditLogEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * A second call returns at once and keeps the first binding. The method pulls the Realm, the
     * Row, the ColumnInfo, the default-value flag and the excluded fields from
     * BaseRealm.objectContext. It must therefore run on the thread that filled that context, and
     * while the context still describes this object.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is read per thread, so this proxy is tied to whichever Realm and row the
        // caller last placed in the context on the current thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AuditLogEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<org.pelvenix.ett.app.data.entity.AuditLogEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the Realm first, which throws if it can no longer be used from here. It then reads
     * the string from the bound row at the column held in columnInfo. The value is read from the
     * row on every call and is never held in the object.
     */
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usernameIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, the model's own initial assignments
     * land here: they are dropped unless the context accepts default values, and otherwise written
     * at table level with the trailing true marking them as defaults. After construction the Realm
     * is validated and the value is written to the row. Both paths reject null, because username
     * is declared required in createExpectedObjectSchemaInfo.
     */
    public void realmSet$username(String value) {
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false, as in copy(), the model's own assignments are
            // discarded before any null check. Even a null returns quietly here, so the values
            // copied in afterwards are the only writes that stick.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
            }
            row.getTable().setString(columnInfo.usernameIndex, row.getIndex(), value, true);
            return;
        }

        // checkIfValid runs before the null test, so a closed Realm is reported even when the
        // value is also null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.usernameIndex, value);
    }

    /**
     * Same read path as realmGet$username: validation first, then one string read at
     * facilityCodeIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$facilityCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.facilityCodeIndex);
    }

    /**
     * Same two-path scheme as realmSet$username for the required facilityCode column. Null throws
     * IllegalArgumentException on either path, unless construction is still running without
     * default values accepted.
     */
    public void realmSet$facilityCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'facilityCode' to null.");
            }
            row.getTable().setString(columnInfo.facilityCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'facilityCode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.facilityCodeIndex, value);
    }

    /**
     * Reads the required facilityType column of the bound row after checking the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$facilityType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.facilityTypeIndex);
    }

    /**
     * Writes facilityType with the same construction and post-construction rules as username; null
     * is refused once the value would reach the row.
     */
    public void realmSet$facilityType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'facilityType' to null.");
            }
            row.getTable().setString(columnInfo.facilityTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'facilityType' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.facilityTypeIndex, value);
    }

    /**
     * Reads donorID from the bound row. Because the column is required, a row written through the
     * checked setters holds a string here.
     */
    @SuppressWarnings("cast")
    public String realmGet$donorID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.donorIDIndex);
    }

    /**
     * Required-string setter for donorID: default-value handling while under construction, then
     * Realm validation, a null check and a row write.
     */
    public void realmSet$donorID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'donorID' to null.");
            }
            row.getTable().setString(columnInfo.donorIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'donorID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.donorIDIndex, value);
    }

    /**
     * Reads containerGuid as a plain string. The getter does not check the format of the stored
     * text.
     */
    @SuppressWarnings("cast")
    public String realmGet$containerGuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.containerGuidIndex);
    }

    /**
     * Writes containerGuid under the same rules as the other required strings. Any non-null text
     * is accepted, and null throws.
     */
    public void realmSet$containerGuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'containerGuid' to null.");
            }
            row.getTable().setString(columnInfo.containerGuidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'containerGuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.containerGuidIndex, value);
    }

    /**
     * Unlike the string columns, this one is optional, so isNull is tested first and yields null.
     * Otherwise the stored long is narrowed to int: a stored 4294967297 would come back as 1, and
     * only values inside the int range read back unchanged.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$validationFieldTypeCode() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.validationFieldTypeCodeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.validationFieldTypeCodeIndex);
    }

    /**
     * Null is a legal value here. It clears the column with setNull instead of throwing. A
     * non-null Integer is unboxed to int and widened to the long the column stores, so 7 is
     * written as 7L.
     */
    public void realmSet$validationFieldTypeCode(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction the null is written as a default too, through the
                // table-level setNull with the trailing true.
                row.getTable().setNull(columnInfo.validationFieldTypeCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.validationFieldTypeCodeIndex, row.getIndex(), (int) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.validationFieldTypeCodeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.validationFieldTypeCodeIndex, (int) value);
        }
    }

    /**
     * Same nullable read as realmGet$validationFieldTypeCode: null when the column is empty,
     * otherwise the long narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$auditLogTypeCode() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.auditLogTypeCodeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.auditLogTypeCodeIndex);
    }

    /**
     * Optional integer setter: null clears auditLogTypeCode and any other value is stored as a
     * long, on both the construction path and the normal path.
     */
    public void realmSet$auditLogTypeCode(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.auditLogTypeCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.auditLogTypeCodeIndex, row.getIndex(), (int) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.auditLogTypeCodeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.auditLogTypeCodeIndex, (int) value);
        }
    }

    /**
     * Reads the timestamp column as a Date. No null test is made, since the column is declared
     * required.
     */
    @SuppressWarnings("cast")
    public Date realmGet$auditUtcDateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.auditUtcDateTimeIndex);
    }

    /**
     * Required DATE column, so null throws on both paths. Non-null Dates are passed to setDate
     * unchanged.
     */
    public void realmSet$auditUtcDateTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'auditUtcDateTime' to null.");
            }
            row.getTable().setDate(columnInfo.auditUtcDateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'auditUtcDateTime' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.auditUtcDateTimeIndex, value);
    }

    /**
     * Reads auditTimeZone as stored text. The getter does not interpret the string.
     */
    @SuppressWarnings("cast")
    public String realmGet$auditTimeZone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.auditTimeZoneIndex);
    }

    /**
     * Writes auditTimeZone under the required-string rules: null throws, and any other string is
     * stored as given.
     */
    public void realmSet$auditTimeZone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'auditTimeZone' to null.");
            }
            row.getTable().setString(columnInfo.auditTimeZoneIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'auditTimeZone' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.auditTimeZoneIndex, value);
    }

    /**
     * Returns a primitive, matching the required BOOLEAN column; the (boolean) cast does not
     * change the value.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$auditDSTObserved() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.auditDSTObservedIndex);
    }

    /**
     * A primitive cannot be null, so this setter has no null test. Otherwise it follows the same
     * construction and post-construction paths as the string setters.
     */
    public void realmSet$auditDSTObserved(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.auditDSTObservedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.auditDSTObservedIndex, value);
    }

    /**
     * Reads deviceName from the bound row after validating the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$deviceName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceNameIndex);
    }

    /**
     * Required-string setter for deviceName: null is rejected once a write would reach the row.
     */
    public void realmSet$deviceName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceName' to null.");
            }
            row.getTable().setString(columnInfo.deviceNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deviceName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deviceNameIndex, value);
    }

    /**
     * Reads deviceOSVersion as stored text, after the same validity check as every other getter.
     */
    @SuppressWarnings("cast")
    public String realmGet$deviceOSVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceOSVersionIndex);
    }

    /**
     * Writes deviceOSVersion under the required-string rules shared with the other string setters.
     */
    public void realmSet$deviceOSVersion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceOSVersion' to null.");
            }
            row.getTable().setString(columnInfo.deviceOSVersionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deviceOSVersion' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deviceOSVersionIndex, value);
    }

    /**
     * Reads transNetVersion from the bound row. The text is returned as stored, without parsing.
     */
    @SuppressWarnings("cast")
    public String realmGet$transNetVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transNetVersionIndex);
    }

    /**
     * Required-string setter for transNetVersion, with the same default-value and null handling as
     * realmSet$username.
     */
    public void realmSet$transNetVersion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transNetVersion' to null.");
            }
            row.getTable().setString(columnInfo.transNetVersionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'transNetVersion' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.transNetVersionIndex, value);
    }

    /**
     * Reads the details text. Like every getter, it reads the row again on each call, so it sees
     * the current stored value.
     */
    @SuppressWarnings("cast")
    public String realmGet$details() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.detailsIndex);
    }

    /**
     * Writes details with the required-string rules. This is the last of the 14 accessor pairs
     * that copy, createDetachedCopy and the JSON readers call in turn.
     */
    public void realmSet$details(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'details' to null.");
            }
            row.getTable().setString(columnInfo.detailsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'details' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.detailsIndex, value);
    }

    /**
     * Declares the table as 14 persisted properties and no computed ones. The three flags after
     * each type are primary key, indexed and required. No field is a primary key or indexed. Only
     * validationFieldTypeCode and auditLogTypeCode are optional, which is why their setters accept
     * null while the others throw.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AuditLogEntity", 14, 0);
        builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("facilityCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("facilityType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("donorID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("containerGuid", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("validationFieldTypeCode", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("auditLogTypeCode", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("auditUtcDateTime", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("auditTimeZone", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("auditDSTObserved", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("deviceName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("deviceOSVersion", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("transNetVersion", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("details", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema. Call it for each opened schema, since the
     * indices come from that schema and not from this class.
     */
    public static AuditLogEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AuditLogEntityColumnInfo(schemaInfo);
    }

    /**
     * The model name used by the schema builder and by the ColumnInfo lookup. All three places
     * must use the same string, or the lookup of the object schema fails.
     */
    public static String getSimpleClassName() {
        return "AuditLogEntity";
    }

    /**
     * Returns the shared unmodifiable list, so calling add() on it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row with default values accepted, then applies each key present in
     * json. A missing key leaves the field as the object was created. An explicit JSON null is
     * passed on: it clears the two integer codes but makes every other string or date setter throw
     * IllegalArgumentException, after the row already exists.
     */
    @SuppressWarnings("cast")
    public static org.pelvenix.ett.app.data.entity.AuditLogEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list is passed, so no field is left out when the object is created.
        final List<String> excludeFields = Collections.emptyList();
        org.pelvenix.ett.app.data.entity.AuditLogEntity obj = realm.createObjectInternal(org.pelvenix.ett.app.data.entity.AuditLogEntity.class, true, excludeFields);
        final AuditLogEntityRealmProxyInterface objProxy = (AuditLogEntityRealmProxyInterface) obj;
        // has() separates an absent key, which is skipped, from isNull(), which is true for a JSON
        // null. Both checks are needed to keep those two cases apart.
        if (json.has("username")) {
            if (json.isNull("username")) {
                objProxy.realmSet$username(null);
            } else {
                objProxy.realmSet$username((String) json.getString("username"));
            }
        }
        if (json.has("facilityCode")) {
            if (json.isNull("facilityCode")) {
                objProxy.realmSet$facilityCode(null);
            } else {
                objProxy.realmSet$facilityCode((String) json.getString("facilityCode"));
            }
        }
        if (json.has("facilityType")) {
            if (json.isNull("facilityType")) {
                objProxy.realmSet$facilityType(null);
            } else {
                objProxy.realmSet$facilityType((String) json.getString("facilityType"));
            }
        }
        if (json.has("donorID")) {
            if (json.isNull("donorID")) {
                objProxy.realmSet$donorID(null);
            } else {
                objProxy.realmSet$donorID((String) json.getString("donorID"));
            }
        }
        if (json.has("containerGuid")) {
            if (json.isNull("containerGuid")) {
                objProxy.realmSet$containerGuid(null);
            } else {
                objProxy.realmSet$containerGuid((String) json.getString("containerGuid"));
            }
        }
        if (json.has("validationFieldTypeCode")) {
            if (json.isNull("validationFieldTypeCode")) {
                objProxy.realmSet$validationFieldTypeCode(null);
            } else {
                // getInt throws JSONException if the value cannot be read as an int. A JSON number
                // such as 3.9 comes back truncated to 3.
                objProxy.realmSet$validationFieldTypeCode((int) json.getInt("validationFieldTypeCode"));
            }
        }
        if (json.has("auditLogTypeCode")) {
            if (json.isNull("auditLogTypeCode")) {
                objProxy.realmSet$auditLogTypeCode(null);
            } else {
                objProxy.realmSet$auditLogTypeCode((int) json.getInt("auditLogTypeCode"));
            }
        }
        if (json.has("auditUtcDateTime")) {
            if (json.isNull("auditUtcDateTime")) {
                objProxy.realmSet$auditUtcDateTime(null);
            } else {
                // Two encodings are accepted. A string goes to JsonUtils.stringToDate, and
                // anything else is read with getLong as milliseconds since the epoch, so 1000
                // means one second after it.
                Object timestamp = json.get("auditUtcDateTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$auditUtcDateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$auditUtcDateTime(new Date(json.getLong("auditUtcDateTime")));
                }
            }
        }
        if (json.has("auditTimeZone")) {
            if (json.isNull("auditTimeZone")) {
                objProxy.realmSet$auditTimeZone(null);
            } else {
                objProxy.realmSet$auditTimeZone((String) json.getString("auditTimeZone"));
            }
        }
        // auditDSTObserved is primitive, so a JSON null is rejected here directly instead of being
        // passed to a setter.
        if (json.has("auditDSTObserved")) {
            if (json.isNull("auditDSTObserved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'auditDSTObserved' to null.");
            } else {
                // getBoolean throws JSONException when the value cannot be read as a boolean.
                objProxy.realmSet$auditDSTObserved((boolean) json.getBoolean("auditDSTObserved"));
            }
        }
        if (json.has("deviceName")) {
            if (json.isNull("deviceName")) {
                objProxy.realmSet$deviceName(null);
            } else {
                objProxy.realmSet$deviceName((String) json.getString("deviceName"));
            }
        }
        if (json.has("deviceOSVersion")) {
            if (json.isNull("deviceOSVersion")) {
                objProxy.realmSet$deviceOSVersion(null);
            } else {
                objProxy.realmSet$deviceOSVersion((String) json.getString("deviceOSVersion"));
            }
        }
        if (json.has("transNetVersion")) {
            if (json.isNull("transNetVersion")) {
                objProxy.realmSet$transNetVersion(null);
            } else {
                objProxy.realmSet$transNetVersion((String) json.getString("transNetVersion"));
            }
        }
        if (json.has("details")) {
            if (json.isNull("details")) {
                objProxy.realmSet$details(null);
            } else {
                objProxy.realmSet$details((String) json.getString("details"));
            }
        }
        // The returned object is the managed proxy that already holds the row.
        return obj;
    }

    /**
     * Parses one JSON object into an unmanaged AuditLogEntity first, and copies it into the Realm
     * with copyToRealm only after the closing brace. If parsing throws partway, this method has
     * not written anything to the Realm.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static org.pelvenix.ett.app.data.entity.AuditLogEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This is the model class itself, not the proxy, so the realmSet$ calls below run the
        // model's own setters. The null checks of this class apply once the values are written to
        // a managed row.
        final org.pelvenix.ett.app.data.entity.AuditLogEntity obj = new org.pelvenix.ett.app.data.entity.AuditLogEntity();
        final AuditLogEntityRealmProxyInterface objProxy = (AuditLogEntityRealmProxyInterface) obj;
        reader.beginObject();
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys fall to the final else.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("username")) {
                // On a JSON null the token is consumed with skipValue before the setter runs,
                // which keeps the reader at the next name. This pattern repeats for every nullable
                // branch below.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$username((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$username(null);
                }
            } else if (name.equals("facilityCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$facilityCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$facilityCode(null);
                }
            } else if (name.equals("facilityType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$facilityType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$facilityType(null);
                }
            } else if (name.equals("donorID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$donorID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$donorID(null);
                }
            } else if (name.equals("containerGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$containerGuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$containerGuid(null);
                }
            } else if (name.equals("validationFieldTypeCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException if the token cannot be represented
                    // exactly as an int, for example 2.5 or 3000000000.
                    objProxy.realmSet$validationFieldTypeCode((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$validationFieldTypeCode(null);
                }
            } else if (name.equals("auditLogTypeCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$auditLogTypeCode((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$auditLogTypeCode(null);
                }
            } else if (name.equals("auditUtcDateTime")) {
                // Three token shapes are handled: null clears the field, a number is taken as
                // epoch milliseconds, and anything else is parsed as a date string by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$auditUtcDateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are applied. A value of -5 is consumed from the
                    // stream but leaves the field as it was, while 0 becomes the epoch itself.
                    if (timestamp > -1) {
                        objProxy.realmSet$auditUtcDateTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$auditUtcDateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("auditTimeZone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$auditTimeZone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$auditTimeZone(null);
                }
            } else if (name.equals("auditDSTObserved")) {
                // Rejects null for the primitive auditDSTObserved. The null token is consumed
                // before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'auditDSTObserved' to null.");
                } else {
                    // nextBoolean requires a literal true or false; any other token makes the
                    // reader throw.
                    objProxy.realmSet$auditDSTObserved((boolean) reader.nextBoolean());
                }
            } else if (name.equals("deviceName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deviceName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deviceName(null);
                }
            } else if (name.equals("deviceOSVersion")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deviceOSVersion((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deviceOSVersion(null);
                }
            } else if (name.equals("transNetVersion")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transNetVersion((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transNetVersion(null);
                }
            } else if (name.equals("details")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$details((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$details(null);
                }
            } else {
                // Unrecognised keys are skipped whole, including nested objects or arrays, so
                // extra JSON fields do not stop the parse.
                reader.skipValue();
            }
        }
        // endObject expects the closing brace next. The reader must therefore be positioned at the
        // start of exactly one object when this method is called.
        reader.endObject();
        // The caller gets the managed result of copyToRealm; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an object already managed by a Realm on the same file unchanged, and rejects one
     * managed on another thread. Otherwise it copies the object, reusing any copy already recorded
     * in cache for it during the current operation.
     */
    public static org.pelvenix.ett.app.data.entity.AuditLogEntity copyOrUpdate(Realm realm, org.pelvenix.ett.app.data.entity.AuditLogEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((BaseRealm) realmObjectProxy.realmGet$proxyState().getRealm$realm());
                // The thread check runs before the path check, so an object from another thread is
                // rejected even when it lives in the same file. An object from a different file on
                // the same thread passes both checks and is copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache is keyed by the source object. A hit means this operation already made a managed
        // copy, which is returned instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (org.pelvenix.ett.app.data.entity.AuditLogEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with default values not accepted, so the values the model assigns while it
     * is constructed are not written. It then copies all 14 fields through the checked setters. A
     * null in any required field of the source throws IllegalArgumentException from the setter
     * after the row has been created.
     */
    public static org.pelvenix.ett.app.data.entity.AuditLogEntity copy(Realm realm, org.pelvenix.ett.app.data.entity.AuditLogEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Checked again here because copy is public and may be called without going through
        // copyOrUpdate.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (org.pelvenix.ett.app.data.entity.AuditLogEntity) realmObjectProxy;
        }

        org.pelvenix.ett.app.data.entity.AuditLogEntity realmObject = realm.createObjectInternal(org.pelvenix.ett.app.data.entity.AuditLogEntity.class, false, Collections.<String>emptyList());
        // The mapping is recorded before the fields are copied, so a later request for the same
        // source in this operation returns this row rather than creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        AuditLogEntityRealmProxyInterface realmObjectSource = (AuditLogEntityRealmProxyInterface) newObject;
        AuditLogEntityRealmProxyInterface realmObjectCopy = (AuditLogEntityRealmProxyInterface) realmObject;

        // Reads go through the source's own accessors, so this works whether the source is
        // unmanaged or managed in another file on the same thread.
        realmObjectCopy.realmSet$username(realmObjectSource.realmGet$username());
        realmObjectCopy.realmSet$facilityCode(realmObjectSource.realmGet$facilityCode());
        realmObjectCopy.realmSet$facilityType(realmObjectSource.realmGet$facilityType());
        realmObjectCopy.realmSet$donorID(realmObjectSource.realmGet$donorID());
        realmObjectCopy.realmSet$containerGuid(realmObjectSource.realmGet$containerGuid());
        realmObjectCopy.realmSet$validationFieldTypeCode(realmObjectSource.realmGet$validationFieldTypeCode());
        realmObjectCopy.realmSet$auditLogTypeCode(realmObjectSource.realmGet$auditLogTypeCode());
        realmObjectCopy.realmSet$auditUtcDateTime(realmObjectSource.realmGet$auditUtcDateTime());
        realmObjectCopy.realmSet$auditTimeZone(realmObjectSource.realmGet$auditTimeZone());
        realmObjectCopy.realmSet$auditDSTObserved(realmObjectSource.realmGet$auditDSTObserved());
        realmObjectCopy.realmSet$deviceName(realmObjectSource.realmGet$deviceName());
        realmObjectCopy.realmSet$deviceOSVersion(realmObjectSource.realmGet$deviceOSVersion());
        realmObjectCopy.realmSet$transNetVersion(realmObjectSource.realmGet$transNetVersion());
        realmObjectCopy.realmSet$details(realmObjectSource.realmGet$details());
        return realmObject;
    }

    /**
     * Writes the object as a new row through native table calls, without building a proxy. An
     * object already managed in this file is not rewritten; its existing row index is returned.
     * The object is mapped to its row index in cache before the columns are filled.
     */
    public static long insert(Realm realm, org.pelvenix.ett.app.data.entity.AuditLogEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table and column indices come from this Realm's schema, so the indices match this
        // file.
        Table table = realm.getTable(org.pelvenix.ett.app.data.entity.AuditLogEntity.class);
        long tableNativePtr = table.getNativePtr();
        AuditLogEntityColumnInfo columnInfo = (AuditLogEntityColumnInfo) realm.getSchema().getColumnInfo(org.pelvenix.ett.app.data.entity.AuditLogEntity.class);
        // OsObject.createRow adds an empty row and returns its index, which every write below
        // targets.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // A null string is skipped rather than written, so the column keeps the value the new row
        // was created with. The trailing false marks each write as not a default.
        String realmGet$username = ((AuditLogEntityRealmProxyInterface) object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
        }
        String realmGet$facilityCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$facilityCode();
        if (realmGet$facilityCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facilityCodeIndex, rowIndex, realmGet$facilityCode, false);
        }
        String realmGet$facilityType = ((AuditLogEntityRealmProxyInterface) object).realmGet$facilityType();
        if (realmGet$facilityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facilityTypeIndex, rowIndex, realmGet$facilityType, false);
        }
        String realmGet$donorID = ((AuditLogEntityRealmProxyInterface) object).realmGet$donorID();
        if (realmGet$donorID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.donorIDIndex, rowIndex, realmGet$donorID, false);
        }
        String realmGet$containerGuid = ((AuditLogEntityRealmProxyInterface) object).realmGet$containerGuid();
        if (realmGet$containerGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.containerGuidIndex, rowIndex, realmGet$containerGuid, false);
        }
        // The Integer is unboxed and widened to long for nativeSetLong. Null leaves the column as
        // it was created.
        Integer realmGet$validationFieldTypeCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$validationFieldTypeCode();
        if (realmGet$validationFieldTypeCode != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.validationFieldTypeCodeIndex, rowIndex, realmGet$validationFieldTypeCode, false);
        }
        Integer realmGet$auditLogTypeCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditLogTypeCode();
        if (realmGet$auditLogTypeCode != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.auditLogTypeCodeIndex, rowIndex, realmGet$auditLogTypeCode, false);
        }
        java.util.Date realmGet$auditUtcDateTime = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditUtcDateTime();
        if (realmGet$auditUtcDateTime != null) {
            // Stored as epoch milliseconds from getTime, so a Date of 1500 ms is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.auditUtcDateTimeIndex, rowIndex, realmGet$auditUtcDateTime.getTime(), false);
        }
        String realmGet$auditTimeZone = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditTimeZone();
        if (realmGet$auditTimeZone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auditTimeZoneIndex, rowIndex, realmGet$auditTimeZone, false);
        }
        // The boolean is always written, since a primitive has no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.auditDSTObservedIndex, rowIndex, ((AuditLogEntityRealmProxyInterface) object).realmGet$auditDSTObserved(), false);
        String realmGet$deviceName = ((AuditLogEntityRealmProxyInterface) object).realmGet$deviceName();
        if (realmGet$deviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
        }
        String realmGet$deviceOSVersion = ((AuditLogEntityRealmProxyInterface) object).realmGet$deviceOSVersion();
        if (realmGet$deviceOSVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceOSVersionIndex, rowIndex, realmGet$deviceOSVersion, false);
        }
        String realmGet$transNetVersion = ((AuditLogEntityRealmProxyInterface) object).realmGet$transNetVersion();
        if (realmGet$transNetVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transNetVersionIndex, rowIndex, realmGet$transNetVersion, false);
        }
        String realmGet$details = ((AuditLogEntityRealmProxyInterface) object).realmGet$details();
        if (realmGet$details != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.detailsIndex, rowIndex, realmGet$details, false);
        }
        // The caller receives the new row's index, the same value placed in cache.
        return rowIndex;
    }

    /**
     * Batch form of insert that looks up the table pointer and column indices once for all
     * objects. Objects already in cache are skipped, so duplicates in the iterator produce one
     * row. Objects managed in this file are mapped to their current row index instead of being
     * copied. Each element is cast to AuditLogEntity, so another model type in the iterator throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(org.pelvenix.ett.app.data.entity.AuditLogEntity.class);
        long tableNativePtr = table.getNativePtr();
        AuditLogEntityColumnInfo columnInfo = (AuditLogEntityColumnInfo) realm.getSchema().getColumnInfo(org.pelvenix.ett.app.data.entity.AuditLogEntity.class);
        org.pelvenix.ett.app.data.entity.AuditLogEntity object = null;
        while (objects.hasNext()) {
            object = (org.pelvenix.ett.app.data.entity.AuditLogEntity) objects.next();
            // containsKey is used rather than get, so an object already mapped to any row index,
            // including 0, counts as handled.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Same per-field rules as the single insert: null values are skipped, and each
                // write is flagged as not a default.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$username = ((AuditLogEntityRealmProxyInterface) object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
                }
                String realmGet$facilityCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$facilityCode();
                if (realmGet$facilityCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facilityCodeIndex, rowIndex, realmGet$facilityCode, false);
                }
                String realmGet$facilityType = ((AuditLogEntityRealmProxyInterface) object).realmGet$facilityType();
                if (realmGet$facilityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facilityTypeIndex, rowIndex, realmGet$facilityType, false);
                }
                String realmGet$donorID = ((AuditLogEntityRealmProxyInterface) object).realmGet$donorID();
                if (realmGet$donorID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.donorIDIndex, rowIndex, realmGet$donorID, false);
                }
                String realmGet$containerGuid = ((AuditLogEntityRealmProxyInterface) object).realmGet$containerGuid();
                if (realmGet$containerGuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.containerGuidIndex, rowIndex, realmGet$containerGuid, false);
                }
                Integer realmGet$validationFieldTypeCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$validationFieldTypeCode();
                if (realmGet$validationFieldTypeCode != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.validationFieldTypeCodeIndex, rowIndex, realmGet$validationFieldTypeCode, false);
                }
                Integer realmGet$auditLogTypeCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditLogTypeCode();
                if (realmGet$auditLogTypeCode != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.auditLogTypeCodeIndex, rowIndex, realmGet$auditLogTypeCode, false);
                }
                java.util.Date realmGet$auditUtcDateTime = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditUtcDateTime();
                if (realmGet$auditUtcDateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.auditUtcDateTimeIndex, rowIndex, realmGet$auditUtcDateTime.getTime(), false);
                }
                String realmGet$auditTimeZone = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditTimeZone();
                if (realmGet$auditTimeZone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.auditTimeZoneIndex, rowIndex, realmGet$auditTimeZone, false);
                }
                // Always written, as in the single insert, because the field is a primitive.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.auditDSTObservedIndex, rowIndex, ((AuditLogEntityRealmProxyInterface) object).realmGet$auditDSTObserved(), false);
                String realmGet$deviceName = ((AuditLogEntityRealmProxyInterface) object).realmGet$deviceName();
                if (realmGet$deviceName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
                }
                String realmGet$deviceOSVersion = ((AuditLogEntityRealmProxyInterface) object).realmGet$deviceOSVersion();
                if (realmGet$deviceOSVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceOSVersionIndex, rowIndex, realmGet$deviceOSVersion, false);
                }
                String realmGet$transNetVersion = ((AuditLogEntityRealmProxyInterface) object).realmGet$transNetVersion();
                if (realmGet$transNetVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transNetVersionIndex, rowIndex, realmGet$transNetVersion, false);
                }
                String realmGet$details = ((AuditLogEntityRealmProxyInterface) object).realmGet$details();
                if (realmGet$details != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.detailsIndex, rowIndex, realmGet$details, false);
                }
            }
        }
    }

    /**
     * Like insert, but every null is written with nativeSetNull instead of being skipped, so all
     * 14 columns take the object's current value. The model declares no primary key, so no
     * existing row is searched for. A new row is created for every object not already managed in
     * this file.
     */
    public static long insertOrUpdate(Realm realm, org.pelvenix.ett.app.data.entity.AuditLogEntity object, Map<RealmModel, Long> cache) {
        // A managed object from this file returns its own row index and is not rewritten, the same
        // as in insert.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(org.pelvenix.ett.app.data.entity.AuditLogEntity.class);
        long tableNativePtr = table.getNativePtr();
        AuditLogEntityColumnInfo columnInfo = (AuditLogEntityColumnInfo) realm.getSchema().getColumnInfo(org.pelvenix.ett.app.data.entity.AuditLogEntity.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$username = ((AuditLogEntityRealmProxyInterface) object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
        } else {
            // This branch makes the stored value match the object's null exactly, where insert
            // leaves the column as it was created.
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
        }
        String realmGet$facilityCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$facilityCode();
        if (realmGet$facilityCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facilityCodeIndex, rowIndex, realmGet$facilityCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facilityCodeIndex, rowIndex, false);
        }
        String realmGet$facilityType = ((AuditLogEntityRealmProxyInterface) object).realmGet$facilityType();
        if (realmGet$facilityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facilityTypeIndex, rowIndex, realmGet$facilityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facilityTypeIndex, rowIndex, false);
        }
        String realmGet$donorID = ((AuditLogEntityRealmProxyInterface) object).realmGet$donorID();
        if (realmGet$donorID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.donorIDIndex, rowIndex, realmGet$donorID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.donorIDIndex, rowIndex, false);
        }
        String realmGet$containerGuid = ((AuditLogEntityRealmProxyInterface) object).realmGet$containerGuid();
        if (realmGet$containerGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.containerGuidIndex, rowIndex, realmGet$containerGuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.containerGuidIndex, rowIndex, false);
        }
        Integer realmGet$validationFieldTypeCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$validationFieldTypeCode();
        if (realmGet$validationFieldTypeCode != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.validationFieldTypeCodeIndex, rowIndex, realmGet$validationFieldTypeCode, false);
        } else {
            // A null Integer becomes an empty column, which getters read back as null because the
            // column is optional.
            Table.nativeSetNull(tableNativePtr, columnInfo.validationFieldTypeCodeIndex, rowIndex, false);
        }
        Integer realmGet$auditLogTypeCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditLogTypeCode();
        if (realmGet$auditLogTypeCode != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.auditLogTypeCodeIndex, rowIndex, realmGet$auditLogTypeCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.auditLogTypeCodeIndex, rowIndex, false);
        }
        java.util.Date realmGet$auditUtcDateTime = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditUtcDateTime();
        if (realmGet$auditUtcDateTime != null) {
            // Non-null dates are stored as epoch milliseconds, as in insert.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.auditUtcDateTimeIndex, rowIndex, realmGet$auditUtcDateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.auditUtcDateTimeIndex, rowIndex, false);
        }
        String realmGet$auditTimeZone = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditTimeZone();
        if (realmGet$auditTimeZone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auditTimeZoneIndex, rowIndex, realmGet$auditTimeZone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.auditTimeZoneIndex, rowIndex, false);
        }
        // The primitive boolean has no null branch and is written directly.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.auditDSTObservedIndex, rowIndex, ((AuditLogEntityRealmProxyInterface) object).realmGet$auditDSTObserved(), false);
        String realmGet$deviceName = ((AuditLogEntityRealmProxyInterface) object).realmGet$deviceName();
        if (realmGet$deviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, false);
        }
        String realmGet$deviceOSVersion = ((AuditLogEntityRealmProxyInterface) object).realmGet$deviceOSVersion();
        if (realmGet$deviceOSVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceOSVersionIndex, rowIndex, realmGet$deviceOSVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceOSVersionIndex, rowIndex, false);
        }
        String realmGet$transNetVersion = ((AuditLogEntityRealmProxyInterface) object).realmGet$transNetVersion();
        if (realmGet$transNetVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transNetVersionIndex, rowIndex, realmGet$transNetVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transNetVersionIndex, rowIndex, false);
        }
        String realmGet$details = ((AuditLogEntityRealmProxyInterface) object).realmGet$details();
        if (realmGet$details != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.detailsIndex, rowIndex, realmGet$details, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.detailsIndex, rowIndex, false);
        }
        // Returns the new row's index, which is also stored in cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache and same-file handling as the batch
     * insert and differs only in writing explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(org.pelvenix.ett.app.data.entity.AuditLogEntity.class);
        long tableNativePtr = table.getNativePtr();
        AuditLogEntityColumnInfo columnInfo = (AuditLogEntityColumnInfo) realm.getSchema().getColumnInfo(org.pelvenix.ett.app.data.entity.AuditLogEntity.class);
        org.pelvenix.ett.app.data.entity.AuditLogEntity object = null;
        while (objects.hasNext()) {
            object = (org.pelvenix.ett.app.data.entity.AuditLogEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A fresh row is created for each object not already handled, and it is recorded
                // in cache before its columns are written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$username = ((AuditLogEntityRealmProxyInterface) object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
                }
                String realmGet$facilityCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$facilityCode();
                if (realmGet$facilityCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facilityCodeIndex, rowIndex, realmGet$facilityCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facilityCodeIndex, rowIndex, false);
                }
                String realmGet$facilityType = ((AuditLogEntityRealmProxyInterface) object).realmGet$facilityType();
                if (realmGet$facilityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facilityTypeIndex, rowIndex, realmGet$facilityType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facilityTypeIndex, rowIndex, false);
                }
                String realmGet$donorID = ((AuditLogEntityRealmProxyInterface) object).realmGet$donorID();
                if (realmGet$donorID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.donorIDIndex, rowIndex, realmGet$donorID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.donorIDIndex, rowIndex, false);
                }
                String realmGet$containerGuid = ((AuditLogEntityRealmProxyInterface) object).realmGet$containerGuid();
                if (realmGet$containerGuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.containerGuidIndex, rowIndex, realmGet$containerGuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.containerGuidIndex, rowIndex, false);
                }
                Integer realmGet$validationFieldTypeCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$validationFieldTypeCode();
                if (realmGet$validationFieldTypeCode != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.validationFieldTypeCodeIndex, rowIndex, realmGet$validationFieldTypeCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.validationFieldTypeCodeIndex, rowIndex, false);
                }
                Integer realmGet$auditLogTypeCode = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditLogTypeCode();
                if (realmGet$auditLogTypeCode != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.auditLogTypeCodeIndex, rowIndex, realmGet$auditLogTypeCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.auditLogTypeCodeIndex, rowIndex, false);
                }
                java.util.Date realmGet$auditUtcDateTime = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditUtcDateTime();
                if (realmGet$auditUtcDateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.auditUtcDateTimeIndex, rowIndex, realmGet$auditUtcDateTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.auditUtcDateTimeIndex, rowIndex, false);
                }
                String realmGet$auditTimeZone = ((AuditLogEntityRealmProxyInterface) object).realmGet$auditTimeZone();
                if (realmGet$auditTimeZone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.auditTimeZoneIndex, rowIndex, realmGet$auditTimeZone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.auditTimeZoneIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.auditDSTObservedIndex, rowIndex, ((AuditLogEntityRealmProxyInterface) object).realmGet$auditDSTObserved(), false);
                String realmGet$deviceName = ((AuditLogEntityRealmProxyInterface) object).realmGet$deviceName();
                if (realmGet$deviceName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, false);
                }
                String realmGet$deviceOSVersion = ((AuditLogEntityRealmProxyInterface) object).realmGet$deviceOSVersion();
                if (realmGet$deviceOSVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceOSVersionIndex, rowIndex, realmGet$deviceOSVersion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deviceOSVersionIndex, rowIndex, false);
                }
                String realmGet$transNetVersion = ((AuditLogEntityRealmProxyInterface) object).realmGet$transNetVersion();
                if (realmGet$transNetVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transNetVersionIndex, rowIndex, realmGet$transNetVersion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transNetVersionIndex, rowIndex, false);
                }
                String realmGet$details = ((AuditLogEntityRealmProxyInterface) object).realmGet$details();
                if (realmGet$details != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.detailsIndex, rowIndex, realmGet$details, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.detailsIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged copy of a managed object. A currentDepth beyond maxDepth, or a null
     * source, yields null: with maxDepth 0, a call at depth 0 copies and a call at depth 1 returns
     * null. cache maps each source to its copy and to the shallowest depth at which it was
     * reached.
     */
    public static org.pelvenix.ett.app.data.entity.AuditLogEntity createDetachedCopy(org.pelvenix.ett.app.data.entity.AuditLogEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        org.pelvenix.ett.app.data.entity.AuditLogEntity unmanagedObject;
        // On the first visit the new copy is cached with its depth before the fields are filled.
        if (cachedObject == null) {
                unmanagedObject = new org.pelvenix.ett.app.data.entity.AuditLogEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at depth 2 is returned as is for a visit at depth 2 or 3. A visit at
                // depth 1 refills the same instance and records 1 as its new minimum depth.
                return (org.pelvenix.ett.app.data.entity.AuditLogEntity) cachedObject.object;
            }
            unmanagedObject = (org.pelvenix.ett.app.data.entity.AuditLogEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All 14 values are read through the managed getters, so the source's Realm must still be
        // open and used from the same thread.
        AuditLogEntityRealmProxyInterface unmanagedCopy = (AuditLogEntityRealmProxyInterface) unmanagedObject;
        AuditLogEntityRealmProxyInterface realmSource = (AuditLogEntityRealmProxyInterface) realmObject;
        // The values go through the model's own setters, because unmanagedObject is an unmanaged
        // AuditLogEntity and not a proxy.
        unmanagedCopy.realmSet$username(realmSource.realmGet$username());
        unmanagedCopy.realmSet$facilityCode(realmSource.realmGet$facilityCode());
        unmanagedCopy.realmSet$facilityType(realmSource.realmGet$facilityType());
        unmanagedCopy.realmSet$donorID(realmSource.realmGet$donorID());
        unmanagedCopy.realmSet$containerGuid(realmSource.realmGet$containerGuid());
        unmanagedCopy.realmSet$validationFieldTypeCode(realmSource.realmGet$validationFieldTypeCode());
        unmanagedCopy.realmSet$auditLogTypeCode(realmSource.realmGet$auditLogTypeCode());
        unmanagedCopy.realmSet$auditUtcDateTime(realmSource.realmGet$auditUtcDateTime());
        unmanagedCopy.realmSet$auditTimeZone(realmSource.realmGet$auditTimeZone());
        unmanagedCopy.realmSet$auditDSTObserved(realmSource.realmGet$auditDSTObserved());
        unmanagedCopy.realmSet$deviceName(realmSource.realmGet$deviceName());
        unmanagedCopy.realmSet$deviceOSVersion(realmSource.realmGet$deviceOSVersion());
        unmanagedCopy.realmSet$transNetVersion(realmSource.realmGet$transNetVersion());
        unmanagedCopy.realmSet$details(realmSource.realmGet$details());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when the row can no longer be read, instead of letting the getters'
     * validity checks throw. Otherwise it lists each field as {name:value} inside "AuditLogEntity
     * = proxy[...]", for example {username:u1},{facilityCode:F2}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AuditLogEntity = proxy[");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facilityCode:");
        stringBuilder.append(realmGet$facilityCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facilityType:");
        stringBuilder.append(realmGet$facilityType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{donorID:");
        stringBuilder.append(realmGet$donorID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{containerGuid:");
        stringBuilder.append(realmGet$containerGuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validationFieldTypeCode:");
        // The integer codes are printed as the text null when absent. The getter is called twice,
        // so the row is read twice.
        stringBuilder.append(realmGet$validationFieldTypeCode() != null ? realmGet$validationFieldTypeCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditLogTypeCode:");
        stringBuilder.append(realmGet$auditLogTypeCode() != null ? realmGet$auditLogTypeCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditUtcDateTime:");
        // The Date is appended through its own toString, so its text follows the Date class's
        // default format.
        stringBuilder.append(realmGet$auditUtcDateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditTimeZone:");
        stringBuilder.append(realmGet$auditTimeZone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditDSTObserved:");
        // The primitive boolean appends as true or false.
        stringBuilder.append(realmGet$auditDSTObserved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceName:");
        stringBuilder.append(realmGet$deviceName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceOSVersion:");
        stringBuilder.append(realmGet$deviceOSVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transNetVersion:");
        stringBuilder.append(realmGet$transNetVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{details:");
        stringBuilder.append(realmGet$details());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that the static helpers inspect: copyOrUpdate, insert and insertOrUpdate
     * read its Realm and Row. It returns null before realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its values: Realm path, table name and row index, combined
     * with the 17/31 scheme. The long index is folded to an int by XOR of its two halves, so index
     * 5 contributes 5 and index 4294967296 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // With a null path and a null table name, the result is 31*(31*(31*17)) plus the folded
        // index, that is 506447 plus the index term.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another AuditLogEntityRealmProxy, and only when both point at the same Realm
     * path, table name and row index. Field values are never compared, so two rows holding
     * identical data are unequal. The checks match the inputs of hashCode, which keeps the two
     * methods consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared rather than using instanceof, so an unmanaged AuditLogEntity is
        // never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AuditLogEntityRealmProxy aAuditLogEntity = (AuditLogEntityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAuditLogEntity.proxyState.getRealm$realm().getPath();
        // The ternary treats two null paths as equal and one null path as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAuditLogEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last. The path and table checks above make sure the same number
        // refers to a row of the same table in the same file.
        if (proxyState.getRow$realm().getIndex() != aAuditLogEntity.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
