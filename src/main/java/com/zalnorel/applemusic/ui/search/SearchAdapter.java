/*
 * Creates view holders for the search list. Each supported view type inflates its own layout and
 * holder class, and every new holder is then linked to this adapter and given the listener fields
 * inherited from ItemAdapter, so clicks, menus and child views report back through the same
 * listeners the fragment set on the adapter.
 */
package com.zalnorel.applemusic.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vh.KeywordItemViewHolder;
import com.zalnorel.applemusic.common.vh.ResultItemViewHolder;
import com.zalnorel.applemusic.common.vh.SearchHintsItemViewHolder;

public class SearchAdapter extends ItemAdapter {

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Only view types 30, 31 and 32 are handled; any other value throws a RuntimeException, so
        // every item put in the list must report one of these three.
        switch (viewType) {
            case 30:
                View keywordItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__search__keyword_item, parent, false);
                baseViewHolder = new KeywordItemViewHolder(keywordItemView);
                break;
            case 31:
                View hintItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__search__hint_item, parent, false);
                baseViewHolder = new SearchHintsItemViewHolder(hintItemView);
                break;
            case 32:
                View resultItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__search__item, parent, false);
                baseViewHolder = new ResultItemViewHolder(resultItemView);
                break;
            default:
                throw new RuntimeException("viewType=" + viewType);
        }
        // The listener fields are read as each holder is created and passed to it at that moment.
        baseViewHolder.setAdapter(this);
        baseViewHolder.setOnItemClickListener(mOnItemClickListener);
        baseViewHolder.setOnItemMoreListener(mOnItemMoreListener);
        baseViewHolder.setOnItemChildViewCLickListener(mOnItemChildViewClickListener);
        baseViewHolder.setOnItemMenuListener(mOnItemMenuListener);
        baseViewHolder.setOnItemVideoListener(mOnItemVideoListener);
        return baseViewHolder;
    }

}
