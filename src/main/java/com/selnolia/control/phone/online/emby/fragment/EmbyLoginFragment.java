/*
 * Shows the users of one media server so a user can sign in, then hands over to the library home
 * screen. The server address arrives as the "serverIp" argument from newInstance, is read in
 * onCreateView, and initView fetches the public user list through EmbyApi. A manual-login row is
 * appended last whether the request succeeds or fails. Tapping a row either logs in directly, asks
 * for a password, or opens a two-field name and password dialog, and each dialog calls login()
 * once its fields are filled. On a 200 status, login() swaps in JellyHomeFragment or
 * EmbyHomeFragment depending on isJellyfit().
 */
package com.selnolia.control.phone.online.emby.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyLoginBinding;
import com.selnolia.control.phone.online.dialog.EditDialog;
import com.selnolia.control.phone.online.emby.adapter.EmbyUserAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyPublicUserBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyTwoEditDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyLoginFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyPublicUserBean.Data> {

    private ActivityEmbyLoginBinding loginBinding;
    private EmbyUserAdapter userAdapter;
    /**
     * Server address from the arguments. getUserList replaces it with its URL-encoded form, and
     * login() later sends that encoded value.
     */
    private String serverIp;

    /**
     * Rows shown in the list: users from the server followed by the manual-login row, whose index
     * is size() - 1.
     */
    private List<EmbyPublicUserBean.Data> data;

    /**
     * Passes the server address through the fragment arguments, which the framework keeps when it
     * re-creates the fragment.
     */
    public static EmbyLoginFragment newInstance(String serverIp) {
        Bundle bundle = new Bundle();
        bundle.putString("serverIp", serverIp);
        EmbyLoginFragment fragment = new EmbyLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loginBinding = ActivityEmbyLoginBinding.inflate(inflater, container, false);
        loginBinding = ActivityEmbyLoginBinding.inflate(getLayoutInflater());
        // Relies on the arguments set by newInstance; a fragment created without arguments throws
        // here.
        serverIp = getArguments().getString("serverIp");
        initView();
        return loginBinding.getRoot();
    }

    private void initView() {
        loginBinding.titleBack.setOnClickListener(this);

        // Five users per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false);
        loginBinding.recyclerUser.addItemDecoration(new ListItemDecoration(requireContext(), RecyclerView.VERTICAL, R.color.gray_line));
        loginBinding.recyclerUser.setLayoutManager(manager);
        userAdapter = new EmbyUserAdapter();
        loginBinding.recyclerUser.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(this);

        data = new ArrayList<>();
        getUserList();
    }

    private void getUserList() {
        try {
            // UTF-8 encoding lets the address travel as a query value; for example "host:8096"
            // becomes "host%3A8096". The catch below covers the checked
            // UnsupportedEncodingException, and if it fires no request runs and the list stays
            // empty, without even the manual row.
            serverIp = URLEncoder.encode(serverIp, "UTF-8");
            EmbyApi.getInstance(requireContext()).getEmbyServerPublicUser(serverIp).enqueue(new Callback<EmbyPublicUserBean>() {
                @Override
                public void onResponse(Call<EmbyPublicUserBean> call, Response<EmbyPublicUserBean> response) {
                    // The reply can arrive after the user has left, and getString and the adapter
                    // need an attached fragment.
                    if (!isAdded()) return;
                    EmbyPublicUserBean body = response.body();
                    // Server users are added only for a body with status 200; otherwise the list
                    // holds just the manual row.
                    if (body != null && body.getStatus() == 200) {
                        data.addAll(body.getData());
                    }
                    // The manual entry is appended even when no users came back, so a reply always
                    // shows at least this one item. onFailure appends it too, so a network failure
                    // still leaves manual login.
                    EmbyPublicUserBean.Data data1 = new EmbyPublicUserBean.Data();
                    data1.setName(getString(R.string.manual_login));
                    data.add(data1);
                    userAdapter.setList(data);
                }

                @Override
                public void onFailure(Call<EmbyPublicUserBean> call, Throwable t) {
                    if (!isAdded()) return;
                    EmbyPublicUserBean.Data data1 = new EmbyPublicUserBean.Data();
                    data1.setName(getString(R.string.manual_login));
                    data.add(data1);
                    userAdapter.setList(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            remove();
        }
    }

    @Override
    public void onItemClick(View v, List<EmbyPublicUserBean.Data> data, int position) {
        // The manual-login row is always last, so the last position opens the two-field dialog. A
        // user without a password logs in at once with an empty password, except when isJellyfit()
        // is true, where the password dialog opens anyway. A user with a password always gets the
        // dialog.
        if (position == this.data.size() - 1) {
            twoLoginDialog();
        } else {
            EmbyPublicUserBean.Data data1 = data.get(position);
            if (!data1.isHasPassword()) {
                if (EmbyApi.getInstance(requireContext()).isJellyfit()) {
                    oneLoginDialog(data1.getName());
                } else {
                    login(data1.getName(), "");
                }
            } else {
                oneLoginDialog(data1.getName());
            }
        }
    }

    private void oneLoginDialog(String name) {
        new EditDialog<String>(requireActivity(), "")
                .setTitle(name)
                .setHint(getString(R.string.emby_password_hint))
                .setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
                .setOnEditListener((item, id) -> {
                    // An empty password only shows the user_null toast and returns false without
                    // starting a login.
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.showToast(requireActivity(), R.string.user_null);
                        return false;
                    }
                    login(name, id);
                    return true;
                })
                .show();
    }

    private void twoLoginDialog() {
        new EmbyTwoEditDialog<String>(requireContext(), "")
                .setTitle(getString(R.string.manual_input))
                .setInput1Hint(getString(R.string.emby_user_hint))
                .setInput2Hint(getString(R.string.emby_password_hint))
                .setInput2Type(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
                .setOnEditListener((data, input1, input2) -> {
                    // Both name and password must be non-empty here, unlike a listed user without
                    // a password, who can log in with an empty one.
                    if (TextUtils.isEmpty(input1) || TextUtils.isEmpty(input2)) {
                        ToastUtil.showToast(requireContext(), R.string.user_null);
                        return false;
                    }
                    login(input1, input2);
                    return true;
                })
                .show();
    }

    private void login(String name, String password) {
        // Success needs a body with status 200. An error body, a null body or a network failure
        // all show the same login_error toast.
        EmbyApi.getInstance(requireContext()).loginEmbyUser(name, password, serverIp).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                if (!isAdded()) return;
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    // The server flavour reported by isJellyfit() picks which home screen replaces
                    // this one.
                    if (EmbyApi.getInstance(requireContext()).isJellyfit()) {
                        switchFragment(new JellyHomeFragment());
                    } else {
                        switchFragment(new EmbyHomeFragment());
                    }
                } else {
                    ToastUtil.showToast(requireContext(), R.string.login_error);
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                if (!isAdded()) return;
                ToastUtil.showToast(requireContext(), R.string.login_error);
            }
        });
    }
}
