package com.zalnorel.tunein.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.adapter.viewHolder.TuneinBannerViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinBaseViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinCommonViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinGridViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinHorizontalListViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinLinkListViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinLinkViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinLocationViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinPosterListViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinPosterViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinSeeMoreViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinSimpleViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinSquareViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinTitleViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinVerticalListViewHolder;
import com.zalnorel.tunein.bean.TuneinItemVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The one adapter of every TuneIn list: each row's view type picks its holder and layout. The
 * adapter keeps the list it is given (not a copy), so a caller that appends to that list tells it
 * with addCount.
 */
public class TuneinItemAdapter<T extends TuneinItemVo> extends RecyclerView.Adapter<TuneinBaseViewHolder> {
    protected List<T> mList;
    protected OnItemClickListener mOnItemClickListener;
    protected OnMoreClickListener mOnMoreClickListener;
    protected OnItemFocusListener mOnItemFocusListener;

    public TuneinItemAdapter() {
        this(new ArrayList<>());
    }

    public TuneinItemAdapter(List<T> list) {
        mList = list;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Sets the list and runs the callback once the adapter reports the new rows.
     */
    public void setList(List<T> list, Runnable committed) {
        setList(list);
        if (committed != null) {
            committed.run();
        }
    }

    /**
     * The caller has appended count rows to the list it set.
     */
    public void addCount(int count) {
        notifyItemRangeInserted(getItemCount() - count, count);
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    @NonNull
    @Override
    public TuneinBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TuneinBaseViewHolder viewHolder;
        switch (viewType) {
            case TuneinItemVo.VIEW_TYPE_BANNER:
                viewHolder = new TuneinBannerViewHolder(inflater.inflate(R.layout.tunein_item_category_banner, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_VERTICAL_LIST:
                viewHolder = new TuneinVerticalListViewHolder(inflater.inflate(R.layout.tunein_item_list_v, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_LOCATION:
                viewHolder = new TuneinLocationViewHolder(inflater.inflate(R.layout.tunein_item_location, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_LINK_LIST:
                viewHolder = new TuneinLinkListViewHolder(inflater.inflate(R.layout.tunein_item_list_v, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_LINK:
                viewHolder = new TuneinLinkViewHolder(inflater.inflate(R.layout.tunein_item_link, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_HORIZONTAL_LIST:
                viewHolder = new TuneinHorizontalListViewHolder(inflater.inflate(R.layout.tunein_item_category_list_h, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_SQUARE:
                viewHolder = new TuneinSquareViewHolder(inflater.inflate(R.layout.tunein_item_favorite_square, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_COMMON:
                viewHolder = new TuneinCommonViewHolder(inflater.inflate(R.layout.tunein_item_common, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_DETAIL:
                viewHolder = new TuneinCommonViewHolder(inflater.inflate(R.layout.tunein_item_detail, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_GRID:
            case TuneinItemVo.VIEW_TYPE_GRID_SEARCH:
                viewHolder = new TuneinGridViewHolder(inflater.inflate(R.layout.tunein_item_grid, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_SIMPLE:
                viewHolder = new TuneinSimpleViewHolder(inflater.inflate(R.layout.tunein_item_follow_list, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_TITLE:
                viewHolder = new TuneinTitleViewHolder(inflater.inflate(R.layout.tunein_item_title, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_POSTER_LIST:
                viewHolder = new TuneinPosterListViewHolder(inflater.inflate(R.layout.tunein_item_list_h, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_POSTER:
                viewHolder = new TuneinPosterViewHolder(inflater.inflate(R.layout.tunein_item_poster_item, parent, false));
                break;
            case TuneinItemVo.VIEW_TYPE_SEE_MORE:
                viewHolder = new TuneinSeeMoreViewHolder(inflater.inflate(R.layout.tunein_item_see_more, parent, false));
                break;
            default:
                throw new IllegalArgumentException("unknown view type " + viewType);
        }
        viewHolder.setOnItemClickListener(mOnItemClickListener);
        viewHolder.setOnMoreClickListener(mOnMoreClickListener);
        viewHolder.setOnItemFocusListener(mOnItemFocusListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TuneinBaseViewHolder holder, int position) {
        holder.onBindViewHolder(mList.get(position), Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull TuneinBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.onBindViewHolder(mList.get(position), payloads);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        mOnMoreClickListener = onMoreClickListener;
    }

    public void setOnItemFocusListener(OnItemFocusListener onItemFocusListener) {
        mOnItemFocusListener = onItemFocusListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public interface OnMoreClickListener {
        void onMoreClick(View view, Object data);
    }

    public interface OnItemFocusListener {
        void onItemFocus(View view, boolean gainFocus, int keyCode, Rect previouslyFocusedRect, int position, Object data);
    }
}
