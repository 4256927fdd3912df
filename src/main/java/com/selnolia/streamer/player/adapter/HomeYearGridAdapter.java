/*
 * Shows year tiles in a grid, each with a title, a subtitle and one of five background images
 * chosen by position. Focus changes toggle a focus overlay, bold white title text, the title's
 * selected state and an item animation through AnimationUtil.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.YearInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HomeYearGridAdapter extends BaseRecyclerAdapter<YearInfo, HomeYearGridAdapter.HomeYearGridViewHolder> {
    private Context context;
    /**
     * Backgrounds repeat every five tiles because position % 5 picks the entry; for example,
     * position 7 gets index 2, genres_bg_5.
     */
    private int[] bgs = new int[]{R.drawable.genres_bg_4, R.drawable.genres_bg_3, R.drawable.genres_bg_5,
            R.drawable.genres_bg_6, R.drawable.genres_bg_8};

    public HomeYearGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HomeYearGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeYearGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_years, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeYearGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setTag(position);
        YearInfo mYearInfo = getItem(position);
        String mYear = mYearInfo.getTitle();
        String mSongNumber = mYearInfo.getSubtitle();
        holder.title.setText(mYear);
        holder.sub_title.setText(mSongNumber);
        holder.bg.setImageResource(bgs[position % bgs.length]);
    }

    /**
     * On focus the overlay appears, the title turns bold, white and selected, and the tile
     * animates. Losing focus reverses each change, with white80 text.
     */
    @Override
    protected void onItemFocusChange(View v, HomeYearGridViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        holder.title.setSelected(hasFocus);
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.title.setTextColor(hasFocus? context.getResources().getColor(R.color.white): context.getResources().getColor(R.color.white80));
        AnimationUtil.showGridRectangleItemAnimation(holder.itemView, hasFocus);
    }

    static class HomeYearGridViewHolder extends RecyclerView.ViewHolder {
        private TextView title,sub_title;
        private RoundedImageView bg,focus;

        public HomeYearGridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bg = itemView.findViewById(R.id.bg);
            sub_title = itemView.findViewById(R.id.sub_title);
            focus = itemView.findViewById(R.id.focus);
        }
    }
}
