/*
 * Supplies song pages to a banner carousel from the youth banner library. Each page shows the song
 * title and an image loaded from the song id. Taps on the image are reported through an optional
 * OnBannerImageClickListener, together with the position given to onBindView. The click lambda
 * reads the listener field when the tap happens, so the listener can be set or replaced after
 * pages are bound.
 */
package com.selnolia.navidrome_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.youth.banner.adapter.BannerAdapter;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.bean.RandomSongBean;

import java.util.List;

public class NavidromeBannerAdapter extends BannerAdapter<RandomSongBean.SongBean, NavidromeBannerAdapter.BannerViewHolder> {
    private Context context;
    private OnBannerImageClickListener onBannerImageClickListener;

    public NavidromeBannerAdapter(Context context, List<RandomSongBean.SongBean> datas) {
        super(datas);
        this.context = context;
    }

    public void setOnBannerImageClickListener(OnBannerImageClickListener listener) {
        onBannerImageClickListener = listener;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.navidrome_item_banner_image, parent, false);
        // Overrides the inflated root's size to match the parent in both directions, whatever the
        // item layout declares, so each banner page fills the carousel.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, RandomSongBean.SongBean data, int position, int size) {
        holder.tv_title.setText(data.getTitle());
        // Installs a new click listener on every bind, so the position it reports is always the
        // one from the latest bind of this holder.
        holder.iv.setOnClickListener(view -> {
            // With no listener set, the tap does nothing.
            if (onBannerImageClickListener != null) onBannerImageClickListener.onBannerItemClick(position);
        });
        // Resolves the song theme attribute to a resource id. That id goes to
        // ImageUtils.loadCoverArt with the song id.
        int carAttr = ThemeManager.getInstance().getResourceId(context, R.attr.navidrome_my_collection_song);
        ImageUtils.loadCoverArt(data.getId(), holder.iv, carAttr);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView iv_mask;
        TextView tv_title;
        public BannerViewHolder(View view) {
            super(view);
            this.iv = view.findViewById(R.id.iv);
            this.iv_mask = view.findViewById(R.id.iv_mask);
            this.tv_title = view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Receives the position of the banner page whose image was tapped.
     */
    public interface OnBannerImageClickListener {
        void onBannerItemClick(int position);
    }
}
