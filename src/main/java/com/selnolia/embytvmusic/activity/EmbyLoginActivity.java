/*
 * Shows the server's public users in a three-column grid that ends with a manual-login entry, then
 * signs the chosen user in and, on success, opens a home screen and closes the registered screens.
 * onCreate reads the "serverIp" extra and initView builds the grid and calls getUserList. The
 * callback of getUserList fills data and focuses the first cell. onItemClick chooses between a
 * password dialog, the two-field manual dialog and an immediate login with an empty password, and
 * each path ends in login. getUserList overwrites serverIp with its URL-encoded form, and login
 * sends that encoded value.
 */
package com.selnolia.embytvmusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyUserAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyBaseBean;
import com.selnolia.embytvmusic.bean.EmbyPublicUserBean;
import com.selnolia.embytvmusic.dailog.EmbyTwoEditDialog;
import com.selnolia.embytvmusic.databinding.ActivityEmbyLoginBinding;
import com.selnolia.embytvmusic.jellyfit.JellyHomeActivity;
import com.selnolia.embytvmusic.utils.ActivityManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own grid click listener, so taps arrive in onItemClick with the adapter's list and
 * the clicked position.
 */
public class EmbyLoginActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener<EmbyPublicUserBean.Data> {

    private ActivityEmbyLoginBinding loginBinding;
    private EmbyUserAdapter userAdapter;
    /**
     * Backs the grid: public users in server order, followed by one manual-login placeholder that
     * is added when the user-list request finishes, so its last index means manual login.
     */
    private List<EmbyPublicUserBean.Data> data;
    /**
     * Holds the raw address from the intent until getUserList replaces it with its URL-encoded
     * form.
     */
    private String serverIp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with ActivityManager, so closeAllActivities after a successful login also
        // closes this screen.
        ActivityManager.getInstance().addActivity(this);
        loginBinding = ActivityEmbyLoginBinding.inflate(getLayoutInflater());
        setContentView(loginBinding.getRoot());
        serverIp = getIntent().getStringExtra("serverIp");
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        loginBinding.recyclerUser.addItemDecoration(new ListItemDecoration(this, 1, R.color.gray_line));
        loginBinding.recyclerUser.setLayoutManager(layoutManager);
        userAdapter = new EmbyUserAdapter();
        loginBinding.recyclerUser.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(this);
        data = new ArrayList<>();
        getUserList();
    }

    /**
     * 获取emby登录用户列表
     */
    private void getUserList() {
        //需要转换服务器ip里面的特殊字符
        try {
            serverIp = URLEncoder.encode(serverIp,"UTF-8");
            EmbyApi.getInstance(this).getEmbyServerPublicUser(serverIp).enqueue(new Callback<EmbyPublicUserBean>() {
                @Override
                public void onResponse(Call<EmbyPublicUserBean> call, Response<EmbyPublicUserBean> response) {
                    EmbyPublicUserBean body = response.body();
                    // Server users are added only when the body has status 200. Any other reply
                    // still falls through to the manual entry, so a response never leaves the grid
                    // empty.
                    if (body != null && body.getStatus() == 200){
                        data.addAll(body.getData());
                    }
                    // The placeholder has only a name set; onItemClick recognises it by its
                    // position, not by its fields.
                    EmbyPublicUserBean.Data addData = new EmbyPublicUserBean.Data();
                    addData.setName(getString(R.string.manual_login));
                    data.add(addData);
                    userAdapter.setList(data);
                    // Posted so focus is requested after the RecyclerView has laid out the new
                    // items. Before layout, getChildAt(0) returns null and the catch absorbs the
                    // resulting NullPointerException.
                    loginBinding.recyclerUser.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loginBinding.recyclerUser.getLayoutManager().getChildAt(0).requestFocus();
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<EmbyPublicUserBean> call, Throwable t) {
                    // On a network failure the grid still gets the manual-login entry, so
                    // credentials can be typed in, and an error toast is shown.
                    EmbyPublicUserBean.Data addData = new EmbyPublicUserBean.Data();
                    addData.setName(getString(R.string.manual_login));
                    data.add(addData);
                    userAdapter.setList(data);
                    ToastUtil.showToast(EmbyLoginActivity.this,R.string.login_error);

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, List<EmbyPublicUserBean.Data> list, int i) {
        // Compares against data rather than the adapter's list. With two server users, data holds
        // three items and index 2 opens manual login.
        if (i == data.size() - 1){
            //手动登录
            twoLoginDialog();
        }else {
            EmbyPublicUserBean.Data userBean = list.get(i);
            // Users without a password log in at once with an empty password, except when
            // isJellyfit is set, where the password dialog is still shown.
            if (!userBean.isHasPassword()){
                if (EmbyApi.isJellyfit()){
                    oneLoginDialog(userBean.getName());
                }else {
                    login(userBean.getName(),"");
                }

            }else {
                oneLoginDialog(userBean.getName());
            }
        }
    }

    /**
     * 输入密码弹窗
     *
     * @param name
     */
    private void oneLoginDialog(String name) {
        // The listener returns true right after starting login, before the login result is known.
        new EditDialog<String>(this,"").setTitle(name).setHint(getString(R.string.emby_password_hint))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setOnEditListener(new EditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String s, String text) {
                        login(name,text);
                        return true;
                    }
                }).show();
    }

    /**
     * 手動輸入弹窗
     */
    private void twoLoginDialog() {
        new EmbyTwoEditDialog<String>(this,"")
                .setTitle(getString(R.string.manual_input))
                .setInput1Hint(getString(R.string.emby_user_hint))
                .setInput2Hint(getString(R.string.emby_password_hint))
                .setInput2Type(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setOnEditListener(new EmbyTwoEditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String s, String user, String pw) {
                        // An empty user name shows a toast and returns false without calling
                        // login; an empty password is accepted.
                        if (TextUtils.isEmpty(user)){
                            ToastUtil.showToast(EmbyLoginActivity.this,R.string.user_null);
                            return false;
                        }
                        login(user,pw);
                        return true;
                    }
                }).show();
    }

    /**
     * EMBY登录
     * @param user
     * @param pw
     */
    private void login(String user, String pw) {
        // serverIp here is the encoded value set in getUserList.
        EmbyApi.getInstance(this).loginEmbyUser(user,pw,serverIp).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean baseBean = response.body();
                // Only status 200 counts as success. A null body or any other status shows the
                // same error toast as a network failure.
                if (baseBean != null && baseBean.getStatus() == 200){
                    //JELLYFIT
                    if (EmbyApi.isJellyfit()){
                        startActivity(new Intent(EmbyLoginActivity.this, JellyHomeActivity.class));
                    }
                    //EMBY
                    else {
                        startActivity(new Intent(EmbyLoginActivity.this, EmbyHomeActivity.class));
                    }
                    // Runs after startActivity, so the home screen is already requested when the
                    // registered screens are closed; this one and EmbyServerActivity both register
                    // in their onCreate.
                    ActivityManager.getInstance().closeAllActivities();
                }else {
                    ToastUtil.showToast(EmbyLoginActivity.this,R.string.login_error);
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                ToastUtil.showToast(EmbyLoginActivity.this,R.string.login_error);
            }
        });
    }
}
