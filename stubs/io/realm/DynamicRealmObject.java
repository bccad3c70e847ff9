// Stand-in for Realm: reads and writes a stored object's fields by name.
package io.realm;

public class DynamicRealmObject extends RealmObject {
    private final RealmObject row;

    DynamicRealmObject(RealmObject row) { this.row = row; }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) { return (E) Realm.get(row, fieldName); }

    /**
     * No write-transaction check here, unlike Realm, which throws outside one.
     */
    public void set(String fieldName, Object value) {
        try {
            Realm.field(row, fieldName).set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isValid() { return row.isValid(); }

    @Override
    public void deleteFromRealm() { row.deleteFromRealm(); }
}
