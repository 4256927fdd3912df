/*
 * Lists candidate artists and lets one be chosen: a tap moves a check view to that row and reports
 * the artist to an optional listener. The list is held by reference and replaced by
 * setArtistInfoList, which redraws every row; selectPos starts at 0 and keeps its value when the
 * list changes. Pictures come from each artist's thumb through Glide, with the theme's default
 * artist icon as both placeholder and error image.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ArtistMatchAdapter extends RecyclerView.Adapter<ArtistMatchAdapter.Holder> {

    private List<ArtistInfo> artistInfoList;
    private int selectPos = 0;
    /**
     * Held weakly so the adapter does not keep the context alive; Glide in onBindViewHolder needs
     * it to still be reachable at bind time.
     */
    private WeakReference<Context> mContext;

    public void setArtistInfoList(List<ArtistInfo> artistInfoList) {
        this.artistInfoList = artistInfoList;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public ArtistMatchAdapter(List<ArtistInfo> artistInfoList, Context context) {
        this.artistInfoList = artistInfoList;
        mContext = new WeakReference<>(context);
    }

    /**
     * Both the old and the new position are notified, so the old row hides its check view and the
     * new one shows it; choosing the current position notifies that row twice.
     */
    public void setSelectPos(int pos) {
        int oldPos = selectPos;
        this.selectPos = pos;
        notifyItemChanged(oldPos);
        notifyItemChanged(selectPos);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_match, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (!artistInfoList.isEmpty()) {
            ArtistInfo artistInfo = artistInfoList.get(position);
            Glide.with(mContext.get())
                    .load(artistInfo.getThumb())
                    .placeholder(ThemeManager.getInstance().getResourceId(holder.icon.getContext(), R.attr.play_img_artist_default_icon))
                    .error(ThemeManager.getInstance().getResourceId(holder.icon.getContext(),R.attr.play_img_artist_default_icon)).into(holder.icon);
            // Both states are set because a recycled holder may still show the check view from
            // another position.
            if (selectPos == position) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.GONE);
            }
            // An empty name or birthday hides its view and a present one shows it, again covering
            // recycled holders.
            if (!TextUtils.isEmpty(artistInfo.getName())){
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(artistInfo.getName());
            } else {
                holder.name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(artistInfo.getBirthday())){
                holder.birth.setVisibility(View.VISIBLE);
                holder.birth.setText(artistInfo.getBirthday());
            } else {
                holder.birth.setVisibility(View.GONE);
            }
            // A tap first moves the selection marker and then reports the artist; with no listener
            // set, only the marker moves.
            holder.itemView.setOnClickListener(view -> {
                setSelectPos(position);
                if (listener != null) {
                    listener.select(artistInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built with null and filled later
        // through setArtistInfoList.
        return artistInfoList == null ? 0 : artistInfoList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView icon, select;
        TextView name, birth;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            select = itemView.findViewById(R.id.select);
            name = itemView.findViewById(R.id.name);
            birth = itemView.findViewById(R.id.birth);
        }
    }

    /**
     * Optional; when null, taps still change the selection but nothing is reported.
     */
    private OnArtistSelectListener listener;

    public void setListener(OnArtistSelectListener listener) {
        this.listener = listener;
    }

    public interface OnArtistSelectListener {
        void select(ArtistInfo artistInfo);
    }
}
