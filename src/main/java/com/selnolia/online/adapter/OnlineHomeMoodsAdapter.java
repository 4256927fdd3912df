/*
 * Binds mood entries as a title over an image view. An entry with an image list shows a blurred
 * Glide load of a chosen image. An entry without one shows a random opaque color. positionList and
 * colorList are parallel lists that remember one color per adapter position, so binding the same
 * position again reuses its color. They are keyed by position, not by item, so whatever item sits
 * at a position gets that position's color. The color branch casts the image view's background to
 * GradientDrawable and mutates it, so that recoloring one view does not change the drawable state
 * it shares with others.
 */
package com.selnolia.online.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.selnolia.online.utils.BlurTransformation;
import com.selnolia.online.utils.OnlineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineHomeMoodsAdapter extends BaseRecyclerAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineHomeMoodsAdapter.OnlineHomeMoodsViewHolder> {
    /**
     * Positions that already have a color. The color for positionList index i is colorList index
     * i.
     */
    private List<Integer> positionList = new ArrayList<>();

    /**
     * Holds the colour picked for each entry of positionList, at the same index.
     */
    private List<Integer> colorList = new ArrayList<>();

    @Override
    public OnlineHomeMoodsAdapter.OnlineHomeMoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new OnlineHomeMoodsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_moods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final OnlineHomeMoodsAdapter.OnlineHomeMoodsViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OnlineRootBean.ContentBean.EntriesBean data = getItem(position);
        holder.itemView.setTag(position);
        holder.title.setText(data.getTitle());
        List<OnlineRootBean.ImagesBean> images = data.getImages();
        // Cancels any load left from the item this holder showed before, so an old image cannot
        // appear over the new one.
        Glide.with(holder.image.getContext()).clear(holder.image);
        if (images != null) {
            String imageUrl = OnlineUtils.findDirectoryImage(images, 500, false);
            // The blur is applied by Glide as a transformation before the image is shown, so the
            // view never shows the unblurred bitmap.
            Glide.with(holder.itemView.getContext()).load(imageUrl).transform(new BlurTransformation(holder.itemView.getContext())).into(holder.image);
        } else {
            // Without images, give each position a random background color once
            if (!positionList.contains(position)) {
                // nextInt(256) gives 0 to 255 for each channel. For example, 12, 200 and 87 become
                // Color.argb(255, 12, 200, 87), which is 0xFF0CC857.
                Random random = new Random();
                int nextInt = random.nextInt(256);
                int nextInt2 = random.nextInt(256);
                int nextInt3 = random.nextInt(256);
                int color = Color.argb(255, nextInt, nextInt2, nextInt3);
                // The two lists are appended together so their indices stay aligned for the
                // indexOf lookup that follows.
                positionList.add(position);
                colorList.add(color);
            }
            ((GradientDrawable) holder.image.getBackground().mutate()).setColor(colorList.get(positionList.indexOf(position)));
        }
    }

    /**
     * The image field is found by the image_mood id. It serves both as the Glide target and as the
     * holder of the color background.
     */
    class OnlineHomeMoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;

        private OnlineHomeMoodsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image_mood);

        }
    }
}
