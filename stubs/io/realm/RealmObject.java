// Stand-in for Realm: base of stored classes; an object is managed once its store is set.
package io.realm;

public abstract class RealmObject implements RealmModel {
    Realm.Store store;
    boolean deleted;

    public boolean isValid() { return !deleted; }

    public void deleteFromRealm() { store.remove(this); }
}
