/*
 * Keeps the item list for a RecyclerView and wires each bound row's click, focus and key events to
 * overridable hooks. By default the hooks forward the item and its position to optional listeners.
 * Subclasses create the view holders, since the base onCreateViewHolder returns null, and call
 * super.onBindViewHolder to get the event wiring. setList replaces the items and refreshes
 * everything, addList appends and notifies only the inserted range, and setListNoNotify replaces
 * the items without any notification, leaving that to the caller.
 */
package com.selnolia.tv_kkbox.base;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> data;
    private ItemClickListener<T> clickListener;
    private ItemFocusedListener<T> focusedListener;
    private ItemKeyListener<T> keyListener;

    public BaseRecyclerAdapter() {
        data = new ArrayList<>();
    }

    /**
     * The given list is kept as is, so setList and addList later change the caller's list as well.
     */
    public BaseRecyclerAdapter(List<T> datas) {
        data = datas;
    }

    /**
     * 设置数据
     *
     * @param datas 需要设置的数据
     */
    public void setList(List<T> datas) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    public void addList(List<T> datas) {
        if (data == null) {
            data = new ArrayList<>();
        }
        int lastSize = data.size();
        data.addAll(datas);
        // Appending 5 items to 10 notifies an insertion of 5 rows starting at position 10.
        notifyItemRangeInserted(lastSize, datas.size());
    }

    public void setListNoNotify(List<T> datas) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(datas);
    }

    /**
     * 根据索引点获取Item
     *
     * @param position 索引的值
     * @return T 返回对应的Item
     */
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position > -1 && position < getItemCount()) {
            return data.get(position);
        } else {
            return null;
        }
    }

    public void removeItem(int position) {
        if (position > -1 && position < getItemCount()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        // The listeners capture the item and position of this bind, so events report the values
        // from the holder's latest bind.
        final T item = getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, holder, item, position);
            }
        });

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onItemFocusChange(v, holder, item, position, hasFocus);
            }
        });

        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return onItemKey(v, holder, item, position, keyCode, event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected void onItemClick(View view, VH holder, T t, int position) {
        if (clickListener != null) {
            clickListener.itemClick(t, position);
        }
    }

    protected void onItemFocusChange(View view, VH holder, T t, int position, boolean isFocus) {
        if (focusedListener != null) {
            focusedListener.itemFocused(t, position, isFocus);
        }
    }

    /**
     * Returns false whatever the listener returns, so the key event always goes on to normal
     * handling. The listener is called for both down and up events, with the event action passed
     * as type.
     */
    protected boolean onItemKey(View view, VH holder, T t, int position, int keyCode, KeyEvent event) {
        if (keyListener != null) {
            keyListener.itemKey(t, position, event.getAction(), keyCode);
        }
        return false;
    }

    public void scaleAnimate(VH viewHolder, float scaleFactor, long duration) {
        // Scales both axes to the same factor and raises translationZ to 1 so the row draws above
        // its neighbours.
        ViewCompat.animate(viewHolder.itemView).scaleX(scaleFactor).scaleY(scaleFactor).translationZ(1).setDuration(duration).start();
    }

    public interface ItemClickListener<T> {
        void itemClick(T data, int position);
    }

    public interface ItemMoreListener<T> {
        void itemMore(T data, int position);
    }

    public interface ItemFocusedListener<T> {
        void itemFocused(T data, int position, boolean isFocus);
    }

    public interface ItemKeyListener<T> {
        boolean itemKey(T data, int position, int type, int keyCode);
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    public void setItemFocusedListener(ItemFocusedListener<T> focusedListener) {
        this.focusedListener = focusedListener;
    }

    public void setItemKeyListener(ItemKeyListener<T> listener) {
        this.keyListener = listener;
    }
}
