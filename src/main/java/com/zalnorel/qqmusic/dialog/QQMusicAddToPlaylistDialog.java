/*
 * Dialog that lets the user put one song into one of their folders. The folders are loaded page by
 * page from QQDeviceApi. On the first page a synthetic "create playlist" row is placed at index 0.
 * Tapping that row opens QQMusicCreateFolderDialog; a successful create triggers a refresh so the
 * new folder appears. Tapping any other row sends the song id stored by setTrack or setTrackId to
 * that folder, then shows a toast and dismisses. A pull-to-refresh resets the paging offset,
 * load-more advances it by the page size, and a failed load-more steps it back. The caller must
 * set the track before the user taps a folder, or the tap does nothing.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQFolderAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogAddToFolderBinding;
import com.zalnorel.qqmusic.util.RefreshUtils;
import com.zalnorel.qqmusic.view.CustomClassicsFooter;
import com.zalnorel.qqmusic.view.CustomClassicsHeader;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加到收藏夹
 */
public class QQMusicAddToPlaylistDialog extends QQMusicBaseDialog implements View.OnClickListener {
    private QqmusicDialogAddToFolderBinding binding;
    private Context context;
    /**
     * -1 means no track has been set yet; addTrackToPlaylist returns early while it holds this
     * value.
     */
    private Long mSongId = -1L;
    private QQFolderAdapter folderAdapter;
    /**
     * Offset of the next folder page, with count as the page size. For example, after two
     * load-mores start is 60 and the request asks for folders 60 to 89.
     */
    private int start = 0;
    private int count = 30;

    public QQMusicAddToPlaylistDialog(Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        this.context = context;
        binding = QqmusicDialogAddToFolderBinding.inflate(getLayoutInflater());
        // When getOrientation() is true, the bottom-sheet background is used, which matches the
        // full-width, bottom-anchored window set in onCreate; otherwise the centered background
        // matches the centered window.
        if (OrientationUtil.getOrientation()) {
            binding.rLayout.setBackgroundResource(R.drawable.dialog_bottom_bg);
        } else {
            binding.rLayout.setBackgroundResource(R.drawable.dialog_center_bg);
        }
        setContentView(binding.getRoot());
        // initView runs inside the constructor, so the first folder request is sent as soon as the
        // dialog is built, even before show().
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window size and gravity are chosen by the same orientation test the constructor
            // used for the background, so the layout and the shape stay consistent.
            final WindowManager.LayoutParams attributes = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        binding.cancel.setOnClickListener(this);

        CustomClassicsHeader header = new CustomClassicsHeader(getContext());
        header.setEnableLastTime(false);
        // The header gets custom styling through RefreshUtils before it is installed as the
        // refresh header.
        RefreshUtils.setFavoriteClassicsHeader(binding.refreshLayout, header, 0);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setRefreshFooter(new CustomClassicsFooter(getContext())
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setTextSizeTitle(14)
                .setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));
        binding.refreshLayout.setEnableLoadMore(true);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting start to 0 makes the response handler treat the reply as the first
                // page, which re-adds the create row and replaces the list. Clearing noMoreData
                // re-enables load-more after an earlier last page.
                start = 0;
                binding.refreshLayout.setNoMoreData(false);
                if(folderAdapter!=null) {
                    folderAdapter.setList(new ArrayList<>());
                }
                getUserPlaylist();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is advanced before the request is sent; onFailure steps it back so a
                // retry asks for the same page again.
                start += count;
                getUserPlaylist();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.playlistList.setLayoutManager(layoutManager);

