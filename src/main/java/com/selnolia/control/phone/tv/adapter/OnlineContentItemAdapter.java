/*
 * Shows online content entries as focusable tiles. Entries tagged local or favorite get a bundled
 * icon with their title, and every other entry loads its box icon URL through Glide, showing its
 * title only when that URL is empty. When a tile gains focus, its title is selected, its focus
 * view is shown and the tile is scaled up; losing focus scales it back.
 */
package com.selnolia.control.phone.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.selnolia.control.phone.R;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineContentItemAdapter extends BaseRecyclerAdapter<OnlineConfigBean.DataBean.ContentsBean, OnlineContentItemAdapter.OnlineContentChildrenViewHolder> {
    private Context context;

    public OnlineContentItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OnlineContentChildrenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlineContentChildrenViewHolder(LayoutInflater.from(context).inflate(R.layout.music_item_online_content, parent, false));
    }

    @Override
    public void onBindViewHolder(OnlineContentChildrenViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OnlineConfigBean.DataBean.ContentsBean bean = getItem(position);
        holder.title.setText(bean.getName());
        // Cancels any earlier Glide request on this recycled icon so a late image cannot overwrite
        // the resource set below.
        GlideApp.with(context).clear(holder.icon);
        if (bean.getTag().equals("local")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.tv_home_services_library);
        } else if (bean.getTag().equals("favorite")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.tv_home_services_favorites);
        } else {
            String url = bean.getBoxIcon();
            // The name stands in for the logo only when there is no icon URL; when there is one,
            // the placeholder shows until the image loads.
            holder.title.setVisibility(TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
            GlideApp.with(context).load(url).placeholder(R.drawable.internal_placeholder_logo).into(holder.icon);
        }
    }

    @Override
    protected void onItemFocusChange(View view, OnlineContentChildrenViewHolder viewHolder, boolean hasFocus) {
        super.onItemFocusChange(view, viewHolder, hasFocus);
        viewHolder.title.setSelected(hasFocus);
        viewHolder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // The focused tile grows by 12% in width and 10% in height and returns to 1.0 when focus
        // is lost.
        float scaleX = hasFocus ? 1.12f : 1.0f;
        float scaleY = hasFocus ? 1.10f : 1.0f;
        AnimationUtil.showItemViewAnimation(viewHolder.itemView, scaleX, scaleY, hasFocus);
    }

    static class OnlineContentChildrenViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        View focus;

        public OnlineContentChildrenViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            focus = itemView.findViewById(R.id.focus);
        }

    }
}
