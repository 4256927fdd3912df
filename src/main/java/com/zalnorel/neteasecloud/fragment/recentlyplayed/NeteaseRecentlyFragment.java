/*
 * Shows either the user's recently played songs or recently played podcast voices in a
 * pull-to-refresh list, chosen by the integer "type" argument. newInstance stores the type,
 * onCreate reads it back, and onCreateView inflates the binding and runs initView only once, which
 * builds the matching adapter and starts the first fetch through NeteaseApi. The fetch callbacks
 * drive the progress bar and refresh spinner, then either fill the adapter or show an empty-state
 * label. Tapping a playable item sends an HTTP GET play command to the device via OkGo. Playback
 * state reaches the adapters through onStateChanged while the fragment is attached to
 * MusicManager, from onResume until onPause.
 */
package com.zalnorel.neteasecloud.fragment.recentlyplayed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.RecentlyPlayedMusic;
import com.zalnorel.neteaseapi.bean.RecentlyPlayedVoice;
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.search.SearchMusicListAdapter;
import com.zalnorel.neteasecloud.adapter.search.SearchVoiceListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentSearchResultBinding;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NeteaseRecentlyFragment extends NeteaseBaseFragment implements OnRefreshListener {
    /**
     * 0 selects songs and 1 selects voices. Without arguments it stays 0. Any other value creates
     * no adapter, so nothing loads and a pull-to-refresh fetches nothing.
     */
    private int type;
    private NeteaseFragmentSearchResultBinding mBinding;
    private SearchMusicListAdapter mMusicListAdapter;
    private SearchVoiceListAdapter mVoiceListAdapter;

    public static NeteaseRecentlyFragment newInstance(int type) {
        NeteaseRecentlyFragment fragment = new NeteaseRecentlyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is cached, so a later onCreateView returns the same root, and initView, with
        // its first network load, runs only once per fragment instance.
        if(mBinding == null){
            mBinding = NeteaseFragmentSearchResultBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        ClassicsHeader refreshHeader = new ClassicsHeader(requireActivity());
        refreshHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(refreshHeader);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        // Pull-to-refresh calls onRefresh below, which re-runs the same fetch as the initial load.
        mBinding.refreshLayout.setOnRefreshListener(this);
        loadRecentlyPlayedData();
    }

    private void loadRecentlyPlayedData() {
        if (type == 0) {
            // Only the adapter for the current type is created, so the other adapter field stays
            // null for the fragment's lifetime.
            mMusicListAdapter = new SearchMusicListAdapter(getLifecycleActivity(), getDevice());
            mBinding.searchResultList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
            mBinding.searchResultList.setAdapter(mMusicListAdapter);
            // The fetch is asynchronous, so the click listener set next is in place before any
            // result can be shown.
            getRecentlyPlayedMusic();
            mMusicListAdapter.setOnItemClickListener((view, list, position) -> {
                MusicInfo musicInfo = list.get(position);
                // An unplayable track never sends a play command. A fee value of 4 shows the
                // digital-album message, a VIP-playable track shows the VIP message, and anything
                // else shows the generic not-playable message.
                if (!musicInfo.isCanPlay()){
                    if (musicInfo.getSongFee() == 4){
                        ToastUtil.showToast(getContext(), getString(R.string.no_pay_digital_album));
                    }else if(musicInfo.isCanVipPlay()){
                        ToastUtil.showToast(getContext(),getString(R.string.netease_vip_canplay));
                    }else {
                        showToast(getString(R.string.netease_msg_not_play));
                    }
                    return;
                }
                playNeteaseRecentlyPlayedTracks(musicInfo.getId(), musicInfo.getPlLevel(), false);
            });
        } else if (type == 1) {
            mVoiceListAdapter = new SearchVoiceListAdapter(getLifecycleActivity());
            mBinding.searchResultList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
            mBinding.searchResultList.setAdapter(mVoiceListAdapter);
            getRecentlyPlayedVoice();
            mVoiceListAdapter.setOnItemClickListener((view, list, position) -> {
                VoiceVO voiceVO = list.get(position);
                // The podcast id is turned into a string by concatenation, and the whole voice
                // object is sent as JSON with offset 0, isAsc false and playMode -1.
                playNeteasePodcastVoice(voiceVO.getPodcastId() + "", new Gson().toJson(voiceVO), 0, false, -1);
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is re-requested in full and replaced, with no paging.
        if (type == 0) getRecentlyPlayedMusic();
        else if (type == 1) getRecentlyPlayedVoice();
    }

    private void getRecentlyPlayedMusic() {
        NeteaseCloudApiCallback<ApiResult<RecentlyPlayedMusic>> neteaseCloudApiCallback = new NeteaseCloudApiCallback<ApiResult<RecentlyPlayedMusic>>() {

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
                // The pull spinner is closed as soon as the request starts, so during loading only
                // the progress bar is shown. finishRefresh is called again in onCompleted and
                // onNext.
                mBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(ApiResult<RecentlyPlayedMusic> musicApiResult) {
                // A null result still closes the spinner but leaves the current list untouched.
                mBinding.refreshLayout.finishRefresh();
                if (musicApiResult!=null){
                    setRecentlyPlayedMusicData(musicApiResult.getData());
                }
            }
        };
        // Results come back through onNext of the callback above, and onCompleted hides the
        // progress bar.
        NeteaseApi.getInstance(getLifecycleActivity()).getSongApiModel().getRecentlyPlayedMusicList(neteaseCloudApiCallback, 300, true);
    }

    /**
     * Null data changes nothing on screen. An empty or null song list shows the no-data label but
     * leaves any earlier items in the adapter.
     */
    private void setRecentlyPlayedMusicData(RecentlyPlayedMusic data) {
        if (data != null) {
            List<MusicInfo> list = data.getSongListVo();
            if (list == null || list.isEmpty()) {
                mBinding.noResult.setVisibility(View.VISIBLE);
                mBinding.noResult.setText("暂无最近播放歌曲数据");
                return;
            }
            mBinding.noResult.setVisibility(View.GONE);
            // Play markers are cleared before the new list is set, so a stale highlight is not
            // carried over to rows whose positions changed. The next onStateChanged sets them
            // again.
            mMusicListAdapter.resetPlayState();
            mMusicListAdapter.setList(list);
        }
    }

    private void getRecentlyPlayedVoice() {
        NeteaseCloudApiCallback<ApiResult<RecentlyPlayedVoice>> neteaseCloudApiCallback = new NeteaseCloudApiCallback<ApiResult<RecentlyPlayedVoice>>() {

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
                // The voice fetch follows the same spinner and progress-bar sequence as the song
                // fetch.
                mBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(ApiResult<RecentlyPlayedVoice> voiceApiResult) {
                mBinding.refreshLayout.finishRefresh();
                if (voiceApiResult!=null){
                    setRecentlyPlayedVoiceData(voiceApiResult.getData());
                }
            }
        };
        NeteaseApi.getInstance(getLifecycleActivity()).getPodCastApiModel().getRecentlyPlayedVoice(neteaseCloudApiCallback);
    }

    /**
     * Unlike the song path, this one does not reset play state before replacing the list.
     */
    private void setRecentlyPlayedVoiceData(RecentlyPlayedVoice data) {
        if (data != null) {
            List<VoiceVO> list = data.getPrograms();
            if (list == null || list.isEmpty()) {
                mBinding.noResult.setVisibility(View.VISIBLE);
                mBinding.noResult.setText("暂无最近播放声音数据");
                return;
            }
            mBinding.noResult.setVisibility(View.GONE);
            mVoiceListAdapter.setList(list);
        }
    }

    /**
     * The state is stored in MusicManager first and then pushed to whichever adapters exist. Each
     * is checked for null because only one is created for a given type.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        // 设置各个Item播放状态
        if (mMusicListAdapter != null) {
            mMusicListAdapter.setMusicState(state);
        }
        if (mVoiceListAdapter != null) {
            mVoiceListAdapter.setMusicState(state);
        }
    }

    /**
     * The query string is built by plain concatenation, so songId and plLevel are appended exactly
     * as given. playType 10 selects the song-list play command on the device.
     */
    private void playNeteaseRecentlyPlayedTracks(String songId, String pllevel, boolean shufflePlay) {
        String playCmd = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=10&songId=" + songId + "&plLevel=" + pllevel + "&isShufflePlay=" + shufflePlay + "&isOpenDetail=true";
        OkGo.get(Utils.toUrl(getDevice(), playCmd)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    int status = object.getInt("status");
                    // Only status -2 produces user feedback, shown as the server's message. Other
                    // statuses are ignored, and a malformed body is only logged by the catch.
                    if (status == -2) {
                        String message = object.getString("message");
                        ToastUtil.showToast(getContext(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void playNeteasePodcastVoice(String podcastId, String json, long listOffset, boolean isAsc, int playMode) {
        try {
            // Only the voice JSON is URL-encoded, as UTF-8, because it contains characters that
            // are not valid in a query. UTF-8 is a charset every Java platform must support, so
            // the catch below is not expected to run.
            String playCmd = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=7&listId=" + podcastId + "&listOffset=" + listOffset + "&voiceJson=" + URLEncoder.encode(json, "UTF-8") + "&isAsc=" + isAsc + "&isOpenDetail=true&playMode=" + playMode;
            OkGo.get(Utils.toUrl(getDevice(), playCmd)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int status = object.getInt("status");
                        // This mirrors the song command: a -2 status shows the returned message,
                        // and a JSON parse error is only logged.
                        if (status == -2) {
                            String message = object.getString("message");
                            ToastUtil.showToast(getLifecycleActivity(), message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching removes any earlier registration before a fresh one is made.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // State updates stop while the fragment is not in the foreground. onResume registers it
        // again.
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This detaches again in case the fragment leaves its activity without a matching pause.
        MusicManager.getInstance().detach(this);
    }
}
