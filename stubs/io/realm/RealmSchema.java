// Stand-in for Realm: an in-memory store has no stored schema; classes come from their Java definitions.
package io.realm;

public class RealmSchema {
    /**
     * Never null, unlike Realm, which returns null for an unknown class.
     */
    public RealmObjectSchema get(String className) { return new RealmObjectSchema(); }
}
