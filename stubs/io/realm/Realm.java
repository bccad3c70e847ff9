// Stand-in for Realm: an in-memory object store, one per configuration name, shared by every Realm opened on it.
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess { void onSuccess(); }

        interface OnError { void onError(Throwable error); }
    }

    private static final Map<String, Store> STORES = new HashMap<>();

    final Store store;
    volatile boolean closed;

    Realm(Store store) { this.store = store; }

    /**
     * Empty, unlike Realm, which initializes its library and a default configuration here.
     */
    public static void init(Context context) { }

    /**
     * Calls with the same name share one store, and schemaVersion and migration are ignored,
     * unlike Realm, which runs the migration when the stored version is older.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return new Realm(STORES.computeIfAbsent(configuration.name, name -> new Store()));
    }

    /** Drops every object stored under the configuration's name. */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        // Open instances do not stop this, unlike Realm, which throws IllegalStateException while
        // any instance is still open.
        return STORES.remove(configuration.name) != null;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz.getSimpleName(), false);
    }

    /** Runs the transaction holding the store's lock, then posts change listeners of the classes it touched. */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            store.touched.clear();
            store.writer = Thread.currentThread();
            try {
                transaction.execute(this);
            } finally {
                store.writer = null;
            }
            for (RealmResults<?> results : store.watched)
                if (store.touched.contains(results.query.className)) results.post();
        }
    }

    /** Runs the transaction at once on this thread; the callbacks follow it. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // The caller blocks here, unlike Realm, which runs the transaction on a background thread
        // and posts the callbacks to the caller's Looper.
        try {
            executeTransaction(transaction);
        } catch (Throwable error) {
            onError.onError(error);
            return;
        }
        onSuccess.onSuccess();
    }

    /**
     * Each call stores a new copy, unlike Realm, which updates the stored object that has the same
     * primary key.
     */
    public void insertOrUpdate(RealmModel object) { copyToRealm(object); }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) copyToRealm(object);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) { return (E) store.manage((RealmObject) object); }

    public void delete(Class<? extends RealmModel> clazz) {
        for (RealmObject object : new ArrayList<>(store.write(clazz.getSimpleName()))) object.deleteFromRealm();
    }

    @Override
    public void close() { closed = true; }

    static final class Store {
        final Map<String, List<RealmObject>> rows = new HashMap<>();
        final List<RealmResults<?>> watched = new ArrayList<>();
        final Set<String> touched = new HashSet<>();
        volatile Thread writer;

        List<RealmObject> rows(String className) { return rows.computeIfAbsent(className, name -> new ArrayList<>()); }

        /** A query made inside a transaction may hand out objects the transaction then changes. */
        void touch(String className) { if (writer == Thread.currentThread()) touched.add(className); }

        List<RealmObject> write(String className) {
            if (writer != Thread.currentThread()) throw new IllegalStateException("Not in a write transaction");
            touched.add(className);
            return rows(className);
        }

        /** Returns the object itself when already stored here, else a stored deep copy. */
        RealmObject manage(RealmObject object) {
            if (object.store == this) return object;
            try {
                RealmObject copy = object.getClass().getDeclaredConstructor().newInstance();
                for (Field field : fields(object.getClass())) {
                    Object value = field.get(object);
                    if (value instanceof RealmObject) value = manage((RealmObject) value);
                    if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object item : (RealmList<?>) value) list.add(item instanceof RealmObject ? manage((RealmObject) item) : item);
                        value = list;
                    }
                    field.set(copy, value);
                }
                write(copy.getClass().getSimpleName()).add(copy);
                copy.store = this;
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        void remove(RealmObject object) {
            write(object.getClass().getSimpleName()).removeIf(row -> row == object);
            object.deleted = true;
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass())
            for (Field field : c.getDeclaredFields())
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
        return fields;
    }

    static Field field(Object object, String name) {
        for (Field field : fields(object.getClass())) if (field.getName().equals(name)) return field;
        throw new IllegalArgumentException("No field '" + name + "' in " + object.getClass().getSimpleName());
    }

    static Object get(Object object, String name) {
        try {
            return field(object, name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
