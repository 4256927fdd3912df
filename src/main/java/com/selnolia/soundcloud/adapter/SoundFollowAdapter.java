package com.selnolia.soundcloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.activity.SoundPeopleActivity;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundBaseInfo;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;
import com.selnolia.soundcloudapi.util.MathUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User rows of the SoundCloud lists (followers, following, found users): avatar, name, follower
 * count and a follow button; a tap opens the user's page.
 */
public class SoundFollowAdapter extends RecyclerView.Adapter<SoundFollowAdapter.ViewHolder> {

    private final Context context;
    private final List<SoundUserInfo> data;
    /** Ids of the users the signed-in user follows, as far as this list knows. */
    private final Set<Long> followed = new HashSet<>();
    private boolean isAllLike;
    private boolean isMarginTop;

    public SoundFollowAdapter(Context context, List<SoundUserInfo> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** The list of the users one follows: every row starts as followed. */
    public void setAllLike(boolean allLike) {
        this.isAllLike = allLike;
    }

    /** Whether the first row keeps a gap above it (the lists under a title bar). */
    public void setMarginTop(boolean marginTop) {
        this.isMarginTop = marginTop;
    }

    public void setList(List<SoundUserInfo> list) {
        data.clear();
        followed.clear();
        addUsers(list);
        notifyDataSetChanged();
    }

    public void addList(List<SoundUserInfo> list) {
        int start = data.size();
        addUsers(list);
        notifyItemRangeInserted(start, list.size());
    }

    private void addUsers(List<SoundUserInfo> list) {
        for (SoundUserInfo info : list) {
            data.add(info);
            if (isAllLike && info.getId() != null) {
                followed.add(info.getId());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sound_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SoundUserInfo info = data.get(position);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        params.topMargin = isMarginTop && position == 0
                ? context.getResources().getDimensionPixelSize(R.dimen.sound_list_top_margin) : 0;
        holder.itemView.setLayoutParams(params);
        holder.userName.setText(info.getUsername());
        int followers = info.getFollowersCount() == null ? 0 : info.getFollowersCount();
        holder.followerCount.setText(context.getString(R.string.sound_followers_s, MathUtil.formatNumber(followers)));
        Glide.with(context).load(SoundCloudApi.getNewImageUrl(info.getAvatarUrl()))
                .placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.sound_empty_artist))
                .circleCrop()
                .into(holder.avatar);
        boolean isFollowed = followed.contains(info.getId());
        holder.follow.setSelected(isFollowed);
        holder.follow.setText(isFollowed ? R.string.sound_followed : R.string.sound_follow);
        holder.follow.setOnClickListener(v -> setFollow(info, holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, SoundPeopleActivity.class)
                .putExtra("userId", info.getId() + "")));
    }

    private void setFollow(SoundUserInfo info, int position) {
        boolean isFollowed = followed.contains(info.getId());
        Call<SoundBaseInfo> call = isFollowed
                ? SoundCloudApi.getInstance(context).deleteFollowingsUser(info.getId() + "")
                : SoundCloudApi.getInstance(context).followingsUser(info.getId() + "");
        call.enqueue(new Callback<SoundBaseInfo>() {
            @Override
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                if (response.body() != null) {
                    if (isFollowed) {
                        followed.remove(info.getId());
                    } else {
                        followed.add(info.getId());
                    }
                    notifyItemChanged(position);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.sound_time_out));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(context, context.getString(R.string.sound_time_out));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView userName;
        private final TextView followerCount;
        private final TextView follow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.image);
            userName = itemView.findViewById(R.id.user_name);
            followerCount = itemView.findViewById(R.id.follower_count);
            follow = itemView.findViewById(R.id.tv_follow);
        }
    }
}
