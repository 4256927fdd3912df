package com.selnolia.control.phone.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.RPBaseFragment;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.ItemAdapterRPHome;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.selnolia.control.phone.online.rp.activity.RPAccountActivity;
import com.selnolia.control.phone.online.rp.activity.RPHistoryActivity;
import com.selnolia.control.phone.online.rp.dialog.MusicLoginDialog;
import com.selnolia.control.phone.online.rp.dialog.MusicRegisterDialog;
import com.selnolia.control.phone.online.rp.mvp.RPApi;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Radio Paradise's station list as a fragment, the form the shell's side menu adds
 * (LandMenuManager, tag "radioparadise", with the service's client ID): the same list and
 * account header as RPHomeActivity; a tap plays the station on the device, the history button
 * opens the channels' histories, the header signs in (a guest) or opens the account as there.
 */
public class RPHomeFragment extends RPBaseFragment<RPPresenter, RPModel> implements RPContract.RPIView {

    private ItemAdapterRPHome itemAdapterRPHome;
    private ImageView user_icon;
    private TextView user_name;
    private String clientID;
    private RPHomeBean bean;
    private int level;
    private MusicLoginDialog loginDialog;
    private MusicRegisterDialog register;

    public static RPHomeFragment newInstance(String clientID) {
        RPHomeFragment fragment = new RPHomeFragment();
        Bundle args = new Bundle();
        args.putString("clientID", clientID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            clientID = getArguments().getString("clientID");
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rpactivity;
    }

    @Override
    public void initView() {
        user_icon = mView.findViewById(R.id.user_icon);
        user_name = mView.findViewById(R.id.user_name);
        mView.findViewById(R.id.history).setOnClickListener(v -> {
            // As on the activity: the histories open once the channels have loaded.
            if (bean != null && bean.getData() != null) {
                Intent intent = new Intent(mContext, RPHistoryActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("level", level);
                startActivity(intent);
            }
        });
        mView.findViewById(R.id.title_back).setOnClickListener(v -> requireActivity().onBackPressed());
        mView.findViewById(R.id.uesr_layout).setOnClickListener(v -> {
            // As on the activity: a guest (level 1) gets the sign-in dialog, an account its screen.
            if (level == 1) {
                loginDialog = new MusicLoginDialog.Builder(mContext).setOnLoginListener(new MusicLoginDialog.OnLoginListener() {
                    @Override
                    public void onLogin(String username, String password) {
                        mPresenter.loginRP(username, password);
                    }

                    @Override
                    public void showRegister() {
                        register = new MusicRegisterDialog.Builder(mContext, new MusicRegisterDialog.OnRegisterListener() {
                            @Override
                            public void showLoginDialog() {
                                loginDialog.show();
                            }

                            @Override
                            public void onRegister(String mUserName, String mPassword, String mAgainPassword) {
                                mPresenter.registerRP(mUserName, mPassword);
                            }
                        }, new MusicLoginDialog.OnLoginListener() {
                            @Override
                            public void onLogin(String username, String password) {
                                mPresenter.loginRP(username, password);
                            }

                            @Override
                            public void showRegister() {
                                register.show();
                            }
                        }).create();
                        register.show();
                    }
                }).create();
                loginDialog.show();
            } else {
                startActivity(new Intent(mContext, RPAccountActivity.class));
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.srv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        itemAdapterRPHome = new ItemAdapterRPHome();
        recyclerView.setAdapter(itemAdapterRPHome);
        itemAdapterRPHome.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RPHomeBean.DataBean>() {
            @Override
            public void onItemClick(View v, List<RPHomeBean.DataBean> list, int position) {
                mPresenter.playRPStation(list.get(position).getChan());
            }
        });
    }

    @Override
    protected void initData() {
        // RPApi keeps the device it was first given; the menu may show this list for another one.
        RPApi.setNull();
        mPresenter.getRPHomeList(clientID);
        mPresenter.getRPDefaultAuth();
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void onGetRPHomeList(RPHomeBean savebackBean) {
        bean = savebackBean;
        if (savebackBean.getData() != null) {
            itemAdapterRPHome.setList(savebackBean.getData());
        }
    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean savebackBean) {
        if (savebackBean.getData() != null) {
            level = savebackBean.getData().getLevel();
            showUser(savebackBean.getData().getUsername(), savebackBean.getData().getImg());
        }
    }

    @Subscribe
    public void onEvent(RPLoginBean loginBean) {
        if (loginBean.getData() != null) {
            level = loginBean.getData().getLevel();
            showUser(loginBean.getData().getUsername(), loginBean.getData().getImg());
        }
    }

    private void showUser(String username, String img) {
        int tidUser = ThemeManager.getInstance().getResourceId(mContext, R.attr.rp_home_user);
        Glide.with(user_icon).load(img).placeholder(tidUser).error(tidUser).into(user_icon);
        user_name.setText(username);
    }

    @Override
    public void playRPStation(BaseRespose savebackBean) {
        ToastUtil.showToast(mContext, getString(R.string.operate_success));
    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean savebackBean) {

    }

    @Override
    public void onLoginRP(RPLoginBean savebackBean) {
        signedIn(savebackBean);
    }

    @Override
    public void onLogoutRP(RPLoginBean savebackBean) {

    }

    @Override
    public void onRegisterRP(RPLoginBean savebackBean) {
        signedIn(savebackBean);
    }

    /** As on the activity: the dialogs close and the header follows (onEvent); no data keeps them open for another try. */
    private void signedIn(RPLoginBean savebackBean) {
        if (savebackBean.getData() != null) {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
            if (register != null) {
                register.dismiss();
            }
            EventBus.getDefault().post(savebackBean);
        } else {
            ToastUtil.showToast(mContext, getString(R.string.operate_fail));
        }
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
