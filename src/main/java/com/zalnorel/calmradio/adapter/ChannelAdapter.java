/*
 * Binds ChannelVo items to grid cells that show a cover, a name and a playing indicator, and
 * passes clicks and focus changes to the adapter's listeners with the list and the layout
 * position. A full bind loads the cover and title and then applies the play state. A payload bind
 * only reapplies the play state, so callers can change the indicator without reloading the image.
 * The indicator has three states derived from two flags: hidden, static icon, or running
 * animation.
 */
package com.zalnorel.calmradio.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.adapter.vo.ChannelVo;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.valbedex.androidx.adapter.AbstractViewHolder;

import java.util.List;

/**
 * The holder type is the generic AbstractViewHolder of ChannelVo rather than ChannelVH, so a
 * subclass can return a ChannelVH built from another layout.
 */
public class ChannelAdapter extends AbstractAdapter<ChannelVo, AbstractViewHolder<ChannelVo>> {

    @NonNull
    @Override
    public AbstractViewHolder<ChannelVo> onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.calmradio_item_grid, parent, false);
        return new ChannelVH(inflate);
    }

    /**
     * An inner, non-static class, so it can reach the enclosing adapter's list and listeners.
     */
    class ChannelVH extends AbstractViewHolder<ChannelVo> implements View.OnClickListener, View.OnFocusChangeListener {
        private final ImageView mCoverIV;
        private final TextView mTitleTV;
        private final View mAnimLayout;
        private final View mAnimView;

        public ChannelVH(@NonNull View itemView) {
            super(itemView);
            mCoverIV = itemView.findViewById(R.id.iv_cover);
            mTitleTV = itemView.findViewById(R.id.tv_name);
            mAnimLayout = itemView.findViewById(R.id.layout_playingAnim);
            mAnimView = itemView.findViewById(R.id.view_playingAnim);
            itemView.setOnClickListener(this);
            // Registering for focus changes lets a TV-style screen react to the highlighted cell,
            // not only to clicks.
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(ChannelVo item) {
            Glide.with(mCoverIV).load(item.getCoverUrl()).placeholder(R.drawable.calm_placeholder).error(R.drawable.calm_placeholder).into(mCoverIV);
            mTitleTV.setText(item.getTitle());
            refreshPlayState(item);
        }

        @Override
        public void onBindViewHolder(ChannelVo item, List<Object> payloads) {
            refreshPlayState(item);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Reports gaining and losing focus alike; the hasFocus flag tells the listener which
            // one happened.
            if (mOnItemFocusChangeListener != null) {
                mOnItemFocusChangeListener.onFocusChange(v, mList, getLayoutPosition(), hasFocus);
            }
        }

        /**
         * If isShowPlayState is false, the layout and icon are hidden. If it is true and
         * isPlayAnim is true, the frame animation resource becomes the background and is started.
         * If it is true and isPlayAnim is false, the static icon is shown. The cast requires
         * calmradio_playing_music to inflate to an AnimationDrawable.
         */
        private void refreshPlayState(ChannelVo channelVo) {
            if (channelVo.isShowPlayState()) {
                mAnimLayout.setVisibility(View.VISIBLE);
                if (channelVo.isPlayAnim()) {
                    mAnimView.setBackgroundResource(R.drawable.calmradio_playing_music);
                    AnimationDrawable drawable = (AnimationDrawable) mAnimView.getBackground();
                    drawable.start();
                    mAnimView.setVisibility(View.VISIBLE);
                } else {
                    // clearAnimation acts only on a View animation. The running frame animation
                    // goes away because the background is replaced with the static icon two lines
                    // below.
                    mAnimView.clearAnimation();
                    mAnimView.setVisibility(View.VISIBLE);
                    mAnimView.setBackgroundResource(R.drawable.calmradio_audio_play1);
                }
            } else {
                mAnimLayout.setVisibility(View.GONE);
                mAnimView.setVisibility(View.GONE);
                mAnimView.clearAnimation();
            }
        }
    }
}
