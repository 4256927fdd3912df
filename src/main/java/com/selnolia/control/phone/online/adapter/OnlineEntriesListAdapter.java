/*
 * Binds catalogue entries into list rows, with an optional header row at adapter position 0 that
 * shifts every data index by one. A bind hides the more icon for tracks and mixes. It labels
 * non-isIdagio mixes "MIX" and otherwise shows a name from the artist, caption or contributors. It
 * loads a 300-size cover through Glide, or a themed default icon when no images exist. addHeader
 * and hideHeader only flip the header flag, and updateTrack stores new actions on an entry and
 * redraws its row.
 */
package com.selnolia.control.phone.online.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.selnolia.control.phone.online.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineEntriesListAdapter extends BaseRecyclerAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineEntriesListAdapter.OnlineEntriesListViewHolder> {

    private OnMenuClickListener onMenuClickListener;
    private View mHeaderView;
    /**
     * Starts false, so position 0 is a data row until addHeader is called.
     */
    private boolean isHasHeader = false;

    @Override
    public OnlineEntriesListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 is produced only while a header is set; the stored header view is wrapped as
        // given.
        if (viewType == 1) {
            return new OnlineEntriesListViewHolder(mHeaderView);
        } else {
            return new OnlineEntriesListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_online_list_entries, viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHasHeader && position == 0) {
            return 1;
        }
        return 0;
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    @Override
    public void onBindViewHolder(OnlineEntriesListViewHolder holder, int realPosition) {
        super.onBindViewHolder(holder, realPosition);
        //Head View Holder 空方法，在holder初始化之后直接return，避免报错
        if (isHasHeader && realPosition == 0) {
            return;
        }
        // With a header, adapter position 1 maps to data index 0.
        final int position = isHasHeader ? realPosition - 1 : realPosition;
        holder.itemView.setTag(position);
        final OnlineRootBean.ContentBean.EntriesBean entriesBean = getItem(position);
        // INVISIBLE keeps the icon's space, so rows stay aligned.
        holder.more.setVisibility(entriesBean.isTrack() || entriesBean.isMix() ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(entriesBean.getTitle());
        List<OnlineRootBean.ImagesBean> images = entriesBean.getImages();
        holder.image.setTransitionName(entriesBean.getUrl() + System.currentTimeMillis());
        // Name fallback order: artist title, then caption, then the first contributor whose id
        // contains "artist".
        String name = "";
        if (entriesBean.getArtist() != null && !TextUtils.isEmpty(entriesBean.getArtist().getTitle())) {
            name = entriesBean.getArtist().getTitle();
        }
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(entriesBean.getCaption())) {
            name = entriesBean.getCaption();
        }
        if (TextUtils.isEmpty(name) && entriesBean.getContributors() != null && entriesBean.getContributors().size() > 0) {
            for (OnlineRootBean.ContentBean.EntriesBean.ContributorsBean artist : entriesBean.getContributors()) {
                if (artist.getIdX().contains("artist")) {
                    name = artist.getTitleX();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(entriesBean.getCaption())) {
            name = entriesBean.getCaption();
        }
        // The MIX label overrides any name for mixes not flagged isIdagio.
        if (entriesBean.isMix() && !entriesBean.isIdagio()) {
            holder.sub_title.setText("MIX");
            holder.sub_title.setVisibility(View.VISIBLE);
        } else {
            holder.sub_title.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            holder.sub_title.setText(name);
        }
        int res;
        if (entriesBean.isTrack()) {
            res = ThemeManager.getInstance().getResourceId(holder.image.getContext(), R.attr.play_img_track_default_icon);
        } else if (entriesBean.isArtist()) {
            res = ThemeManager.getInstance().getResourceId(holder.image.getContext(), R.attr.play_img_artist_default_icon);
        } else {
            res = ThemeManager.getInstance().getResourceId(holder.image.getContext(), R.attr.play_img_album_default_icon);
        }
        if (images != null) {
            holder.image.setVisibility(View.VISIBLE);
            // Requests a 300-size image URL from the entry's images.
            String directoryImage = OnlineUtils.findDirectoryImage(images, 300, false);
            Glide.with(holder.itemView.getContext()).load(directoryImage).placeholder(res).into(holder.image);
        } else {
            // With no images, isIdagio entries hide the image. Others show the default icon after
            // clearing any pending load, so a recycled request cannot overwrite it.
            if (entriesBean.isIdagio()) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
            }
            Glide.with(holder.itemView.getContext()).clear(holder.image);
            holder.image.setImageResource(res);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Only the first entry whose url equals the argument gets the actions. With a header, a match
     * at data index 0 redraws adapter row 1.
     */
    public void updateTrack(String url, ActionsBean actionsBean) {
        List<OnlineRootBean.ContentBean.EntriesBean> list = getList();
        for (int i = 0; i< list.size(); i++) {
            if (list.get(i).getUrl().equals(url)) {
                list.get(i).setActionsBean(actionsBean);
                notifyItemChanged(isHasHeader ? i + 1 : i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header on top of the data count.
        return isHasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    /**
     * 移除Header view
     */
    public void hideHeader() {
        // Sends no change notification, so the list must be refreshed for the header row to
        // disappear.
        isHasHeader = false;
    }

    /**
     * 添加Header view
     */
    public void addHeader(View headView) {
        // Sends no change notification; the header appears on the next refresh.
        isHasHeader = true;
        mHeaderView = headView;
    }

    /**
     * Caches the row's views; for the header holder the lookups may find nothing.
     */
    class OnlineEntriesListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView sub_title;
        private ImageView image;
        private ImageView more;

        private OnlineEntriesListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            more = itemView.findViewById(R.id.more);
            sub_title = itemView.findViewById(R.id.sub_title);
        }
    }

    /**
     * Receives the tapped entry and an image URL.
     */
    public interface OnMenuClickListener {
        void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String image);
    }

}
