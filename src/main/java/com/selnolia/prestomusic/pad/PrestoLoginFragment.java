/*
 * Login screen shown inside the main fragment. It checks that both fields are filled,
 * authenticates, and saves the returned payload. It then sends that payload as JSON to the device
 * API, and on status 200 replaces the content with a fresh PrestoMainFragment. The free-start link
 * opens a web page through the main fragment instead. All navigation goes through the static
 * PrestoMainFragment instance, with exceptions caught and printed.
 */
package com.selnolia.prestomusic.pad;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnorel.mylibrary.utils.JsonUtils;
import com.selnolia.prestoapi.api.PrestoAuthApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoLoginBean;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.ActivityPrestoLoginBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoLoginFragment extends PrestoBaseFragment implements View.OnClickListener {
    private ActivityPrestoLoginBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityPrestoLoginBinding.inflate(getLayoutInflater());

        // initView only touches the binding, which exists from the line above.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        binding.ivBack.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.btnLogin.setOnClickListener(this);
        binding.tvFree.setOnClickListener(this);
        // The label is wrapped in u tags and parsed with Html.fromHtml, so it is shown underlined.
        String string = "<u>"+getString(R.string.presto_free_start)+"</u>";
        binding.tvFree.setText(Html.fromHtml(string));

    }


    private void login() {
        String user = binding.etUser.getText().toString();
        String password = binding.etPassword.getText().toString();
        // An empty user or password shows a toast and sends no request.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            toast(getString(R.string.presto_login_null));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        PrestoAuthApi.getInstance(requireContext()).login(user, password).enqueue(new Callback<PrestoLoginBean>() {
            @Override
            public void onResponse(Call<PrestoLoginBean> call, Response<PrestoLoginBean> response) {
                // Hidden on both outcomes; the second request below runs without the progress bar.
                binding.progressBar.setVisibility(View.GONE);
                PrestoLoginBean body = response.body();
                // A response counts as success only when a body with a non-null payload arrives; a
                // null body counts as failure.
                if (body != null && body.getPayload() != null) {
                    // Saved before the device call, so the login info is stored even if that call
                    // fails.
                    PrestoUserManager.saveLoginInfo(requireContext(), body.getPayload());
                    startHomeActivity(JsonUtils.toJson(body.getPayload()));
                } else {
                    toast(getString(R.string.presto_login_fail));
                }
            }

            @Override
            public void onFailure(Call<PrestoLoginBean> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                toast(t.getMessage());
            }
        });
    }

    private void startHomeActivity(String json) {
        PrestoDeviceApi.getInstance(requireContext()).loginMusicServicePlatform(json).enqueue(new Callback<PrestoDeviceToken>() {
            @Override
            public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                PrestoDeviceToken body = response.body();
                // Only status 200 navigates; the new main fragment sets itself as the static
                // instance in onCreate and checks the token again. Other statuses and failures
                // leave the login screen as it is, without a message.
                if (body != null && body.getStatus() == 200) {
                    try {
                        PrestoMainFragment.getInstance().replaceFragment(new PrestoMainFragment());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The two checks are separate ifs, but a view id matches at most one of them.
        if (id == R.id.btn_login) {
            login();
        }
        if (id == R.id.tv_free) {
            try {
                PrestoMainFragment.getInstance().addFragment(PrestoWebFragment.newInstance("","https://www.prestomusic.com/streaming",""));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
