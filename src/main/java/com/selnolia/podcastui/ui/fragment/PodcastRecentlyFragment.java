/*
 * Shows recently updated podcasts in a pull-to-refresh list built from the same binding, adapter
 * and bean types as the play history screen. The list is fetched on an IO thread, reversed in
 * place and handed to the adapter on the main thread. It is loaded on view creation, on
 * pull-to-refresh and on a RefreshPodcastEvent of type "recently", but not on resume. Taps send a
 * play request and long presses open a recently-updated dialog. Playback state flows from
 * MusicManager, attached in initView and detached in onDestroy, into the adapter.
 */
package com.selnolia.podcastui.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selnolia.podcastui.adapter.PodcastPlayListAdapter;
import com.selnolia.podcastui.bean.PodcastPlayHistoryBean;
import com.selnolia.podcastui.databinding.FragmentPodcastPlayHistoryBinding;
import com.selnolia.podcastui.dialog.PodcastRecentlyDialog;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.view.ListMultiPurposeListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastRecentlyFragment extends PodcastBaseFragment implements
    BaseRecyclerAdapter.OnItemClickListener<PodcastPlayHistoryBean>, BaseRecyclerAdapter.OnItemLongClickListener<PodcastPlayHistoryBean> {
  private FragmentPodcastPlayHistoryBinding mBinding;
  private PodcastPlayListAdapter mPlayListAdapter;
  /**
   * Pull-to-refresh re-runs initData. Load-more is disabled in initView and hasMore reports no
   * further pages, which leaves onLoadMore and the state callbacks empty.
   */
  private final ListMultiPurposeListener mMultiPurposeListener = new ListMultiPurposeListener() {
    @Override
    protected void onRefresh() {
      initData();
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected boolean hasMore() {
      return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }
  };

  public static PodcastRecentlyFragment newInstance() {
    return new PodcastRecentlyFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = FragmentPodcastPlayHistoryBinding.inflate(inflater, container, false);
    // initView comes first because it creates mPlayListAdapter, which the response handler in
    // initData writes to.
    initView();
    initData();
    return mBinding.getRoot();
  }

  private void initView() {
    // The guard is needed because onResume registers as well. The registration is dropped again in
    // onPause.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    // MusicManager may deliver state before the adapter below exists, and onStateChanged checks
    // for that case.
    MusicManager.getInstance().attach(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApp(), RecyclerView.VERTICAL, false);
    mBinding.recyclerView.setLayoutManager(linearLayoutManager);
    mPlayListAdapter = new PodcastPlayListAdapter(getLifecycleActivity());
    mBinding.recyclerView.setAdapter(mPlayListAdapter);
    mPlayListAdapter.setOnItemClickListener(this);
    mPlayListAdapter.setOnItemLongClickListener(this);
    mBinding.refreshLayout.setEnableLoadMore(false);
    mBinding.refreshLayout.setOnMultiListener(mMultiPurposeListener);
  }

  /**
   * Loads the recently updated list. Each call replaces the adapter's contents instead of
   * appending to them.
   */
  private void initData() {
    PodcastRetrofitUtil.getInstance().getApiService().getPodcastRecentlyUpdated()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<List<PodcastPlayHistoryBean>>(getLifecycleActivity(), false) {
          @Override
          public void onSuccess(List<PodcastPlayHistoryBean> result) {
            if (result != null) {
              if (result.size() > 0) {
                // Reverses the server's list in place before display, so a response of [A, B, C]
                // is shown as C, B, A.
                Collections.reverse(result);
                mBinding.emptyReminds.setVisibility(View.GONE);
              } else {
                mBinding.emptyReminds.setVisibility(View.VISIBLE);
              }
            } else {
              // A null result shows the empty reminder, and null is still passed to setList below.
              mBinding.emptyReminds.setVisibility(View.VISIBLE);
            }
            // Ends the refresh on every successful outcome, after the reminder's visibility has
            // been decided.
            mBinding.refreshLayout.finishRefresh(true);
            mPlayListAdapter.setList(result);


          }

          @Override
          public void onFailure(String errorMsg) {
            // On failure the reminder is shown, but the adapter keeps whatever rows it already
            // had.
            mBinding.refreshLayout.finishRefresh(true);
            mBinding.emptyReminds.setVisibility(View.VISIBLE);
          }
        });
  }

  @MusicView
  public void onStateChanged(MusicState state) {
    // Records the state in MusicManager, then passes it to the adapter only once initView has
    // created the adapter.
    MusicManager.getInstance().setMusicState(state);
    if (mPlayListAdapter != null)mPlayListAdapter.setMusicState(state);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    MusicManager.getInstance().detach(this);
  }

  @Override
  public void onItemClick(View view, List<PodcastPlayHistoryBean> data, int position) {
    // Plays the tapped entry with its feed URL, its enclosure URL in the albumid slot and the
    // fixed type "3", the same call the play history screen makes.
    playPodcast(data.get(position).getFeedUrl(), data.get(position).getEnclosureUrl(), "3");
  }

  @Override
  public boolean onItemLongClick(View view, List<PodcastPlayHistoryBean> data, int position) {
    PodcastPlayHistoryBean bean = data.get(position);
    setFragmentManager(getMFragmentManager());
    // The dialog gets the fragment itself, the long-pressed row view and the same fragment manager
    // that was just set on the fragment.
    PodcastRecentlyDialog playHistoryDialog = new PodcastRecentlyDialog(requireActivity(), bean, PodcastRecentlyFragment.this, view,getMFragmentManager());
    playHistoryDialog.show();
    return false;
  }

  private void playPodcast(String feedUrl, String albumid, String type) {


    // The results are only logged, and neither callback changes the list.
    PodcastRetrofitUtil.getInstance().getApiService().playPodcastMusic(feedUrl,albumid,type,true)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<Object>(getLifecycleActivity(), true ) {
          @Override
          public void onSuccess(Object result) {
            Log.d("tyh","播放成功=========="  );
          }

          @Override
          public void onFailure(String errorMsg) {
            Log.d("tyh","播放失败=========="+errorMsg );
          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshPodcastEvent bean) {
    // Reloads only for events typed "recently". Events typed "playHistory" are handled by the play
    // history screen instead.
    if ("recently".equals(bean.getType())){
      initData();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Unlike the play history screen, resuming only re-registers for events and does not fetch
    // again. The list stays as last loaded until a pull-to-refresh or an event.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Events posted while the fragment is paused are missed, and the next resume does not catch up
    // on them.
    EventBus.getDefault().unregister(this);
  }
}
