/*
 * Lists the audio files on the phone, sends a chosen song or the whole list to a player device,
 * and serves those files over a local HTTP server. onCreateView starts the server first, then asks
 * for audio or storage permission, and loads music only once permission is granted. The load
 * callback replaces songs and builds a new SongListAdapter on the handler's thread. The server
 * routes read that same songs field, and player state from MusicManager reaches the adapter
 * through onStateChanged. onDestroyView stops both servers, and the next onCreateView starts them
 * again.
 */
package com.selnolia.control.old.phone.module.music.phoneserver.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selnolia.control.old.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.old.phone.module.music.phoneserver.adapter.SongListAdapter;
import com.selnolia.control.phone.module.music.phoneserver.bean.Song;
import com.selnolia.control.phone.module.music.phoneserver.utils.MusicUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AllSongsFragment extends BaseFragment {

    @BindView(7054)
    TextView noneTip;
    @BindView(7293)
    RecyclerView songView;

    private SongListAdapter mAdapter;
    /**
     * Starts empty, not null, so the server routes work before loading finishes. The callback
     * replaces the list instead of changing it in place.
     */
    private List<Song> songs = new ArrayList<>();
    /**
     * A Handler created with no arguments is tied to the Looper of the thread that creates the
     * fragment, and loadMusicCallBack posts through it so the views are only touched on that
     * thread.
     */
    private Handler mHandler = new Handler();
    private AsyncHttpServer asyncHttpServer;
    private AsyncServer asyncServer;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_app_layout_fragment_all_songs, container, false);
        ButterKnife.bind(this, view);
        startServer();
        String[] permissions = {"android.permission.READ_MEDIA_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Android 13 and later use XXPermissions with READ_MEDIA_AUDIO. Older versions go through
        // RxPermissions with READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (XXPermissions.isGranted(requireContext(), permissions)) {
                initLocalMusicData();
            } else {
                XXPermissions.with(requireContext()).permission(permissions)
                        .request(new OnPermissionCallback() {
                            public void onGranted(List<String> permissions, boolean all) {
                                // Music loads only when every permission was granted. A partial
                                // grant does nothing.
                                if (all) {
                                    initLocalMusicData();
                                }
                            }

                            public void onDenied(List<String> permissions, boolean never) {
                                // The denial toast appears only when the permission is permanently
                                // refused.
                                if (never) {
                                    ToastUtil.showToast(AllSongsFragment.this.getContext(), R.string.old_app_msg_permission_denied);
                                }
                            }
                        });
            }
        } else {
            new RxPermissions(getLifecycleActivity())
                    .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(granted -> {
                        if (granted) {
                            initLocalMusicData();
                        } else {
                            ToastUtil.showToast(AllSongsFragment.this.getContext(), R.string.old_app_msg_permission_denied);
                        }
                    });
        }

        return view;
    }

    @OnClick({7098, 7226, 7404})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playAll) {
            // Sends an empty music path, whereas a row tap sends that song's path.
            playLocalMusicToMusicPlayer(requestIp, "");
        } else if (id == R.id.search_local_music) {
            ((MusicActivity) getLifecycleActivity()).enterSublist(new SearchSongsFragment());
        } else if (id == R.id.title_back) {
            getLifecycleActivity().onBackPressed();
        }
    }

    /**
     * The scan starts before the RecyclerView is configured. Its result arrives through
     * musicCallBack, which attaches the adapter.
     */
    private void initLocalMusicData() {
        MusicUtils.getAllLocalMusicsData(requireActivity(), musicCallBack);
        songView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = songView.getItemAnimator();
        Objects.requireNonNull(animator);
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        DividerItemDecoration mDivider = new DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL);
        Drawable mDividerDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.old_app_shape_divider_line);
        Objects.requireNonNull(mDividerDrawable);
        mDivider.setDrawable(mDividerDrawable);
        songView.addItemDecoration(mDivider);
    }

    MusicUtils.MusicCallBack musicCallBack = new MusicUtils.MusicCallBack() {

        public void loadMusicCallBack(List<Song> data, boolean isDone) {
            // isDone is ignored, so every delivery replaces songs. The UI work is posted because
            // the callback thread is not guaranteed.
            songs = data;
            mHandler.post(new Runnable() {
                public void run() {
                    if (songs.size() > 0) {
                        noneTip.setVisibility(View.GONE);
                        songView.setVisibility(View.VISIBLE);
                    } else {
                        noneTip.setVisibility(View.VISIBLE);
                        songView.setVisibility(View.GONE);
                    }
                    // A new adapter starts with no previous state, so the next music state always
                    // sets the highlight.
                    mAdapter = new SongListAdapter(getLifecycleActivity(), songs);
                    songView.setAdapter(mAdapter);
                    // The position indexes songs as it is at tap time.
                    mAdapter.setOnItemClickListener(position -> playLocalMusicToMusicPlayer(requestIp, songs.get(position).getPath()));
                }
            });
        }
    };

    // Local HTTP server the player device uses to fetch the song list and the music files
    private void startServer() {
        asyncHttpServer = new AsyncHttpServer();
        asyncServer = new AsyncServer();
        asyncHttpServer.listen(asyncServer, port);
        asyncHttpServer.get("/phoneMusic/.*", (request, response) -> {
            // Removes the prefix and URL-decodes the rest; for example
            // "/phoneMusic/%2Fsdcard%2Fa.mp3" becomes "/sdcard/a.mp3". If decoding fails, the raw
            // path is used.
            String path = request.getPath().replace("/phoneMusic/", "");
            try {
                path = URLDecoder.decode(path, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            File file = new File(path);
            // A file is streamed only if its path equals the path of a loaded song and it exists
            // as a regular file. Any other request gets a 404.
            if (!isListedSong(file) || !file.exists() || !file.isFile()) {
                response.code(404).send("Not found!");
                return;
            }

            try {
                FileInputStream inputStream = new FileInputStream(file);
                // The stream length is taken from available(), and errors while opening the file
                // are only printed.
                response.sendStream(inputStream, inputStream.available());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        asyncHttpServer.get("/getPhoneLocalMusic", (request, response) -> {
            // Loaded songs are sent as JSON straight away. Otherwise a new scan answers, and only
            // when it reports success.
            if (!songs.isEmpty()) {
                Gson gson = new Gson();
                response.send(gson.toJson(songs));
            } else {
                MusicUtils.getAllLocalMusicsData(Objects.requireNonNull(getLifecycleActivity()), new MusicUtils.MusicCallBack() {
                    @Override
                    public void loadMusicCallBack(List<Song> musics, boolean isSuccess) {
                        if (isSuccess) {
                            Gson gson = new Gson();
                            response.send(gson.toJson(musics));
                        }
                    }
                });
            }
        });
    }

    private boolean isListedSong(File file) {
        // Copies the field into a local variable so that a reassignment during the loop cannot
        // switch lists halfway. Comparison uses File.getPath on both sides, and null songs or
        // paths are skipped.
        List<Song> current = songs;
        if (current == null) {
            return false;
        }
        String target = file.getPath();
        for (Song song : current) {
            String songPath = song == null ? null : song.getPath();
            if (songPath != null && new File(songPath).getPath().equals(target)) {
                return true;
            }
        }
        return false;
    }

    @MusicView
    public void onStateChanged(MusicState message) {
        if (mAdapter != null) {
            mAdapter.setMusicState(message);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching here and detaching in onDetach keeps state delivery to the time the fragment
        // is attached.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the HTTP server and its AsyncServer together, because each view creation builds a
        // new pair on the same port.
        super.onDestroyView();
        if (asyncHttpServer != null) {
            asyncHttpServer.stop();
        }
        if (asyncServer != null) {
            asyncServer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
