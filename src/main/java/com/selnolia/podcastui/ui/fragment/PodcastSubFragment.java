/*
 * Shows the user's subscribed podcasts in a five-column grid that is driven by remote-control
 * keys. onCreateView binds the layout, and initView wires the listeners and starts the first
 * fetch. Each fetch reads a podcast type from preferences, asks the server for the subscriptions
 * and fills the adapter. D-pad keys move focus between the grid, the add button and the navigation
 * bar; the menu key and long click offer unsubscribe, and a click opens the details screen or the
 * add dialog. mFocusPosition, mIsRequestFocus and itemFocused are shared state that decide whether
 * focus returns to the grid after an unsubscribe or a refresh event reloads it.
 */
package com.selnolia.podcastui.ui.fragment;

import static com.selnolia.podcastui.utils.PodcastConstant.LOCAL_TAG;
import static com.selnolia.podcastui.utils.PodcastConstant.PODCAST_LIST_SORT;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.dialog.ConfirmDialog;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastSubGridAdapter;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;
import com.selnolia.podcastui.databinding.FragmentPodcastSubBinding;
import com.selnolia.podcastui.dialog.BottomAddPodcastDialog;
import com.selnolia.podcastui.dialog.BottomPodcastSortDialog;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.ui.activity.PodcastDetailsActivity;
import com.selnolia.view.GridItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 我的订阅
 */
public class PodcastSubFragment extends PodcastBaseFragment implements BaseRecyclerAdapter.OnItemKeyListener<SubscribedPodcastBean>, BaseRecyclerAdapter.OnItemFocusChangeListener<SubscribedPodcastBean>, BaseRecyclerAdapter.OnItemClickListener<SubscribedPodcastBean>, BaseRecyclerAdapter.OnItemLongClickListener<SubscribedPodcastBean>, View.OnKeyListener, View.OnClickListener, BottomPodcastSortDialog.OnSortListener {
    /**
     * Set in onCreateView; every other method reaches its views through this binding, so the view
     * must exist before they run.
     */
    private FragmentPodcastSubBinding mBinding;
    private PodcastSubGridAdapter mPodcastSubGridAdapter;
    /**
     * Last grid position that gained focus, starting at 0; reloads and delayRequestFocusList
     * restore focus to it.
     */
    private int mFocusPosition = 0;
    /**
     * When true, the next successful fetch moves focus back to mFocusPosition; unsubscribe and
     * refresh events set it.
     */
    private boolean mIsRequestFocus;
    /**
     * True while the most recent focus change on a grid item was a gain; the refresh event uses it
     * to decide whether to refocus.
     */
    private boolean itemFocused;

    public static PodcastSubFragment newInstance() {
        return new PodcastSubFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPodcastSubBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.addPodcast.setOnKeyListener(this);
        mBinding.addPodcast.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        // Five columns; the row and column arithmetic in onItemKey (position >= 5, % 5) assumes
        // this span, so both must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getParentActivity(), 5);
        mBinding.musicList.setLayoutManager(gridLayoutManager);
        GridItemDecoration gridItemDecoration =
                new GridItemDecoration(0
                        , 30, 10, 0, 15, 50);
        mBinding.musicList.addItemDecoration(gridItemDecoration);
        mPodcastSubGridAdapter = new PodcastSubGridAdapter(getParentActivity());
        mPodcastSubGridAdapter.setOnItemKeyListener(this);
        mPodcastSubGridAdapter.setOnItemFocusChangeListener(this);
        mPodcastSubGridAdapter.setOnItemClickListener(this);
        mPodcastSubGridAdapter.setOnItemLongClickListener(this);
        mBinding.musicList.setAdapter(mPodcastSubGridAdapter);

        // The fetch runs last because its callback fills the adapter created above.
        getAllSubscribedPodcastsAsync();
    }

