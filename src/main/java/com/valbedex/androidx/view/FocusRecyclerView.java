/*
 * A RecyclerView that positions the focused item by a chosen alignment, keeps focus in place while
 * scrolling, and can stop D-pad focus at chosen edges. Key presses go through dispatchKeyEvent,
 * which runs focusSearch. focusSearch first asks the layout manager's onInterceptFocusSearch,
 * where FocusGridLayoutManager wraps focus, and then FocusFinder within this view. When focus
 * lands, the grid manager routes requestChildRectangleOnScreen here, and
 * getChildRectangleOnScreenScrollAmount turns mAlign, mAlignTarget and mAlignOffset into a scroll
 * using window coordinates recorded at each layout. Scroll and wraparound flags are stored on the
 * view and pushed to each layout manager it is given.
 */
package com.valbedex.androidx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.R;

/**
 * 提供requestChildRectangleOnScreen方法，设置焦点对齐位置
 * <p/>
 * 重写{@link RecyclerView#focusSearch(View, int)}方法，实现滚动时不移动焦点
 * <p/>
 * 支持焦点到达四个边时回调
 * <p/>
 * <p/>
 */
public class FocusRecyclerView extends RecyclerView {
	/**
	 * 焦点不调整
	 * <p/>
	 * 移动焦点时焦点处于什么位置，设置完焦点后滚动到新焦点所处位置
	 */
	public static final int ALIGN_NONE = 0;
	
	/**
	 * 焦点居中
	 */
	public static final int ALIGN_CENTER = 1;
	
	/**
	 * 焦点位于起始位置
	 */
	public static final int ALIGN_START = 2;
	
	/**
	 * 焦点位于末尾位置
	 */
	public static final int ALIGN_END = 3;
	
	/**
	 * 焦点始终居中
	 */
	public static final int ALIGN_DEFAULT = ALIGN_CENTER;
	
	/**
	 * 对齐{@link FocusRecyclerView}的子View
	 */
	public static final int ALIGN_TARGET_ITEM = 0;
	
	/**
	 * 对齐焦点View
	 */
	public static final int ALIGN_TARGET_FOCUS  = 1;
	
	/**
	 * 对齐焦点{@link FocusAlignItemView}
	 */
	public static final int ALIGN_TARGET_FOCUS_ALIGN_ITEM_VIEW = 2;
	
	/**
	 * 对齐焦点
	 */
	public static final int ALIGN_TARGET_DEFAULT = ALIGN_TARGET_FOCUS;
	
	/**
	 * 拦截左边界
	 */
	public static final int FLAG_INTERCEPT_EDGE_LEFT   = 1;
	
	/**
	 * 拦截上边界
	 */
	public static final int FLAG_INTERCEPT_EDGE_TOP    = 2;
	
	/**
	 * 拦截右边界
	 */
	public static final int FLAG_INTERCEPT_EDGE_RIGHT  = 4;
	
	/**
	 * 拦截下边界
	 */
	public static final int FLAG_INTERCEPT_EDGE_BOTTOM = 8;
	
	/**
	 * 焦点对齐方式。{@link #ALIGN_NONE}、{@link #ALIGN_CENTER}、{@link #ALIGN_START}、{@link #ALIGN_END}。
	 * 默认为{@link #ALIGN_DEFAULT}
	 */
	protected int   mAlign = ALIGN_DEFAULT;
	
	/**
	 * 对齐目标类型，{@link #ALIGN_TARGET_ITEM}、{@link #ALIGN_TARGET_FOCUS}、{@link #ALIGN_TARGET_FOCUS_ALIGN_ITEM_VIEW}。
	 * 默认为{@link #ALIGN_TARGET_DEFAULT}
	 */
	protected int   mAlignTarget = ALIGN_TARGET_DEFAULT;
	
	/**
	 * 对齐偏移量。对齐方式为居中时，该值为正数时中心位置向后移动；该值为负数时中心位置向前移动；
	 * 对齐方式为居后时，该值为正数时对齐位置向后移动；该值为负数时对齐位置向前移动；
	 * 对齐方式为局前时，该值为正数时对齐位置向后移动；该值为负数时对齐位置向前移动。默认为：0
	 */
	protected float mAlignOffset;

