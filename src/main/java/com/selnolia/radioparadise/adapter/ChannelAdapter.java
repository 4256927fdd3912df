/*
 * Binds a list of ChannelBean items to RecyclerView cards, tinting each card with one of four
 * colors picked by position and loading its image with Glide without memory or disk caching. The
 * adapter keeps the last MusicState and playing Music given to setMusicState. When they change, it
 * finds the row whose chan matches the music's channel, stores it in checkPos and rebinds that row
 * and the one checked before it. On rebind the checked row shows the track's title, artist and
 * album art, plus the look from setIdle, setLoad, setPause or setPlay, each of which records a
 * status code in the holder. A tap on a card reads that code to decide what to report through
 * OnPlayListener.
 */
package com.selnolia.radioparadise.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.AnimationUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.bean.ChannelBean;
import com.selnolia.radioparadise.utils.BitmapUtil;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import java.util.ArrayList;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ChannelAdapter extends BaseRecyclerAdapter<ChannelBean, ChannelAdapter.ViewHolder> {

    private final Context context;

    /**
     * Index of the row that matches the playing channel, or -1 until findPlayChannel first finds a
     * match; clear() does not reset it.
     */
    private int checkPos = -1;

    /**
     * Public and also set through setOnPlayListener; every use checks it for null first.
     */
    public OnPlayListener mListener;

    /**
     * Last state accepted by setMusicState; onBindViewHolder maps its code to the checked row's
     * look.
     */
    private MusicState mState;

    private Music mMusic;

    /**
     * Starts from the "user_id" preference, or "" when it is missing, and can be replaced through
     * setUid.
     */
    private String uid;

    public ChannelAdapter(Context context) {
        this.context = context;
        uid = SharePreferencesUtil.getString(context, "user_id", "");
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCheckPos() {
        return checkPos;
    }

    /**
     * Linear scan where the first match wins; TextUtils.equals also treats two nulls as equal. For
     * example, with checkPos 2 and a match at row 5, rows 2 and 5 are both rebound. The matched
     * row is rebound even when it is already checked, so a new state for the same channel still
     * redraws it. With no match nothing changes, and checkPos keeps its old value.
     */
    public void findPlayChannel(String channel) {
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).getChan(), channel)) {
                if (i != checkPos) {
                    int old = checkPos;
                    checkPos = i;
                    if (old != -1) {
                        notifyItemChanged(old);
                    }
                }
                notifyItemChanged(checkPos);
                return;
            }
        }
    }

    public void clear() {
        setList(new ArrayList<>());
    }

    public void setMusicState(MusicState state) {
        if (state == null) {
            return;
        }
        try {
            Music playingMusic = state.getPlayingMusic();
            // Ignores a repeat of the same numeric state for the same music id. If either music is
            // null the check fails, and the new state is taken.
            if (mState != null && state.getState() == mState.getState()
                    && mMusic != null
                    && playingMusic != null
                    && playingMusic.getId() == mMusic.getId()) {
                return;
            }
            mState = state;
            mMusic = playingMusic;
            if (playingMusic != null) {
                // The channel number is turned into a String so it can be compared with each
                // bean's chan.
                findPlayChannel(String.valueOf(playingMusic.getRpChannel()));
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, which can leave mState and mMusic set while
            // checkPos still points at the old row.
            e.printStackTrace();
        }
    }

    /**
     * Converts the loaded artwork to a bitmap and lets BitmapUtil pick colors from it through a
     * callback. The callback then repaints the card background and its 8dp gradient from the
     * picked colors, replacing the position-based tint.
     */
    private void setColorForDrawable(Drawable resource, ViewHolder holder) {
        if (resource != null && holder != null) {
            Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
            if (bitmap != null) {
                BitmapUtil.getColorFromImage(bitmap, new BitmapUtil.ColorExtractionListener() {
                    @Override
                    public void onColorExtracted(int color, int color50, int color30) {
                        holder.image.setImageDrawable(new ColorDrawable(color));
                        int[] ints2 = {color, color50};
                        holder.image2.setImageDrawable(BitmapUtil.getGradientDrawable(ints2, DensityUtil.dp2px(context, 8)));
                    }
                });
            }
        }
    }

    /**
     * Switches the checked row from the centred channel name to a left-aligned track title with
     * the artist and equalizer views shown. tvTitle keeps the bean title set during bind.
     */
    private void setLayout(String title, String artist, String image, ViewHolder holder) {
        holder.text.setText(title);
        holder.tvArtist.setText(artist);
        holder.tvArtist.setVisibility(View.VISIBLE);
        holder.tvTitle.setVisibility(View.VISIBLE);
        holder.ivAnimation.setVisibility(View.VISIBLE);
        holder.text.setGravity(Gravity.LEFT);
        // Only this load has a listener, so only the checked row takes its colors from the
        // artwork. Returning false from both callbacks lets Glide still put the result or the
        // placeholder into image3.
        Glide.with(context)
                .load(image)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        setColorForDrawable(resource, holder);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .placeholder(R.drawable.rp_placeholder)
                .into(holder.image3);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ChannelBean bean = getItem(position);
        // Every view is reset to the plain channel look because holders are recycled. Without
        // this, a holder reused from the checked row would keep its track text, animations and
        // status code.
        holder.text.setText(bean.getTitle());
        holder.text.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        holder.text.setSelected(true);
        holder.text.setGravity(Gravity.CENTER);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTitle.setVisibility(View.GONE);
        holder.tvArtist.setVisibility(View.GONE);
        holder.pbLoad.setVisibility(View.GONE);
        holder.ivAnimation.setVisibility(View.GONE);
        holder.ivWaterAnimation.setVisibility(View.GONE);
        holder.ivPlay.setImageDrawable(context.getDrawable(R.drawable.rp_play));
        holder.ivPlay.setVisibility(View.VISIBLE);
        // Code 0 makes a tap start this row's channel.
        holder.isPlay = 0;
        // Picks one of four colors by position; for example, row 6 gives 6 % 4 = 2, which is
        // channel_3.
        int i = position % 4;
        int color = 0;
        if (i == 0) {
            color = context.getResources().getColor(R.color.channel_1);
        } else if (i == 1) {
            color = context.getResources().getColor(R.color.channel_2);
        } else if (i == 2) {
            color = context.getResources().getColor(R.color.channel_3);
        } else if (i == 3) {
            color = context.getResources().getColor(R.color.channel_4);
        }
        // The base color is paired with a second color from BitmapUtil.get50Color to build the
        // rounded 8dp gradient in image2.
        int color50 = BitmapUtil.get50Color(color);
        holder.image.setImageDrawable(new ColorDrawable(color));
        int[] ints = {color, color50};
        holder.image2.setImageDrawable(BitmapUtil.getGradientDrawable(ints, DensityUtil.dp2px(context, 8)));
        Glide.with(context)
                .load(bean.getImage())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.rp_placeholder)
                .into(holder.image3);

        // Maps the holder's code to a callback: 0 plays this row's chan, 3 sends onPlay(false,
        // ""), and 4 sends onPlay(true, ""). Code 1 (loading) sends nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (holder.isPlay == 0) {
                        mListener.onPlay(true, getItem(position).getChan());
                    } else if (holder.isPlay == 3) {
                        mListener.onPlay(false, "");
                    } else if (holder.isPlay == 4) {
                        mListener.onPlay(true, "");
                    }
                }
            }
        });
        // Only the checked row gets track data and a state look; state codes other than 0, 1, 3
        // and 4 leave it in the default look.
        if (checkPos == position) {
            // When no music is known, the row keeps its channel title but still gets the state
            // look below.
            if (mMusic != null) {
                setLayout(mMusic.getTitle(), mMusic.getArtist(), mMusic.getAlbumArt(), holder);
            }
            if (mState != null) {
                // Each setter returns early when isPlay already holds its code. Because bind has
                // just reset isPlay to 0, the chosen look is always applied in full here.
                if (mState.getState() == 0) {
                    setIdle(holder);
                } else if (mState.getState() == 1) {
                    setLoad(holder);
                } else if (mState.getState() == 4) {
                    setPause(holder);
                } else if (mState.getState() == 3) {
                    setPlay(holder);
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(View v, ViewHolder viewHolder, boolean hasFocus) {
        super.onItemFocusChange(v, viewHolder, hasFocus);
        AnimationUtil.showNormal2Animation(viewHolder.itemView, hasFocus);
        viewHolder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * Forwards enable and chan to the listener when one is set.
     */
    private void getChannelPlay(ViewHolder holder, String chan, boolean enable) {
        if (mListener != null) {
            mListener.onPlay(enable, chan);
        }
    }

    /**
     * Shows the pause icon, starts both frame animations and reveals the water animation. It does
     * nothing when the row already holds code 3.
     */
    public void setPlay(ViewHolder holder) {
        if (holder != null) {
            if (holder.isPlay == 3) {
                return;
            }
            holder.pbLoad.setVisibility(View.GONE);
            holder.ivPlay.setImageDrawable(context.getDrawable(R.drawable.rp_pause));
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.isPlay = 3;
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivAnimation.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
            animationDrawable = (AnimationDrawable) holder.ivWaterAnimation.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
            holder.ivWaterAnimation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * clearAnimation cancels any view animation, and stop() halts the frame animations, so the row
     * freezes on the play icon with code 4.
     */
    public void setPause(ViewHolder holder) {
        if (holder != null) {
            if (holder.isPlay == 4) {
                return;
            }
            holder.pbLoad.setVisibility(View.GONE);
            holder.ivPlay.setImageDrawable(context.getDrawable(R.drawable.rp_play));
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.isPlay = 4;
            holder.ivAnimation.clearAnimation();
            holder.ivWaterAnimation.clearAnimation();
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivAnimation.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            animationDrawable = (AnimationDrawable) holder.ivWaterAnimation.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            holder.ivWaterAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the play icon for the progress bar and hides the water animation; the equalizer
     * drawable is left as it is.
     */
    public void setLoad(ViewHolder holder) {
        if (holder != null) {
            if (holder.isPlay == 1) {
                return;
            }
            holder.pbLoad.setVisibility(View.VISIBLE);
            holder.ivPlay.setVisibility(View.GONE);
            holder.isPlay = 1;
            holder.ivWaterAnimation.clearAnimation();
            holder.ivWaterAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other setters it has no early return. It shows the progress bar and stores code
     * 3, so a tap then sends onPlay(false, "") and a later setPlay returns at once.
     */
    public void setIdle(ViewHolder holder) {
        if (holder != null) {
            holder.isPlay = 3;
            holder.ivPlay.setImageDrawable(context.getDrawable(R.drawable.rp_play));
            holder.ivPlay.setVisibility(View.GONE);
            holder.pbLoad.setVisibility(View.VISIBLE);
            holder.ivWaterAnimation.clearAnimation();
            holder.ivWaterAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the activity class by name at run time and starts it with SHOW_DETAIL set to true.
     * If the class cannot be found, the stack trace is printed and nothing opens.
     */
    public void goDetails() {
        try {
            Class<?> clazz = Class.forName("com.selnolia.control.phone.module.music.activity.MusicActivity");
            Intent intent = new Intent(context, clazz);
            intent.putExtra("SHOW_DETAIL", true);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }

    /**
     * Caches the card's child views once per inflated layout, and carries the status code that the
     * setters and the click listener share.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private RoundedImageView image3;
        private ImageView image2;
        private TextView text;
        private TextView tvTitle;
        private TextView tvArtist;
        private ImageView ivAnimation;
        private ImageView ivWaterAnimation;
        private ImageView ivPlay;
        private ProgressBar pbLoad;
        private String songId = "";
        // 0 = not playing, 1 = loading, 3 = playing, 4 = paused
        private int isPlay = 0;
        private View focus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image3 = itemView.findViewById(R.id.image_3);
            image2 = itemView.findViewById(R.id.image_2);
            text = itemView.findViewById(R.id.text);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvArtist = itemView.findViewById(R.id.tv_artist);
            ivAnimation = itemView.findViewById(R.id.iv_animation);
            ivWaterAnimation = itemView.findViewById(R.id.iv_water_animation);
            pbLoad = itemView.findViewById(R.id.pb_load);
            focus = itemView.findViewById(R.id.focus);
        }
    }

    /**
     * chan is the row's channel only when a fresh play starts; pause and resume taps pass an empty
     * string.
     */
    public interface OnPlayListener {
        void onPlay(boolean play, String chan);
    }

}
