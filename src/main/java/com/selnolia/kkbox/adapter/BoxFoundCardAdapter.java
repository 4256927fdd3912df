/*
 * Binds playlists into cards whose look depends on position. Row 0 is a header card, row 1 is a
 * collage of up to three images, and later rows are single-image cards, each on a theme-dependent
 * background color. setPlayState records the playing station's id, the matching row and the player
 * state. onBindViewHolder reads those fields to swap that row's play button for an animated
 * indicator. Play taps go to focusedListener, and the header's collect area goes through
 * onItemClick.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.bean.BoxPlaylist;

public class BoxFoundCardAdapter extends BaseRecyclerAdapter<BoxPlaylist, BoxFoundCardAdapter.ViewHolder> {

    private Context context;
    /**
     * Station id last reported by setPlayState, matched against playlist ids.
     */
    private String selectId = null;
    /**
     * Row whose playlist id equals selectId, or -1 when none does.
     */
    private int selectPosition = -1;
    /**
     * Last player state seen, -1 until the first update; the indicator animates only while it
     * equals 3.
     */
    private int selectPlayState = -1;
    /**
     * Six default card colors. getBgColor reads the same index from this array, bgColorsDark and
     * bgColorsLight, so all three must keep equal length and order.
     */
    private final int[] bgColors = {R.color.box_card_color1, R.color.box_card_color2, R.color.box_card_color3, R.color.box_card_color4, R.color.box_card_color5, R.color.box_card_color6};
    private final int[] bgColorsDark = {R.color.box_card_color1_d, R.color.box_card_color2_d, R.color.box_card_color3_d, R.color.box_card_color4_d, R.color.box_card_color5_d, R.color.box_card_color6_d};
    private final int[] bgColorsLight = {R.color.box_card_color1_l, R.color.box_card_color2_l, R.color.box_card_color3_l, R.color.box_card_color4_l, R.color.box_card_color5_l, R.color.box_card_color6_l};

    public BoxFoundCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws only the rows whose indicator changes. For example, with row 3 selected and a new
     * station id found at row 5, rows 3 and 5 are rebound. If no playlist matches, selectPosition
     * resets to -1 and the whole list is rebound.
     */
    public void setPlayState(MusicState musicState) {
        if (getItemCount() == 0) {
            return;
        }
        if (musicState == null) {
            return;
        }
        Music music = musicState.getPlayingMusic();
        if (music == null) {
            return;
        }
        // Handled before the id check so that a state change on the same station still refreshes
        // the selected row; it uses the old selectPosition, before any new search.
        if (selectPlayState != musicState.getState()) {
            selectPlayState = musicState.getState();
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        }
        String id = music.getStationId();
        // Same station as before: the selected row is still right, so the search is skipped.
        if (TextUtils.equals(selectId, id)) {
            return;
        }
        this.selectId = id;
        int index = -1;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            BoxPlaylist tag = getItem(i);
            if (TextUtils.equals(tag.getId(), id)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            int beforeIndex = selectPosition;
            selectPosition = index;
            if (beforeIndex != -1) {
                notifyItemChanged(beforeIndex);
            }
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        } else {
            // A full rebind clears the indicator from whichever row had it.
            selectPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_box_found_card, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is printed instead of propagating out of the bind.
        super.onBindViewHolder(holder, position);
        try {
            BoxPlaylist item = getItem(position);
            // Holders are reused, so each branch sets the visibility of both layouts.
            if (position == 0) {
                holder.layoutOne.setVisibility(View.VISIBLE);
                holder.layoutTwo.setVisibility(View.GONE);

                holder.name.setText(item.getTitle());
                holder.number.setText(item.getDescription());

                // One image gives its URL and two or more give the second one; a null or empty
                // list leaves the URL empty.
                String url = "";
                if (item.getImages() != null) {
                    if (item.getImages().size() == 1) {
                        url = item.getImages().get(0).getUrl();
                    }
                    if (item.getImages().size() > 1) {
                        url = item.getImages().get(1).getUrl();
                    }
                }

                Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .placeholder(ThemeUtil.getPlaceholder(context))
                        .into(holder.head);

                // The collect area reports position -1 to onItemClick, not the adapter position.
                holder.layoutOne.findViewById(R.id.collect_layout)
                        .setOnClickListener(v -> onItemClick(v, holder, item, -1));
            } else {
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutTwo.setVisibility(View.VISIBLE);

                // Row 1 hides the single image and shows the collage instead.
                if (position == 1) {
                    holder.image.setVisibility(View.GONE);
                    holder.imagesLayout.setVisibility(View.VISIBLE);

                    holder.title.setText(item.getTitle());
                    holder.description.setText(item.getDescription());
                    if (item.getImages() != null && !item.getImages().isEmpty()) {
                        // Cases fall through until case 1, so size 3 loads the third, second and
                        // first images and size 2 loads the second and first. Sizes above 3 match
                        // no case and load nothing.
                        switch (item.getImages().size()) {
                            case 3:
                                Glide.with(context)
                                        .load(item.getImages().get(2).getUrl())
                                        .centerCrop()
                                        .placeholder(ThemeUtil.getPlaceholder(context))
                                        .into(holder.image3);
                            case 2:
                                Glide.with(context)
                                        .load(item.getImages().get(1).getUrl())
                                        .centerCrop()
                                        .placeholder(ThemeUtil.getPlaceholder(context))
                                        .into(holder.image2);
                            case 1:
                                Glide.with(context)
                                        .load(item.getImages().get(0).getUrl())
                                        .centerCrop()
                                        .placeholder(ThemeUtil.getPlaceholder(context))
                                        .into(holder.image1);
                                break;
                        }
                    }
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.imagesLayout.setVisibility(View.GONE);

                    holder.title.setText(item.getTitle());
                    // Later rows show the owner's name, and the second image when there are
                    // several, else the first.
                    holder.description.setText(item.getOwner().getName());
                    Glide.with(context)
                            .load(item.getImages().get(item.getImages().size() > 1 ? 1 : 0).getUrl())
                            .centerCrop()
                            .placeholder(ThemeUtil.getPlaceholder(context))
                            .into(holder.image);
                }
            }

            // Lets the ColorDrawable set below take on the view's rounded corners.
            holder.bg.mutateBackground(true);
            // Position 7 gives 7 % 6 = 1, the second color of the active theme set; the listed ids
            // below override this.
            int color = ContextCompat.getColor(context, getBgColor(context, position % bgColors.length));
            if (!TextUtils.isEmpty(item.getId())) {
                // Certain playlists get a fixed background color
                switch (item.getId()) {
                    case "4me4IjvOeA8t1Lg6it":
                    case "StZB78onjmVlBosdLN":
                        // Overrides still pass through getBgColor, so the fixed color follows the
                        // theme.
                        color = ContextCompat
                                .getColor(context, getBgColor(context, 2));
                        break;
                    case "-lMASaW8I1RZ8OploM":
                    case "-OlOUQH1t5edzFqDSaO":
                        color = ContextCompat
                                .getColor(context, getBgColor(context, 3));
                        break;
                    case "T_fVuRtI0IEq_tp3eD":
                    case "OtPxiseLPHGavzoHso":
                        color = ContextCompat
                                .getColor(context, getBgColor(context, 5));
                        break;
                    case "4mJm-tvueA8t2vFS_2":
                    case "4ph7LaRYFJSOPKvssw":
                        color = ContextCompat
                                .getColor(context, getBgColor(context, 4));
                        break;
                }
            }
            holder.bg.setBackground(new ColorDrawable(color));

            // Hands the item and its position to focusedListener when one is set.
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (focusedListener != null) {
                        focusedListener.itemFocused(item, position);
                    }
                }
            });

            // Row 0 has no indicator logic. The cast requires ivPlaying's drawable to be an
            // AnimationDrawable.
            if (position > 0) {
                AnimationDrawable mPlayAnimation = (AnimationDrawable) holder.ivPlaying.getDrawable();
                if (position == selectPosition) {
                    holder.ivPlaying.setVisibility(View.VISIBLE);
                    holder.play.setVisibility(View.GONE);
                    if (selectPlayState == 3) {
                        mPlayAnimation.start();
                    } else {
                        mPlayAnimation.stop();
                    }
                } else {
                    // Rows that are not selected restore the play button, because recycled holders
                    // may still show the indicator.
                    holder.ivPlaying.setVisibility(View.GONE);
                    holder.play.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Light is checked before dark, so it wins if both flags are set; position must be 0 to 5.
     */
    private int getBgColor(Context context, int position) {
        if (SPUtil.isLightTheme(context)) {
            return bgColorsLight[position];
        }
        if (SPUtil.isDarkTheme(context)) {
            return bgColorsDark[position];
        }
        return bgColors[position];
    }

    /**
     * Holds the views of both the header and card layouts, including the collage images; each bind
     * shows one layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutOne;
        private RoundedImageView head;
        private TextView name;
        private TextView number;

        private RelativeLayout layoutTwo;
        private RoundedImageView image;
        private TextView title;
        private TextView description;
        private RoundedImageView play;
        private RoundedImageView bg;
        private ImageView ivPlaying;

        private RelativeLayout imagesLayout;
        private RoundedImageView image1;
        private RoundedImageView image2;
        private RoundedImageView image3;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutOne = itemView.findViewById(R.id.layout_one);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);

            layoutTwo = itemView.findViewById(R.id.layout_two);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            play = itemView.findViewById(R.id.play);
            bg = itemView.findViewById(R.id.bg);
            ivPlaying = itemView.findViewById(R.id.iv_playing);

            imagesLayout = itemView.findViewById(R.id.images_layout);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
        }
    }
}
