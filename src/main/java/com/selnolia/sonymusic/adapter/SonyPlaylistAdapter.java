/*
 * Shows playlists as an image, a name and a track count. A tap opens the playlist either as an
 * activity or as a fragment handed to a listener. Two fields steer the adapter. layoutRes picks
 * the row layout, and 0 means the default item_sony_playlist. type sets the behaviour: -1 turns
 * row 0 into an add-to-playlist entry and turns off opening on tap. The isAllFavorite constructor
 * also switches the layout and applies theme text colours while binding.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyPlaylistActivity;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.pad.OnFragmentClickListener;
import com.selnolia.sonymusic.pad.SonyPlayListAcFragment;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;

import java.util.ArrayList;
import java.util.List;

public class SonyPlaylistAdapter extends SonyBaseRecyclerAdapter<SonyPlaylistBean, SonyPlaylistAdapter.ViewHolder> {
    private Context mContext;
    /**
     * 0 selects the default row layout; the isAllFavorite constructor or setLayoutRes replace it.
     */
    private int layoutRes = 0;
    /**
     * -1 is the default; any other value lets a tap open a playlist.
     */
    private int type = -1;
    private boolean isAllFavorite = false;
    private OnFragmentClickListener fragmentClickListener;
    public SonyPlaylistAdapter(Context context) {
        this.mContext = context;
    }

    public SonyPlaylistAdapter(Context context, boolean isAllFavorite) {
        this.mContext = context;
        this.isAllFavorite = isAllFavorite;
        layoutRes = R.layout.item_sony_playlist_all_favorite;
    }

    /**
     * Builds a fresh one-element list and passes it to setList instead of appending to the current
     * data.
     */
    public void addItem(SonyPlaylistBean item){
        List<SonyPlaylistBean> list = new ArrayList<>();
        list.add(item);
        setList(list);
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (layoutRes == 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.item_sony_playlist, parent, false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(layoutRes, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            SonyPlaylistBean bean = getItem(position);

            // With type -1 the first row is the add entry. Its pending Glide request is cleared
            // first, so a load started for a recycled holder cannot overwrite the fixed image, and
            // the count is hidden. The name is still read from the bean at position 0.
            if (position == 0 && type == -1) {
                Glide.with(mContext).clear(holder.ivImage);
                holder.ivImage.setImageResource(SonyStyleExtKt.getStyleDrawableResId(mContext, R.attr.play_add_to_playlist));
                holder.tvCount.setVisibility(View.GONE);
            } else {
                String iconUrl = bean.getIcon();
                // An empty icon falls back to iconUrl; while loading, the themed placeholder is
                // shown.
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = bean.getIconUrl();
                }
                Glide.with(mContext).load(iconUrl).placeholder(SonyStyleExtKt.getStyleDrawableResId(mContext,R.attr.sony_placeholder2)).centerCrop().into(holder.ivImage);

                // The count is the size of the track list formatted through sony_tracks_count, so
                // 12 tracks give that string filled with 12. A missing list hides the view instead
                // of leaving a recycled count.
                if (bean.getTrackList()!=null){
                    holder.tvCount.setText(mContext.getResources().getString(R.string.sony_tracks_count, bean.getTrackList().size()));
                    holder.tvCount.setVisibility(View.VISIBLE);
                }else{
                    holder.tvCount.setVisibility(View.GONE);
                }
            }
            String title = bean.getTitle();
            // An empty title falls back to the name field.
            if (TextUtils.isEmpty(title)) {
                title = bean.getName();
            }
            holder.tvName.setText(title);

            // Only the all-favorite variant reads its title and subtitle colours from the current
            // theme.
            if (isAllFavorite){
                holder.tvName.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
                holder.tvCount.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_subtitle_color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick(View view, ViewHolder holder, SonyPlaylistBean itemData, int position) {
        super.onItemClick(view, holder, itemData, position);
        // Taps open a playlist only when type is not -1. When OrientationUtil.getOrientation() is
        // true an activity starts; otherwise a fragment is built and passed to the listener. Both
        // carry the playlist, its id and type 3 under the same keys.
        if (type!=-1){
            if (OrientationUtil.getOrientation()){
                mContext.startActivity(new Intent(mContext, SonyPlaylistActivity.class).putExtra("playlist",itemData).putExtra("id",itemData.getId()).putExtra("type",3));
            }else{
                // With no listener registered, a tap does nothing more in this branch.
                if (fragmentClickListener!=null){
                    SonyPlayListAcFragment fragment = new SonyPlayListAcFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("playlist",itemData);
                    bundle.putSerializable("id",itemData.getId());
                    bundle.putInt("type",3);
                    fragment.setArguments(bundle);
                    fragmentClickListener.onClick(fragment,position);
                }
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvName;
        private TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }

    public void setFragmentClickListener(OnFragmentClickListener fragmentClickListener) {
        this.fragmentClickListener = fragmentClickListener;
    }
}
