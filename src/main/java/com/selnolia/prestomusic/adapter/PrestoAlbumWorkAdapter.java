/*
 * Shows an album's works, each as a row with a title, its artists one per line, and a nested
 * PrestoAlbumTrackAdapter listing the work's tracks. Playback updates arrive through setPlayState,
 * which stores the playing track id and state and rebinds every row; each bind then pushes them
 * into that row's nested adapter. Track taps reach InnerItemClickListener together with the work.
 * For types 10, 11 and 12 a long press opens PrestoTrackMenuDialog, and a confirmed action removes
 * the track from the row. The device is read once from SPUtil in the constructor and later drives
 * isSupported.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.prestoapi.bean.PrestoTrack;
import com.selnolia.prestoapi.bean.PrestoWork;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.dialog.OnDialogClickListener;
import com.selnolia.prestomusic.dialog.PrestoTrackMenuDialog;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoAlbumWorkAdapter extends BaseRecyclerAdapter<PrestoWork, PrestoAlbumWorkAdapter.ViewHolder> {

    /**
     * Set by the owner before binding: playlistIdStr is passed to the track menu, type selects the
     * menu behaviour, and image, when non-empty, is used in the menu instead of the work's image.
     */
    private String playlistIdStr;
    private String playWorkName = "";
    private String playTrackId = "";
    private int playState = -1;
    private int type = -1;
    private String image = "";
    private ZcpDevice device;

    public PrestoAlbumWorkAdapter(Context context){
        device = SPUtil.getDevice(context);
    }
    public void setPlayState(MusicState state) {
        try {
            // Returns early on an empty list, a null state or no playing music. Nothing is stored
            // in those cases, so a state that arrives before setList is not applied later.
            if (getItemCount() == 0) {
                return;
            }
            if (state == null) {
                return;
            }
            Music nowMusic = state.getPlayingMusic();
            if (nowMusic == null) {
                return;
            }
            boolean change = false;
            String newTrackId = nowMusic.getPrestoMusicId();
            if (!TextUtils.equals(newTrackId, playTrackId)) {
                playTrackId = newTrackId;
                change = true;
            }

            if (state.getState() != playState) {
                change = true;
                playState = state.getState();
            }

            // A change in either the track id or the state rebinds all rows, since the playing
            // track may be in any work's nested list.
            if (change) {
                notifyDataSetChanged();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void setPlaylistIdStr(String playlistIdStr) {
        this.playlistIdStr = playlistIdStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoWork item = getItem(position);
        // Kept on the holder because the nested listeners are made once per holder and read
        // holder.work at click time, so they follow whichever work is currently bound.
        holder.work = item;
        String artist = "";
        if (item.getArtists() != null && item.getArtists().size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Joins artists with line breaks, with none after the last, so ["A", "B"] becomes
            // "A\nB".
            for (int i = 0; i < item.getArtists().size(); i++) {
                if (i != item.getArtists().size() - 1) {
                    sb.append(item.getArtists().get(i));
                    sb.append("\n");
                } else {
                    sb.append(item.getArtists().get(i));
                }
            }
            holder.workName.setText(sb.toString());
            holder.workName.setVisibility(View.VISIBLE);
        } else {
            holder.workName.setText("");
            holder.workName.setVisibility(View.GONE);
        }
        if (position == getItemCount() - 1) {
            holder.ivLine.setVisibility(View.GONE);
        } else {
            holder.ivLine.setVisibility(View.VISIBLE);
        }
        // A work without a title hides both text views and passes its artists to the tracks
        // instead, with the line breaks removed, so "A\nB" becomes "AB". With a title, artist
        // stays empty and the track rows hide their artist line.
        if (TextUtils.isEmpty(item.getWorkTitle())) {
            holder.workTitle.setVisibility(View.GONE);
            holder.workName.setVisibility(View.GONE);
            artist = holder.workName.getText().toString().replace("\n", "");
        } else {
            holder.workTitle.setText(item.getWorkTitle());
            holder.workTitle.setVisibility(View.VISIBLE);
        }
        // The nested adapter and its listeners are created only the first time a holder is bound;
        // recycled holders reuse them and only get new data below.
        PrestoAlbumTrackAdapter trackAdapter = (PrestoAlbumTrackAdapter) holder.recyclerTrack.getAdapter();
        if (trackAdapter == null) {
            trackAdapter = new PrestoAlbumTrackAdapter();
            holder.recyclerTrack.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
            holder.recyclerTrack.setAdapter(trackAdapter);
            trackAdapter.setOnItemClickListener(new OnItemClickListener<PrestoTrack>() {
                @Override
                public void onItemClick(View view, List<PrestoTrack> list, int index) {
                    PrestoTrack track = list.get(index);
                    // Taps on unavailable tracks are ignored, matching their faded rows.
                    if (track != null && track.isAvailable()) {
                        if (mListener != null) {
                            mListener.onItemClick(holder.work, track);
                        }
                    }
                }
            });
            // The long-press menu is attached only if type is 10, 11 or 12 when this holder's
            // nested adapter is created; a later setType does not change holders that already
            // exist.
            if(type==11||type==10||type==12){
                trackAdapter.setOnItemLongClickListener(new OnItemLongClickListener<PrestoTrack>() {
                    @Override
                    public boolean onItemLongClick(View view, List<PrestoTrack> list, int i) {
                        final PrestoTrack track = list.get(i);
                        Log.i("2333", "onBindViewHolder onItemLongClick image: " + image);
                        if (track != null && track.isAvailable()) {
                            // The checks type == 10, isSupported and type == 12 are passed as the
                            // dialog's album flags. The image field is used when set, otherwise
                            // the work's own image.
                            new PrestoTrackMenuDialog(holder.itemView.getContext())
                                    .isAlbum(type == 10, isSupported(holder.itemView.getContext()),type==12)
                                    .setTrackInfo(track.getTrackTitle(), TextUtils.isEmpty(image) ? holder.work.getImage() : image, holder.work.getPrestoCode())
                                    .setPlaylistId(playlistIdStr, new OnDialogClickListener() {
                                        @Override
                                        public void onClick(boolean confirm, int type) {
                                            // On confirm, the track is removed by id from this
                                            // holder's nested list.
                                            if (confirm) {
                                                PrestoAlbumTrackAdapter trackAdapter = (PrestoAlbumTrackAdapter) holder.recyclerTrack.getAdapter();
                                                if (trackAdapter != null) {
                                                    trackAdapter.removeByTrackId(track.getTrackID());
                                                }
                                            }
                                        }
                                    })
                                    .setTrackId(track.getTrackID())
                                    .setTrackInfo(track).show();
                        }
                        return false;
                    }
                });
            }
        }
        // The more icon shows for types 11 and 12, and for type 10 only when the device is
        // supported.
        trackAdapter.setShowMore(type==11||type==12||(type==10&&isSupported(holder.itemView.getContext())));
        trackAdapter.setArtist(artist);
        // setList comes before setPlayTrackId, so the playing row is looked up among this work's
        // tracks.
        trackAdapter.setList(item.getTracks());
        trackAdapter.setPlayState(playState);
        trackAdapter.setPlayTrackId(playTrackId);
    }

    /**
     * Returns false when no device is stored. Otherwise the device's app code must reach a
     * threshold, and the threshold depends on SPUtil.isSelnolia.
     */
    public boolean isSupported(Context context) {
        if (device == null) {
            return false;
        }
        if (SPUtil.isSelnolia(context)) {
            return device.getAppCode() >= 7857;
        } else {

            return device.getAppCode() >= 7828;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presto_album_work, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView workTitle;
        private TextView workName;
        private RecyclerView recyclerTrack;
        private ImageView ivLine;
        private PrestoWork work;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            workTitle = itemView.findViewById(R.id.work_title);
            workName = itemView.findViewById(R.id.work_name);
            recyclerTrack = itemView.findViewById(R.id.recycler_track);
            ivLine = itemView.findViewById(R.id.iv_line);
        }
    }

    private InnerItemClickListener mListener;

    public void setOnInnerItemClickListener(InnerItemClickListener listener) {
        this.mListener = listener;
    }

    public interface InnerItemClickListener {
        void onItemClick(PrestoWork work, PrestoTrack track);
    }
}
