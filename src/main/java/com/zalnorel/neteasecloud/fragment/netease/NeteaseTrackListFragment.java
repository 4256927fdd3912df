package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.MusicListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentListBinding;
import com.zalnorel.neteasecloud.util.Utils;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The fragment form of the Netease song-list screens (a playlist, the daily songs, an artist's
 * songs, the Hi-Res and Dolby pages): a title over the songs, paged by limit; a tapped song that
 * may be played goes to the device with the list it belongs to (playUrl), others get the same
 * toasts as the activities.
 */
public abstract class NeteaseTrackListFragment extends NeteaseBaseFragment {

    protected NeteaseFragmentListBinding mBinding;
    protected MusicListAdapter musicListAdapter;
    protected final List<MusicInfo> musicInfoList = new ArrayList<>();
    protected int limit = 100;
    protected int offset = 0;
    protected boolean hasMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentListBinding.inflate(inflater, container, false);
        mBinding.titleLayout.back.setOnClickListener(v -> remove());
        mBinding.titleLayout.title.setText(getTitle());
        mBinding.titleLayout.getRoot().setVisibility(showTitle() ? View.VISIBLE : View.GONE);
        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            loadTracks(limit, offset);
            refreshLayout.finishRefresh();
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                loadTracks(limit, offset + limit);
            }
            refreshLayout.finishLoadMore();
        });
        musicListAdapter = createAdapter();
        musicListAdapter.setOnItemClickListener((view, data, position) -> onTrackClick(data.get(position)));
        mBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBinding.list.setAdapter(musicListAdapter);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        loadTracks(limit, offset);
        return mBinding.getRoot();
    }

    protected MusicListAdapter createAdapter() {
        return new MusicListAdapter(requireContext(), getDevice(), 1);
    }

    protected abstract String getTitle();

    /**
     * A home tab has no title bar of its own.
     */
    protected boolean showTitle() {
        return true;
    }

    /**
     * Asks for one page; the answer goes to setTrackData.
     */
    protected abstract void loadTracks(int limit, int offset);

    /**
     * The device path (after the host) that plays this list from the given song.
     */
    protected abstract String playUrl(MusicInfo musicInfo);

    /**
     * Offset 0 replaces the rows, any other offset appends; an empty page ends paging. A page
     * that arrives becomes the offset the next load-more continues from.
     */
    protected void setTrackData(List<MusicInfo> data, int offset) {
        if (mBinding == null) {
            return;
        }
        mBinding.progressBar.setVisibility(View.GONE);
        if (offset == 0) {
            musicInfoList.clear();
        }
        hasMore = data != null && !data.isEmpty();
        if (data != null) {
            this.offset = offset;
            musicInfoList.addAll(data);
        }
        mBinding.noResult.setVisibility(musicInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        musicListAdapter.setList(new ArrayList<>(musicInfoList));
    }

    protected void onLoadError() {
        if (mBinding != null) {
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.noResult.setVisibility(musicInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void onTrackClick(MusicInfo musicInfo) {
        if (!musicInfo.isCanPlay()) {
            if (musicInfo.getSongFee() == 4) {
                ToastUtil.showToast(getContext(), getString(R.string.no_pay_digital_album));
            } else if (musicInfo.isCanVipPlay()) {
                ToastUtil.showToast(getContext(), getString(R.string.netease_vip_canplay));
            } else {
                showToast(getString(R.string.netease_msg_not_play));
            }
            return;
        }
        playRequest(playUrl(musicInfo));
    }

    /**
     * Sends a play path to the device; only status -2 is told to the user, as in the activities.
     */
    protected void playRequest(String path) {
        OkGo.get(Utils.toUrl(getDevice(), path)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("status") == -2) {
                        showToast(json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The playlist form of playUrl, as NeteasePlaylistDetailActivity sends it.
     */
    protected static String playlistPlayUrl(Playlist playlist, MusicInfo musicInfo) {
        return "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=1&listId=" + playlist.getId()
                + "&songId=" + musicInfo.getId() + "&plLevel=" + musicInfo.getPlLevel()
                + "&isShufflePlay=false&isOpenDetail=true&playMode=-1";
    }
}
