/*
 * Shows the account screen for the radioparadise stream: its stream-quality choices, the user's
 * name and avatar, and a button that logs in or out. Each onResume clears RPApi, sets the device
 * on the model and calls refresh. refresh fetches the quality list from the device over HTTP and
 * asks the presenter for the default auth, and the two answers fill in the screen independently.
 * Login and logout results, and RPLoginBean events, call refresh again.
 */
package com.selnolia.control.phone.online.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.RPBaseFragment;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineStreamFormatAdapter;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.selnolia.control.phone.online.bean.StreamBean;
import com.selnolia.control.phone.online.rp.dialog.MusicLoginDialog;
import com.selnolia.control.phone.online.rp.mvp.RPApi;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RPAccountFragment extends RPBaseFragment<RPPresenter, RPModel> implements RPContract.RPIView {
    /**
     * Holds the last non-null user data from onGetRPDefaultAuth. A level above 1 is treated as
     * logged in.
     */
    private RPUserBean.DataBean mData;
    private RecyclerView settings;
    /**
     * Kept so that onLoginRP can close the dialog after a successful login.
     */
    private MusicLoginDialog loginDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_account;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        RPApi.setNull();
        if (mModel != null) {
            // The device is set on the model before refresh sends the auth request.
            mModel.setDevice(getDevice());
        }
        refresh();
    }

    @Override
    public void initView() {
        TextView tv_title = mView.findViewById(R.id.title_text);
        tv_title.setText(R.string.account);
        settings = mView.findViewById(R.id.rl_setting);
        mView.findViewById(R.id.title_back).setVisibility(View.GONE);

        //设置退出按钮

        mView.findViewById(R.id.logout).setOnClickListener(v -> {
            // Logout, after a confirmation, only when the level is above 1, the same rule
            // setLoginText uses for "logged in"; otherwise the button reads login and opens the
            // login dialog, whose answer arrives in onLoginRP.
            if (mData != null && mData.getLevel() > 1){
                new ConfirmDialog<>(requireContext())
                        .setMessage(R.string.is_logout)
                        .setOnConfirmListener((view, data) -> {
                            ((RPPresenter) mPresenter).logoutRP();
                        }).show();
            }else {
                loginDialog = new MusicLoginDialog.Builder(requireContext()).setOnLoginListener(new MusicLoginDialog.OnLoginListener() {
                    @Override
                    public void onLogin(String name, String password) {
                        ((RPPresenter) mPresenter).loginRP(name, password);
                    }

                    @Override
                    public void showRegister() {
                    }
                }).create();
                loginDialog.show();
            }

        });
    }

    private void setLoginText(boolean isLogin){
        Button logout = mView.findViewById(R.id.logout);
        logout.setText(isLogin ?  requireContext().getResources().getString(R.string.tidal_user_log_out) : requireContext().getResources().getString(R.string.login));
    }

    private void refresh() {
        // The request goes to the current device with the service id "radioparadise", the same id
        // that a quality choice is later sent with.
        OkGo.get(Utils.toUrl(getDevice(),"/SelnoliaMusicControl/v2/getMusicStreamQuality?id=radioparadise"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The callback can arrive after the fragment is detached, and
                        // requireContext would then throw.
                        if (!isAdded()) return;
                        StreamBean bean = new Gson().fromJson(s, StreamBean.class);
                        // Without data the existing list and adapter are left unchanged.
                        if (bean.getData() != null){
                            // The index the device reports as selected becomes the highlighted
                            // row.
                            int position = bean.getSelectIndex();
                            List<StreamBean.DataBean> data = bean.getData();
                            settings.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                            List<OnlineFilterBean> list = new ArrayList<>();
                            for (StreamBean.DataBean data1 : data) {
                                OnlineFilterBean onlineFilterBean = new OnlineFilterBean(data1.getQuality(),data1.getTitle());
                                list.add(onlineFilterBean);
                            }
                            OnlineStreamFormatAdapter adapter = new OnlineStreamFormatAdapter(requireContext());
                            settings.setAdapter(adapter);
                            adapter.setList(list);
                            adapter.setCurrentPosition(position);
                            // A tap moves the highlight at once and sends the row's id as the new
                            // quality asynchronously. The highlight does not wait for any result.
                            adapter.setOnItemClickListener((v, mList, pos) -> {
                                OnlineFilterBean onlineFilterBean = mList.get(pos);
                                String id = onlineFilterBean.getId();
                                adapter.setCurrentPosition(pos);
                                MusicManager.getAsync().setAirAbleStreamQuality("radioparadise", id);
                            });
                        }


                    }
                });
        // Sent straight after the GET is queued, without waiting for it, so either answer may
        // arrive first.
        mPresenter.getRPDefaultAuth();
    }

    @Override
    public void onGetRPSongInfo(RPSongInfo rpSongInfo) {

    }

    @Override
    public void onGetRPHomeList(RPHomeBean rpHomeBean) {

    }

    @Override
    public void onGetRPSongComments(RPCommentBean rpCommentBean) {
    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean rpHistoryBean) {

    }

    @Override
    public void onInsertRPComment(BaseRespose rpCommentBean) {

    }

    @Override
    public void onUpRPComment(RPUpDownCommentBean rpUpDownCommentBean) {

    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean radioUserBean) {
        // A null data object leaves the stored user, name, avatar and button text as they were.
        RPUserBean.DataBean mData = radioUserBean.getData();
        if (mData != null) {
            this.mData = mData;
            ((TextView) mView.findViewById(R.id.user_name)).setText(mData.getUsername());
            ((TextView) mView.findViewById(R.id.status)).setVisibility(View.GONE);
            Glide.with(this)
                    .load(mData.getImg())
                    .placeholder(R.drawable.tid_user_img)
                    .error(R.drawable.tid_user_img).into((ImageView) mView.findViewById(R.id.logo_account));

            // Uses the same level rule as the logout button, so the label and the click behaviour
            // agree.
            setLoginText(mData.getLevel() > 1);
        }
    }

    @Override
    public void onUserValidRP(BaseRespose userBeanBaseRespose) {

    }

    @Override
    public void onLoginRP(RPLoginBean loginBean) {
        // Only a response with data closes the dialog and reloads the screen. Otherwise the dialog
        // stays open.
        RPLoginBean.DataBean data = loginBean.getData();
        if (data != null){
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
            setLoginText(data.getLevel() > 1);
            refresh();
        }
    }

    @Override
    public void onLogoutRP(RPLoginBean loginBean) {
        if (loginBean.getData() != null){
            // The logout result is posted on EventBus before the button is reset. This class's own
            // RPLoginBean subscriber also refreshes when it receives such a post.
            EventBus.getDefault().post(loginBean);
            setLoginText(false);
            refresh();
        }
    }

    @Override
    public void onRegisterRP(RPLoginBean loginBean) {

    }

    @Override
    public void playRPStation(BaseRespose station) {

    }

    @Override
    public void onRatingRP(RPRatingBean rpRatingBean) {

    }

    @Override
    public void showErrorTip(String errorTip) {

    }

    /**
     * Any RPLoginBean post reloads both the quality list and the user data.
     */
    @Subscribe
    public void onEvent(RPLoginBean rpLoginBean){
        refresh();
    }
}
