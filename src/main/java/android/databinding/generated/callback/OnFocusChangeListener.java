/*
 * Adapts Android's focus-change callback to a Listener interface, tagging each event with the int
 * source id fixed at construction.
 */
package android.databinding.generated.callback;

public final class OnFocusChangeListener implements android.view.View.OnFocusChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnFocusChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(android.view.View view, boolean hasFocus) {
        // Passing mSourceId first lets one Listener shared by several of these wrappers tell which
        // one fired.
        mListener._internalCallbackOnFocusChange(mSourceId , view, hasFocus);
    }

    public interface Listener {
        void _internalCallbackOnFocusChange(int sourceId , android.view.View view, boolean hasFocus);
    }
}
