package com.selnolia.control.phone.online.emby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbySettingBinding;
import com.selnolia.control.phone.online.dialog.ConfirmDialog;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The settings page of the Emby (type 0) and Jellyfin (type 1) home fragments, as
 * EmbySettingActivity and JellySettingActivity show it: the stored user and server (under the
 * "emby_" or "jelly_" keys), switching server or user, and logout.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private ActivityEmbySettingBinding settingBinding;
    private int type;

    public static SettingFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        settingBinding = ActivityEmbySettingBinding.inflate(inflater, container, false);
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        initView();
        return settingBinding.getRoot();
    }

    private String key(String name) {
        return (type == 1 ? "jelly_" : "emby_") + name;
    }

    private void initView() {
        settingBinding.serverLayout.setOnClickListener(this);
        settingBinding.tvChangeUser.setOnClickListener(this);
        settingBinding.tvLogout.setOnClickListener(this);
        settingBinding.back.setOnClickListener(this);
        settingBinding.tvUserName.setText(SPUtil.getString(requireContext(), "config", key("user_name"), ""));
        settingBinding.tvChangeServer.setText(SPUtil.getString(requireContext(), "config", key("server_name"), ""));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.server_layout) {
            switchFragment(new EmbyServerFragment());
        } else if (id == R.id.tv_change_user) {
            String serverIp = SPUtil.getString(requireContext(), "config", key("server_ip"), "");
            switchFragment(EmbyLoginFragment.newInstance(serverIp));
        } else if (id == R.id.tv_logout) {
            showLogoutDialog();
        } else if (id == R.id.back) {
            remove();
        }
    }

    private void showLogoutDialog() {
        new ConfirmDialog<>(requireContext())
                .setTip(R.string.emby_logout)
                .setMessage(R.string.emby_logout_tip)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View view, Object item) {
                        logout();
                    }
                })
                .show();
    }

    private void logout() {
        EmbyApi.getInstance(requireContext()).logoutEmbyUser().enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean baseBean = response.body();
                if (baseBean != null && baseBean.getStatus() == 200) {
                    ToastUtil.showToast(requireContext(), R.string.logged_out);
                    switchFragment(new EmbyServerFragment());
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
            }
        });
    }
}
