/*
 * Generic RecyclerView adapter base that holds a list of items, builds each row from a ViewBinding
 * supplied by the subclass and attaches optional click, key and focus callbacks to the row's root
 * view. setDataList and addDataList change the list and send the matching change notifications.
 * onBindViewHolder looks up the item at the holder's position, attaches whichever listeners are
 * set and then passes the binding to the subclass's onBindData. Set listeners before rows bind,
 * because they are attached only during binding.
 */
package com.zalnorel.aurumix.adapter.base;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<VB extends ViewBinding, T> extends RecyclerView.Adapter<BaseViewHolder<VB>> {

    /** Item点击监听 */
    private OnItemClickListener<T> onItemClickListener;

    /**
     * Optional; when set, it receives focus gained and lost events for each row bound after it is
     * set.
     */
    private OnFocusListener<T> onFocusListener;

    /**
     * Optional; when set, its boolean result is returned from the row's onKey, so true consumes
     * the key event.
     */
    private OnItemKeyListener<T> onItemKeyListener;

    /**
     * Item数据
     */
    protected List<T> dataList = new ArrayList<>();

    public void setOnItemKeyListener(OnItemKeyListener<T> onItemKeyListener) {
        this.onItemKeyListener = onItemKeyListener;
    }

    /**
     * Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnFocusListener(OnFocusListener<T> onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list, so
     * later changes to the argument do not reach the adapter. A null argument leaves the list
     * empty. Ends with a full refresh.
     */
    public void setDataList(List<T> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList.clear();
        }

        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list; editing it directly sends no change notification to the
     * RecyclerView.
     */
    public List<T> getDataList() {
        return dataList;
    }


    /**
     * Appends items and reports only the new range: with 5 existing items and 3 new ones,
     * positions 5 to 7 are notified as inserted. A null argument adds nothing and notifies
     * nothing.
     */
    public void addDataList(List<T> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        if (dataList != null) {
            int startPosition = this.dataList.size();
            this.dataList.addAll(dataList);
            notifyItemRangeInserted(startPosition, dataList.size());
        }
    }

    /**
     * 创建Item的ViewBinding
     *
     * @param inflater 布局加载器
     * @param parent   根布局
     */
    protected abstract VB createViewBinding(LayoutInflater inflater, ViewGroup parent);

    @Override
    public BaseViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding's root becomes the holder's itemView, so the listeners set later on that
        // root act on the whole row.
        VB viewBinding = createViewBinding(LayoutInflater.from(parent.getContext()), parent);
        return new BaseViewHolder<>(viewBinding.getRoot(), viewBinding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Uses the holder's current position and skips the bind when the holder is no longer tied
        // to this adapter.
        int adapterPos = holder.getBindingAdapterPosition();

        if (adapterPos == RecyclerView.NO_POSITION) {
            return;
        }

        // The item and position are captured by the listeners below, so callbacks report the
        // values from this row's latest bind.
        T t = dataList.get(adapterPos);
        if (onItemClickListener != null) {
            holder.viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(t, adapterPos);
                }
            });
        }

        if (onItemKeyListener != null) {
            holder.viewBinding.getRoot().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return onItemKeyListener.onItemKeyListener(t, adapterPos, keyCode, event);
                }
            });
        }

        if (onFocusListener != null) {
            holder.viewBinding.getRoot().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    onFocusListener.onFocus(t, adapterPos, hasFocus);
                }
            });
        }

        // 绑定数据
        onBindData((VB) holder.viewBinding, t, adapterPos);
    }

    /**
     * Subclasses fill the row's views from the item here; it runs after the listeners are
     * attached.
     */
    protected abstract void onBindData(VB viewBinding, T t, int pos);

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
