/*
 * Shows BoxPlaylist items with a title and the last image in each playlist's image list. On click
 * it opens KKBoxPlayListActivity with a type derived from the adapter's type, the playlist id,
 * title and image URL. removeByPlaylistId removes a playlist by id through the base adapter's
 * removeItem. Focus scales the row as in the other list adapters.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.util.AnimationUtil;

import java.util.List;

public class BoxPlaylistAdapter extends BaseRecyclerAdapter<BoxPlaylist, BoxPlaylistAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Decides the click's target type and is passed on as parentType.
     */
    private int type;

    public BoxPlaylistAdapter(Context context) {
        this.mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Searches for the first item whose id equals the argument. When none matches, pos stays -1
     * and is passed to removeItem as is.
     */
    public void removeByPlaylistId(String ListId) {

        int pos = -1;
        tag:
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(ListId, getItem(i).getId())) {
                pos = i;
                break tag;
            }
        }
        removeItem(pos);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId = R.layout.item_box_playlist;
        View view = LayoutInflater.from(mContext).inflate(resId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Exceptions during binding are printed and the row keeps whatever it showed before.
        try {
            BoxPlaylist boxPlaylist = getItem(position);

            holder.text.setText(boxPlaylist.getTitle());
            // Uses the last image in the list. An empty or missing list shows the placeholder.
            List<?> images = boxPlaylist.getImages();
            Glide.with(mContext)
                    .load(images == null || images.isEmpty() ? null
                            : boxPlaylist.getImages().get(images.size() - 1).getUrl())
                    .placeholder(R.drawable.kkbox_placeholder)
                    .into(holder.image);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemFocusChange(View view, ViewHolder holder, BoxPlaylist item, int position, boolean hasFocus) {
        super.onItemFocusChange(view, holder, item, position, hasFocus);
        AnimationUtil.showItemViewAnimation(view, 1.0f, hasFocus ? 1.06f : 1.00f, hasFocus);
    }

    @Override
    protected void onItemClick(View view, ViewHolder holder, BoxPlaylist item, int position) {
        super.onItemClick(view, holder, item, position);

        try {
            // Type 32 maps to target type 6 and any other type to 2. The imageUrl extra uses the
            // same last-image rule as the row and is null when the list is missing or empty.
            mContext.startActivity(new Intent(mContext, KKBoxPlayListActivity.class)
                    .putExtra("type", type == 32 ? 6 : 2)
                    .putExtra("id", item.getId())
                    .putExtra("title", item.getTitle())
                    .putExtra("parentType", type)
                    .putExtra("imageUrl", item.getImages() == null || item.getImages().isEmpty() ? null
                            : item.getImages().get(item.getImages().size() - 1).getUrl())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
