// Stand-in for Realm: a query over the in-memory store; conditions are AND-ed and read fields by name.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final Realm realm;
    final String className;
    private final boolean dynamic;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, String className, boolean dynamic) {
        this.realm = realm;
        this.className = className;
        this.dynamic = dynamic;
        realm.store.touch(className);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) { return equalTo(fieldName, value, Case.SENSITIVE); }

    /**
     * A null value throws NullPointerException once the query runs, unlike Realm, where it matches
     * rows whose field is null.
     */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        conditions.add(row -> {
            Object field = Realm.get(row, fieldName);
            return casing == Case.INSENSITIVE ? value.equalsIgnoreCase((String) field) : value.equals(field);
        });
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        conditions.add(row -> ((Number) Realm.get(row, fieldName)).intValue() > value);
        return this;
    }

    public RealmResults<E> findAll() { return new RealmResults<>(this); }

    /** Loads at once; the load is announced to change listeners on this thread's Looper. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = findAll();
        results.handler = new Handler(Looper.myLooper());
        results.post();
        return results;
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmObject row : realm.store.rows(className))
                if (conditions.stream().allMatch(condition -> condition.test(row)))
                    rows.add((E) (dynamic ? new DynamicRealmObject(row) : row));
        }
        return rows;
    }
}
