// Stand-in for the Android data binding runtime: base of the generated binding classes. Finds the
// bound views of an inflated layout, queues rebinds on the main looper, runs pending bindings and
// watches the Observable fields the bindings register.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    // Root views that already belong to a binding; mapBindings does not descend into them.
    private static final Map<View, ViewDataBinding> sBound = Collections.synchronizedMap(new WeakHashMap<View, ViewDataBinding>());

    private final View mRoot;
    private final FieldListener[] mFieldListeners;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mExecuting;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldListeners = new FieldListener[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        sBound.put(view, this);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        included.mContainingBinding = this;
    }

    protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The rebind is a plain post to the main looper, so it runs when a test idles the looper;
        // the library posts it as a Choreographer frame callback on API 16 and up.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (ViewDataBinding.this) {
                    mPendingRebind = false;
                }
                executePendingBindings();
            }
        });
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener old = mFieldListeners[localFieldId];
        if (old != null && old.mTarget == observable) {
            return false;
        }
        if (old != null) {
            old.mTarget.removeOnPropertyChangedCallback(old);
            mFieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return old != null;
        }
        FieldListener listener = new FieldListener(localFieldId, observable);
        mFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /**
     * The observable holds the binding strongly through this listener, unlike the library, whose
     * listeners keep only a weak reference to the binding.
     */
    private class FieldListener extends Observable.OnPropertyChangedCallback {
        final int mLocalFieldId;
        final Observable mTarget;

        FieldListener(int localFieldId, Observable target) {
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            // Every call is passed on here; the library first drops a call whose sender is not the
            // observable the listener currently watches.
            if (onFieldChange(mLocalFieldId, sender, fieldId)) {
                requestRebind();
            }
        }
    }

    /**
     * Fills the slot array: the root (tag layout/<name>_N) and views tagged binding_N go to slot N,
     * other views whose id is in viewsWithIds to the slot mapped there, and direct children of an
     * include parent whose tag names the next expected included layout are bound to that layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && sBound.containsKey(view)) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        int index = -1;
        if (isRoot && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() > 0) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = index >= 0 && includes != null ? includes.layouts[index] : null;
        int next = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = layouts == null ? -1 : includedLayout(child, layouts, next);
            // Only the one child that carries the included root's tag is bound; the library also
            // gathers the further children that a merge-rooted include adds and binds them as one.
            if (k >= 0) {
                bindings[includes.indexes[index][k]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
                next = k + 1;
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    // Position in layouts (from start on) of the layout whose root tag the child carries, or -1.
    private static int includedLayout(View child, String[] layouts, int start) {
        String tag = child.getTag() instanceof String ? (String) child.getTag() : "";
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(slash + 1, tag.length() - 2);
        for (int k = start; k < layouts.length; k++) {
            if (layouts[k].equals(name)) {
                return k;
            }
        }
        return -1;
    }

    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