        folderAdapter = new QQFolderAdapter();
        folderAdapter.setLine(true);
        binding.playlistList.setAdapter(folderAdapter);
        folderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Folder>() {
            @Override
            public void onItemClick(View view, List<Folder> list, int position) {
                // Row 0 is the create entry that getUserPlaylist inserts on the first page, so it
                // opens the create dialog instead of adding the track.
                if (position == 0) {
                    showCreatePlaylistDialog();
                } else {
                    Folder folder = list.get(position);
                    addTrackToPlaylist(folder);
                }
            }
        });
        // Initial load of the first page (start is 0 here).
        getUserPlaylist();
    }
    /**
     * Stores only the song id, and returns this so the call can be chained before show().
     */
    public QQMusicAddToPlaylistDialog setTrack(SongInfo song) {
        this.mSongId = song.getSongId();
        return this;
    }
    public QQMusicAddToPlaylistDialog setTrackId(Long songId) {
        this.mSongId = songId;
        return this;
    }
    private void addTrackToPlaylist(Folder folder) {
        if (folder == null) return;
        if (mSongId == -1) return;
        binding.pbLoad.setVisibility(View.VISIBLE);
        // Sends a single-song list to the tapped folder; the two trailing lists are empty.
        QQDeviceApi.getInstance(getContext()).addQQMusicSongToFolder(true, folder.getId(), Collections.singletonList(mSongId), new ArrayList<>(), new ArrayList<>()).enqueue(new Callback<OpenApiResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<OpenApiResponse<Boolean>> call, @NonNull Response<OpenApiResponse<Boolean>> response) {
                OpenApiResponse<Boolean> responses = response.body();
                // The add counts as a success only when the body exists and its data is TRUE. A
                // null body or null data reports failure.
                updateTip(responses != null && responses.getData() != null && responses.getData());
            }
            @Override
            public void onFailure(@NonNull Call<OpenApiResponse<Boolean>> call, @NonNull Throwable throwable) {
                updateTip(false);
            }
        });
    }

    /**
     * Fetches the page at start and count. The first page replaces the adapter list; later pages
     * are appended.
     */
    private void getUserPlaylist() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        QQDeviceApi.getInstance(getContext()).getQQMusicPersonalFolder(start, count).enqueue(new Callback<OpenApiResponse<List<Folder>>>() {
            @Override
            public void onResponse(@NonNull Call<OpenApiResponse<List<Folder>>> call, @NonNull Response<OpenApiResponse<List<Folder>>> response) {
                binding.pbLoad.setVisibility(View.GONE);
                OpenApiResponse<List<Folder>> responses = response.body();
                List<Folder> temp = new ArrayList<>();
                // The create row is added only for the first page, so appended pages never repeat
                // it.
                if (start == 0) {
                    Folder folder = new Folder();
                    folder.setName(context.getString(R.string.box_create_playlist));
                    folder.setId("-100");
                    temp.add(0, folder);
                }


                if (responses != null && responses.getData() != null && !responses.getData().isEmpty()) {
                    temp.addAll(responses.getData());
                }

                // The list height is set only on the first page: min(rows, 6) × sw_60dp. For
                // example, 3 folders plus the create row give 4 rows and 4 × 60dp; with 10 rows
                // the height is capped at 6 rows and the rest scroll.
                if (start == 0) {
                    folderAdapter.setList(temp);
                    ViewGroup.LayoutParams layoutParams = binding.playlistList.getLayoutParams();
                    layoutParams.height = (int) (Math.min(temp.size(), 6) * getContext().getResources().getDimension(R.dimen.sw_60dp));
                    binding.playlistList.setLayoutParams(layoutParams);
                } else {
                    folderAdapter.addAll(temp);
                }
                // A missing body or hasMore false marks the end, which stops further load-more
                // requests.
                binding.refreshLayout.setNoMoreData(responses == null || !responses.isHasMore());
                finishFreshLayout();
            }

            @Override
            public void onFailure(@NonNull Call<OpenApiResponse<List<Folder>>> call, @NonNull Throwable throwable) {
                // On failure a load-more offset is stepped back and the spinners end. The list keeps
                // what it had.
                if (start > 0) {
                    start -= count;
                }
                finishFreshLayout();
            }
        });
    }

    /**
     * Ends both the refresh animation and the load-more animation, whichever one is running, and
     * hides the progress bar.
     */
    private void finishFreshLayout(){
        if (binding != null){
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            binding.pbLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) { //取消
            dismiss();
        }
    }

    /**
     * Every add result, success or failure, ends by closing this dialog.
     */
    private void updateTip(boolean isAdd) {
        ToastUtil.showToast(context, isAdd ? R.string.box_add_success : R.string.box_add_fail);
        binding.pbLoad.setVisibility(View.GONE);
        dismiss();
    }

    private void showCreatePlaylistDialog() {
        // A folder is created only when the create dialog reports enter as true.
        new QQMusicCreateFolderDialog(context).setOnDialogClickListener(new QQDialogClickListener<String>() {
            @Override
            public void onClick(boolean enter, String data) {
                if (enter){
                    createFolder(data);
                }
            }
        }).show();
    }

    private void createFolder(String folderName) {
        QQDeviceApi.getInstance(getContext()).createQQMusicFolder(folderName).enqueue(new Callback<OpenApiResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<OpenApiResponse<String>> call, @NonNull Response<OpenApiResponse<String>> response) {
                OpenApiResponse<String> body = response.body();
                // Non-empty data counts as a successful create. autoRefresh then runs the refresh
                // listener, which resets paging and reloads so the new folder is listed.
                if (body != null && !TextUtils.isEmpty(body.getData())){
                    binding.pbLoad.setVisibility(View.VISIBLE);
                    binding.refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OpenApiResponse<String>> call, @NonNull Throwable throwable) {

            }
        });
    }
}
