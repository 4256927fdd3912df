/*
 * Binds BoxArtist items to artist cards and opens KKBoxArtistActivity for the clicked artist,
 * passing the name, id and last image URL. type 26 selects a separate layout and a bold-text focus
 * style; every other value uses the standard card with a scale animation.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkboxapi.bean.BoxArtist;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxArtistActivity;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.util.AnimationUtil;

public class BoxArtistAdapter extends BaseRecyclerAdapter<BoxArtist, BoxArtistAdapter.ViewHolder> {

    /**
     * Read when holders are created and on focus changes, so set it before binding items; only 26
     * is treated differently.
     */
    private int type;
    private Context context;

    public BoxArtistAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (type == 26) {
            view = LayoutInflater.from(context).inflate(R.layout.item_box_artist_artist, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_box_artist, parent, false);
        }
        return new BoxArtistAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            BoxArtist item = getItem(position);
            holder.text.setText(item.getName());
            // Uses the last entry of the image list, or stays empty when the list is empty, in
            // which case the placeholder drawable covers the image.
            String imageUrl = "";
            if (item.getImages().size() > 0) {
                imageUrl = item.getImages().get(item.getImages().size() - 1).getUrl();
            }
            Glide.with(context)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.sound_empty_artist)
                    .into(holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick(View itemView, ViewHolder holder, BoxArtist data, int position) {
        super.onItemClick(itemView, holder, data, position);
        // Errors while building the intent are caught, so a bad item ignores the click instead of
        // crashing.
        try {
            String imageUrl = "";
            if (data.getImages().size() > 0) {
                imageUrl = data.getImages().get(data.getImages().size() - 1).getUrl();
            }
            context.startActivity(new Intent(context, KKBoxArtistActivity.class).putExtra("title", data.getName())
                    .putExtra("artistId", data.getId())
                    .putExtra("artistImageUrl", imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onItemFocusChange(View itemView, ViewHolder holder, BoxArtist data, int position, boolean hasFocus) {
        super.onItemFocusChange(itemView, holder, data, position, hasFocus);
        // Standard cards scale to 1.1x on focus. Type 26 rows keep their size and switch the name
        // to bold while focused.
        if (type != 26) {
            float sc = hasFocus ? 1.1f : 1;
            AnimationUtil.showItemViewAnimation(itemView, 1f, sc, hasFocus);
        } else {
            holder.text.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        holder.text.setSelected(hasFocus);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
