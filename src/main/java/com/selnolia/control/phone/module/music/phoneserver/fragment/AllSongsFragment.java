/*
 * Lists the phone's local songs and serves them over HTTP on the inherited port, as a JSON list
 * and as file streams. Creating the view starts the server at once and then asks for storage
 * permission; the songs are loaded and shown only when permission is granted. The songs field
 * feeds both the screen and the two server routes, and it decides which files may be streamed.
 * Taps and play-all call playLocalMusicToMusicPlayer with this phone's base URL, and music states
 * forwarded to onStateChanged move the playing highlight.
 */
package com.selnolia.control.phone.module.music.phoneserver.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.google.gson.Gson;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.LayoutFragmentAllSongsBinding;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.phoneserver.adapter.SongListAdapter;
import com.selnolia.control.phone.module.music.phoneserver.bean.Song;
import com.selnolia.control.phone.module.music.phoneserver.utils.MusicUtils;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.tool.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AllSongsFragment extends BaseFragment implements View.OnClickListener {
    private AsyncServer asyncServer;
    private AsyncHttpServer asyncHttpServer;
    private LayoutFragmentAllSongsBinding binding;
    private SongListAdapter mAdapter;
    /**
     * Starts empty and is replaced, not filled, by each load; the server routes read it as well.
     */
    private List<Song> songs = new ArrayList<>();
    /**
     * Created with the fragment, so posted load results run on the thread that created it rather
     * than the loader's.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutFragmentAllSongsBinding.inflate(inflater, container, false);
        // The server starts before permission is known, so /getPhoneLocalMusic can answer even
        // while the screen has no list yet.
        startServer();
        new RxPermissions(getLifecycleActivity())
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(granted -> {
            if (granted) {
                initLocalMusicData();
            } else {
                ToastUtil.showToast(getContext(), R.string.msg_permission_denied);
            }
        });
        binding.playAll.setOnClickListener(this);
        binding.searchLocalMusic.setOnClickListener(this);
        binding.titleBack.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.playAll) {
            // The base URL with an empty song path is what play-all sends.
            playLocalMusicToMusicPlayer(requestIp, "");
        } else if (id == R.id.search_local_music) {
            // the new home opens its pages over its tabs as the Songs row opened this one (DeviceFragment)
            if (requireActivity() instanceof HomeActivityV2) {
                ((HomeActivityV2) getLifecycleActivity()).enterSublist(new SearchSongsFragment());
            } else {
                ((MusicActivity) getLifecycleActivity()).enterSublist(new SearchSongsFragment());
            }
        } else if (id == R.id.title_back) {
            getLifecycleActivity().onBackPressed();
        }
    }

    private void initLocalMusicData() {
        // Loading starts before the RecyclerView is configured; the adapter is installed later,
        // when musicCallBack runs.
        MusicUtils.getAllLocalMusicsData(requireActivity(), musicCallBack);
        binding.songList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) Objects.requireNonNull(binding.songList.getItemAnimator())).setSupportsChangeAnimations(false);
        final DividerItemDecoration dividerDecorationH = new DividerItemDecoration(getLifecycleActivity(), DividerItemDecoration.VERTICAL);
        dividerDecorationH.setDrawable(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.shape_divider_line));
        binding.songList.addItemDecoration(dividerDecorationH);
    }

    /**
     * Runs for each finished load whatever isSuccess says. It stores the list and posts the view
     * work to mHandler. A fresh adapter is built each time, and the empty tip replaces the list
     * when zero songs came back.
     */
    MusicUtils.MusicCallBack musicCallBack = new MusicUtils.MusicCallBack() {
        @Override
        public void loadMusicCallBack(final List<Song> musics, boolean isSuccess) {

            songs = musics;
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (songs.size() > 0)
                    {
                        binding.noneTip.setVisibility(View.GONE);
                        binding.songList.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        binding.noneTip.setVisibility(View.VISIBLE);
                        binding.songList.setVisibility(View.GONE);
                    }
                    mAdapter = new SongListAdapter(getLifecycleActivity(), songs);
                    binding.songList.setAdapter(mAdapter);
                    //点击列表某一项播放
                    mAdapter.setOnItemClickListener(i ->
                            playLocalMusicToMusicPlayer(requestIp, songs.get(i).getPath()));
                }
            });
        }
    };

    private void startServer() {
        asyncHttpServer = new AsyncHttpServer();
        asyncServer = new AsyncServer();
        asyncHttpServer.listen(asyncServer,port);
        // Streams a file named by the URL-encoded path after the prefix:
        // "/phoneMusic/%2Fsdcard%2Fa.mp3" becomes "/sdcard/a.mp3". Only an existing regular file
        // that isLocalSong finds among songs is sent; anything else gets 404.
        asyncHttpServer.get("/phoneMusic/.*", (request, response) -> {
            String path = request.getPath().replace("/phoneMusic/", "");
            try {
                // On a decode failure the raw, still-encoded path is used.
                path = URLDecoder.decode(path, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            File file = new File(path);
            if (file.exists() && file.isFile() && isLocalSong(file)) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    response.sendStream(fileInputStream, fileInputStream.available());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                response.code(404).send("Not found!");
            }
        });
        // Answers with the cached list as JSON, or loads it when the list is empty. A successful
        // load fills songs only if nothing else filled it meanwhile, and a failed load answers
        // 500.
        asyncHttpServer.get("/getPhoneLocalMusic",(request,response)->{
            if (!songs.isEmpty()) {
                response.send(new Gson().toJson(songs));
            }else{
                MusicUtils.getAllLocalMusicsData(requireActivity(), new MusicUtils.MusicCallBack() {
                    @Override
                    public void loadMusicCallBack(List<Song> musics, boolean isSuccess) {
                        if (isSuccess) {
                            if (songs.isEmpty()) {
                                songs = musics;
                            }
                            String json = new Gson().toJson(musics);
                            response.send(json);
                        } else {
                            response.code(500).send("Load failed!");
                        }
                    }
                });
            }
        });
    }

    /**
     * Compares canonical paths, so "/a/../b.mp3" and "/b.mp3" match. With songs empty every file
     * is refused, and an IOException ends the check with false.
     */
    private boolean isLocalSong(File file) {
        // Reads the field once, so a load that replaces songs mid-scan does not change the list
        // being walked.
        List<Song> list = songs;
        if (list == null) {
            return false;
        }
        try {
            String target = file.getCanonicalPath();
            for (Song song : list) {
                if (song.getPath() != null && target.equals(new File(song.getPath()).getCanonicalPath())) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Forwards each state to MusicManager and, once the list exists, to the adapter to move the
     * playing highlight.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (mAdapter != null) {
            mAdapter.setMusicState(state);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the page's server leaves with it: the page opened again listens on port 5555 with its own songs
        if (asyncHttpServer != null) {
            // asyncServer is stopped too, because startServer bound the HTTP server's listener to
            // it.
            asyncHttpServer.stop();
            asyncServer.stop();
        }
    }

}
