/*
 * Shows the user's playlists in pages and adds one track to the playlist the user picks.
 * setTrackId stores the track and starts the first page request; getUserPlaylist sends a page
 * query, and showContent either replaces the list (first page, with a "create" row in front) or
 * appends to it. The focus listener requests the next page when focus gets near the end, and
 * restoreOffset undoes that page step if the request fails. The pbLoad progress bar doubles as a
 * busy flag: new pages are requested only while it is GONE. Picking a playlist calls
 * addTrackToPlaylist, and picking the create row opens KKBoxCreatePlaylistDialog, which reloads
 * from offset 0 on success.
 */
package com.selnolia.tv_kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.adapter.BoxChartAdapter;
import com.selnolia.tv_kkbox.databinding.DialogBoxAddToPlaylistBinding;
import com.selnolia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxAddToPlaylistDialogTv extends Dialog implements View.OnClickListener {

    private DialogBoxAddToPlaylistBinding mBinding;
    private Context context;
    private BoxChartAdapter playlistAdapter;
    /**
     * Page size, also the step added to offset for each next page.
     */
    private int limit = 20;
    private int offset = 0;
    private boolean isMore = false;
    /**
     * Prefetch threshold: with 21 rows (create row plus 20 playlists), focusing position 18 gives
     * 21 - 18 = 3 <= 3 and loads the next page.
     */
    private int moreCount = 3;
    private String trackId;

    public KKBoxAddToPlaylistDialogTv(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public KKBoxAddToPlaylistDialogTv(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        mBinding = DialogBoxAddToPlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mBinding.playlist.setLayoutManager(manager);
        playlistAdapter = new BoxChartAdapter(context);
        playlistAdapter.setLayoutId(R.layout.item_box_playlist_dailog);
        playlistAdapter.setType(40);
        mBinding.playlist.setAdapter(playlistAdapter);
        playlistAdapter.setItemClickListener((data, position) -> {
            // "createPlaylist" is the id of the placeholder row that showContent adds on the first
            // page. The create dialog calls back only on success, so the list is rebuilt from
            // offset 0 only then.
            if (data.getId().equals("createPlaylist")) {
                new KKBoxCreatePlaylistDialog(context).setOnDialogClickListener((success, position1) -> {
                    offset = 0;
                    getUserPlaylist();
                }).show();
            } else {
                addTrackToPlaylist(data);
            }
        });
        playlistAdapter.setItemFocusedListener((model, position, hasFocus) -> {
            // pbLoad being GONE means no page request is running, so repeated focus changes do not
            // send duplicate requests; isMore false stops paging after the last page.
            if (playlistAdapter.getItemCount() - position <= moreCount && mBinding.pbLoad.getVisibility() == View.GONE && isMore) {
                mBinding.pbLoad.setVisibility(View.VISIBLE);
                offset+=limit;
                getUserPlaylist();
            }
        });
    }

    /**
     * Must be called before the user picks a playlist, because addTrackToPlaylist sends this id;
     * it also loads the first page.
     */
    public KKBoxAddToPlaylistDialogTv setTrackId(String trackId) {
        this.trackId = trackId;
        getUserPlaylist();
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    public void addTrackToPlaylist(BoxPlaylist boxPlaylist) {
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        // Only a body whose message equals "Ok" counts as success. The dialog closes only on
        // success, so after a failure the user can pick again.
        KKBoxDataApi.getInstance(context).addTrackToPlaylist(boxPlaylist.getId(),trackId).enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                BoxBase base = response.body();
                if (base != null && TextUtils.equals(base.getMessage(),"Ok")) {
                    updateTip(true);
                    dismiss();
                } else {
                    updateTip(false);
                }
            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {
                updateTip(false);
            }
        });
    }

    private void getUserPlaylist() {
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        // Captured so restoreOffset can tell whether offset has moved since this request was sent.
        final int requestOffset = offset;
        KKBoxDataApi.getInstance(getContext()).getMyPlaylists(offset,limit).enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                if (response.body() == null) restoreOffset(requestOffset);
                showContent(response);
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable throwable) {
                restoreOffset(requestOffset);
                finishFreshLayout();
            }
        });
    }

    private void restoreOffset(int requestOffset) {
        // Rolls back only a later page, and only if offset has not changed. Example: the request
        // at 20 fails while offset is still 20, so offset goes back to 0 and the next focus near
        // the end asks for 20 again.
        if (requestOffset > 0 && offset == requestOffset) offset -= limit;
    }
    private void showContent(Response<BoxPlaylistQuery> response) {
        try {
            List<BoxPlaylist> list = new ArrayList<>();
            // Uses the current offset, so only the first page gets the create row and resets the
            // adapter.
            if (offset == 0) {
                BoxPlaylist boxPlaylist = new BoxPlaylist();
                boxPlaylist.setId("createPlaylist");
                list.add(boxPlaylist);
            }
            BoxPlaylistQuery boxPlaylistQuery = response.body();
            if (boxPlaylistQuery != null) {
                list.addAll(boxPlaylistQuery.getData());
                if (offset == 0) {
                    setListHeight(list.size());
                    playlistAdapter.setList(list);
                } else {
                    playlistAdapter.addList(list);
                }
                // A full page (20 of 20) means more may follow; a short page such as 13 ends
                // paging.
                isMore = boxPlaylistQuery.getData().size() == limit;
            }
            // Inside the try, so an exception before this line leaves pbLoad visible, and the
            // focus listener then sends no more page requests.
            finishFreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setListHeight(int size) {
        // Shows at most four rows of 107dp: 2 items give 214dp, and 10 items give 428dp before
        // dp2px converts the value.
        int height = DensityUtil.dp2px(context, Math.min(4,size) * 107);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBinding.playlist.getLayoutParams();
        lp.height = height;
        mBinding.playlist.setLayoutParams(lp);
        // Runs after 250 ms so the newly set rows are laid out before the first one (the create
        // row) takes focus; if no child exists yet, the null item throws and is caught.
        mBinding.playlist.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager)mBinding.playlist.getLayoutManager());
                    View itemView = layoutManager.getChildAt(0);
                    itemView.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },250);
    }

    private void finishFreshLayout() {
        if (mBinding != null) {
            mBinding.pbLoad.setVisibility(View.GONE);
        }
    }
    public void updateTip(boolean isSuccess) {
        if (isSuccess) {
            ZalnorelTool.toast(context,context.getString(R.string.box_add_success));
        } else {
            ZalnorelTool.toast(context,context.getString(R.string.box_add_fail));
        }
        // Clears the progress bar shown by addTrackToPlaylist on both outcomes.
        mBinding.pbLoad.setVisibility(View.GONE);
    }
}
