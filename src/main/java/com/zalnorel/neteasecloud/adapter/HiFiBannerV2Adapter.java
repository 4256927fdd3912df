/*
 * Adapts a list of paired banner images to the Banner library's pager, showing up to two images
 * with titles on each page. The first image and title on a page are always bound. The second pair
 * is shown only when its background URL is non-empty and is hidden otherwise. Clicks report a flat
 * index into the image sequence rather than the page index: page p maps to items 2p and 2p+1. That
 * index goes to a listener registered through the setter.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.HiFiBannerImage;
import com.zalnorel.neteasecloud.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HiFiBannerV2Adapter extends BannerAdapter<HiFiBannerImage, HiFiBannerV2Adapter.BannerV2ViewHolder> {
    /**
     * 定义Context接受传递过来的参数
     */
    private Context context;
    /**
     * Optional and null until the setter is called. Each click handler checks it at tap time.
     */
    private OnBannerImageClickListener onBannerImageClickListener;

    /**
     * 通过构造方法,接收context
     *
     * @param context 上下文对象
     * @param datas   数据
     */
    public HiFiBannerV2Adapter(Context context, List<HiFiBannerImage> datas) {
        super(datas);
        this.context = context;
    }

    public void setOnBannerImageClickListener(OnBannerImageClickListener onBannerImageClickListener) {
        this.onBannerImageClickListener = onBannerImageClickListener;
    }

    @Override
    public BannerV2ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //在此方法中,创建View,通过BannerViewHolder保持View
        View inflate = LayoutInflater.from(context).inflate(R.layout.netease_item_banner_image_v2, parent, false);
        // Makes the page fill the banner in both directions, replacing whatever size the inflated
        // root had.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerV2ViewHolder(inflate);
    }

    @Override
    public void onBindView(BannerV2ViewHolder holder, HiFiBannerImage data, int position, int size) {
        //在此方法中,绑定数据
        final String background1 = data.getBackground1();
        final String background2 = data.getBackground2();

        // This adapter uses a fixed placeholder drawable instead of a theme lookup.
        GlideApp.with(context).load(background1).placeholder(R.drawable.wyy_img_placeholder_banner).into(holder.iv1);
        holder.tv_title1.setText(data.getTitle1());
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerImageClickListener != null) {
                    // The first slot of page p is item 2p. For example, a tap on page 3 reports 6.
                    onBannerImageClickListener.onBannerItemClick(position * 2);
                }
            }
        });

        // TextUtils.isEmpty treats both null and "" as missing, so such a page shows one image.
        // GONE also gives up the slot's layout space.
        if (TextUtils.isEmpty(background2)) {
            holder.iv2.setVisibility(View.GONE);
            holder.tv_title2.setVisibility(View.GONE);
        } else {
            // a recycled holder may have hidden the second image earlier
            holder.iv2.setVisibility(View.VISIBLE);
            holder.tv_title2.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(background2).placeholder(R.drawable.wyy_img_placeholder_banner).into(holder.iv2);
            holder.tv_title2.setText(data.getTitle2());
            holder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerImageClickListener != null) {
                        // The second slot of page p is item 2p+1. For example, page 3 reports 7,
                        // so indexes from neighbouring pages never overlap.
                        onBannerImageClickListener.onBannerItemClick(position * 2 + 1);
                    }
                }
            });
        }
    }

    /**
     * Caches both slots' views once per inflated page. fl_expired1 is looked up under the id
     * fl_expired, which has no digit.
     */
    static class BannerV2ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv1, iv2;
        TextView tv_title2;
        TextView tv_title1;
        View fl_expired2;
        View fl_expired1;
        ImageView iv1_mask;
        ImageView iv2_mask;

        public BannerV2ViewHolder(View view) {
            super(view);
            iv1 = view.findViewById(R.id.iv1);
            iv2 = view.findViewById(R.id.iv2);
            tv_title2 = view.findViewById(R.id.tv_title2);
            tv_title1 = view.findViewById(R.id.tv_title1);
            fl_expired2 = view.findViewById(R.id.fl_expired2);
            fl_expired1 = view.findViewById(R.id.fl_expired);
            iv1_mask = view.findViewById(R.id.iv1_mask);
            iv2_mask = view.findViewById(R.id.iv2_mask);
        }
    }


    /**
     * Receives the flat image index (2p or 2p+1), not the pager position.
     */
    public interface OnBannerImageClickListener {
        void onBannerItemClick(int position);
    }
}
