/*
 * Login screen: takes a username and password, URL-encodes both into the query of the authenticate
 * path under OnlineConstant.ROOT, and sends it through the presenter's getAccount. onGetAccount
 * treats a response without actions as a failure and toasts its form message. When the
 * authentication actions offer a logout it sets result 200 and finishes. An eye icon toggles
 * whether the password is masked; the other view callbacks do nothing here.
 */
package com.selnolia.online.activity;

import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.zalnorel.online.R;
import com.selnolia.evtool.ZalnorelTool;

import java.net.URLEncoder;

public class OnlineQobuzLoginActivity extends OnlineBaseActivity<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener {

    private EditText userName;
    private EditText password;
    private ImageView visible;
    /**
     * True while the password is shown as plain text; starts false to match the masked field.
     */
    private boolean isDisplay;

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_qobuz_login;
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
        userName = findViewById(R.id.userName);
        password = findViewById(R.id.password);
        visible = findViewById(R.id.visible);
        // Keeps the default typeface, since a password input type otherwise switches the field to
        // a monospace face.
        password.setTypeface(Typeface.DEFAULT);
        findViewById(R.id.visible).setOnClickListener(this);
        findViewById(R.id.qobuz_login).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.title_back) {
            onBackPressed();
        }else if(id == R.id.qobuz_login) {
            String name = userName.getText().toString();
            String pwd = password.getText().toString();
            // Both fields must be non-empty before a request is sent.
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                ZalnorelTool.toast(this, getString(R.string.es_tidal_login_blank));
            }else{
                // Example: name "a b" becomes "a+b" in the query; an encoding failure is only
                // printed and nothing is sent.
                String url = OnlineConstant.ROOT + "qobuz/authenticate?username=%s&password=%s";
                try {
                    mPresenter.getAccount(String.format(url, URLEncoder.encode(name, "utf-8"), URLEncoder.encode(pwd, "utf-8")));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else if(id == R.id.visible) {
            // setInputType moves the cursor, so its position is saved here and restored after the
            // switch.
            int start = password.getSelectionStart();
            if(isDisplay) {
                isDisplay = false;
                visible.setImageResource(R.drawable.es_icon_qobuz_visible);
                password.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }else{
                isDisplay = true;
                visible.setImageResource(R.drawable.es_icon_qobuz_invisible);
                password.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            password.setTypeface(Typeface.DEFAULT);
            password.setSelection(start);
        }
    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        // No actions means the login failed; the form's message title and description are shown in
        // one toast.
        if(onlineRootBean.getActions() == null) {
            OnlineRootBean.FormBean form = onlineRootBean.getForm();
            if(form != null) {
                OnlineAlbumButtonBean.MessageBean info = form.getMessageX();
                ZalnorelTool.toast(this, info.getTitle() +"\n"+ info.getDescription());
            }
        }else{
            // A logout action under authentication is taken as a successful login, and 200 is
            // returned to the caller.
            if(onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null) {
                setResult(200);
                finish();
            }
        }
    }

    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {

    }

    @Override
    public void onQobuzLogin(TidalLoginBean tidalLoginBean) {

    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean onlineWebLoginBean) {

    }

    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean entriesBean) {

    }

    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {

    }

    @Override
    public void onGetHomeDirectoryContent(int index, OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean more) {

    }

    @Override
    public void showErrorTip(String err) {

    }
}
