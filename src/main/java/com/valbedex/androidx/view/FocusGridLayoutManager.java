/*
 * Grid layout manager that lets either scroll axis be switched off and, per flag, wraps D-pad
 * focus across row ends. The wrapping happens in onInterceptFocusSearch, which
 * FocusRecyclerView.focusSearch asks before any other search. Moving backward off the first span
 * of a row jumps to the item just before it. Moving forward off the last span jumps to the next
 * item that does not fill a whole row. An optional listener sees each planned wrap and can veto
 * it, and rectangle-on-screen requests are handed to a FocusRecyclerView parent so its alignment
 * rules decide the scroll.
 */
package com.valbedex.androidx.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持禁止横向与纵向滚动
 * 支持焦点到达边界时自动折返
 * <p/>
 * <p/>
 */
public class FocusGridLayoutManager extends GridLayoutManager {

	/**
	 * 到达开头时是焦点自动绕回最后一个
	 */
	public static final int FLAG_FOCUS_AUTO_WRAPAROUND_START = 1;
	
	/**
	 * 到达结尾时是焦点自动绕回第一个
	 */
	public static final int FLAG_FOCUS_AUTO_WRAPAROUND_END   = 2;
	
	/**
	 * ANDed with the orientation-based answer, so true cannot enable an axis the orientation rules
	 * out; these flags can only turn an axis off.
	 */
	protected boolean               mCanScrollVertically         = true;
	protected boolean               mCanScrollHorizontally       = true;
	/**
	 * Bit set of FLAG_FOCUS_AUTO_WRAPAROUND_START and FLAG_FOCUS_AUTO_WRAPAROUND_END; a
	 * FocusRecyclerView holding this manager overwrites it in setLayoutManager and
	 * setFocusAutoWraparound.
	 */
	protected int                   mFocusAutoWraparoundFlags;
	private   OnFocusAutoWraparoundListener mOnFocusAutoWraparoundListener;

	public FocusGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public FocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	public FocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean canScrollVertically() {
		return super.canScrollVertically() && mCanScrollVertically;
	}

	@Override
	public boolean canScrollHorizontally() {
		return super.canScrollHorizontally() && mCanScrollHorizontally;
	}
	
