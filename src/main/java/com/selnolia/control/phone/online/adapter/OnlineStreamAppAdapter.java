/*
 * Lists stream media apps with a title and an icon, and draws each row from its app status code.
 * The icon comes from the item's own URL when it has one. Otherwise it comes from an icon endpoint
 * on the saved device, built from the device's host and port and the package name. setItemState
 * writes a new status and progress into an item and rebinds only that row; this is how download
 * progress, failure and install steps reach the list. Status 0 is a plain row with an arrow, 1
 * shows the download icon, 2 the update badge, 3 the progress ring, 4 a failure toast and 5 an
 * installing title.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.bean.StreamMediaAppBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.view.RoundProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineStreamAppAdapter extends BaseRecyclerAdapter<StreamMediaAppBean.Data, OnlineStreamAppAdapter.OnlineAppViewHolder> {
    private Context context;
    /**
     * The package name is appended directly after this prefix, so it is not URL-encoded.
     */
    private String ICON_APP = "/SelnoliaControlCenter/Apps/getAppIcon?packageName=";
    public OnlineStreamAppAdapter(Context context) {
        this.context=context;
    }

    /**
     * 设置下载状态
     *
     * @param position 位置
     * @param progress 进度
     * @param status   状态，3：显示下载进度，4：下载失败，5：安装中
     */
    public void setItemState(int position, int progress, int status) {
        // If the item at this position is null, nothing is changed or rebound.
        StreamMediaAppBean.Data item = getItem(position);
        if (item != null) {
            item.setAppStatus(status);
            item.setProgress(progress);
            // Rebinds only this row, so frequent progress updates do not redraw the whole list.
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public OnlineAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_root_app, parent, false);
        return new OnlineAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineAppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StreamMediaAppBean.Data item = getItem(position);
        Log.i("2333", "onBindViewHolder item: " + JsonUtils.toJson(item));
        holder.title.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            Glide.with(context)
                    .load(item.getIconUrl())
                    .placeholder(R.drawable.ic_launcher_apps)
                    .centerCrop()
                    .into(holder.icon);
        } else {
            // Reads the saved device anew for every row that lacks an icon URL. Host and port come
            // from it each time.
            ZcpDevice device = SPUtil.getDevice(context);
            String url = "http://" + device.getHost() + ":" + device.getPort() + ICON_APP + item.getPackageName();
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_launcher_apps)
                    .centerCrop()
                    .into(holder.icon);
        }
        // Each status sets the visibility of the views it uses, because recycled holders keep
        // whatever the previous bind left. A status outside 0 to 5 changes none of them.
        switch (item.getAppStatus()) {
            case 0:
                holder.downStatus.setVisibility(View.GONE);
                holder.update.setVisibility(View.GONE);
                // Shows the app's real title, the same text set above.
                holder.title.setText(item.getTitle());
                holder.ivRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.downStatus.setVisibility(View.VISIBLE);
                holder.update.setVisibility(View.GONE);
                // Inside the shown status frame, the download icon replaces the progress ring.
                holder.downIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                break;
            case 2:
                holder.downStatus.setVisibility(View.GONE);
                holder.update.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.downStatus.setVisibility(View.VISIBLE);
                holder.update.setVisibility(View.GONE);
                holder.downIcon.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // Shows the progress value last passed to setItemState for this row.
                holder.progressBar.setProgress(item.getProgress());
                break;
            case 4:
                // Only a toast is shown; the row's views stay as they were last bound. The toast
                // shows again each time the row is rebound while its status stays 4.
                ToastUtil.showToast(context,R.string.download_fail2);
                break;
            case 5:
                holder.downStatus.setVisibility(View.GONE);
                holder.update.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                // Replaces the title set above for this bind only; the next bind sets the real
                // title again first.
                holder.title.setText(R.string.applemusic_installing);

                break;

        }
    }


    /**
     * Same preference-driven choice of Light, Dark or Default Online style as in the other
     * adapters, applied to the stored context.
     */
    private void setThemeStyle() {
        if (SPUtil.isLightTheme(context)) {
            context.setTheme(R.style.OnlineThemeLight);
        } else if (SPUtil.isDarkTheme(context)) {
            context.setTheme(R.style.OnlineThemeDark);
        } else {
            context.setTheme(R.style.OnlineThemeDefault);
        }

    }

    static class OnlineAppViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private RoundedImageView icon;
        private ImageView update;
        private FrameLayout downStatus;
        private ImageView downIcon,ivRight;
        private RoundProgressBar progressBar;
        private RelativeLayout iconLayout;

        OnlineAppViewHolder(View itemView) {
            super(itemView);
            iconLayout=itemView.findViewById(R.id.icon_layout);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            update = itemView.findViewById(R.id.update);
            downStatus = itemView.findViewById(R.id.down_status);
            downIcon = itemView.findViewById(R.id.down_icon);
            ivRight=itemView.findViewById(R.id.iv_right);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
