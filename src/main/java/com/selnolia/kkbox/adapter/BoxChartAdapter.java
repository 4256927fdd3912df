/*
 * Lists playlists in rows and opens a playlist's detail screen when a row is tapped, as an
 * activity or as a fragment. The row layout comes from layoutId, and views that a layout may lack,
 * such as the owner subtitle, are handled as optional. A row whose id is "-1" stands for an add
 * entry and shows a themed add icon instead of artwork. onItemClick builds the same set of values
 * either as Intent extras for KKBoxPlayListActivity or as a Bundle for KKBoxPlayListFragment,
 * passing the fragment to the OnFragmentListener given to setListener.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.bean.BoxPlaylist;

import java.util.ArrayList;
import java.util.List;

public class BoxChartAdapter extends BaseRecyclerAdapter<BoxPlaylist, BoxChartAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stays -1 unless setType or the all-favorite constructor sets it; at -1 onItemClick opens
     * nothing.
     */
    private int type = -1;
    /**
     * 0 means the default item_box_playlist layout; any other value is inflated as a layout
     * resource.
     */
    private int layoutId = 0;

    public BoxChartAdapter(Context context) {
        mContext = context;
    }

    /**
     * Uses the all-favorite row layout and type -100, so taps still navigate, with -100 sent as
     * the parent type.
     */
    public BoxChartAdapter(Context context, boolean allFavoriteList) {
        mContext = context;
        this.type = -100;
        layoutId = R.layout.item_box_playlist_all_favorite;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Looks up the first row with this id and calls removeItem with its index, or with -1 if none
     * matches.
     */
    public void removeByPlaylistId(String playlistId) {
        int pos = -1;
        for (int i = 0; i < getItemCount(); i++) {
            BoxPlaylist boxPlaylist = getItem(i);
            if (TextUtils.equals(playlistId, boxPlaylist.getId())) {
                pos = i;
                break;
            }
        }
        removeItem(pos);
    }

    /**
     * Wraps the one playlist in a new single-element list and hands it to setList.
     */
    public void addItem(BoxPlaylist playlist) {
        List<BoxPlaylist> list = new ArrayList<>();
        list.add(playlist);
        setList(list);
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (layoutId == 0)
            view = LayoutInflater.from(mContext).inflate(R.layout.item_box_playlist, parent, false);
        else
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;
        private TextView sub;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            // The subtitle stays null in layouts without R.id.sub; onBindViewHolder checks for
            // that before using it.
            if (itemView.findViewById(R.id.sub) != null) {
                sub = itemView.findViewById(R.id.sub);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        try {
        BoxPlaylist item = getItem(position);
        holder.text.setText(item.getTitle());

            // An id of "-1" marks the add entry, which gets the theme's add-button image and no
            // network load.
            if (TextUtils.equals(item.getId(), "-1")) {
                holder.image.setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.play_add_button_default));
            } else {
                String cover = "";
                // One to three images give the last one; other counts leave the empty URL, so
                // Glide shows the placeholder.
                switch (item.getImages().size()) {
                    case 1:
                        cover = item.getImages().get(0).getUrl();
                        break;
                    case 2:
                        cover = item.getImages().get(1).getUrl();
                        break;
                    case 3:
                        cover = item.getImages().get(2).getUrl();
                        break;
                }

                Glide.with(mContext).load(cover).placeholder(ThemeUtil.getPlaceholder(mContext)).into(holder.image);
            }
            // With no owner the subtitle is cleared and hidden, so a recycled row never shows
            // another playlist's owner.
            if (item.getOwner() != null && holder.sub != null) {
                holder.sub.setText(item.getOwner().getName());
                holder.sub.setVisibility(View.VISIBLE);
            } else if (holder.sub != null) {
                holder.sub.setText("");
                holder.sub.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick(View view, ViewHolder holder, BoxPlaylist item, int position) {
        super.onItemClick(view, holder, item, position);
        try {
            // Either sentinel stops navigation before any cover is read.
            if (layoutId == -1) return;
            if (type == -1) return;

            String cover = "";
            // Same last-of-up-to-three rule as in binding, so the detail screen receives the
            // artwork shown in the row.
            switch (item.getImages().size()) {
                case 1:
                    cover = item.getImages().get(0).getUrl();
                    break;
                case 2:
                    cover = item.getImages().get(1).getUrl();
                    break;
                case 3:
                    cover = item.getImages().get(2).getUrl();
                    break;
            }

            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(mContext, KKBoxPlayListActivity.class)
                        .putExtra("type", type == 32 ? 6 : 2)
                        .putExtra("id", item.getId())
                        .putExtra("title", item.getTitle())
                        .putExtra("parentType", type)
                        .putExtra("imageUrl", cover);
                // The owner extra is added only for a non-empty name, so the receiver sees it
                // absent rather than empty.
                if (item.getOwner() != null && !TextUtils.isEmpty(item.getOwner().getName())) {
                    intent.putExtra("owner", item.getOwner().getName());
                }
                mContext.startActivity(intent);
            } else {
                // With no listener set, a tap on this branch does nothing.
                if (this.listener != null) {
                    this.listener.click(getKkBoxPlayListFragment(item, position, cover));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the Bundle with the same keys and values as the activity Intent, including the
     * conditional owner, then attaches it as the fragment's arguments.
     */
    private KKBoxPlayListFragment getKkBoxPlayListFragment(BoxPlaylist item, int pos, String cover) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type == 32 ? 6 : 2);
        bundle.putString("id", item.getId());
        bundle.putString("title", item.getTitle());
        bundle.putInt("parentType", type);
        bundle.putString("imageUrl", cover);
        if (item.getOwner() != null && !TextUtils.isEmpty(item.getOwner().getName())) {
            bundle.putString("owner", item.getOwner().getName());
        }
        KKBoxPlayListFragment fragment = new KKBoxPlayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private OnFragmentListener listener;

    public void setListener(OnFragmentListener listener) {
        this.listener = listener;
    }
}
