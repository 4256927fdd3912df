/*
 * A list adapter that shows tracks with title, uploader name and artwork, highlights the row whose
 * id matches the playing music, and routes taps to listeners, screens and network calls. A row tap
 * goes to handlerItem, which hands tracks to the click listener and opens a playlist screen for
 * playlists. The more button opens a menu dialog whose numeric action codes lead to like, unlike,
 * add to playlist, comments, delete, opening the uploader, or server queue calls. Asynchronous
 * callbacks edit the shared data list and send the matching change notices, while selectPosition
 * and selectTrackId hold the highlight that onBindViewHolder reads.
 */
package com.selnolia.soundcloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.activity.SoundPeopleActivity;
import com.selnolia.soundcloud.activity.SoundPlaylistActivity;
import com.selnolia.soundcloud.dialog.SoundAddToPlaylistDialog;
import com.selnolia.soundcloud.dialog.SoundQuestionDialog;
import com.selnolia.soundcloud.dialog.SoundTrackCommentDialog;
import com.selnolia.soundcloud.dialog.SoundTrackMenuDialog;
import com.selnolia.soundcloud.fragment.SoundPeopleFragment;
import com.selnolia.soundcloud.fragment.SoundPlaylistFragment;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnMoreListener;
import com.selnolia.soundcloud.interfaces.OnPadListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundBaseInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundTrackAdapter extends RecyclerView.Adapter<SoundTrackAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load images, build dialogs, start activities, read resources and show
     * toasts.
     */
    private Context context;
    /**
     * Stays null after the favorite constructor until setList or addList creates it; getItemCount
     * treats null as empty.
     */
    private List<SoundTrackInfo> data;
    /**
     * -1 means onCreateViewHolder falls back to R.layout.item_sound_track.
     */
    private int layoutId = -1;
    /**
     * Id string of the highlighted track, or "" when none; setCurrentPlayItem compares against it
     * to skip repeated scans.
     */
    private String selectTrackId = "";
    /**
     * Adapter position of the highlighted row, or -1; onBindViewHolder compares each bound
     * position with it to choose colors.
     */
    private int selectPosition = -1;
    private OnItemOnMoreListener<SoundTrackInfo> moreListener;
    private OnItemOnClickListener<SoundTrackInfo> clickListener;
    /**
     * Screen code passed to the menu dialog; in setCancelLike, the value 3 also removes the
     * unliked row from the list.
     */
    private int type = -1;
    private int selectPlayState = 0;
    /**
     * Only forwarded to the menu dialog, which receives it together with type.
     */
    private boolean isMyPlaylistTrack = false;
    /**
     * In the default theme, picks the white80 and white40 text colors for rows that are not
     * highlighted.
     */
    private boolean isAllFavorite = false;

    /**
     * Keeps the caller's list itself, so setList, removeItem and the delete and unlike callbacks
     * change that same list object.
     */
    public SoundTrackAdapter(Context context, List<SoundTrackInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Leaves data null and fixes the all-favorite row layout; the caller must fill the list
     * through setList or addList.
     */
    public SoundTrackAdapter(Context context, boolean isAllFavorite) {
        this.context = context;
        this.isAllFavorite = isAllFavorite;
        layoutId = R.layout.item_sound_track_all_favorite;
    }

    /**
     * Replaces the contents in place instead of swapping the reference, then redraws every row.
     */
    public void setList(List<SoundTrackInfo> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The old size is read before appending so the insert notice starts at the old end: with 20
     * rows and 10 new ones, positions 20 to 29 are announced.
     */
    public void addList(List<SoundTrackInfo> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        int size = this.data.size();
        this.data.addAll(data);
        notifyItemRangeInserted(size, data.size());
    }

    /**
     * Returns null for any position outside 0 to count-1, including every position while data is
     * null.
     */
    public SoundTrackInfo getItem(int position) {
        if (position > -1 && position < getItemCount()) {
            return data.get(position);
        }
        return null;
    }

    /**
     * Out-of-range positions are ignored; rows below the removed one shift up by one.
     */
    public void removeItem(int position) {
        if (position > -1 && position < getItemCount()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Read when a menu opens and when an unlike request succeeds, not when rows are bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setIsMyPlaylistTrack(boolean needRemove) {
        this.isMyPlaylistTrack = needRemove;
    }

    /**
     * The scan and repaint run only when the uri differs from the last matched one. If it is not
     * in the list, the old row is repainted unhighlighted, selectPosition becomes -1 and
     * selectTrackId is cleared.
     */
    public void setCurrentPlayItem(String uri) {
        if (!TextUtils.equals(uri, selectTrackId)) {
            // The old position is saved before the scan overwrites selectPosition, so that row can
            // be repainted in normal colors.
            int oldPosition = selectPosition;
            selectPosition = getPlayingPosition(uri);
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }
            // Example: playing "42" at row 3 after "17" at row 0 repaints rows 0 and 3 and stores
            // "42"; an id not in the list clears the highlight.
            if (selectPosition != -1) {
                selectTrackId = uri;
                notifyItemChanged(selectPosition);
            } else {
                selectTrackId = "";
            }
        }
    }

    /**
     * Does nothing on an empty list, a null state or a null playing music; otherwise highlights by
     * the music's getSoundCloudMusicId value.
     */
    public void setPlayState(MusicState musicState) {
        if (getItemCount() == 0) return;
        if (musicState == null) {
            return;
        }
        Music music = musicState.getPlayingMusic();
        if (music == null) {
            return;
        }
        setCurrentPlayItem(music.getSoundCloudMusicId());
    }

    /**
     * Linear scan that turns each numeric id into a string, so uri "123" matches id 123; the first
     * match wins, and a null uri matches no row.
     */
    public int getPlayingPosition(String uri) {
        for (int i = 0; i < getItemCount(); i++) {
            String its = getItem(i).getId() + "";
            if (TextUtils.equals(uri, its)) return i;
        }
        return -1;
    }

    /**
     * Only affects view holders created afterward; a custom layout must contain the ids that
     * ViewHolder looks up.
     */
    public void setLayoutId(int resId) {
        this.layoutId = resId;
    }

    public void setOnItemOnMoreListener(OnItemOnMoreListener<SoundTrackInfo> listener) {
        this.moreListener = listener;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener<SoundTrackInfo> listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View view;
        if (layoutId != -1) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_sound_track, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SoundTrackInfo info = data.get(position);
        holder.trackName.setText(info.getTitle());
        holder.trackInfo.setText(info.getUser().getUsername());
        Glide.with(context)
                .load(SoundCloudApi.getNewImageUrl(info.getArtworkUrl()))
                .centerCrop()
                .placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon))
                .into(holder.image);
        // The position is read when the tap happens rather than captured at bind time, so rows
        // that shifted after removals still report where they are now; a holder that is leaving
        // the list reports NO_POSITION and is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    handlerItem(info, currentPosition);
                }
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(info, holder.getAdapterPosition());
            }
        });
        // The highlighted row uses the theme accent in the default theme and the playing-music
        // theme attribute otherwise; other rows use plain title and subtitle colors.
        if (SPUtil.isDefaultTheme(context)) {
            holder.trackName.setTextColor(selectPosition == position ? context.getResources().getColor(R.color.sound_theme_color) : context.getResources().getColor(isAllFavorite ? R.color.white80 : R.color.sound_my_text_color));
            holder.trackInfo.setTextColor(selectPosition == position ? context.getResources().getColor(R.color.sound_theme_color) : context.getResources().getColor(isAllFavorite ? R.color.white40 : R.color.sound_my_text_color2));
        } else {
            holder.trackName.setTextColor(selectPosition == position ?
                    ThemeManager.getInstance().getColor(context, R.attr.rb_playing_music_color) : ThemeManager.getInstance().getColor(context, R.attr.rb_item_title_color));
            holder.trackInfo.setTextColor(selectPosition == position ?
                    ThemeManager.getInstance().getColor(context, R.attr.rb_playing_music_color) : ThemeManager.getInstance().getColor(context, R.attr.rb_item_subTitle_color));
        }
    }

    /**
     * Maps the menu's action codes to work: 1 like, 2 unlike, 3 remote playlist, 5 uploader, 6
     * comments, 7 delete, 8 more listener, 9 local playlist, and 10 to 12 server queue calls with
     * codes 0 to 2.
     */
    private void showMenuDialog(SoundTrackInfo trackInfo, int position) {
        SoundTrackMenuDialog dialog = new SoundTrackMenuDialog(context);
        dialog.setTrackInfo(trackInfo, type, isMyPlaylistTrack);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean confirm, int type) {
                // This switch reads the listener's own type parameter, which hides the adapter's
                // type field.
                switch (type) {
                    case 1:
                        setLike(trackInfo);
                        break;
                    case 2:
                        setCancelLike(trackInfo, position);
                        break;
                    case 3:
                        showPlaylistsDialog(trackInfo);
                        break;
                    case 5:
                        // With a pad listener set and getOrientation false, the uploader opens as
                        // a fragment inside the host; in every other case, a separate activity
                        // starts.
                        if (padListener != null && !OrientationUtil.getOrientation()) {
                            Bundle args = new Bundle();
                            args.putString("userId", trackInfo.getUser().getId() + "");
                            SoundPeopleFragment fragment = new SoundPeopleFragment();
                            fragment.setArguments(args);
                            padListener.toFragment(fragment);
                        } else {
                            context.startActivity(new Intent(context, SoundPeopleActivity.class)
                                    .putExtra("userId", trackInfo.getUser().getId() + ""));
                        }
                        break;
                    case 6:
                        showCommentsDialog(trackInfo);
                        break;
                    case 7:
                        showDeleteDialog(trackInfo, position);
                        break;
                    case 8:
                        // The position is the one captured when the menu opened.
                        if (moreListener != null) {
                            moreListener.onMore(trackInfo, position);
                        }
                        break;
                    case 9:
                        // Picking a local playlist sends action code 4 with that playlist's id.
                        AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(context);
                        dialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                            @Override
                            public void onSelected(SongList playlist) {
                                playAndQueue(4, trackInfo.getId(), playlist.getId());
                            }
                        }).show();
                        break;
                    case 10:
                        playAndQueue(0, trackInfo.getId(), -1);
                        break;
                    case 11:
                        playAndQueue(1, trackInfo.getId(), -1);
                        break;
                    case 12:
                        playAndQueue(2, trackInfo.getId(), -1);
                        break;
                }
                // This is the menu dialog, because the local-playlist dialog is scoped to the
                // switch; the menu closes after every code, including unknown ones.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation; only a confirmed choice sends the delete request, and cancelling does
     * nothing.
     */
    private void showDeleteDialog(SoundTrackInfo info, int position) {
        SoundQuestionDialog dialog = new SoundQuestionDialog(context);
        dialog.setTitle(info.getTitle());
        dialog.setContentRes(R.string.sound_delete_tip);
        dialog
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean confirm, int type) {
                        if (confirm) {
                            SoundCloudApi.getInstance(context)
                                    .deleteTrack(info.getId() + "")
                                    .enqueue(new Callback<Void>() {
                                        @Override
                                        public void onResponse(Call<Void> call, Response<Void> response) {
                                            // Success means exactly HTTP 200; any other code,
                                            // including other 2xx codes, shows the failure toast.
                                            if (response.code() == 200) {
                                                ToastUtil.showToast(context, context.getString(R.string.sound_delete_success));
                                                // The row is found again by identity because rows
                                                // may have moved while the request was pending; -1
                                                // means it is already gone, so nothing is removed.
                                                int index = data.indexOf(info);
                                                if (index != -1) {
                                                    data.remove(index);
                                                    notifyItemRemoved(index);
                                                }
                                            } else {
                                                ToastUtil.showToast(context, context.getString(R.string.sound_delete_fail));
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Void> call, Throwable t) {
                                            ToastUtil.showToast(context, context.getString(R.string.sound_delete_fail));
                                        }
                                    });
                        }
                    }
                })
                .show();
    }

    private void showCommentsDialog(SoundTrackInfo info) {
        SoundTrackCommentDialog dialog = new SoundTrackCommentDialog(context);
        dialog.setTrackInfo(info).show();
    }

    /**
     * The track id is sent as a decimal string, the same way as for the like, unlike and delete
     * calls.
     */
    private void showPlaylistsDialog(SoundTrackInfo info) {
        SoundAddToPlaylistDialog dialog = new SoundAddToPlaylistDialog(context);
        dialog.setTrackId(info.getId() + "").show();
    }

    /**
     * Success is judged only by a non-null parsed body; a call with no parsed body shows the
     * failure toast and leaves the favorite flag unchanged.
     */
    private void setCancelLike(SoundTrackInfo trackInfo, int position) {
        SoundCloudApi.getInstance(context)
                .unLikeTrack(trackInfo.getId() + "")
                .enqueue(new Callback<SoundBaseInfo>() {
                    @Override
                    public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                        SoundBaseInfo body = response.body();
                        if (body != null) {
                            trackInfo.setUserFavorite(false);
                            // Only a list of type 3 drops the row, and it locates the row by
                            // identity rather than by the captured position.
                            if (type == 3) {
                                int index = data.indexOf(trackInfo);
                                if (index != -1) {
                                    data.remove(index);
                                    notifyItemRemoved(index);
                                }
                            }
                            // The listener is told after the local state is updated, using the
                            // position captured when the menu opened.
                            if (moreListener != null) {
                                moreListener.onMore(trackInfo, position);
                            }
                            ToastUtil.showToast(context, context.getString(R.string.sound_cancel_collect_success));
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.sound_cancel_collect_fail));
                        }
                    }

                    @Override
                    public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                        ToastUtil.showToast(context, context.getString(R.string.sound_cancel_collect_fail));
                    }
                });
    }

    /**
     * A non-null body marks the track as a favorite; the list and its rows stay unchanged.
     */
    private void setLike(SoundTrackInfo trackInfo) {
        SoundCloudApi.getInstance(context)
                .likeTrack(trackInfo.getId() + "")
                .enqueue(new Callback<SoundBaseInfo>() {
                    @Override
                    public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                        SoundBaseInfo body = response.body();
                        if (body != null) {
                            trackInfo.setUserFavorite(true);
                            ToastUtil.showToast(context, context.getString(R.string.sound_collect_success));
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.sound_collect_fail));
                        }
                    }

                    @Override
                    public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                        ToastUtil.showToast(context, context.getString(R.string.sound_collect_fail));
                    }
                });
    }

    /**
     * The type is an action code given by the menu; playlistId is -1 unless a local playlist was
     * picked. Adding to a local playlist (type 4) tells the user when it fails.
     */
    private void playAndQueue(int type, long trackId, int playlistId) {
        // The track id travels as a decimal string; for the queue codes 0 to 2, playlistId stays
        // -1.
        SoundCloudPlayApi.getInstance(context).addSoundMusicToLocalPlaylist(
                String.valueOf(trackId),
                playlistId,
                type
        ).enqueue(new Callback<SoundBaseBean>() {
            @Override
            public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {
                SoundBaseBean body = response.body();
                // Success needs both a parsed body and a status of 200 inside it; any other result
                // shows a failure toast only for type 4.
                if (body != null && body.getStatus() == 200) {
                    ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
                } else if (type == 4) {
                    ToastUtil.showToast(context, "Failed to add to playlist");
                }
            }

            @Override
            public void onFailure(Call<SoundBaseBean> call, Throwable t) {
                // A network failure follows the same rule as an unsuccessful response: silent
                // except for code 4.
                if (type == 4) {
                    ToastUtil.showToast(context, "Failed to add to playlist");
                }
            }
        });
    }

    /**
     * Dispatches on the item's kind string; kinds other than "track" and "playlist" are ignored.
     */
    private void handlerItem(SoundTrackInfo trackInfo, int position) {
        String kind = trackInfo.getKind();
        switch (kind) {
            case "track":
                if (clickListener != null) {
                    clickListener.onClick(trackInfo, position);
                }
                break;
            case "playlist":
                // getOrientation true opens a playlist activity with screen code 9; false hands a
                // fragment to the pad listener, and nothing happens if none is set.
                if (OrientationUtil.getOrientation()) {
                    context.startActivity(new Intent(context, SoundPlaylistActivity.class)
                            .putExtra("playlistId", trackInfo.getId() + "")
                            .putExtra("type", 9)
                    );
                } else {
                    if (padListener != null) {
                        padListener.toFragment(SoundPlaylistFragment.newInstance(9, "", trackInfo.getId() + "", false));
                    }
                }
                break;
        }
    }

    /**
     * Set by the host; used only for in-place fragment navigation when getOrientation returns
     * false.
     */
    private OnPadListener padListener;

    public void setPadListener(OnPadListener padListener) {
        this.padListener = padListener;
    }

    /**
     * Looks up its views once per holder, so every row layout must provide the ids image,
     * track_name, track_info and iv_more that onBindViewHolder uses.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private TextView trackName;
        private TextView trackInfo;
        private ImageView playing;
        private ImageView ivMore;
        private RelativeLayout rlPlaying;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            trackName = itemView.findViewById(R.id.track_name);
            trackInfo = itemView.findViewById(R.id.track_info);
            ivMore = itemView.findViewById(R.id.iv_more);
            rlPlaying = itemView.findViewById(R.id.rl_playing);
            playing = itemView.findViewById(R.id.playing);
        }
    }

}
