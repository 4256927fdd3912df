/*
 * Shows one scrollable list of music items (tracks, albums, playlists, artists or column
 * resources) for a list-kind code held in type, and handles loading, paging, playback and item
 * actions for it. On view creation, setAdapter picks a layout manager, padding and a single
 * adapter for that code, then initRequestData calls reFresh, which clears the adapters and runs
 * getData. getData sends each code either to a SonyApi request or to data already held in the
 * fragment. The matching callback fills the adapter, where page 0 replaces the list and later
 * pages append, and updates isLoadMore, the empty layout and the progress bar. Focus events from
 * the adapters drive paging through itemFocused and getMore, while the public setters for search
 * text, sort and filters restart loading from page 0.
 */
package com.selnolia.sonymusic.fragment;

import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyAlbumActivity;
import com.selnolia.sonymusic.activity.SonyPlaylistActivity;
import com.selnolia.sonymusic.adapter.SonyAlbumAdapter;
import com.selnolia.sonymusic.adapter.SonyArtistAdapter;
import com.selnolia.sonymusic.adapter.SonyColumnAdapter;
import com.selnolia.sonymusic.adapter.SonyPlaylistAdapter;
import com.selnolia.sonymusic.adapter.SonyTrackAdapter;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.FragmentSonyListBinding;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyQuestionDialog;
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusic.viewmodel.HomeVM;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.Content;
import com.selnolia.sonymusiclibrary.bean.ResourcePage;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyArtistPage;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyChartBean;
import com.selnolia.sonymusiclibrary.bean.SonyColumnBean;
import com.selnolia.sonymusiclibrary.bean.SonyFavoriteQuery;
import com.selnolia.sonymusiclibrary.bean.SonyMyPlaylistDetail;
import com.selnolia.sonymusiclibrary.bean.SonyMyPlaylistPage;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistDetail;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistPage;
import com.selnolia.sonymusiclibrary.bean.SonyRecommendBean;
import com.selnolia.sonymusiclibrary.bean.SonyRecommendTrackBean;
import com.selnolia.sonymusiclibrary.bean.SonySearchQuery;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackPage;
import com.selnolia.tv_kkbox.util.ToastUtils;
import com.selnolia.util.DensityUtil;
import com.selnolia.view.NoScrollGridLayoutManager;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SonyListFragment extends SonyBaseFragment<FragmentSonyListBinding> implements SonyBaseRecyclerAdapter.ItemFocusedListener{
    /**
     * Tag for the Log call in getColumnDetail.
     */
    private final String TAG = "ListFragment";
    private FragmentSonyListBinding binding;
    private SonyTrackAdapter sonyTrackAdapter;
    private SonyAlbumAdapter sonyAlbumAdapter;
    private SonyArtistAdapter sonyArtistAdapter;
    private SonyColumnAdapter sonyColumnAdapter;
    private SonyPlaylistAdapter sonyPlaylistAdapter;
    //0 关键字 1喜欢  3播放列表 5我的播放列表 8日榜 9周榜 10月榜 14专辑 15播放列表 16 艺术家
    //20 分类专辑 21 专辑 22 推荐专辑 23 推荐单曲 24 专栏
    private int pageNo = 0;
    /**
     * Number of items asked for in each page request; getRecommendTrack also compares the size of
     * a returned page with it to decide whether more pages exist.
     */
    private int pageSize = 50;
    private String sortOrder = "DS";
    /**
     * Filter values for the category album query. getCategoryAlbumList runs Integer.parseInt on
     * elements 0 and 3, so those two must hold integer text such as "-1", while elements 1 and 2
     * go through as strings and may be null.
     */
    private String[] filters = new String[]{"-1", null,  null, "-1"};
    /**
     * How near the end of the list focus must get before the next page is loaded. It starts at 3
     * and the grid setups add their column count, so a 4-column album grid uses 7 and a 5-column
     * grid uses 8.
     */
    private int moreCount = 3;
    /**
     * Whether another page may be requested. reFresh sets it to true, and the page handlers lower
     * it when a response says it was the last page.
     */
    private boolean isLoadMore = true;
    private int type;
    /**
     * Second id for requests: the category in getCategoryAlbumList and the channel in
     * getRecommendAlbum.
     */
    private int topId;
    /**
     * Main id for requests. Depending on type it is the playlist id, the chart category id, the
     * channel id for recommended tracks or the album-category argument of the category query, and
     * playback calls receive it too.
     */
    private int itemId;
    /**
     * Items handed in by the constructor, which only initTrack reads (type 26).
     */
    private ResourcePage sonyTrackBeans;
    /**
     * Receives the track total and a cover image URL whenever a track list loads; it may stay
     * null.
     */
    private TrackDataListener trackListener;
    /**
     * Column data read from the "column" argument in initView; getColumn lists its resources for
     * type 24.
     */
    private Content content;
    /**
     * Current search text; getSearchData sends no request while it is empty.
     */
    private String searchText;

    /**
     * Android recreates fragments through the no-argument constructor, so type, ids and items
     * given only through the other constructors are not restored after recreation.
     */
    public SonyListFragment() {
    }

    public SonyListFragment(int type) {
        this.type = type;
    }

    public SonyListFragment(int type, int itemId) {
        this.type = type;
        this.itemId = itemId;
    }

    public SonyListFragment(int type, int topId, int itemId) {
        this.type = type;
        this.topId = topId;
        this.itemId = itemId;
    }

    public SonyListFragment(int type, ResourcePage sonyTrackBeans) {
        this.type = type;
        this.sonyTrackBeans = sonyTrackBeans;
    }

    /**
     * Looks for the first track allowed to play and starts playback from it, with the fourth
     * argument of playMusic set to false (shufflePlay passes true). Nothing happens unless
     * CheckGradeUtil.isLoginAndDialog returns true and the track adapter holds items.
     */
    public void play(){
        if (CheckGradeUtil.isLoginAndDialog(getContext())) {
            if (sonyTrackAdapter != null && sonyTrackAdapter.getItemCount() > 0) {
                for (int i = 0 ; i < sonyTrackAdapter.getItemCount(); i++){
                    SonyTrackBean track = sonyTrackAdapter.getItem(i);
                    boolean canPlay;
                    // The last track is checked with checkGrade and every earlier one with
                    // checkGrade3, so only the final candidate goes through checkGrade. With 3
                    // tracks, indexes 0 and 1 use checkGrade3 and index 2 uses checkGrade.
                    if (i == sonyTrackAdapter.getItemCount() -1 ){
                        canPlay = CheckGradeUtil.checkGrade(requireContext(),track);
                    }else {
                        canPlay = CheckGradeUtil.checkGrade3(requireContext(),track);
                    }
                    if (canPlay){
                        // Only the id of the first track that passes is handed over, and the loop
                        // stops there.
                        playMusic(type, itemId,true,false, track.getId());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same search as play, but playMusic gets true as its shuffle flag.
     */
    public void shufflePlay() {
        if (CheckGradeUtil.isLoginAndDialog(getContext())) {
            if (sonyTrackAdapter != null && sonyTrackAdapter.getItemCount() > 0) {
                for (int i = 0 ; i < sonyTrackAdapter.getItemCount(); i++){
                    SonyTrackBean track = sonyTrackAdapter.getItem(i);
                    boolean canPlay;
                    if (i == sonyTrackAdapter.getItemCount() -1 ){
                        canPlay = CheckGradeUtil.checkGrade(requireContext(),track);
                    }else {
                        canPlay = CheckGradeUtil.checkGrade3(requireContext(),track);
                    }
                    if (canPlay){
                        playMusic(type, itemId, true,true,track.getId());
                        break;
                    }
                }
            }
        }
    }

    /**
     * The parameter type shadows the field, so playMusic2 gets this.type (the list kind) and type
     * (the queue action) as separate arguments. When the action is 4, playMusic2 runs at once,
     * with no login check and no track checks. Any other action needs a login and at least one
     * track that passes the same per-track checks as play, and playMusic2 still runs only once.
     */
    public void addAllSonyMusicToPlayQueue(int type, int playlistId) {
        if (type == 4) {
            playMusic2(itemId, this.type, type, playlistId);
        } else {
            if (CheckGradeUtil.isLoginAndDialog(getContext())) {
                if (sonyTrackAdapter != null && sonyTrackAdapter.getItemCount() > 0) {
                    for (int i = 0 ; i < sonyTrackAdapter.getItemCount(); i++){
                        SonyTrackBean track = sonyTrackAdapter.getItem(i);
                        boolean canPlay;
                        if (i == sonyTrackAdapter.getItemCount() -1 ){
                            canPlay = CheckGradeUtil.checkGrade(requireContext(),track);
                        }else {
                            canPlay = CheckGradeUtil.checkGrade3(requireContext(),track);
                        }
                        if (canPlay){
                            playMusic2(itemId, this.type, type, playlistId);
                            break;
                        }
                    }
                }
            }

        }
    }

    /**
     * Setting the same text again does nothing. Before the view exists the text is only stored,
     * and the first load from setAdapter then uses it.
     */
    public void setSearchText(String text){
        if (!TextUtils.equals(text,searchText)){
            searchText = text;
            if(binding != null){
                initRequestData();
            }
        }
    }

    /**
     * Reloads only when the event code matches this list's type and the list is a playlist grid.
     */
    public void setEventHandle(int eventHandle){
        if (eventHandle == type){
            if (sonyPlaylistAdapter != null) reFresh();
        }
    }

    public String getSort(){
        return sortOrder;
    }

    /**
     * Stores the sort order passed to getCategoryAlbumList and reloads from page 0 once the view
     * exists.
     */
    public void setSort(String sort){
        sortOrder = sort;
        if (binding != null)
            initRequestData();
    }

    public String[] getFilters(){
        return filters;
    }

    /**
     * The new array replaces the old one and is not copied, so later changes to it by the caller
     * also reach the query. Reloads from page 0 once the view exists.
     */
    public void setFilters(String[] filters){
       this.filters = filters;
        if (binding != null)
            initRequestData();
    }

    /**
     * Gives focus to the first child view the layout manager currently holds, which is the topmost
     * visible row and not always adapter position 0.
     */
    public void trackIndexZeroFocus(){
        if (sonyTrackAdapter != null && sonyTrackAdapter.getItemCount() > 0) {
            try {
                // Posting defers the lookup until the RecyclerView has processed its pending
                // layout, so the child views exist when run() executes.
                binding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        View child = binding.recyclerView.getLayoutManager().getChildAt(0);
                        if (child != null) child.requestFocus();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the binding across view recreation: it is inflated without a container only the first
     * time, so initView, the adapter setup and the first request also happen once per fragment
     * instance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null){
            binding = FragmentSonyListBinding.inflate(getLayoutInflater());
            initView();
        }
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // A Serializable "column" argument becomes content, which type 24 needs before getColumn
        // runs.
        if (getArguments() != null){
            if (getArguments().getSerializable("column") != null){
                content = (Content) getArguments().getSerializable("column");
            }
        }

        binding.recyclerView.setDownStop(true);
        setAdapter();
    }

    /**
     * Each type gets exactly one adapter, so the null checks in checkAdapterIsEmpty, itemFocused
     * and setAdapterEmpty each match only that adapter. A type with no case here gets no adapter,
     * and initRequestData still runs.
     */
    private void setAdapter(){
        switch (type){
            case 0://search track
                // Paddings are in dp and go through DensityUtil.dp2px; cases that set none keep
                // the layout's own padding.
                setRecyclerViewPadding(34,10,34,100);
                setTrackAdapter();
                break;
            case 1://my like track
            case 3://playlist tracks
            case 5://my playlist tracks
            case 6:
            case 7:
            case 8://day
            case 9://week
            case 10://month
            case 23://recommend tracks
            case 26:
                setRecyclerViewPadding(0,0,0,160);
                setTrackAdapter();
                break;
            case 16://artist
                setRecyclerViewPadding(34,10,34,100);
                setArtistAdapter();
                break;
            case 14:// search album
                setRecyclerViewPadding(46,10,18,100);
                setAlbumAdapter(4);
                break;
            case 11://my like album
            case 20://category album
            case 21:
            case 22://recommend album
                // Five-column album grids with the default padding.
                setAlbumAdapter(5);
                break;
            case 15:// search playlist
                setRecyclerViewPadding(46,10,18,100);
                setPlaylistAdapter(4);
                break;
            case 12:// my like playlist
            case 13:// my playlist
                setPlaylistAdapter(5);
                break;
            case 24://column detail
                setColumnAdapter();
                break;
        }
        // Runs after the adapter exists, because the request callbacks write to it.
        initRequestData();
    }

    /**
     * spaceCount is the column count of the grid, and moreCount grows by it so paging starts about
     * one more row before the end.
     */
    private void setPlaylistAdapter(int spaceCount){
        moreCount += spaceCount;
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(getContext(),spaceCount,RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        sonyPlaylistAdapter = new SonyPlaylistAdapter(getContext());
        // Search results (type 15) use a separate item layout.
        if (this.type == 15){
            sonyPlaylistAdapter.setLayoutRes(R.layout.item_sony_search_playlist);
        }
        sonyPlaylistAdapter.setType(this.type);
        binding.recyclerView.setAdapter(sonyPlaylistAdapter);
        sonyPlaylistAdapter.setItemFocusedListener(this);
    }

    private void setRecyclerViewPadding(int left,int top,int right,int bottom){
        binding.recyclerView.setPadding(DensityUtil.dp2px(requireContext(),left),DensityUtil.dp2px(requireContext(),top),DensityUtil.dp2px(requireContext(),right),DensityUtil.dp2px(requireContext(),bottom));
    }

    private void setArtistAdapter(){
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(noScrollLinearLayoutManager);
        sonyArtistAdapter = new SonyArtistAdapter(getContext());
        binding.recyclerView.setAdapter(sonyArtistAdapter);
        sonyArtistAdapter.setItemFocusedListener(this);
    }

    private void setAlbumAdapter(int spaceCount){
        // Same moreCount rule as setPlaylistAdapter: 4 columns turn the base 3 into 7.
        moreCount += spaceCount;
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(getContext(),spaceCount,RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        sonyAlbumAdapter = new SonyAlbumAdapter(getContext());
        sonyAlbumAdapter.setType(type);
        binding.recyclerView.setAdapter(sonyAlbumAdapter);
        sonyAlbumAdapter.setItemFocusedListener(this);
    }

    /**
     * Track rows in a vertical list. A click plays that track, and the More button or the remote's
     * MENU key opens the track menu.
     */
    private void setTrackAdapter(){
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(noScrollLinearLayoutManager);
        sonyTrackAdapter = new SonyTrackAdapter(getContext());
        sonyTrackAdapter.setType(type);
        binding.recyclerView.setAdapter(sonyTrackAdapter);
        // A click plays only when checkGrade passes for that track. The start id is the clicked
        // track, and false/false are the values play() uses as true/false.
        sonyTrackAdapter.setItemClickListener((bean, pos)-> {
            if (CheckGradeUtil.checkGrade(getContext(),bean)){
                playMusic(type,itemId,false,false,bean.getId());
            }
        });

        sonyTrackAdapter.setItemMoreListener((data, position) -> showMenuDialog(data));

        // Only a MENU key-down is consumed; returning false leaves every other key to the default
        // handling.
        sonyTrackAdapter.setItemKeyListener(new SonyBaseRecyclerAdapter.ItemKeyListener<SonyTrackBean>() {
            @Override
            public boolean itemKey(SonyTrackBean sonyTrackBean, int position, int action, int keyCode) {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        showMenuDialog(sonyTrackBean);
                        return true;
                    }
                }
                return false;
            }
        });

        sonyTrackAdapter.setItemFocusedListener(this);
    }

    /**
     * Opens the track menu for one track, given the list type. The first string from the menu is
     * parsed as an action number, and a non-numeric value throws into the catch, so nothing
     * happens.
     */
    private void showMenuDialog(SonyTrackBean data) {
        new SonyTrackMenuDialog(getContext()).setSonyTrack(data, type).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean confirm, String... strings) {
                try {
                    // 8: remove the track from the playlist
                    if (Integer.parseInt(strings[0]) == 8) {
                        // The track id arrives as the second string; without it the removal is
                        // skipped.
                        if (strings.length > 1){
                            // Copied to a final local because the inner listener's own strings
                            // parameter hides the outer one.
                            final String trackId = strings[1];
                            new SonyQuestionDialog(getContext()).setTitleRes(R.string.sony_tip).setContentRes(R.string.sony_remove_track_tip).setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onClick(boolean confirm, String... strings) {
                                    if (confirm) {
                                        removeTrackFormPlaylist(trackId);
                                    }
                                }
                            }).show();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * Five-column grid of column resources. Unlike the other grids it does not add its columns to
     * moreCount.
     */
    private void setColumnAdapter(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        sonyColumnAdapter = new SonyColumnAdapter(requireContext());
        sonyColumnAdapter.setType(type);
        binding.recyclerView.setAdapter(sonyColumnAdapter);
        sonyColumnAdapter.setItemClickListener((bean, pos)-> {
            // "id" is set before the switch, so both opened screens receive it. "link" and unknown
            // resource types return without starting any activity.
            Intent intent = new Intent();
            intent.putExtra("id", bean.getResourceId());
            switch (bean.getResourceType()) {
                case "album":
                    intent.setClass(requireContext(), SonyAlbumActivity.class);
                    intent.putExtra("albumId", bean.getResourceId());
                    intent.putExtra("sonyBean", bean);
                    break;
                case "link":
                    return;
                case "playlist":
                    intent.setClass(requireContext(), SonyPlaylistActivity.class);
                    // Playlists open SonyPlaylistActivity with type 7, the code that getData maps
                    // to getTracksByPlaylistId.
                    intent.putExtra("type", 7);
                    intent.putExtra("sonyBean", bean);
                    break;
                default:
                    return;
            }
            requireContext().startActivity(intent);
        });
        sonyColumnAdapter.setItemFocusedListener(this);
    }

    /**
     * Shows the progress bar, then reloads from page 0.
     */
    private void initRequestData(){
        binding.pbLoad.setVisibility(View.VISIBLE);
        reFresh();
    }

    /**
     * Routes the current type and pageNo to one data source. Several types share a source and are
     * told apart later by the callbacks' own switch on type. Types with no case here make no
     * request.
     */
    private void getData() {
        switch (type) {
            case 0:
                getSearchData("track");
                break;
            case 1:
                getFavoriteItems("track");
                break;
            case 3:
            case 7:
                getTracksByPlaylistId();
                break;
            case 5:
                getTracksByMyPlaylistId();
                break;
            case 8:
                getChartData("D");
                break;
            case 9:
                getChartData("W");
                break;
            case 10:
                getChartData("M");
                break;
            case 11:
                getFavoriteItems("album");
                break;
            case 12:
                getFavoriteItems("playlist");
                break;
            case 13:
                getMyPlaylists();
                break;
            case 14:
            case 21:
                getSearchData("album");
                break;
            case 15:
                getSearchData("playlist");
                break;
            case 16:
                getSearchData("artist");
                break;
            case 20:
                getCategoryAlbumList();
                break;
            case 22:
                getRecommendAlbum();
                break;
            case 23:
                getRecommendTrack();
                break;
            case 24:
                getColumn();
                break;
            case 26:
                initTrack();
                break;
        }
    }

    /**
     * Loads a playlist of the user's own by itemId. Each response replaces the whole list and sets
     * isLoadMore to false, so later pages are never requested.
     */
    private void getTracksByMyPlaylistId(){
        SonyApi.getInstance(getContext()).showPlaylistDetail(this, itemId, pageNo, pageSize, new AbsCallback<SonyBaseBean<SonyMyPlaylistDetail>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyMyPlaylistDetail> sonyBaseBean, Call call, Response response) {
                // A null result, body or playlist skips the update, but the empty check and hiding
                // the progress bar still run.
                if (sonyBaseBean != null && sonyBaseBean.getBody() != null && sonyBaseBean.getBody().getPlaylist() != null) {
                    SonyMyPlaylistDetail.Playlist myPlaylist = sonyBaseBean.getBody().getPlaylist();
                    if (myPlaylist != null){
                        sonyTrackAdapter.setList(myPlaylist.getTracks());

                        if (trackListener != null){
                            // The reported total is the playlist's track count from the server,
                            // not the number of rows loaded.
                            trackListener.getTotal(myPlaylist.getTrackCount());
                            trackListener.getTrackImage(myPlaylist.getIconUrl());
                        }
                    }
                    isLoadMore = false;
                }
                checkAdapterIsEmpty();
                finishLoading();
            }

            @Override
            public SonyBaseBean<SonyMyPlaylistDetail> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyMyPlaylistDetail>> type = new TypeToken<SonyBaseBean<SonyMyPlaylistDetail>>() {};
                String data = response.body().string();
                return new Gson().fromJson(data,type.getType());
            }
        });
    }

    /**
     * Loads the tracks of a playlist (types 3 and 7), paged by pageNo. showTrackData handles
     * replace or append and the isLoadMore update.
     */
    private void getTracksByPlaylistId(){
        SonyApi.getInstance(getContext()).getPlaylistDetail(this, itemId, pageNo, pageSize, new AbsCallback<SonyBaseBean<SonyPlaylistDetail>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyPlaylistDetail> sonyBaseBean, Call call, Response response) {
                if (sonyBaseBean != null && sonyBaseBean.getBody() != null && sonyBaseBean.getBody().getResource() != null){
                    showTrackData(sonyBaseBean.getBody().getResource().getTrackResourcePage());
                    // When the host screen is SonyPlaylistActivity, it also gets the playlist
                    // resource to show as its description.
                    if (requireActivity() instanceof SonyPlaylistActivity) {
                        ((SonyPlaylistActivity)requireActivity()).setDescription(sonyBaseBean.getBody().getResource());
                    }
                }
                checkAdapterIsEmpty();
                finishLoading();
            }

            @Override
            public SonyBaseBean<SonyPlaylistDetail> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyPlaylistDetail>> type = new TypeToken<SonyBaseBean<SonyPlaylistDetail>>() {};
                String data = response.body().string();
                return new Gson().fromJson(data,type.getType());
            }

        });
    }

    /**
     * Loads the user's own playlists page for type 13 into the playlist grid.
     */
    private void getMyPlaylists() {
        SonyApi.getInstance(getContext()).showMyPlaylist(this, pageNo, pageSize, new AbsCallback<SonyBaseBean<SonyMyPlaylistPage>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyMyPlaylistPage> sonyPlaylistPageSonyBaseBean, Call call, Response response) {
                if (sonyPlaylistPageSonyBaseBean != null && sonyPlaylistPageSonyBaseBean.getBody() != null) {
                    showPlaylistData(sonyPlaylistPageSonyBaseBean.getBody().getUserPlaylistPage());
                }
                checkAdapterIsEmpty();
                finishLoading();
            }

            @Override
            public SonyBaseBean<SonyMyPlaylistPage> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyMyPlaylistPage>> type = new TypeToken<SonyBaseBean<SonyMyPlaylistPage>>() {};
                String data = response.body().string();
                return new Gson().fromJson(data,type.getType());
            }
        });
    }

    /**
     * Shared by the three favourite lists. The response is routed by this fragment's type: 1
     * tracks, 11 albums, 12 playlists, and any other type leaves the adapters untouched.
     */
    private AbsCallback<SonyBaseBean<SonyFavoriteQuery>> favoriteCallback = new AbsCallback<SonyBaseBean<SonyFavoriteQuery>>() {
        @Override
        public void onSuccess(SonyBaseBean<SonyFavoriteQuery> favoriteQuerySonyBaseBean, Call call, Response response) {
            if (favoriteQuerySonyBaseBean != null && favoriteQuerySonyBaseBean.getBody() != null && favoriteQuerySonyBaseBean.getBody().getFollowPage() != null) {
                switch (type){
                    case 1://track
                        showTrackData(favoriteQuerySonyBaseBean.getBody().getFollowPage().getTrackFollowPage());
                        break;
                    case 11://album
                        showAlbumData(favoriteQuerySonyBaseBean.getBody().getFollowPage().getAlbumFollowPage());
                        break;
                    case 12://playlist
                        showPlaylistData(favoriteQuerySonyBaseBean.getBody().getFollowPage().getPlaylistFollowPage());
                        break;
                    default:
                        break;
                }
            }
            checkAdapterIsEmpty();
            finishLoading();
        }
        @Override
        public SonyBaseBean<SonyFavoriteQuery> convertSuccess(Response response) throws Exception {
            TypeToken<SonyBaseBean<SonyFavoriteQuery>> type = new TypeToken<SonyBaseBean<SonyFavoriteQuery>>() {};
            String data = response.body().string();
            return new Gson().fromJson(data,type.getType());
        }
    };

    /**
     * The parameter is the favourite kind ("track", "album" or "playlist") and hides the int field
     * type, but favoriteCallback still reads the field.
     */
    private void getFavoriteItems(String type){
        SonyApi.getInstance(getContext()).getMembershipUserFavorite(this,type, pageNo, pageSize, false, favoriteCallback);
    }

    /**
     * Loads recommended albums of the channel topId. The body is converted into SonyRecommendBean
     * through HomeVM; page 0 replaces the grid and later pages append.
     */
    private void getRecommendAlbum(){
        SonyApi.getInstance(requireContext()).getChannelItems(requireContext(),  pageNo, pageSize, topId, new AbsCallback<SonyBaseBean>() {
            @Override
            public void onSuccess(SonyBaseBean sonyBaseBean, Call call, Response response) {
                SonyRecommendBean sonyRecommendBean = HomeVM.Companion.convertBean(sonyBaseBean.getBody(),SonyRecommendBean.class);
                // isLoadMore is not changed here, so it keeps the value reFresh gave it.
                if (pageNo == 0){
                    sonyAlbumAdapter.setList(sonyRecommendBean.getChannelItemPage().getContent());
                }else {
                    sonyAlbumAdapter.addList(sonyRecommendBean.getChannelItemPage().getContent());
                }
                checkAdapterIsEmpty();
               finishLoading();
            }

            @Override
            public SonyBaseBean convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean> type = new TypeToken<SonyBaseBean>() {};
                String data = response.body().string();
                return new Gson().fromJson(data,type.getType());
            }
        });
    }

    /**
     * Shows items the constructor handed in (type 26) without a request, converting each entry to
     * SonyTrackBean through HomeVM. isLoadMore is cleared first so focus never asks for more
     * pages.
     */
    private void initTrack() {
        try {
            isLoadMore = false;
            List<SonyTrackBean> list = new ArrayList<>();
            // List.forEach needs API 24; on older versions the list stays empty.
            if (Build.VERSION.SDK_INT >= 24) {
                sonyTrackBeans.getContent().forEach(o -> list.add(HomeVM.Companion.convertBean(o, SonyTrackBean.class)));
            }
            sonyTrackAdapter.setList(list);
            checkAdapterIsEmpty();
            if (trackListener != null) {
                trackListener.getTotal(sonyTrackAdapter.getItemCount());
                // The cover comes from the first track's icon, or else its album's normal icon. An
                // empty list throws at get(0) after the total of 0 is sent, and the catch absorbs
                // it.
                if (!TextUtils.isEmpty(list.get(0).getIcon())) {
                    trackListener.getTrackImage(list.get(0).getIcon());
                } else if (list.get(0).getAlbum() != null) {
                    trackListener.getTrackImage(list.get(0).getAlbum().getIcons().getNormal());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so the progress bar hides even when conversion or the cover lookup
            // throws.
            finishLoading();
        }
    }

    /**
     * Loads recommended tracks of the channel itemId. Conversion or access errors are caught, and
     * the progress bar then stays visible.
     */
    private void getRecommendTrack(){
        SonyApi.getInstance(requireContext()).getChannelItems(requireContext(),  pageNo, pageSize, itemId, new AbsCallback<SonyBaseBean>() {
            @Override
            public void onSuccess(SonyBaseBean sonyBaseBean, Call call, Response response) {
                try {
                    SonyRecommendTrackBean sonyRecommendTrackBean = HomeVM.Companion.convertBean(sonyBaseBean.getBody(), SonyRecommendTrackBean.class);
                    if (pageNo == 0) {
                        sonyTrackAdapter.setList(sonyRecommendTrackBean.getChannelItemPage().getContent());
                    } else {
                        sonyTrackAdapter.addList(sonyRecommendTrackBean.getChannelItemPage().getContent());
                    }
                    // A full page means more may follow: with pageSize 50, a page of 50 keeps
                    // paging on and a page of 37 turns it off.
                    isLoadMore = sonyRecommendTrackBean.getChannelItemPage().getContent().size() == pageSize;
                    checkAdapterIsEmpty();
                    finishLoading();
                    if (trackListener != null) {
                        trackListener.getTotal(sonyTrackAdapter.getItemCount());
                        // The total is the number of rows loaded so far. The image is the first
                        // row's icon, or else its album's normal icon, and nothing is sent when
                        // the list is empty.
                        if (sonyTrackAdapter.getItemCount() > 0 && !TextUtils.isEmpty(sonyTrackAdapter.getItem(0).getIcon())) {
                            trackListener.getTrackImage(sonyTrackAdapter.getItem(0).getIcon());
                        } else if (sonyTrackAdapter.getItemCount() > 0) {
                            trackListener.getTrackImage(sonyTrackAdapter.getItem(0).getAlbum().getIcons().getNormal());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public SonyBaseBean convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean> type = new TypeToken<SonyBaseBean>() {};
                String data = response.body().string();
                return new Gson().fromJson(data,type.getType());
            }
        });
    }

    /**
     * Lists the resources of the column from the arguments, with no request and no further pages.
     */
    private void getColumn(){
        sonyColumnAdapter.setList(content.getResourceList());
        checkAdapterIsEmpty();
        finishLoading();
        isLoadMore = false;
    }

    /**
     * Requests a column's detail by itemId, passing pageNo and pageSize after the callback, and
     * only logs the body; the list is not changed.
     */
    private void getColumnDetail(){
        SonyApi.getInstance(requireContext()).getDetail(this, itemId, "column", new AbsCallback<SonyBaseBean<SonyColumnBean>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyColumnBean> sonyColumnBeanSonyBaseBean, Call call, Response response) {
                Log.d(TAG, "onSuccess: "+ sonyColumnBeanSonyBaseBean.getBody());
            }

            @Override
            public SonyBaseBean<SonyColumnBean> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyColumnBean>> type = new TypeToken<SonyBaseBean<SonyColumnBean>>() {};
                String data = response.body().string();
                return new Gson().fromJson(data,type.getType());
            }
        },pageNo, pageSize);

    }

    /**
     * Shared by every track source that returns a SonyTrackPage. On page 0 the listener is told
     * the total and cover first, even when the page is null or empty.
     */
    private void showTrackData(SonyTrackPage trackPage) {
        if (pageNo == 0) {
            callTrackAdapter(trackPage);
        }
        // A null or empty page changes neither the list nor isLoadMore; reFresh has already
        // emptied the list before page 0.
        if (trackPage != null && trackPage.getContent().size() > 0) {
            if (pageNo == 0){
                sonyTrackAdapter.setList(trackPage.getContent());
            }else {
                sonyTrackAdapter.addList(trackPage.getContent());
            }
            // isLast from the server decides whether itemFocused may ask for the next page.
            isLoadMore = !trackPage.isLast();
        }
    }

    /**
     * Callback for the category album query (type 20).
     */
    private AbsCallback<SonyBaseBean<SonyAlbumBean>> albumListCallback = new AbsCallback<SonyBaseBean<SonyAlbumBean>>() {
        @Override
        public void onSuccess(SonyBaseBean<SonyAlbumBean> sonyAlbumBeanSonyBaseBean, Call call, Response response) {
            if (sonyAlbumBeanSonyBaseBean != null && sonyAlbumBeanSonyBaseBean.getBody() != null) {
                showAlbumData(sonyAlbumBeanSonyBaseBean.getBody().getAlbumPage());
            }else {
                // Shows the empty layout at once for a missing body; checkAdapterIsEmpty below
                // sets it again from the album count.
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
            checkAdapterIsEmpty();
            finishLoading();
        }
        @Override
        public SonyBaseBean<SonyAlbumBean> convertSuccess(Response response) throws Exception {
            TypeToken<SonyBaseBean<SonyAlbumBean>> type = new TypeToken<SonyBaseBean<SonyAlbumBean>>() {};
            String data = response.body().string();
            return new Gson().fromJson(data,type.getType());
        }
    };

    /**
     * Filter elements go in the order 0, 1, 3, 2: elements 0 and 3 parsed as ints, elements 2 and
     * 1 as strings, then the sort order.
     */
    private void getCategoryAlbumList(){
        SonyApi.getInstance(getContext()).queryAlbum(this,pageNo, pageSize, topId, itemId, Integer.parseInt(filters[0]), filters[1], Integer.parseInt(filters[3]),filters[2], sortOrder, albumListCallback);
    }

    /**
     * Same replace-or-append rule as showTrackData. The album page reports the end through
     * isLastPage.
     */
    private void showAlbumData(SonyAlbumBean.AlbumPage albumPage) {
        if (albumPage != null && albumPage.getContent().size() > 0) {
            if (pageNo == 0) {
                sonyAlbumAdapter.setList(albumPage.getContent());
            } else {
                sonyAlbumAdapter.addList(albumPage.getContent());
            }
            isLoadMore = !albumPage.isLastPage();
        }
    }

    /**
     * Also accepts a null content list and skips it like an empty page.
     */
    private void showPlaylistData(SonyPlaylistPage playlistPage) {
        if (playlistPage != null && playlistPage.getContent() != null && playlistPage.getContent().size() > 0) {
            if (pageNo == 0) {
                sonyPlaylistAdapter.setList(playlistPage.getContent());
            }else {
                sonyPlaylistAdapter.addList(playlistPage.getContent());
            }
            isLoadMore = !playlistPage.isLast();
        }
    }

    /**
     * Loads a track chart for a period code ("D", "W" or "M" from getData).
     */
    private void getChartData(String period) {
        SonyApi.getInstance(getContext()).getTrackRankingPlus(this, period, pageNo, pageSize, new AbsCallback<SonyBaseBean<SonyChartBean>>() {
            @Override
            public SonyBaseBean<SonyChartBean> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyChartBean>> type = new TypeToken<SonyBaseBean<SonyChartBean>>() {};
                String data = response.body().string();
                return new Gson().fromJson(data,type.getType());
            }

            @Override
            public void onSuccess(SonyBaseBean<SonyChartBean> sonyChartBeanSonyBaseBean, Call call, Response response) {
                if (sonyChartBeanSonyBaseBean != null && sonyChartBeanSonyBaseBean.getBody() != null && sonyChartBeanSonyBaseBean.getBody().getRanking() != null && sonyChartBeanSonyBaseBean.getBody().getRanking().size() > 0) {
                    // Only the first ranking is read. Its categories are scanned for the one whose
                    // album category id equals itemId, and each match goes to showTrackData.
                    for (SonyChartBean.Category category : sonyChartBeanSonyBaseBean.getBody().getRanking().get(0).getCategoryList()) {
                        if (category.getAlbumCatetory().getId() == itemId) {
                            showTrackData(category.getTrackPage());
                        }
                    }
                }
                finishLoading();
            }
        });
    }

    /**
     * Shared by all search lists. The page read from the body is chosen by type (0 tracks, 14 and
     * 21 albums, 15 playlists, 16 artists), in line with the typeName getData passes for each.
     */
    private AbsCallback<SonyBaseBean<SonySearchQuery>> searchCallback = new AbsCallback<SonyBaseBean<SonySearchQuery>>() {

        @Override
        public void onSuccess(SonyBaseBean<SonySearchQuery> sonySearchQuerySonyBaseBean, Call call, Response response) {
            if (sonySearchQuerySonyBaseBean != null && sonySearchQuerySonyBaseBean.getBody() != null) {
                switch (type){
                    case 0:
                        showTrackData(sonySearchQuerySonyBaseBean.getBody().getTrackPage());
                        break;
                    case 14:// search album
                    case 21:
                        showAlbumData(sonySearchQuerySonyBaseBean.getBody().getAlbumPage());
                        break;
                    case 15:// search playlist
                        showPlaylistData(sonySearchQuerySonyBaseBean.getBody().getPlaylistPage());
                        break;
                    case 16://artist
                        showArtistData(sonySearchQuerySonyBaseBean.getBody().getArtistPage());
                        break;
                    default:
                        break;
                }
            }
            checkAdapterIsEmpty();
            finishLoading();
        }

        @Override
        public SonyBaseBean<SonySearchQuery> convertSuccess(Response response) throws Exception {
            TypeToken<SonyBaseBean<SonySearchQuery>> type = new TypeToken<SonyBaseBean<SonySearchQuery>>() {};
            String data = response.body().string();
            return new Gson().fromJson(data,type.getType());
        }
    };

    private void getSearchData(String typeName) {
        // Without search text no request is sent: the progress bar is hidden when the view exists,
        // and the list stays as reFresh cleared it.
        if (TextUtils.isEmpty(searchText)) {
            if (binding != null) finishLoading();
            return;
        }
        // The request is tagged with the fragment tag rather than the fragment, and the fixed -1
        // and null arguments leave the search's other filters unset.
        SonyApi.getInstance(getContext()).searchContent(getTag(), searchText, typeName, pageNo, pageSize, -1, null, null, null, -1, searchCallback);
    }

    /**
     * Same replace-or-append rule, with the artist page reporting its end through isLastPage.
     */
    private void showArtistData(SonyArtistPage artistPage) {
        if (artistPage != null && artistPage.getContent().size() > 0) {
            if (pageNo == 0) {
                sonyArtistAdapter.setList(artistPage.getContent());
            } else {
                sonyArtistAdapter.addList(artistPage.getContent());
            }
            isLoadMore = !artistPage.isLastPage();
        }

    }

    /**
     * Starts over: page 0, paging allowed again and every adapter cleared before the new request.
     * The progress bar is hidden later by the callback that handles the response.
     */
    public void reFresh(){
        if (binding != null) binding.pbLoad.setVisibility(View.VISIBLE);
        pageNo = 0;
        isLoadMore = true;
        setAdapterEmpty();
        getData();
    }

    /**
     * Loads the next page (the playlist page asks for it when its list scrolls to the end).
     */
    public void loadMore() {
        // Unlike itemFocused, this checks neither isLoadMore nor the progress bar before asking
        // for the next page.
        getMore();
    }

    /**
     * Advances the page number before requesting, so getData and the callbacks see the new value
     * and append instead of replace.
     */
    private void getMore() {
        pageNo ++;
        getData();
    }

    /**
     * Clears whichever adapters exist, so a reload starts from an empty list.
     */
    public void setAdapterEmpty(){
        if (sonyTrackAdapter != null) {
            sonyTrackAdapter.setList(new ArrayList<>());
            // The track adapter also gets refreshInit after its list is emptied.
            sonyTrackAdapter.refreshInit();
        }
        if (sonyAlbumAdapter != null) sonyAlbumAdapter.setList(new ArrayList<>());
        if (sonyArtistAdapter != null) sonyArtistAdapter.setList(new ArrayList<>());
        if (sonyColumnAdapter != null) sonyColumnAdapter.setList(new ArrayList<>());
        if (sonyPlaylistAdapter != null) sonyPlaylistAdapter.setList(new ArrayList<>());
    }

    private void finishLoading(){
        binding.pbLoad.setVisibility(View.GONE);
    }

    /**
     * Each existing adapter sets the empty layout from its own count. Only one adapter exists per
     * instance, so the last one checked decides.
     */
    private void checkAdapterIsEmpty(){
        if (sonyTrackAdapter != null) binding.emptyLayout.setVisibility(sonyTrackAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (sonyAlbumAdapter != null) binding.emptyLayout.setVisibility(sonyAlbumAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (sonyPlaylistAdapter != null) binding.emptyLayout.setVisibility(sonyPlaylistAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (sonyArtistAdapter != null) binding.emptyLayout.setVisibility(sonyArtistAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (sonyColumnAdapter != null) binding.emptyLayout.setVisibility(sonyColumnAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes a track from the playlist itemId on the server, then removes its row locally. A
     * toast reports the result either way.
     */
    private void removeTrackFormPlaylist(final String trackId) {
        SonyApi.getInstance(getContext()).removeTracksByPlaylist(this, String.valueOf(itemId), trackId, new AbsCallback<SonyBaseBean>() {
            @Override
            public void onSuccess(SonyBaseBean sonyBaseBean, Call call, Response response) {
                boolean success = false;
                try {
                    // A header code of "1" counts as success. The row to remove is looked up with
                    // getPlayingPosition, using the track id as an int.
                    if (TextUtils.equals(sonyBaseBean.getHeader().getCode(), "1") && sonyTrackAdapter != null) {
                        sonyTrackAdapter.removeItem(sonyTrackAdapter.getPlayingPosition(Integer.parseInt(trackId)));
                        success = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A null body, a failed int parse or a removal error leaves success false and
                // shows the failure message.
                ToastUtils.toastLong(getContext(), success ? R.string.remove_success : R.string.remove_fail);
            }

            @Override
            public SonyBaseBean convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean> type = new TypeToken<SonyBaseBean>() {};
                String data = response.body().string();
                return new Gson().fromJson(data,type.getType());
            }
        });
    }

    /**
     * Paging trigger: when a focused row is within moreCount of the end, no load is already
     * running and isLoadMore allows it, the next page is requested.
     */
    @Override
    public void itemFocused(Object item, int pos, boolean isFocus) {
        // Takes the count of the one adapter that exists; each later non-null check would
        // overwrite the earlier ones.
        int allC = 0 ;
        if (sonyTrackAdapter != null) allC = sonyTrackAdapter.getItemCount();
        if (sonyAlbumAdapter != null) allC = sonyAlbumAdapter.getItemCount();
        if (sonyPlaylistAdapter != null) allC = sonyPlaylistAdapter.getItemCount();
        if (sonyArtistAdapter != null) allC = sonyArtistAdapter.getItemCount();
        if (sonyColumnAdapter != null) allC = sonyColumnAdapter.getItemCount();
        // A visible progress bar means a request is running, which blocks a second request for the
        // same page. Example: 50 items, moreCount 7, focus at position 43 gives 50 - 43 = 7 ≤ 7,
        // so page 1 loads.
        if (allC - pos <= moreCount && binding.pbLoad.getVisibility() == View.GONE) {
            if (isLoadMore){
                binding.pbLoad.setVisibility(View.VISIBLE);
                getMore();
            }
        }
    }

    /**
     * The listener is only read when tracks arrive, so setting it before the first load also
     * catches the first page's total and cover.
     */
    public void setTrackDataListener(TrackDataListener trackDataListener){
        this.trackListener = trackDataListener;
    }

    /**
     * Reports the server's total element count and the first track's album cover for page 0. A
     * null page reports 0 and an empty URL; exceptions are caught.
     */
    private void callTrackAdapter(SonyTrackPage trackPage) {
        try {
            if (trackListener != null) {
                if (trackPage == null) {
                    trackListener.getTotal(0);
                    trackListener.getTrackImage("");
                    return;
                }
                trackListener.getTotal(trackPage.getTotalElements());
                if (trackPage.getContent() != null && trackPage.getContent().size() != 0) {
                    SonyTrackBean trackBean = trackPage.getContent().get(0);
                    if (trackBean.getAlbum() != null && trackBean.getAlbum().getIcons() != null) {
                        trackListener.getTrackImage(trackBean.getAlbum().getIcons().getNormal());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pushes each playback state to the MusicManager singleton and to the track adapter so its
     * rows can show what is playing.
     */
    @MusicView
    public void onStateChanged(MusicState state){
        MusicManager.getInstance().setMusicState(state);
        if (sonyTrackAdapter != null)sonyTrackAdapter.setPlayState(state);
    }

    /**
     * Callback for track totals and a cover image; getTrackImage does nothing by default, so a
     * listener only needs getTotal.
     */
    public interface TrackDataListener{
        void getTotal(int count);
        default void getTrackImage(String url){}
    }

    /**
     * The manager the tablet screens place pages in (the playlist page hands its own).
     */
    public void setMfragmentManager(FragmentManager fm) {
        setFm(fm);
    }

    /**
     * Builds a binding attached to the given container. The onCreateView override above does not
     * call it and inflates its own binding.
     */
    @Override
    public FragmentSonyListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSonyListBinding.inflate(inflater, container, false);
    }

    /**
     * Hands out the manager stored through setMfragmentManager by way of the base class.
     */
    @Override
    public FragmentManager getFM() {
        return getFm();
    }
}
