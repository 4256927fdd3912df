/*
 * Builds a home screen with a recommendation banner and four horizontal lists of items. Each list
 * is identified by a type code: 2, 1, 10 or 9. onCreateView sizes the banner, wires
 * pull-to-refresh and calls initData, which sends asynchronous presenter requests. Their results
 * come back through the @IPosterView callbacks, which fill the banner and the lists. When the
 * config has protection on, tapping a locked item requires a password, unless one was accepted
 * within the last five minutes. The field aggregation carries the tapped item across that check.
 * EventBus registration in onAttach and unregistration in onDetach bracket onMessageEvent, which
 * reloads the data or renames items.
 */
package com.selnolia.control.phone.module.poster.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.PosterConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.module.poster.adapter.QuickPosterAdapter;
import com.selnolia.control.phone.module.poster.bean.PosterEvent;
import com.selnolia.control.phone.module.poster.dialog.OnChangeDataFragmentListener;
import com.selnolia.control.phone.module.poster.main.SbActivity;
import com.selnolia.control.phone.module.poster.main.SearchActivity;
import com.selnolia.control.phone.module.poster.mvp.IPosterPresenter;
import com.selnolia.control.phone.module.poster.mvp.IPosterView;
import com.selnolia.control.phone.module.poster.mvp.PosterPresenter;
import com.selnolia.control.phone.module.poster.pad.SbFragment;
import com.selnolia.control.phone.module.poster.pad.SearchFragment;
import com.selnolia.control.phone.module.poster.tool.PosterTool;
import com.selnolia.control.phone.module.poster.widget.BannerOnClickListener;
import com.selnolia.control.phone.module.poster.widget.LocalImageHolderView;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Acts as the presenter's view, as the click listener for section headers and list items, and as
 * the refresh listener, though only onRefresh does any work.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnMultiListener, BaseRecyclerAdapter.OnItemClickListener<Aggregation> {

    private View no_data;
    private SmartRefreshLayout mRefreshLayout;
    private ConvenientBanner headerBanner;
    /**
     * Holds the adapters created by setupList so onMessageEvent can rename an item in every list;
     * onRefresh empties it before reloading.
     */
    private List<QuickPosterAdapter> adapterList = new ArrayList<>();

    private ListItemDecoration listItemDecoration;
    private PosterPresenter mPresenter;

    /**
     * The item most recently tapped in a list or the banner, kept so onIdentify can open it once
     * the password is accepted.
     */
    private Aggregation aggregation;
    /**
     * Stays false until onPosterConfig runs, so taps before the config arrives skip the lock
     * check.
     */
    private boolean protection;
    /**
     * Banner size in pixels, computed once in onCreateView and handed to every banner page holder.
     */
    private int bannerWidth;
    private int bannerHeight;
    /**
     * Bound to the main looper, so the delayed event work runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Subscribe
    public void onMessageEvent(PosterEvent event) {
        // Waits 150 ms before acting, then handles the event only if the fragment is visible at
        // that moment; otherwise the event is dropped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible() && getUserVisibleHint()) {
                    if (event.isFresh()) {
                        initData();
                    }
                    // An id of -1 means there is no item to rename; any other id is passed with
                    // the new name to every stored adapter.
                    if (event.getId() != -1) {
                        for (QuickPosterAdapter adapter : adapterList) {
                            adapter.changeItem(event.getId(), event.getName());
                        }
                    }
                }
            }
        }, 150);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so events are only delivered while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is made each time the view is created; attach routes its callbacks to
        // this fragment until onDetach detaches it.
        mPresenter = new PosterPresenter(getDevice());
        mPresenter.attach(this);
        View view = inflater.inflate(R.layout.fragment_poster_home, container, false);
        headerBanner = view.findViewById(R.id.header_banner);
        no_data = view.findViewById(R.id.no_data);

        view.findViewById(R.id.recent_title).setOnClickListener(this);
        view.findViewById(R.id.favorite_poster).setOnClickListener(this);
        view.findViewById(R.id.unwatched_poster).setOnClickListener(this);
        view.findViewById(R.id.recent_add_poster).setOnClickListener(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = headerBanner.getLayoutParams();
        bannerWidth = metrics.widthPixels;
        // When getOrientation is true the banner is 16:9, otherwise it is 4:1; with a 1080 px
        // width that gives 1080*9/16 = 607 (integer division) or 1080/4 = 270.
        bannerHeight = OrientationUtil.getOrientation() ? bannerWidth * 9 / 16 : bannerWidth / 4;
        params.width = bannerWidth;
        params.height = bannerHeight;
        headerBanner.setLayoutParams(params);

        // The later setCanLoop(false) overrides this call, so the banner ends up not looping, and
        // its page dots are hidden.
        headerBanner.setCanLoop(true);
        headerBanner.setPageIndicator(new int[]{R.drawable.shape_point_gray, R.drawable.shape_point_white});
        headerBanner.setPointViewVisible(false);
        headerBanner.setCanLoop(false);
        // A single decoration instance is shared by all four lists, which is why setupList removes
        // it before adding it again.
        listItemDecoration = new ListItemDecoration();

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnMultiListener(this);

        initData();
        return view;
    }

    /**
     * Sends six independent requests; they may answer in any order, and each answer updates only
     * its own section through onAggregations, onRecommends or onPosterConfig.
     */
    private void initData() {
        IPosterPresenter async = mPresenter.async();
        async.getAggregations(2, 0, 20);
        async.getAggregations(1, 0, 20);
        async.getAggregations(10, 0, 20);
        async.getAggregations(9, 0, 20);
        async.getRecommends();
        async.loadPosterConfig();
    }

    /**
     * Maps a type code to its list and container views, then writes the number of returned items
     * into the count label, e.g. "(3)". Type codes other than 1, 2, 9 and 10 are ignored.
     */
    private void setupList(int type, List<Aggregation> list) {
        View fragment = getView();
        switch (type) {
            case 1:
                setupList(fragment, R.id.favored_poster, R.id.no_favored, list);
                ((TextView) fragment.findViewById(R.id.favored_poster_count)).setText(String.format("(%s)", list.size()));
                break;

            case 2:
                setupList(fragment, R.id.recent_watched_poster, R.id.no_recent_watched, list);
                ((TextView) fragment.findViewById(R.id.history_count)).setText(String.format("(%s)", list.size()));
                break;

            case 9:
                setupList(fragment, R.id.recent_added_poster, R.id.no_recent_added, list);
                ((TextView) fragment.findViewById(R.id.recent_added_poster_count)).setText(String.format("(%s)", list.size()));
                break;

            case 10:
                setupList(fragment, R.id.total_poster, R.id.no_total, list);
                ((TextView) fragment.findViewById(R.id.total_count)).setText(String.format("(%s)", list.size()));
                break;

        }
    }

    /**
     * Fills one horizontal list, or hides it when the list is empty. Any exception, such as a
     * missing view, is printed and the section is left as it was.
     */
    private void setupList(View fragment, int resId, int resIds, List<Aggregation> list) {

        try {
            RecyclerView recyclerView = fragment.findViewById(resId);
            LinearLayout normalLayout = fragment.findViewById(resIds);
            if (!list.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                // The shared no-data view is hidden as soon as any list or the banner has content;
                // nothing here shows it again.
                no_data.setVisibility(View.GONE);
                normalLayout.setVisibility(View.VISIBLE);
                QuickPosterAdapter adapter = new QuickPosterAdapter(getLifecycleActivity(), getDevice(), list);
                adapter.setOnItemClickListener(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.HORIZONTAL, false));
                // Removing before adding keeps the shared decoration from being added twice when a
                // list is rebuilt on refresh or reload.
                recyclerView.removeItemDecoration(listItemDecoration);
                recyclerView.invalidateItemDecorations();
                recyclerView.addItemDecoration(listItemDecoration);
                recyclerView.setAdapter(adapter);
                // The adapter's change request opens the data editor through the parent fragment
                // manager for the chosen item.
                adapter.setOnChangeDataFragmentListener(new OnChangeDataFragmentListener() {
                    @Override
                    public void onChangeFragment(Aggregation aggregation) {
                        PosterTool.enterChangeData(getParentFragmentManager(), aggregation);
                    }
                });
                adapterList.add(adapter);
            } else {
                // An empty list hides both the list view and its container, so the section header
                // disappears too.
                recyclerView.setVisibility(View.GONE);
                normalLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @IPosterView
    public void onPosterConfig(PosterConfig config) {
        protection = config.isProtection();
    }

    @Override
    public void onItemClick(View v, List<Aggregation> list, int position) {
        // Stored in the field because the password path finishes later, in onIdentify, which needs
        // to know which item to open.
        aggregation = list.get(position);
        boolean lock = aggregation.isLock();
        if (protection && lock) {
            SharedPreferences sp = requireContext().getSharedPreferences("config", Context.MODE_PRIVATE);
            long last = sp.getLong("children_lock_time", 0);
            // 1000 * 60 * 5 = 300000 ms, which is five minutes.
            final long outTime = 1000 * 60 * 5;
            // For example, a password accepted at time t lets a tap at t+4 min open the item
            // directly, while a tap at t+6 min asks again. The default of 0 means the first locked
            // tap always asks.
            if (System.currentTimeMillis() - last > outTime) {
                showChildrenLockDialog();
            } else {
                // When getOrientation is true the item opens through the activity; otherwise it
                // opens through the fragment manager returned by get_fragmentManager.
                if (OrientationUtil.getOrientation()) {
                    PosterTool.openAggregation(getLifecycleActivity(), aggregation);
                } else {
                    PosterTool.openAggregation(get_fragmentManager(), aggregation);
                }
            }
        } else {
            if (OrientationUtil.getOrientation()) {
                PosterTool.openAggregation(getLifecycleActivity(), aggregation);
            } else {
                PosterTool.openAggregation(get_fragmentManager(), aggregation);
            }
        }
    }

    /**
     * Shows a password dialog. Empty input gets a toast and returns false; otherwise the text goes
     * to the presenter's identify, and the answer arrives in onIdentify.
     */
    private void showChildrenLockDialog() {
        EditDialog<Object> dialog = new EditDialog<>(requireActivity());
        dialog.setTitleRes(R.string.children_lock).setHint(R.string.hit_password).setPassword().setOnEditListener(new EditDialog.OnEditListener<Object>() {
            @Override
            public boolean onEdit(Object obj, String edit) {
                if (edit.isEmpty()) {
                    toast(R.string.msg_children_lock_empty);
                    return false;
                }
                IPosterPresenter async = mPresenter.async();
                async.identify(edit);
                return true;
            }
        }).show();
    }

    @IPosterView
    public void onIdentify(boolean result) {
        // A correct password records the current time, which starts a new five-minute window, and
        // then opens the remembered item.
        if (result) {
            // A failure while saving the time is only printed, so the item still opens.
            try {
                SharedPreferences sp = requireContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                sp.edit().putLong("children_lock_time", System.currentTimeMillis()).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (OrientationUtil.getOrientation()) {
                PosterTool.openAggregation(getLifecycleActivity(), aggregation);
            } else {
                PosterTool.openAggregation(get_fragmentManager(), aggregation);
            }
        } else {
            // A wrong password shows a toast and leaves the remembered item unopened.
            toast(R.string.password_not_correct);
        }
    }

    /**
     * Each header opens the full list for the same type code that setupList uses for that section.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recent_title:
                openSb(2);
                break;

            case R.id.favorite_poster:
                openSb(1);
                break;

            case R.id.unwatched_poster:
                openSb(10);
                break;

            case R.id.recent_add_poster:
                openSb(9);
                break;

        }
    }

    /**
     * Opens search as its own activity when getOrientation is true, or otherwise swaps in a
     * fragment.
     */
    public void startSearch() {
        if (OrientationUtil.getOrientation()) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else {
            switchFragment(new SearchFragment());
        }
    }
    /**
     * This is the only callback that ends the refresh animation, so the spinner stops when the
     * recommendations arrive, whether or not the other requests have answered.
     */
    @IPosterView
    public void onRecommends(ListResult<Aggregation> result) {
        initBanner(result.getList());
        mRefreshLayout.finishRefresh();
    }

    /**
     * Each banner page holder receives the click handler, the banner view, the device, the banner
     * size and the page count.
     */
    private void initBanner(final List<Aggregation> banners) {
        if (banners.size() > 0) {
            no_data.setVisibility(View.GONE);
            headerBanner.setVisibility(View.VISIBLE);
            headerBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                @Override
                public LocalImageHolderView createHolder() {
                    return new LocalImageHolderView(new BannerOnClickListener() {
                        @Override
                        public void onBannerClick(View view, int position) {

                            // This repeats the lock check from onItemClick, so any change to the
                            // gating rules has to be made in both places.
                            aggregation = banners.get(position);
                            boolean lock = aggregation.isLock();
                            if (protection && lock) {
                                SharedPreferences sp = requireContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                                long last = sp.getLong("children_lock_time", 0);
                                final long outTime = 1000 * 60 * 5;
                                if (System.currentTimeMillis() - last > outTime) {
                                    showChildrenLockDialog();
                                } else {
                                    if (OrientationUtil.getOrientation()) {
                                        PosterTool.openAggregation(getLifecycleActivity(), aggregation);
                                    } else {
                                        PosterTool.openAggregation(get_fragmentManager(), aggregation);
                                    }
                                }
                            } else {
                                if (OrientationUtil.getOrientation()) {
                                    PosterTool.openAggregation(getLifecycleActivity(), aggregation);
                                } else {
                                    PosterTool.openAggregation(get_fragmentManager(), aggregation);
                                }
                            }
                        }
                    }, headerBanner, getDevice(), bannerWidth, bannerHeight, banners.size());
                }
            }, banners).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
        } else {
            // An empty recommendation list hides only the banner; the no-data view keeps its
            // current state.
            headerBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter list is cleared first because setupList adds a new adapter for every non-empty
     * list it rebuilds.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        adapterList.clear();
        initData();
    }

    /**
     * Passes the type code through unchanged, so setupList decides which section is filled.
     */
    @IPosterView
    public void onAggregations(int type, ListResult<Aggregation> result) {
        setupList(type, result.getList());
    }

    /**
     * The type code travels under the key "sb", as an intent extra when getOrientation is true or
     * otherwise as a fragment argument.
     */
    private void openSb(int type) {
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(getContext(), SbActivity.class);
            intent.putExtra("sb", type);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("sb", type);
            SbFragment fragment = new SbFragment();
            fragment.setArguments(bundle);
            switchFragment(fragment);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a fragment that is detached before onCreateView has created the
        // presenter.
        if (mPresenter != null) {
            mPresenter.detach(this);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loading more does nothing; this and the header, footer and state callbacks below are empty
     * because only onRefresh is used.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * Adds horizontal spacing to the list items. With a density of 2, bord is 40 px and space is 8
     * px, so the first item gets 40 px on its left, the last item gets 40 px on its right, and
     * neighbouring items are 16 px apart.
     */
    private class ListItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;
        private final int bord;

        ListItemDecoration() {
            float density = getResources().getDisplayMetrics().density;
            bord = (int) (20 * density);
            space = (int) (4 * density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A list with a single item matches this first branch, so it gets 40/8 spacing rather
            // than being treated as the last item.
            if (position == 0) {
                outRect.set(bord, 0, space, 0);
            } else if (position == state.getItemCount() - 1) {
                outRect.set(space, 0, bord, 0);
            } else {
                outRect.set(space, 0, space, 0);
            }
        }
    }
}
