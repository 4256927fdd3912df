package com.selnolia.control.phone.base;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.FilterResult;

/**
 * Base adapter holding the item list and routing click, long click, focus and key events of each
 * item view to optional listeners, passing the whole list and the current position.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Starts as an immutable empty list, so no items show until a list is set.
     */
    private List<T> list = Collections.emptyList();

    public BaseRecyclerAdapter() {
    }

    /**
     * Stores the given list itself, not a copy; later changes to it show only after a notify call.
     */
    public BaseRecyclerAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * 返回列表
     *
     * @return 数据列表
     */
    public List<T> getList() {
        return list;
    }

    /**
     * 设置列表并刷新界面
     *
     * @param list 新的数据列表
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setList(FilterResult<T> result) {
        // Computed before the list is replaced, because it needs the old size. Animation needs
        // both the old and the new list non-empty; otherwise the whole view refreshes.
        boolean animate = result.isDoAnimation() && list.size() > 0 && result.getList().size() > 0;
        list = result.getList();
        if (animate) {
            // Notifications go out as removals, then insertions, then changes, so the positions in
            // the result must be valid for that sequence.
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

    public void add(T item) {
        final int oldItemCount = getItemCount();
        // Copies into a new list so the caller's list, or the immutable empty default, is never
        // modified.
        List<T> items = new ArrayList<>(getList());
        items.add(item);
        this.list = items;
        // Coming from empty, a full refresh is used. With 3 items, the new one is announced at
        // position 3.
        if (oldItemCount > 0) {
            notifyItemInserted(oldItemCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> items) {
        final int oldItemCount = getItemCount();
        List<T> newItems = new ArrayList<>(getList());
        newItems.addAll(items);
        this.list = newItems;
        if (oldItemCount > 0) {
            // With 3 old items and 2 added, this announces positions 3 and 4.
            notifyItemRangeInserted(oldItemCount, items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置列表并不刷新
     *
     * @param list 新的数据列表
     */
    public void setListWithoutRefresh(List<T> list) {
        // The caller must notify the adapter itself, or the shown rows and getItemCount disagree.
        this.list = list;
    }

    /**
     * 获取一个Item
     *
     * @param position 索引
     * @return 当前索引对应的数据item
     */
    public T getItem(int position) {
        // Throws for a position outside the list.
        return list.get(position);
    }

    private OnItemClickListener<T> onItemClickListener = null;
    private OnItemLongClickListener<T> onItemLongClickListener = null;
    private OnItemFocusChangeListener<T> onItemFocusChangeListener = null;
    private OnItemKeyListener<T> onItemKeyListener = null;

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
        // Subclasses overriding this must call super, or the item callbacks are never attached.
        // The listener keeps the holder rather than the position, so the position is read when the
        // event happens.
        final ItemListener listener = new ItemListener(holder);
        holder.itemView.setOnClickListener(listener);
        holder.itemView.setOnFocusChangeListener(listener);
        holder.itemView.setOnLongClickListener(listener);
        holder.itemView.setOnKeyListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list, as after setList(null), is reported as 0 items instead of throwing.
        try {
            return list.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private class ItemListener implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener, View.OnKeyListener {
        private VH holder;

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
     * 点击事件
     *
     * @param view   当前view
     * @param holder 当前ViewHolder
     */
    protected void onItemClick(View view, VH holder) {
        if (onItemClickListener != null) {
            // getAdapterPosition returns -1 while the item is being removed or updates are
            // pending; such events are dropped.
            final int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < getItemCount()) {
                onItemClickListener.onItemClick(view, list, pos);
            }
        }
    }

    /**
     * 长按事件
     *
     * @param view   当前view
     * @param holder 当前ViewHolder
     * @return true已被消费 flase延伸
     */
    protected boolean onItemLongClick(View view, VH holder) {
        if (onItemLongClickListener != null) {
            final int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < getItemCount()) {
                return onItemLongClickListener.onItemLongClick(view, list, pos);
            }
        }
        // Without a listener or a valid position the long click is not consumed, so the view's
        // default handling continues.
        return false;
    }

    /**
     * 焦点变化事件
     *
     * @param view     当前view
     * @param holder   当前ViewHolder
     * @param hasFocus 是否获取到焦点, true获取 false失去
     */
    protected void onItemFocusChange(View view, VH holder, boolean hasFocus) {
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

    /**
     * Item点击点击回调
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        /**
         * list某一项被点击
         *
         * @param view 被点击的view
         * @param list 当前列表
         * @param pos  被点击的索引
         */
        void onItemClick(View view, List<T> list, int pos);
    }

    /**
     * Item长按点击回调
     *
     * @param <T>
     */
    public interface OnItemLongClickListener<T> {
        /**
         * list某一项被长摁
         *
         * @param view 被长摁的view
         * @param list 当前列表
         * @param pos  被长摁的索引
         */
        boolean onItemLongClick(View view, List<T> list, int pos);
    }

    /**
     * Item焦点变化回调
     *
     * @param <T>
     */
    public interface OnItemFocusChangeListener<T> {
        void onItemFocusChange(View view, boolean hasFocus, List<T> list, int pos);
    }

    public interface OnItemKeyListener<T> {
        boolean onItemKey(View view, int keyCode, KeyEvent event, List<T> list, int pos);
    }
}
