/*
 * Binds playlists to RecyclerView rows for the TV app and picks the row layout from type when each
 * holder is created. Cover art comes from each playlist's last image through Glide. When the row
 * has both play background views, the art goes through a custom target that can also tint the
 * background and play button from the image's color. setCurrentPlayItem and getPlayingPosition
 * track the playing row in selectPosition and selectRadioId, and they refresh the old and new rows
 * so the bind step can show the playing marker. Clicks open KKBoxPlayListActivity only when
 * needPlay is off and layoutId is 0.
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
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import java.util.List;

public class BoxChartAdapter extends BaseRecyclerAdapter<BoxPlaylist, BoxChartAdapter.ViewHolder> {
    /**
     * Used for inflating layouts, Glide requests, reading resources and starting the playlist
     * activity.
     */
    private Context mContext;
    /**
     * Only compared with 0 in onItemClick; any other value stops item clicks from opening the
     * playlist screen.
     */
    private int layoutId =0;
    /**
     * Chooses the inflated layout, turns off the focus scale for 40, and is sent as parentType; 32
     * also maps the "type" extra to 6 instead of 2.
     */
    private int type;
    private String selectRadioId = "";
    /**
     * -1 means no row is marked as playing; selectRadioId is "" in that case.
     */
    private int selectPosition = -1;
    private MusicState selectPlayState;
    /**
     * When true, the bind step wires the play button and shows the playing marker, and item clicks
     * no longer open the playlist screen.
     */
    private boolean needPlay = false;
    /**
     * Read at bind time, so rows bound before a change keep their old background until they are
     * bound again.
     */
    private boolean needBackground = false;
    public BoxChartAdapter(Context context) {
        this.mContext = context;
    }

    public void setNeedBackground(boolean need) {
        this.needBackground = need;
    }

    /**
     * Gets select position.
     *
     * @return the select position
     */
    public int getSelectPosition() {
        // -1 when no item in the list matches the id last passed to setCurrentPlayItem.
        return selectPosition;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Scans in order and takes the first playlist whose id matches; TextUtils.equals lets a null
     * id match a playlist with a null id.
     */
    public void removeByPlaylistId(String id) {
        int index = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(id, getItem(i).getId())) {
                index = i;
                break;
            }
        }

        removeItem(index);
    }

    public void setLayoutId(int layoutId){
        this.layoutId=layoutId;
    }


    /**
     * Sets play state.
     *
     * @param state the state
     */
    public void setPlayState(MusicState state) {
        // Only the marked row is rebound, because it is the only row with a playing marker.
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
        // Passing the id already marked does nothing. selectRadioId holds the id only while it is
        // found, so an unknown id clears the old mark, and a later call with that same id searches
        // again.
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
        // Linear scan that returns the first matching index, or -1 when nothing matches or the
        // list is empty.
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
        // viewType is ignored, so type must be set before holders are created; holders already
        // made keep their layout after setType.
        if(type==14||type==32||type==31){
           view = LayoutInflater.from(mContext).inflate(R.layout.item_box_playlist, parent, false);
        }else if(type==40){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_box_playlist_dailog, parent, false);
        }else if(type==22) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_box_search_playlist, parent, false);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_box_playlist1, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Lets the base adapter do its own binding before this row's content is filled in.
        super.onBindViewHolder(holder, position, payloads);
        try {
            BoxPlaylist data = getItem(position);
            // A playlist with this sentinel id is drawn as the create-playlist entry, with a fixed
            // icon and label and no artwork load.
            if(data.getId().equals("createPlaylist")) {//创建歌单
                holder.image.setImageResource(R.drawable.create_playlist_dialog);
                holder.text.setText(mContext.getResources().getText(R.string.box_create_playlist));
            }else {
                String imageUrl = "";
                // findViewById gives null when the inflated layout has no such view, so optional
                // views are checked before use.
                if (holder.bgImage != null) {
                    holder.bgImage.setVisibility(needBackground ? View.VISIBLE : View.GONE);
                }
                // Uses the last image; for example, with three images the URL comes from index 2.
                // With no images the empty URL makes Glide fall back to the error drawable.
                if (data.getImages().size() > 0) {
                    imageUrl = data.getImages().get(data.getImages().size() - 1).getUrl();
                }
                // Layouts without both play background views get a plain load straight into the
                // image view.
                if (holder.bgPlay == null || holder.bgPlay2 == null) {
                    Glide.with(mContext)
                            .load(imageUrl)
                            .placeholder(R.drawable.kkbox_placeholder)
                            .error(R.drawable.kkbox_placeholder)
                            .into(holder.image);
                } else {
                    // Loads when the row is bound to another playlist, so a rebind of the same one
                    // (a play state change) keeps its artwork and colors. The tag marks the
                    // playlist this row now shows, so a load that finishes after the row is
                    // rebound is dropped.
                    if (holder.image.getTag(R.id.image) != data) {
                        holder.image.setTag(R.id.image, data);
                        holder.image.setImageResource(R.drawable.kkbox_placeholder);
                        Glide.with(mContext)
                                .load(imageUrl)
                                .placeholder(R.drawable.kkbox_placeholder)
                                .error(R.drawable.kkbox_placeholder)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (holder.image.getTag(R.id.image) != data) {
                                            return;
                                        }
                                        // Converted to a bitmap so that
                                        // ImageUtil.getColorFromImage can pick a color from it.
                                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                                        if (needBackground) {
                                            ImageUtil.getColorFromImage(bitmap, (color, brightness) -> {
                                                if (holder.image.getTag(R.id.image) != data) {
                                                    return;
                                                }
                                                // Masks off alpha and formats RGB, e.g. 0xFF3366CC
                                                // gives "#3366CC". The replacements then build
                                                // "#003366CC" (alpha 0), "#AB3366CC" (alpha 171) and
                                                // "#573366CC" (alpha 87).
                                                String value = String.format("#%06X", (color & 0xFFFFFF));
                                                String oldColor = value.replace("#", "#00");//透明
                                                String oldColor1 = value.replace("#", "#AB");
                                                String oldColor2 = value.replace("#", "#57");
                                                // Five stops run from opaque to fully transparent;
                                                // BOTTOM_TOP starts the gradient at the bottom, so
                                                // the color fades out toward the top.
                                                int[] newColor = new int[]{color, color, Color.parseColor(oldColor1), Color.parseColor(oldColor2), Color.parseColor(oldColor)};

                                                // The artwork is shown only after the color is
                                                // picked, so the image and its tint appear together.
                                                holder.image.setImageDrawable(resource);
                                                if (holder.bgImage != null) {
                                                    // getGradientDrawable2 is declared to return Drawable; it makes a GradientDrawable.
                                                    GradientDrawable gradientDrawable = (GradientDrawable) ImageUtil.getGradientDrawable2(newColor, GradientDrawable.Orientation.BOTTOM_TOP);
                                                    holder.bgImage.setImageDrawable(gradientDrawable);
                                                }
                                                // Tints the play background with the picked color,
                                                // with white shown until the load completes.
                                                Glide.with(mContext)
                                                        .load(new ColorDrawable(color))
                                                        .placeholder(new ColorDrawable(Color.WHITE))
                                                        .into(holder.bgPlay);
                                                Glide.with(mContext).load(new ColorDrawable(mContext.getResources().getColor(R.color.white30))).into(holder.bgPlay2);
                                            });
                                        } else {
                                            holder.image.setImageDrawable(resource);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                }

                // The title is set on every bind, including rebinds that skip the image load.
                holder.text.setText(data.getTitle());

                if (needPlay) {
                // The play button passes -1 as the position to onItemClick. With needPlay on,
                // onItemClick skips the activity start and only does what the base class does.
                holder.buttonPlay.setOnClickListener(view -> {
                    onItemClick(view, holder, data, -1);
                });
                AnimationDrawable mAnim = (AnimationDrawable) holder.ivPlaying.getDrawable();

                // INVISIBLE keeps the play button's space, so the row does not shift when the
                // marker appears.
                if (position == selectPosition) {
                    holder.ivPlaying.setVisibility(View.VISIBLE);
                    holder.btPlay.setVisibility(View.INVISIBLE);
                } else {
                    holder.ivPlaying.setVisibility(View.GONE);
                    holder.btPlay.setVisibility(View.VISIBLE);
                }
            }
            }

        }catch (Exception e) {
            // Any exception during binding is printed, and the row keeps whatever it had been
            // given up to that point.
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick(View view, ViewHolder viewHolder, BoxPlaylist data, int position) {
        super.onItemClick(view, viewHolder, data, position);
        // Both conditions must hold: needPlay off and layoutId 0. The detail image uses the first
        // image, while the row shows the last.
        if(!needPlay&&layoutId==0)
        mContext.startActivity(new Intent(mContext, KKBoxPlayListActivity.class).putExtra("type",type == 32?6:2).putExtra("id", data.getId()).putExtra("title", data.getTitle()).putExtra("parentType", type)
                        .putExtra("imageUrl", data.getImages().isEmpty() ? "" : data.getImages().get(0).getUrl()));
    }

    @Override
    protected void onItemFocusChange(View view, ViewHolder holder, BoxPlaylist data, int position, boolean hasFocus) {
        super.onItemFocusChange(view, holder, data, position, hasFocus);
        // Rows of type 40 use the dialog layout and are not scaled on focus.
        if(type!=40){
            AnimationUtil.showItemViewAnimation(view, 1f, hasFocus ? 1.06f : 1f, hasFocus);
        }

        // The title's selected state follows focus.
        holder.text.setSelected(hasFocus);
    }


    /**
     * Sets need play.
     *
     * @param needPlay the need play
     */
    public  void setNeedPlay(boolean needPlay){
      // Takes effect as rows are bound next; rows already shown are not refreshed here.
      this.needPlay = needPlay;
    }

    /**
     * Gets need play.
     *
     * @return the need play
     */
    public boolean getNeedPlay() {
        return  needPlay;
    }



    /**
     * Holds the row's views. Each one is null when the inflated layout lacks its id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;
        private ImageView bgImage;
        private ImageView bgPlay;
        private ImageView bgPlay2;
        private ImageView btPlay;
        private ImageView ivPlaying;
        private ImageView buttonPlay;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            bgImage = itemView.findViewById(R.id.iv_bg);
            bgPlay = itemView.findViewById(R.id.play_bg);
            bgPlay2 = itemView.findViewById(R.id.play_bg2);
            btPlay = itemView.findViewById(R.id.iv_play);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
            buttonPlay = itemView.findViewById(R.id.button_play);
        }
    }
}
