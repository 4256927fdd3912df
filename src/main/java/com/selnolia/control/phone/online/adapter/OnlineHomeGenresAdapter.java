/*
 * Binds genre entries into one of two card layouts, chosen by the type field. Type 1 also loads a
 * cover image and tints a mask from that image's colors. The layout is picked when a holder is
 * created, so setType should be called before any holders exist. For type 1, each bind cancels the
 * holder's earlier Glide load, puts the mask back to the background captured from its layout, and
 * tags the mask with the URL it now expects. It then starts a load whose ready callback builds a
 * Palette in the background and tints the mask only if that tag still matches. On every bind, a
 * focus listener scales the card and bolds the title.
 */
package com.selnolia.control.phone.online.adapter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.selnolia.control.phone.online.utils.OnlineUtils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.DensityUtil;
import com.selnolia.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineHomeGenresAdapter extends BaseRecyclerAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineHomeGenresAdapter.OnlineHomeGenresViewHolder> {
    private List<Integer> positionList = new ArrayList<>();
    /**
     * A value of 1 selects the genre layout and the image and mask handling; any other value uses
     * the home layout and binds only the title.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public OnlineHomeGenresAdapter.OnlineHomeGenresViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        OnlineHomeGenresViewHolder holder = null;

        // Only creation reads type to choose the layout, so a holder made under one type keeps
        // that layout even if type changes later.
        if (type == 1) {
            holder = new OnlineHomeGenresViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_genre_genres, viewGroup, false));

        } else {
            holder = new OnlineHomeGenresViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_home_genres, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final OnlineHomeGenresAdapter.OnlineHomeGenresViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OnlineRootBean.ContentBean.EntriesBean data = getItem(position);
        holder.itemView.setTag(position);
        holder.title.setText(data.getTitle());
        if (type == 1) {
            List<OnlineRootBean.ImagesBean> images = data.getImages();
            // Clearing the view cancels a load still running for the item this recycled holder
            // showed before, so that image cannot land on the new item.
            Glide.with(holder.image.getContext()).clear(holder.image);
            String imageUrl = null;
            // With no image list, imageUrl stays null and the empty branch below is taken.
            if (images != null) {
                imageUrl = OnlineUtils.findDirectoryImage(images, 500, false);
            }
            // The mask goes back to its layout background and remembers which image it is
            // waiting for, so a palette from an earlier image is ignored.
            final String maskUrl = imageUrl;
            if (holder.imageMask != null) {
                holder.imageMask.setBackground(holder.maskBackground);
                holder.imageMask.setTag(maskUrl);
            }
            // TextUtils.isEmpty covers both null and "", and either gives the plain genre shape
            // with no load, leaving the image view cleared.
            if (TextUtils.isEmpty(imageUrl)) {
                if (holder.ivShape != null)
                    holder.ivShape.setBackgroundResource(R.drawable.es_shape_genres_bg);
            } else {
                if (holder.ivShape != null)
                    holder.ivShape.setBackgroundResource(R.drawable.es_st_image_bg);
                // Both callbacks return false, so Glide still puts the drawable into holder.image;
                // the listener only watches the result to start the tint.
                Glide.with(holder.itemView.getContext()).load(imageUrl).centerCrop().addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // If no bitmap can be made from the drawable, no palette runs and
                                // the mask keeps the layout background it was reset to.
                                Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                                if (bitmap != null) {
                                    // Tint the mask with the dark vibrant color of the loaded image
                                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {
                                            try {
                                                // Opaque black is the fallback when the palette
                                                // finds no dark vibrant swatch.
                                                int defaultColor = 0xFF000000;
                                                int darkVibrantColor = palette.getDarkVibrantColor(defaultColor);
                                                // maskUrl cannot be null here, because this branch
                                                // runs only for a non-empty imageUrl, so equals is
                                                // safe against any tag value.
                                                if (holder.imageMask != null && maskUrl.equals(holder.imageMask.getTag())) {
                                                    // The 7 dp value is converted to pixels for the
                                                    // current screen before it is passed with the
                                                    // palette color.
                                                    GradientDrawable gradientDrawable = ImageUtil.getGradientDrawable(DensityUtil.dp2px(holder.imageMask.getContext(), 7), darkVibrantColor);
                                                    holder.imageMask.setBackground(gradientDrawable);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                                return false;
                            }

                        })
                        .into(holder.image);
            }
        }
        // The listener is set again on each bind and captures this holder, so it always acts on
        // the views of the current item.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                AnimationUtil.showItemViewAnimation(holder.itemView, 1, hasFocus ? 1.1f : 1.0f, hasFocus);
                holder.title.setTypeface(null, hasFocus ? Typeface.BOLD : Typeface.NORMAL);
            }
        });
    }

    /**
     * Views are looked up by id, and a field stays null when the inflated layout lacks that id,
     * which is why bind checks ivShape and imageMask. The mask is only looked for when an image
     * view exists.
     */
    class OnlineHomeGenresViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image, ivShape, imageMask;
        private Drawable maskBackground;

        private OnlineHomeGenresViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            if (itemView.findViewById(R.id.image) != null) {
                imageMask = itemView.findViewById(R.id.image_mask);
                if (imageMask != null) {
                    // The layout's own mask background is saved once here, so each bind can
                    // restore it after an earlier palette tint replaced it.
                    maskBackground = imageMask.getBackground();
                }
            }
            if (itemView.findViewById(R.id.iv_shape) != null) {
                ivShape = itemView.findViewById(R.id.iv_shape);
            }

        }
    }
}
