/*
 * Lists tracks and other media items from an Emby or Jellyfin server in a RecyclerView, marks the
 * row that is playing, and turns clicks and menu-key actions into server requests through EmbyApi.
 * Callers register the page requests that loaded the list with setMusicCall, and the adapter keeps
 * them in callList so a tapped position can be traced back to the request whose URL goes with the
 * play command. setPlayState moves the playing highlight, and favourite toggles update the heart
 * view and the item's user data once the server confirms.
 */
package com.selnolia.embytvmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.activity.EmbyAlbumActivity;
import com.selnolia.embytvmusic.activity.EmbyArtistActivity;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyBaseBean;
import com.selnolia.embytvmusic.bean.EmbyMusicBean;
import com.selnolia.embytvmusic.dailog.EmbyMusicMenuDialog;
import com.selnolia.embytvmusic.dailog.OnDialogClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMusicAdapter extends BaseRecyclerAdapter<EmbyMusicBean.Data.Item, EmbyMusicAdapter.MusicViewHolder> {
    private Context context;
    /**
     * Passed to the item menu dialog; stays empty until setPlaylistId is called.
     */
    private String playlistId = "";
    /**
     * Page size used to map a position to its request in callList; the value 0 turns that mapping
     * off.
     */
    private int limit=0;
    private FragmentManager fragmentManager;
    private OnPadClickListener padClickListener;
    /**
     * The request whose URL playMusic sends: either the most recently registered one or the one
     * chosen by setCurrentCall.
     */
    private Call<EmbyMusicBean> musicCall;
    /**
     * setCurrentCall reads index position / limit, so requests must be registered in the same
     * order as the pages they loaded.
     */
    private List<Call<EmbyMusicBean>> callList;

    public EmbyMusicAdapter(Context context) {
        this.context = context;
        this.callList=new ArrayList<>();
    }

    /**
     * Each call becomes the current request and is also appended to callList.
     */
    public void setMusicCall(Call<EmbyMusicBean> musicCall) {
        this.musicCall = musicCall;
        callList.add(musicCall);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPlaylistId(String id) {
        playlistId = id;
    }

    /**
     * Returns early on an empty list, a null state or a state with no playing track, which leaves
     * the highlight unchanged.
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

        // This is stored before the same-song check, so pausing or resuming the current track
        // still updates the flag that the next bind of the playing row reads.
        lastState = musicState;

        String newSongId;
        // The id comes from the Jellyfin or the Emby field depending on the server type EmbyApi
        // reports, and it is then compared with the item ids in the list.
        if (EmbyApi.isJellyfit()) {
            newSongId = music.getJellyFinMusicId();
        } else {
            newSongId = music.getEmbyMusicId();
        }

        if (TextUtils.equals(newSongId, lastSongId)) {
            return;
        }
        // The previous row is rebound to drop its indicator and the new one to show it; when the
        // track is not in the list, groupSelection becomes -1 and no row is highlighted.
        int last = groupSelection;
        groupSelection = getMusicPlayPosition(newSongId);
        notifyItemChanged(last);

        if (groupSelection != -1) {
            notifyItemChanged(groupSelection);
        }
        lastSongId = newSongId;
    }

    /**
     * Id of the track last highlighted; a non-empty first id differs from this initial empty
     * string and so triggers a rebind.
     */
    private String lastSongId = "";

    /**
     * Lets a caller preset the id so that a later setPlayState for the same track skips the
     * rebind.
     */
    public void setLastSongId(String id) {
        lastSongId = id;
    }

    /**
     * Linear scan that returns the first row whose id matches, or -1; a null id matches only an
     * item whose id is also null.
     */
    public int getMusicPlayPosition(String embyMusicId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(embyMusicId, getItem(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setList(List<EmbyMusicBean.Data.Item> list) {
        super.setList(list);
        // A new list empties callList, so earlier page requests are dropped; musicCall keeps its
        // last value until another request is registered or selected.
        callList.clear();
    }

    /**
     * Compares as strings, so id 42 matches an item whose id is "42"; a position past the end or
     * any exception gives false.
     */
    protected boolean getPlayPosition(int position, long id) {
        try {
            if (position < getList().size()) {
                return TextUtils.equals(getItem(position).getId(), String.valueOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_music, parent, false);
        return new MusicViewHolder(view);
    }

    /**
     * Last state passed to setPlayState; onBindViewHolder reads it for the row at groupSelection
     * to start or stop the animation.
     */
    public MusicState lastState = null;
    /**
     * Position of the playing row, or -1 when none is known.
     */
    public int groupSelection = -1;

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyMusicBean.Data.Item item = getItem(position);
        holder.title.setText(item.getName());
        // Only the first artist is shown, and the field is hidden when there are no artists or
        // that name is empty.
        if (item.getArtistItems() == null || item.getArtistItems().size() == 0) {
            holder.artist.setVisibility(View.GONE);
        } else {
            String text = item.getArtistItems().get(0).getName();
            if (TextUtils.isEmpty(text)) {
                holder.artist.setVisibility(View.GONE);
            } else {
                holder.artist.setVisibility(View.VISIBLE);
                holder.artist.setText(text);
            }
        }
        // With container "mp3" the line reads "mp3 | " followed by the converted run time; without
        // a container only the time is shown.
        if (TextUtils.isEmpty(item.getContainer())) {
            holder.info.setText(Utils.convertTime(item.getRunTimeTicks()));
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(item.getContainer());
            buffer.append(" | ");
            buffer.append(Utils.convertTime(item.getRunTimeTicks()));
            holder.info.setText(buffer.toString());
        }
        // The item's own image is tried first; if it fails, a second image is loaded, and if that
        // also fails the track placeholder is shown.
        String url = EmbyApi.getInstance(context).createMediaImageUrl(item.getId());
        String parenturl = EmbyApi.getInstance(context).createMediaImageUrl(item.getParentBackdropItemId(), "Backdrop");
        // For Jellyfin the fallback image is the album's image rather than the parent backdrop.
        if (EmbyApi.isJellyfit()) {
            parenturl = EmbyApi.getInstance(context).createMediaImageUrl(item.getAlbumId());
        }
        Glide.with(context).load(url).placeholder(R.drawable.img_track_bg).error(Glide.with(context).load(parenturl).centerCrop()
                        .error(R.drawable.img_track_bg)).
                centerCrop().into(holder.image);
        // The heart's selected state mirrors the favourite flag, so setLikeItem can derive the
        // request value from the view.
        holder.favor.setSelected(item.getUserData().isIsFavorite());
        holder.favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLikeItem(item, holder.favor);
            }
        });
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the menu key on key-down opens the dialog, and only for items of type
                // Audio.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        if (TextUtils.equals("Audio", item.getType())) {
                            new EmbyMusicMenuDialog(context, item).setPlaylistId(playlistId).setOnDialogListener(new OnDialogClickListener() {
                                @Override
                                public void onClick(int event) {
                                    // Dialog codes: 3 removes the row locally, 1 plays, 4 opens
                                    // the album, 5 opens the first artist, and 8 and 9 both toggle
                                    // the favourite from the heart's current state, differing only
                                    // in the success message.
                                    if (event == 3) {
                                        getList().remove(position);
                                        notifyDataSetChanged();
                                    } else if (event == 1) {
                                        play(item, position);
                                    } else if (event == 4) {
                                        context.startActivity(new Intent(context, EmbyAlbumActivity.class)
                                                .putExtra("albumId", item.getAlbumId())
                                                .putExtra("type", "MusicAlbum")
                                                .putExtra("title", item.getAlbum()));
                                    } else if (event == 5) {
                                        getArtistInfo(item.getArtistItems().get(0).getId());
                                    } else if (event == 8) {
                                        setLikeItem(item, holder.favor, R.string.cancel_collect_success);
                                    } else if (event == 9) {
                                        setLikeItem(item, holder.favor, R.string.collect_success2);
                                    }
                                }
                            }).show();
                        }
                    }
                }
                // The key event always goes on to the base adapter's onItemKey, whose result
                // decides whether it is consumed, even after the dialog has been shown.
                return onItemKey(view, holder, keyCode, event);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(item, position);
            }
        });
        if (position == groupSelection) {
            holder.rlPlaying.setVisibility(View.VISIBLE);
            holder.playing.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.playing.getDrawable();
            // Plays the animation only while the last reported state is playing or preparing, so a
            // paused track keeps a still indicator.
            if (lastState.isPlayingOrPreparing()) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        } else {
            // Recycled holders may still show the indicator, so it is hidden for every row that is
            // not playing.
            holder.rlPlaying.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }
    }

    /**
     * Audio first selects the page request for this position and then starts playback; Movie sends
     * its own play request and reports the status with a toast; any other type is ignored.
     */
    public void play(EmbyMusicBean.Data.Item item, int position) {
        if (TextUtils.equals(item.getType(), "Audio")) {
            setCurrentCall(position);
            playMusic(item, false, position, -1);
        } else if (TextUtils.equals(item.getType(), "Movie")) {
            EmbyApi.getInstance(context).playEmbyMovie(item.getId(), true, 0, 0).enqueue(new Callback<EmbyBaseBean>() {
                @Override
                public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                    EmbyBaseBean result = response.body();
                    if (result != null && result.getStatus() == 200) {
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
     * Asks for the artist's albums. When the server reports none, the artist id is opened in the
     * album screen as type ArtistMusic; in every other case, including a null body, the artist
     * screen opens. Failures are ignored.
     */
    public void getArtistInfo(final String id) {
        EmbyApi.getInstance(context).getEmbyMusicByArtistId(id, "MusicAlbum", "SortName", "Ascending", 0, 1).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                if (body != null && body.getData() != null && body.getData().getItems().size() == 0) {
                    Intent intent = new Intent(context, EmbyAlbumActivity.class);
                    intent.putExtra("albumId", id);
                    intent.putExtra("type", "ArtistMusic");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, EmbyArtistActivity.class);
                    intent.putExtra("artistId", id);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {

            }
        });
    }

    /**
     * With limit 50, position 120 selects callList index 2. When limit is 0, or an exception is
     * caught, musicCall keeps its previous value.
     */
    public void setCurrentCall(int position) {
        try {
            if(limit!=0) {
                int index = position / limit;
                musicCall = callList.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no request has been registered or selected.
     */
    public void playMusic(EmbyMusicBean.Data.Item data, boolean shuffle, int position, int count) {
        try {
            if (musicCall != null) {
                // The URL of the request that loaded the list is URL-encoded as UTF-8 and sent
                // with the track id, shuffle flag, position and count.
                String url = musicCall.request().url().toString();
                EmbyApi.getInstance(context).playEmbyMusic(data.getId(), URLEncoder.encode(url, "UTF-8"), shuffle, position, count).enqueue(new Callback<EmbyBaseBean>() {
                    @Override
                    public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                    }

                    @Override
                    public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

                    }
                });
                // The play detail screen opens right after the request is queued, without waiting
                // for the server's reply.
                AirAbleOnlinePlayTool.openPlayDetail(context);
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }

    public void setPadClickListener(OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView title;
        private TextView artist;
        private TextView info;
        private ImageView favor;
        private ImageView menu;
        private RelativeLayout rlPlaying;
        private ImageView playing;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            info = itemView.findViewById(R.id.info);
            favor = itemView.findViewById(R.id.favor);
            menu = itemView.findViewById(R.id.menu);
            rlPlaying = itemView.findViewById(R.id.rl_playing);
            playing = itemView.findViewById(R.id.playing);
        }
    }

    /**
     * Passes 0 as the message id, which means no toast on success.
     */
    private void setLikeItem(EmbyMusicBean.Data.Item item, View view) {
        setLikeItem(item, view, 0);
    }

    private void setLikeItem(EmbyMusicBean.Data.Item item, View view, int successText) {
        // Asks for the opposite of the heart's current state; the view and the item's flag flip
        // only when the server returns status 200, and a rejected or failed request leaves both
        // unchanged.
        EmbyApi.getInstance(context).likeEmbyItem(item.getId(), !view.isSelected()).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean result = response.body();
                if (result != null && result.getStatus() == 200) {
                    view.setSelected(!view.isSelected());
                    item.getUserData().setIsFavorite(!item.getUserData().isIsFavorite());
                    if (successText != 0) {
                        ToastUtil.showToast(context, successText);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Callback type for handing a fragment to the host; setPadClickListener stores it.
     */
    public interface OnPadClickListener {
        void toFragment(Fragment fragment);
    }
}
