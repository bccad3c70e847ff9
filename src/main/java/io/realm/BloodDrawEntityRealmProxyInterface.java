/*
 * Declares a getter and setter for each of the nine fields of a blood draw record, following
 * Realm's realmGet$/realmSet$ accessor naming; the draw time is a Date stored beside its own time
 * zone string.
 */
package io.realm;

import java.util.Date;

public interface BloodDrawEntityRealmProxyInterface {
    public Date realmGet$drawUtcDateTime();
    public void realmSet$drawUtcDateTime(Date value);
    public String realmGet$drawTimeZone();
    public void realmSet$drawTimeZone(String value);
    public String realmGet$site();
    public void realmSet$site(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$isCurrent();
    public void realmSet$isCurrent(boolean value);
    /**
     * labelTypeCode and drawNumber are primitive ints, so they always hold a number and cannot be
     * null.
     */
    public int realmGet$labelTypeCode();
    public void realmSet$labelTypeCode(int value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public int realmGet$drawNumber();
    public void realmSet$drawNumber(int value);
    public String realmGet$initials();
    public void realmSet$initials(String value);
}
