/*
 * Adapts a list of HiFi zone resources to the Banner library's pager. Each page inflates one
 * full-size image layout, loads the resource's background through Glide with a placeholder taken
 * from a theme attribute, and shows the resource's title. A tap on the image passes the page
 * position to a listener that callers register with the setter. If no listener is set, taps do
 * nothing.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.HiFiZoneBean;
import com.zalnorel.neteasecloud.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HiFiBannerAdapter extends BannerAdapter<HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean, HiFiBannerAdapter.BannerViewHolder> {
    /**
     * 定义Context接受传递过来的参数
     */
    private Context context;
    /**
     * Optional and null until the setter is called. The click handler reads this field at tap
     * time, so a listener set after pages are bound still receives clicks.
     */
    private OnBannerImageClickListener onBannerImageClickListener;
    /**
     * 通过构造方法,接收context
     *
     * @param context 上下文对象
     * @param datas   数据
     */
    public HiFiBannerAdapter(Context context, List<HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean> datas) {
        super(datas);
        this.context = context;
    }

    public void setOnBannerImageClickListener(OnBannerImageClickListener onBannerImageClickListener) {
        this.onBannerImageClickListener = onBannerImageClickListener;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //在此方法中,创建View,通过BannerViewHolder保持View
        View inflate = LayoutInflater.from(context).inflate(R.layout.netease_item_banner_image, parent, false);
        // Makes the page fill the banner in both directions, replacing whatever size the inflated
        // root had.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(inflate);
    }
    @Override
    public void onBindView(BannerViewHolder holder, HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean data, int position, int size)  {
        //在此方法中,绑定数据
        int resourceId = ThemeManager.getInstance().getResourceId(context, R.attr.wyy_banner_placeholder);
        GlideApp.with(context).load(data.getRes().getBackground()).placeholder(resourceId).into(holder.iv);
        holder.tv_title.setText(data.getRes().getTitle());
        // The lambda captures this bind's position. When a recycled holder is bound again, the old
        // handler is replaced by one that carries the new index.
        holder.iv.setOnClickListener(view -> {
            if (onBannerImageClickListener != null) {
                onBannerImageClickListener.onBannerItemClick(position);
            }
        });
    }

    /**
     * Looks up the page's views once per inflated layout, so later binds don't search the view
     * hierarchy again.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView iv_mask;
        TextView tv_title;
        public BannerViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            iv_mask = view.findViewById(R.id.iv_mask);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnBannerImageClickListener {
        void onBannerItemClick(int position);
    }
}