	/**
	 * A set FLAG_INTERCEPT_EDGE_* bit makes dispatchKeyEvent swallow presses in that direction
	 * when the next focus would leave this view.
	 */
	protected int                  mInterceptEdgeFlags;   //用来标识是否需要拦截边缘焦点
	/**
	 * Stored here so that a layout manager set later receives it in setLayoutManager; of the shown
	 * managers only FocusGridLayoutManager takes it.
	 */
	protected int                  mFocusAutoWraparoundFlags;
	
	private OnInterceptEdgeListener mOnInterceptEdgeListener;

	/**
	 * Scratch rect for isFocusedChildVisibleAfterScrolling; its content is overwritten on every
	 * call.
	 */
	protected final Rect   mTempRect          = new Rect();
	/**
	 * Window x and y of this view, refreshed in onLayout; the align math compares child window
	 * positions against it, so it reflects the last layout pass.
	 */
	protected final int[]  mRecyclerViewLocation = new int[2];

	/**
	 * Reapplied on every setLayoutManager, so the view's choice outlasts a manager swap; it is
	 * forwarded only to a FocusLinearLayoutManager.
	 */
	protected boolean mCanScrollVertically   = true;
	protected boolean mCanScrollHorizontally = true;

	public FocusRecyclerView(Context context) {
		super(context);
	}

	public FocusRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = null;

		try {
			// The finally block recycles the TypedArray even if a read throws; getDimension turns
			// the offset into pixels as a float, which each use truncates to int.
			array = context.obtainStyledAttributes(attrs, R.styleable.FocusRecyclerView);
			mAlign        = array.getInt(R.styleable.FocusRecyclerView_frv_align, ALIGN_DEFAULT);
			mAlignTarget  = array.getInt(R.styleable.FocusRecyclerView_frv_alignTarget, ALIGN_TARGET_DEFAULT);
			mAlignOffset  = array.getDimension(R.styleable.FocusRecyclerView_frv_alignOffset, 0);
			mInterceptEdgeFlags       = array.getInt(R.styleable.FocusRecyclerView_frv_interceptEdge, 0);
			mFocusAutoWraparoundFlags = array.getInt(R.styleable.FocusRecyclerView_frv_focusAutoWraparound, 0);
		} finally {
			if (array != null) {
				array.recycle();
			}
		}

