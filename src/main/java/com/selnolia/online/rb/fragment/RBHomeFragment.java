/*
 * Shows a TV-style list of radio stations, or of station categories, in a RecyclerView and pages
 * more data in from the presenter in blocks of 50. The arguments given to the newInstance
 * factories set type, query and isSearch. These choose the layout, the adapter, the click action
 * and which presenter request loadMore makes. The presenter's callbacks then fill or extend the
 * adapter. An attach listener requests the next page as the user scrolls near the end. EventBus
 * handlers refresh or remove items and queue a refocus, which the attach listener applies once the
 * matching row is attached.
 */
package com.selnolia.online.rb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.contract.RBContract;
import com.zalnorel.mylibrary.model.RBModel;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.presenter.RBPresenter;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.online.R;
import com.selnolia.online.activity.RBActivity;
import com.selnolia.online.activity.RBCategoryActivity;
import com.selnolia.online.rb.adapter.BaseStationAdapter;
import com.selnolia.online.rb.adapter.ItemAdapterCategory;
import com.selnolia.online.rb.adapter.ItemAdapterStation;
import com.selnolia.online.rb.dialog.AddRadioDialog;
import com.selnolia.online.rb.dialog.RadioMenuDialog;
import com.selnolia.online.rb.dialog.RadioSortDialog;
import com.selnolia.online.utils.CountryCode;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

/**
 * Acts as the presenter's view and also handles the sort dialog result, item focus changes and
 * item key presses for the list.
 */
