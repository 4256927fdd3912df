/*
 * Shows the user's podcast play history in a pull-to-refresh list, fetched from the API service on
 * an IO thread and applied on the main thread. The same fetch runs on view creation, on every
 * resume, on pull-to-refresh and on a RefreshPodcastEvent of type "playHistory". Tapping a row
 * asks the server to play that episode, and a long press opens a history dialog given this
 * fragment, the row view and the fragment manager. The fragment attaches to MusicManager in
 * initView and detaches in onDestroy, forwarding playback state to the list adapter, and holds its
 * EventBus registration from creation or resume until the next pause.
 */
package com.selnolia.podcastui.ui.fragment;

import android.os.Bundle;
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
import com.selnolia.podcastui.dialog.PodcastPlayHistoryDialog;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.view.ListMultiPurposeListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastPlayHistoryFragment extends PodcastBaseFragment implements
    BaseRecyclerAdapter.OnItemClickListener<PodcastPlayHistoryBean>, BaseRecyclerAdapter.OnItemLongClickListener<PodcastPlayHistoryBean> {
  private FragmentPodcastPlayHistoryBinding mBinding;
  private PodcastPlayListAdapter mPlayListAdapter;
  /**
   * Pull-to-refresh reloads the whole history. Paging is off, because initView disables load-more
   * and hasMore reports no further pages, so onLoadMore and the three state callbacks are left
   * empty.
   */
  private final ListMultiPurposeListener mMultiPurposeListener = new ListMultiPurposeListener() {
    @Override
    protected void onRefresh() {
      getPlayHistory();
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

  public static PodcastPlayHistoryFragment newInstance() {
    return new PodcastPlayHistoryFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = FragmentPodcastPlayHistoryBinding.inflate(inflater, container, false);
    // initView must run first because it builds mPlayListAdapter, which the fetch started by
    // initData writes into when its result arrives.
    initView();
    initData();
    return mBinding.getRoot();
  }

  private void initView() {
    // The isRegistered guard is needed because onResume registers too, and EventBus rejects
    // registering the same subscriber twice.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    // Attach comes before the adapter is created below, which is why onStateChanged checks the
    // adapter for null. It is paired with detach in onDestroy.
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

  private void initData() {
    getPlayHistory();
  }

  /**
   * Fetches the full history list. On success the adapter's contents are replaced rather than
   * appended to, and both callbacks finish the refresh so the header stops spinning on either
   * outcome.
   */
  private void getPlayHistory() {
    PodcastRetrofitUtil.getInstance().getApiService().getPodcastPlayHistory()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<List<PodcastPlayHistoryBean>>(getLifecycleActivity(), false) {
          @Override
          public void onSuccess(List<PodcastPlayHistoryBean> result) {
            mBinding.refreshLayout.finishRefresh(true);
            mPlayListAdapter.setList(result);
            // An empty list shows the empty reminder: zero items gives VISIBLE and three items
            // give GONE. On failure the reminder is shown too, but the previous rows stay in the
            // adapter.
            mBinding.emptyReminds.setVisibility(result.size() > 0 ? View.GONE : View.VISIBLE);
          }

          @Override
          public void onFailure(String errorMsg) {
            mBinding.refreshLayout.finishRefresh(true);
            mBinding.emptyReminds.setVisibility(View.VISIBLE);
          }
        });
  }

  @Override
  public void onItemClick(View view, List<PodcastPlayHistoryBean> data, int position) {
    // Reads the feed and enclosure URLs of the tapped row. The enclosure URL fills playPodcast's
    // albumid slot.
    playPodcast(data.get(position).getFeedUrl(), data.get(position).getEnclosureUrl(), "3");

  }

  /**
   * Both callbacks are empty, so a play request leaves the list and the empty reminder unchanged
   * whatever the outcome.
   */
  private void playPodcast(String feedUrl, String albumid, String type) {

    PodcastRetrofitUtil.getInstance().getApiService().playPodcastMusic(feedUrl, albumid, type, true)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<Object>(getLifecycleActivity(), true) {
          @Override
          public void onSuccess(Object result) {

          }

          @Override
          public void onFailure(String errorMsg) {

          }
        });
  }

  @MusicView
  public void onStateChanged(MusicState state) {
    // Stores the new state in MusicManager, then forwards it to the adapter. The null check covers
    // a state delivered before initView has created the adapter.
    MusicManager.getInstance().setMusicState(state);
    if (mPlayListAdapter != null)mPlayListAdapter.setMusicState(state);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    MusicManager.getInstance().detach(this);
  }

  @Override
  public boolean onItemLongClick(View view, List<PodcastPlayHistoryBean> data, int position) {
    PodcastPlayHistoryBean bean = data.get(position);
    // The fragment manager is set on the fragment before the dialog is built, and the same manager
    // is handed to the dialog.
    setFragmentManager(getMFragmentManager());
    PodcastPlayHistoryDialog playHistoryDialog = new PodcastPlayHistoryDialog(requireActivity(), bean, this, view,getMFragmentManager());
    playHistoryDialog.show();
    return false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshPodcastEvent bean) {
    // Only events typed "playHistory" reload this list. Other types, such as "recently", are
    // ignored here.
    if ("playHistory".equals(bean.getType())){
      getPlayHistory();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    // Fetches again each time the fragment resumes. On first display this adds a second fetch
    // after the one from onCreateView.
    getPlayHistory();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with the registration in onResume, so refresh events posted while the fragment is
    // paused are not delivered.
    EventBus.getDefault().unregister(this);
  }
}
