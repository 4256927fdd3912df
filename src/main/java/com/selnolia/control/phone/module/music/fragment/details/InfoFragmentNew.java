/*
 * Shows the playing track's title, technical rows, file path, and artist and album lists fetched
 * from the device over HTTP. onState stores each new state and drives the view: it sets the title
 * and re-applies the stored detail. For a type 1 track it starts background lookups of the artists
 * and the album, but only when their ids changed. Other track types hide both sections and forget
 * the remembered ids. onDetail reads the playing track from the stored state, so a state must
 * arrive before its rows can fill. Tapping an artist or album opens an activity or stacks a detail
 * fragment, depending on OrientationUtil.getOrientation().
 */
package com.selnolia.control.phone.module.music.fragment.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicDetail;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.adapter.AlbumInfoAdapter;
import com.selnolia.control.phone.module.music.adapter.ArtistInfoAdapter;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoFragmentNew extends OnlineBaseFragment {
    private TextView mBitRate, mChannels, mFileSize, mFilePath, mSamplingRate, mTvTitle;
    private View mArtistLayout, mPathLayout, mAlbumLayout;
    private RecyclerView mRlArtist, mRlAlbum;
    private MusicDetail mDetail = null;
    private ArtistInfoAdapter mArtistAdapter;
    private AlbumInfoAdapter mAlbumAdapter;
    /**
     * Space-separated artist id string last sent for lookup. null forces the next type 1 state to
     * fetch again.
     */
    private String mArtistIds;
    /**
     * Album id last sent for lookup; -1 means none yet.
     */
    private long mAlbumId = -1;
    /**
     * Latest playback state, stored even before the views exist so initView can replay it.
     */
    private MusicState mState;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        mBitRate = (TextView) mView.findViewById(R.id.bit_rate);
        mChannels = (TextView) mView.findViewById(R.id.channels);
        mFileSize = (TextView) mView.findViewById(R.id.file_size);
        mFilePath = (TextView) mView.findViewById(R.id.file_path);
        mSamplingRate = (TextView) mView.findViewById(R.id.sampling_rate);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mArtistLayout = mView.findViewById(R.id.artist_layout);
        mAlbumLayout = mView.findViewById(R.id.album_layout);
        mPathLayout = mView.findViewById(R.id.path_layout);
        mRlArtist = mView.findViewById(R.id.rl_artist);
        mRlArtist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRlAlbum = mView.findViewById(R.id.rl_album);
        mRlAlbum.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mArtistAdapter = new ArtistInfoAdapter(this);
        mRlArtist.setAdapter(mArtistAdapter);
        mAlbumAdapter = new AlbumInfoAdapter(this);
        mRlAlbum.setAdapter(mAlbumAdapter);
        // When getOrientation() is true, ArtistActivity opens with the tapped ArtistInfo under the
        // "artist" extra. Otherwise initData(ArtistInfo) shows the artist inside the current
        // screen.
        mArtistAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ArtistInfo>() {
            @Override
            public void onItemClick(View v, List<ArtistInfo> list, int position) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(getContext(), ArtistActivity.class);
                    intent.putExtra("artist", list.get(position));
                    startActivity(intent);
                } else {
                    initData(list.get(position));
                }
            }
        });
        mAlbumAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AlbumInfo>() {
            @Override
            public void onItemClick(View v, List<AlbumInfo> list, int position) {
                // Same choice for albums: AlbumActivity with the "album" extra, or
                // initData(AlbumInfo) in place.
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(getContext(), AlbumActivity.class);
                    intent.putExtra("album", list.get(position));
                    startActivity(intent);
                } else {
                    initData(list.get(position));
                }
            }
        });
        // The detail is replayed first, then the state; onState calls onDetail again once mState
        // is set.
        if (mDetail != null) {
            onDetail(mDetail);
        }
        if (mState != null) {
            onState(mState);
        }
    }

    protected void initData(AlbumInfo info) {
        MusicManager.reset(getDevice());
        AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(info, null);
        // In MusicPlayingActivity the fragment is added to the activity's inner container, and its
        // outer container is made visible. Elsewhere it goes into fl_album through the child
        // manager, tagged "album". This branch uses commit(), which throws IllegalStateException
        // if called after the activity saved its state.
        if (requireActivity() instanceof MusicPlayingActivity) {
            requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.VISIBLE);
            requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.fl_album, fragment, "album").commitAllowingStateLoss();
        }
    }

    protected void initData(ArtistInfo info) {
        MusicManager.reset(getDevice());
        ArtistDetailFragment fragment = ArtistDetailFragment.newInstance(info, null);
        // Same placement as the album version, but both branches use commitAllowingStateLoss; the
        // child fragment reuses the "album" tag.
        if (requireActivity() instanceof MusicPlayingActivity) {
            requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.VISIBLE);
            requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inner, fragment).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.fl_album, fragment, "album").commitAllowingStateLoss();
        }
    }

    public void onDetail(MusicDetail detail) {
        try {
            if (mArtistLayout == null) {
                return;
            }
            mDetail = detail;
            if (mDetail == null) {
                return;
            }
            // Channels come from the playing track in the stored state, not from the detail. This
            // needs onState to have stored a state with a playing track; otherwise the exception
            // is caught below and nothing is filled.
            Music playingMusic = mState.getPlayingMusic();
            spliceInfo(mChannels, playingMusic.getChannels());
            spliceInfo(mSamplingRate, mDetail.getSamplingRate());
            spliceInfo(mBitRate, mDetail.getBitRate());
            spliceInfo(mFileSize, mDetail.getFileSize());
            // The path is only shown for types 1 and 2. For other types the path row is hidden.
            if (playingMusic.getType() == 1 || playingMusic.getType() == 2)
                setupPath(mDetail.getFilePath());
            else
                setupPath(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        if (mView == null) {
            return;
        }
        clearData();
    }

    /**
     * Hiding and showing act on the parent, so each row's TextView must sit directly inside a
     * LinearLayout or the cast throws. Example: an empty bit rate hides the whole bit-rate row,
     * label included.
     */
    private void spliceInfo(TextView view, String s) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            ((LinearLayout) view.getParent()).setVisibility(View.GONE);
        } else {
            ((LinearLayout) view.getParent()).setVisibility(View.VISIBLE);
            view.setText(s);
        }
    }

    /**
     * Passing null, as onDetail does for track types other than 1 and 2, hides the path row.
     */
    private void setupPath(String path) {
        if (mPathLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            mPathLayout.setVisibility(View.GONE);
        } else {
            mPathLayout.setVisibility(View.VISIBLE);
            mFilePath.setText(path);
        }
    }

    /**
     * Empty, so reset only checks mView and changes nothing on screen.
     */
    public void clearData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showErrorTip(String tip) {

    }

    @Override
    public void onState(MusicState state) {
        // Stored before the view check so that initView can replay a state that arrived early.
        mState = state;
        if (mArtistLayout == null) {
            return;
        }
        if (state == null) {
            return;
        }
        Music music = state.getPlayingMusic();
        if (music == null) {
            return;
        }
        mTvTitle.setText(music.getTitle());
        // Re-running onDetail refreshes channels and path for the newly playing track.
        if (mDetail != null) {
            onDetail(mDetail);
        }
        // Only type 1 tracks get artist and album lookups.
        if (music.getType() == 1) {
            String artistIds = music.getArtistIds();
            // An unchanged id string skips the lookup and keeps the current artist list.
            if (mArtistIds == null || !mArtistIds.equals(artistIds)) {
                // The id string is split on spaces, so only a whole id equal to the special id
                // hides the section.
                if (TextUtils.isEmpty(artistIds) || Arrays.asList(artistIds.split(" ")).contains(MusicMenuDialog.vaArtistId + "")) {
                    mArtistLayout.setVisibility(View.GONE);
                } else {
                    // The requests block, so they run on the shared thread pool and not on the
                    // main thread.
                    ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Recorded when the task starts running, so later states with the same
                            // ids do not queue another lookup.
                            mArtistIds = artistIds;
                            // Example: "12 34" sends seeArtistInfo?id=12, then id=34, and adds the
                            // results in that order.
                            String[] split = artistIds.split(" ");
                            List<ArtistInfo> data = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                try {
                                    Response response = OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/seeArtistInfo?id=%s", split[i]))).execute();
                                    String body = response.body().string();
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        // A reply with any "status" value other than -1 ends the
                                        // loop, and only the artists gathered so far are shown.
                                        // For example, with "12 34 56", if 34 returns a status,
                                        // only 12 appears. A reply that is not a JSON object skips
                                        // this check and goes to Gson; if Gson throws, only that
                                        // id is lost.
                                        if (jsonObject.optInt("status", -1) != -1) {
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    ArtistInfo artistInfo = new Gson().fromJson(body, ArtistInfo.class);
                                    data.add(artistInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // View changes are posted to the main thread through mHandler. An
                            // empty result hides the artist section.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (data.size() > 0) {
                                        mArtistAdapter.setList(data);
                                        mArtistLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        mArtistLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    });
                }
            }
            // Album lookup is decided separately from the artist lookup and uses only the numeric
            // album id.
            long albumId = music.getAlbumId();
            if (mAlbumId == -1 || albumId != mAlbumId) {
                ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Recorded when the task runs, before the reply arrives.
                        mAlbumId = albumId;
                        OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/seeAlbumInfo?id=%s", albumId)))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String body, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(body);
                                            // A "status" field other than -1 means no album info,
                                            // so the section is hidden.
                                            if (jsonObject.optInt("status", -1) != -1) {
                                                mAlbumLayout.setVisibility(View.GONE);
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        AlbumInfo albumInfo = new Gson().fromJson(body, AlbumInfo.class);
                                        // Gson returns null for an empty body, which also hides
                                        // the section.
                                        if (albumInfo == null) {
                                            mAlbumLayout.setVisibility(View.GONE);
                                        } else {
                                            // The adapter always holds exactly one album here.
                                            mAlbumAdapter.setList(Collections.singletonList(albumInfo));
                                            mAlbumLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    }
                });
            }
        } else {
            // Both remembered ids are cleared, so returning to a type 1 track fetches again even
            // if its ids match the earlier ones.
            mAlbumLayout.setVisibility(View.GONE);
            mArtistLayout.setVisibility(View.GONE);
            mArtistIds = null;
            mAlbumId = -1;
        }
    }
}
