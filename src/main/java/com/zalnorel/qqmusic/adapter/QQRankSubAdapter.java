/*
 * Binds one rank card with name, listen count, show time and banner image, and opens that rank
 * when the card is tapped. A listen count of ten thousand or more is shown in whole units of ten
 * thousand. A tap either starts QQMusicRankActivity with the rank as JSON or pushes a
 * QQPadRankFragment onto the pad main fragment, depending on OrientationUtil.getOrientation().
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicRankActivity;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.pad.QQPadRankFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Rank;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * @Describe 二级榜单内容adapter
 */

public class QQRankSubAdapter extends BaseRecyclerAdapter<Rank, QQRankSubAdapter.QQRankViewHolder> {

    private boolean hasTrack = false;
    public void setHasTrack(boolean hasTrack) {
        this.hasTrack = hasTrack;
    }

    @Override
    public QQRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QQRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_rank_1, parent, false));
    }

    @Override
    public void onBindViewHolder(QQRankViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // An exception anywhere in binding is printed and the remaining steps are skipped, so the
        // bind ends early instead of crashing the list.
        try {
            Rank item = getItem(position);
            holder.name.setText(item.getName());
            // Integer division truncates: 1,234,567 listens gives 123 and shows "123万", while
            // 9,999 gives 0 and shows "9999".
            int count = item.getListenNum().intValue() / 10000;
            // Counts of 1 or more use the 万 form. Otherwise the listen count is shown as it is.
            if (count >= 1) {
                holder.count.setText(count + "万");
            } else {
                holder.count.setText("" + item.getListenNum().intValue());
            }
            holder.time.setText(item.getShowTime());
            // The theme's default playlist icon serves both as the placeholder while the banner
            // loads and as the image shown when loading fails.
            int defaultIcon = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_img_playlist_default_icon);

            GlideApp.with(holder.itemView.getContext()).load(item.getTopBannerPic())
                    .placeholder(defaultIcon)
                    .error(defaultIcon)
                    .centerCrop().into(holder.image);

            // The listener captures this bind's item, so a tap opens the rank the row was last
            // bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When getOrientation returns true the rank is serialized to JSON under the
                    // "rank" extra for the activity; otherwise it is added as a fragment, and
                    // exceptions from that call are printed and ignored.
                    if (OrientationUtil.getOrientation()) {
                        view.getContext().startActivity(new Intent(view.getContext(), QQMusicRankActivity.class)
                                .putExtra("rank", JsonUtils.toJson(item)));
                    } else {
                        try {
                            QQPadMainFragment.getInstance().addFragment(QQPadRankFragment.newInstance(item));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class QQRankViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private TextView name;
        private TextView count;
        private TextView time;

        public QQRankViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            count = itemView.findViewById(R.id.tv_count);
            time = itemView.findViewById(R.id.time);
        }
    }
}
