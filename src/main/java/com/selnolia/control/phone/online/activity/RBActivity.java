/*
 * Builds the tabbed radio-station browser: initView wires the toolbar buttons and asks the
 * presenter for the home list, and onGetRBHomeList turns each returned category into a tab backed
 * by an RBHomeFragment. Presenter results come back through the RBIView callbacks, and most of
 * them are empty here. EventBus connects the screen to its pages: it posts new stations and a
 * "refreshRadio" string when a sort order changes, and it receives a MessageEvent that picks the
 * starting tab. The add and sort buttons depend on the current page index, so their visibility is
 * updated on page changes and when the first MessageEvent arrives.
 */
package com.selnolia.control.phone.online.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineTabAdapter;
import com.zalnorel.mylibrary.bean.MessageEvent;
import com.selnolia.control.phone.online.contract.RBContract;
import com.selnolia.control.phone.online.dialog.AddRadioDialog;
import com.selnolia.control.phone.online.dialog.RadioSortWindow;
import com.selnolia.control.phone.online.fragment.RBHomeFragment;
import com.selnolia.control.phone.online.model.RBModel;
import com.selnolia.control.phone.online.presenter.RBPresenter;
import com.zalnorel.mylibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 世界广播
 */
public class RBActivity extends OnlineBaseActivity<RBPresenter, RBModel> implements RBContract.RBIView {

    private XTabLayout mXTTab;

    private ViewPager mViewPager;
    private ImageView add_radio;
    private ImageView sort;

    /**
     * One fragment per home-list category, in tab order; the page index used elsewhere (0, 1, 2)
     * refers to positions in this list.
     */
    private List<OnlineBaseFragment> fragments = new ArrayList<>();
    /**
     * Set on the first MessageEvent and never cleared in this class, so only that first event
     * moves the pager.
     */
    private boolean isLoading;

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rbactivity;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initView runs again on this instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mViewPager = findViewById(R.id.online_music_pager);
        mXTTab = findViewById(R.id.online_music_tab);
        add_radio = findViewById(R.id.add_radio);
        sort = findViewById(R.id.sort);

        AnimatorUtil.setupSharedElementTransition(this, findViewById(R.id.playback));

        // The reply arrives in onGetRBHomeList, which builds the tabs; until then the pager has no
        // adapter.
        mPresenter.getRBHomeList();

        // Gives the sort button its first visibility from the feature check; onPageSelected and
        // onEvent adjust it later.
        sort.setVisibility(SupportedFeaturesUtil.radioSort(mContext) ? View.VISIBLE : View.GONE);

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RBSearchActivity.class);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                        RBActivity.this, findViewById(R.id.search), "search");
                startActivity(intent, options.toBundle());
            }
        });
        add_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A station confirmed in the dialog goes to the presenter, whose reply comes back
                // through onAddRBStation.
                new AddRadioDialog(RBActivity.this, new AddRadioDialog.OnAddStationListener() {
                    @Override
                    public void addStation(RBHomeListDetailBean.DataRadioStation dataRadioStation) {
                        mPresenter.addRBStation(dataRadioStation.name, dataRadioStation.url, dataRadioStation.favicon);
                    }
                }).show();
            }
        });
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSort(v);
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    @Override
    public void onAddRBStation(AddRadioBean bean) {
       // A "400" code only shows the server message; any other non-null result is broadcast so the
       // listing pages can react to the new station.
       if (bean!=null&&bean.code!=null&&bean.code.equals("400")){
           ToastUtil.showToast(this,bean.msg);
       }else if (bean!=null) {
           EventBus.getDefault().post(bean);
       }
    }

    @Override
    public void onCurrentItem(boolean bool) {

    }

    @Override
    public void onDeleteRBStation(DeleteRadioBean bean) {
    }

    @Override
    public void onEditRBStation(AddRadioBean bean) {
        // Each attached RBHomeFragment receives the edited station, not only the one on the
        // visible page.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof RBHomeFragment) {
                ((RBHomeFragment) fragment).onEditRBStationInfo(bean);
            }
        }
    }

    @Override
    public void onFavorRBStation(FavorBean bean) {

    }

    @Override
    public void onGetCustomRBStations(RBHomeListDetailBean bean) {


    }

    @Override
    public void onGetRBCategoryStations(RBHomeListDetailBean bean) {

    }

    @Override
    public void onGetRBCategoryStations(RBTagBean bean) {

    }

    @Override
    public void onGetRBHomeList(RBHomeListBean rbHomeListBean) {
        // Each DataBean adds one tab title and one fragment built from its type, so both lists
        // keep the same order and length for the adapter.
        List<RBHomeListBean.DataBean> rbHomeListData = rbHomeListBean.getData();
        List<String> tabTitle = new ArrayList<>();
        for (RBHomeListBean.DataBean item : rbHomeListData) {
            tabTitle.add(item.getName());
            fragments.add(RBHomeFragment.newInstance(item.getType()));
        }

        OnlineTabAdapter adapter = new OnlineTabAdapter(getSupportFragmentManager(), fragments, tabTitle);
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so switching to a neighbouring tab
        // does not recreate its fragment.
        mViewPager.setOffscreenPageLimit(1);
        mXTTab.setTabGravity(1);
        mXTTab.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The add button appears only on page 1. When sorting is supported, the sort
                // button appears on pages 0 and 1 only, because those are the two pages with a
                // stored sort preference in onSort.
                add_radio.setVisibility(position == 1 ?View.VISIBLE:View.GONE);
                if (SupportedFeaturesUtil.radioSort(mContext)) {
                    sort.setVisibility(position == 1 || position == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onGetRBStations(RBHomeListDetailBean bean) {

    }

    @Override
    public void onPlayRBStation(RBHomeListDetailBean bean) {

    }

    @Override
    public void onSearchRBStations(RBHomeListDetailBean bean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Opens page 0 when the event reports data and page 2 when it does not. For example,
     * hasData=false selects the third tab and hides the sort button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        if(isLoading){
            return;
        }
        boolean hasData = messageEvent.isHasData();
        mViewPager.setCurrentItem(hasData ? 0 : 2);
        isLoading = true;
        if (SupportedFeaturesUtil.radioSort(mContext)) {
            sort.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the sort popup seeded with the stored order for the current page. Page 0 uses the
     * radio sort and page 1 the custom sort. On any other page the popup starts at 0 and the
     * choice is not stored, but "refreshRadio" is still posted.
     */
    private void onSort(View view) {
        int index = mViewPager.getCurrentItem();
        int sort = 0;
        if (index == 0) {
            sort = SPUtil.getRadioSort(this);
        } else if (index == 1) {
            sort = SPUtil.getCustomRadioSort(this);
        }
        RadioSortWindow window = new RadioSortWindow(this, sort);
        int finalIndex = index;
        window.setListener(sort1 -> {
            if (finalIndex == 0) {
                SPUtil.setRadioSort(RBActivity.this, sort1);
            } else if (finalIndex == 1) {
                SPUtil.setCustomRadioSort(RBActivity.this, sort1);
            }
            // Subscribers listening for this exact string reload their lists with the new order.
            EventBus.getDefault().post("refreshRadio");
        });
        window.showAsDropDown(view);
    }
}
