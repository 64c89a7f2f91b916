/*
 * Horizontal scroll view that snaps to whole items of a fixed width. Touch events go first to a
 * GestureDetector. Flings and released drags are turned into a new first visible item index,
 * clamped to 0..maxItemCount - displayItems, and the scroll to firstVisibleItem * itemWidth is
 * posted as a DayScrollRunnable. Single taps map the touch position to an item index and pass it,
 * with that item's view, to the listener. itemWidth, offset and displayItems must be set through
 * init or the setters before gestures arrive, because all index math divides by itemWidth.
 */
package de.zenveto.lib.weather.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zenveto.lib.weather.scroll.ItemListener;
import de.zenveto.lib.weather.scroll.MaxItemScrollView;

public class MyHorizontalDayScrollView extends MaxItemScrollView implements GestureDetector.OnGestureListener {

	private int scrollPosition = 0;
	private int displayItems = 0;
	private int maxItemCount = 0;
	private int firstVisibleItem = 0;
	private LinearListView listView;
	private float touchStartX = 0, touchEndX;
	private int itemWidth = 0;
	private GestureDetector gestureDetector;
	private boolean busy = false;
	private int activeDay = -1;
	private ItemListener dayClickListener;
	private int offset;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Intercept all events so they are always propagated to the onTouch
		// method.
		onTouchEvent(event);
		// onTouchEvent is called directly so that drag and tap handling sees events a child would
		// otherwise consume. Its result is ignored, and the superclass decides whether to
		// intercept.
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		// onDown returns false, so ACTION_DOWN normally reaches the switch and records the start
		// position. Events the detector consumes, such as flings and taps, return true without the
		// drag logic.
		if (!gestureDetector.onTouchEvent(ev)) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartX = (int) ev.getRawX();
				break;
			case MotionEvent.ACTION_UP:
				touchEndX = (int) ev.getRawX();
				// Example: itemWidth 100, maxItemCount 10, displayItems 4, first item 1. A 230 px
				// leftward drag gives round(2.3) = 2, so the first item becomes 3. An 800 px drag
				// gives 1 + 8 = 9, which is clamped to 6.
				if (touchStartX - touchEndX > 0) {
					if (firstVisibleItem < maxItemCount - displayItems) {
						firstVisibleItem += Math.round((touchStartX - touchEndX) / itemWidth);
						if (firstVisibleItem > maxItemCount - displayItems) {
							firstVisibleItem = maxItemCount - displayItems;
						}
					}
				} else if (touchEndX - touchStartX > 0) {
					if (firstVisibleItem > 0) {
						firstVisibleItem -= Math.round((touchEndX - touchStartX) / itemWidth);
						if (firstVisibleItem < 0) {
							firstVisibleItem = 0;
						}
					}
				}
				// Every release snaps to an item boundary, even one with no horizontal movement.
				scrollPosition = (firstVisibleItem * itemWidth);
				post(new DayScrollRunnable(this, scrollPosition, 0));
				return true;
			}
			handled = super.onTouchEvent(ev);
			return handled;
		}
		return true;
	}

	public MyHorizontalDayScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gestureDetector = new GestureDetector(context, this);
		this.setSmoothScrollingEnabled(true);
	}

	public void setOnItemClickListener(ItemListener itemListener) {
		this.dayClickListener = itemListener;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		boolean handled = false;
		if (!busy && event1 != null && event2 != null) {
			float x1 = event1.getX();
			float x2 = event2.getX();
			// Needs more than 100 px of travel and more than 100 px/s of speed. Example: itemWidth
			// 100, a leftward fling of 300 px with velocityX -1000 gives round(3 + 2) = 5 items
			// forward.
			if (x1 - x2 > 100 && Math.abs(velocityX) > 100) {
				if (firstVisibleItem < maxItemCount - displayItems) {
					firstVisibleItem = firstVisibleItem
							+ Math.round(((x1 - x2) / this.itemWidth) - (velocityX / this.itemWidth / 5f));
					if (firstVisibleItem > maxItemCount - displayItems) {
						firstVisibleItem = maxItemCount - displayItems;
					}
				}
			} else if (x2 - x1 > 100 && Math.abs(velocityX) > 100) {
				if (firstVisibleItem > 0) {
					firstVisibleItem -= Math.round(((x2 - x1) / itemWidth) + (velocityX / itemWidth / 5));
					if (firstVisibleItem < 0) {
						firstVisibleItem = 0;
					}
				}
			}
			// This runs whenever both events are present and busy is false, even below the
			// thresholds. In that case it re-snaps to the current item and still reports the fling
			// as handled.
			scrollPosition = (firstVisibleItem * itemWidth);
			post(new DayScrollRunnable(this, scrollPosition, 0));
			handled = true;
		}
		return handled;
	}

	public void scrollToDay(int dayId) {
		activeDay = dayId;
		// Days past the first page that are at least 4 items from the current first item become
		// the last visible item. Example: dayId 9, displayItems 4 gives first item 6, but only if
		// 6 <= maxItemCount - 4. Days within the first page scroll only when they lie left of the
		// current first item.
		if (dayId >= displayItems && Math.abs(firstVisibleItem - dayId) >= 4) {
			if (dayId - displayItems + 1 <= maxItemCount - displayItems) {
				firstVisibleItem = dayId - displayItems + 1;
				post(new DayScrollRunnable(this, (firstVisibleItem * itemWidth), 0));
			}
		} else if (dayId < displayItems) {
			if (dayId <= firstVisibleItem) {
				firstVisibleItem = dayId;
				post(new DayScrollRunnable(this, (firstVisibleItem * itemWidth), 0));
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent ev) {
		// The index is truncated from scrollX plus the raw screen x minus offset. Example: scrollX
		// 300, rawX 150, offset 50, itemWidth 100 gives index 4. dayClickListener must already be
		// set.
		int i = (int) ((this.getScrollX() + ev.getRawX() - offset) / itemWidth);
		activeDay = i;
		View view = this.getItemView(i);
		dayClickListener.onItemBound(i, view);

		return true;
	}

	@Override
	public int getMaxItemCount() {
		return maxItemCount;
	}

	@Override
	public void setMaxItemCount(int maxItemCount) {
		// A count of 0 means nothing is set yet, so the first call only stores the count. When the
		// count shrinks by diff, diff leading item views are removed, but only if the inner layout
		// has more than diff children. The first visible index is then shifted back by diff and
		// re-clamped through setActiveItem.
		if (this.maxItemCount != 0) {
			int tmp = firstVisibleItem;
			int diff = this.maxItemCount - maxItemCount;
			if (maxItemCount < this.maxItemCount) {
				if (((LinearLayout) this.getChildAt(0)).getChildCount() > diff) {
					((LinearLayout) this.getChildAt(0)).removeViews(0, diff);
					tmp = Math.max(0, tmp - diff);
				}
			}
			this.maxItemCount = maxItemCount;
			this.setActiveItem(tmp);
		} else
			this.maxItemCount = maxItemCount;
	}

	@Override
	public void reset() {
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	public View getFirstElement() {
		return this.getItemView(0);
	}

	public View getItemView(int index) {
		// Items are children of this view's first child, which must be a ViewGroup. For an index
		// outside its children, getChildAt returns null.
		return ((ViewGroup) this.getChildAt(0)).getChildAt(index);
	}

	public int getDisplayItems() {
		return displayItems;
	}

	public void setDisplayItems(int displayItems) {
		this.displayItems = displayItems;
	}

	/**
	 * @param day
	 *          first visible item, limited to maxItemCount - displayItems
	 */
	private void setActiveItem(int day){
		// Example: day 8, maxItemCount 10, displayItems 4 gives first item 6. Values below 0 or
		// above maxItemCount leave the index unchanged.
		if(day<=maxItemCount && day>=0){
			firstVisibleItem = (day>maxItemCount-displayItems)?(maxItemCount-displayItems):day;
		}
	}
	
	public void setActiveDay(int index){
		if(index<=maxItemCount && index>=0){
			activeDay=index;
		}
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void init(int itemWidth, int offset, int displayItems, LinearListView layout) {
		this.itemWidth = itemWidth;
		this.offset = offset;
		this.displayItems = displayItems;
		this.listView = layout;
	}

}
