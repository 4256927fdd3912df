/*
 * Main screen for the service, which lists stations, plays them, and manages the user's account.
 * initView loads the station list once through the presenter using the "clientID" extra, and
 * tapping a row asks the presenter to play that station's chan. On every resume the screen resets
 * RPApi, points the model at the current device, and re-reads the default account into the header.
 * The user area opens login and register dialogs when level is 1, and RPAccountActivity otherwise.
 * Login and register results update level, mUid and the header, and are re-posted on EventBus.
 * Music state changes update the adapter.
 */
package com.selnolia.control.phone.online.rp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.RPBaseActivity;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.ItemAdapterRPHome;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.selnolia.control.phone.online.rp.dialog.MusicLoginDialog;
import com.selnolia.control.phone.online.rp.dialog.MusicRegisterDialog;
import com.selnolia.control.phone.online.rp.mvp.RPApi;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

public class RPHomeActivity extends RPBaseActivity<RPPresenter, RPModel> implements RPContract.RPIView, View.OnClickListener {

    private ItemAdapterRPHome itemAdapterRPHome;
    private ImageView user_icon;
    private TextView user_name;
    /**
     * Read once from the launching intent and passed to every getRPHomeList call.
     */
    private String clientID;
    private List<RPHomeBean.DataBean> data;
    /**
     * The last station list response. It is forwarded to the history screen, which is opened only
     * once this has data.
     */
    private RPHomeBean bean;
    private String mUid;
    /**
     * The account level from the latest account, login, register or event data. Level 1 makes the
     * user area show the login dialog.
     */
    private int level;
    /**
     * The login and register dialogs are kept in fields so each can reopen the other and both can
     * be dismissed when a login or register result succeeds.
     */
    private MusicLoginDialog loginDialog;
    private MusicRegisterDialog register;

