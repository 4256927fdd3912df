/*
 * Shows a row of playlist cards where the first card is a profile-style card and the rest show a
 * cover, a title and a description or owner name. Each card gets a background color from a
 * six-color cycle by position, which a fixed list of playlist ids can override. setCurrentPlayItem
 * and getPlayingPosition mark the playing card, and setPlayState refreshes it. The bind step then
 * shows the playing animation on that card and starts or stops it from the stored state. The menu
 * key on any card after the first either opens the detail screen for the playing card or routes a
 * click with -3.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.util.PlaylistImageUtil;
import com.selnolia.util.AnimationUtil;

public class BoxFoundCardAdapter extends BaseRecyclerAdapter<BoxPlaylist, BoxFoundCardAdapter.ViewHolder> {
    private String selectRadioId = "";
    private int selectPosition = -1;
    /**
     * Read when the marked card is bound, to decide whether its animation runs.
     */
    private MusicState selectPlayState;
    /**
     * Color resources picked by position modulo 6; indices 2 to 5 are also used by the id
     * overrides below.
     */
    private final int[] bgColors = new int[]{R.color.box_card_color1, R.color.box_card_color2, R.color.box_card_color3,
            R.color.box_card_color4, R.color.box_card_color5, R.color.box_card_color6};

    private Context context;

    public BoxFoundCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets play state.
     *
     * @param state the state
     */
    public void setPlayState(MusicState state) {
        // Rebinds only the marked card, which is where the animation is started or stopped.
        this.selectPlayState = state;

        if (selectPosition != -1) {
            notifyItemChanged(selectPosition);
        }
    }

    /**
     * Sets current play item.
     *
     * @param itemId the item id
     */
    public void setCurrentPlayItem(String itemId) {
        // Passing the id already marked does nothing. The old card is cleared even if the new id
        // is absent, and selectRadioId holds the id only while it is found.
        if (!TextUtils.equals(itemId, selectRadioId)) {
            int oldPosition = selectPosition;
            selectPosition = getPlayingPosition(itemId);

            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }

            selectRadioId = selectPosition != -1 ? itemId : "";
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        }
    }

    /**
     * 获取当前播放的位置
     */
    public int getPlayingPosition(String itemId) {
        // Returns the first index whose id matches, or -1 when none does or the list is empty.
        int index = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).getId(), itemId)) {
                index = i;
                break;
            }
        }

        return index;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every card uses one layout; the bind step switches between its two sections by position.
        view = LayoutInflater.from(context).inflate(R.layout.item_box_found_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            BoxPlaylist data = getItem(position);
            // The first card shows layoutOne, with a round head image, a name from the title, and
            // a number from the description ("0" when the description is null).
            if (position == 0) {
                holder.layoutOne.setVisibility(View.VISIBLE);
                holder.layoutTwo.setVisibility(View.GONE);
                holder.name.setText(data.getTitle());
                holder.number.setText(data.getDescription() == null ? "0" : data.getDescription());
                String imageUrl = "";
                if (data.getImages() != null) {
                    // With one image the URL comes from index 0, and with two or more from index
                    // 1. With a null or empty list the URL stays "".
                    if (data.getImages().size() == 1) {
                        imageUrl = data.getImages().get(0).getUrl();
                    }
                    if (data.getImages().size() > 1) {
                        imageUrl = data.getImages().get(1).getUrl();
                    }
                }

                Glide.with(context)
                        .load(imageUrl)
                        .centerCrop()
                        .into(holder.head);

                // Clicks on the first card reach onItemClick with -2 as the position.
                holder.itemView.setOnClickListener(view -> {
                    onItemClick(view, holder, data, -2);
                });

            } else if (position == 1) {
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutTwo.setVisibility(View.VISIBLE);
                holder.title.setText(data.getTitle());
                holder.description.setText(data.getDescription());
                // The second card loads its last image only when there are at least two. With one
                // image or none, nothing is loaded into holder.image.
                if (data.getImages() != null && data.getImages().size() > 1) {
                    Glide.with(context)
                            .load(data.getImages().get(data.getImages().size() - 1).getUrl())
                            .placeholder(R.drawable.kkbox_placeholder)
                            .centerCrop()
                            .into(holder.image);
                }
            } else {
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutTwo.setVisibility(View.VISIBLE);
                holder.title.setText(data.getTitle());
                // From the third card on, the description shows the owner's name.
                holder.description.setText(data.getOwner().getName());
                Glide.with(context)
                        .load(data.getImages().get(data.getImages().size() - 1).getUrl())
                        .placeholder(R.drawable.kkbox_placeholder)
                        .centerCrop()
                        .into(holder.image);
            }
            // Lets the RoundedImageView apply its rounding to the background set below.
            holder.bg.mutateBackground(true);
            // The default color cycles by position, e.g. position 7 gives 7 % 6 = 1, which is
            // box_card_color2.
            int randomColor = ContextCompat.getColor(context, bgColors[position % bgColors.length]);
            // Playlists with the listed ids get a fixed color from bgColors whatever their
            // position; ids outside the list keep the cycled color.
            if (!TextUtils.isEmpty(data.getId())) {
                // fixed colors for known playlist ids
                switch (data.getId()) {
                    case "4me4IjvOeA8t1Lg6it":
                    case "StZB78onjmVlBosdLN":
                        randomColor = ContextCompat.getColor(context, bgColors[2]);
                        break;
                    case "-lMASaW8I1RZ8OploM":
                    case "-OlOUQH1t5edzFqDSaO":
                        randomColor = ContextCompat.getColor(context, bgColors[3]);
                        break;
                    case "OtPxiseLPHGavzoHso":
                    case "T_fVuRtI0IEq_tp3eD":
                        randomColor = ContextCompat.getColor(context, bgColors[5]);
                        break;
                    case "4ph7LaRYFJSOPKvssw":
                    case "4mJm-tvueA8t2vFS_2":
                        randomColor = ContextCompat.getColor(context, bgColors[4]);
                        break;
                }
            }
            holder.bg.setBackground(new ColorDrawable(randomColor));
            // The first card never shows a playing marker or play icon.
            if (position > 0) {
                AnimationDrawable mAnim = (AnimationDrawable) holder.ivPlaying.getDrawable();
                if (position == selectPosition) {
                    holder.ivPlaying.setVisibility(View.VISIBLE);
                    holder.play.setVisibility(View.GONE);
                    // The animation runs only while the state is playing or preparing; otherwise
                    // it is stopped on its current frame.
                    if (selectPlayState.isPlayingOrPreparing()) {
                        mAnim.start();
                    } else {
                        mAnim.stop();
                    }
                } else {
                    holder.ivPlaying.setVisibility(View.GONE);
                    holder.play.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            // A failure during binding is printed, and the card keeps whatever it had been given
            // up to that point.
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemFocusChange(View view, ViewHolder holder, BoxPlaylist data, int position, boolean hasFocus) {
        super.onItemFocusChange(view, holder, data, position, hasFocus);
        // Focused cards scale up to 1.06 and return to 1 when focus leaves.
        AnimationUtil.showItemViewAnimation(view, 1f, hasFocus ? 1.06f : 1f, hasFocus);
    }

    @Override
    protected boolean onItemKey(View view, ViewHolder holder, BoxPlaylist data, int position, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled here, so the key release always goes to the base handler.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    // The menu key on the first card falls through to the base handler. On any
                    // other card it is consumed, and it opens the detail screen only when that
                    // card is the one playing.
                    if (position != 0) {
                        if (position == selectPosition) {
                            PlaylistImageUtil.startDetailActivity2();
                        } else {
                            onItemClick(view, holder, data, -3);
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onItemKey(view, holder, data, position, keyCode, event);
    }


    /**
     * The two sections (layoutOne and layoutTwo) share one holder, and the bind step shows one
     * section and hides the other.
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

        public ViewHolder(@NonNull View itemView) {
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
        }
    }
}
