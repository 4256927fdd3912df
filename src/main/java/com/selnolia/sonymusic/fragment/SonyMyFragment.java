/*
 * Account page for the app: it shows login state, membership details, a masked phone tail number
 * and four collection entries, and handles logout, renewal and coupon redemption. initView builds
 * the views and the entry list, then getUserDetail fires two requests: membership info and an
 * open-ID lookup. These requests run again on every resume and after a login dialog is confirmed.
 * The membership reply switches the login and logged-out layouts, stores the user's grade and
 * refreshes favorites in the activity-scoped HomeVM. An open-ID reply with code "4002" refreshes
 * the token in the background, and mHandler then repeats getUserDetail a limited number of times.
 * Every navigation action checks OrientationUtil.getOrientation() and either starts an activity or
 * swaps in a fragment carrying the same extras.
 */
package com.selnolia.sonymusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyListActivity;
import com.selnolia.sonymusic.activity.SonyMembershipActivity;
import com.selnolia.sonymusic.activity.SonyPlaylistActivity;
import com.selnolia.sonymusic.activity.SonyWebActivity;
import com.selnolia.sonymusic.adapter.SonyMyLikeAdapter;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.FragmentSonyMyBinding;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyLoginDialog;
import com.selnolia.sonymusic.dialog.SonyQuestionDialog;
import com.selnolia.sonymusic.pad.SonyListAcFragment;
import com.selnolia.sonymusic.pad.SonyMembershipFragment;
import com.selnolia.sonymusic.pad.SonyPlayListAcFragment;
import com.selnolia.sonymusic.pad.SonyWebFragment;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusic.viewmodel.HomeVM;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyMyLikeBean;
import com.selnolia.sonymusiclibrary.bean.SonyOpenBean;
import com.selnolia.sonymusiclibrary.bean.SonyUserInfo;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.sonymusiclibrary.utils.NetworkExecutor;
import com.selnolia.sonymusiclibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the click listener for the logout, login, renew and coupon views wired in initView;
 * onClick dispatches on the view id.
 */
public class SonyMyFragment extends SonyBaseFragment<FragmentSonyMyBinding> implements View.OnClickListener {

    private FragmentSonyMyBinding binding;
    private HomeVM vm;
    /**
     * Activity-scoped, so the favorites refreshed here are the same instance other fragments of
     * the hosting activity get from ViewModelProvider.
     */
    private HomeVM homeVM;
    private SonyMyLikeAdapter sonyMyLikeAdapter;
    private Handler logoutHandler;
    /**
     * Passed as the message code to mHandler and only ever incremented, so the retry cap holds for
     * the whole life of this fragment instance.
     */
    private int getTokenTimes = 0;

    public static SonyMyFragment newInstance() {
        SonyMyFragment fragment = new SonyMyFragment();
        return fragment;
    }

    /**
     * Hands the manager to the base class via setFm; getFM below reads it back through getFm.
     */
    public static SonyMyFragment newInstance(FragmentManager fm) {
        SonyMyFragment fragment = new SonyMyFragment();
        fragment.setFm(fm);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done on another screen shows here once this
        // page is visible again.
        getUserDetail();
    }

    @Override
    protected void initView() {
        binding = getBinding();
        vm = new ViewModelProvider(requireActivity()).get(HomeVM.class);
        logoutHandler = new Handler();
        binding.ivLogout.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvRenew.setOnClickListener(this);
        binding.ivCoupon.setOnClickListener(this);
        // Uses the stored login flag for an immediate layout; the membership reply later overrides
        // it through isLoginView.
        isLoginView(SPUtil.isLogin(getContext()));
        homeVM = new ViewModelProvider(requireActivity()).get(HomeVM.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerMy.setLayoutManager(linearLayoutManager);
        sonyMyLikeAdapter = new SonyMyLikeAdapter();
        List<SonyMyLikeBean> items = new ArrayList<>();
        // Titles come from a resource array, while only four icons exist, so the row count follows
        // the array length.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.sony_my_tags));
        int[] icons = new int[]{
                SonyStyleExtKt.getStyleDrawableResId(requireContext(), R.attr.sony_my_collection_tracks),
                SonyStyleExtKt.getStyleDrawableResId(requireContext(), R.attr.sony_my_collection_album),
                SonyStyleExtKt.getStyleDrawableResId(requireContext(), R.attr.sony_my_collection_playlist),
                SonyStyleExtKt.getStyleDrawableResId(requireContext(), R.attr.sony_my_collection_addplaylist)
        };
        for (int i = 0; i < titles.size(); i++) {
            SonyMyLikeBean sonyMyLikeBean = new SonyMyLikeBean();
            int icon;
            // For indexes past 3 the icon wraps around: i = 5 gives 5 % 4 = 1, the album icon. For
            // i below 4, i % 4 equals i, so both branches pick the same icon.
            if (i < 4) {
                icon = icons[i];
            } else {
                icon = icons[i % 4];
            }
            sonyMyLikeBean.setIcon(icon);
            sonyMyLikeBean.setTitle(titles.get(i));
            sonyMyLikeBean.setCount(-1);
            items.add(sonyMyLikeBean);
        }
        sonyMyLikeAdapter.setList(items);
        binding.recyclerMy.setAdapter(sonyMyLikeAdapter);
        sonyMyLikeAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyMyLikeBean>() {
            @Override
            public void itemClick(SonyMyLikeBean sonyMyLikeBean, int position) {
                // Rows only open when the stored login flag is set; otherwise the login dialog
                // shows, and confirming it refetches the user details.
                if (SPUtil.isLogin(getContext())) {
                    startPlaylistActivity(sonyMyLikeBean, position);
                } else {
                    showLoginDialog();
                }
            }
        });
        getUserDetail();
    }

