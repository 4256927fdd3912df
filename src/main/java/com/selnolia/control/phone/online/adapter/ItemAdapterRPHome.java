/*
 * Lists channels as tiles whose background and icon depend on each item's channel code. The play
 * image on the selected tile becomes a running animation. setMusic finds the first item whose
 * channel code equals the Music's channel, stores its index in the inherited groupSelection and
 * rebinds the old and new tiles. onBindViewHolder then reads groupSelection to decide which tile
 * animates.
 */
package com.selnolia.control.phone.online.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.bean.RPHomeBean;

import java.util.List;

public class ItemAdapterRPHome extends BaseOnlineMusicAdapter<RPHomeBean.DataBean, ItemAdapterRPHome.RPHomeListViewHolder> {

    @Override
    public RPHomeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RPHomeListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rp_home,
                parent, false));
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    @Override
    public void onBindViewHolder(final RPHomeListViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final RPHomeBean.DataBean item = getItem(position);
        holder.itemView.setTag(position);
        holder.title.setText(item.getTitle());
        // Codes "0" through "3" each have their own background and icon pair; any other code falls
        // back to the same pair as "0".
        if (item.getChan().equals("0")) {
            holder.iv_background.setImageResource(R.drawable.rp_home_item_bg);
            holder.iv_icon.setImageResource(R.drawable.rp_home_play_main);
        } else if (item.getChan().equals("1")) {
            holder.iv_background.setImageResource(R.drawable.rp_home_item_bg1);
            holder.iv_icon.setImageResource(R.drawable.rp_home_play_mellow);
        } else if (item.getChan().equals("2")) {
            holder.iv_background.setImageResource(R.drawable.rp_home_item_bg2);
            holder.iv_icon.setImageResource(R.drawable.rp_home_play_rock);
        } else if (item.getChan().equals("3")) {
            holder.iv_background.setImageResource(R.drawable.rp_home_item_bg3);
            holder.iv_icon.setImageResource(R.drawable.rp_home_play_global);
        } else {
            holder.iv_background.setImageResource(R.drawable.rp_home_item_bg);
            holder.iv_icon.setImageResource(R.drawable.rp_home_play_main);
        }

        // Unselected tiles get the static play image, which also replaces the animation when a
        // recycled view is bound again.
        if (groupSelection != position) {
            holder.iv_play.setImageResource(R.drawable.rp_home_play);
        } else {
            // The cast requires st_playing_music to be an animation-list drawable.
            holder.iv_play.setImageResource(R.drawable.st_playing_music);
            final AnimationDrawable anim = (AnimationDrawable) holder.iv_play.getDrawable();
            // Posting the start to the view's queue defers it until the row is attached and laid
            // out, so the animation actually runs.
            holder.iv_play.post(new Runnable() {
                @Override
                public void run() {
                    if (anim != null) {
                        anim.start();
                    }
                }
            });
        }
    }

    public void setMusic(Music music) {
        List<RPHomeBean.DataBean> rpHomeBeans = getList();
        for (int i = 0; i < rpHomeBeans.size(); i++) {
            RPHomeBean.DataBean rpHomeBean = rpHomeBeans.get(i);
            // Compares the channel as a string, so an rpChannel of 2 matches code "2". The loop
            // stops at the first match.
            if (rpHomeBean.getChan().equals(music.getRpChannel() + "")) {
                // When the matching tile is already selected nothing is rebound, so its running
                // animation is not restarted.
                if (groupSelection != i) {
                    int groupSelectionOld = groupSelection;
                    groupSelection = i;
                    notifyItemChanged(groupSelectionOld);
                    notifyItemChanged(groupSelection);
                }
                break;
            }
        }
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        // Always reports no match; the playing tile comes only from setMusic.
        return false;
    }

    class RPHomeListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon, iv_background, iv_play;
        TextView title;

        private RPHomeListViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_background = (ImageView) itemView.findViewById(R.id.iv_background);
            title = (TextView) itemView.findViewById(R.id.title);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
        }
    }
}
