/*
 * Shows a favourites list that mixes section titles and channel cells in one RecyclerView. Each
 * item's getViewType picks its holder: type 3 gets a title row, and any other type gets a channel
 * cell that behaves like ChannelAdapter's. The holders cast each CalmRadioItemVo to TitleVo or
 * ChannelVo. Every type-3 item must therefore be a TitleVo and every other item a ChannelVo, or
 * binding throws ClassCastException. Click and focus callbacks receive the whole mixed list.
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
import com.zalnorel.calmradio.adapter.vo.CalmRadioItemVo;
import com.zalnorel.calmradio.adapter.vo.ChannelVo;
import com.zalnorel.calmradio.adapter.vo.TitleVo;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.valbedex.androidx.adapter.AbstractViewHolder;

import java.util.List;

public class FavoritesAdapter extends AbstractAdapter<CalmRadioItemVo, AbstractViewHolder<CalmRadioItemVo>> {

    @Override
    public int getItemViewType(int position) {
        // Asks the item for its type, so the position must be valid for mList.
        return mList.get(position).getViewType();
    }

    @NonNull
    @Override
    public AbstractViewHolder<CalmRadioItemVo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 3 is a section title, everything else a channel
        if (viewType == 3) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.calmradio_item_title, parent, false);
            return new TitleVH(inflate);
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.calmradio_item_grid, parent, false);
        return new ChannelVH(inflate);
    }

    /**
     * Title rows register no click or focus listener, so the adapter's listeners never fire for
     * them.
     */
    class TitleVH extends AbstractViewHolder<CalmRadioItemVo> {

        private final TextView mTitleTextView;

        public TitleVH(@NonNull View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onBindViewHolder(CalmRadioItemVo item) {
            // Casting is safe only while type-3 items are TitleVo instances.
            TitleVo vo = (TitleVo) item;
            mTitleTextView.setText(vo.getTitle());
        }

        /**
         * Titles do not change on partial updates, so the payload bind does nothing.
         */
        @Override
        public void onBindViewHolder(CalmRadioItemVo item, List<Object> payloads) {
        }
    }

    class ChannelVH extends AbstractViewHolder<CalmRadioItemVo> implements View.OnClickListener, View.OnFocusChangeListener {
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
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(CalmRadioItemVo item) {
            // Any item whose type is not 3 reaches this cast, so it must be a ChannelVo.
            ChannelVo channelVo = (ChannelVo) item;
            Glide.with(mCoverIV).load(channelVo.getCoverUrl()).placeholder(R.drawable.calm_placeholder).error(R.drawable.calm_placeholder).into(mCoverIV);
            mTitleTV.setText(channelVo.getTitle());
            refreshPlayState(channelVo);
        }

        @Override
        public void onBindViewHolder(CalmRadioItemVo item, List<Object> payloads) {
            // A partial update refreshes only the play indicator, for example after the playing
            // channel changes.
            refreshPlayState((ChannelVo) item);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position counts title rows too, so listeners that index mList get the
                // clicked item itself, not a channel-only index.
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mOnItemFocusChangeListener != null) {
                // Same indexing as clicks: the position refers to the mixed list of titles and
                // channels.
                mOnItemFocusChangeListener.onFocusChange(v, mList, getLayoutPosition(), hasFocus);
            }
        }

        /**
         * Same three indicator states as in ChannelAdapter: hidden when isShowPlayState is false,
         * animated when isPlayAnim is also true, and otherwise the static icon.
         */
        private void refreshPlayState(ChannelVo channelVo){
            if (channelVo.isShowPlayState()){
                mAnimLayout.setVisibility(View.VISIBLE);
                if (channelVo.isPlayAnim()){
                    mAnimView.setBackgroundResource(R.drawable.calmradio_playing_music);
                    AnimationDrawable drawable = (AnimationDrawable) mAnimView.getBackground();
                    drawable.start();
                    mAnimView.setVisibility(View.VISIBLE);
                }else {
                    mAnimView.clearAnimation();
                    mAnimView.setVisibility(View.VISIBLE);
                    mAnimView.setBackgroundResource(R.drawable.calmradio_audio_play1);
                }
            }else {
                mAnimLayout.setVisibility(View.GONE);
                mAnimView.setVisibility(View.GONE);
                mAnimView.clearAnimation();
            }
        }
    }
}
