/*
 * Bottom or centered sheet that lets the user add one song to one of their Navidrome playlists. On
 * creation it lays out its window according to orientation, sets up a pull-to-refresh list and
 * loads the playlists, placing a synthetic "create playlist" row in front of them. Tapping that
 * first row opens CreatePlaylistDialog, whose success callback reloads the list. Tapping any other
 * row first fetches that playlist's entries to reject a duplicate, and only then sends the update
 * that adds the song. The sheet closes after the update succeeds or fails, or through the close
 * button.
 */
package com.selnolia.navidrome_music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.adapter.playlist.PlaylistAddAdapter;
import com.selnolia.navidrome_music.databinding.DialogNavidromeAddToPlaylistBinding;
import com.selnolia.navidrome_musicapi.bean.NavidroSongBean;
import com.selnolia.navidrome_musicapi.bean.PlaylistInfoBean;
import com.selnolia.navidrome_musicapi.bean.PlaylistsBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavidromeAddToPlaylistDialog extends NavidromeBaseDialog implements View.OnClickListener, OnRefreshListener, CreatePlaylistDialog.OnCreatePlaylistListener {

    private DialogNavidromeAddToPlaylistBinding mBinding;
    private Context mContext;
    private PlaylistAddAdapter mPlaylistAddAdapter;
    /**
     * The song being added; its id is used both for the duplicate check and as the single track
     * sent in the update.
     */
    private NavidroSongBean mSongBean;

    public NavidromeAddToPlaylistDialog(@NonNull Context context, NavidroSongBean bean) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mSongBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogNavidromeAddToPlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When getOrientation() returns true, the sheet is anchored to the bottom with the
            // bottom background and full width (set below); otherwise it is centered and wraps its
            // content.
            if (OrientationUtil.getOrientation()) {
                lp.gravity = Gravity.BOTTOM;
                mBinding.rLayout.setBackgroundResource(R.drawable.dialog_bottom_bg);
            } else {
                lp.gravity = Gravity.CENTER;
                mBinding.rLayout.setBackgroundResource(R.drawable.dialog_center_bg);
            }
            lp.width = OrientationUtil.getOrientation() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        initView();
    }

    private void initView() {
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        classicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        classicsFooter.setTextSizeTitle(14f);
        mBinding.refreshLayout.setRefreshFooter(classicsFooter);
        // Load-more is off because loadData fetches every playlist in a single request; a refresh
        // simply repeats that request.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);

        mBinding.tvClose.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mBinding.playlistList.setLayoutManager(layoutManager);
        mPlaylistAddAdapter = new PlaylistAddAdapter(mContext);
        mBinding.playlistList.setAdapter(mPlaylistAddAdapter);
        mPlaylistAddAdapter.setOnItemClickListener((itemView, data, postion) -> {
            // data is the adapter's list, so position 0 is the header built in loadData, which has
            // only a name and no id.
            PlaylistsBean.PlaylistBean bean = data.get(postion);
            // the first entry is the "create playlist" item
            if (postion == 0) {
                showCreatePlaylistDialog();
            } else {
                addTrackToPlaylist(bean);
            }
        });
        loadData();
    }

    private void loadData() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService()
                .getPlaylists(""), new ApiCallback<PlaylistsBean>() {
            @Override
            public void onSuccess(PlaylistsBean data) {
                // The list is rebuilt from scratch each time, header first, so a reload replaces
                // rather than appends; if the response is null or holds no playlists, the list
                // contains only the create row.
                List<PlaylistsBean.PlaylistBean> list = new ArrayList<>();
                PlaylistsBean.PlaylistBean header = new PlaylistsBean.PlaylistBean();
                header.setName(mContext.getString(R.string.create_playlist));
                list.add(header);
                if (data != null && data.getPlaylist() != null && !data.getPlaylist().isEmpty()) {
                    list.addAll(data.getPlaylist());
                }
                mPlaylistAddAdapter.setList(list);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void addTrackToPlaylist(PlaylistsBean.PlaylistBean playlist) {
        String playlistId = playlist.getId();
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService()
                .getPlaylistDetail(playlistId), new ApiCallback<PlaylistInfoBean>() {
            @Override
            public void onSuccess(PlaylistInfoBean data) {
                // The song is compared by id against every entry. For example, with entries [a,
                // b], song b shows the already-exists toast and stops, while song c falls through
                // to addTrack. A null entry list counts as an empty playlist.
                List<PlaylistInfoBean.EntryBean> entryBeans = data.getEntry();
                if (entryBeans != null) {
                    for (PlaylistInfoBean.EntryBean bean : entryBeans) {
                        if (bean.getId().equals(mSongBean.getId())) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.navidrome_playlist_already_exist));
                            return;
                        }
                    }
                }
                addTrack(playlist);
            }

            // If the detail request fails, nothing is added and the dialog stays open while the
            // error message is shown.
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    private void addTrack(PlaylistsBean.PlaylistBean playlist) {
        // Sends the playlist's id and current name, a one-element list holding the song id, and an
        // empty list.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService()
                .updatePlaylist(playlist.getId(), playlist.getName(),
                        Collections.singletonList(mSongBean.getId()),
                        Collections.emptyList()), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // On both success and failure the result is toasted and the sheet closes, ending
                // the flow for this song.
                ToastUtil.showToast(mContext, mContext.getString(R.string.operate_success));
                dismiss();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mContext, msg);
                dismiss();
            }
        });
    }

    private void showCreatePlaylistDialog() {
        // The adapter's current list, including the create row at position 0, is handed to the new
        // dialog; registering this as listener makes a successful creation trigger loadData.
        CreatePlaylistDialog dialog = new CreatePlaylistDialog(mContext, mPlaylistAddAdapter.getList());
        dialog.setOnCreatePlaylistListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.tvClose.getId()) {
            dismiss();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
        // finishRefresh runs as soon as the request is sent, so the spinner stops before the new
        // list arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onCreatePlaylistSuccess() {
        loadData();
    }
}
