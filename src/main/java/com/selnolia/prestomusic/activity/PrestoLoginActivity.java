/*
 * Signs the user in, by a saved device token or by the login form, and opens the home screen when
 * either route succeeds. At start it asks PrestoDeviceApi for a token, saves a status-200 token
 * through PrestoUserManager and then checks the account with getUserInfo; a user payload goes
 * straight to startHome, and anything else reveals the form through initView. Submitting the form
 * runs login, which saves the returned payload and hands it as JSON to startHomeActivity for a
 * second check with the device API. The progress bar is hidden on every branch that ends the
 * startup check and is shown again only while login waits.
 */
package com.selnolia.prestomusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zalnorel.mylibrary.utils.JsonUtils;
import com.selnolia.prestoapi.api.PrestoAuthApi;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoLoginBean;
import com.selnolia.prestoapi.bean.PrestoUserInfo;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
import com.selnolia.prestomusic.databinding.ActivityPrestoLoginBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoLoginActivity extends PrestoBaseActivity implements View.OnClickListener {
    private ActivityPrestoLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrestoLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        PrestoDeviceApi.setApiNull();
        // Startup check: only a body with status 200 leads on to getUserInfo; a missing body,
        // another status or a network failure all end with the form showing.
        PrestoDeviceApi.getInstance(PrestoLoginActivity.this).getPrestoToken(true).enqueue(new Callback<PrestoDeviceToken>() {
            @Override
            public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                PrestoDeviceToken bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    PrestoUserManager.saveLoginInfo(PrestoLoginActivity.this, bean.getData());
                    getUserInfo();
                }else{
                    // Unlike the failure callback below, this branch also clears the saved login
                    // before showing the form, so a rejected token is not kept.
                    binding.progressBar.setVisibility(View.GONE);
                    PrestoUserManager.loginOut(PrestoLoginActivity.this);
                    initView();
                }
            }

            @Override
            public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {
                // A network failure shows the form but leaves any saved login in place.
                binding.progressBar.setVisibility(View.GONE);
                initView();
            }
        });
    }

    /**
     * Click listeners are attached only here, so the back button, login button and free-start link
     * do nothing until startup has decided not to go straight home.
     */
    private void initView(){
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.btnLogin.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvFree.setOnClickListener(this);
        // The text is wrapped in a u tag so that Html.fromHtml renders it underlined.
        String freeStartHtml="<u>"+getString(R.string.presto_free_start)+"</u>";
        binding.tvFree.setText(Html.fromHtml(freeStartHtml));
    }

    private void login() {
        String username = binding.etUser.getText().toString();
        String password = binding.etPassword.getText().toString();
        // TextUtils.isEmpty only rejects null or length zero, so a username or password of spaces
        // passes this check and is sent.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            toast(getString(R.string.presto_login_null));
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            PrestoAuthApi.getInstance(PrestoLoginActivity.this).login(username, password).enqueue(new Callback<PrestoLoginBean>() {
                @Override
                public void onResponse(Call<PrestoLoginBean> call, Response<PrestoLoginBean> response) {
                    binding.progressBar.setVisibility(View.GONE);
                    PrestoLoginBean bean = response.body();
                    // Retrofit gives a null body for a non-2xx HTTP reply, so that case and a
                    // reply with no payload both show the fail message.
                    if (bean != null && bean.getPayload() != null) {
                        PrestoUserManager.saveLoginInfo(PrestoLoginActivity.this, bean.getPayload());
                        // The payload is saved before the device check; if that check fails,
                        // startHomeActivity clears the saved login again.
                        startHomeActivity(JsonUtils.toJson(bean.getPayload()));
                    }else{
                        toast(getString(R.string.presto_login_fail));
                    }
                }

                @Override
                public void onFailure(Call<PrestoLoginBean> call, Throwable t) {
                    binding.progressBar.setVisibility(View.GONE);
                    // A network failure shows the exception's own message rather than the fixed
                    // fail text.
                    toast(t.getMessage());
                }
            });
        }
    }

    /**
     * Home opens only on status 200. Any other answer or failure clears the saved login and leaves
     * the form showing with a message, and the spinner is already hidden.
     */
    private void startHomeActivity(String json) {
        PrestoDeviceApi.getInstance(PrestoLoginActivity.this).loginMusicServicePlatform(json).enqueue(new Callback<PrestoDeviceToken>() {
            @Override
            public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                PrestoDeviceToken bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    startHome();
                } else {
                    PrestoUserManager.loginOut(PrestoLoginActivity.this);
                    toast(getString(R.string.presto_login_fail));
                }
            }

            @Override
            public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {
                PrestoUserManager.loginOut(PrestoLoginActivity.this);
                toast(getString(R.string.presto_login_fail));
            }
        });
    }

    /**
     * finish removes the login screen from the back stack, so pressing back on the home screen
     * does not return here.
     */
    public void startHome() {
        Intent intent = new Intent(PrestoLoginActivity.this, PrestoHomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs only after a status-200 token has been saved, and decides between going home and
     * showing the form.
     */
    public void getUserInfo() {
        PrestoDataApi.getInstance(PrestoLoginActivity.this).getUserInfo().enqueue(new Callback<PrestoUserInfo>() {
            @Override
            public void onResponse(Call<PrestoUserInfo> call, Response<PrestoUserInfo> response) {
                PrestoUserInfo bean = response.body();
                if (bean != null && bean.getPayload() != null) {
                    startHome();
                }else{
                    initView();
                }
                // The progress bar is hidden after either branch, including after startHome has
                // started closing this screen.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PrestoUserInfo> call, Throwable t) {
                initView();
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_login) {
            login();
        } else if(id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_free) {
            // The free-start link opens PrestoWebActivity with a fixed web address passed in the
            // "url" extra.
            startActivity(new Intent(PrestoLoginActivity.this, PrestoWebActivity.class).putExtra("url", "https://www.prestomusic.com/streaming"));
        }
    }
}
