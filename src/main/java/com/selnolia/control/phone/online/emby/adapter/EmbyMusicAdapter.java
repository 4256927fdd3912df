/*
 * Lists Emby items as rows showing the title, first artist, container and run time, and artwork.
 * Each row also has a favorite toggle and a menu that can play, remove the row, or open the album
 * or artist. setPlayState highlights the row whose id matches the playing track and keeps
 * groupSelection and lastSongId in step. Each loaded page registers its request through
 * setMusicCall, in page order, and setLimit gives the page size. When a track plays,
 * setCurrentCall picks the page's request and playMusic sends that request's URL with the track
 * id. Album and artist screens open as fragments through the pad listener or as activities,
 * depending on OrientationUtil.getOrientation().
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;
import com.selnolia.control.phone.online.emby.activity.EmbyAlbumActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyArtistActivity;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyMusicMenuDialog;
import com.selnolia.control.phone.online.emby.dailog.OnDialogClickListener;
import com.selnolia.control.phone.online.emby.fragment.EmbyAlbumFragment;
import com.selnolia.control.phone.online.fragment.EmbyArtistFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMusicAdapter extends BaseOnlineMusicAdapter<EmbyMusicBean.Data.Item, EmbyMusicAdapter.MusicViewHolder> {
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * The page request whose URL goes with the next track play; if it is null, playMusic sends
     * nothing.
     */
    private Call<EmbyMusicBean> musicCall;
    private String playlistId = "";

    /**
     * Each call both becomes the current one and is appended, so the index in callList matches a
     * page number only if pages are registered one per call in load order.
     */
    public void setMusicCall(Call<EmbyMusicBean> musicCall) {
        this.musicCall = musicCall;
        callList.add(musicCall);
    }

    /**
     * Page size for mapping a row position to its page request; 0 turns that lookup off.
     */
    private int limit = 0;
    private List<Call<EmbyMusicBean>> callList;

    public EmbyMusicAdapter(Context context) {
        this.context = context;
        callList = new ArrayList<>();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    /**
     * Moves the highlight to the row of the playing track. It returns early on an empty list, a
     * null state or no playing music, and also when the playing id equals lastSongId, which skips
     * redundant redraws.
     */
    public void setPlayState(MusicState musicState) {
        if (getItemCount() == 0) {
            return;
        }
        if (musicState == null) {
            return;
        }
        Music music = musicState.getPlayingMusic();
        if (music == null) {
            return;
        }
        // The playing track's id comes from a different field depending on EmbyApi.isJellyfit(),
        // so it compares with item ids from the same server type.
        String playingId = (EmbyApi.isJellyfit()) ? music.getJellyFinMusicId() : music.getEmbyMusicId();
        if (TextUtils.equals(playingId, lastSongId)) {
            return;
        }
        int oldPosition = groupSelection;
        groupSelection = getMusicPlayPosition(playingId);
        // Redraws the previously highlighted row so it loses its colour before the new row is
        // redrawn.
        notifyItemChanged(oldPosition);
        // If the playing track is not in this list, groupSelection becomes -1 and no row is
        // highlighted.
        if (groupSelection != -1) {
            notifyItemChanged(groupSelection);
        }
        lastSongId = playingId;
    }

    /**
     * Presetting this to the playing id makes the next setPlayState with that id return without
     * changing the highlight.
     */
    public void setLastSongId(String songId) {
        this.lastSongId = songId;
    }

    /**
     * Linear scan that returns the first row whose id equals songId, or -1 when none matches,
     * including for a null songId against non-null ids.
     */
    public int getMusicPlayPosition(String songId) {
        for (int i = 0; i < getItemCount(); i++) {
            EmbyMusicBean.Data.Item item = getItem(i);
            if (TextUtils.equals(songId, item.getId())) {
                return i;
            }
        }
        return -1;
    }

    private String lastSongId = "";

    /**
     * Replacing the list empties callList, so any request registered before setList is dropped
     * from the page lookup, while musicCall itself keeps its value.
     */
    @Override
    public void setList(List<EmbyMusicBean.Data.Item> list) {
        super.setList(list);
        callList.clear();
    }

    /**
     * Compares the row's id string with the decimal text of path, so row id "123" matches path
     * 123. A position past the end, or any exception, gives false.
     */
    @Override
    protected boolean getPlayPosition(int groupPosition, long path) {
        try {
            if (groupPosition < getList().size()) {
                EmbyMusicBean.Data.Item item = getItem(groupPosition);
                String id = item.getId();
                return TextUtils.equals(id, String.valueOf(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_music, parent, false);
        return new MusicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyMusicBean.Data.Item item = getItem(position);
        holder.title.setText(item.getName());
        // The artist line is hidden when there are no artist items or the first one has an empty
        // name; only the first artist is shown.
        if (item.getArtistItems() == null || item.getArtistItems().size() == 0) {
            holder.artist.setVisibility(View.GONE);
        } else {
            String artist = item.getArtistItems().get(0).getName();
            if (TextUtils.isEmpty(artist)) {
                holder.artist.setVisibility(View.GONE);
            } else {
                holder.artist.setVisibility(View.VISIBLE);
                holder.artist.setText(artist);
            }
        }
        // Shows just the converted run time when there is no container; otherwise the container
        // comes first, for example "flac | " followed by the time.
        if (TextUtils.isEmpty(item.getContainer())) {
            holder.info.setText(Utils.convertTime(item.getRunTimeTicks()));
        } else {
            holder.info.setText(item.getContainer() + " | " + Utils.convertTime(item.getRunTimeTicks()));
        }
        // The first image tried is built from the track's own id. The fallback is the Backdrop
        // image of the parent backdrop item, replaced by the album's image when isJellyfit() is
        // true.
        String artImageId = item.getId();
        String movieImageId = item.getParentBackdropItemId();
        String artUrl = EmbyApi.getInstance(context).createMediaImageUrl(artImageId);
        String movieUrl = EmbyApi.getInstance(context).createMediaImageUrl(movieImageId, "Backdrop");
        String imageUrl = movieUrl;
        if (EmbyApi.isJellyfit()) {
            imageUrl = EmbyApi.getInstance(context).createMediaImageUrl(item.getAlbumId());
        }
        // Falls back to the backdrop (album image on Jellyfin) when the track image fails
        Glide.with(context)
                .load(artUrl)
                .placeholder(R.drawable.img_track_bg)
                .error(Glide.with(context)
                        .load(imageUrl)
                        .centerCrop()
                        .error(R.drawable.img_track_bg))
                .centerCrop()
                .into(holder.image);
        // The favorite icon's selected state mirrors the server flag, and setLikeItem reads it to
        // decide which way to toggle.
        holder.favor.setSelected(item.getUserData().isIsFavorite());
        // Only the row at groupSelection gets the press colour for its title and artist; all other
        // rows use the normal colours.
        holder.title.setTextColor(groupSelection == position ? context.getResources().getColor(R.color.online_press_color) : context.getResources().getColor(R.color.item_title_color));
        holder.artist.setTextColor(groupSelection == position ? context.getResources().getColor(R.color.online_press_color) : context.getResources().getColor(R.color.item_subtitle_color));

        holder.favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLikeItem(item.getId(), holder.favor);
            }
        });

        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports a type code: 3 removes the row from this list, 1 plays it, 4
                // opens its album and 5 opens its first artist. Any other code does nothing here.
                new EmbyMusicMenuDialog(context, item).setPlaylistId(playlistId).setOnDialogListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(int type) {
                        if (type == 3) {
                            // Removes the row only from the local list and redraws every row.
                            getList().remove(position);
                            notifyDataSetChanged();
                        } else if (type == 1) {
                            play(item, position);
                        } else if (type == 4) {
                            // The fragment path needs both getOrientation() returning false and a
                            // listener; otherwise, including when no listener is set, the album
                            // opens as an activity.
                            if (!OrientationUtil.getOrientation() && padClickListener != null) {
                                EmbyAlbumFragment fragment = EmbyAlbumFragment.newInstance(item.getAlbumId(), "", "MusicAlbum", "",item.getAlbum(), 0);
                                padClickListener.toFragment(fragment);
                            } else {
                                context.startActivity(new Intent(context, EmbyAlbumActivity.class).putExtra("albumId", item.getAlbumId()).putExtra("type", "MusicAlbum").putExtra("title", item.getAlbum()));
                            }
                        } else if (type == 5) {
                            getArtistInfo(item.getArtistItems().get(0).getId());
                        }
                    }
                }).show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(item, position);
            }
        });
    }

    /**
     * Audio items first pick their page request, then play from this position without shuffle and
     * with repeat mode -1. Movie items send a movie play request and show a toast for the result.
     * Items of any other type are ignored.
     */
    public void play(EmbyMusicBean.Data.Item item, int position) {
        if (TextUtils.equals(item.getType(), "Audio")) {
            setCurrentCall(position);
            playMusic(item, false, position, -1);
        } else if (TextUtils.equals(item.getType(), "Movie")) {
            Call<EmbyBaseBean> embyVoideItem = EmbyApi.getInstance(context).playEmbyMovie(item.getId(), true, 0, 0);
            embyVoideItem.enqueue(new Callback<EmbyBaseBean>() {
                @Override
                public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                    EmbyBaseBean embyBaseBean = response.body();
                    // Success is shown only when a body is present and its status is 200; a
                    // missing body or another status shows the failure toast.
                    if (embyBaseBean != null && embyBaseBean.getStatus() == 200) {
                        ToastUtil.showToast(context, R.string.operate_success);
                    } else {
                        ToastUtil.showToast(context, R.string.operate_fail);
                    }
                }

                @Override
                public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Asks for the artist's MusicAlbum items. If the reply has data with zero items, it opens an
     * album screen of type ArtistMusic for that artist. Any other reply, including a null body or
     * null data, opens the artist screen.
     */
    public void getArtistInfo(String artistId) {
        EmbyApi.getInstance(context).getEmbyMusicByArtistId(artistId, "MusicAlbum", "SortName", "Ascending", 0, 1).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean embyMusicBean = response.body();
                if (embyMusicBean != null && embyMusicBean.getData() != null && embyMusicBean.getData().getItems().size() == 0) {
                    if (!OrientationUtil.getOrientation() && padClickListener != null) {
                        EmbyAlbumFragment fragment = EmbyAlbumFragment.newInstance(artistId, "", "ArtistMusic", "", "", 0);
                        padClickListener.toFragment(fragment);
                    } else {
                        Intent intent = new Intent(context, EmbyAlbumActivity.class);
                        intent.putExtra("albumId", artistId);
                        intent.putExtra("type", "ArtistMusic");
                        context.startActivity(intent);
                    }
                } else {
                    if (!OrientationUtil.getOrientation() && padClickListener != null) {
                        // Passes the manager from setFragmentManager, which is null if that setter
                        // was never called.
                        EmbyArtistFragment fragment = new EmbyArtistFragment().setFragmentManager(fragmentManager);
                        Bundle bundle = new Bundle();
                        bundle.putString("artistId", artistId);
                        fragment.setArguments(bundle);
                        padClickListener.toFragment(fragment);
                    } else {
                        Intent intent = new Intent(context, EmbyArtistActivity.class);
                        intent.putExtra("artistId", artistId);
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
            }
        });
    }

    /**
     * Picks the stored call of the page that holds position, e.g. limit 50 and position 120 give
     * index 2. An out-of-range index is caught, and musicCall stays unchanged.
     */
    public void setCurrentCall(int position) {
        try {
            // A limit of 0 skips the lookup, which also avoids dividing by zero, and the current
            // musicCall is used as it is.
            if (limit != 0) {
                int index = position / limit;
                musicCall = callList.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the URL of the current page request, encodes it as UTF-8 and sends it with the track
     * id, shuffle flag, start index and repeat mode. The reply is ignored, and encoding or request
     * errors are caught and only logged.
     */
    public void playMusic(EmbyMusicBean.Data.Item item, boolean isShuffle, int startIndex, int repeatMode) {
        try {
            if (musicCall != null) {
                okhttp3.Request request = this.musicCall.request();
                String url = request.url().toString();
                Call<EmbyBaseBean> embyMusic = EmbyApi.getInstance(context).playEmbyMusic(item.getId(), URLEncoder.encode(url, "UTF-8"), isShuffle, startIndex, repeatMode);
                embyMusic.enqueue(new Callback<EmbyBaseBean>() {
                    @Override
                    public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                    }

                    @Override
                    public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPadClickListener(OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }

    private OnPadClickListener padClickListener;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Sends the opposite of the icon's current selected state and flips the icon only when the
     * reply has status 200. A failed request or another status leaves the icon unchanged.
     */
    private void setLikeItem(String itemId, View view) {
        EmbyApi.getInstance(context).likeEmbyItem(itemId, !view.isSelected()).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean embyBaseBean = response.body();
                if (embyBaseBean != null && embyBaseBean.getStatus() == 200) {
                    view.setSelected(!view.isSelected());
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
            }
        });
    }

    /**
     * Receives fragments that these adapters build, in place of starting an activity.
     */
    public interface OnPadClickListener {
        void toFragment(Fragment fragment);
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView title;
        private TextView artist;
        private TextView info;
        private ImageView favor;
        private ImageView menu;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            info = itemView.findViewById(R.id.info);
            favor = itemView.findViewById(R.id.favor);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
