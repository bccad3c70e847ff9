// Stand-in for Realm: a view of a store that names classes by string, as migrations do.
package io.realm;

public class DynamicRealm {
    private final Realm realm;

    DynamicRealm(Realm realm) { this.realm = realm; }

    public RealmSchema getSchema() { return new RealmSchema(); }

    public RealmQuery<DynamicRealmObject> where(String className) { return new RealmQuery<>(realm, className, true); }
}
