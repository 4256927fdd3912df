/*
 * Feeds a list of albums into a RecyclerView and opens an album's track list when one is tapped.
 * The item layout is chosen at creation: the all-favorite layout, the default playlist layout, or
 * a caller-given layout. Binding fills the name, a cover image and an optional artist line. A
 * click picks the same cover URL and then either starts KKBoxPlayListActivity or builds a
 * KKBoxPlayListFragment and hands it to the OnFragmentListener. Which path runs depends on
 * OrientationUtil.getOrientation(). setType and setListener should be called before items are
 * tapped, since clicks read both.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.bean.BoxAlbum;

import java.util.List;

public class BoxAlbumAdapter extends BaseRecyclerAdapter<BoxAlbum, BoxAlbumAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Forwarded as "parentType" to the detail screen. It stays 0 if setType is never called.
     */
    private int type;
    /**
     * 0 selects item_box_playlist. Any other value is inflated directly as a layout resource.
     */
    private int layoutId = 0;
    /**
     * Fixed by the constructor. When true it overrides layoutId.
     */
    private boolean isAllFavorite = false;
    /**
     * Read only on the landscape branch. While it is null, that branch builds a fragment but shows
     * nothing.
     */
    private OnFragmentListener listener;

    public BoxAlbumAdapter(Context context){
        this.mContext = context;
    }

    public BoxAlbumAdapter(Context context, boolean isAllFavorite){
        this.mContext = context;
        this.isAllFavorite = isAllFavorite;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // For example, isAllFavorite true with layoutId set still inflates
        // item_box_playlist_all_favorite.
        if (isAllFavorite){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_box_playlist_all_favorite,parent,false);
        }else {
            if (layoutId == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_box_playlist, parent, false);
            }else {
                view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            }
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A null image list throws at getImages().size(). Because the name is already set, such a
        // row shows its title but no cover request is made.
        try {
            BoxAlbum boxAlbum = getItem(position);
            holder.text.setText(boxAlbum.getName());
            String url = "";
            // Takes the last image when there are one to three. For example, two images give index
            // 1. With zero or more than three images, no image from the list is chosen.
            switch (boxAlbum.getImages().size()){
                case 1:
                    url = boxAlbum.getImages().get(0).getUrl();
                    break;
                case 2:
                    url = boxAlbum.getImages().get(1).getUrl();
                    break;
                case 3:
                    url = boxAlbum.getImages().get(2).getUrl();
                    break;
            }
            Glide.with(mContext).load(url).placeholder(ThemeUtil.getPlaceholder(mContext)).into(holder.image);
            // holder.sub is null for layouts without R.id.sub. When there is no artist, sub is
            // cleared.
            if (boxAlbum.getArtist() != null && holder.sub != null) {
                holder.sub.setText(boxAlbum.getArtist().getName());
                holder.sub.setVisibility(View.VISIBLE);
            } else if (holder.sub != null) {
                holder.sub.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick(View view, ViewHolder holder, BoxAlbum data, int position) {
        super.onItemClick(view, holder, data, position);
        String url = "";
        // Uses the same rule as binding, so the detail screen gets the cover the row showed.
        switch (data.getImages().size()){
            case 1:
                url = data.getImages().get(0).getUrl();
                break;
            case 2:
                url = data.getImages().get(1).getUrl();
                break;
            case 3:
                url = data.getImages().get(2).getUrl();
                break;
        }
        // Albums without an artist pass a null artistId rather than skipping the key.
        String artistId = data.getArtist() != null ? data.getArtist().getId() : null;
        // Both branches carry the same seven keys with the same values, whether they go into an
        // Intent or a Bundle.
        if (OrientationUtil.getOrientation()) {
            //手机，平板竖屏
            mContext.startActivity(new Intent(mContext, KKBoxPlayListActivity.class).putExtra("type", 3)
                    .putExtra("id", data.getId())
                    .putExtra("title", data.getName())
                    .putExtra("artistId", artistId)
                    .putExtra("imageUrl", url)
                    .putExtra("parentType", type)
                    .putExtra("boxAlbum", data));
        }else {
            //平板横屏
            //跳转详情
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putString("id", data.getId());
            bundle.putString("title", data.getName());
            bundle.putString("artistId", artistId);
            bundle.putString("imageUrl", url);
            bundle.putInt("parentType", type);
            // This compiles only because BoxAlbum is Serializable, so the whole album object
            // travels with the arguments.
            bundle.putSerializable("boxAlbum", data);
            KKBoxPlayListFragment fragment = new KKBoxPlayListFragment();
            fragment.setArguments(bundle);
            // Without a listener the fragment is discarded, and the tap has no visible effect in
            // landscape.
            if (listener != null)
                listener.click(fragment);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView text;
        private TextView sub;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            // Layouts without R.id.sub leave sub null, which onBindViewHolder checks before each
            // use.
            if (itemView.findViewById(R.id.sub) != null){
                sub = itemView.findViewById(R.id.sub);
            }
        }
    }

    public void setListener(OnFragmentListener listener) {
        this.listener = listener;
    }
}
