package com.selnolia.sonymusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.adapter.SonySearchSuggestAdapter;
import com.selnolia.sonymusic.base.SonyBaseDialog;
import com.selnolia.sonymusic.databinding.DialogSonyAlbumSortBinding;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyMyPlaylistPage;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.selnolia.tv_kkbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Adds a track to one of the member's own playlists: lists them (show_playlist/page) and adds the
 * track to the one picked (update_playlist/update).
 */
public class SonyAddToPlaylistDialog extends SonyBaseDialog {
    private final Context context;
    private final DialogSonyAlbumSortBinding binding;
    private final SonySearchSuggestAdapter adapter = new SonySearchSuggestAdapter();
    private final List<SonyPlaylistBean> playlists = new ArrayList<>();
    private int trackId;

    public SonyAddToPlaylistDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        binding = DialogSonyAlbumSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(R.string.sony_add_to_playlist);
        binding.btClose.setOnClickListener(v -> dismiss());
        binding.menuList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.menuList.setAdapter(adapter);
        adapter.setItemClickListener((data, position) -> addTrack(playlists.get(position)));
        getPlaylists();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public SonyAddToPlaylistDialog setTrackId(int trackId) {
        this.trackId = trackId;
        return this;
    }

    private void getPlaylists() {
        SonyApi.getInstance(context).showMyPlaylist(this, 0, 50, new AbsCallback<SonyBaseBean<SonyMyPlaylistPage>>() {
            @Override
            public SonyBaseBean<SonyMyPlaylistPage> convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(), new TypeToken<SonyBaseBean<SonyMyPlaylistPage>>() {
                }.getType());
            }

            @Override
            public void onSuccess(SonyBaseBean<SonyMyPlaylistPage> data, Call call, Response response) {
                playlists.clear();
                List<String> titles = new ArrayList<>();
                if (data != null && data.getBody() != null && data.getBody().getUserPlaylistPage() != null
                        && data.getBody().getUserPlaylistPage().getContent() != null) {
                    for (SonyPlaylistBean playlist : data.getBody().getUserPlaylistPage().getContent()) {
                        playlists.add(playlist);
                        titles.add(playlist.getTitle());
                    }
                }
                adapter.setList(titles);
            }
        });
    }

    private void addTrack(SonyPlaylistBean playlist) {
        SonyApi.getInstance(context).updatePlaylist(this, String.valueOf(playlist.getId()), String.valueOf(trackId), new AbsCallback<SonyBaseBean>() {
            @Override
            public SonyBaseBean convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(), SonyBaseBean.class);
            }

            @Override
            public void onSuccess(SonyBaseBean data, Call call, Response response) {
                boolean success = data != null && data.getHeader() != null && TextUtils.equals(data.getHeader().getCode(), "1");
                ToastUtils.toastLong(context, success ? R.string.sony_add_success : R.string.sony_add_fail);
                if (success) {
                    dismiss();
                }
            }
        });
    }
}
