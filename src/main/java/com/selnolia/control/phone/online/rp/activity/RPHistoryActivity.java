/*
 * Shows play history as one tab per channel for the service. initData reads the home list bean and
 * account level that RPHomeActivity passes in the "data" and "level" extras. initView turns each
 * channel into a titled tab backed by an RPHistoryFragment, inside a ViewPager linked to an
 * XTabLayout. A posted RPLoginBean updates the stored level and uid. The presenter callbacks are
 * empty.
 */
package com.selnolia.control.phone.online.rp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.base.RPBaseActivity;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineTabAdapter;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.selnolia.control.phone.online.rp.fragment.RPHistoryFragment;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RPHistoryActivity extends RPBaseActivity<RPPresenter, RPModel> implements RPContract.RPIView{

    private  ViewPager mViewPager;
    private XTabLayout mXTTab;
    /**
     * The channel list received from the home screen; initView iterates it, so it must be set
     * before then.
     */
    private RPHomeBean rpHomeBean;
    private String mUid;
    /**
     * The account level, 0 when the extra is absent. It is handed to each fragment when the
     * fragment is built, so later changes made by onEvent stay in this field only.
     */
    private int level;

    @Override
    protected void initData() {
        // The extra is read as a Serializable and cast, matching the bean that RPHomeActivity puts
        // under "data".
        rpHomeBean = (RPHomeBean) getIntent().getSerializableExtra("data");
        level = getIntent().getIntExtra("level", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rphistory;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ((TextView)findViewById(R.id.title_text)).setText("History");
        mViewPager = (ViewPager) findViewById(R.id.online_music_pager);
        mXTTab = (XTabLayout) findViewById(R.id.online_music_tab);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RPHistoryActivity.this.onBackPressed();
            }
        });
        // list holds the fragments and list1 holds the titles, filled in the same loop so they
        // share indexes. With channels A and B, tab 0 is titled A and shows A's fragment, and tab
        // 1 is titled B and shows B's.
        List<Fragment> list = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        for (RPHomeBean.DataBean bean: rpHomeBean.getData()) {
                list1.add(bean.getTitle());
            // Each fragment gets the channel's chan value and the level as it stands now.
            list.add(RPHistoryFragment.newInstance(bean.getChan(), level));
        }
        OnlineTabAdapter adapter = new OnlineTabAdapter(getSupportFragmentManager(), list, list1);
        mViewPager.setAdapter(adapter);
        mXTTab.setTabGravity(XTabLayout.GRAVITY_CENTER);
        // Links the tab row to the pager, so tapping a tab and swiping pages stay in step.
        mXTTab.setupWithViewPager(mViewPager);

    }

    /**
     * Handles RPLoginBean events, such as those RPHomeActivity posts after login or registration.
     * A bean with null data is ignored.
     */
    @Subscribe
    public void onEvent(RPLoginBean bean) {
            RPLoginBean.DataBean data = bean.getData();
            if (data!=null) {
                level = data.getLevel();
                mUid=data.getUid();
        }
    }

    /**
     * Picks the theme in the order light, dark, black; the first match wins, otherwise the default
     * online theme is used.
     */
    @Override
    protected void setThemeStyle() {
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.OnlineThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.OnlineThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.OnlineThemeBlack);
        } else {
            setTheme(R.style.OnlineThemeDefault);
        }
    }

    /**
     * No presenter request is made from this screen, so this callback and the ones below it are
     * left empty.
     */
    @Override
    public void onGetRPHomeList(RPHomeBean savebackBean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean savebackBean) {

    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean savebackBean) {

    }

    @Override
    public void onLoginRP(RPLoginBean savebackBean) {

    }

    @Override
    public void onLogoutRP(RPLoginBean savebackBean) {

    }

    @Override
    public void onRegisterRP(RPLoginBean savebackBean) {

    }

    @Override
    public void playRPStation(BaseRespose savebackBean) {

    }

    @Override
    public void onGetRPSongInfo(RPSongInfo savebackBean) {

    }

    @Override
    public void onRatingRP(RPRatingBean savebackBean) {

    }

    @Override
    public void onGetRPSongComments(RPCommentBean savebackBean) {

    }

    @Override
    public void onInsertRPComment(BaseRespose savebackBean) {

    }

    @Override
    public void onUpRPComment(RPUpDownCommentBean savebackBean) {

    }

    @Override
    public void onUserValidRP(BaseRespose savebackBean) {

    }
}
