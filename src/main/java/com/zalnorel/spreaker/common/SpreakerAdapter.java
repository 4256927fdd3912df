/*
 * Turns each SpreakerItemVo view type into an inflated layout and its matching view holder for the
 * nested list, and defines the action codes those holders pass to onItemAction. Every holder
 * receives the adapter's mNestedContext, from which it later reads the list when it reports a
 * click against a layout position. ShowViewHolder serves two layouts, and EpisodeViewHolder serves
 * two view types with one layout. Any view type without a case stops with a RuntimeException.
 */
package com.zalnorel.spreaker.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnorel.mylibrary.adapter.common.NestedAdapter;
import com.zalnorel.mylibrary.adapter.common.NestedViewHolder;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vh.DetailHeaderViewHolder;
import com.zalnorel.spreaker.common.vh.EmptyItemViewHolder;
import com.zalnorel.spreaker.common.vh.EpisodeViewHolder;
import com.zalnorel.spreaker.common.vh.HorizontalListViewHolder;
import com.zalnorel.spreaker.common.vh.KeywordItemViewHolder;
import com.zalnorel.spreaker.common.vh.LibraryItemViewHolder;
import com.zalnorel.spreaker.common.vh.MainCategoryViewHolder;
import com.zalnorel.spreaker.common.vh.SearchResultItemViewHolder;
import com.zalnorel.spreaker.common.vh.ShowViewHolder;

/**
 * The ACTION_ codes are distinct ints from 1 to 6, sent as the action argument of onItemAction.
 * EpisodeViewHolder sends MENU, PLAY and ADD_TO_QUEUE, FavoriteEpisodeViewHolder sends MENU, and
 * DetailHeaderViewHolder sends FOLLOW_TOGGLE and OPEN_DESCRIPTION, so the values must stay unique.
 */
public class SpreakerAdapter extends NestedAdapter<SpreakerItemVo> {
    /** 菜单 */
    public static final int ACTION_MENU = 1;
    /** 查看更多 */
    public static final int ACTION_MORE = 2;
    /** 播放 */
    public static final int ACTION_PLAY = 3;
    /** 添加到队列 */
    public static final int ACTION_ADD_TO_QUEUE = 4;
    /** 关注/取消关注 */
    public static final int ACTION_FOLLOW_TOGGLE = 5;
    /** 打开简介 */
    public static final int ACTION_OPEN_DESCRIPTION = 6;

    /**
     * Each branch inflates with attachToRoot false, so the view takes its layout params from
     * parent but is left for the list to attach. The holder then keeps the view and
     * mNestedContext.
     */
    @Override
    public NestedViewHolder<SpreakerItemVo> onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        NestedViewHolder<SpreakerItemVo> holder;
        switch (viewType) {
            case SpreakerItemVo.VIEW_TYPE_KEYWORD:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__search__keyword_item, parent, false);
                holder = new KeywordItemViewHolder(view, mNestedContext);
                break;
            }
            case SpreakerItemVo.VIEW_TYPE_SEARCH_RESULT_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__search__item, parent, false);
                holder = new SearchResultItemViewHolder(view, mNestedContext);
                break;
            }

            case SpreakerItemVo.VIEW_TYPE_LIST_H: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__common__list, parent, false);
                holder = new HorizontalListViewHolder(view, mNestedContext);
                break;
            }
            // Horizontal show lists and vertical show grids share ShowViewHolder and differ only
            // in the inflated layout, so that holder has to work with both layouts.
            case SpreakerItemVo.VIEW_TYPE_SHOW_LIST_H:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__common__item_show, parent, false);
                holder = new ShowViewHolder(view, mNestedContext);
                break;
            }
            case SpreakerItemVo.VIEW_TYPE_SHOW_GRID_V: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__common__item_show_grid, parent, false);
                holder = new ShowViewHolder(view, mNestedContext);
                break;
            }
            // The list and grid episode types fall through to one layout and one holder. Their
            // view types still differ, so recycled holders are pooled separately for each type.
            case SpreakerItemVo.VIEW_TYPE_EPISODE_LIST_V:
            case SpreakerItemVo.VIEW_TYPE_EPISODE_GRID_V: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__common__item_episode, parent, false);
                holder = new EpisodeViewHolder(view, mNestedContext);
                break;
            }
            case SpreakerItemVo.VIEW_TYPE_MAIN_CATEGORY_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__main__item_category, parent, false);
                holder = new MainCategoryViewHolder(view, mNestedContext);
                break;
            }
            case SpreakerItemVo.VIEW_TYPE_LIBRARY_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__main__item_library, parent, false);
                holder = new LibraryItemViewHolder(view, mNestedContext);
                break;
            }
            case SpreakerItemVo.VIEW_TYPE_DETAIL_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__detail__item_header, parent, false);
                holder = new DetailHeaderViewHolder(view, mNestedContext);
                break;
            }
            case SpreakerItemVo.VIEW_TYPE_EMPTY: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__common__item_empty, parent, false);
                holder = new EmptyItemViewHolder(view, mNestedContext);
                break;
            }
            // A view type with no case here throws instead of returning null, so any new
            // SpreakerItemVo view type needs its own branch before it can be shown. The message
            // carries the unmatched number.
            default: {
                throw new RuntimeException("viewType=" + viewType);
            }
        }
        return holder;
    }
}