public class RBHomeFragment extends OnlineBaseFragment<RBPresenter, RBModel> implements RBContract.RBIView,
        View.OnClickListener, RadioSortDialog.OnSortListener, BaseRecyclerAdapter.OnItemFocusChangeListener,
        BaseRecyclerAdapter.OnItemKeyListener {

    private LinearLayout no_data;
    private SnapRecyclerView recyclerView;
    private BaseStationAdapter mAdapter;
    private ImageView mAdd_custom, mIvSort;
    /**
     * sort is read from a different SPUtil preference depending on type: the radio sort when type
     * is 0, and the custom radio sort otherwise.
     */
    private int sort = 0, type;
    /**
     * Stays null when no query argument was given; once loadMore encodes it, it holds the
     * URL-encoded form.
     */
    private String query = null;
    // query is URL-encoded once, then reused for every page
    private boolean queryEncoded = false;
    /**
     * Adapter position of the row that last gained focus, kept by onItemFocusChange and used as
     * the target when focus is restored.
     */
    private int mFocusPosition = 0;
    private boolean isSearch;
    /**
     * waitFocus and pendingFocusPosition are set by the EventBus handlers and consumed by the
     * attach listener.
     */
    private boolean waitFocus = false;
    private int pendingFocusPosition = 0;
    /**
     * High-water mark of the 1-based positions seen attached; it only grows until initData resets
     * it, so the same row cannot trigger paging twice.
     */
    private double focusPosition;

    public static RBHomeFragment newInstance(int type) {
        RBHomeFragment fragment = new RBHomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static RBHomeFragment newInstance(int type, String query) {
        RBHomeFragment fragment = new RBHomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No type is stored here, so onCreate reads the Bundle default of 0 for type in search mode.
     */
    public static RBHomeFragment newInstance(boolean isSearch, String query) {
        RBHomeFragment fragment = new RBHomeFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putBoolean("isSearch", isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Absent keys fall back to Bundle defaults, so type becomes 0, query null and isSearch
        // false.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            query = args.getString("query");
            isSearch = args.getBoolean("isSearch");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Resetting the high-water mark lets the attach listener trigger paging again after a sort
        // change or refresh reloads from offset 0.
        focusPosition = 0;
        sort = type == 0 ? SPUtil.getRadioSort(mContext) : SPUtil.getCustomRadioSort(mContext);
        // Requests the first page only; later pages are requested from the attach listener.
        loadMore(0, 50, sort);
    }

    @Override
    public int getLayoutId() {
        return isSearch ? R.layout.fragment_rb_search : R.layout.fragment_rb_home;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        mFocusPosition = 0;
        mAdd_custom = mView.findViewById(R.id.add_custom);
        mIvSort = mView.findViewById(R.id.sort);
        recyclerView = mView.findViewById(R.id.recyclerViewStations);
        no_data = mView.findViewById(R.id.noDataLayout);
        // In search mode the content layout is hidden and the sort and add-button visibility rules
        // below are skipped.
        mView.findViewById(R.id.content_layout).setVisibility(isSearch ? View.GONE : View.VISIBLE);
        if (!isSearch) {
            mAdd_custom.setVisibility(type == 9 ? View.VISIBLE : View.GONE);
            // The sort icon is only shown when the feature is supported and type is 9 or 0;
            // otherwise it keeps its visibility from the layout.
            if (SupportedFeaturesUtil.radioSort(mContext)) {
                mIvSort.setVisibility((type == 9 || type == 0) ? View.VISIBLE : View.GONE);
            }
        }
        mIvSort.setOnClickListener(this);
        mAdd_custom.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyListItemDecoration(mContext));
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        // Types 6, 7 and 8 without a query list categories; once a query is present they list that
        // category's stations.
        if (type == 6 || type == 7 || type == 8) {
            if (TextUtils.isEmpty(query)) {
                mAdapter = new ItemAdapterCategory(type);
                mAdapter.setOnItemClickListener((view, list, position) -> {
                    RBTagBean.DataCategory data = (RBTagBean.DataCategory) list.get(position);
                    // The title uses the CountryCode name when the category name matches a code,
                    // and the raw category name otherwise; the raw name is always passed on as the
                    // query.
                    CountryCode countryCode = CountryCode.getByCode(data.getName());
                    Intent intent = new Intent(getContext(), RBCategoryActivity.class);
                    intent.putExtra("title", countryCode == null ? data.getName() : countryCode.getName());
                    intent.putExtra("type", type);
                    intent.putExtra("query", data.getName());
                    startActivity(intent);
                });
            } else {
                mAdapter = new ItemAdapterStation();
                mAdapter.setOnItemClickListener((view, list, position) -> {
                    RBHomeListDetailBean.DataRadioStation dataRadioStation = (RBHomeListDetailBean.DataRadioStation) list.get(position);
                    // Mode is 0 without a query, 2 for a search and 1 for a non-search query; in
                    // this branch query is non-empty, so only 1 or 2 can occur.
                    int mode = TextUtils.isEmpty(query) ? 0 : isSearch ? 2 : 1;
                    // Sort is re-read from preferences at click time, so a choice made in the sort
                    // dialog applies to playback.
                    sort = type == 0 ? SPUtil.getRadioSort(mContext) : SPUtil.getCustomRadioSort(mContext);
                    mPresenter.playRBStation(type, dataRadioStation.stationuuid, position, mode, query, sort);
                });
            }
        } else {
            mAdapter = new ItemAdapterStation();
            mAdapter.setOnItemClickListener((view, list, position) -> {
                RBHomeListDetailBean.DataRadioStation dataRadioStation = (RBHomeListDetailBean.DataRadioStation) list.get(position);
                int mode = TextUtils.isEmpty(query) ? 0 : isSearch ? 2 : 1;
                sort = type == 0 ? SPUtil.getRadioSort(mContext) : SPUtil.getCustomRadioSort(mContext);
                mPresenter.playRBStation(type, dataRadioStation.stationuuid, position, mode, query, sort);
            });
        }
        mAdapter.setOnItemKeyListener(this);
        mAdapter.setOnItemFocusChangeListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Routes the page request by mode: search, category list, stations of one category, or the
     * plain station list.
     */
    private void loadMore(int offset, int limit, int sort) {
        if (isSearch) {
            // Encoding happens only once, because later pages reuse query. Encoding "a b" gives
            // "a+b", and a second pass would turn "+" into "%2B". If encoding throws, the flag
            // stays false, the raw query is sent and encoding is tried again on the next call.
            if (!queryEncoded) {
                try {
                    query = URLEncoder.encode(query, "utf-8");
                    queryEncoded = true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mPresenter.searchRBStations(query, offset, limit);
        } else {
            if (type == 6 || type == 7 || type == 8) {
                if (TextUtils.isEmpty(query)) {
                    mPresenter.getRBCategoryStations(type, offset, limit, sort);
                } else {
                    if (!queryEncoded) {
                        try {
                            query = URLEncoder.encode(query, "utf-8");
                            queryEncoded = true;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // This overload takes no sort argument, unlike the category-list request
                    // above.
                    mPresenter.getRBCategoryStations(query, type, offset, limit);
                }
            } else {
                mPresenter.getRBStations(type, offset, limit, sort);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback through MusicManager.
        MusicManager.stop();
    }

    /**
     * Drives paging: the row tag, cast to int, is taken as the 0-based adapter position and
     * converted to 1-based pos.
     */
    private final RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            int pos = (int) view.getTag();
            pos++;
            // Example: with 50 items loaded, attaching the row tagged 44 gives pos 45, which
            // equals 50 - 5, so loadMore(50, 50, sort) runs. After the next page arrives and the
            // list holds 100 items, pos 95 triggers the following page.
            if (focusPosition < pos) {
                focusPosition = pos;
                if (view.getTag() != null && (mAdapter.getItemCount() - 5) == pos) {
                    loadMore(mAdapter.getItemCount(), 50, sort);
                }
            }
            // A refocus queued by the event handlers is applied once, to the first attached child
            // whose 0-based position (pos - 1) equals pendingFocusPosition, and then cleared.
            if (waitFocus && pos - 1 == pendingFocusPosition) {
                view.requestFocus();
                waitFocus = false;
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    @Override
    public void onGetRBHomeList(RBHomeListBean bean) {
    }

    @Override
    public void onGetRBStations(RBHomeListDetailBean bean) {
        // The empty placeholder appears only when nothing is shown yet and the page is empty. A
        // positive offset appends the page, and offset 0 replaces the list.
        if (mAdapter.getItemCount() == 0 && (bean.getData() == null || bean.getData().size() == 0)) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.GONE);
            if (bean.getOffset() > 0) {
                mAdapter.addAll(bean.getData());
            } else {
                mAdapter.setList(bean.getData());
            }
        }
    }

    @Override
    public void onGetRBCategoryStations(RBTagBean bean) {
        // Unlike onGetRBStations, the placeholder is hidden only when a first page replaces the
        // list.
        if (mAdapter.getItemCount() == 0 && (bean.getDataX() == null || bean.getDataX().size() <= 0)) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            if (bean.getOffset() > 0) {
                mAdapter.addAll(bean.getDataX());
            } else {
                no_data.setVisibility(View.GONE);
                mAdapter.setList(bean.getDataX());
            }
        }
    }

    @Override
    public void onGetRBCategoryStations(RBHomeListDetailBean bean) {
        if (mAdapter.getItemCount() == 0 && (bean.getData() == null || bean.getData().size() <= 0)) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            if (bean.getOffset() > 0) {
                mAdapter.addAll(bean.getData());
            } else {
                no_data.setVisibility(View.GONE);
                mAdapter.setList(bean.getData());
                // After a first page of a category's stations is shown, focus moves to row 0.
                TvRecyclerViewUtils.setFocusView(recyclerView, 0);
            }
        }
    }

    @Override
    public void onGetCustomRBStations(RBHomeListDetailBean bean) {

    }

    @Override
    public void onSearchRBStations(RBHomeListDetailBean bean) {
        if (mAdapter.getItemCount() == 0 && (bean.getData() == null || bean.getData().size() <= 0)) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            if (bean.getOffset() > 0) {
                mAdapter.addAll(bean.getData());
            } else {
                no_data.setVisibility(View.GONE);
                mAdapter.setList(bean.getData());
            }
        }
    }

    @Override
    public void onAddRBStation(AddRadioBean bean) {
    }

    @Override
    public void onDeleteRBStation(DeleteRadioBean bean) {
        // Clears the list and reloads from offset 0, so the row removed on the server side
        // disappears.
        mAdapter.setList(new ArrayList<>());
        loadMore(0, 50, sort);
    }

    @Override
    public void onEditRBStation(AddRadioBean bean) {
        FragmentActivity activity = requireActivity();
        // When hosted by RBActivity, the activity handles the edit. Otherwise the first row with
        // the same stationuuid is rebound in place.
        if (activity instanceof RBActivity) {
            ((RBActivity) activity).onEditRBStation(bean);
        } else {
            RBHomeListDetailBean.DataRadioStation dataRadioStation = bean.getDataRadioStation();
            if (mAdapter != null) {
                List<RBHomeListDetailBean.DataRadioStation> list = mAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).stationuuid.equals(dataRadioStation.stationuuid)) {
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Reloads the first page after an edit, but only for types 9 and 0.
     */
    public void onEditRBStationInfo(AddRadioBean bean) {
        if (type == 9 || type == 0) {
            loadMore(0, 50, sort);
        }
    }

    @Override
    public void onFavorRBStation(FavorBean bean) {

    }

    @Override
    public void onPlayRBStation(RBHomeListDetailBean bean) {
    }

    @Override
    public void onCurrentItem(boolean isNext) {

    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The new playback state goes both to the shared MusicManager instance and to the adapter,
        // which shows it in the rows.
        MusicManager.getInstance().setMusicState(state);
        mAdapter.setMusicState(state);
    }

    @Subscribe
    public void onEvent(RBHomeListDetailBean.DataRadioStation dataRadioStation) {
        // For type 0, only a station adapter updates the favorite item; other types refresh the
        // matching item in place.
        if (type == 0) {
            if (mAdapter instanceof ItemAdapterStation) {
                ((ItemAdapterStation) mAdapter).updateFavorItem(dataRadioStation);
            }
        } else {
            mAdapter.refreshItem(dataRadioStation);
        }
        // With rows still present, focus returns to the last focused position once that row is
        // attached. With an empty list, focus moves to the host's navigation when the host is
        // RBActivity.
        if (mAdapter.getItemCount() > 0) {
            pendingFocusPosition = mFocusPosition;
            waitFocus = true;
        } else {
            if (getLifecycleActivity() instanceof RBActivity) {
                ((RBActivity) getLifecycleActivity()).focusNavigation();
            }
        }
    }

    @Subscribe
    public void onEvent(DeleteRadioBean deleteRadioBean) {
        try {
            // Removes only the first row whose stationuuid matches and then redraws the whole
            // list. Any exception during this is printed and swallowed.
            if (type == 0 || type == 9) {
                List<RBHomeListDetailBean.DataRadioStation> list = mAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).stationuuid.equals(deleteRadioBean.getDataRadioStation().stationuuid)) {
                        list.remove(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Focus is restored as in the station event handler; note that mFocusPosition may
                // now point one past the last row if the last row was removed.
                if (mAdapter.getItemCount() > 0) {
                    pendingFocusPosition = mFocusPosition;
                    waitFocus = true;
                } else {
                    if (getLifecycleActivity() instanceof RBActivity) {
                        ((RBActivity) getLifecycleActivity()).focusNavigation();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(AddRadioBean addRadioBean) {
        // A newly added station reloads the first page only for type 9.
        if (type == 9) {
            loadMore(0, 50, sort);
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // The refresh event reloads only while the fragment is resumed.
        if ("refreshRadio".equals(event) && isResumed()) {
            initData();
        }
    }

    public void delayRequestFocusList() {
        // For type 9 with an empty list there is no row to focus, so the add button takes focus.
        if (type == 9 && mAdapter.getItemCount() == 0) {
            mAdd_custom.requestFocus();
        } else {
            focusList(recyclerView, mFocusPosition);
        }
    }

    public void focusList(RecyclerView view, int position) {
        // Posting defers the focus attempt until the current message finishes, so the RecyclerView
        // can lay out first.
        mHandler.post(new FocusRunnable(view, position));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sort) {
            sort = type == 0 ? SPUtil.getRadioSort(mContext) : SPUtil.getCustomRadioSort(mContext);
            new RadioSortDialog(requireActivity(), sort, RBHomeFragment.this).show();
        } else if (v.getId() == R.id.add_custom) {
            new AddRadioDialog(mContext, station -> mPresenter.addRBStation(station.name, station.url, station.favicon)).show();
        }
    }

    @Override
    public void onSort(int sort) {
        if (type == 0) {
            SPUtil.setRadioSort(mContext, sort);
        }
        if (type == 9) {
            SPUtil.setCustomRadioSort(mContext, sort);
        }
        initData();
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List dataList, int position) {
        if (hasFocus) {
            // Only gaining focus is recorded, so losing focus leaves the last focused position in
            // place.
            mFocusPosition = position;
        }
    }

    @Override
    public boolean onItemKey(View v, int keyCode, KeyEvent event, List dataList, int position) {
        // Only key-down events are handled; returning true consumes the key, and every other case
        // falls through to false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    // The menu dialog opens only for station adapters; on the category adapter the
                    // menu key is not consumed.
                    if (mAdapter instanceof ItemAdapterStation) {
                        RBHomeListDetailBean.DataRadioStation dataRadioStation = ((ItemAdapterStation) mAdapter).getItem(position);
                        new RadioMenuDialog(requireActivity(), type, dataRadioStation, mPresenter).show();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up on the first row and Back both move focus to the host's navigation when
                    // the host is RBActivity.
                    if (position == 0 && getLifecycleActivity() instanceof RBActivity) {
                        ((RBActivity) getLifecycleActivity()).focusNavigation();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    if (getLifecycleActivity() instanceof RBActivity) {
                        ((RBActivity) getLifecycleActivity()).focusNavigation();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Scrolls to a position and focuses its row, polling until the row is laid out. If the row
     * never appears, it falls back to position 0.
     */
    private class FocusRunnable implements Runnable {
        private int times = 0;
        private RecyclerView view;
        private final int position;

        FocusRunnable(RecyclerView view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void run() {
            view.scrollToPosition(position);
            RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            } else {
                // times++ < 20 allows 20 retries 10 ms apart, so 21 attempts in about 200 ms.
                // After that a fresh runnable with its own counter targets position 0.
                if (times++ < 20) {
                    mHandler.postDelayed(this, 10);
                } else {
                    mHandler.post(new FocusRunnable(view, 0));
                }
            }
        }
    }
}
