// Stand-in for Realm: told when the results it watches change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
