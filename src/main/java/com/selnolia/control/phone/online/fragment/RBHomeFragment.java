/*
 * Shows a paged list of radio stations, or of station categories, and sends the user's play,
 * favourite, delete, edit and reorder actions to the presenter. onCreate reads the mode from the
 * arguments, initView picks the adapter for that mode, and initData loads the first page of 50
 * through loadMore. The presenter's onGet and onSearch callbacks replace the list when the page
 * offset is 0 and append to it otherwise. onChildAttachStateChangeListener asks for the next page
 * as rows near the end become visible. EventBus events and the delete callback patch the list or
 * reload it from offset 0.
 */
package com.selnolia.control.phone.online.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.RBActivity;
import com.selnolia.control.phone.online.activity.RBCategoryActivity;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;
import com.selnolia.control.phone.online.adapter.ItemAdapterCategory;
import com.selnolia.control.phone.online.adapter.ItemAdapterStation;
import com.selnolia.control.phone.online.contract.RBContract;
import com.selnolia.control.phone.online.dialog.ConfirmDialog;
import com.selnolia.control.phone.online.dialog.EditRadioDialog;
import com.selnolia.control.phone.online.model.RBModel;
import com.selnolia.control.phone.online.presenter.RBPresenter;
import com.selnolia.control.phone.online.utils.CountryCode;
import com.selnolia.control.phone.online.utils.RBAudioItemTouchHelperCallback;
import com.zalnorel.mylibrary.utils.SPUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

public class RBHomeFragment extends OnlineBaseFragment<RBPresenter, RBModel> implements RBContract.RBIView {
    /**
     * Selects the request and the adapter. 0 reads the radio sort preference and every other value
     * reads the custom one; 6, 7 and 8 are the category types; 9 is passed as a flag to
     * ItemAdapterStation and makes add events reload the list.
     */
    private int type;
    /**
     * With type 6, 7 or 8, a non-empty query lists the stations of that category instead of the
     * categories themselves. It also picks the source code sent with each play.
     */
    private String query = null;
    /**
     * query as the last loadMore sent it (URL-encoded for a search or a category's stations); a
     * play sends the same value.
     */
    private String encodedQuery = null;
    /**
     * Read from preferences in initData and again before each play. A value of 4 turns on drag
     * reordering.
     */
    private int sort = 0;
    private SnapRecyclerView recyclerView;
    private BaseOnlineMusicAdapter mAdapter;
    private RBAudioItemTouchHelperCallback helperCallback;
    /**
     * One more than the highest row tag attached so far. A row only triggers paging when it raises
     * this mark, so scrolling back never asks for a page twice. initData and onDeleteRBStation
     * reset it to 0.
     */
    private double focusPosition;
    private LinearLayout no_data;
    private boolean isSearch;

