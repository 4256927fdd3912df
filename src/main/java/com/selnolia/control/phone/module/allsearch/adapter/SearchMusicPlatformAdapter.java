/*
 * Lists music platforms as checkable rows, keeping each row's choose flag on its
 * MusicPlatformInfo. Toggling one row triggers a full rebind of that row. resetData and
 * setSelectTags instead notify every row with payload 1, which onBindViewHolder treats as a
 * request to redraw only the check icon. A bind without payloads redraws the title, the platform
 * icon and the check icon.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo;

import java.util.Arrays;
import java.util.List;

public class SearchMusicPlatformAdapter extends BaseRecyclerAdapter<MusicPlatformInfo, SearchMusicPlatformAdapter.MusicPlatformViewHolder> {
    private Context context;

    public SearchMusicPlatformAdapter(Context context) {
        this.context = context;
    }

    /**
     * Flips only the item at position; a position outside the list matches no index and changes
     * nothing. The row is notified without a payload, so it is fully rebound.
     */
    public void setMusicPlatformChoose(int position) {
        List<MusicPlatformInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                MusicPlatformInfo platformInfo = list.get(i);
                platformInfo.setChoose(!platformInfo.isChoose());
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Replaces the data without a full refresh, then notifies every row with payload 1, so
     * existing rows redraw only their check icons.
     */
    public void resetData(List<MusicPlatformInfo> list) {
        setListWithoutRefresh(list);
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    @Override
    public MusicPlatformViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicPlatformViewHolder(LayoutInflater.from(context).inflate(R.layout.musicsearch_item_music_platform, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicPlatformViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position);
        // An empty payload list means a full bind: title, platform icon with caching off, and
        // check state.
        if (payloads.isEmpty()) {
            MusicPlatformInfo item = getItem(position);
            item.getFromType();
            holder.title.setText(item.getTitle());
            GlideApp.with(context)
                    .load(item.getIconUrl())
                    .placeholder(R.drawable.playqueue_coverlogo_d)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.icon);
            ThemeManager.getInstance().setImageResource(holder.isCheck, item.isChoose() ? R.attr.play_list_iv_checked : R.attr.play_list_iv_default);
        } else {
            MusicPlatformInfo item = getItem(position);
            // Each payload is cast to Integer, and only the value 1 sent by this adapter redraws
            // the check icon.
            for (Object object : payloads) {
                if ((Integer) object == 1) {
                    ThemeManager.getInstance().setImageResource(holder.isCheck, item.isChoose() ? R.attr.play_list_iv_checked : R.attr.play_list_iv_default);
                }
            }
        }
    }

    /**
     * Takes a comma-separated tag list: "a,b" marks platforms tagged a or b as chosen and clears
     * all others. Matching is exact, so "a, b" does not select b. An empty tag or empty list
     * leaves every flag unchanged.
     */
    public void setSelectTags(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        String[] split = tag.contains(",") ? tag.split(",") : new String[]{tag};
        List<String> chooseList = Arrays.asList(split);
        List<MusicPlatformInfo> list = getList();
        if (list.isEmpty()) return;
        for (MusicPlatformInfo info : list) {
            if (chooseList.contains(info.getTag())) {
                info.setChoose(true);
            } else {
                info.setChoose(false);
            }
        }
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    /**
     * Holds the row's background, title, platform icon and check icon, found once when the holder
     * is created.
     */
    static class MusicPlatformViewHolder extends RecyclerView.ViewHolder {
        private View bgLayout;
        private TextView title;
        private ImageView icon;
        private ImageView isCheck;

        public MusicPlatformViewHolder(View itemView) {
            super(itemView);
            bgLayout = itemView.findViewById(R.id.bgLayout);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            isCheck = itemView.findViewById(R.id.isCheck);
        }
    }
}
