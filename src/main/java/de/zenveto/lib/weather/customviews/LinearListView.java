/*
 * Lays out one child view for each row of a CursorAdapter inside a LinearLayout, whose direct
 * parent must be a MaxItemScrollView. Setting an adapter moves the shared observer to it and calls
 * rebuildChildren. rebuildChildren tells the parent scroll view the item count, creates any
 * missing children or rebinds existing ones in place, and then resets the parent.
 */
package de.zenveto.lib.weather.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import de.zenveto.lib.weather.scroll.MaxItemScrollView;

public class LinearListView extends LinearLayout {
	
	private View emptyView;
	private MaxItemScrollView scrollParent;
	private CursorAdapter adapter;
	/**
	 * One observer instance is kept for the view's lifetime, so the same object can be
	 * unregistered from an old adapter and registered with a new one.
	 */
	private DataSetObserver observer = new LinearListObserver(this);

	public LinearListView(Context context) {
		this(context, null);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(CursorAdapter adapter) {
		// Unregistering first stops a replaced adapter from still notifying this view. With a null
		// adapter, rebuildChildren returns early and leaves existing children as they are.
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);

		this.adapter = adapter;

		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(observer);

			this.adapter.areAllItemsEnabled();

		}
		rebuildChildren();
	}

	/**
	 * Stores the view to use when the adapter is empty.
	 */
	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;

		final ListAdapter adapter = getAdapter();
		final boolean empty = ((adapter == null) || adapter.isEmpty());
		updateEmptyState(empty);
	}

	public View getEmptyView() {
		return emptyView;
	}

	// The empty state is not shown in any way.
	private void updateEmptyState(boolean emptyAdapter) {
	}

	final void rebuildChildren() {
		final boolean emptyAdapter = (adapter == null) || adapter.isEmpty();
		updateEmptyState(emptyAdapter);

		if(adapter==null || adapter.getCount()==0) {
			return;
		}
		else{
			// The cast requires the direct parent to be a MaxItemScrollView, otherwise a
			// ClassCastException is thrown. The item count is passed to it before any child is
			// added.
			scrollParent = (MaxItemScrollView)this.getParent();
			scrollParent.setMaxItemCount(adapter.getCount());
			for (int i = 0; i < adapter.getCount(); ++i) {
				// Positions without a child get a new view, built with no convertView and appended
				// without a layout pass. Positions that already have a child rebind it by passing
				// it to getView as the convertView.
				if (this.getChildAt(i) == null) {
					View childView = adapter.getView(i, null, this);
					addViewInLayout(childView, -1, childView.getLayoutParams(), false);
				} else {
					adapter.getView(i, getChildAt(i), this);
				}
			}
			// addViewInLayout does not request layout itself, so this single call lays out every
			// child added in the loop.
			requestLayout();
			scrollParent.reset();
		}
	}

	/**
	 * Appends without requesting layout, so the caller must trigger layout for the view to appear.
	 */
	public void addItem(View childView) {

		this.addViewInLayout(childView, -1, childView.getLayoutParams(), false);
	}

}
