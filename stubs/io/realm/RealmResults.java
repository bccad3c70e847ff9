// Stand-in for Realm: the rows a query matched; refreshed and passed to change listeners after writes to its class.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.Flowable;
import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> {
    final RealmQuery<E> query;
    private volatile List<E> rows;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    Handler handler;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        rows = query.run();
    }

    @Override
    public E get(int index) { return rows.get(index); }

    @Override
    public int size() { return rows.size(); }

    /**
     * Always true; Realm's async results report false until loaded.
     */
    public boolean isLoaded() { return true; }

    public boolean isValid() { return !query.realm.closed; }

    /** Emits the rows as they are when subscribed, as a live Realm result would hold them by then. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.fromCallable(() -> {
            rows = query.run();
            return this;
        });
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (handler == null) handler = new Handler(Looper.myLooper());
        listeners.add(listener);
        synchronized (query.realm.store) {
            if (query.realm.store.watched.stream().noneMatch(results -> results == this)) query.realm.store.watched.add(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        synchronized (query.realm.store) {
            query.realm.store.watched.removeIf(results -> results == this);
        }
    }

    void post() {
        handler.post(() -> {
            rows = query.run();
            for (RealmChangeListener<RealmResults<E>> listener : listeners) listener.onChange(this);
        });
    }
}
