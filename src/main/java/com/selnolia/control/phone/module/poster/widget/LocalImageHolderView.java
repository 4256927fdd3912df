package com.selnolia.control.phone.module.poster.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.selnolia.control.phone.R;

/**
 * A page of the poster home's banner: the recommended item's backdrop, read from the device at
 * the banner's size; a tap goes to the listener with the page's position.
 */
public class LocalImageHolderView implements Holder<Aggregation> {
    private final BannerOnClickListener listener;
    private final ConvenientBanner banner;
    private final ZcpDevice device;
    private final int width;
    private final int height;
    private final int count;
    private ImageView imageView;

    public LocalImageHolderView(BannerOnClickListener listener, ConvenientBanner banner, ZcpDevice device, int width, int height, int count) {
        this.listener = listener;
        this.banner = banner;
        this.device = device;
        this.width = width;
        this.height = height;
        this.count = count;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Aggregation data) {
        // A single page does not loop.
        banner.setCanLoop(count > 1);
        imageView.setOnClickListener(v -> listener.onBannerClick(v, position));
        Glide.with(context).load(String.format("http://%s:%s/SelnoliaPoster/v2/getBackdrop?id=%s&w=%s&h=%s",
                device.getHost(), device.getPort(), data.getId(), width, height))
                .placeholder(R.drawable.poster_placeholder).error(R.drawable.poster_placeholder).into(imageView);
    }
}
