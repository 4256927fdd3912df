/*
 * Shows radio stations from a list of BoxGenre items in a RecyclerView and marks the one whose
 * station id matches the music now playing. The type given to setType picks the row layout and the
 * look. Type 34 loads a station image with Glide, while type 35 prebuilds a rounded solid shape
 * and a fading gradient for each of 13 palette colors and hands them out by position. setPlayState
 * records the playing station id, its row and the play state, then refreshes only the rows that
 * change. onBindViewHolder reads those fields to highlight that row and run its play animation.
 * setType has to come before rows are created, since onCreateViewHolder and binding both read
 * type.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.util.BitmapUtil;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkbox.view.SquareImageView;
import com.selnolia.kkboxapi.bean.BoxGenre;

import java.util.ArrayList;
import java.util.List;

public class BoxGenreRadioAdapter extends BaseRecyclerAdapter<BoxGenre, BoxGenreRadioAdapter.ViewHolder> {

    private Context mContext;
    private int type;
    /**
     * Solid rounded backgrounds, one per palette color in palette order; only setType(35) fills
     * them, so they stay empty for every other type.
     */
    private List<GradientDrawable> genreShapes = new ArrayList<>();
    /**
     * Palette of color resource ids that setType turns into drawables; with 13 entries, row 15
     * gets index 15 % 13 = 2, the third color.
     */
    private static int[] radioColors = new int[]{R.color.box_radio_color1, R.color.box_radio_color2, R.color.box_radio_color3, R.color.box_radio_color4,
            R.color.box_radio_color5, R.color.box_radio_color6, R.color.box_radio_color7, R.color.box_radio_color8, R.color.box_radio_color9
            , R.color.box_radio_color10, R.color.box_radio_color11, R.color.box_radio_color12, R.color.box_radio_color13};
    /**
     * Gradient overlays parallel to genreShapes, so both lists give the same color to the same
     * row.
     */
    private List<GradientDrawable> genreGradients=new ArrayList<>();


    public BoxGenreRadioAdapter(Context context) {
        mContext = context;
    }

    /**
     * Calling this again with 35 appends another copy of the palette; the lists grow, but the
     * modulo in binding still cycles the same color order.
     */
    public void setType(int type) {
        this.type = type;
        // type 35 uses colored backgrounds instead of images
        if (type == 35) {
            for (int color : radioColors
            ) {
                genreShapes.add(getShape(color));
                genreGradients.add(getGradientDrawable(color));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 35 gets the genre layout; every other value, including the default 0 when setType
        // was never called, gets the mood layout.
        if (type == 35) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_box_genre_radio, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_box_mood_radio, parent, false);
        }
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Station id of the last playing music seen, kept even when no row matches it, so a repeat
     * call with the same id returns early.
     */
    private String selectId = null;
    /**
     * Adapter index of the row for selectId, or -1 when no row matches.
     */
    private int selectPosition = -1;
    /**
     * Last state reported by MusicState, -1 until the first non-null playing music arrives;
     * binding compares it with 3.
     */
    private int selectPlayState = -1;

    /**
     * Meant for each player update; an empty list, a null state or no playing music is ignored
     * without clearing the current selection.
     */
    public void setPlayState(MusicState musicState) {
        if (getItemCount() == 0) {
            return;
        }
        if (musicState == null) {
            return;
        }
        Music playingMusic = musicState.getPlayingMusic();
        if (playingMusic == null) {
            return;
        }
        // A change of state alone, such as a pause on the same station, redraws only the selected
        // row so its animation starts or stops.
        if (selectPlayState != musicState.getState()) {
            selectPlayState = musicState.getState();
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        }
        String stationId = playingMusic.getStationId();
        // Same station as before, so nothing moved and the row search is skipped.
        if (TextUtils.equals(selectId, stationId)) {
            return;
        }
        selectId = stationId;
        int index = -1;
        // Linear search by id; if ids repeat, the first matching row wins.
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).getId(), stationId)) {
                index = i;
                break;
            }

        }
        if (index != -1) {
            int last = selectPosition;
            selectPosition = index;
            // The old row is redrawn to drop its highlight and the new row to gain it.
            if (last != -1) {
                notifyItemChanged(last);
            }
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        } else {
            // The playing station is not in this list, so the highlight is dropped and every row
            // is redrawn, which also clears the previously selected one.
            selectPosition = -1;
            notifyDataSetChanged();
        }

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        BoxGenre genre = getItem(position);
        if (type == 34) {
            if (genre.getImages() != null && !genre.getImages().isEmpty()) {
                int index;
                // Two images pick index 1 and three pick index 2, while one image or four and more
                // pick the first; for example, three images load images[2].
                switch (genre.getImages().size()) {
                    case 2:
                        index = 1;
                        break;
                    case 3:
                        index = 2;
                        break;
                    default:
                        index = 0;
                        break;
                }
                // Disk caching is off, so the image is fetched again once it leaves Glide's memory
                // cache.
                Glide.with(mContext).load(genre.getImages().get(index).getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(ThemeUtil.getPlaceholder(mContext))
                        .into(holder.image);
            }
        } else {
            // Every type other than 34 uses the color drawables; row 14 takes entry 14 % 13 = 1 of
            // each list, and nothing is set while the lists are empty.
            if (genreShapes != null && !genreShapes.isEmpty()) {
                holder.ivBg.setBackground(genreShapes.get(position % genreShapes.size()));
            }
            if (genreGradients != null && !genreGradients.isEmpty()) {
                holder.image.setImageDrawable(genreGradients.get(position % genreGradients.size()));
            }
        }
        // In the light theme, type 34 images are tinted solid black through a color filter.
        if(type==34&&SPUtil.isLightTheme(mContext)){
                holder.image.setColorFilter(mContext.getResources().getColor(R.color.black));
        }
        if (!TextUtils.isEmpty(genre.getTitle())) {
            holder.text.setText(genre.getTitle());
            if(holder.tvMax!=null){
                holder.tvMax.setText(genre.getTitle().trim());
            }
        }
        // Set after the title, so a non-empty name wins over the title; tvMax gets the trimmed
        // text and exists only in layouts that contain tv_max.
        if (!TextUtils.isEmpty(genre.getName())) {
            holder.text.setText(genre.getName());
            if(holder.tvMax!=null){
                holder.tvMax.setText(genre.getName().trim());
            }
        }
        holder.rLayout.setSelected(position == selectPosition);
        if (position == selectPosition) {
            holder.ivPlay.setVisibility(View.VISIBLE);
            // The play icon's drawable has to be an AnimationDrawable, or this cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivPlay.getDrawable();
            // state 3 means playing
            if (selectPlayState == 3) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        } else {
            holder.ivPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a color resource id, not a color value, and returns a rectangle in that color with
     * sw_5dp rounded corners.
     */
    public GradientDrawable getShape(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);//矩形
        gradientDrawable.setColor(mContext.getResources().getColor(color));
        gradientDrawable.setCornerRadius(mContext.getResources().getDimension(R.dimen.sw_5dp));
        return gradientDrawable;
    }

    /**
     * Builds a left-to-right gradient that runs from the color at zero alpha to the same color
     * fully opaque.
     */
    public GradientDrawable getGradientDrawable(int color) {
        int[] colors = new int[2];
        String colorHex = BitmapUtil.getColorHex(mContext.getResources().getColor(color));
        // Inserting 00 after the # adds a zero alpha, so a six-digit string such as #3366FF
        // becomes #003366FF.
        int colorStart = Color.parseColor(colorHex.replace("#", "#00")); // 渐变开始颜色
        colors[0] = colorStart;
        colors[1] = Color.parseColor(colorHex);

        GradientDrawable draw = BitmapUtil.initDrawables(colors, GradientDrawable.Orientation.LEFT_RIGHT);
        return draw;
    }

    @Override
    protected void onItemClick(View v, ViewHolder holder, BoxGenre genre, int position) {
        super.onItemClick(v, holder, genre, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView ivPlay;
        private RelativeLayout rLayout;
        private TextView text;
        private TextView tvMax;
        private SquareImageView ivBg;

        public ViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            text = view.findViewById(R.id.text);
            ivPlay = view.findViewById(R.id.iv_play);
            ivBg = view.findViewById(R.id.iv_bg);
            rLayout = view.findViewById(R.id.r_layout);

            // The genre and mood layouts differ: tvMax stays null when the inflated layout has no
            // tv_max, and binding checks for that.
            if (view.findViewById(R.id.tv_max) != null) {
                tvMax = view.findViewById(R.id.tv_max);
            }
        }
    }
}
