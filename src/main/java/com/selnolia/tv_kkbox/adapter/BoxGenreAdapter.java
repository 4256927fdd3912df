/*
 * Binds BoxGenre items into RecyclerView rows whose layout, image fallback and click target all
 * depend on an integer type, which must be set before any views are created. Each row loads its
 * first image through Glide into a per-holder CustomTarget that is cleared on rebind. A row
 * without images gets a color resource picked by position. For types 34 and 35, setPlayState
 * records which row matches the playing station and its play state and notifies those rows.
 * onBindViewHolder then shows or animates the playing indicator from that state, and refreshInit
 * resets it. Clicks for types 15, 16 and 33 start list activities, and focus scales the row.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkboxapi.bean.BoxGenre;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxListActivity;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BoxGenreAdapter extends BaseRecyclerAdapter<BoxGenre, BoxGenreAdapter.ViewHolder> {

    /**
     * Color resource ids passed to setImageResource for type 16 rows without images, indexed by
     * position modulo the array length, so position 17 uses the third entry.
     */
    private static int[] moodColors = {
            R.color.box_mood_color1, R.color.box_mood_color2, R.color.box_mood_color3,
            R.color.box_mood_color4, R.color.box_mood_color5, R.color.box_mood_color6,
            R.color.box_mood_color7, R.color.box_mood_color8, R.color.box_mood_color9,
            R.color.box_mood_color10, R.color.box_mood_color11, R.color.box_mood_color12,
            R.color.box_mood_color13, R.color.box_mood_color14, R.color.box_mood_color15
    };

    /**
     * Color resource ids used for non-16 rows without images and as the gradient end colors in
     * initDrawables. The length is also the modulus when type 35 rows pick a gradient.
     */
    private static int[] radioColors = {
            R.color.box_radio_color1, R.color.box_radio_color2, R.color.box_radio_color3,
            R.color.box_radio_color4, R.color.box_radio_color5, R.color.box_radio_color6,
            R.color.box_radio_color7, R.color.box_radio_color8, R.color.box_radio_color9,
            R.color.box_radio_color10, R.color.box_radio_color11, R.color.box_radio_color12,
            R.color.box_radio_color13, R.color.box_radio_color14, R.color.box_radio_color15
    };

    /**
     * Builds one left-to-right gradient per radio color, in array order, so gradient i pairs with
     * radioColors[i]. The start color inserts 00 after the '#', so for a six-digit hex string it
     * is fully transparent, and the gradient fades into the opaque color.
     */
    public static List<GradientDrawable> initDrawables(Context context) {
        List<GradientDrawable> drawables = new ArrayList<>();
        for (int i = 0; i < radioColors.length; i++) {
            String colorStr = ImageUtil.getColorHex(context.getResources().getColor(radioColors[i]));
            drawables.add(ImageUtil.initDrawables(new int[]{Color.parseColor(colorStr.replace("#", "#00")), Color.parseColor(colorStr)}, GradientDrawable.Orientation.LEFT_RIGHT));
        }
        return drawables;
    }
    /**
     * Gradients read by type 35 rows at position modulo radioColors.length. While the list is
     * empty, those rows leave their bgColor image unchanged.
     */
    public  List<GradientDrawable> drawables = new ArrayList<>();
    private Context mContext;
    /**
     * Read by onCreateViewHolder, which runs only for new holders, so holders created before a
     * change keep the old layout. Also selects the fallback colors, the playing-indicator logic
     * and the click target.
     */
    private int type;
    private String selectRadioId = "";
    /**
     * Index of the row whose id matched the playing station, or -1 when none matched or after
     * refreshInit.
     */
    private int selectPosition = -1;
    /**
     * Last state taken from MusicState, compared in onBindViewHolder to decide whether the
     * selected row animates.
     */
    private int selectPlayState = -1;

    public BoxGenreAdapter(Context context) {
        this.mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Clears the selection and selectId, so a later setPlayState looks the row up again.
     */
    public void refreshInit() {
        selectId = null;
        selectRadioId = "";
        selectPosition = -1;
        selectPlayState = -1;
    }
    /**
     * Station id of the last lookup. Because TextUtils.equals treats two nulls as equal, a playing
     * item with a null station id returns early right after refreshInit without searching.
     */
    private String selectId = null;

    /**
     * Takes the playing item's station id and finds the first row with the same id. Returns early
     * on an empty list, a null state or no playing music.
     */
    public void setPlayState(MusicState musicState) {

        if (getItemCount() == 0) {
            return;
        }
        if (musicState == null) {
            return;
        }
        final Music music = musicState.getPlayingMusic();
        if (music == null) {
            return;
        }
        // A state change alone rebinds the selected row, so its animation starts or stops even
        // when the station is unchanged.
        if (selectPlayState != musicState.getState()) {
            selectPlayState = musicState.getState();
            if (selectPosition != -1)
                notifyItemChanged(selectPosition);
        }
        String trackId = music.getStationId();
        // The same station as last time needs no new search. The id is stored even when no row
        // matches, so a repeat of an unmatched station also returns here.
        if (TextUtils.equals(selectId, trackId)) {
            return;
        } else {
            selectId = trackId;
        }
        int pos = -1;
        tag:
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).getId(), trackId)) {
                pos = i;
                break tag;
            }
        }
        // Both the old and new rows are rebound, so moving from row 2 to row 5 hides the indicator
        // on 2 and shows it on 5.
        if (pos != -1) {
            int itop = selectPosition;
            selectPosition = pos;
            if (itop != -1) {
                notifyItemChanged(itop);
            }
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        } else {
            // No row matches: clear the selection and rebind everything, which also hides the
            // indicator on the previously selected row.
            selectPosition = -1;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the layout chosen by type. Type 15 uses genre2, 34
        // radio, 35 radio2, and anything else the plain genre layout.
        int resId;
        switch (type) {
            case 15: {
                resId = R.layout.item_box_genre2;
            }
            break;
            case 34: {
                resId = R.layout.item_box_radio;
            }
            break;
            case 35:
                resId = R.layout.item_box_radio2;
                break;
            default: {
                resId = R.layout.item_box_genre;
            }
        }
        View view = LayoutInflater.from(mContext).inflate(resId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        BoxGenre genre = getItem(position);
        // Clears the target of the item this holder showed before, so a late load for that item
        // cannot replace this row's image.
        if (holder.imageTarget != null) {
            Glide.with(mContext).clear(holder.imageTarget);
            holder.imageTarget = null;
        }
        if (genre.getImages() != null && !genre.getImages().isEmpty()) {
            holder.imageTarget = Glide.with(mContext).load(genre.getImages().get(0).getUrl())
                    .placeholder(R.drawable.kkbox_placeholder)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.image.setImageDrawable(resource);
                            // For type 15 rows that have an image_bg view, samples a color from
                            // the loaded image to tint the background.
                            if (type == 15 && holder.imageBg != null) {
                                Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                                ImageUtil.getColorFromImage(bitmap, (color, id) -> {
                                    // The color arrives through a callback, and by then the holder
                                    // may show a different image, so a stale result is dropped.
                                    if (holder.image.getDrawable() != resource) {
                                        return;
                                    }
                                    // Keeps the low 24 bits and inserts alpha AB, e.g. 0xFF336699
                                    // gives "#336699" and then "#AB336699".
                                    String colorStr = String.format("#%06X", (0xFFFFFF & (int) color));
                                    colorStr = colorStr.replace("#", "#" + "AB");
                                    holder.imageBg.setImageDrawable(new ColorDrawable(Color.parseColor(colorStr)));
                                });
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            holder.image.setImageDrawable(placeholder);
                        }
                    });
        } else {
            // With no images, type 16 uses mood colors and every other type uses radio colors,
            // both chosen by position.
            if (type == 16) {
                holder.image.setImageResource(moodColors[position % moodColors.length]);
            } else {
                holder.image.setImageResource(radioColors[position % radioColors.length]);
            }
        }

        // A non-empty name overrides the title. When both are empty, the text keeps whatever the
        // recycled view last showed.
        if (!TextUtils.isEmpty(genre.getTitle())) {
            holder.text.setText(genre.getTitle());
        }
        if (!TextUtils.isEmpty(genre.getName())) {
            holder.text.setText(genre.getName());
        }

        if (type == 35) {
            holder.tvMax.setText(genre.getName());
            if (!drawables.isEmpty()) {
                holder.bgColor.setImageDrawable(drawables.get(position % radioColors.length));
            }
        }
        // The cast expects ivPlaying's drawable in the radio layouts to be an AnimationDrawable.
        // Only the selected row shows it, animating in play state 3. Other rows also hide border
        // and, for type 34, deselect tvBg.
        if (type == 35 || type == 34) {
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivPlaying.getDrawable();
            if (position == selectPosition) {
                holder.ivPlaying.setVisibility(View.VISIBLE);
                // 3 = playing
                if (selectPlayState == 3) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            } else {
                holder.ivPlaying.setVisibility(View.GONE);
                holder.border.setVisibility(View.GONE);
                if (type == 34) {
                    holder.tvBg.setSelected(false);
                }
            }
        }
    }

    @Override
    protected void onItemClick(View view, ViewHolder holder, BoxGenre item, int position) {
        super.onItemClick(view, holder, item, position);
        switch (type) {
            case 15: {
                mContext.startActivity(new Intent(mContext, KKBoxListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("id", item.getId())
                        .putExtra("type", 14)
                );
            }
            break;
            case 16: {
                mContext.startActivity(new Intent(mContext, KKBoxListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("id", item.getId())
                        .putExtra("type", 37)
                );
            }
            break;
            case 33: {
                mContext.startActivity(new Intent(mContext, KKBoxPlayListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("id", item.getId())
                        .putExtra("type", 10)
                );
            }
            break;
        }
    }

    @Override
    protected void onItemFocusChange(View view, ViewHolder holder, BoxGenre item, int position, boolean hasFocus) {
        super.onItemFocusChange(view, holder, item, position, hasFocus);
        // Scales the focused row to 1.06 and returns it to 1.0 on focus loss.
        AnimationUtil.showItemViewAnimation(view, 1.0f, hasFocus ? 1.06f : 1.00f, hasFocus);
    }

    /**
     * bg_color, tv_max, iv_playing and border are looked up only when present, so they stay null
     * in layouts without them. image_bg and tv_bg are assigned directly and may be null as well.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private RoundedImageView imageBg;
        private TextView text;
        private ImageView bgColor;
        private TextView tvBg;
        private TextView tvMax;
        private ImageView ivPlaying;
        private View border;
        /**
         * Glide target for the load started in the last bind, kept so the next bind can clear it.
         */
        private CustomTarget<Drawable> imageTarget;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            if (itemView.findViewById(R.id.bg_color) != null) {
                bgColor = itemView.findViewById(R.id.bg_color);
            }
            if (itemView.findViewById(R.id.tv_max) != null) {
                tvMax = itemView.findViewById(R.id.tv_max);
            }
            if (itemView.findViewById(R.id.iv_playing) != null) {
                ivPlaying = itemView.findViewById(R.id.iv_playing);
            }
            if (itemView.findViewById(R.id.border) != null) {
                border = itemView.findViewById(R.id.border);
            }
            imageBg = itemView.findViewById(R.id.image_bg);
            tvBg = itemView.findViewById(R.id.tv_bg);
        }
    }
}
