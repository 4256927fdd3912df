/*
 * Lists recently updated podcast episodes fetched from the API, reversed before display, and asks
 * the API to play an episode when a row is clicked. The fragment attaches to MusicManager while
 * building its view so play-state changes reach the adapter. It registers with EventBus in onStart
 * so "playHistory" events can remove a row by enclosure URL. refreshStatus is where the no-data
 * view is toggled and focus is moved: to the remembered row when focus is requested and the list
 * has items, or to the parent's navigation when the list is empty.
 */
package com.selnolia.podcastui.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.podcastui.adapter.PodcastListMusicAdapter;
import com.selnolia.podcastui.bean.PodcastPlayHistoryBean;
import com.selnolia.podcastui.databinding.FragmentPodcastRecentlyBinding;
import com.selnolia.podcastui.dialog.BottomPodcastPlayHistoryDialog;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.view.SpaceItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 最近更新
 */
public class PodcastRecentlyUpdatedFragment extends PodcastBaseFragment implements
        BaseRecyclerAdapter.OnItemFocusChangeListener<PodcastPlayHistoryBean>,
        BaseRecyclerAdapter.OnItemClickListener<PodcastPlayHistoryBean>,
        BaseRecyclerAdapter.OnItemKeyListener<PodcastPlayHistoryBean>{
    private FragmentPodcastRecentlyBinding mBinding;
    private PodcastListMusicAdapter mPodcastListMusicAdapter;
    /**
     * Updated only when a row gains focus, so losing focus keeps the last row; both refreshStatus
     * and delayRequestFocusList return focus to it.
     */
    private int mFocusPosition = 0;
    private boolean itemFocused;
    /**
     * When false, refreshStatus leaves focus where it is even if the list has items; onEvent
     * clears it before removing a row.
     */
    private boolean mIsRequestFocus;
    public static PodcastRecentlyUpdatedFragment newInstance() {
        return new PodcastRecentlyUpdatedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPodcastRecentlyBinding.inflate(inflater,container,false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // MusicManager is attached before the adapter exists, which is why onStateChanged checks
        // the adapter for null. It is detached in onDestroy.
        MusicManager.getInstance().attach(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getParentActivity());
        mBinding.musicList.addItemDecoration(new SpaceItemDecoration(10, 0, 5, 5, 10, 50));
        mBinding.musicList.setLayoutManager(layoutManager);
        mPodcastListMusicAdapter = new PodcastListMusicAdapter(getParentActivity());
        mPodcastListMusicAdapter.setOnItemFocusChangeListener(this);
        mPodcastListMusicAdapter.setOnItemClickListener(this);
        mPodcastListMusicAdapter.setOnItemKeyListener(this);
        mBinding.musicList.setAdapter(mPodcastListMusicAdapter);
        loadRecentlyUpdated();


    }

    private void loadRecentlyUpdated() {
        // Callbacks are observed on the main thread because they touch the adapter and views.
        PodcastRetrofitUtil.getInstance().getApiService().getPodcastRecentlyUpdated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PodcastPlayHistoryBean>>(getLifecycleActivity(),false) {
                    @Override
                    public void onSuccess(List<PodcastPlayHistoryBean> result) {
                        //需要反转一下列表
                        if (result!=null && result.size() > 0){
                            // Reversal is in place: a reply of [A, B, C] is shown as C, B, A. A
                            // null or empty result goes to setList unchanged.
                            Collections.reverse(result);
                        }
                        mPodcastListMusicAdapter.setList(result);
                        refreshStatus();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure still runs refreshStatus, so an empty adapter shows the
                        // no-data view and sends focus to navigation.
                        refreshStatus();
                    }
                });
    }


    private void refreshStatus(){
        mBinding.noDataLayout.setVisibility(mPodcastListMusicAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (mPodcastListMusicAdapter.getItemCount() > 0 && mIsRequestFocus){
            focusList(mBinding.musicList, mFocusPosition);
        }
        // With no rows left, focus goes back to the parent's navigation so it does not stay on a
        // list with nothing in it.
        if (mPodcastListMusicAdapter.getItemCount() < 1){
            getParentActivity().focusNavigation();
        }

    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<PodcastPlayHistoryBean> data, int position) {
        itemFocused = hasFocus;
        if (hasFocus) {
            mFocusPosition = position;
        }
    }

    @Override
    public void onItemClick(View v, List<PodcastPlayHistoryBean> data, int position) {
        // The type string "3" matches the numeric 3 that showMenu passes to the history dialog.
        playPodcast(data.get(position).getFeedUrl(),data.get(position).getEnclosureUrl(),"3");
    }

    @Override
    public boolean onItemKey(View view, int KeyCode, KeyEvent keyEvent, List<PodcastPlayHistoryBean> data, int position) {

        // Only key-down is handled; the matching key-up and every other key return false so
        // default handling proceeds. Back or D-pad up moves focus to navigation, and Menu opens
        // the row's dialog.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyCode == KeyEvent.KEYCODE_BACK  || KeyCode == KeyEvent.KEYCODE_DPAD_UP) {
                getParentActivity().focusNavigation();
                return true;
            }else if (KeyCode == KeyEvent.KEYCODE_MENU){
                showMenu(data, position);
                return true;
            }
        }
        return false;
    }


    private void showMenu(List<PodcastPlayHistoryBean> data, int position) {
        PodcastPlayHistoryBean music = data.get(position);
        String title = music.getTitle();
        String summary = music.getDescription();
        String artwork = music.getArtworkUrl();
        String formTag = music.getFormTag();
        String url = music.getEnclosureUrl();
        String feedUrl = music.getFeedUrl();
        BottomPodcastPlayHistoryDialog dialog = new BottomPodcastPlayHistoryDialog(getParentActivity(),title,summary,artwork,feedUrl,url,formTag,3);
        dialog.show();
    }

    public void delayRequestFocusList(){
        // Unlike refreshStatus, this restores focus without checking mIsRequestFocus or whether
        // the list has items.
        focusList(mBinding.musicList, mFocusPosition);
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in MusicManager first and then pushed to the adapter once the
        // adapter exists.
        MusicManager.getInstance().setMusicState(musicState);
        if (mPodcastListMusicAdapter != null) {
            mPodcastListMusicAdapter.setMusicState(musicState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    private void playPodcast(String feedUrl,String enclosureUrl,String type){
        PodcastRetrofitUtil.getInstance().getApiService().playPodcastMusic(feedUrl, enclosureUrl, type, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getLifecycleActivity(), true) {
                    @Override
                    public void onSuccess(Object body) {
                        Log.d("tyh", "播放成功==========");
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        Log.d("tyh", "播放失败==========" + errorMsg);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times per instance, and EventBus rejects a second registration
        // of the same subscriber, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPodcastEvent event){
        // Events are ignored while the fragment is hidden. Otherwise the row with the event's
        // enclosure URL is removed and refreshStatus runs without moving focus into the list; if
        // that empties the list, focus goes to navigation.
        if (event.getType().equals("playHistory") && !isHidden()){
            mIsRequestFocus = false;
            mPodcastListMusicAdapter.deleteList(event.getEnclosureUrl());
            refreshStatus();
        }
    }
}
