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

/**
 *
 * It is used to keep track of the look of the days list. Therefore it handles
 * the scrolling to the right day and some other things.
 *
 * @see ScrollView
 * @see OnGestureListener
 *
 */
public class MyHorizontalIntervalScrollView extends MaxItemScrollView
        implements GestureDetector.OnGestureListener {

    private int scrollTarget = 0;
    private int displayItems = 0;
    private int maxItemCount = 0;
    private int activeItem = 0;
    private float downX = 0;
    private int itemWidth = 0;
    private int offset;
    private ItemListener itemClickListener;

    private boolean flingLocked = false;
    private int moveX = 0;
    private LinearListView listView;
    private int scrollPosition;
    private float upX;
    private int activeSection = -1;

    private boolean autoSnap = true;

    private GestureDetector gestureDetector;

    public MyHorizontalIntervalScrollView(Context context, AttributeSet as) {
        super(context, as);
        gestureDetector = new GestureDetector(context, this);
        setSmoothScrollingEnabled(true);
    }

    /**
     *
     * Make sure an eventtouch after an intercepttouch proofs if some
     * gestures were made.
     *
     * @see ScrollView
     * @see MotionEvent
     *
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Feeds every intercepted event through this view's own touch handling, so downX and the
        // gesture detector see the whole gesture even when a child gets the events. The return
        // value is ignored, so ScrollView alone decides whether to intercept.
        this.onTouchEvent(ev);

        return super.onInterceptTouchEvent(ev);
    }

    /**
     *
     * Here we handle user touch events. We keep track of the down point
     * and the lift point to decide which direction the user slided.
     *
     * @see ScrollView
     * @see MotionEvent
     *
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling that snapped and any single tap return true here, so the ACTION_UP snapping
        // below is skipped for them.
        if (gestureDetector.onTouchEvent(event))
            return true;
        else {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Raw screen x, so the value does not move as the view scrolls under the
                    // finger; the cast drops the fraction.
                    downX = (int) event.getRawX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (autoSnap) {
                        moveX = (int) event.getRawX();
                        // A drag only counts once it passes half an item (itemWidth / 2 is integer
                        // division). Example: itemWidth 40 and a 50 px drag left gives round(1.25)
                        // = 1, so the section of activeItem + 1 is shown.
                        if (downX - moveX > itemWidth / 2) { // Move to the left
                            final int newSectionIndex = getSectionIndex(activeItem
                                    + Math.round((downX - moveX) / (itemWidth * 1.0f)));
                            if (newSectionIndex != activeSection) {
                                activeSection = newSectionIndex;
                                // The listener is called without a null check, so it must be set
                                // before the first drag; only reset() checks for null.
                                itemClickListener
                                        .onItemSelected(activeSection);
                            }

                        } else if (moveX - downX > itemWidth / 2) {
                            // The + 1 puts the probed item one to the right, the same as in the
                            // rightward up and fling paths.
                            final int newSectionIndex = getSectionIndex(activeItem
                                    - Math.round((moveX - downX)
                                    / (itemWidth * 1.0f)) + 1);
                            if (newSectionIndex != activeSection) {
                                activeSection = newSectionIndex;
                                itemClickListener
                                        .onItemSelected(activeSection);
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    boolean consumed = false;
                    upX = (int) event.getRawX();
                    
                    //Left
					if (downX - upX > 0) {
						// scroll only if the last item is not already displayed
						if (activeItem < maxItemCount - displayItems) {
							// Sections 0 and 1 move by whole items. Example: a 90 px swipe with
							// itemWidth 40 gives round(2.25) = 2 items.
							if (activeSection < 2) {
								activeItem += Math.round((downX - upX)
										/ itemWidth);
							}
							else {
								// later sections snap to steps of 4 items
								activeItem = maxItemCount
                                        - (8 - getSectionIndex(activeItem
                                        + Math.round((downX - upX) / itemWidth)))
                                * 4;
							}
							// Keeps the last displayItems items filling the view, so it never
							// scrolls past the end.
							if (activeItem > maxItemCount - displayItems) {
								activeItem = maxItemCount - displayItems;
							}
						}
						
					} else if (upX - downX > 0) {
						// scroll only if the first item is not already displayed
						if (activeItem > 0) {
							if (activeSection < 2) {
								activeItem -= Math
										.round((upX - downX) / itemWidth);
							}
							else {
								// later sections snap to steps of 4 items
								activeItem = maxItemCount
                                        - (8 - getSectionIndex(activeItem
                                        - Math.round((upX - downX) / itemWidth) + 1))
                                * 4;
							}
								// Keeps the index from going below the first item.
								if (activeItem<0) 
									activeItem=0;

						}
							
					}
					
                    // Converts the item index to pixels. Every stop lands on an item boundary.
                    scrollTarget = activeItem * itemWidth;

                    if (autoSnap) {
                        final int newSectionIndex = getSectionIndex(activeItem);
                        if (newSectionIndex != activeSection) {
                            activeSection = newSectionIndex;
                            itemClickListener.onItemSelected(activeSection);
                        }
                    }

                    // Posts the scroll instead of running it inside the touch handler. Returning
                    // without calling super keeps ScrollView's own fling from running on
                    // ACTION_UP.
                    post(new IntervalScrollRunnable(this, scrollTarget, 0));
                    consumed = true;
                    
                    return consumed;
            }

            // DOWN and MOVE still reach ScrollView, so the content follows the finger until the
            // snap on ACTION_UP.
            return super.onTouchEvent(event);
        }
    }

    /**
     *
     * We use this to handle clicks on the list items.
     * @param itemClickListener
     *
     */
    public void setOnItemClickListener(ItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     *
     * Just set the new scroll position here.
     *
     * @see ScrollView
     *
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // onFling reads this as the current scrolled item, which bounds its targets.
        scrollPosition = l;
    }

    /**
     *
     * It handles flings (scrolltouches). Here we handle the scrollpos and
     * activeItem(date).
     *
     * @see ScrollView
     * @see OnGestureListener
     *
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        if (!flingLocked) {
            // Both events are needed to measure the swipe. If either is missing, false is returned
            // and onTouchEvent carries on with its own switch.
            if (e1 != null && e2 != null) {
				boolean consumed = false;

				// View-relative x, unlike the raw x used in onTouchEvent.
				float e1x = e1.getX(), e2x = e2.getX();

				if (activeSection < 2) {
					// A fling needs more than 100 px of travel and more than 100 px/s.
					if (e1x - e2x > 100
							&& Math.abs(velocityX) > 100) {

						if (activeItem < maxItemCount - displayItems) {
							// A leftward fling has a negative velocityX, so the velocity term adds
							// items. Example: 120 px, itemWidth 40, velocityX -1000 gives round(3
							// + 5) = 8. The max() keeps the target from lying left of the item
							// already scrolled to.
							activeItem = Math.max(activeItem
							+ Math.round((e1x - e2x) / itemWidth
							- velocityX / itemWidth / 5), Math
							.round((float) scrollPosition / itemWidth));
							if (activeItem > maxItemCount
									- displayItems) {
								activeItem = maxItemCount
										- displayItems;
							}
						}
					} 
					else if (e2x - e1x > 100
							&& Math.abs(velocityX) > 100) {
						
						if (activeItem > 0) {
							// A rightward fling has a positive velocityX. The min() keeps the
							// target from lying right of the item already scrolled to.
							activeItem = Math.min(activeItem
									- Math.round((e2x - e1x) / itemWidth
											+ velocityX / itemWidth / 5),
									Math.round((float) scrollPosition / itemWidth));
							if (activeItem < 0)
								activeItem = 0;
						}
							
					}
					
					// A fling that ends in section 2 jumps to its anchor, maxItemCount - 24, the
					// same stop the 4-step snapping uses for section 2.
					if (getSectionIndex(activeItem) == 2)
					activeItem = maxItemCount-24; 

				}
                else {
					if (e1x - e2x > 100 && Math.abs(velocityX) > 100) {
						// later sections snap to steps of 4 items
						if (activeItem < maxItemCount - displayItems) {
							// Snaps to maxItemCount - (8 - section) * 4. Section 2 gives
							// maxItemCount - 24 and section 7 gives maxItemCount - 4.
							activeItem = maxItemCount
                                    - (8 - getSectionIndex(activeItem
                                    + Math.round((e1x - e2x) / itemWidth
                                    - velocityX / itemWidth / 5)))
                            * 4;
							if (activeItem > maxItemCount
									- displayItems) {
								activeItem = maxItemCount
										- displayItems;
							}
						}
					} 
					else if (e2x - e1x > 100 && Math.abs(velocityX) > 100) {
                        if (activeItem > 0) {
                            activeItem = maxItemCount
                                    - (8 - getSectionIndex(activeItem
                                    - Math.round((e2x - e1x) / itemWidth
                                    + velocityX / itemWidth / 5) + 1))
                            * 4;
                            if (activeItem < 0)
                                activeItem = 0;
                        }
                    }
                }

                scrollTarget = activeItem * itemWidth;

                if (autoSnap) {
                    final int newSectionIndex = getSectionIndex(activeItem);
                    if (newSectionIndex != activeSection) {
                        activeSection = newSectionIndex;
                        itemClickListener.onItemSelected(activeSection);
                    }
                }

                post(new IntervalScrollRunnable(this, scrollTarget, 0));
                consumed = true;

                return consumed;
            }
        }

        // Returning false lets onTouchEvent run its own switch for this event.
        return false;
    }

    /**
     *
     * Scrolls to the target you are asking for.
     * @param itemPos
     *
     */
    public void scrollToItem(int itemPos) {
        // Values outside 0..maxItemCount are ignored. Values past the last full page are clamped
        // to maxItemCount - displayItems.
        if (itemPos <= maxItemCount && itemPos >= 0) {
            if (itemPos > maxItemCount - displayItems)
                itemPos = maxItemCount - displayItems;
            post(new IntervalScrollRunnable(this, itemWidth * itemPos, 0));
            activeItem = itemPos;
        }
    }

    /**
     *
     * Just scroll to the day you want to.
     *
     * @param day
     *
     */
    public void scrollToDay(int day) {
        // today equals maxItemCount - 48. With 72 items: day 0 -> 0, day 1 -> 30, day 2 -> 48
        // (maxItemCount - 24, the section 2 anchor), and each later day adds 4. A negative day
        // gives a negative position, which scrollToItem ignores.
        final int today = (24 - (72 - maxItemCount));
        int scrollpos = 0;
        switch (day) {
            case 0:
                scrollpos = 0;
                break;

            case 1:
                scrollpos = today + 6;
                break;

            default:
                scrollpos = today + 24 + (day - 2) * 4;
        }

        scrollToItem(scrollpos);
    }

    // Other methods just override some standard stuff.

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
            float arg3) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    /**
     *
     * This method handles the tap events. We can get the item clicked by
     * calculating the offset also. And than we link the view to the event.
     *
     *@see MotionEvent
     *
     */
    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        // Screen x plus scroll minus offset, divided by the item width and truncated. Example:
        // scrollX 200, rawX 70, offset 10, itemWidth 40 gives item 6. The listener gets the view
        // even when the index has no child.
        final int itemNum = (int) ((getScrollX() + arg0.getRawX() - offset) / itemWidth);
        final View v = getItemView(itemNum);
        itemClickListener.onItemBound(itemNum, v);
        return true;
    }

    @Override
    public int getMaxItemCount() {
        return maxItemCount;
    }

    /**
     *
     * Sets the number of items and adjusts the active item to the new count.
     *
     * @param 	maxItemCount
     *
     */
    @Override
    public void setMaxItemCount(int maxItemCount) {
        // On the first call there is no active item to adjust yet.
        if (this.maxItemCount != 0) {
            int oldactiveitem = activeItem;
            // Positive when the count shrinks, negative when it grows.
            final int itemDiff = this.maxItemCount - maxItemCount;
            // only if maxItemCount is smaller
            if (maxItemCount < this.maxItemCount
                    && ((LinearLayout) this.getChildAt(0)).getChildCount() > itemDiff) {
                // remove that amount of elements
                ((LinearLayout) this.getChildAt(0)).removeViews(0, itemDiff);
                // The dropped views were at the front, so the active item moves left by the same
                // amount.
                oldactiveitem -= itemDiff;
            }

            if (maxItemCount > this.maxItemCount && autoSnap) {
                if (activeSection == 1) {
                    // Example: growing from 72 to 96 (itemDiff -24) moves the item back 47 in
                    // section 1, 42 in section 2 and 72 in later sections. A negative result is
                    // ignored by setActiveItem.
                    oldactiveitem -= 23 - itemDiff;
                } else if (activeSection == 2) {
                    oldactiveitem -= 24 - itemDiff;
                    oldactiveitem += 6;
                } else if (activeSection > 2) {
                    oldactiveitem -= 24 - itemDiff;
                    oldactiveitem += itemDiff;

                }
            }

            this.maxItemCount = maxItemCount;
            // setActiveItem leaves activeItem unchanged when the value is out of range.
            setActiveItem(oldactiveitem);
        } else {
            this.maxItemCount = maxItemCount;
        }
    }

    /**
     *
     * We need a reset method in case the user container is scrolled.
     * We gonna scroll back to the actual active item.
     *
     */
    @Override
    public void reset() {
        if (autoSnap) {
            final int newSectionIndex = getSectionIndex(activeItem);

            if (newSectionIndex != activeSection) {
                activeSection = newSectionIndex;
                // reset() can run from onLayout before any listener is set.
                if (itemClickListener != null)
                    itemClickListener.onItemSelected(activeSection);
            }

            post(new IntervalScrollRunnable(this, activeItem * itemWidth, 0));
        }
    }

    /**
     *
     * Some getters and setters...
     */
    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public View getFirstElement() {
        return getItemView(0);
    }

    public View getItemView(int itemNum) {
        final ViewGroup e = (ViewGroup) this.getChildAt(0);
        return e.getChildAt(itemNum);
    }

    public int getDisplayItems() {
        return displayItems;
    }

    public void setDisplayItems(int displayItems) {
        this.displayItems = displayItems;
    }

    // Returns the index of the section the given item belongs to.
    private int getSectionIndex(int activeItem) {
        // With itemsUntilHome = maxItemCount - item: 0..5 gives section 7, and each further 4
        // items lowers it by one down to 22..25 for section 2. 26..49 gives section 1, and 50..73
        // gives section 0. Integer division truncates toward zero, so 0 and 1 also give 7.
        final int itemsUntilHome = maxItemCount - activeItem;
        if (itemsUntilHome <= 26) {
            return (7 - (itemsUntilHome - 2) / 4);
        } else {
            return (1 - (itemsUntilHome - 26) / 24);
        }
    }

    // Sets the active item, limited to the scrollable range
    private void setActiveItem(int itemPos) {
        // Same range rule as scrollToItem, but without scrolling.
        if (itemPos <= maxItemCount && itemPos >= 0) {
            activeItem = itemPos;
            if (activeItem > maxItemCount - displayItems)
                activeItem = maxItemCount - displayItems;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-snaps to the active item only when size or position changed.
        if (changed) {
            reset();
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setup(int itemWidth, int offset, int displayItems,
            LinearListView listView) {
        // Used for every item/pixel conversion and for the clamp at the end of the list.
        this.itemWidth = itemWidth;
        this.offset = offset;
        this.displayItems = displayItems;
        this.listView = listView;
    }

}
