/*
 * Renders an album's labels as a row of badge images. Each label name is matched by substring
 * against a fixed set of tags to pick a themed drawable. The row layout defaults to
 * item_sony_album_icon unless setLayoutId supplies another one before rows are created.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;

public class SonyAlbumIconAdapter extends SonyBaseRecyclerAdapter<SonyAlbumBean.Label, SonyAlbumIconAdapter.ViewHolder> {
    private Context mContext;
    /**
     * -1 is the default-layout marker. Any other value is inflated as a layout resource.
     */
    private int layoutId = -1;

    public SonyAlbumIconAdapter(Context context) {
        mContext = context;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The choice happens at inflation, so a layout set after holders exist does not change
        // them.
        if (layoutId == -1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sony_album_icon, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyAlbumBean.Label item = getItem(position);
        // The name must be non-null. The checks run in order, so a name containing both "HiRes"
        // and "192kHz" gets the HiRes badge. A name matching none clears the image.
        String tag = item.getName();
        // Matching is case-sensitive, so a name such as "hires" gets no HiRes badge and falls
        // through to the later checks.
        if (tag.contains("HiRes") || TextUtils.equals(tag, "HiRes")){
            holder.image.setImageResource(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(), R.attr.sony_tag_hires));
        } else if (tag.contains("membershipPremium") || TextUtils.equals(tag, "membershipPremium")){
            holder.image.setImageResource(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(), R.attr.sony_tag_vip));
        } else if (tag.contains("192kHz") || TextUtils.equals(tag, "192kHz")){
            holder.image.setImageResource(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(), R.attr.sony_tag_192));
        } else {
            // Holders are recycled, so without this a row could keep the badge of the label it
            // showed before.
            holder.image.setImageDrawable(null);
        }
    }

    /**
     * Holds the single badge ImageView for each label row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
