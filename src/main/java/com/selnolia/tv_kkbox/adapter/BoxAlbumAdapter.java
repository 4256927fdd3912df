/*
 * Binds BoxAlbum items to card views, with the type field choosing the layout, the subtitle text
 * and whether focus scales the card. type is read when view holders are created, so it must be set
 * before the list is first shown. A click opens KKBoxPlayListActivity with the album's id, name,
 * artist, image and the adapter's type.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.util.AnimationUtil;

import java.util.List;

public class BoxAlbumAdapter extends BaseRecyclerAdapter<BoxAlbum, BoxAlbumAdapter.ViewHolder> {

    private Context mContext;
    /**
     * 21, 25 and 37 pick specific layouts and any other value picks the home card; 25 also changes
     * the subtitle and turns off focus scaling.
     */
    private int type;

    public BoxAlbumAdapter(Context context) {
        mContext = context;
    }

    // BoxAllListAdapter.kt sets "adapter.type = ..." as a Kotlin property, which needs a getter too.
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public BoxAlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every layout inflated here must contain the ids image, text and sub that the ViewHolder
        // looks up.
        if (type == 21) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_box_search_album, parent, false);
        } else if (type == 25) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_box_artist_album, parent, false);
        } else if (type == 37) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_box_all_album, parent, false);
        } else {
            view= LayoutInflater.from(mContext).inflate(R.layout.item_box_home, parent, false);
        }
        return new BoxAlbumAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The payload overload is overridden, so partial rebinds also redo all the fields below.
        super.onBindViewHolder(holder, position, payloads);
        // A bean with missing data throws inside this try, so the row is left partly bound instead
        // of crashing the list.
        try {
            BoxAlbum bean = getItem(position);
            holder.text.setText(bean.getName());
            // Type 25 limits the title and subtitle to one line and shows the release date instead
            // of the artist name. Even then, the subtitle appears only when the album has an
            // artist.
            if (type == 25) {
                holder.text.setMaxLines(1);
                holder.sub.setMaxLines(1);
            }
            if (bean.getArtist() != null) {
                if (type == 25) {
                    holder.sub.setText(bean.getReleaseDate());
                } else {
                    holder.sub.setText(bean.getArtist().getName());
                }
                holder.sub.setVisibility(View.VISIBLE);
            } else {
                holder.sub.setVisibility(View.GONE);
            }
            // The last entry of the image list is loaded. If the list is empty, null is loaded so
            // the placeholder is shown.
            String imageUrl = bean.getImages().isEmpty() ? null
                    : bean.getImages().get(bean.getImages().size() - 1).getUrl();
            Glide.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.kkbox_placeholder)
                    .into(holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemFocusChange(View itemView, ViewHolder holder, BoxAlbum data, int position, boolean hasFocus) {
        super.onItemFocusChange(itemView, holder, data, position, hasFocus);
        // Cards other than type 25 animate to 1.1x on focus and back to 1x on blur; type 25 rows
        // keep their size.
        float sc = 1;
        if (type != 25) {
            sc = hasFocus ? 1.1f : 1;
            AnimationUtil.showItemViewAnimation(itemView, 1f, sc, hasFocus);
        }
        // Both text views take the focus state as their selected state.
        holder.text.setSelected(hasFocus);
        holder.sub.setSelected(hasFocus);
    }

    @Override
    protected void onItemClick(View itemView, ViewHolder holder, BoxAlbum data, int position) {
        super.onItemClick(itemView, holder, data, position);
        // Opens the play list with type 3. An album without an artist passes no artist id, and
        // one without images no image URL.
        // The adapter's own type is passed as parentType.
        Intent intent = new Intent(mContext, KKBoxPlayListActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("id", data.getId());
        intent.putExtra("title", data.getName());
        intent.putExtra("artistId", data.getArtist() != null ? data.getArtist().getId() : null);
        if (!data.getImages().isEmpty()) {
            intent.putExtra("imageUrl", data.getImages().get(data.getImages().size() - 1).getUrl());
        }
        intent.putExtra("parentType", type);
        intent.putExtra("boxAlbum", data);
        mContext.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;
        /**
         * Subtitle view; its text is the artist name or, for type 25, the release date.
         */
        private TextView sub;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            sub = itemView.findViewById(R.id.sub);
        }
    }
}
