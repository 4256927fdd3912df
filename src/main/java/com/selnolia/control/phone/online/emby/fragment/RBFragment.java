/*
 * Shows radio station lists as tabs. initView asks the presenter for the home list, and
 * onGetRBHomeList turns each returned entry into a tab title and an RBHomeFragment for its type.
 * Results come back through the RBIView callbacks; besides the home list, only adding, editing and
 * the page choice do anything here, by posting to EventBus, forwarding to child fragments or
 * switching pages. Header buttons open a search page, an add-station dialog, and a sort popup
 * whose choice is stored per page in SPUtil before a "refreshRadio" event is posted.
 */
package com.selnolia.control.phone.online.emby.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineTabAdapter;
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

/**
 * 电台的列表页fragment
 */
public class RBFragment extends OnlineBaseFragment<RBPresenter, RBModel> implements RBContract.RBIView {

    private ViewPager mViewPager;
    private XTabLayout mXTTab;
    private ImageView add_radio;
    private ImageView sort;
    /**
     * Filled by onGetRBHomeList with one page per home list entry.
     */
    private List<OnlineBaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rbactivity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        mViewPager = mView.findViewById(R.id.online_music_pager);
        mXTTab = mView.findViewById(R.id.online_music_tab);
        add_radio = mView.findViewById(R.id.add_radio);
        sort = mView.findViewById(R.id.sort);
        // The home list request starts here, and the tabs and pages exist only after
        // onGetRBHomeList is called.
        mPresenter.getRBHomeList();
        mView.findViewById(R.id.search).setOnClickListener(v -> {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container_inner, new RBSearchFragment())
                    .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                    .commitNow();
        });
        add_radio.setOnClickListener(v -> {
            // The dialog returns a station whose name, url and favicon go to the presenter, and
            // the result arrives in onAddRBStation.
            AddRadioDialog dialog = new AddRadioDialog(requireActivity(), station -> mPresenter.addRBStation(station.name, station.url, station.favicon));
            dialog.show();
        });
        // The sort button depends on the radioSort feature check, and onPageSelected later limits
        // it to pages 0 and 1.
        sort.setVisibility(SupportedFeaturesUtil.radioSort(mContext) ? View.VISIBLE : View.GONE);
        sort.setOnClickListener(this::onSort);
    }

    @Override
    public void onGetRBHomeList(RBHomeListBean rbHomeListBean) {
        // Entries are handled in list order, so each title and its page share the same index.
        List<RBHomeListBean.DataBean> data = rbHomeListBean.getData();
        List<String> list = new ArrayList<>();
        for (RBHomeListBean.DataBean dataBean : data) {
            list.add(dataBean.getName());
            fragments.add(RBHomeFragment.newInstance(dataBean.getType()));
        }
        OnlineTabAdapter adapter = new OnlineTabAdapter(getChildFragmentManager(), fragments, list);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mXTTab.setTabGravity(XTabLayout.GRAVITY_CENTER);
        // 将TabLayout与ViewPager绑定在一起
        mXTTab.setupWithViewPager(mViewPager);
        // Selecting a tab moves the pager straight to that page, with smooth scrolling off.
        mXTTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The add button shows only on page 1. When the feature is supported, sort shows
                // on pages 0 and 1; otherwise it stays as initView left it.
                add_radio.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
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
    public void onAddRBStation(AddRadioBean rbFavorBean) {
        // Code "400" shows the server message and posts nothing. Any other non-null result is
        // posted on EventBus.
        if (rbFavorBean != null && rbFavorBean.code != null && rbFavorBean.code.equals("400")) {
            ToastUtil.showToast(requireContext(), rbFavorBean.msg);
            return;
        }
        if (rbFavorBean != null) {
            EventBus.getDefault().post(rbFavorBean);
        }
    }

    @Override
    public void onDeleteRBStation(DeleteRadioBean rbFavorBean) {

    }

    @Override
    public void onEditRBStation(AddRadioBean rbFavorBean) {
        // Every RBHomeFragment child receives the edited station.
        List<Fragment> frgmentList = getChildFragmentManager().getFragments();
        for (Fragment fragment : frgmentList) {
            if (fragment instanceof RBHomeFragment) {
                ((RBHomeFragment) fragment).onEditRBStationInfo(rbFavorBean);
            }
        }
    }

    @Override
    public void onSearchRBStations(RBHomeListDetailBean rbCategoriesStationsBean) {

    }

    @Override
    public void onPlayRBStation(RBHomeListDetailBean rbHomeListDetailBean) {

    }

    @Override
    public void onGetRBCategoryStations(RBHomeListDetailBean rbCategoriesStationsBean) {

    }

    @Override
    public void onGetRBCategoryStations(RBTagBean rbFavorBean) {

    }

    @Override
    public void onFavorRBStation(FavorBean rbFavorBean) {

    }

    @Override
    public void onGetCustomRBStations(RBHomeListDetailBean rbCategoriesStationsBean) {

    }

    @Override
    public void onGetRBStations(RBHomeListDetailBean rbHomeListDetailBean) {

    }

    @Override
    public void onCurrentItem(boolean hasData) {
        // With data the pager shows page 0, and without data it shows page 2.
        mViewPager.setCurrentItem(hasData ? 0 : 2, false);
    }

    @Override
    public void showErrorTip(String errorTip) {

    }

    /**
     * The current page is read once, when the popup opens. Page 0 starts from the radio sort
     * preference, page 1 from the custom radio sort preference, and any other page from 0. The
     * listener saves the choice to the same page's preference and then posts "refreshRadio" on
     * EventBus.
     */
    private void onSort(View view) {
        int currentItem = mViewPager.getCurrentItem();
        int sortType = 0;
        if (currentItem == 0) {
            sortType = SPUtil.getRadioSort(getContext());
        } else if (currentItem == 1) {
            sortType = SPUtil.getCustomRadioSort(getContext());
        }
        RadioSortWindow windows = new RadioSortWindow(getContext(), sortType);
        windows.setListener(type -> {
            if (currentItem == 0) {
                SPUtil.setRadioSort(getContext(), type);
            } else if (currentItem == 1) {
                SPUtil.setCustomRadioSort(getContext(), type);
            }
            EventBus.getDefault().post("refreshRadio");
        });
        windows.showAsDropDown(view);
    }

}