	@Override
	public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
		// A FocusRecyclerView parent computes the scroll from its own align mode, target and
		// offset instead of the default minimal scroll.
		if (parent instanceof FocusRecyclerView) {
			return ((FocusRecyclerView) parent).requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
		} else {
			return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
		}
	}
	
	@Override
	public View onInterceptFocusSearch(View focused, int direction) {
		// findContainingItemView gives the direct RecyclerView child that holds focused, or null
		// when focused is not inside an item; only an item view has a position to wrap from.
		View container = findContainingItemView(focused);
		
		if (container == null) {
			return super.onInterceptFocusSearch(focused, direction);
		}

		if (mask(mFocusAutoWraparoundFlags, FLAG_FOCUS_AUTO_WRAPAROUND_START)) {
			int spanCount = getSpanCount();
			int position  = getPosition(container);
			
			// The backward direction along a row is left in a vertical grid and up in a horizontal
			// one.
			if ((getOrientation() == VERTICAL   && direction == View.FOCUS_LEFT) ||
					(getOrientation() == HORIZONTAL && direction == View.FOCUS_UP)) {
				// Position 0 has nothing before it to wrap to.
				if (position == 0) {
					return super.onInterceptFocusSearch(focused, direction);
				}
				
				// Example with 3 spans of size 1: position 3 has span index 0, so moving left from
				// it goes to position 2, the last item of the row above.
				if (getSpanSizeLookup().getSpanIndex(position, spanCount) == 0) {  //需要环绕到最右侧
					int newPosition = position - 1;
					
					if (newPosition < 0) {
						return super.onInterceptFocusSearch(focused, direction);
					} else {
						// findViewByPosition is null when the target is not laid out; the default
						// search is used then rather than scrolling to it.
						View next = findViewByPosition(newPosition);
						
						if (mOnFocusAutoWraparoundListener == null) {
							return (next == null) ? super.onInterceptFocusSearch(focused, direction) : next;
						} else {
							if (next == null) {
								return super.onInterceptFocusSearch(focused, direction);
							} else {
								// A true return from the listener cancels the wrap.
								if (mOnFocusAutoWraparoundListener.onFocusAutoWraparound(focused, next, newPosition)) {
									return super.onInterceptFocusSearch(focused, direction);
								} else {
									return next;
								}
							}
						}
					}
				}
			}
		}
		
		if (mask(mFocusAutoWraparoundFlags, FLAG_FOCUS_AUTO_WRAPAROUND_END)) {
			int spanCount = getSpanCount();
			int position  = getPosition(container);

			if ((getOrientation() == VERTICAL   && direction == View.FOCUS_RIGHT) ||
					(getOrientation() == HORIZONTAL && direction == View.FOCUS_DOWN)) {
				int endPosition = getItemCount() - 1;
				
				// At the last item, returning focused keeps focus where it is instead of letting
				// the search leave the grid.
				if (position == endPosition) {
					return focused;
				}
				
				SpanSizeLookup spanSizeLookup = getSpanSizeLookup();
				// Index of the span just past this item; it equals spanCount when the item ends
				// its row. Example, 3 spans: position 2 with index 2 and size 1 gives 3, so the
				// wrap applies.
				int spanEdge = spanSizeLookup.getSpanIndex(position, spanCount) + spanSizeLookup.getSpanSize(position);
				
				if (spanEdge == spanCount) { //需要环绕到最左侧
					// Scans forward for the first item that shares a row with others, e.g. a
					// full-width header at position 3 is skipped and position 4 is tried. If every
					// remaining item fills a row, the loop ends and the default search runs;
					// otherwise it returns on its first eligible item.
					for (int newPosition = position + 1; newPosition <= endPosition; newPosition++) {
						if (spanSizeLookup.getSpanSize(newPosition) == spanCount) { //如果占满整行，则跳下一个
							continue;
						}
						
						View previous = findViewByPosition(newPosition);
						
						if (mOnFocusAutoWraparoundListener == null) {
							return (previous == null) ? super.onInterceptFocusSearch(focused, direction) : previous;
						} else {
							if (previous == null) {
								return super.onInterceptFocusSearch(focused, direction);
							} else {
								if (mOnFocusAutoWraparoundListener.onFocusAutoWraparound(focused, previous, newPosition)) {
									return super.onInterceptFocusSearch(focused, direction);
								} else {
									return previous;
								}
							}
						}
						
					}
				}
			}
		}
		
		return super.onInterceptFocusSearch(focused, direction);
	}

	/**
	 * 设置自动折返标志，参考「FLAG_FOCUS_AUTO_WRAPAROUND_START」及「FLAG_FOCUS_AUTO_WRAPAROUND_END」
	 *
	 * @param flags
	 */
	public void setFocusAutoWraparoundFlags(int flags) {
		mFocusAutoWraparoundFlags = flags;
	}
	
	/**
	 * 设置是否启动某个自动折返标志，参考「FLAG_FOCUS_AUTO_WRAPAROUND_START」及「FLAG_FOCUS_AUTO_WRAPAROUND_END」
	 *
	 * @param frag
	 * @param enable
	 */
	public void setFocusAutoWraparoundFlag(int frag, boolean enable) {
		if (enable) {
			// OR sets and AND NOT clears only the given bits, leaving the other flags as they are.
			mFocusAutoWraparoundFlags |= frag;
		} else {
			mFocusAutoWraparoundFlags &= ~frag;
		}
	}

	public void setCanScrollVertically(boolean canScrollVertically) {
		mCanScrollVertically = canScrollVertically;
	}
	
	public void setCanScrollHorizontally(boolean canScrollHorizontally) {
		mCanScrollHorizontally = canScrollHorizontally;
	}

	public void setOnFocusAutoWraparoundListener(OnFocusAutoWraparoundListener onFocusAutoWraparoundListener) {
		mOnFocusAutoWraparoundListener = onFocusAutoWraparoundListener;
	}
	
	public boolean mask(int frags, int frag) {
		// True when any bit of frag is set in frags.
		return (frags & frag) != 0;
	}

	public interface OnFocusAutoWraparoundListener {
		/**
		 * Called before a wrap with the item being left, the item about to take focus and its
		 * position; return true to cancel the wrap and use the default search.
		 */
		boolean onFocusAutoWraparound(View current, View next, int nextPosition);
	}
}
