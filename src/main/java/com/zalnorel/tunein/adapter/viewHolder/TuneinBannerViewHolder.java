/*
 * Shows a banner list item as a paging image carousel with a rectangle indicator. The constructor
 * sizes the banner once per holder. On phones it clears any aspect ratio; otherwise it forces a
 * 2:1 ratio and unsets the end constraint. Each bind builds a new inner Adapter from the banner
 * item's list and gives it to the Banner. That adapter loads each page image with Glide using a
 * themed placeholder, and forwards a tap on an image to the holder's shared item-click listener
 * along with that page's data payload.
 */
package com.zalnorel.tunein.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.BannerItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.util.TuneinUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class TuneinBannerViewHolder extends TuneinBaseViewHolder {
    private final Banner<BannerItemVo.ItemVo, Adapter> mBanner;

    public TuneinBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        mBanner = itemView.findViewById(R.id.banner);

        // The cast requires the banner's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBanner.getLayoutParams();

        if (TuneinUtils.isPhone(itemView.getContext())) {
            layoutParams.dimensionRatio = null;
        } else {
            // Width to height is kept at 2:1, and the end constraint is dropped so the view is no
            // longer pinned on that side.
            layoutParams.dimensionRatio = "2:1";
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        }

        // The modified params are set back so the changed ratio and constraint take effect on the
        // next layout.
        mBanner.setLayoutParams(layoutParams);
        mBanner.setIndicator(new RectangleIndicator(mContext));
    }

    @Override
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        super.onBindViewHolder(tuneinItemVo);

        BannerItemVo bannerItemVo = tuneinItemVo.castBannerItemVo();
        // A fresh adapter is created on every bind, so a recycled holder always shows the current
        // item's pages rather than the previous item's.
        Adapter adapter = new Adapter(bannerItemVo.getItemVoList());
        mBanner.setAdapter(adapter);
    }

    class Adapter extends BannerAdapter<BannerItemVo.ItemVo, Adapter.BannerViewHolder> {

        public Adapter(List<BannerItemVo.ItemVo> itemVoList) {
            super(itemVoList);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The view is inflated with a null parent, so the XML root params are lost; the next
            // line sets MATCH_PARENT so each page fills the banner.
            ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tunein_item_category_banner_item, null, false);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, BannerItemVo.ItemVo data, int position, int size) {
            // The theme attribute is resolved on each bind, and the same id serves as both the
            // loading and the error image.
            int placeholderId = ThemeManager.getInstance().getResourceId(TuneinBannerViewHolder.this.itemView.getContext(), R.attr.tunein_placeholder_banner_icon);

            GlideApp.with(holder.imageView)
                    .load(data.getImageUrl())
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .into(holder.imageView);

            // The listener is set per bind and captures this page's data. The position it reports
            // comes from getLayoutPosition(), not the page index passed into this method.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getLayoutPosition(), data.getData());
                    }
                }
            });
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public BannerViewHolder(@NonNull ImageView itemView) {
                super(itemView);
                imageView = itemView;
            }
        }
    }
}
