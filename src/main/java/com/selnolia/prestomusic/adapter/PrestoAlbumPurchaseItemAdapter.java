/*
 * Shows each album purchase option as a row with a cover image, the item's formats joined into one
 * line, and a view button that opens the item's product link. Rows come from the base adapter's
 * list through getItem. At click time, OrientationUtil.getOrientation() chooses whether the link
 * opens in PrestoWebActivity or as a PrestoWebFragment added to PrestoMainFragment.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.prestoapi.bean.PrestoAlbumPurchase;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoWebActivity;
import com.selnolia.prestomusic.pad.PrestoMainFragment;
import com.selnolia.prestomusic.pad.PrestoWebFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoAlbumPurchaseItemAdapter extends BaseRecyclerAdapter<PrestoAlbumPurchase.Payload, PrestoAlbumPurchaseItemAdapter.ViewHolder> {


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoAlbumPurchase.Payload item = getItem(position);
        // Any exception in this block is only logged, and the remaining steps are skipped. A
        // failing cover load or a null format list therefore leaves the row without its format
        // text and without a click listener.
        try {
            Glide.with(holder.itemView.getContext()).load(item.getImage()).centerCrop().into(holder.ivCover);
            StringBuilder formatBuilder = new StringBuilder();
            // Joins formats with a comma and a space, with none after the last, so ["CD", "MP3"]
            // gives "CD, MP3" and an empty list gives an empty string.
            for (int i = 0; i < item.getFormats().size(); i++) {
                if (i == item.getFormats().size() - 1) {
                    formatBuilder.append(item.getFormats().get(i));
                } else {
                    formatBuilder.append(item.getFormats().get(i));
                    formatBuilder.append(", ");
                }
            }
            holder.tvFormat.setText(formatBuilder.toString());
            holder.tvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true orientation starts a new activity with the link as the "url" extra.
                    // Otherwise the web page is pushed as a fragment, and any failure while adding
                    // it is logged inside the click.
                    if (OrientationUtil.getOrientation()) {
                        holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), PrestoWebActivity.class).putExtra("url", item.getProductLink()));
                    } else {
                        try {
                            PrestoMainFragment.getInstance().addFragment(PrestoWebFragment.newInstance("", item.getProductLink(), ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presto_album_purchase_item, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCover;
        private TextView tvFormat;
        private TextView tvView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvFormat = itemView.findViewById(R.id.tv_format);
            tvView = itemView.findViewById(R.id.tv_view);
        }
    }
}