		// A manager declared in XML was set before the fields were initialized; apply them now.
		setCanScrollVertically(mCanScrollVertically);
		setCanScrollHorizontally(mCanScrollHorizontally);
		// Pushes the parsed wraparound flags to any grid manager already set during construction.
		setFocusAutoWraparound(mFocusAutoWraparoundFlags);
	}

	public FocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setCanScrollVertically(mCanScrollVertically);
		setCanScrollHorizontally(mCanScrollHorizontally);
	}
	
	@Override
	public void setLayoutManager(LayoutManager layout) {
		super.setLayoutManager(layout);
		
		// The view's stored flags overwrite whatever the incoming manager held.
		setCanScrollVertically(mCanScrollVertically);
		setCanScrollHorizontally(mCanScrollHorizontally);
		
		if (layout instanceof FocusGridLayoutManager) {
			((FocusGridLayoutManager) layout).setFocusAutoWraparoundFlags(mFocusAutoWraparoundFlags);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Runs after super so the stored location reflects the finished layout.
		getLocationInWindow(mRecyclerViewLocation);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events with at least one child are examined; key-up events and empty lists
		// go straight to normal dispatch.
		if (event.getAction() != KeyEvent.ACTION_DOWN || getChildCount() == 0) {
			return super.dispatchKeyEvent(event);
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Diagonal codes appear in two lists each; the first matching branch, in the order
			// left, up, right, down, handles them.
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || 
					event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP_LEFT ||
					event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN_LEFT) {
				if (mask(mInterceptEdgeFlags, FLAG_INTERCEPT_EDGE_LEFT)) {
					View current = getFocusedChild();
					
					if (current != null) {
						// Goes through this view's own focusSearch, so layout-manager wrapping and
						// the keep-focus-while-scrolling rule apply before the edge test.
						View next = focusSearch(current, View.FOCUS_LEFT);
						
						// A null or outside result means focus would leave; returning true
						// consumes the key so focus stays, and the listener is told where it would
						// have gone.
						if (notChild(next)) {
							if (mOnInterceptEdgeListener != null) {
								mOnInterceptEdgeListener.onInterceptEdge(current, next, View.FOCUS_LEFT);
							}
							
							return true;
						}
					}
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || 
					event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP_LEFT || 
					event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP_RIGHT) {
				if (mask(mInterceptEdgeFlags, FLAG_INTERCEPT_EDGE_TOP)) {
					View current = getFocusedChild();
					
					if (current != null) {
						View next = focusSearch(current, View.FOCUS_UP);
						
						if (notChild(next)) {
							if (mOnInterceptEdgeListener != null) {
								mOnInterceptEdgeListener.onInterceptEdge(current, next, View.FOCUS_UP);
							}
							
							return true;
						}
					}
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || 
					event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP_RIGHT || 
					event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN_RIGHT) {
				if (mask(mInterceptEdgeFlags, FLAG_INTERCEPT_EDGE_RIGHT)) {
					View current = getFocusedChild();
					
					if (current != null) {
						View next = focusSearch(current, View.FOCUS_RIGHT);
						
						if (notChild(next)) {
							if (mOnInterceptEdgeListener != null) {
								mOnInterceptEdgeListener.onInterceptEdge(current, next, View.FOCUS_RIGHT);
							}
							
							return true;
						}
					}
				}
			} else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || 
					event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN_LEFT || 
					event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN_RIGHT) {
				if (mask(mInterceptEdgeFlags, FLAG_INTERCEPT_EDGE_BOTTOM)) {
					View current = getFocusedChild();
					
					if (current != null) {
						View next = focusSearch(current, View.FOCUS_DOWN);
						
						if (notChild(next)) {
							if (mOnInterceptEdgeListener != null) {
								mOnInterceptEdgeListener.onInterceptEdge(current, next, View.FOCUS_DOWN);
							}
							
							return true;
						}
					}
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public View focusSearch(View focused, int direction) {
		LayoutManager layoutManager = getLayoutManager();
		
		if (layoutManager != null) {
			// The layout manager gets the first say; a non-null answer, such as a wrapped grid
			// item, is used as is.
			View view = layoutManager.onInterceptFocusSearch(focused, direction);
			
			if (view != null) {
				return view;
			}
		}
		
		// Searches only among this view's descendants.
		View next = FocusFinder.getInstance()
				.findNextFocus(this, focused, direction);
		
		// When idle, super may let the layout manager bring in further items or pass the search up
		// to the parent.
		if (next == null && getScrollState() == SCROLL_STATE_IDLE) {
			return super.focusSearch(focused, direction);
		}
		
		//滑动时找不到新焦点则保持当前焦点，子项刷新时可能导致焦点丢失
		return (next == null) ? focused : next;
	}

	public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
		int[] scrollAmount = getChildRectangleOnScreenScrollAmount(child, rect);
		int dx             = scrollAmount[0];
		int dy             = scrollAmount[1];
		
		// With focusedChildVisible true, the scroll runs only if the focused child still overlaps
		// the padded area afterwards; a zero amount returns false to show nothing moved.
		if (!focusedChildVisible || isFocusedChildVisibleAfterScrolling(parent, dx, dy)) {
			if (dx != 0 || dy != 0) {
				if (immediate) {
					// RecyclerView drops the amount on any axis the layout manager cannot scroll,
					// so the cross-axis value that the align modes compute has no effect.
					scrollBy(dx, dy);
				} else {
					smoothScrollBy(dx, dy);
				}
				
				return true;
			}
		}
		
		return false;
	}

	protected boolean isFocusedChildVisibleAfterScrolling(RecyclerView parent, int dx, int dy) {
		// With no focused child, visibility cannot be confirmed, so the scroll is refused.
		View focusedChild = parent.getFocusedChild();
		
		if (focusedChild == null) {
			return false;
		}
		
		int leftDecor   = getPaddingLeft();
		int topDecor    = getPaddingTop();
		int rightDecor  = getWidth() - getPaddingRight();
		int bottomDecor = getHeight() - getPaddingBottom();
		Rect bounds     = mTempRect;
		
		// The bounds include item decorations and margins, in this view's coordinates.
		getDecoratedBoundsWithMargins(focusedChild, bounds);
		
		// Scrolling by dx moves content back by dx, so each edge is shifted by minus dx. Example:
		// width 1000, no padding, bounds 900..1100 and dx 200 give 700..900, which still overlaps,
		// so the result is true.
		return (bounds.left   - dx < rightDecor)  &&
				(bounds.right  - dx > leftDecor)   &&
				(bounds.top    - dy < bottomDecor) &&
				(bounds.bottom - dy > topDecor);
	}

	protected int[] getChildRectangleOnScreenScrollAmount(View child, Rect rect) {
		int[] out = {0, 0};
		
		// ALIGN_NONE computes the smallest scroll that brings rect into the padded area.
		if (mAlign == ALIGN_NONE) {
			int parentLeft   = getPaddingLeft();
			int parentTop    = getPaddingTop();
			int parentRight  = getWidth() - getPaddingRight();
			int parentBottom = getHeight() - getPaddingBottom();
			int childLeft    = child.getLeft() + rect.left - child.getScrollX();
			int childTop     = child.getTop() + rect.top - child.getScrollY();
			int childRight   = childLeft + rect.width();
			int childBottom  = childTop + rect.height();
			// Each value is negative when the rect sticks out past the start, positive when it
			// sticks out past the end, and zero when it fits.
			int offScreenLeft   = Math.min(0, childLeft - parentLeft);
			int offScreenTop    = Math.min(0, childTop - parentTop);
			int offScreenRight  = Math.max(0, childRight - parentRight);
			int offScreenBottom = Math.max(0, childBottom - parentBottom);
			int dx;
			if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
				dx = offScreenRight != 0 ? offScreenRight : Math.max(offScreenLeft, childRight - parentRight);
			} else {
				// LTR example, area 0..1000: rect 900..1100 gives offScreenRight 100 and dx =
				// min(900, 100) = 100; rect -50..150 gives dx -50. A rect wider than the area gets
				// its left edge aligned.
				dx = offScreenLeft != 0 ? offScreenLeft : Math.min(childLeft - parentLeft, offScreenRight);
			}

			// A rect taller than the area gets its top edge aligned.
			int dy = offScreenTop != 0 ? offScreenTop : Math.min(childTop - parentTop, offScreenBottom);
			
			out[0] = dx;
			out[1] = dy;
		} else if (mAlign == ALIGN_CENTER) {
			//居中对齐
			int[] alignLocation = new int[2];
			
			// The target is the first FocusAlignItemView in the item, else the focused descendant,
			// else the item; ALIGN_TARGET_FOCUS skips the first step and ALIGN_TARGET_ITEM keeps
			// the item.
			if (mAlignTarget == ALIGN_TARGET_FOCUS_ALIGN_ITEM_VIEW) {
				View alignItemView = findFocusAlignItemView(child);
				
				if (alignItemView == null) {
					alignItemView = child.findFocus();
					child         = (alignItemView == null) ? child : alignItemView;
				} else {
					child = alignItemView;
				}
			} else if (mAlignTarget == ALIGN_TARGET_FOCUS) {
				View focusedChild = child.findFocus();
				child             = (focusedChild == null) ? child : focusedChild;
			}
			
			// Window coordinates let a target nested anywhere inside the item be compared with
			// this view's recorded location.
			child.getLocationInWindow(alignLocation);
			
			int centerX = mRecyclerViewLocation[0] + (getWidth() >> 1);
			// Example: the view at window x 0 with width 1000 gives centerX 500; a target at x 700
			// with width 200 has its center at 800, so dx 300 brings it to 500. An offset of 50
			// gives dx 250, and the center rests at 550.
			int dx      = alignLocation[0] + (child.getWidth() >> 1) - centerX - (int) mAlignOffset;

			out[0] = dx;

			int centerY = mRecyclerViewLocation[1] + (getHeight() >> 1);
			// The same offset also shifts the vertical center.
			int dy      = alignLocation[1] + (child.getHeight() >> 1) - centerY - (int) mAlignOffset;

			out[1] = dy;
		} else if (mAlign == ALIGN_START) {
			//局前对齐
			int[] alignLocation = new int[2];
			
			if (mAlignTarget == ALIGN_TARGET_FOCUS_ALIGN_ITEM_VIEW) {
				View alignItemView = findFocusAlignItemView(child);
				
				if (alignItemView == null) {
					alignItemView = child.findFocus();
					child         = (alignItemView == null) ? child : alignItemView;
				} else {
					child = alignItemView;
				}
			} else if (mAlignTarget == ALIGN_TARGET_FOCUS) {
				View focusedChild = child.findFocus();
				child             = (focusedChild == null) ? child : focusedChild;
			}
			
			child.getLocationInWindow(alignLocation);
			
			// Example: the view at x 100, the target at 400 and an offset of 20 give dx 280,
			// leaving the target's left edge 20 px after the view's left edge.
			int dx = alignLocation[0] - mRecyclerViewLocation[0] - (int) mAlignOffset;

			out[0] = dx;

			int dy = alignLocation[1] - mRecyclerViewLocation[1] - (int) mAlignOffset;

			out[1] = dy;
		} else if (mAlign == ALIGN_END) {
			//局后对齐
			int[] alignLocation = new int[2];
			
			if (mAlignTarget == ALIGN_TARGET_FOCUS_ALIGN_ITEM_VIEW) {
				View alignItemView = findFocusAlignItemView(child);
				
				if (alignItemView == null) {
					alignItemView = child.findFocus();
					child         = (alignItemView == null) ? child : alignItemView;
				} else {
					child = alignItemView;
				}
			} else if (mAlignTarget == ALIGN_TARGET_FOCUS) {
				View focusedChild = child.findFocus();
				child             = (focusedChild == null) ? child : focusedChild;
			}
			
			child.getLocationInWindow(alignLocation);
			
			// Example: the view at x 0 with width 1000 and a target at x 900 with width 300, which
			// ends at 1200, give dx 200, bringing its right edge to 1000; an offset of -10 gives
			// 210 and leaves the edge 10 px before the end.
			int dx = alignLocation[0] + child.getWidth() - (mRecyclerViewLocation[0] + getWidth()) - (int) mAlignOffset;

			out[0] = dx;

			int dy = alignLocation[1] + child.getHeight() - (mRecyclerViewLocation[1] + getHeight()) - (int) mAlignOffset;

			out[1] = dy;
		} else {
			// Any mAlign value outside the four constants, including one read from XML, makes the
			// scroll request throw.
			throw new IllegalArgumentException("不支持该对齐方式：" + mAlign);
		}

		return out;
	}

	/**
	 * 滚动到相应的adapter位置并获取焦点
	 * @see #postFocusAdapterPosition(int, OnPostFocusListener)
	 *
	 * @param adapterPosition
	 */
	public void postFocusAdapterPosition(int adapterPosition) {
		postFocusAdapterPosition(adapterPosition, null);
	}

	/**
	 * 滚动到相应的adapter位置并获取焦点
	 *
	 * @param adapterPosition
	 * @param listener 当完成焦点转移时回调
	 */
	public void postFocusAdapterPosition(final int adapterPosition, final OnPostFocusListener listener) {
		// If the item is already bound, focus moves at once and success is reported synchronously.
		final ViewHolder viewHolder = findViewHolderForAdapterPosition(adapterPosition);

		if (viewHolder != null) {
			viewHolder.itemView.requestFocus();

			if (listener != null) {
				listener.onPostFocus(true);
			}
		} else {
			// If the item is not bound yet, the scroll is requested and the lookup is retried in a
			// posted runnable, giving the view a chance to lay out the new range first; the
			// listener gets false if the holder is still missing.
			scrollToPosition(adapterPosition);
			post(new Runnable() {
				@Override
				public void run() {
					ViewHolder viewHolder = findViewHolderForAdapterPosition(adapterPosition);

					if (viewHolder != null) {
						viewHolder.itemView.requestFocus();

						if (listener != null) {
							listener.onPostFocus(true);
						}
					} else {
						if (listener != null) {
							listener.onPostFocus(false);
						}
					}
				}
			});
		}
	}

	/**
	 * 滚动到相应的layout位置并获取焦点
	 * 
	 * @see #postFocusLayoutPosition(int, OnPostFocusListener)
	 *
	 * @param layoutPosition
	 */
	public void postFocusLayoutPosition(int layoutPosition) {
		postFocusLayoutPosition(layoutPosition, null);
	}

	/**
	 * 滚动到相应的layout位置并获取焦点
	 *
	 * @param layoutPosition
	 * @param listener 当完成焦点转移时回调
	 */
	public void postFocusLayoutPosition(final int layoutPosition, final OnPostFocusListener listener) {
		// Same flow as the adapter-position variant but keyed by layout position, which can differ
		// from the adapter position while adapter updates are pending.
		final ViewHolder viewHolder = findViewHolderForLayoutPosition(layoutPosition);

		if (viewHolder != null) {
			viewHolder.itemView.requestFocus();

			if (listener != null) {
				listener.onPostFocus(true);
			}
		} else {
			scrollToPosition(layoutPosition);
			post(new Runnable() {
				@Override
				public void run() {
					ViewHolder viewHolder = findViewHolderForLayoutPosition(layoutPosition);

					if (viewHolder != null) {
						viewHolder.itemView.requestFocus();

						if (listener != null) {
							listener.onPostFocus(true);
						}
					} else {
						if (listener != null) {
							listener.onPostFocus(false);
						}
					}
				}
			});
		}
	}
	
	protected boolean notChild(View view) {
		// A null focus-search result counts as outside.
		if (view == null) {
			return true;
		}
		
		ViewParent parent = view.getParent();
		
		// Walks up the parent chain; finding this view among the ancestors makes the view a
		// descendant.
		while (parent != null) {
			if (parent == this) {
				return false;
			}
			
			parent = parent.getParent();
		}
		
		return true;
	}
	
	/**
	 * Pre-order depth-first search: the view itself, then its children in index order; the first
	 * match wins.
	 */
	protected View findFocusAlignItemView(View view) {
		if (view == null) {
			return null;
		}

		if (view instanceof FocusAlignItemView) {
			return view;
		}

		if (!(view instanceof ViewGroup)) {
			return null;
		}
		
		ViewGroup vg = (ViewGroup) view;
		int count = vg.getChildCount();

		for (int position = 0; position < count; position++) {
			View target = findFocusAlignItemView(vg.getChildAt(position));

			if (target != null) {
				return target;
			}
		}

		return null;
	}

	/**
	 * 设置自动折返标志，参考「FLAG_FOCUS_AUTO_WRAPAROUND_START」及「FLAG_FOCUS_AUTO_WRAPAROUND_END」
	 *
	 * @param flags
	 */
	public void setFocusAutoWraparound(int flags) {
		mFocusAutoWraparoundFlags = flags;
		
		// Also forwarded to the current manager, so the change takes effect without a new
		// setLayoutManager.
		LayoutManager layoutManager = getLayoutManager();
		
		if (layoutManager instanceof FocusGridLayoutManager) {
			((FocusGridLayoutManager) layoutManager).setFocusAutoWraparoundFlags(mFocusAutoWraparoundFlags);
		}
	}
	
	public void setOnInterceptEdgeListener(OnInterceptEdgeListener onInterceptEdgeListener) {
		mOnInterceptEdgeListener = onInterceptEdgeListener;
	}

	public void setCanScrollVertically(boolean canScrollVertically) {
		mCanScrollVertically = canScrollVertically;
		LayoutManager layoutManager = getLayoutManager();

		// Only a FocusLinearLayoutManager receives the value; other managers are left unchanged.
		if (layoutManager instanceof FocusLinearLayoutManager) {
			((FocusLinearLayoutManager) layoutManager).setCanScrollVertically(canScrollVertically);
		}
	}
	
	public void setCanScrollHorizontally(boolean canScrollHorizontally) {
		mCanScrollHorizontally = canScrollHorizontally;
		LayoutManager layoutManager = getLayoutManager();
		
		if (layoutManager instanceof FocusLinearLayoutManager) {
			((FocusLinearLayoutManager) layoutManager).setCanScrollHorizontally(canScrollHorizontally);
		}
	}

	/**
	 * 使用这个方法，需要RecyclerView及child已经附着
	 * @return
	 */
	public int getFocusPosition() {
		LayoutManager layoutManager = getLayoutManager();
		
		if (layoutManager == null) {
			return -1;
		}
		
		// Gives the item view that holds focus, whose position is returned; the result is -1 when
		// there is no manager or no focused item.
		View focusedChild = layoutManager.getFocusedChild();
		
		if (focusedChild == null) {
			return -1;
		}
		
		return layoutManager.getPosition(focusedChild);
	}

	public interface OnInterceptEdgeListener {
		/**
		 * current is the focused item, next is the outside view or null, and direction is a
		 * View.FOCUS_* constant.
		 */
		void onInterceptEdge(View current, View next, int direction);
	}

	public interface OnPostFocusListener {
		/**
		 * result is false only when the holder is still missing after the posted retry.
		 */
		void onPostFocus(boolean result);
	}

	public boolean mask(int frags, int frag) {
		// True when any bit of frag is set in frags.
		return (frags & frag) != 0;
	}
}