    @Override
    protected void initData() {
        clientID=getIntent().getStringExtra("clientID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rpactivity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Sets up the shared element transition on the playback view.
        AnimatorUtil.setupSharedElementTransition(this, findViewById(R.id.playback));
        findViewById(R.id.history).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.uesr_layout).setOnClickListener(this);
        user_icon = findViewById(R.id.user_icon);
        user_name = findViewById(R.id.user_name);
        SnapRecyclerView recyclerView = (SnapRecyclerView) findViewById(R.id.srv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        itemAdapterRPHome = new ItemAdapterRPHome();
        recyclerView.setAdapter(itemAdapterRPHome);
        // Requested once per activity creation; the result arrives in onGetRPHomeList, which fills
        // the adapter.
        mPresenter.getRPHomeList(clientID);//获取电台数据
        itemAdapterRPHome.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RPHomeBean.DataBean>() {
            @Override
            public void onItemClick(View v, List<RPHomeBean.DataBean> list, int position) {
                // Sends the tapped station's chan to the presenter; playRPStation below shows the
                // success toast.
                mPresenter.playRPStation(list.get(position).getChan());//播放电台
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the device update and the account request, so returning
        // from another screen repeats all three steps.
        RPApi.setNull();//重置api
        // The model is only updated if it exists; the account request below runs either way.
        if (mModel != null) {
            mModel.setDevice(getDevice());
        }
        mPresenter.getRPDefaultAuth();//获取默认账号信息
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.history) {//历史记录
            // Before the station list has loaded, or if it returned null data, tapping history
            // does nothing.
            if (bean != null && bean.getData()!=null) {
                Intent intent = new Intent(RPHomeActivity.this, RPHistoryActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("level", level);
                startActivity(intent);
            }
        } else if (v.getId()==R.id.title_back) {
            onBackPressed();
        } else if (v.getId() == R.id.uesr_layout) {//账户管理
            // For example, with level 1 a tap opens the login dialog; with level 2, or 0 before
            // any account data arrives, it opens RPAccountActivity.
            if (level == 1) {
                loginDialog = new MusicLoginDialog.Builder(this).setOnLoginListener(new MusicLoginDialog.OnLoginListener() {
                    @Override
                    public void onLogin(String username, String password) {
                        mPresenter.loginRP(username,password);//登录
                    }

                    @Override
                    public void showRegister() {
                        // The register dialog is built only when the user asks for it from the
                        // login dialog. It gets its own login listener so login from it also goes
                        // through loginRP, and showLoginDialog reshows the existing loginDialog.
                        register = new MusicRegisterDialog.Builder(RPHomeActivity.this, new MusicRegisterDialog.OnRegisterListener() {
                            @Override
                            public void showLoginDialog() {
                                loginDialog.show();
                            }

                            @Override
                            public void onRegister(String mUserName, String mPassword, String mAgainPassword) {
                                mPresenter.registerRP(mUserName,mPassword);//注册
                            }
                        }, new MusicLoginDialog.OnLoginListener() {
                            @Override
                            public void onLogin(String username, String password) {
                                mPresenter.loginRP(username,password);//登录

                            }

                            @Override
                            public void showRegister() {
                                // Refers to the register field assigned by the enclosing create()
                                // call.
                                register.show();
                            }
                        }).create();
                        register.show();
                    }
                }).create();
                loginDialog.show();
            }else{
                startActivity(new Intent(RPHomeActivity.this,RPAccountActivity.class));
            }
        }
    }

    @Override
    public void onGetRPHomeList(RPHomeBean savebackBean) {
        // Stored even when data is null; the history button checks getData() itself.
        bean = savebackBean;
        data = savebackBean.getData();
        if (data!=null) {

            itemAdapterRPHome.setList(data);
        }
    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean savebackBean) {

    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean savebackBean) {
        // With null data, the header, level and mUid keep their current values.
        if (savebackBean.getData() == null) {
            return;
        }
        mUid=savebackBean.getData().getUid();
        String img = savebackBean.getData().getImg();
        String username = savebackBean.getData().getUsername();
        level=savebackBean.getData().getLevel();
        // The placeholder is resolved from the current theme's rp_home_user attribute and is used
        // for both loading and failure.
        int tidUser = ThemeManager.getInstance().getResourceId(this, R.attr.rp_home_user);
        Glide.with(user_icon).load(img).placeholder(tidUser).error(tidUser).into(user_icon);
        user_name.setText(username);
    }

    /**
     * On success, it closes whichever dialogs exist (register exists only if registration was
     * opened), stores level and uid, and posts the bean. onEvent below then updates the header
     * from that bean, and RPHistoryActivity can receive it as well. On failure the dialogs stay
     * open and a failure toast appears.
     */
    @Override
    public void onLoginRP(RPLoginBean savebackBean) {
        RPLoginBean.DataBean data = savebackBean.getData();
        if (data!=null) {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
            if (register != null) {
                register.dismiss();
            }
            level=data.getLevel();
            mUid=data.getUid();
            EventBus.getDefault().post(savebackBean);
        }else{
            toast(R.string.operate_fail);
        }
    }

    @Override
    public void onLogoutRP(RPLoginBean savebackBean) {

    }

    /**
     * Registration success is handled the same way as login: the dialogs close, level and uid are
     * stored, and the bean is posted so the header and other screens follow.
     */
    @Override
    public void onRegisterRP(RPLoginBean savebackBean) {
        RPLoginBean.DataBean data = savebackBean.getData();
        if (data!=null) {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
            if (register != null) {
                register.dismiss();
            }
            level=data.getLevel();
            mUid=data.getUid();
            EventBus.getDefault().post(savebackBean);
        }else{
            toast(R.string.operate_fail);
        }
    }

    @Override
    public void playRPStation(BaseRespose savebackBean) {
        // Any call from the presenter counts as success here; the response content is not
        // examined.
        toast(R.string.operate_success);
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

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Stores the new state in the MusicManager instance and passes the playing track to the
     * adapter, which uses it to mark the matching station row.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        itemAdapterRPHome.setMusic(state.getPlayingMusic());
    }
    /**
     * Updates level, uid, name and avatar from a posted RPLoginBean, including the ones this
     * activity posts after login or register. A bean with null data is ignored.
     */
    @Subscribe
    public void onEvent(RPLoginBean bean) {
        RPLoginBean.DataBean data = bean.getData();
        if (data!=null) {
            level = data.getLevel();
            mUid=data.getUid();
            user_name.setText(data.getUsername());
            int tidUser = ThemeManager.getInstance().getResourceId(this, R.attr.rp_home_user);
            Glide.with(user_icon).load(data.getImg()).placeholder(tidUser).error(tidUser).into(user_icon);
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
}
