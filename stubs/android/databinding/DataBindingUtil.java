// Stand-in for the Android data binding runtime: inflates a layout and hands its root to the
// committed DataBinderMapper, which picks the generated binding class for the layout id.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapper();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        boolean attach = parent != null && attachToParent;
        // Only the first child that the inflation adds is bound in this stub; the library binds
        // all the added roots together when a merge layout adds several.
        int before = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // When attached, inflate returns the parent; the layout's own root is the child it added.
        return bind(bindingComponent, attach ? parent.getChildAt(before) : view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    // No component is ever installed: every adapter the bindings call is static.
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