    private void getAllSubscribedPodcastsAsync() {
        // Preference podcast_online in file config, defaulting to 0, is sent as the type parameter
        // of the request; a null result is mapped to 0.
        Integer podcastType = (Integer) SPUtil.get(getParentActivity(), "config", "podcast_online", 0);
        if (podcastType == null) podcastType = 0;

        PodcastRetrofitUtil.getInstance()
                .getApiService()
                .getOnlineSubscribedPodcasts(podcastType)
                .compose(RxHelper.observableIO2Main(getParentActivity()))
                .subscribe(new BaseObserver<List<SubscribedPodcastBean>>(getLifecycleActivity(), false) {
                    @Override
                    public void onSuccess(List<SubscribedPodcastBean> podcastBeans) {
                        mBinding.progressBar.setVisibility(View.GONE);
                        mPodcastSubGridAdapter.setList(podcastBeans);
                        // Focus is restored only when a caller asked for it, so a plain reload
                        // does not pull focus into the grid.
                        if (mIsRequestFocus)
                            focusList(mBinding.musicList, mFocusPosition);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mBinding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public boolean onItemKey(View itemView, int keyCode, KeyEvent event, List<SubscribedPodcastBean> list, int position) {
        // Only key-down events are handled; anything else returns false, so default handling
        // proceeds.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only the first row leaves the grid for the navigation bar.
                    if (position >= 5)
                        break;
                // Reached by BACK, or by falling through from UP on positions 0 to 4; both hand
                // focus to the navigation bar and consume the key.
                case KeyEvent.KEYCODE_BACK:
                    getParentActivity().focusNavigation();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    showMenu(list, position);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Last column is positions 4, 9, 14 and so on; from 4, focus jumps to 5, the
                    // start of the next row, unless 4 is the last adapter item, where the key is
                    // consumed so focus stays put.
                    if ((position + 1) % 5 == 0) {
                        if (position == mPodcastSubGridAdapter.getItemCount() - 1)
                            return true;
                        focusList(mBinding.musicList, position + 1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // First column is positions 0, 5, 10 and so on; left from there moves focus to
                    // the add button.
                    if (position % 5 == 0) {
                        mBinding.addPodcast.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * The menu key offers only removal, through the same confirm flow as a long click.
     */
    private void showMenu(List<SubscribedPodcastBean> list, int position) {
        deletePodcast(list, position);
    }

    @Override
    public void onItemFocusChange(View view, boolean b, List<SubscribedPodcastBean> list, int position) {
        // Recorded on both gain and loss, while the position is stored only on gain, so it still
        // names the last focused item after focus leaves the grid.
        itemFocused = b;
        if (b)
            mFocusPosition = position;
    }

    @Override
    public void onItemClick(View view, List<SubscribedPodcastBean> list, int position) {
        // Positions inside the list open the details screen with the podcast's form tag and feed
        // URL; any position past the list opens the add dialog.
        if (position < list.size()) {
            Intent intent = new Intent(getParentActivity(), PodcastDetailsActivity.class);
            intent.putExtra("form", list.get(position).getFormTag());
            intent.putExtra("feedUrl", list.get(position).getFeedUrl());
            startActivity(intent);
        } else {
            new BottomAddPodcastDialog(getParentActivity()).show();
        }
    }

    @Override
    public boolean onItemLongClick(View view, List<SubscribedPodcastBean> list, int position) {
        deletePodcast(list, position);
        // Returning true consumes the long click on a podcast; the add tile's click still follows.
        return position < list.size();
    }

    private void deletePodcast(List<SubscribedPodcastBean> list, int position) {
        // Positions past the list hold no podcast, so nothing is shown for them.
        if (position < list.size()) {
            // The unsubscribe request runs only after the user confirms; it sends the feed URL and
            // form tag of the item at position, read when confirm is pressed.
            new ConfirmDialog<>(requireActivity())
                    .setTip(R.string.tip)
                    .setMessage(getString(R.string.podcast_tv_remove_content))
                    .setOnConfirmListener((dialog, data) -> PodcastRetrofitUtil.getInstance()
                            .getApiService()
                            .unsubscribePodcast(list.get(position).getFeedUrl(), list.get(position).getFormTag())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Object>(getContext(), false) {
                                @Override
                                public void onSuccess(Object o) {
                                    // A hidden fragment skips the reload, so its list stays as it
                                    // was until a later fetch.
                                    if (isHidden()) {
                                        return;
                                    }
                                    // Reload with refocus, so focus lands on mFocusPosition again
                                    // once the new list arrives.
                                    mIsRequestFocus = true;
                                    getAllSubscribedPodcastsAsync();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    ToastUtil.showToast(requireActivity(), msg);
                                }
                            })).show();
        }
    }

    /**
     * Registered only on the add button; BACK there returns focus to the navigation bar, and other
     * keys fall through to default handling.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (view.getId() == R.id.addPodcast) {
                        getParentActivity().focusNavigation();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.addPodcast) {
            new BottomAddPodcastDialog(getParentActivity()).show();
        } else if (view.getId() == R.id.sort) {
            // The sort dialog gets this fragment as its listener along with the PODCAST_LIST_SORT
            // key; onSort receives its choice.
            new BottomPodcastSortDialog(getParentActivity(), this).show(PODCAST_LIST_SORT);
        }
    }

    @Override
    public void onSort(int sort) {
        // A sort choice triggers a fresh fetch and leaves mIsRequestFocus unchanged.
        getAllSubscribedPodcastsAsync();
    }

    /**
     * Lets callers outside the fragment put focus back on the last focused grid position.
     */
    public void delayRequestFocusList() {
        focusList(mBinding.musicList, mFocusPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance, and registering twice makes EventBus throw, so
        // registration is guarded; unregistering waits for onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPodcastEvent event) {
        // Only local-podcast refreshes are handled, and only while the fragment is visible.
        if (event.getType().equals(LOCAL_TAG) && !isHidden()) {
            // If mActivity.isCurrentFocus is set, focus is left alone; otherwise it is restored
            // only when a grid item held it, and then the list is fetched again.
            if (mActivity.isCurrentFocus) {
                mIsRequestFocus = false;
            } else {
                mIsRequestFocus = itemFocused;
            }
            getAllSubscribedPodcastsAsync();
        }
    }
}
