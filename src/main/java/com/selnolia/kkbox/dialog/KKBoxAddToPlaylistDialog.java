/*
 * Shows a dialog that lists the user's own KKBox playlists page by page and adds one track to the
 * playlist the user taps. The constructor inflates the layout and wires the list, the
 * pull-to-refresh header and the load-more footer; setTrackId then stores the track and starts the
 * first load. getData puts a local create-playlist row at position 0 before fetching. offset and
 * limit are shared by the refresh, load-more and response callbacks and decide which page is
 * requested next. Tapping row 0 opens the create dialog; any other row posts the add request and
 * shows a result toast.
 */
package com.selnolia.kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxChartAdapter;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.databinding.DialogBoxAddToPlaylistBinding;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxAddToPlaylistDialog extends Dialog implements View.OnClickListener {
    private DialogBoxAddToPlaylistBinding mBinding;
    private boolean isAllFavorite = false;
    private BoxChartAdapter playlistAdapter;
    /**
     * Page size, and also the threshold for deciding that no more pages remain.
     */
    private int limit = 20;
    /**
     * Start index of the page being requested. It grows by limit on load-more and returns to 0 on
     * refresh.
     */
    private int offset = 0;
    private String trackId;
    private Context context;

    public KKBoxAddToPlaylistDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public KKBoxAddToPlaylistDialog(Context context, boolean isAllFavorite) {
        this(context, R.style.BottomDialog);
        this.isAllFavorite = isAllFavorite;
    }

    public KKBoxAddToPlaylistDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        mBinding = DialogBoxAddToPlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView runs during construction, so the adapter already exists when setTrackId calls
        // getData.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A true result makes the dialog a full-width panel anchored at the bottom; otherwise
            // it is sized to its content and centred.
            if (OrientationUtil.getOrientation()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
            window.setAttributes(layoutParams);
        }
        mBinding.rootView.setBackgroundResource(SPUtil.isLightTheme(context) ? R.drawable.corner_sound_dialog_bg2_light : R.drawable.corner_sound_dialog_bg2);
        mBinding.title.setTextColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_item_title_color)));
        mBinding.line1.setBackgroundColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_color10)));
        mBinding.line2.setBackgroundColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_color10)));
    }

    private void initView() {
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        mBinding.tvClose.setOnClickListener(this);
        mBinding.rLayout.setOnClickListener(this);
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_item_subtitle_color)));
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(context)
                        .setSpinnerStyle(SpinnerStyle.Scale)
                        .setTextSizeTitle(14)
                        .setAccentColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_item_subtitle_color)))
        );
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging: offset goes back to 0, the footer is re-enabled and
                // the list is emptied, so getData can re-add the create row ahead of the first
                // page.
                offset = 0;
                mBinding.refreshLayout.setNoMoreData(false);
                if(playlistAdapter!=null){
                    playlistAdapter.setList(new ArrayList<>());
                    getData();
                }
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page offset is 0, so this asks for items 20 to 39. The
                // create row is not re-added on load-more.
                offset += limit;
                getUserPlaylist();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mBinding.playlistList.setLayoutManager(linearLayoutManager);
        playlistAdapter = new BoxChartAdapter(context);
        playlistAdapter.setLayoutId(R.layout.item_box_playlist_dailog);
        mBinding.playlistList.setAdapter(playlistAdapter);
        playlistAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxPlaylist>() {
            @Override
            public void itemClick(BoxPlaylist data, int position) {
                // Position 0 is the create row that getData adds first, with id "-1", so it opens
                // the create dialog instead of going to the server.
                if(position==0) showCreatePlaylistDialog();
                else {
                    addTrackToPlaylist(data);
                }
            }
        });
    }

    /**
     * Returns this for chaining and triggers the initial load, so the track id is set before any
     * playlist row can be tapped.
     */
    public KKBoxAddToPlaylistDialog setTrackId(String trackId){
        this.trackId = trackId;
        getData();
        return this;
    }

    //在歌单里添加曲目
    public void addTrackToPlaylist(BoxPlaylist boxPlaylist){
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        KKBoxDataApi.getInstance(context).addTrackToPlaylist(boxPlaylist.getId(), trackId).enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                // Success needs a body whose message equals "Ok" exactly, case-sensitive. A null
                // body or a network failure both lead to the failure toast.
                BoxBase boxBase = response.body();
                if(boxBase!=null && TextUtils.equals(boxBase.getMessage(), "Ok")) updateTip(true);
                else updateTip(false);
            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {
                updateTip(false);
            }
        });
    }

    private void getData(){
        if(playlistAdapter!=null){
            BoxPlaylist boxPlaylist = new BoxPlaylist();
            boxPlaylist.setTitle(context.getString(R.string.box_create_playlist));
            boxPlaylist.setId("-1");
            playlistAdapter.addItem(boxPlaylist);
            getUserPlaylist();
        }
    }
    //获取用户歌单
    private void getUserPlaylist(){
        // Records the offset sent with this call, so a failed page can be rolled back without
        // undoing a newer refresh or load-more.
        final int requestOffset = offset;
        KKBoxDataApi.getInstance(getContext()).getMyPlaylists(offset, limit).enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                // A null body rolls back the offset; showContent then adds nothing but still stops
                // the spinners.
                if(response.body()==null) restoreOffset(requestOffset);
                showContent(response);
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {
                restoreOffset(requestOffset);
                finishFreshLayout();
            }
        });
    }

    private void restoreOffset(int requestOffset){
        // Example: a load-more with offset 20 fails while offset is still 20, so offset returns to
        // 0 and the next load-more asks for 20 again. The first page (0) is never rolled back. If
        // a refresh has reset offset in the meantime, the values differ and nothing changes.
        if(requestOffset > 0 && offset == requestOffset) offset -= limit;
    }

    private void showContent(Response<BoxPlaylistQuery> response){
        try {
            BoxPlaylistQuery playlistQuery = response.body();
            if(playlistQuery!=null){
                playlistAdapter.addList(playlistQuery.getData());
                // A short page ends paging. With limit 20, a page of 13 playlists sets
                // no-more-data, so the footer stops requesting.
                mBinding.refreshLayout.setNoMoreData(playlistQuery.getData().size()<limit);
            }
            finishFreshLayout();
        }catch (Exception e){
            // Any exception while adding the page is only logged.
            e.printStackTrace();
        }
    }

    private void finishFreshLayout(){
        if(mBinding!=null){
            // Both finish calls run because this method is not told whether a refresh or a
            // load-more started the request.
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore();
            mBinding.pbLoad.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // The close text and r_layout both dismiss the dialog; other clicks are ignored.
        if(v.getId()== R.id.tv_close || v.getId()==R.id.r_layout) dismiss();
    }

    public void updateTip(boolean addSuccess){
        if(addSuccess) ToastUtil.showToast(context, R.string.box_add_success);
        else ToastUtil.showToast(context, R.string.box_add_fail);
        // The spinner shown by addTrackToPlaylist is hidden whatever the outcome.
        mBinding.pbLoad.setVisibility(View.GONE);
    }

    private void showCreatePlaylistDialog(){
        new KKBoxCreatePlaylistDialog(context).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean isItem, int position) {
                if(isItem){
                    // autoRefresh runs onRefresh, which reloads from offset 0 so the newly created
                    // playlist appears in the list.
                    mBinding.refreshLayout.autoRefresh();
                }
            }
        }).show();
    }

}