    private void isLoginView(boolean isLogin) {
        // The two branches are exact opposites: logged in shows loginLayout and renewLayout, and
        // logged out shows unLoginLayout and btnLogin.
        if (isLogin) {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.unLoginLayout.setVisibility(View.GONE);
            binding.btnLogin.setVisibility(View.GONE);
            binding.renewLayout.setVisibility(View.VISIBLE);
        } else {
            binding.loginLayout.setVisibility(View.GONE);
            binding.unLoginLayout.setVisibility(View.VISIBLE);
            binding.btnLogin.setVisibility(View.VISIBLE);
            binding.renewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转列表
     */
    private void startPlaylistActivity(SonyMyLikeBean sonyMyLikeBean, int position) {
        // The Intent and the Bundle get the same title and type, so the activity path and the
        // fragment path receive identical arguments.
        Intent intent = new Intent();
        intent.putExtra("title", sonyMyLikeBean.getTitle());
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("title", sonyMyLikeBean.getTitle());
        // Position maps to a type code: 0 gives 1 on the playlist screen, and 1, 2 and 3 give 11,
        // 12 and 13 on the list screen. Any other position sets no target class and leaves
        // fragment null.
        switch (position) {
            case 0:
                intent.setClass(getContext(), SonyPlaylistActivity.class);
                intent.putExtra("type", 1);
                bundle.putInt("type", 1);
                fragment = new SonyPlayListAcFragment();
                break;
            case 1:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 11);
                bundle.putInt("type", 11);
                fragment = new SonyListAcFragment();
                break;
            case 2:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 12);
                bundle.putInt("type", 12);
                fragment = new SonyListAcFragment();
                break;
            case 3:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 13);
                bundle.putInt("type", 13);
                fragment = new SonyListAcFragment();
                break;
            default:
                break;
        }
        // A true orientation flag starts a separate activity. Otherwise the fragment replaces the
        // current content through switchFragment, but only if a position case created one.
        if (OrientationUtil.getOrientation()) {
            startActivity(intent);
        } else {
            if (fragment != null) {
                fragment.setArguments(bundle);
                switchFragment(fragment);
            }
        }
    }

    /**
     * 获取所有用户信息
     */
    private void getUserDetail() {
        // The two requests are independent, so their callbacks may arrive in either order and each
        // updates only its own views.
        getUserInfo();
        getSonyOpenId();
    }

    /**
     * 获取用户会员信息
     */
    private void getUserInfo() {
        SonyApi.getInstance(getContext()).getMembershipUser(this, new AbsCallback<SonyBaseBean<SonyUserInfo>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyUserInfo> sonyBaseBean, Call call, Response response) {
                // Success needs a non-null body and header code "1"; any other reply, including a
                // null bean, shows the logged-out layout.
                if (sonyBaseBean != null && sonyBaseBean.getBody() != null && TextUtils.equals(sonyBaseBean.getHeader().getCode(), "1")) {
                    SonyUserInfo info = sonyBaseBean.getBody();
                    showUserInfo(info);
                    isLoginView(true);
                } else {
                    isLoginView(false);
                }
                // The reply can arrive after the fragment detaches, hence the context check.
                // Favorites reload whether or not the user info succeeded, so a logged-out user
                // also gets a fresh list.
                if (getContext() != null) {
                    homeVM.getFavoriteTracks(getContext());
                }
            }

            @Override
            public SonyBaseBean<SonyUserInfo> convertSuccess(Response response) throws Exception {
                // The anonymous TypeToken subclass keeps the generic argument, letting Gson build
                // SonyUserInfo inside the body instead of a generic map. body().string() reads the
                // stream once, so the body cannot be read again afterward.
                TypeToken<SonyBaseBean<SonyUserInfo>> typeToken = new TypeToken<SonyBaseBean<SonyUserInfo>>() {
                };
                String string = response.body().string();
                Gson gson = new Gson();
                SonyBaseBean<SonyUserInfo> userCenter = gson.fromJson(string, typeToken.getType());
                return userCenter;
            }
        });
    }

    /**
     * 获取用户SonyID
     */
    private void getSonyOpenId() {
        SonyApi.getInstance(getContext()).getSonySelectOpenId(this, new AbsCallback<SonyBaseBean<SonyOpenBean>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyOpenBean> sonyBaseBean, Call call, Response response) {
                // A non-empty tail number is shown after a fixed mask prefix; an empty or missing
                // one leaves the name text untouched.
                if (sonyBaseBean != null && sonyBaseBean.getBody() != null && !TextUtils.isEmpty(sonyBaseBean.getBody().getPhoneTailNo())) {
                    binding.tvName.setText("1******" + sonyBaseBean.getBody().getPhoneTailNo());
                } else {
                    // Only header code "4002" triggers a token refresh; other failures change
                    // nothing on screen.
                    if (sonyBaseBean != null && TextUtils.equals(sonyBaseBean.getHeader().getCode(), "4002")) {
                        getSonyToken();
                    }
                }
            }

            @Override
            public SonyBaseBean<SonyOpenBean> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyOpenBean>> typeToken = new TypeToken<SonyBaseBean<SonyOpenBean>>() {
                };
                String string = response.body().string();
                Gson gson = new Gson();
                SonyBaseBean<SonyOpenBean> userCenter = gson.fromJson(string, typeToken.getType());
                return userCenter;
            }
        });
    }

    private void showUserInfo(SonyUserInfo info) {
        try {
            if (info != null) {
                // An overdue membership hides the VIP block and shows the expiry text, whatever
                // the grade. For an active one, a non-null grade shows the VIP block, and a null
                // grade shows the non-member text with an "open membership" button.
                if (!info.isIsOverdue()) {
                    if (info.getGrade() != null) {
                        // Only grades 200 and 300 set an icon; any other non-null grade keeps
                        // whatever image ivVip already had but still shows the VIP block.
                        if (info.getGrade() == 200) {
                            binding.ivVip.setImageResource(SonyStyleExtKt.getStyleDrawableResId(requireContext(), R.attr.sony_vip_icon_tag_pl));
                        } else if (info.getGrade() == 300) {
                            binding.ivVip.setImageResource(SonyStyleExtKt.getStyleDrawableResId(requireContext(), R.attr.sony_vip_icon_tag_pr));
                        }
                        binding.vipLayout.setVisibility(View.VISIBLE);
                        binding.ivVip.setVisibility(View.VISIBLE);
                        binding.vipLayout.setSelected(true);
                        binding.tvVip.setText(info.getGradeName());
                        binding.tvVip.setSelected(true);
                        binding.tvRenew.setText(R.string.renew_membership);
                    } else {
                        binding.vipLayout.setVisibility(View.VISIBLE);
                        binding.ivVip.setVisibility(View.GONE);
                        binding.vipLayout.setSelected(false);
                        binding.tvVip.setText(R.string.sony_not_vip);
                        binding.tvVip.setSelected(false);
                        binding.tvRenew.setText(R.string.open_membership);
                    }
                    if (info.getEndDate() != null) {
                        binding.tvDate.setText(getString(R.string.date_membership, info.getEndDate().toString()));
                    }
                } else {
                    binding.vipLayout.setVisibility(View.GONE);
                    binding.tvDate.setText(getString(R.string.sony_over_date));
                }
                // When platform auto-renewal is on, the renew button is marked selected and
                // disabled; when off, it is enabled again.
                if (info.isIsPlatRenewal() != null) {
                    binding.tvRenew.setSelected(info.isIsPlatRenewal());
                    binding.tvRenew.setEnabled(info.isIsPlatRenewal() ? false : true);
                }
                // The stored grade is the live grade only for an active membership. For example,
                // grade 300 and not overdue stores 300, while grade 300 and overdue stores 0, and
                // a null info also stores 0.
                if (info.getGrade() != null && !info.isIsOverdue()) {
                    SPUtil.saveUserGrade(getContext(), info.getGrade());
                } else {
                    SPUtil.saveUserGrade(getContext(), 0);
                }
            } else {
                SPUtil.saveUserGrade(getContext(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Renew and coupon follow the same orientation split as the list rows; the coupon screen
        // gets the fixed key "couponRedeem" as its url in both paths.
        if (id == R.id.iv_logout) {
            showLogoutDialog();
        } else if (id == R.id.btn_login) {
            showLoginDialog();
        } else if (id == R.id.tv_renew) {
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getContext(), SonyMembershipActivity.class);
                startActivity(intent);
            } else {
                SonyMembershipFragment fragment = new SonyMembershipFragment();
                switchFragment(fragment);
            }
        } else if (id == R.id.iv_coupon) {
            if (OrientationUtil.getOrientation()) {
                startActivity(new Intent(getContext(), SonyWebActivity.class)
                        .putExtra("title", requireContext().getString(R.string.coupon_title))
                        .putExtra("url", "couponRedeem"));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", requireContext().getString(R.string.coupon_title));
                bundle.putString("url", "couponRedeem");
                SonyWebFragment sonyWebFragment = new SonyWebFragment();
                sonyWebFragment.setArguments(bundle);
                switchFragment(sonyWebFragment);
            }
        }
    }

    @Override
    public void showLoginDialog() {
        SonyLoginDialog dialog = new SonyLoginDialog(getContext());
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean confirm, String... content) {
                // Only a confirmed dialog refetches details; cancelling leaves the screen as it
                // was.
                if (confirm) {
                    getUserDetail();
                }
            }
        }).show();
    }

    private void showLogoutDialog() {
        SonyQuestionDialog dialog = new SonyQuestionDialog(getContext());
        dialog.setTitleRes(R.string.sony_tip)
                .setContentRes(R.string.sony_logout_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean confirm, String... content) {
                        // Logout runs only after the user confirms the question dialog.
                        if (confirm) {
                            logout();
                        }
                    }
                })
                .show();
    }

    private void getSonyToken() {
        // getLoginInfo runs on NetworkExecutor, off the main thread. The message is sent
        // afterward, so the refetch happens only once that call has returned.
        NetworkExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SonyDeviceApi.getInstance(getContext()).getLoginInfo(false);
                // The current retry count travels as msg.what and is read at send time, not when
                // the refresh began.
                mHandler.sendEmptyMessage(getTokenTimes);
            }
        });
    }

    // Retries fetching user details after a token refresh, at most twice
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: the first "4002" sends 0, so it refetches and the count becomes 1. The second
            // sends 1, refetches and the count becomes 2. A third sends 2 and is ignored.
            if (msg.what < 2) {
                getUserDetail();
                getTokenTimes++;
            }
        }
    };

    private void logout() {
        // The server is told about the logout first. Local state is cleared only when the parsed
        // reply is non-null, so a null reply leaves the user logged in locally.
        SonyDeviceApi.getInstance(getContext()).syncTokenInfo("logout", new AbsCallback<SonyDeviceBase>() {
            @Override
            public void onSuccess(SonyDeviceBase sonyDeviceBase, Call call, Response response) {
                if (sonyDeviceBase != null) {
                    // Order: the stored login is cleared, tokens are blanked and both API
                    // singletons are reset before the layout switches. Favorites then reload
                    // without the old credentials.
                    SPUtil.logout(requireContext());
                    SonyApi.getInstance(getContext()).setAccessToken("");
                    SonyApi.getInstance(getContext()).setRefreshToken("");
                    SonyApi.getInstance(getContext()).setNull();
                    SonyDeviceApi.getInstance(getContext()).setNull();
                    isLoginView(false);
                    homeVM.getFavoriteTracks(requireContext());
                }
            }

            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                // SonyDeviceBase is not generic, so Gson can take the class directly and needs no
                // TypeToken.
                String string = response.body().string();
                Gson gson = new Gson();
                SonyDeviceBase sonyDeviceBase = gson.fromJson(string, SonyDeviceBase.class);
                return sonyDeviceBase;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logoutHandler != null) {
            // Dropping queued messages stops a pending retry from calling getUserDetail on a
            // destroyed fragment.
            logoutHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public FragmentSonyMyBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container; the fragment machinery adds the returned
        // root view itself.
        return FragmentSonyMyBinding.inflate(inflater, container, false);
    }

    @Override
    public FragmentManager getFM() {
        // Returns whatever manager newInstance(fm) stored; the no-argument factory sets nothing
        // here.
        return getFm();
    }
}
