/*
 * Lays out genre groups as sections, each with a title and a nested RecyclerView of genres. The
 * top-list group uses a wrapping flexbox fed by GenresTopListAdapter. Every other group uses a
 * GenresListAdapter grid whose column count depends on OrientationUtil.getOrientation(). The
 * fragment manager given here is handed to each nested adapter, so taps inside a section open a
 * station list. getPositionForSection turns a section title into a row index, using the same title
 * match as AlphabetAdapter.
 */
package com.selnolia.lautfm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.GenreGroupBean;
import com.selnolia.lautfm.bean.StationGenresBean;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class GenresAdapter extends BaseRecyclerAdapter<GenreGroupBean, GenresAdapter.GenresViewHolder> {
    public static class GenresViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RecyclerView contentList;

        public GenresViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            contentList = itemView.findViewById(R.id.contentList);
        }
    }
    private FragmentActivity mContext;
    /**
     * May stay null; the nested adapters then fall back to the activity's support fragment
     * manager.
     */
    private FragmentManager mFragmentManager;

    public GenresAdapter(FragmentActivity context) {
        this.mContext = context;
    }

    /**
     * Nested adapters receive this value only when their row is bound. Rows bound before this call
     * keep the old value until they are rebound.
     */
    public void setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }


    @Override
    public GenresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 comes from getItemViewType for the top-list group and selects its own layout.
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.station_genres_top_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.station_genres_item, parent, false);
        }
        return new GenresViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenresViewHolder holder, int position) {
        GenreGroupBean bean=getItem(position);
        if(bean.isTopList()){
            // The top-list header shows a fixed string resource rather than the bean's title.
            holder.tv_title.setText(mContext.getString(R.string.station_popular_type));
            List<StationGenresBean> data = bean.getTopList();
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps the previous group's genres.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            holder.contentList.setLayoutManager(flexboxLayoutManager);
            GenresTopListAdapter listAdapter = new GenresTopListAdapter(mContext);
            listAdapter.setFragmentManager(mFragmentManager);
            holder.contentList.setAdapter(listAdapter);
            listAdapter.setList(data);
        }else{
            holder.tv_title.setText(bean.getTitle());
            List<StationGenresBean> data = bean.getGenresList();
            // When the flag is true the grid has 3 columns, otherwise 5. For example, 12 genres
            // take 4 rows in the first case and 3 rows in the second.
            if (OrientationUtil.getOrientation()) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                holder.contentList.setLayoutManager(gridLayoutManager);
            }else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
                holder.contentList.setLayoutManager(gridLayoutManager);
            }
            GenresListAdapter listAdapter = new GenresListAdapter(mContext);
            listAdapter.setFragmentManager(mFragmentManager);
            holder.contentList.setAdapter(listAdapter);
            listAdapter.setList(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isTopList()?0:1;
    }

    /**
     * Compares against getTitle() even for the top-list row, whose header shows a different
     * string. The match is case-insensitive, and the first match wins.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getTitle().equalsIgnoreCase(section)) {
                return i;
            }
        }
        return -1;  // 如果没有找到，返回-1
    }

}
