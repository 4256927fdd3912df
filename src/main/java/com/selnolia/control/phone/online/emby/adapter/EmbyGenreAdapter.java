/*
 * Binds genre items to tiles whose title and subtitle both show the genre name, with a background
 * taken in turn from eight drawables by position. A click opens the genre: JellyStyleActivity or
 * JellyStyleFragment when EmbyApi.isJellyfit() is true, EmbyAlbumActivity or EmbyAlbumFragment
 * otherwise. Every path passes the tile's background index, position % 8, either as the
 * "imagePosition" extra or as the last newInstance argument.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;
import com.selnolia.control.phone.online.emby.activity.EmbyAlbumActivity;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.fragment.EmbyAlbumFragment;
import com.selnolia.control.phone.online.emby.fragment.JellyStyleFragment;
import com.selnolia.control.phone.online.emby.jellyfit.JellyStyleActivity;

/**
 * Description: Emby风格Adapter
 */
public class EmbyGenreAdapter extends BaseOnlineMusicAdapter<EmbyMusicBean.Data.Item, EmbyGenreAdapter.ViewHolder> {

    private Context context;
    private EmbyMusicAdapter.OnPadClickListener padClickListener;

    /**
     * Background drawables in display order. The array's length, eight entries, sets the cycle
     * used both for tile backgrounds and for the index sent on click.
     */
    private int[] bgs = {
            R.drawable.genres_bg_1,
            R.drawable.genres_bg_2,
            R.drawable.genres_bg_3,
            R.drawable.genres_bg_4,
            R.drawable.genres_bg_5,
            R.drawable.genres_bg_6,
            R.drawable.genres_bg_7,
            R.drawable.genres_bg_8,
    };

    public EmbyGenreAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emby_genre, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final EmbyMusicBean.Data.Item item = getItem(position);
        holder.title.setText(item.getName());
        holder.subTitle.setText(item.getName());
        // Cycles through bgs: position 10 gives 10 % 8 = 2, which is the third drawable,
        // genres_bg_3, and position 8 wraps back to genres_bg_1.
        int index = position % bgs.length;
        holder.itemView.setBackgroundResource(bgs[index]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In the Jellyfit branch, a true getOrientation() starts the activity and a false
                // one builds a fragment; that fragment is dropped, and nothing opens, when
                // padClickListener is null.
                if (EmbyApi.isJellyfit()) {
                    if (OrientationUtil.getOrientation()) {
                        Intent intent = new Intent(context, JellyStyleActivity.class);
                        intent.putExtra("albumId", item.getId());
                        intent.putExtra("type", item.getType());
                        intent.putExtra("title", item.getName());
                        // Computed the same way as index in onBindViewHolder, so it always matches
                        // the background slot of the clicked tile.
                        intent.putExtra("imagePosition", position % bgs.length);
                        context.startActivity(intent);

                    } else {
                        JellyStyleFragment fragment = JellyStyleFragment.newInstance(item.getId(), item.getName(), item.getType(), position % bgs.length);
                        if (padClickListener != null) {
                            padClickListener.toFragment(fragment);
                        }

                    }

                } else {
                    // Outside Jellyfit, a missing listener falls back to starting the activity
                    // even when getOrientation() is false, unlike the Jellyfit branch above.
                    if (!OrientationUtil.getOrientation() && padClickListener != null) {
                        EmbyAlbumFragment fragment = EmbyAlbumFragment.newInstance(item.getId(), "", item.getType(), "", item.getName(), position % bgs.length);
                        padClickListener.toFragment(fragment);
                    } else {
                        Intent intent = new Intent(context, EmbyAlbumActivity.class);
                        intent.putExtra("albumId", item.getId());
                        intent.putExtra("type", item.getType());
                        intent.putExtra("title", item.getName());
                        intent.putExtra("imagePosition", position % bgs.length);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    public void setPadClickListener(EmbyMusicAdapter.OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView bg;
        private TextView title;
        private TextView subTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
        }
    }

}
