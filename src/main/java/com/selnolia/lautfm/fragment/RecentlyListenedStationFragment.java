/*
 * Shows the recently played stations in a two-column grid driven by the TV D-pad. It works like
 * the favorites grid but loads the play-record list instead. It also opens BottomStationMenuDialog
 * with the tag "tag", so the menu offers a delete entry. A successful delete comes back as
 * StationEvent type 4 and removes the card by stream URL. Type 6 reloads the list while the
 * fragment is resumed. mFocusPosition keeps the last focused card so focus can be restored after a
 * removal or by delayRequestFocusList.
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

public class RecentlyListenedStationFragment extends LautFmBaseFragment implements
        BaseRecyclerAdapter.OnItemFocusChangeListener<LautStationBean>,
        BaseRecyclerAdapter.OnItemKeyListener<LautStationBean>,
        BaseRecyclerAdapter.OnItemClickListener<LautStationBean> {

    private FragmentStationHomeBinding mBinding;
    private StationsListAdapter mStationsAdapter;
    /**
     * Updated only when a card gains focus, so it survives focus moving out of the grid.
     */
    private int mFocusPosition = 0;

    public static RecentlyListenedStationFragment newInstance() {
        return new RecentlyListenedStationFragment();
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
        // Two columns: even positions form the left column and odd positions the right, which the
        // left and right key handling depends on.
        GridLayoutManager manager = new GridLayoutManager(getParentActivity(), 2,RecyclerView.VERTICAL,false);
        mBinding.musicList.setLayoutManager(manager);
        mStationsAdapter = new StationsListAdapter(getParentActivity());
        mBinding.musicList.setAdapter(mStationsAdapter);
        mStationsAdapter.setIsAnimating(true);
        mStationsAdapter.setOnItemFocusChangeListener(this);
        mStationsAdapter.setOnItemKeyListener(this);
        mStationsAdapter.setOnItemClickListener(this);

        // Runs after the adapter is attached, because the callback writes into the adapter and the
        // binding.
        getStationPlayRecordList();
    }


    private void getStationPlayRecordList() {
        LAutFmApiUtils.getInstance().getLAutFmRecordsList(new RequestCallback<StationRecordBean>() {
            @Override
            public void onSuccess(StationRecordBean result) {
                // A null result becomes an empty list, which turns the no-data layout on below.
                if (result != null) {
                    List<LautStationBean> stationList = StationDataUtils.getMineStationList(result.getData());
                    mStationsAdapter.setList(stationList);
                } else {
                    mStationsAdapter.setList(new ArrayList<>());
                }

                mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() == 0?View.VISIBLE:View.GONE);
            }

            @Override
            public void onError(String message) {
                // Leaves the current adapter contents in place and only shows the no-data layout.
                mBinding.noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    public void delayRequestFocusList() {
        // Returns focus to the last recorded card through the base fragment's focusList.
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

            // Up from any row, not only the top one, sends focus to the navigation of
            // LAutFmStationHomeActivity. The key is consumed whatever the host.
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
                // A left-column card swallows left so focus stays in the grid. Right-column cards
                // use the default move.
                if (position % 2 == 0){
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                index = position+1;
                // From position 1, index 2 is even, so focus wraps to position 2 at the start of
                // the next row. From position 0, index 1 is odd and the default move handles it.
                // The last card consumes the key without moving.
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
        // Any non-empty tag makes the dialog add the delete entry, whose success posts the type 4
        // event handled below.
        BottomStationMenuDialog stationMenuDialog = new BottomStationMenuDialog(getParentActivity(),stationBean,"tag");
        stationMenuDialog.show();
    }

    @Override
    public void onItemClick(View view, List<LautStationBean> list, int position) {
        // The station's name is what the details screen receives as its identifier.
        String uuid = list.get(position).getName();
        LautStationDetailsActivity.goStationDetails(getParentActivity(),uuid);
    }



    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        // The adapter is null until onCreateView runs. MusicManager still receives the state
        // either way.
        if (null != mStationsAdapter) {
            mStationsAdapter.setMusicState(state);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards against double registration, which EventBus rejects, since onStart repeats across
        // the fragment's life.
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
            case 4:
                //删除播放记录的消息
                if (isHidden()) {
                    return;
                }
                // The stream URL in the event identifies which card to drop.
                mStationsAdapter.deleteList(event.getUrl());
                // Remaining cards get focus back at the remembered position. An empty list shows
                // the no-data layout and moves focus to navigation.
                if (mStationsAdapter.getItemCount() > 0) {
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
                // Only a resumed fragment reloads, so a stopped one does not make the request.
                if (isResumed()) {
                    getStationPlayRecordList();
                }
                break;
        }
    }
}
