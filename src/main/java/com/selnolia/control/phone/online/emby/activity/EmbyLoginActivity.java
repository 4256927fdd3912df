/*
 * Lists the users a media server exposes publicly and logs one of them in. getUserList URL-encodes
 * the server address from the intent, fetches the users and, in both callbacks, appends a
 * manual-login entry at the end of the list. A click on that last entry asks for a user name and
 * password. Other entries log in directly or after a password prompt. A successful login opens
 * JellyHomeActivity or EmbyHomeActivity, depending on isJellyfit, and then calls
 * ActivityManager.closeAllActivities.
 */
package com.selnolia.control.phone.online.emby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyLoginBinding;
import com.selnolia.control.phone.online.dialog.EditDialog;
import com.selnolia.control.phone.online.emby.adapter.EmbyUserAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyPublicUserBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyTwoEditDialog;
import com.selnolia.control.phone.online.emby.jellyfit.JellyHomeActivity;
import com.selnolia.control.phone.online.emby.utils.ActivityManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyLoginActivity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener<EmbyPublicUserBean.Data> {
    /**
     * Read from the "serverIp" extra. getUserList replaces it with its URL-encoded form, and login
     * sends that encoded value.
     */
    private String serverIp;
    /**
     * Backs the adapter. The final element is always the manual-login entry added by the
     * callbacks.
     */
    private List<EmbyPublicUserBean.Data> data;
    private EmbyUserAdapter userAdapter;
    private ActivityEmbyLoginBinding loginBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        loginBinding = ActivityEmbyLoginBinding.inflate(getLayoutInflater());
        setContentView(loginBinding.getRoot());

        serverIp = getIntent().getStringExtra("serverIp");
        initView();
    }


    private void initView() {
        loginBinding.titleBack.setOnClickListener(this);
        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        loginBinding.recyclerUser.addItemDecoration(new ListItemDecoration(this, 1, R.color.gray_line));
        loginBinding.recyclerUser.setLayoutManager(manager);
        userAdapter = new EmbyUserAdapter();
        loginBinding.recyclerUser.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(this);
        // Must exist before getUserList, because both callbacks add to it.
        data = new ArrayList<>();
        getUserList();
    }

    private void getUserList() {
        try {
            // If encoding throws, for example on a null extra, the catch below only prints it. No
            // request is sent and no manual-login entry is added.
            serverIp = URLEncoder.encode(serverIp, "UTF-8");
            EmbyApi.getInstance(this)
                    .getEmbyServerPublicUser(serverIp)
                    .enqueue(new Callback<EmbyPublicUserBean>() {
                        @Override
                        public void onResponse(Call<EmbyPublicUserBean> call, Response<EmbyPublicUserBean> response) {
                            EmbyPublicUserBean body = response.body();
                            if (body != null && body.getStatus() == 200) {
                                // A null body or a non-200 status adds no users, so only the
                                // manual-login entry is listed.
                                data.addAll(body.getData());
                            }

                            //拼接一个 “手动登陆”
                            EmbyPublicUserBean.Data item = new EmbyPublicUserBean.Data();
                            item.setName(getString(R.string.manual_login));
                            data.add(item);
                            userAdapter.setList(data);
                        }

                        @Override
                        public void onFailure(Call<EmbyPublicUserBean> call, Throwable t) {
                            EmbyPublicUserBean.Data item = new EmbyPublicUserBean.Data();
                            item.setName(getString(R.string.manual_login));
                            data.add(item);
                            userAdapter.setList(data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, List<EmbyPublicUserBean.Data> list, int position) {
        // The last position is always the manual-login entry, whatever the server returned.
        if (position == (this.data.size() - 1)) {
            twoLoginDialog();
        } else {
            EmbyPublicUserBean.Data bean = list.get(position);
            // A user without a password logs in with an empty password on Emby. Under isJellyfit,
            // a password prompt is shown either way.
            if (!bean.isHasPassword()) {
                if (EmbyApi.getInstance(this).isJellyfit()) {
                    //jellyfit 如果无密码 则弹出密码输入框
                    oneLoginDialog(bean.getName());
                } else {
                    //emby则直接输入用户登陆
                    login(bean.getName(), "");
                }
            } else {
                //有密码输入 则弹出密码输入框
                oneLoginDialog(bean.getName());
            }
        }
    }

    /**
     * 单输入框登陆，输入密码
     * 用于有用户登陆（有密码）
     */
    private void oneLoginDialog(String name) {
        new EditDialog<String>(this, "")
                .setTitle(name)
                .setHint(getString(R.string.emby_password_hint))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setOnEditListener(new EditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String s, String content) {
                        // Returns true right after starting the login request. The result is
                        // reported later by login's toast or screen change.
                        login(name, content);
                        return true;
                    }
                })
                .show();
    }

    /**
     * 双输入框登陆，输入用户名和密码
     * 点击手动登陆
     */
    private void twoLoginDialog() {
        new EmbyTwoEditDialog<String>(this, "")
                .setTitle(getString(R.string.manual_input))
                .setInput1Hint(getString(R.string.emby_user_hint))
                .setInput2Hint(getString(R.string.emby_password_hint))
                .setInput2Type(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setOnEditListener(new EmbyTwoEditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String s, String userName, String password) {
                        // A blank user name shows a toast, returns false and skips login. An empty
                        // password is accepted.
                        if (TextUtils.isEmpty(userName)) {
                            ToastUtil.showToast(EmbyLoginActivity.this, R.string.user_null);
                            return false;
                        }
                        login(userName, password);
                        return true;
                    }
                })
                .show();
    }

    private void login(String userName, String password) {
        // serverIp here is the URL-encoded value set in getUserList.
        EmbyApi.getInstance(this).loginEmbyUser(userName, password, serverIp).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    // The home screen is chosen by the API's isJellyfit flag.
                    if (EmbyApi.getInstance(EmbyLoginActivity.this).isJellyfit()) {
                        startActivity(new Intent(EmbyLoginActivity.this, JellyHomeActivity.class));
                    } else {
                        startActivity(new Intent(EmbyLoginActivity.this, EmbyHomeActivity.class));
                    }
                    // Called after startActivity, so every registered screen is closed, including
                    // this login screen and the server screen before it.
                    ActivityManager.getInstance().closeAllActivities();
                } else {
                    // A null body or non-200 status shows the same toast as a network failure.
                    ToastUtil.showToast(EmbyLoginActivity.this, R.string.login_error);
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                ToastUtil.showToast(EmbyLoginActivity.this, R.string.login_error);
            }
        });
    }
}
