/*
 * Shows a dialog listing the user's created playlists so that one song can be added to one of
 * them. onCreate sizes the window, then initView wires the refresh layout, the list adapter and
 * the first request. getUserCreatePlaylist fetches a page asynchronously, and its callback hands
 * that page to setUserCreatePlaylistData, which merges it into the playlists list and updates the
 * paging state. limit, offset and hasMore are shared by the refresh and load-more listeners and
 * the data handler. Tapping a row adds the song to that playlist and closes the dialog.
 */
package com.zalnorel.neteasecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.playlist.ChoosePlaylistListAdapter;
import com.zalnorel.neteasecloud.databinding.NeteaseDialogAddPlaylistBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NeteaseAddPlaylistDialog extends Dialog {
    private Context context;
    private ZcpDevice device;
    private NeteaseDialogAddPlaylistBinding mBinding;
    private MusicInfo mMusicInfo;
    /**
     * Set from the last page received: true while offset + limit is below the server's record
     * count. Load-more only advances offset while it is true.
     */
    private boolean hasMore = false;
    private int limit = 100;
    private int offset = 0;
    /**
     * Holds the rows gathered across pages. It is cleared when a non-empty page arrives for offset
     * 0, and it is handed to the adapter after each merge.
     */
    private List<Playlist> playlists = new ArrayList<>();
    private ChoosePlaylistListAdapter choosePlaylistListAdapter;

    public NeteaseAddPlaylistDialog(Context context,ZcpDevice device, MusicInfo musicInfo) {
        super(context, R.style.DefaultBottomDialog);
        this.context = context;
        this.device = device;
        this.mMusicInfo = musicInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseDialogAddPlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams attributes = window.getAttributes();
            // OrientationUtil.getOrientation() picks the layout: true gives a full-width window
            // pinned to the bottom, false gives a content-sized window centred on screen.
            if (OrientationUtil.getOrientation()){
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
        initView();
    }

    private void initView(){
        float density = context.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = mBinding.rootView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 520 dp converted to pixels; for example, density 2.0 gives a root view 1040 px tall.
        layoutParams.height = (int) (520 * density);
        mBinding.rootView.setLayoutParams(layoutParams);
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(context)
                .setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first page; the handler clears the old rows
                // only once that page comes back non-empty.
                offset = 0;
                getUserCreatePlaylist(limit,offset);
                // finishRefresh runs right after the request is sent, so the header closes before
                // the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // offset moves forward one page at a time (0, 100, 200) only while hasMore is
                // true; otherwise the current offset is requested again.
                if(hasMore){
                    offset = limit + offset;
                }
                getUserCreatePlaylist(limit,offset);
                refreshlayout.finishLoadMore();
            }
        });

        choosePlaylistListAdapter = new ChoosePlaylistListAdapter(context);
        mBinding.playlistList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mBinding.playlistList.setAdapter(choosePlaylistListAdapter);

        choosePlaylistListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Playlist>() {
            @Override
            public void onItemClick(View view, List<Playlist> playlists, int position) {
                // The list comes from the adapter's callback, not from the playlists field it
                // shadows. The chosen playlist id and the song id go to MusicManager before the
                // dialog closes.
                Playlist playlist = playlists.get(position);
                MusicManager.getAsync().addNeteaseCloudSongToMyPlaylist(context,playlist.getId(),mMusicInfo.getId());
                NeteaseAddPlaylistDialog.this.dismiss();
            }
        });
        getUserCreatePlaylist(limit,offset);
    }

    private void setUserCreatePlaylistData(MultiPlaylists data, int limit, int offset) {
        // Writes back the values captured when the request was built, so the fields describe the
        // page that actually arrived even if a listener changed offset meanwhile.
        this.limit = limit;
        this.offset = offset;
        List<Playlist> list = data.getRecords();
        // With offset 0 and 30 records, hasMore is false, because this page already holds them all.
        hasMore = offset + limit < data.getRecordCount();
        if(!(list == null || list.isEmpty())){
            mBinding.playlistList.setVisibility(View.VISIBLE);
            mBinding.noResult.setVisibility(View.GONE);
            // A fresh first page replaces the earlier rows; later pages append.
            if (offset == 0) {
                if(!playlists.isEmpty()){
                    playlists.clear();
                }
            }
            List<Playlist> tempList = new ArrayList<>();
            for(Playlist playlist : list){
                // playlists of special type 5 go to the top
                if(playlist.getSpecialType() == 5){
                    // Inserting at index 0 reverses the order among type-5 items, and only within
                    // this page: records A(5), B, C(5) become C, A, B.
                    tempList.add(0,playlist);
                    continue;
                }
                tempList.add(playlist);
            }
            playlists.addAll(tempList);
            choosePlaylistListAdapter.setList(playlists);
        } else {
            // An empty first page shows the no-result view; an empty later page leaves the rows
            // already shown.
            if(offset == 0){
                mBinding.playlistList.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.VISIBLE);
            }
            hasMore = false;
        }
        // The footer is marked as having no more data whenever hasMore ends false, including after
        // an empty page.
        mBinding.refreshLayout.setNoMoreData(!hasMore);
    }

    private void getUserCreatePlaylist(final int limit, final int offset){
        NeteaseCloudApiCallback callback = new NeteaseCloudApiCallback<ApiResult<MultiPlaylists>>() {
            @Override
            public void onNext(ApiResult<MultiPlaylists> apiResult) {
                if(apiResult != null){
                    // limit and offset are the values captured when this request was built, passed
                    // through so the handler knows which page this is. A null result is ignored,
                    // and an error goes only to the base callback, so the list stays unchanged.
                    setUserCreatePlaylistData(apiResult.getData(),limit,offset);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        NeteaseApi.getInstance(getContext()).getMyPlaylistApiModel().loadMyCreatePlaylist(callback,limit,offset);
    }

}
