package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.dialog.EditDialog;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds one Emby / Jellyfin item to a playlist: lists the playlists of the current library; a tap
 * adds the item to that playlist, "New playlist" asks a name and creates a playlist holding the
 * item. Each closes the dialog and tells the outcome in a toast.
 */
public class EmbyAddPlaylistItemDialog extends Dialog {
    private final Context context;
    private final EmbyMusicBean.Data.Item item;
    private final List<EmbyMusicBean.Data.Item> playlists = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public EmbyAddPlaylistItemDialog(Context context, EmbyMusicBean.Data.Item item) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.item = item;
        setContentView(R.layout.dialog_emby_add_playlist_item);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.create).setOnClickListener(v -> createPlaylist());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_emby_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                EmbyMusicBean.Data.Item playlist = playlists.get(position);
                ((TextView) holder.itemView.findViewById(R.id.text)).setText(playlist.getName());
                holder.itemView.setOnClickListener(v ->
                        answer(EmbyApi.getInstance(context).addEmbyPlaylist(playlist.getId(), item.getId())));
            }

            @Override
            public int getItemCount() {
                return playlists.size();
            }
        };
        list.setAdapter(adapter);
        loadPlaylists();
    }

    private void loadPlaylists() {
        String libraryId = SPUtil.getString(context, "config", "emby_current_library_id", "");
        EmbyApi.getInstance(context).getEmbyQueryMusic(libraryId, "Playlist", true, 0, 100, "SortName", "Ascending",
                "", "", "", "").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean bean = response.body();
                if (bean != null && bean.getData() != null && bean.getData().getItems() != null) {
                    playlists.clear();
                    playlists.addAll(bean.getData().getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
            }
        });
    }

    private void createPlaylist() {
        new EditDialog<>(context)
                .setTitleRes(R.string.new_song_list)
                .setOnEditListener((o, name) -> {
                    if (TextUtils.isEmpty(name)) {
                        return false;
                    }
                    answer(EmbyApi.getInstance(context).createEmbyPlaylist(name, item.getId()));
                    return true;
                }).show();
    }

    private void answer(Call<EmbyBaseBean> call) {
        call.enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                ToastUtil.showToast(context, context.getString(body != null && body.getStatus() == 200
                        ? R.string.operate_success : R.string.operate_fail));
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                ToastUtil.showToast(context, context.getString(R.string.operate_fail));
            }
        });
        dismiss();
    }
}
