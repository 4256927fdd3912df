/*
 * Runs the top screen of the online radio feature, driven by RBPresenter. initView asks for the
 * home list, and onGetRBHomeList builds one RBHomeFragment and one navigation tab per entry in the
 * same order, so a tab's position indexes its fragment. switchFragment adds each fragment once and
 * afterwards only hides and shows them, which keeps their state while the user changes tabs.
 * mFocusPosition tracks the last focused or clicked tab so that D-pad handling and focusNavigation
 * can put focus back. The search box opens RBSearchActivity, and station edits reported by the
 * presenter go to every attached RBHomeFragment.
 */
package com.selnolia.online.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.MessageEvent;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.contract.RBContract;
import com.zalnorel.mylibrary.model.RBModel;
import com.zalnorel.mylibrary.presenter.RBPresenter;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.online.R;
import com.selnolia.online.rb.adapter.RbNavigationAdapter;
import com.selnolia.online.rb.bean.RbNavigationBean;
import com.selnolia.online.rb.fragment.RBHomeFragment;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 在线电台
 */
public class RBActivity extends OnlineBaseActivity<RBPresenter, RBModel> implements RBContract.RBIView,
        BaseRecyclerAdapter.OnItemKeyListener<RbNavigationBean>,BaseRecyclerAdapter.OnItemFocusChangeListener<RbNavigationBean>,
        View.OnKeyListener, View.OnClickListener {
    private RelativeLayout mSearchLayout;
    private RbNavigationAdapter mNavigationAdapter;
    /**
     * Holds tab data in display order; tab position i matches fragment i of mFragmentArrayList.
     */
    private final List<RbNavigationBean> mNavList = new ArrayList<>();
    /**
     * Position of the last tab that gained focus or was clicked; it stays -1 until either happens.
     */
    private int mFocusPosition = -1;
    private List<Fragment> mFragmentArrayList = new ArrayList<>();
    /**
     * The fragment now shown in fl_content; it is null until the first switchFragment call.
     */
    private Fragment mCurrentFragment;
    private RecyclerView mRecyclerView;
    private boolean isLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rb_home;
    }

    @Override
    public boolean getFuntionTheme(){
        return true;
    }

    @Override
    public void initPresenter() {
        // Binds this activity as the view and mModel as the model, so presenter results arrive in
        // the on-callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        mSearchLayout = findViewById(R.id.searchLayout);
        mRecyclerView = findViewById(R.id.nav_list);
        mSearchLayout.setOnKeyListener(this);
        mSearchLayout.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 10));
        mNavigationAdapter = new RbNavigationAdapter(this);
        mNavigationAdapter.setOnItemKeyListener(this);
        mNavigationAdapter.setOnItemFocusChangeListener(this);
        mRecyclerView.setAdapter(mNavigationAdapter);
        // The tabs and fragments are built only when the presenter answers through
        // onGetRBHomeList.
        mPresenter.getRBHomeList();
    }

    @Override
    public void onGetRBHomeList(RBHomeListBean rbHomeListBean) {
        mFragmentArrayList.clear();
        // Tab i and fragment i come from the same entry, so a clicked position picks its fragment
        // directly.
        for (RBHomeListBean.DataBean dataBean : rbHomeListBean.getData()) {
            mFragmentArrayList.add(RBHomeFragment.newInstance(dataBean.getType()));
            mNavList.add(new RbNavigationBean(dataBean.getName(), dataBean.getType()));
        }

        mNavigationAdapter.setList(mNavList);

        // Marks type 0 as selected and focuses the first tab with type 0, or tab 0 if no tab has
        // that type.
        mNavigationAdapter.setSelectType(0);
        focusNavigationByType(0);

        // An empty data list leaves the content area without a fragment.
        if (!mFragmentArrayList.isEmpty()) {
            switchFragment(mFragmentArrayList.get(0));
        }
        // On a click, the tab's type becomes the selected type and its position becomes
        // mFocusPosition. Its fragment is then shown, focus returns to the tab, and the string
        // refreshRadio is posted on EventBus.
        mNavigationAdapter.setOnItemClickListener((view, list, position) -> {
            int itemType = list.get(position).getType();
            mNavigationAdapter.setSelectType(itemType);
            mFocusPosition = position;
            switchFragment(mFragmentArrayList.get(position));
            focusNavigation();
            EventBus.getDefault().post("refreshRadio");
        });
    }

    /**
     * Shows fragment in fl_content using hide and show rather than replace, so each fragment keeps
     * its views and state. For example, with A current, switching to an unadded B hides A and adds
     * B; switching back hides B and shows A. Passing the fragment that is already current does
     * nothing, and commitAllowingStateLoss lets the commit run even after state has been saved.
     */
    private void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mCurrentFragment != null && mCurrentFragment != fragment) {//如果上一个fragment是显示状态且和当前要显示的fragment不同则隐藏
            if (!fragment.isAdded()) {//fragment第一次加载，分发到home里（只需要在页面每次加载home首页时进行）
                transaction.hide(mCurrentFragment).add(R.id.fl_content,fragment).commitAllowingStateLoss();
            } else {//已经添加了不需要重复加载
                transaction.hide(mCurrentFragment).show(fragment).commitAllowingStateLoss();
            }
            mCurrentFragment = fragment;
        } else {
            if (mCurrentFragment == null) {
                mCurrentFragment = fragment;
                if (!fragment.isAdded()) {//fragment第一次加载，分发到home里（只需要在页面每次加载home首页时进行）
                    transaction.add(R.id.fl_content,fragment).commitAllowingStateLoss();
                } else {//已经添加了不需要重复加载
                    transaction.show(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Finds the first tab whose type equals selectValue, or position 0 if none matches, and
     * scrolls to it. It then focuses the tab inside a post, because the view holder for that
     * position may not exist until the scroll has been laid out.
     */
    public void focusNavigationByType(int selectValue){
        int focusPosition = 0;
        for (int i = 0; i < mNavList.size(); i++) {
            RbNavigationBean rbNavigationBean = mNavList.get(i);
            if (rbNavigationBean.getType() == selectValue){
                focusPosition = i;
                break;
            }
        }
        mRecyclerView.scrollToPosition(focusPosition);
        int finalFocusPosition = focusPosition;
        mRecyclerView.post(() -> focusNavigation(finalFocusPosition));
    }

    /**
     * Does nothing when the tab at position has no bound view holder, for example when it is off
     * screen.
     */
    public void focusNavigation(int position) {
        RecyclerView.ViewHolder viewHolderForAdapterPosition = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolderForAdapterPosition != null) {
            viewHolderForAdapterPosition.itemView.requestFocus();
        }
    }

    /**
     * Restores tab focus. With no tracked position, it falls back to the tab of the adapter's
     * selected type; otherwise it focuses mFocusPosition and makes the search box focusable again.
     */
    public void focusNavigation() {
        if (mFocusPosition == -1){
            if (mNavigationAdapter != null) {
                focusNavigationByType(mNavigationAdapter.getSelectType());
            }
        }else {
            focusNavigation(mFocusPosition);
            mSearchLayout.setFocusable(true);
        }
    }

    @Override
    public void onGetRBStations(RBHomeListDetailBean rbHomeListDetailBean) {

    }

    @Override
    public void onAddRBStation(AddRadioBean addRadioBean) {
        // Only code "400" is shown to the user. Any other non-null result is posted on the
        // EventBus.
        if (addRadioBean != null && addRadioBean.code != null && addRadioBean.code.equals("400")) {
            ToastUtil.showToast(this, addRadioBean.msg);
        } else if (addRadioBean != null) {
            EventBus.getDefault().post(addRadioBean);
        }
    }

    @Override
    public void onEditRBStation(AddRadioBean addRadioBean) {
        // Every RBHomeFragment held by the manager receives the edit, hidden ones included, so all
        // tab pages see the change.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof RBHomeFragment){
                ((RBHomeFragment) fragment).onEditRBStationInfo(addRadioBean);
            }
        }
    }


    @Override
    public void onGetCustomRBStations(RBHomeListDetailBean rbHomeListDetailBean) {

    }

    @Override
    public void onSearchRBStations(RBHomeListDetailBean rbHomeListDetailBean) {

    }

    @Override
    public void onDeleteRBStation(DeleteRadioBean deleteRadioBean) {
    }

    @Override
    public void onFavorRBStation(FavorBean favorBean) {

    }

    @Override
    public void onPlayRBStation(RBHomeListDetailBean rbHomeListDetailBean) {

    }

    @Override
    public void onGetRBCategoryStations(RBHomeListDetailBean rbHomeListDetailBean) {

    }

    @Override
    public void onGetRBCategoryStations(RBTagBean rbTagBean) {

    }

    @Override
    public void onCurrentItem(boolean isLoading) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }

    @Override
    public void showErrorTip(String msg){

    }

    /**
     * Handles D-pad keys on a tab on key down; returning true consumes the key. Up is swallowed,
     * and Down calls delayRequestFocusList on the current RBHomeFragment. Left on the first tab
     * moves focus to the search box. Right is consumed only when the tracked tab is the last one,
     * so focus cannot leave the row to the right. Other keys and key up get default handling.
     */
    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<RbNavigationBean> list, int position) {
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_DPAD_UP:
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (mCurrentFragment instanceof RBHomeFragment){
                        ((RBHomeFragment) mCurrentFragment).delayRequestFocusList();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (position == 0){
                        mSearchLayout.setFocusable(true);
                        mSearchLayout.requestFocus();
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return mNavigationAdapter.getItemCount() - 1 == mFocusPosition;
                default:
                    return false;
            }
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<RbNavigationBean> list, int position) {
        // Losing focus keeps the old value, so mFocusPosition stays on the last focused tab.
        if (hasFocus){
            mFocusPosition = position;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Keys on the search box are never consumed here.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.searchLayout) {
            startActivity(new Intent(this, RBSearchActivity.class));
        }
    }
}
