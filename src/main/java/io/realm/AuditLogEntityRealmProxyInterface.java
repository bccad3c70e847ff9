/*
 * Declares a getter and setter for each of the fourteen fields of an audit log record, using
 * Realm's realmGet$/realmSet$ naming, so code holding a proxy reads and writes the record only
 * through these pairs. Times are kept as a Date plus separate time zone and DST values.
 */
package io.realm;

import java.util.Date;

public interface AuditLogEntityRealmProxyInterface {
    public String realmGet$transNetVersion();
    public void realmSet$transNetVersion(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$donorID();
    public void realmSet$donorID(String value);
    public String realmGet$deviceName();
    public void realmSet$deviceName(String value);
    public String realmGet$deviceOSVersion();
    public void realmSet$deviceOSVersion(String value);
    public String realmGet$facilityCode();
    public void realmSet$facilityCode(String value);
    public String realmGet$facilityType();
    public void realmSet$facilityType(String value);
    public String realmGet$containerGuid();
    public void realmSet$containerGuid(String value);
    /**
     * The Date carries no zone of its own; the zone text and DST flag are stored in the next two
     * fields.
     */
    public Date realmGet$auditUtcDateTime();
    public void realmSet$auditUtcDateTime(Date value);
    public String realmGet$auditTimeZone();
    public void realmSet$auditTimeZone(String value);
    /**
     * A primitive boolean, so it cannot be null, unlike the two Integer codes below, which may be.
     */
    public boolean realmGet$auditDSTObserved();
    public void realmSet$auditDSTObserved(boolean value);
    public Integer realmGet$auditLogTypeCode();
    public void realmSet$auditLogTypeCode(Integer value);
    public Integer realmGet$validationFieldTypeCode();
    public void realmSet$validationFieldTypeCode(Integer value);
    public String realmGet$details();
    public void realmSet$details(String value);
}
