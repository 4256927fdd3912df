/*
 * Shows one tab of search results for a keyword: it runs a SearchResultLoader through the
 * LoaderManager, fills a SpreakerAdapter, and fetches further pages through the refresh layout's
 * load-more footer. The keyword comes from the activity-scoped SearchResultViewModel when the view
 * is created or resumed. While the fragment is resumed, it also arrives from fragment results sent
 * under EVENT_SEARCH. getData starts a first page at offset zero, onLoadFinished stores the next
 * offset, and loadMore sends that offset back. While resumed, player state changes arrive through
 * MusicManager and update the play indicator of the matching episode row.
 */
package com.zalnorel.spreaker.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.databinding.SpreakerSearchResultFragmentBinding;
import com.zalnorel.spreaker.dialog.DialogInfo;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuBottomDialog;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuDialog;
import com.zalnorel.spreaker.ui.detail.DetailActivity;
import com.zalnorel.spreaker.ui.detail.DetailFragment;
import com.zalnorel.spreaker.util.PlayUtils;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreaker.util.SelnoliaMusicUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

public class SearchResultFragment extends SpreakerBaseFragment
    implements OnItemClickListener<SpreakerItemVo>, OnItemActionListener<SpreakerItemVo>, LoaderManager.LoaderCallbacks<SearchResult>, OnLoadMoreListener, FragmentResultListener
{

  private static final String TAG = "SearchResultFragment";
  /**
   * Request key for fragment results that carry a new keyword under KEY_KEYWORD; the listener for
   * it is registered only between onResume and onPause.
   */
  public static final String EVENT_SEARCH = "search";
  public static final String KEY_SEARCH_TYPE = "searchType";
  public static final String KEY_KEYWORD = "keyword";
  /**
   * Bundle keys for the loader arguments built in getData and loadMore and read back in
   * onCreateLoader; KEY_KEYWORD also names the keyword in fragment results.
   */
  public static final String KEY_APPEND_DATA = "appendData";
  public static final String KEY_OFFSET = "offset";
  /**
   * One id serves the first page and every further page, so an initLoader call while a load is
   * still running reuses that load instead of starting a second one.
   */
  public static final int LOADER_DATA = 1;

  private SmartRefreshLayout mRefreshLayout;
  private RecyclerView       mRecyclerView;
  private LinearLayout       mEmptyView;
  private SpreakerAdapter    mAdapter;
  private SearchResultViewModel mResultViewModel;
  private int                mSearchType;
  /**
   * Offset of the next page; getData resets it to 0, and it changes otherwise only when a finished
   * load reports more results.
   */
  private int                mOffset;
  private String             mKeyword;
  private ProgressBar mProgressBar;

  /**
   * The search type goes into the arguments so it is restored with the fragment, and onAttach
   * reads it back.
   */
  public static Fragment newInstance(int searchType) {
    Fragment fragment = new SearchResultFragment();
    Bundle args = new Bundle();
    args.putInt(KEY_SEARCH_TYPE, searchType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    mSearchType = getArguments().getInt(KEY_SEARCH_TYPE);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    SpreakerSearchResultFragmentBinding binding = SpreakerSearchResultFragmentBinding.inflate(inflater, container, false);
    mRefreshLayout = binding.smartRefreshLayout;
    mRecyclerView = binding.recyclerView;
    mEmptyView = binding.includeEmpty.layoutEmpty;
    mProgressBar=binding.includeLoading.progressBar;
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRefreshLayout.setEnableRefresh(false);
    ClassicsFooter footer = new ClassicsFooter(requireContext());
    footer.setFinishDuration(0);
    mRefreshLayout.setRefreshFooter(footer);
    if (ScreenUtils.isVertical()) {
      // In portrait the footer is inset by the themed bottom-margin dimension.
      int footerInsetStart = (int) ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
      mRefreshLayout.setFooterInsetStartPx(footerInsetStart);
      mRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
        @Override
        public void onFooterMoving(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
          super.onFooterMoving(refreshFooter, isDragging, percent, offset, footerHeight, maxDragHeight);
          // Fades the footer in as it is pulled: with offset 30 and footerHeight 60 the alpha is
          // 0.5, and it reaches 1 once the footer is fully shown.
          refreshFooter.getView().setAlpha((float) offset / footerHeight);
        }
      });
    }
    mRefreshLayout.setDisableContentWhenLoading(false);
    mRefreshLayout.setEnableOverScrollDrag(true);
    mRefreshLayout.setEnableOverScrollBounce(true);
    // Load-more stays off until a finished load reports that more results exist.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnLoadMoreListener(this);

    mAdapter = new SpreakerAdapter();
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemActionListener(this);
    mRecyclerView.setAdapter(mAdapter);
    mProgressBar.setVisibility(View.VISIBLE);
    // The view model is scoped to the activity, so a keyword set elsewhere in the activity is
    // visible here.
    mResultViewModel = new ViewModelProvider(requireActivity()).get(SearchResultViewModel.class);
    mKeyword = mResultViewModel.getKeyword();
    // Without a keyword no load starts here; a later keyword arrives through onResume or
    // onFragmentResult.
    if (TextUtils.isEmpty(mKeyword)) {
      return;
    }
    // initLoader reuses a loader still registered under LOADER_DATA instead of starting over.
    getData(mKeyword, false);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Catches a keyword that changed in the view model while this fragment was not resumed; the
    // list is then cleared and the first page reloaded with restartLoader.
    boolean isKeywordChanged = !TextUtils.equals(mKeyword, mResultViewModel.getKeyword());
    mKeyword = mResultViewModel.getKeyword();
    if (isKeywordChanged) {
      mAdapter.clearList();
      mProgressBar.setVisibility(View.VISIBLE);
      getData(mKeyword, true);
    }

    // Registered here and cleared in onPause, so keywords are received only while resumed; the
    // MusicManager attach and detach follow the same pairing.
    getParentFragmentManager().setFragmentResultListener(EVENT_SEARCH, this, this);
    // Brings row play indicators back in line with the player, whose state may have changed while
    // paused.
    refreshPlayState();
    MusicManager.getInstance().attach(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    getParentFragmentManager().clearFragmentResultListener(EVENT_SEARCH);
    MusicManager.getInstance().detach(this);
  }

  @Override
  public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
    String keyword=result.getString(KEY_KEYWORD);
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    // A new keyword replaces a load still running for the old one; the same keyword keeps it.
    boolean isKeywordChanged = !TextUtils.equals(mKeyword, keyword);
    mKeyword = keyword;
    mProgressBar.setVisibility(View.VISIBLE);
    getData(keyword, isKeywordChanged);
  }

  @Override
  public void switchFragment(Fragment fragment) {
    // The detail is opened one level up: it is added to fragmentContainerView in the parent's
    // manager, the parent is hidden, and the back-stack entry restores the parent on Back. Without
    // a parent fragment nothing happens.
    Fragment parentFragment = getParentFragment();
    if (parentFragment == null) {
      return;
    }
    parentFragment.getParentFragmentManager()
        .beginTransaction()
        .add(R.id.fragmentContainerView, fragment)
        .hide(parentFragment)
        .addToBackStack(null)
        .commit();
  }

  @NonNull
  @Override
  public Loader<SearchResult> onCreateLoader(int id, @Nullable Bundle args) {
    // args is the bundle built by getData or loadMore; a first page carries no KEY_OFFSET, so
    // getInt yields 0.
    String word = args.getString(KEY_KEYWORD);
    boolean appendData = args.getBoolean(KEY_APPEND_DATA);
    int offset = args.getInt(KEY_OFFSET);
    return new SearchResultLoader(requireContext(), mSearchType, word, appendData, offset);
  }

  @Override
  public void onLoadFinished(@NonNull Loader<SearchResult> loader, SearchResult data) {
    // Destroying the loader after each delivery lets the next initLoader in loadMore create a
    // fresh loader with the new offset, instead of returning this finished one.
    LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);
    if (data.isSuccess()) {
      // Load-more pages are appended to the adapter; a first page replaces its list.
      if (data.isAppendData()) {
        mAdapter.addList(data.getList());
      } else {
        mAdapter.setList(data.getList());
      }
      // When no more pages exist, mOffset keeps its previous value, but load-more is switched off
      // so the value is not used.
      if (data.hasMore()) {
        mOffset = data.getOffset();
      }
      mRefreshLayout.setEnableLoadMore(data.hasMore());
    }
    // The empty view follows the adapter's item count, so a failed load leaves earlier rows
    // visible and shows the empty view only if there are none.
    mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    // Ends any refresh or load-more animation the layout started for this load.
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.finishRefresh();
    }
    if (mRefreshLayout.isLoading()) {
      mRefreshLayout.finishLoadMore();
    }

    mProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void onLoaderReset(@NonNull Loader<SearchResult> loader) {

  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // The footer triggers this once load-more is enabled; it requests the page at mOffset for the
    // current keyword.
    loadMore(mKeyword);
  }

  @Override
  public void onItemClick(View view, List<SpreakerItemVo> list, int position) {
    SpreakerItemVo itemVo = list.get(position);
    // Only show rows open details: in portrait a separate activity is started, otherwise the
    // detail fragment takes the parent's place through switchFragment.
    if (itemVo instanceof ShowVo) {
      long id = ((ShowVo) itemVo).getShow().getShowId();
      if (ScreenUtils.isVertical()) {
        DetailActivity.startShowDetailActivity(requireContext(), id);
      }else {
        switchFragment(DetailFragment.newDetailFragment(id));
      }
    }
  }

  @Override
  public void onItemAction(View view, List<SpreakerItemVo> list, int position, int action, Object extra) {
    SpreakerItemVo itemVo = list.get(position);
    // Actions apply only to episode rows; show rows are ignored.
    if (!(itemVo instanceof EpisodeVo)) {
      return;
    }
    EpisodeVo episodeVo=(EpisodeVo)itemVo;
    // 1: menu, 3: play/pause, 4: add to queue
    if (action == 1) {
      showMenuDialog(episodeVo);
    } else if (action == 3) {
      // Play/pause toggles: the episode is paused if it is the one playing, otherwise it is
      // started.
      if (PlayUtils.isPlaying(episodeVo.getEpisode().getEpisodeId())) {
        PlayUtils.pause();
      } else {
        PlayUtils.playEpisode(episodeVo.getEpisode());
      }
    } else if (action == 4) {
      PlayUtils.addToPlayQueueEnd(((EpisodeVo) itemVo).getEpisode());
    }
  }

  @MusicView
  public void onStateChanged(MusicState newMusicState) {
    // The state is handed to MusicManager before the unchanged and hidden checks, so it is
    // recorded even when the rows are not refreshed.
    MusicManager.getInstance().setMusicState(newMusicState);
    if (isNotChange(newMusicState)) {
      return;
    }
    if (isHidden()) {
      return;
    }
    refreshPlayState();
  }

  private void getData(String keyword, boolean restart) {
    // A first page always starts from offset 0 and sends no KEY_OFFSET.
    mOffset=0;
    Bundle args = new Bundle();
    args.putBoolean(KEY_APPEND_DATA, false);
    args.putString(KEY_KEYWORD, keyword);
    // Restarting discards a running or finished load for an older keyword. Otherwise initLoader
    // reuses a loader still registered under LOADER_DATA, and that loader's own arguments stay in
    // effect.
    if (restart) {
      LoaderManager.getInstance(this).restartLoader(LOADER_DATA, args, this);
    } else {
      LoaderManager.getInstance(this).initLoader(LOADER_DATA, args, this);
    }
  }

  private void loadMore(String keyword) {
    Bundle args = new Bundle();
    args.putBoolean(KEY_APPEND_DATA, true);
    args.putInt(KEY_OFFSET, mOffset);
    args.putString(KEY_KEYWORD, keyword);
    // initLoader is enough here because onLoadFinished destroyed the previous loader; if a load is
    // still running, this call attaches to it and that load's arguments stay in effect.
    LoaderManager.getInstance(this).initLoader(LOADER_DATA, args, this);
  }

  private void refreshPlayState() {
    // With a missing or empty list there are no rows to update.
    List<SpreakerItemVo> list = mAdapter.getList();
    if (list == null || list.isEmpty()) {
      return;
    }
    // Each episode id is turned into a string and compared with the player's current id.
    String playEpisodeId = SelnoliaMusicUtils.getCurrentMusicPlayId();
    int musicState = SelnoliaMusicUtils.getCurrentMusicState();
    for (int i = 0; i < list.size(); i++) {
      SpreakerItemVo itemVo = list.get(i);
      if (itemVo instanceof EpisodeVo) {
        EpisodeVo episodeVo = (EpisodeVo) itemVo;
        // The playing episode always gets a partial rebind with a refreshPlayState payload. Other
        // episodes are rebound only if they were showing a play state, so unaffected rows are not
        // redrawn.
        if (playEpisodeId.equals(String.valueOf(episodeVo.getEpisode().getEpisodeId()))) {
          episodeVo.setShowPlayState(true);
          episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(musicState));
          Bundle payload = new Bundle();
          payload.putBoolean("refreshPlayState", true);
          mAdapter.notifyItemChanged(i, payload);
        } else {
          boolean showPlayState = episodeVo.isShowPlayState();
          episodeVo.setShowPlayState(false);
          episodeVo.setPlayAnim(false);
          if (showPlayState) {
            Bundle payload = new Bundle();
            payload.putBoolean("refreshPlayState", true);
            mAdapter.notifyItemChanged(i, payload);
          }
        }
      }
    }
  }

  /**
   * 显示Episode操作弹窗
   */
  private void showMenuDialog(EpisodeVo itemVo) {
    DialogInfo episodeInfo = new DialogInfo();
    episodeInfo.setEpisode(itemVo.getEpisode());
    // Portrait shows the bottom dialog and landscape the regular menu dialog; both are built from
    // the same DialogInfo.
    if (ScreenUtils.isVertical()) {
      new SpreakerEpisodeMenuBottomDialog(requireContext(), episodeInfo).show();
    } else {
      new SpreakerEpisodeMenuDialog(requireContext(), episodeInfo).show();
    }
  }

}
