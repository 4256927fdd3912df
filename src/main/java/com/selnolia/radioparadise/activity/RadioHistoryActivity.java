/*
 * Shows a history screen with one tab per channel. A horizontal TvRecyclerView of channel titles
 * drives a NoSlideViewPager that holds one HistoryFragment per channel. onCreate reads a uid, a
 * starting position and the channel list from the intent, and initData builds the tabs and pages
 * and wires the focus, click and edge-key listeners. mLastPosition follows the focused or clicked
 * tab, mLastClickedPosition follows only the clicked one, and both go to the adapter on every
 * update. Back closes the screen only while the tab strip holds focus; otherwise it returns focus
 * to the last tab.
 */
package com.selnolia.radioparadise.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.utils.AnimationUtil;
import com.selnolia.view.NoSlideViewPager;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.zalnorel.mylibrary.view.tv_recyclerview.utils.Loger;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.adapter.HistoryPagerAdapter;
import com.selnolia.radioparadise.adapter.RadTabItemAdapter;
import com.selnolia.radioparadise.adapter.TabAdapter;
import com.selnolia.radioparadise.api.RPClient;
import com.selnolia.radioparadise.bean.ChannelBean;
import com.selnolia.radioparadise.fragment.HistoryFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadioHistoryActivity extends AppCompatActivity {
    private String uid;
    /**
     * mAnimationPosition comes from the pos extra. -1 means no start tab; any other value becomes
     * both mLastPosition and mLastClickedPosition.
     */
    private int mLastPosition=0,mAnimationPosition;
    private RadTabItemAdapter mItemAdapter;
    private TvRecyclerView mRecyclerView;
    private HistoryPagerAdapter adapter;
    private int mLastClickedPosition=0;
    /**
     * The public static flags belong to the class, not to one instance, so their values carry over
     * between launches unless reset.
     */
    public static boolean isSelectFocus;
    public static boolean isFirst;
    /**
     * While false, the next focus gain restores the stored position instead of adopting the
     * focused row; it becomes true after that first gain.
     */
    private  boolean isEnabled=false;
    public static boolean mIsShowAnimation;
    /**
     * True while the tab strip has focus; dispatchKeyEvent finishes the activity only in that
     * state.
     */
    public static boolean isBackPressed = true;
    private NoSlideViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_history_tv);
        uid = getIntent().getStringExtra("uid");
        // pos defaults to 0 when absent. 0 is not -1, so it still counts as a start tab and turns
        // mIsShowAnimation on.
        mAnimationPosition = getIntent().getIntExtra("pos", 0);
        // The list may be absent from the intent, giving null; initData then creates no tabs,
        // pages or listeners.
        List<ChannelBean> list = (List<ChannelBean>) getIntent().getSerializableExtra("list");
        if (mAnimationPosition != -1) {
            mIsShowAnimation = true;
            mLastPosition=mAnimationPosition;
            mLastClickedPosition=mAnimationPosition;

        } else {
            mIsShowAnimation = false;
        }
        initView();
        initData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData(List<ChannelBean> list) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (ChannelBean bean : list) {
                titles.add(bean.getTitle());
                // Each page gets the uid, a fixed string argument and its channel id. titles and
                // fragments are filled in step, so tab i maps to page i.
                HistoryFragment mafragment = new HistoryFragment(uid, "01010101010", bean.getChan());
                fragments.add(mafragment);
            }
            TabAdapter adapter=new TabAdapter(getSupportFragmentManager(),fragments,titles);
            mItemAdapter = new RadTabItemAdapter(this);
            TwoWayLayoutManager layoutManager = new ListLayoutManager(this, TwoWayLayoutManager.Orientation.HORIZONTAL);
            mItemAdapter.setList(titles);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setSpacingWithMargins(0, 30);
            mRecyclerView.setAdapter(mItemAdapter);
            // Keeps up to five pages on each side of the current one alive instead of recreating
            // them when the tab changes.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setAdapter(adapter);
            // Only a start tab past the first sets these flags; for 0 they keep whatever static
            // values they already had.
            if (mLastPosition > 0) {
                isSelectFocus = true;
                isFirst = true;
            }

            // The adapter is told the start tab, focus is put on that row and the pager jumps to
            // the same index without a smooth scroll, so the strip and the page start out in
            // agreement.
            mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
            TvRecyclerViewUtils.setFocusView(mRecyclerView, mLastPosition);
            viewPager.setCurrentItem(mLastPosition,false);
            // The first focus gain after setup re-applies the stored position and ignores the
            // focused row. Later gains make the focused row the new mLastPosition and leave the
            // clicked one unchanged. Example: start at 2, first focus lands on 0, tab 2 stays
            // marked; moving to 1 then sets mLastPosition to 1.
            mItemAdapter.setOnItemFocusChangeListener((view, hasFocus, data, position) -> {
                Log.d("", "onItemFocusChangeListener焦点 位置========="+position);
                AnimationUtil.showNavigationItemAnimation(view, hasFocus);
                if (hasFocus){
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mLastPosition = position;
                        mItemAdapter.setLastPosition(position, false,mLastClickedPosition);
                    }
                }
            });

            //item点击事件，切换到对应页面
            mItemAdapter.setOnItemClickListener((imageView, data, position) -> {
                TvRecyclerViewUtils.setFocusView(mRecyclerView, position);
                mLastPosition = position;
                mLastClickedPosition = position;
                // A click sets both positions to the same row, so the marked tab and the shown
                // page agree.
                mItemAdapter.setLastPosition(position, false,position);
                viewPager.setCurrentItem(position,false);
            });

            // Once focus leaves the strip, back is redirected to refocus the strip instead of
            // closing the screen.
            mRecyclerView.setFocusLostListener((view, direction) -> {
                Loger.d("查看焦点变化：" + "===设置焦点丢失监听=================");
                isSelectFocus = false;
                isBackPressed = false;
                mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
            });
            // Regaining focus lets back close the screen again.
            mRecyclerView.setGainFocusListener((view, direction) -> {
                Loger.d("查看焦点变化：" + "===设置焦点获取监听=================");
                isSelectFocus = true;
                isBackPressed = true;
            });
            // Returning true consumes left, up and right at the strip's edges, so focus cannot
            // leave that way; down is not consumed and is left to normal focus handling.
            mRecyclerView.setOnInBorderKeyEventListener((direction, focused) -> {
                if (direction == View.FOCUS_LEFT||direction == View.FOCUS_UP||direction == View.FOCUS_RIGHT){
                    return true;
                }
                return false;
            });
        }
    }

    private void getChannel() {
        RPClient.getInstance().getChannel(uid).enqueue(new Callback<List<ChannelBean>>() {
            @Override
            public void onResponse(Call<List<ChannelBean>> call, Response<List<ChannelBean>> response) {
                List<ChannelBean> list = response.body();
                if (list != null && list.size() != 0) {
                    for (ChannelBean bean : list) {
                        HistoryFragment mafragment = new HistoryFragment(uid, "01010101010", bean.getChan());
                        adapter.addFragment(mafragment, bean.getTitle());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ChannelBean>> call, Throwable t) {

            }
        });
    }
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Only the key-down of back is handled and consumed; every other key and action goes to
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (isBackPressed) {
                        finish();
                    } else {
                        // The strip does not hold focus here, so back puts focus on the last tab
                        // and re-marks it instead of finishing.
                        TvRecyclerViewUtils.setFocusView(mRecyclerView, mLastPosition);
                        mItemAdapter.setLastPosition(mLastPosition, false,mLastClickedPosition);
                    }
                    return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }
    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        viewPager=findViewById(R.id.view_pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isSelectFocus and isFirst are static and survive the activity, so they are cleared here;
        // isBackPressed and mIsShowAnimation keep their last values.
        isEnabled=false;
        isSelectFocus=false;
        isFirst=false;
    }
}
