/*
 * Shows singers in either a list or a grid layout, chosen by isLine when view holders are created.
 * Binding sets the name, with searchKey highlighted in the theme's main color when a key is set,
 * and loads the singer picture with a themed placeholder. A row click goes to the listener from
 * setOnItemClickListener if one was set. Otherwise it opens the artist screen, either as an
 * activity or as a fragment, depending on the orientation check.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicArtistActivity;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Singer;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQSingerAdapter extends BaseRecyclerAdapter<Singer, QQSingerAdapter.QQSingerViewHolder> {
    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the layout they were
     * inflated with.
     */
    private boolean isLine = false;
    private QQSwitchFragmentListener fragmentListener;

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Empty means no highlighting; TextUtils.isEmpty also treats null as empty, so
     * setSearchKey(null) shows plain names.
     */
    private String searchKey = "";
    /**
     * Kept beside the base class's copy so the row click handler can tell whether an outside
     * listener was set.
     */
    private OnItemClickListener<Singer> mListener;

    public void setLine(boolean line) {
        this.isLine = line;
    }

    @Override
    public QQSingerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(isLine ? R.layout.qqmusic_item_list_singer : R.layout.qqmusic_item_grid_singer, parent, false);
        return new QQSingerViewHolder(root);
    }

    @Override
    public void onBindViewHolder(QQSingerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Singer item = getItem(position);
        Context context = holder.itemView.getContext();
        if (TextUtils.isEmpty(searchKey)) {
            holder.name.setText(item.getName());
        } else {
            // The highlight color is resolved from the current theme attribute on each bind.
            int color = ThemeManager.getInstance().getColor(context, R.attr.qq_main_color);
            holder.name.setText(QQNormalUtils.highlightSmart(item.getName(), searchKey, color));
        }
        int defaultId = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);
        String singerPic = QQNormalUtils.getSingerPic(item);
        // Without a picture URL, the row's earlier load and image are cleared and the themed
        // placeholder is set as the background.
        if (TextUtils.isEmpty(singerPic)) {
            GlideApp.with(context).clear(holder.cover);
            holder.cover.setImageDrawable(null);
            holder.cover.setBackgroundResource(defaultId);
        } else {
            // The same themed drawable is shown while loading and on failure, and centerCrop fills
            // the image bounds.
            GlideApp.with(context).load(singerPic).placeholder(defaultId).error(defaultId).centerCrop().into(holder.cover);
        }
        // A new listener is attached on every bind and captures this row's item, so a recycled row
        // never opens the singer it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    onItemClick(v, holder);
                } else {
                    // When getOrientation() returns true, the artist activity is started with the
                    // singer as the "singer" extra. When it returns false, the artist fragment is
                    // shown inside the pad layout.
                    if (OrientationUtil.getOrientation()){
                        v.getContext().startActivity(new Intent(v.getContext(), QQMusicArtistActivity.class).putExtra("singer", item));
                    }else{
                        // Exceptions from the fragment switch are printed and swallowed, so the
                        // click then does nothing further.
                        try {
                            // Without a fragment listener, the fragment is added through the
                            // QQPadMainFragment singleton.
                            if (fragmentListener == null) {
                                QQPadMainFragment.getInstance().addFragment(QQPadArtistFragment.newInstance(item));
                            } else {
                                fragmentListener.onSwitchFragment(QQPadArtistFragment.newInstance(item));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<Singer> mListener) {
        // Stores the listener in both places; setting null makes clicks open the artist screen
        // again.
        super.setOnItemClickListener(mListener);
        this.mListener = mListener;
    }

    public static class QQSingerViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView cover;
        private TextView name;
        private View line;

        public QQSingerViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            line= itemView.findViewById(R.id.line);
        }
    }


}
