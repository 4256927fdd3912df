package org.garrotec.tool.recycle;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base adapter holding the item list and routing click, long click, focus and key events of each
 * item view to optional listeners, passing the whole list and the current position.
 * Subclasses overriding {@link #onBindViewHolder(RecyclerView.ViewHolder, int)} must call super,
 * or the item callbacks are never attached.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements TaskAdapter<T> {

    /**
     * Starts as an immutable empty list, so no items show until a list is set.
     */
    private List<T> list = Collections.emptyList();

    private OnItemClickListener<T> onItemClickListener = null;
    private OnItemLongClickListener<T> onItemLongClickListener = null;
    private OnItemFocusChangeListener<T> onItemFocusChangeListener = null;
    private int focusedPosition = -1;
    private OnItemKeyListener<T> onItemKeyListener = null;

    public BaseRecyclerAdapter() {
    }

    /**
     * Stores the given list itself, not a copy; later changes to it show only after a notify call.
     */
    public BaseRecyclerAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public List<T> getList() {
        return list;
    }

    /**
     * Sets the list and redraws everything.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Sets the result's list and announces its single row changes: removals, then insertions,
     * then changes. When the old or the new list is empty, or the result asks for no animation,
     * everything is redrawn instead.
     */
    public void setList(FilterResult<T> result) {
        boolean animate = result.isDoAnimation() && list != null && list.size() > 0 && result.getList().size() > 0;
        list = result.getList();
        if (animate) {
            for (Integer pos : result.getRemovedPositions()) {
                notifyItemRemoved(pos);
            }
            for (Integer pos : result.getInsertPositions()) {
                notifyItemInserted(pos);
            }
            for (Integer pos : result.getChangePositions()) {
                notifyItemChanged(pos);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the result's list and announces its row runs: removed runs, then inserted runs, then
     * changed rows. When the old or the new list is empty, or the result asks for no animation,
     * everything is redrawn instead.
     */
    public void setList(RecycleResult<T> result) {
        boolean animate = result.isDoAnimation() && list != null && list.size() > 0 && result.getList().size() > 0;
        list = result.getList();
        if (animate) {
            for (PositionCount run : result.getRemovedPositions()) {
                notifyItemRangeRemoved(run.position, run.count);
            }
            for (PositionCount run : result.getInsertedPositions()) {
                notifyItemRangeInserted(run.position, run.count);
            }
            for (Integer pos : result.changedPositions) {
                notifyItemChanged(pos);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    public void add(T item) {
        final int oldItemCount = getItemCount();
        // Copies into a new list so the caller's list, or the immutable empty default, is never
        // modified.
        List<T> items = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        items.add(item);
        this.list = items;
        if (oldItemCount > 0) {
            notifyItemInserted(oldItemCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> items) {
        final int oldItemCount = getItemCount();
        List<T> newItems = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        newItems.addAll(items);
        this.list = newItems;
        if (oldItemCount > 0) {
            notifyItemRangeInserted(oldItemCount, items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the list without any notify call; the caller must notify the adapter itself.
     */
    public void setListWithoutRefresh(List<T> list) {
        this.list = list;
    }

    /**
     * Redraws the row of an item that was changed in place: the first row holding this very
     * object, or else the first row holding an equal one. An item not in the list is ignored.
     */
    public void updateItem(T item) {
        if (list == null) return;
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            index = list.indexOf(item);
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    /**
     * Throws for a position outside the list.
     */
    public T getItem(int position) {
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<T> onItemFocusChangeListener) {
        this.onItemFocusChangeListener = onItemFocusChangeListener;
    }

    public void setOnItemKeyListener(OnItemKeyListener<T> onItemKeyListener) {
        this.onItemKeyListener = onItemKeyListener;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // The listener keeps the holder rather than the position, so the position is read when
        // the event happens.
        final ItemListener listener = new ItemListener(holder);
        holder.itemView.setOnClickListener(listener);
        holder.itemView.setOnFocusChangeListener(listener);
        holder.itemView.setOnLongClickListener(listener);
        holder.itemView.setOnKeyListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list, as after setList((List) null), counts as empty.
        return list == null ? 0 : list.size();
    }

    private class ItemListener implements View.OnClickListener, View.OnFocusChangeListener,
            View.OnLongClickListener, View.OnKeyListener {
        private final VH holder;

        private ItemListener(VH holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            onItemClick(view, holder);
        }

        @Override
        public boolean onLongClick(View view) {
            return onItemLongClick(view, holder);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            onItemFocusChange(view, holder, hasFocus);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return onItemKey(v, holder, keyCode, event);
        }
    }

    /**
     * Passes the click on with the holder's current position; events for a holder without a
     * valid position (being removed, updates pending) are dropped.
     */
    protected void onItemClick(View view, VH holder) {
        if (onItemClickListener != null) {
            final int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < getItemCount()) {
                onItemClickListener.onItemClick(view, list, pos);
            }
        }
    }

    /**
     * @return true when the long click was consumed
     */
    protected boolean onItemLongClick(View view, VH holder) {
        if (onItemLongClickListener != null) {
            final int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < getItemCount()) {
                return onItemLongClickListener.onItemLongClick(view, list, pos);
            }
        }
        return false;
    }

    /** The position of the item that last took the focus, or -1 while none has. */
    public int getFocusedPosition() {
        return focusedPosition;
    }

    protected void onItemFocusChange(View view, VH holder, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = holder.getAdapterPosition();
        }
        if (onItemFocusChangeListener != null) {
            final int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < getItemCount()) {
                onItemFocusChangeListener.onItemFocusChange(view, hasFocus, list, pos);
            }
        }
    }

    protected boolean onItemKey(View view, VH holder, int keyCode, KeyEvent event) {
        if (onItemKeyListener != null) {
            final int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < getItemCount()) {
                return onItemKeyListener.onItemKey(view, keyCode, event, list, pos);
            }
        }
        return false;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, List<T> list, int pos);
    }

    public interface OnItemLongClickListener<T> {
        /**
         * @return true when the long click was consumed
         */
        boolean onItemLongClick(View view, List<T> list, int pos);
    }

    public interface OnItemFocusChangeListener<T> {
        void onItemFocusChange(View view, boolean hasFocus, List<T> list, int pos);
    }

    public interface OnItemKeyListener<T> {
        boolean onItemKey(View view, int keyCode, KeyEvent event, List<T> list, int pos);
    }
}
