package com.selnolia.soundcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.utils.TimeUtil;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundTrackComment;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a track: writer's avatar and name, the text, how long ago and at which time of
 * the track.
 */
public class SoundCommentAdapter extends RecyclerView.Adapter<SoundCommentAdapter.ViewHolder> {

    private final Context context;
    private final List<SoundTrackComment> data;

    public SoundCommentAdapter(Context context, List<SoundTrackComment> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setList(List<SoundTrackComment> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<SoundTrackComment> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sound_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SoundTrackComment comment = data.get(position);
        String name = comment.getUser() == null ? "" : comment.getUser().getUsername();
        holder.userName.setText(name);
        holder.content.setText(comment.getBody());
        holder.time.setText(TimeUtil.formatTimeAgo(context, comment.getCreatedAt()) + "  "
                + TimeUtil.getTimeForStamp((int) comment.getTimestamp()));
        Glide.with(context).load(SoundCloudApi.getNewImageUrl(comment.getUser() == null ? null : comment.getUser().getAvatarUrl()))
                .placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.sound_empty_artist))
                .circleCrop()
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView userName;
        private final TextView content;
        private final TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.image);
            userName = itemView.findViewById(R.id.user_name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
