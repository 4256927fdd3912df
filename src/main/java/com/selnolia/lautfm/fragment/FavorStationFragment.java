/*
 * Shows the favorite stations in a two-column grid driven by the TV D-pad. Building the view
 * requests the favorite list and shows the no-data layout when nothing comes back. The menu key
 * opens BottomStationMenuDialog without a delete entry, and favorite changes there come back as
 * StationEvent type 5, which removes the card by stream URL. Type 6 reloads the whole list when
 * the fragment is resumed. mFocusPosition remembers the last focused card so focus can be put back
 * after a removal or through delayRequestFocusList.
 */
package com.selnolia.lautfm.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;
import com.selnolia.lautfm.activity.LautStationDetailsActivity;
import com.selnolia.lautfm.adapter.StationsListAdapter;
import com.selnolia.lautfm.base.LautFmBaseFragment;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationEvent;
import com.selnolia.lautfm.bean.StationRecordBean;
import com.selnolia.lautfm.databinding.FragmentStationHomeBinding;
import com.selnolia.lautfm.dialog.BottomStationMenuDialog;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.StationDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * description : 收藏的电台
 */
public class FavorStationFragment extends LautFmBaseFragment implements
        BaseRecyclerAdapter.OnItemFocusChangeListener<LautStationBean>,
        BaseRecyclerAdapter.OnItemKeyListener<LautStationBean>,
        BaseRecyclerAdapter.OnItemClickListener<LautStationBean> {

    private FragmentStationHomeBinding mBinding;
    private StationsListAdapter mStationsAdapter;
    /**
     * Written only when a card gains focus, so it keeps the last focused position while focus is
     * elsewhere, such as in the navigation bar.
     */
    private int mFocusPosition = 0;

    public static FavorStationFragment newInstance() {
        return new FavorStationFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentStationHomeBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // Two columns: even positions are the left column and odd positions the right, which
        // onItemKey relies on.
        GridLayoutManager manager = new GridLayoutManager(getParentActivity(), 2,RecyclerView.VERTICAL,false);
        mBinding.musicList.setLayoutManager(manager);
        mStationsAdapter = new StationsListAdapter(getParentActivity());
        mBinding.musicList.setAdapter(mStationsAdapter);
        mStationsAdapter.setIsAnimating(true);
        mStationsAdapter.setOnItemFocusChangeListener(this);
        mStationsAdapter.setOnItemKeyListener(this);
        mStationsAdapter.setOnItemClickListener(this);

        // Requested only after the adapter is attached, because the callback writes into
        // mStationsAdapter and mBinding.
        getStationFavoriteList();
    }


    private void getStationFavoriteList() {
        LAutFmApiUtils.getInstance().getLAutFmFavoriteList(new RequestCallback<StationRecordBean>() {
            @Override
            public void onSuccess(StationRecordBean result) {
                // A null result is treated as an empty list, so the no-data layout shows.
                if (result != null) {
                    List<LautStationBean> stationList = StationDataUtils.getMineStationList(result.getData());
                    mStationsAdapter.setList(stationList);
                } else {
                    mStationsAdapter.setList(new ArrayList<>());
                }
                mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                // On error the adapter keeps whatever list it had. Only the no-data layout is
                // shown.
                mBinding.noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    public void delayRequestFocusList() {
        // Puts focus back on the card last recorded by onItemFocusChange, through the base
        // fragment's focusList.
        focusList(mBinding.musicList, mFocusPosition);
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<LautStationBean> list, int position) {
        if (hasFocus) {
            mFocusPosition = position;
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<LautStationBean> list, int position) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back and up both hand focus to the host's navigation, from any row, when the host is
            // LAutFmStationHomeActivity. The key is consumed even when the host is another
            // activity.
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (getParentActivity() instanceof LAutFmStationHomeActivity) {
                    ((LAutFmStationHomeActivity) getParentActivity()).focusNavigation();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                showMenu(list, position);
                return true;
            }
            int index;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left on a left-column card is consumed so focus cannot leave the grid. On a
                // right-column card it falls through to the default move.
                if (position % 2 == 0){
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                index = position+1;
                // Right from position 3 gives index 4, which is even, so focus jumps to the first
                // card of the next row. From position 2, index 3 is odd and the default move takes
                // focus to the right column. On the last card the key is consumed and focus stays.
                if (index % 2 ==0){

                    if (position!=mStationsAdapter.getItemCount()-1){
                        focusList(mBinding.musicList, index);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void showMenu(List<LautStationBean> list, int position) {
        LautStationBean stationBean = list.get(position);
        // An empty tag leaves the delete entry out of the menu.
        BottomStationMenuDialog stationMenuDialog = new BottomStationMenuDialog(getParentActivity(),stationBean,"");
        stationMenuDialog.show();
    }

    @Override
    public void onItemClick(View view, List<LautStationBean> list, int position) {
        // The station's name is passed to the details screen as its identifier.
        String uuid = list.get(position).getName();
        LautStationDetailsActivity.goStationDetails(getParentActivity(),uuid);
    }


    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        // Music state can arrive before onCreateView has built the adapter, hence the null check.
        // The state is stored in MusicManager either way.
        if (null != mStationsAdapter) {
            mStationsAdapter.setMusicState(state);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, and onStart can run many
        // times before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(StationEvent event) {
        int type = event.getType();
        switch (type) {
            case 5:
                //收藏和取消收藏的消息
                if (isHidden()) {
                    return;
                }
                // Removes by stream URL, the value the menu dialog puts in the event.
                mStationsAdapter.deleteList(event.getUrl());

                if (mStationsAdapter.getItemCount() > 0) {
                    // Focus returns to the remembered position when cards remain. With none left,
                    // it goes to the navigation bar instead.
                    focusList(mBinding.musicList, mFocusPosition);
                }

                if (mStationsAdapter.getItemCount() < 1) {
                    mBinding.noDataLayout.setVisibility(View.VISIBLE);
                    // 切换焦点
                    if (getParentActivity() instanceof LAutFmStationHomeActivity) {
                        ((LAutFmStationHomeActivity) getParentActivity()).focusNavigation();
                    }
                }
                break;
            case 6:
                // Reloading only when resumed keeps a stopped or background fragment from making
                // the request.
                if (isResumed()) {
                    getStationFavoriteList();
                }
                break;
        }
    }
}
