package com.zalnorel.neteasecloud.fragment.podcast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.VoiceListVO;
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.adapter.search.SearchVoiceListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentListBinding;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePodcastDetailFragment;
import com.zalnorel.neteasecloud.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * A podcast's episodes, the first page of the podcast screen, newest first unless sorted
 * ascending. A tapped episode plays on the device with the podcast as its list (playType 7, the
 * episode's JSON as NeteaseRecentlyFragment sends it). The activity's play and sort buttons reach
 * it by event, the fragment form of the screen as its OnPodcastDetailListener.
 */
public class PodcastVoiceFragment extends NeteaseBaseFragment implements NeteasePodcastDetailFragment.OnPodcastDetailListener {

    private NeteaseFragmentListBinding mBinding;
    private SearchVoiceListAdapter voiceListAdapter;
    private final List<VoiceVO> voices = new ArrayList<>();
    private Podcast mPodcast;
    private boolean isAsc = false;
    private int limit = 50;
    private int offset = 0;
    private boolean hasMore = false;

    public static PodcastVoiceFragment newInstance(Podcast podcast) {
        Bundle args = new Bundle();
        args.putSerializable("podcast", podcast);
        PodcastVoiceFragment fragment = new PodcastVoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PodcastVoiceFragment newInstance(NeteasePodcastDetailFragment host, Podcast podcast) {
        PodcastVoiceFragment fragment = newInstance(podcast);
        host.setOnPodcastDetailListener(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentListBinding.inflate(inflater, container, false);
        mBinding.titleLayout.getRoot().setVisibility(View.GONE);
        mPodcast = getArguments() == null ? null : (Podcast) getArguments().getSerializable("podcast");
        voiceListAdapter = new SearchVoiceListAdapter(requireContext());
        voiceListAdapter.setOnItemClickListener((view, datas, position) -> playVoice(datas.get(position), position));
        mBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBinding.list.setAdapter(voiceListAdapter);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                offset = offset + limit;
                loadVoices();
            }
            refreshLayout.finishLoadMore();
        });
        mBinding.progressBar.setVisibility(View.VISIBLE);
        loadVoices();
        return mBinding.getRoot();
    }

    private void loadVoices() {
        if (mPodcast == null) {
            return;
        }
        int requestOffset = offset;
        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().getVoicesInPodcast(new NeteaseCloudApiCallback<ApiResult<VoiceListVO>>() {
            @Override
            public void onNext(ApiResult<VoiceListVO> result) {
                if (mBinding == null) {
                    return;
                }
                mBinding.progressBar.setVisibility(View.GONE);
                if (requestOffset == 0) {
                    voices.clear();
                }
                VoiceListVO page = result.getData();
                if (page != null && page.getRecords() != null) {
                    voices.addAll(page.getRecords());
                }
                hasMore = page != null && page.isHasMore();
                mBinding.noResult.setVisibility(voices.isEmpty() ? View.VISIBLE : View.GONE);
                voiceListAdapter.setList(new ArrayList<>(voices));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (requestOffset > 0 && offset == requestOffset) {
                    offset = requestOffset - limit;
                }
                if (mBinding != null) {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            }
        }, mPodcast.getId(), limit, requestOffset, isAsc);
    }

    private void playVoice(VoiceVO voice, long listOffset) {
        try {
            String path = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=7&listId=" + mPodcast.getId()
                    + "&listOffset=" + listOffset + "&voiceJson=" + URLEncoder.encode(new Gson().toJson(voice), "UTF-8")
                    + "&isAsc=" + isAsc + "&isOpenDetail=true&playMode=-1";
            OkGo.get(Utils.toUrl(getDevice(), path)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.getInt("status") == -2) {
                            ToastUtil.showToast(getContext(), object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    @Override
    public void onEvent(NeteaseEvent event) {
        if ("playPodcastVoice".equals(event.getMessage())) {
            play();
        } else if ("sortVoiceList".equals(event.getMessage()) && event.getData() instanceof Boolean) {
            sortVoiceList((Boolean) event.getData());
        }
    }

    @Override
    public void play() {
        if (!voices.isEmpty()) {
            playVoice(voices.get(0), 0);
        }
    }

    @Override
    public void sortVoiceList(boolean isASC) {
        this.isAsc = isASC;
        offset = 0;
        loadVoices();
    }
}
