/*
 * Adapts the data binding library's item-selected callback to a Listener, forwarding every
 * selection with the source id given at construction so one Listener can tell its registrations
 * apart.
 */
package android.databinding.generated.callback;

public final class OnItemSelected implements android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
    final Listener mListener;
    final int mSourceId;
    public OnItemSelected(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        // parent, view, position and id reach the Listener unchanged; only the source id is added
        // in front.
        mListener._internalCallbackOnItemSelected(mSourceId , parent, view, position, id);
    }

    public interface Listener {
        void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView parent, android.view.View view, int position, long id);
    }
}
