/*
 * Shows home-page cards with a cover, a title and a listen-count mask. Cards of type 30 use an
 * album style whose subtitle splits into an artist line and a time line. Clicking a card opens an
 * album screen for type 30 and a folder screen for every other type. OrientationUtil decides
 * whether that screen is an Activity or a pad fragment, sent through fragmentListener or the
 * QQPadMainFragment singleton.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicAlbumActivity;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.zalnorel.qqmusic.pad.QQPadFolderFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Card;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQHomeCardAdapter extends BaseRecyclerAdapter<Card, QQHomeCardAdapter.QQHomeCardViewHolder> {

    private QQSwitchFragmentListener fragmentListener;

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public QQHomeCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_home_card, parent, false);
        return new QQHomeCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QQHomeCardViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Card item = getItem(position);
        Context context = holder.itemView.getContext();
        // One themed placeholder serves both while the cover loads and when it fails.
        int res = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);
        GlideApp.with(context).load(item.getCover()).placeholder(res).error(res).centerCrop().into(holder.image);
        holder.name.setText(item.getTitle());
        // Type 30 shows a one-line title, and the subtitle is split on "&&". For example, "A&&B"
        // shows artist A and time B, while "A" shows only the artist. Both lines are hidden first,
        // so a recycled view does not keep old text.
        if (item.getType() == 30) {
            holder.name.setMaxLines(1);
            holder.artist.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                String[] ss = item.getSubTitle().split("&&");
                if (ss.length > 0) {
                    holder.artist.setText(ss[0]);
                    holder.artist.setVisibility(View.VISIBLE);
                }
                if (ss.length > 1) {
                    holder.time.setText(ss[1]);
                    holder.time.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Every other type allows a two-line title and shows no subtitle lines.
            holder.name.setMaxLines(2);
            holder.artist.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        }
        // An empty listen-count text hides the whole mask layout, not just the text.
        String text = QQNormalUtils.getListenNumText(context, item.getCnt());
        if (!TextUtils.isEmpty(text)) {
            holder.tvCount.setText(text);
            holder.maskLayout.setVisibility(View.VISIBLE);
        } else {
            holder.maskLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true opens an Activity; false pushes a pad fragment.
                if (OrientationUtil.getOrientation()) {
                    if (item.getType() == 30) {
                        // The card's subId is passed as albumMId alongside the album id.
                        context.startActivity(new Intent(context, QQMusicAlbumActivity.class)
                                .putExtra("albumId", item.getId())
                                .putExtra("albumMId", item.getSubId()));
                    } else {
                        context.startActivity(new Intent(context, QQMusicFolderActivity.class)
                                .putExtra("folderId", item.getId())
                                .putExtra("title", item.getTitle())
                                .putExtra("type", TextUtils.equals(item.getSubId(), "-100") ? item.getType() : 8));
                    }
                } else {
                    // Same routing as the Activity branch, using fragments. Any exception is
                    // printed, and the click is then dropped.
                    try {
                        Log.i("2333", "fragmentListener: " + fragmentListener);
                        if (item.getType() == 30) {
                            if(fragmentListener==null){
                                QQPadMainFragment.getInstance().addFragment(QQPadAlbumFragment.newInstance(0, item.getId(), item.getSubId()));
                            }else{
                                fragmentListener.onSwitchFragment(QQPadAlbumFragment.newInstance(0, item.getId(), item.getSubId()));
                            }
                        } else {
                            if(fragmentListener==null){
                                QQPadMainFragment.getInstance().addFragment(QQPadFolderFragment.newInstance(TextUtils.equals(item.getSubId(), "-100") ? item.getType() : 8, item.getId(), item.getTitle()));
                            }else{
                                fragmentListener.onSwitchFragment(QQPadFolderFragment.newInstance(TextUtils.equals(item.getSubId(), "-100") ? item.getType() : 8, item.getId(), item.getTitle()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class QQHomeCardViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private TextView name;
        private TextView artist;
        private TextView time;
        private TextView tvCount;
        private RelativeLayout maskLayout;

        public QQHomeCardViewHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            artist = (TextView) itemView.findViewById(R.id.artist);
            time = (TextView) itemView.findViewById(R.id.time);
            tvCount = itemView.findViewById(R.id.tv_count);
            maskLayout = itemView.findViewById(R.id.mask_layout);
        }
    }

}