    public static RBHomeFragment newInstance(int type) {
        RBHomeFragment fragment = new RBHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RBHomeFragment newInstance(int type, String query) {
        RBHomeFragment fragment = new RBHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("query", query);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No type is put here, so getInt in onCreate yields 0 for a search fragment.
     */
    public static RBHomeFragment newInstance(boolean isSearch, String query) {
        RBHomeFragment fragment = new RBHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        bundle.putBoolean("isSearch", isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate runs, so they are already set by the time it
        // does.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            query = arguments.getString("query");
            isSearch = arguments.getBoolean("isSearch");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Restarts the list from offset 0 with a page of 50. helperCallback is null when a category
     * adapter is in use, so the drag setting is only applied to station lists.
     */
    @Override
    protected void initData() {
        // Resetting the mark lets the paging trigger fire again for the new list.
        focusPosition = 0;
        sort = type == 0 ? SPUtil.getRadioSort(mContext) : SPUtil.getCustomRadioSort(mContext);
        loadMore(0, 50, sort);
        if (helperCallback != null) {
            helperCallback.setDragEnable(sort == 4);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rb_home;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Clears MusicManager's state for the current device when the presenter is bound.
        MusicManager.reset(getDevice());
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initView() {
        recyclerView = mView.findViewById(R.id.rv_list);
        no_data = mView.findViewById(R.id.no_data);
        // The refresh control reruns initData, which reloads the first page with the current sort
        // preference.
        View refresh = mView.findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyListItemDecoration(mContext));
        // This listener drives paging, so every row view needs an int position tag.
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        // The same types 6 to 8 list plain stations when a query is present.
        if ((type == 6 || type == 7 || type == 8) && TextUtils.isEmpty(query)) {
            mAdapter = new ItemAdapterCategory(type);
            ((ItemAdapterCategory) mAdapter).setOnItemClickListener((view, data, position) -> {
                RBTagBean.DataCategory dataCategory = data.get(position);
                // A category name that matches a CountryCode is shown under the country's name.
                // The raw name is still what gets passed on as the query.
                CountryCode country = CountryCode.getByCode(dataCategory.getName());
                String name = country == null ? dataCategory.getName() : country.getName();
                // When getOrientation is true the category opens in RBCategoryActivity. Otherwise
                // an RBCategoryFragment is added into fragment_container_inner and committed at
                // once.
                if (OrientationUtil.getOrientation()) {
                    Intent  intent = new Intent(getContext(), RBCategoryActivity.class);
                    intent.putExtra("title", name);
                    intent.putExtra("type", type);
                    intent.putExtra("query", dataCategory.getName());
                    startActivity(intent);
                } else {
                    Bundle data1 = new Bundle();
                    data1.putString("title", name);
                    data1.putInt("type", type);
                    data1.putString("query", dataCategory.getName());
                    RBCategoryFragment categoryFragment = new RBCategoryFragment();
                    categoryFragment.setArguments(data1);
                    getParentFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                            .add(R.id.fragment_container_inner, categoryFragment)
                            .commitNow();
                }
            });
        } else {
            // The favourite toggle sends the station's current favor value. Delete runs only after
            // ConfirmDialog is confirmed, and edit sends the dialog's name, url and favicon for
            // that station's uuid.
            mAdapter = new ItemAdapterStation(type == 9, new ItemAdapterStation.OnFavorStateChangeListener() {
                @Override
                public void onFavorStateChange(RBHomeListDetailBean.DataRadioStation data) {
                    mPresenter.favorRBStation(data.stationuuid, data.favor);
                }

                @Override
                public void onDelete(RBHomeListDetailBean.DataRadioStation dataRadioStation) {
                    new ConfirmDialog<>(mContext)
                            .setInfo(dataRadioStation)
                            .setMessage(R.string.radio_delete_tip)
                            .setOnConfirmListener((view, data) -> mPresenter.deleteRBStation(dataRadioStation.stationuuid))
                            .show();
                }

                @Override
                public void onEdit(RBHomeListDetailBean.DataRadioStation dataRadioStation) {
                    new EditRadioDialog(mContext, dataRadioStation, info -> mPresenter.editRBStation(info.stationuuid, info.name, info.url, info.favicon)).show();
                }
            });
            ((ItemAdapterStation) mAdapter).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RBHomeListDetailBean.DataRadioStation>() {
                @Override
                public void onItemClick(View v, List<RBHomeListDetailBean.DataRadioStation> mList, int position) {
                    RBHomeListDetailBean.DataRadioStation item = mList.get(position);
                    // The source code is 0 when there is no query, 2 for a search and 1 for a
                    // category query. For example, a fragment made by newInstance(true, "jazz")
                    // sends 2.
                    int _type = TextUtils.isEmpty(query) ? 0 : (isSearch ? 2 : 1);
                    // The sort is read again so that the play request carries the current
                    // preference, even if it has changed since the list was loaded.
                    sort = type == 0 ? SPUtil.getRadioSort(mContext) : SPUtil.getCustomRadioSort(mContext);
                    mPresenter.playRBStation(type, item.stationuuid, position, _type, encodedQuery, sort);
                }
            });
            // The touch helper is created and attached only once per fragment instance. Swipe
            // stays off and drag follows the sort.
            if (helperCallback == null) {
                helperCallback = new RBAudioItemTouchHelperCallback((ItemAdapterStation) mAdapter);
                helperCallback.setSwipeEnable(false);
                ItemTouchHelper helper = new ItemTouchHelper(helperCallback);
                helper.attachToRecyclerView(recyclerView);
            }
            helperCallback.setDragEnable(sort == 4);
            ((ItemAdapterStation) mAdapter).setOnMoveListener(new ItemAdapterStation.OnMoveListener() {
                @Override
                public void onMove(int fromPosition, int toPosition) {
                    // After a drag, offset 0 and a page of 50 are requested again, together with
                    // the from and to positions.
                    mPresenter.getRBStationsCustom(type, 0, 50, fromPosition, toPosition);
                }
            });
        }
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends one of four requests. A search sends the encoded query, and a category type without a
     * query asks for the category list with the sort. A category type with a query asks for that
     * category's stations with the encoded query and no sort, and any other type asks for stations
     * with the sort.
     */
    private void loadMore(int offset, int limit, int sort) {
        // This resets the field first, so paths that do no encoding keep the raw query, which may
        // be null.
        encodedQuery = query;
        if (isSearch) {
            try {
                // The UTF-8 URL-encoded form of query is sent; if encoding throws, the catch only
                // logs and the unencoded query is sent.
                encodedQuery = URLEncoder.encode(query, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mPresenter.searchRBStations(encodedQuery, offset, limit);
        } else {
            if (type == 6 || type == 7 || type == 8) {
                if (TextUtils.isEmpty(query)) {
                    mPresenter.getRBCategoryStations(type, offset, limit, sort);
                } else {
                    try {
                        encodedQuery = URLEncoder.encode(query, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    mPresenter.getRBCategoryStations(encodedQuery, type, offset, limit);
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
    public void onCurrentItem(boolean needPreload) {

    }

    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The tag is read as the row's position. For the row at position 44, temp is 45.
            double temp = ((int) view.getTag()) + 1;
            if (focusPosition < temp) {
                focusPosition = temp;
                // The next page loads when this row is the sixth from the end. With 50 items, tag
                // 44 gives 50 - 5 == 45, which calls loadMore(50, 50, sort).
                if (view.getTag() != null && mAdapter.getItemCount() - 5 == (int) view.getTag() + 1) {
                    loadMore(mAdapter.getItemCount(), 50, sort);
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };


    @Override
    public void showErrorTip(String errorTip) {
        ToastUtil.showToast(mContext, errorTip);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback through MusicManager.
        MusicManager.stop();
    }

    @Override
    public void onGetRBHomeList(RBHomeListBean radioHomeListBean) {

    }

    @Override
    public void onGetRBStations(RBHomeListDetailBean radioHomeListDetailBean) {
        // The empty view is shown only when nothing is listed yet and the response brings no rows.
        // An empty later page leaves the current rows as they are.
        if (mAdapter.getItemCount() == 0 && (radioHomeListDetailBean.getData() == null || radioHomeListDetailBean.getData().size() == 0)) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.GONE);
            // A positive offset means the response is a follow-up page, so it is appended. Offset
            // 0 replaces the whole list.
            if (radioHomeListDetailBean.getOffset() > 0) {
                mAdapter.addAll(radioHomeListDetailBean.getData());
            } else {
                mAdapter.setList(radioHomeListDetailBean.getData());
            }
        }
    }

    @Override
    public void onGetCustomRBStations(RBHomeListDetailBean radioHomeListDetailBean) {
    }

    @Override
    public void onGetRBCategoryStations(RBTagBean radioHomeListDetailBean) {
        // Unlike onGetRBStations, no_data is hidden only when a first page arrives, not when a
        // later page is appended.
        if (mAdapter.getItemCount() == 0 && (radioHomeListDetailBean.getDataX() == null || radioHomeListDetailBean.getDataX().size() <= 0)) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            if (radioHomeListDetailBean.getOffset() > 0) {
                mAdapter.addAll(radioHomeListDetailBean.getDataX());
            } else {
                no_data.setVisibility(View.GONE);
                mAdapter.setList(radioHomeListDetailBean.getDataX());
            }
        }
    }

    @Override
    public void onGetRBCategoryStations(RBHomeListDetailBean radioHomeListDetailBean) {
        if (mAdapter.getItemCount() == 0 && (radioHomeListDetailBean.getData() == null || radioHomeListDetailBean.getData().size() <= 0)) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            if (radioHomeListDetailBean.getOffset() > 0) {
                mAdapter.addAll(radioHomeListDetailBean.getData());
            } else {
                no_data.setVisibility(View.GONE);
                mAdapter.setList(radioHomeListDetailBean.getData());
            }
        }

    }

    @Override
    public void onSearchRBStations(RBHomeListDetailBean radioHomeListDetailBean) {
        if (mAdapter.getItemCount() == 0 && (radioHomeListDetailBean.getData() == null || radioHomeListDetailBean.getData().size() <= 0)) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            if (radioHomeListDetailBean.getOffset() > 0) {
                mAdapter.addAll(radioHomeListDetailBean.getData());
            } else {
                no_data.setVisibility(View.GONE);
                mAdapter.setList(radioHomeListDetailBean.getData());
            }
        }
    }

    @Override
    public void onAddRBStation(AddRadioBean rpCommentBean) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDeleteRBStation(DeleteRadioBean deleteRadioBean) {
        // Clearing the rows and the paging mark before reloading makes the list start again from
        // the first page of 50.
        mAdapter.setList(new ArrayList<>());
        focusPosition = 0;
        loadMore(0, 50, sort);
    }

    @Override
    public void onEditRBStation(AddRadioBean stationBean) {
        // Inside RBActivity the activity handles the edit. Elsewhere only the first row whose
        // stationuuid matches is redrawn, from the object the list already holds.
        FragmentActivity activity = requireActivity();
        if (activity instanceof RBActivity) {
            ((RBActivity) activity).onEditRBStation(stationBean);
        } else {
            RBHomeListDetailBean.DataRadioStation station = stationBean.getDataRadioStation();
            if (mAdapter != null) {
                List list = mAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    RBHomeListDetailBean.DataRadioStation data = (RBHomeListDetailBean.DataRadioStation) list.get(i);
                    if (data.stationuuid.equals(station.stationuuid)) {
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(RBHomeListDetailBean.DataRadioStation data) {
        // Type 0 updates the favourite state, and only when a station adapter is in use. Every
        // other type hands the station to the adapter's generic updateItem.
        if (type == 0) {
            if (mAdapter instanceof ItemAdapterStation) {
                ((ItemAdapterStation) mAdapter).updateFavorItem(data);
            }
        } else {
            mAdapter.updateItem(data);
        }
    }

    public void onEditRBStationInfo(AddRadioBean stationBean) {
        // Only types 9 and 0 reload, both from offset 0. Every other type ignores the edit.
        if (type == 9) {
            loadMore(0, 50, sort);
        } else if (type == 0) {
            loadMore(0, 50, sort);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void onEvent(DeleteRadioBean deleteRadioBean) {
        try {
            // Only for types 0 and 9, the first row with the deleted station's uuid is removed
            // straight from the adapter's list before the full redraw. Any exception is printed
            // and the list is left as it was at that point.
            if (type == 0 || type == 9) {
                List list = mAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    RBHomeListDetailBean.DataRadioStation data = (RBHomeListDetailBean.DataRadioStation) list.get(i);
                    if (data.stationuuid.equals(deleteRadioBean.getDataRadioStation().stationuuid)) {
                        list.remove(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(AddRadioBean addRadioBean) {
        // A newly added station only reloads fragments of type 9.
        if (type == 9) {
            loadMore(0, 50, sort);
        }
    }

    @Override
    public void onFavorRBStation(FavorBean favorBean) {
    }

    @Override
    public void onPlayRBStation(RBHomeListDetailBean favorBean) {

    }


    @Subscribe
    public void onEvent(String success) {
        // Only the string "refreshRadio" causes a reload; any other string event is ignored.
        if ("refreshRadio".equals(success)) {
            initData();
        }
    }

    /**
     * 播放控制回调
     *
     * @param musicState 播放控制参数
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in the MusicManager singleton first and then passed to the adapter.
        MusicManager.getInstance().setMusicState(musicState);
        mAdapter.setMusicState(musicState);
    }
}
