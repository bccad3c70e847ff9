/*
 * Reports item clicks and long clicks on a RecyclerView by setting View listeners on each item
 * view and its direct children as they attach, then turning the clicked view back into its
 * ViewHolder's adapter position. One instance is kept per RecyclerView in a view tag, so addTo
 * returns the same object on repeat calls and removeFrom finds it to detach. View listeners are
 * set only inside the attach callback, so a setter reaches only items that attach after it runs.
 */
package org.pelvenix.ett.app.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import org.pelvenix.ett.app.R

/**
 * Private so that instances come only from addTo, which keeps the one-per-RecyclerView tag
 * consistent.
 */
class RecyclerClickListener private constructor(private val mRecyclerView: RecyclerView) {
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    private val mOnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            mOnItemClickListener?.also {
                val holder = findViewHolder(v)
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the adapter has pending
                // changes, and it is passed on unchanged.
                it.onItemClicked(mRecyclerView, holder.adapterPosition, v)
            }
        }

        // A clicked child of an item view is not a direct child of the RecyclerView, so fall back to its parent
        private fun findViewHolder(view: View): RecyclerView.ViewHolder {
            var v = view
            var holder: RecyclerView.ViewHolder? = null
            // getChildViewHolder throws IllegalArgumentException for a view that is not a direct
            // child of the RecyclerView, and the catch then retries with the clicked view's
            // parent.
            while (holder == null) {
                try {
                    holder = mRecyclerView.getChildViewHolder(v)
                } catch (e: IllegalArgumentException) {
                    v = view.getParent() as View
                }

            }
            return holder
        }
    }

    /**
     * Returns false when no long-click listener is set, so the event is not consumed; otherwise
     * the item listener's result decides.
     */
    private val mOnLongClickListener = View.OnLongClickListener { view ->
        if (mOnItemLongClickListener != null) {
            // Long-click listeners go only on item views and their direct children, so a child
            // is resolved through its parent item view.
            val itemView = if (view.parent === mRecyclerView) view else view.parent as View
            val holder = mRecyclerView.getChildViewHolder(itemView)
            return@OnLongClickListener mOnItemLongClickListener!!.onItemLongClicked(mRecyclerView, holder.adapterPosition, view)
        }
        false
    }

    private val mAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (mOnItemClickListener != null) {
                view.setOnClickListener(mOnClickListener)
                if (view is ViewGroup) {
                    val group = view
                    // The range is empty for a group with no children, and only direct children
                    // get listeners.
                    for (i in 0..group.childCount - 1) {
                        group.getChildAt(i).setOnClickListener(mOnClickListener)
                    }
                }
            }
            if (mOnItemLongClickListener != null) {
                view.setOnLongClickListener(mOnLongClickListener)
                if (view is ViewGroup) {
                    val group = view
                    for (i in 0..group.childCount - 1) {
                        group.getChildAt(i).setOnLongClickListener(mOnLongClickListener)
                    }
                }
            }
        }

        // Nothing is cleared on detach; the same listener objects are set again if the view
        // reattaches.
        override fun onChildViewDetachedFromWindow(view: View) {}
    }

    init {
        // addTo and removeFrom find this instance only through this tag.
        mRecyclerView.setTag(R.id.recycler_click_listener, this)
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener)
    }

    /**
     * Returns this so setters can chain after addTo.
     */
    fun setOnItemClickListener(listener: OnItemClickListener): RecyclerClickListener {
        mOnItemClickListener = listener
        return this
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener): RecyclerClickListener {
        mOnItemLongClickListener = listener
        return this
    }

    /**
     * Undoes init only; View listeners already set on item views stay in place.
     */
    private fun detach(view: RecyclerView) {
        view.removeOnChildAttachStateChangeListener(mAttachListener)
        view.setTag(R.id.recycler_click_listener, null)
    }

    interface OnItemClickListener {
        fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(recyclerView: RecyclerView, position: Int, v: View): Boolean
    }

    companion object {

        /**
         * Reusing the tagged instance keeps a single attach listener per RecyclerView when addTo
         * is called twice.
         */
        fun addTo(view: RecyclerView): RecyclerClickListener {
            val existing = view.getTag(R.id.recycler_click_listener)
            return if (existing == null) RecyclerClickListener(view) else existing as RecyclerClickListener
        }

        fun removeFrom(view: RecyclerView): RecyclerClickListener {
            // The non-null cast throws when no instance is tagged, so removeFrom needs an earlier
            // addTo.
            val listener = view.getTag(R.id.recycler_click_listener) as RecyclerClickListener
            listener.detach(view)
            return listener
        }
    }
}
