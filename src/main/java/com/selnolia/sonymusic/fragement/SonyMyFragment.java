/*
 * Drives the account page: login state, membership grade and expiry, a masked phone tail, and a
 * fixed list of four library entries. Whenever the view is first created, resumed or refreshed,
 * getUserDetail fires two independent requests. The membership request updates the VIP views,
 * stores the grade and reloads favorite tracks in the activity-shared HomeVM. The open-id request
 * fills the masked name, and on header code "4002" it fetches a token in the background and posts
 * to mHandler, which reloads the details. Logout syncs with the device API first and clears stored
 * tokens only when that call returns a body.
 */
package com.selnolia.sonymusic.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class SonyMyFragment extends SonyBaseFragment implements View.OnClickListener {

    private FragmentSonyMyBinding binding;
    private SonyMyLikeAdapter sonyMyLikeAdapter;
    private HomeVM homeVM;
    /**
     * Counts reloads triggered through mHandler and is sent as the message's what. Trace: 0 is
     * sent, reload runs, counter becomes 1; 1 is sent, reload runs, counter becomes 2; 2 is sent
     * and ignored. Nothing here resets it, so later "4002" replies still fetch a token but no
     * longer reload.
     */
    private int getTokenTimes = 0;
    // Retries loading the user details after a token refresh, at most twice
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what holds the value getTokenTimes had when the message was sent, not its
            // current value.
            if (msg.what < 2) {
                getUserDetail();
                getTokenTimes++;
            }

        }
    };

    public static SonyMyFragment newInstance() {
        return new SonyMyFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives view recreation, so inflation, listener setup and the first load
        // happen once per fragment instance. On first display onResume also calls getUserDetail,
        // so two rounds of requests go out.
        if (binding == null) {
            binding = FragmentSonyMyBinding.inflate(getLayoutInflater());
            initView();
            getUserDetail();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment returns to the foreground, for example after the
        // membership screen or a login closes.
        getUserDetail();
    }

    private void getUserDetail() {
        getUserInfo();
        getSonyOpenId();
    }

    private void initView() {
        binding.logoutLayout.setOnClickListener(this);
        binding.tvRenew.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.ivCoupon.setOnClickListener(this);
        // Shows the stored login state immediately, before any network reply arrives.
        isLoginView(SPUtil.isLogin(getContext()));
        // Scoped to the activity, so every fragment of that activity shares this HomeVM and its
        // favorite tracks.
        homeVM = new ViewModelProvider(requireActivity()).get(HomeVM.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recyclerMy.setLayoutManager(layoutManager);
        sonyMyLikeAdapter = new SonyMyLikeAdapter();
        List<SonyMyLikeBean> list = new ArrayList<>();
        List<String> tags = Arrays.asList(getResources().getStringArray(R.array.sony_my_tags));
        int[] icons = new int[]{R.drawable.sony_my_icon_track, R.drawable.sony_my_icon_album, R.drawable.sony_my_icon_playlist, R.drawable.sony_my_icon_playlist_add};
        for (int i = 0; i < tags.size(); i++) {
            SonyMyLikeBean bean = new SonyMyLikeBean();
            // The icon index wraps with i % 4, so a tag array longer than four reuses icons
            // instead of overflowing; the fifth tag (i = 4) gets the track icon.
            bean.setIcon(icons[i % 4]);
            bean.setTitle(tags.get(i));
            bean.setCount(-1);
            list.add(bean);
        }
        sonyMyLikeAdapter.setList(list);
        binding.recyclerMy.setAdapter(sonyMyLikeAdapter);
        sonyMyLikeAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyMyLikeBean>() {
            @Override
            public void itemClick(SonyMyLikeBean data, int position) {
                // Entries open only for a logged-in user; otherwise the login dialog appears, and
                // confirming it reloads the details.
                if (SPUtil.isLogin(getContext())) {
                    startPlaylistActivity(data, position);
                } else {
                    showLoginDialog();
                }
            }
        });
        sonyMyLikeAdapter.setItemKeyListener(new SonyBaseRecyclerAdapter.ItemKeyListener<SonyMyLikeBean>() {
            @Override
            public boolean itemKey(SonyMyLikeBean data, int position, int action, int type) {
                // D-pad left on a list item moves focus to whichever side button is visible: the
                // login button when logged out, the renew button when logged in. Returning true
                // consumes the key; every other key returns false and keeps default handling.
                if (action == KeyEvent.ACTION_DOWN) {
                    if (type == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (binding.unLoginLayout.getVisibility() == View.VISIBLE) {
                            binding.btnLogin.requestFocus();
                            return true;
                        } else if (binding.loginLayout.getVisibility() == View.VISIBLE) {
                            binding.tvRenew.requestFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Switches the two layouts and the two buttons as pairs, so exactly one of each pair is
     * visible.
     */
    private void isLoginView(boolean isLogin) {
        if (isLogin) {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.unLoginLayout.setVisibility(View.GONE);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.btnLogin.setVisibility(View.GONE);
        } else {
            binding.loginLayout.setVisibility(View.GONE);
            binding.unLoginLayout.setVisibility(View.VISIBLE);
            binding.tvRenew.setVisibility(View.GONE);
            binding.btnLogin.setVisibility(View.VISIBLE);

        }
    }

    private void startPlaylistActivity(SonyMyLikeBean data, int position) {
        Intent intent = new Intent();
        intent.putExtra("title", data.getTitle());
        // Maps the row position to a destination: 0 opens SonyPlaylistActivity with type 1; 1, 2
        // and 3 open SonyListActivity with types 11, 12 and 13. The title extra is set for every
        // row.
        switch (position) {
            case 0:
                intent.setClass(getContext(), SonyPlaylistActivity.class);
                intent.putExtra("type", 1);
                break;
            case 1:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 11);
                break;
            case 2:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 12);
                break;
            case 3:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 13);
                break;
        }
        startActivity(intent);
    }

    private void getUserInfo() {
        SonyApi.getInstance(getContext()).getMembershipUser(this, new AbsCallback<SonyBaseBean<SonyUserInfo>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyUserInfo> userInfoSonyBaseBean, Call call, Response response) {
                // Only this success path hides the progress bar that currentFresh shows.
                binding.pbLoad.setVisibility(View.GONE);
                if (userInfoSonyBaseBean != null && userInfoSonyBaseBean.getBody() != null) {
                    showUserInfo(userInfoSonyBaseBean.getBody());
                }
                // Recomputes the layout from the stored login flag whether or not the reply had a
                // body.
                isLoginView(SPUtil.isLogin(getContext()));
                // Reloads favorites into the shared view model after every successful membership
                // reply.
                homeVM.getFavoriteTracks(requireContext());
            }

            @Override
            public SonyBaseBean<SonyUserInfo> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyUserInfo>> type = new TypeToken<SonyBaseBean<SonyUserInfo>>() {
                };
                // Reads the body as text and parses it with Gson; the TypeToken keeps the nested
                // generic type that a plain class literal would lose.
                String result = response.body().string();
                return new Gson().fromJson(result, type.getType());
            }
        });
    }

    private void getSonyOpenId() {
        SonyApi.getInstance(getContext()).getSonySelectOpenId(this, new AbsCallback<SonyBaseBean<SonyOpenBean>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyOpenBean> data, Call call, Response response) {
                // With a non-empty phone tail, the name reads "1******" followed by that tail.
                if (data != null && data.getBody() != null && !TextUtils.isEmpty(data.getBody().getPhoneTailNo())) {
                    binding.tvName.setText("1******" + data.getBody().getPhoneTailNo());
                } else if (data != null && TextUtils.equals(data.getHeader().getCode(), "4002")) {
                    getSonyToken();
                }
            }

            @Override
            public SonyBaseBean<SonyOpenBean> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyOpenBean>> type = new TypeToken<SonyBaseBean<SonyOpenBean>>() {
                };
                String result = response.body().string();
                return new Gson().fromJson(result, type.getType());
            }
        });
    }

    private void getSonyToken() {
        // getLoginInfo runs on the NetworkExecutor thread, off the main thread. The message then
        // goes to the main-looper handler, so the reload touches views on the main thread.
        NetworkExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SonyDeviceApi.getInstance(getContext()).getLoginInfo(false);
                mHandler.sendEmptyMessage(getTokenTimes);
            }
        });
    }

    private void showUserInfo(SonyUserInfo info) {
        try {
            if (info != null) {
                // A current membership with grade 200 or 300 picks the matching tag icon. Any
                // other non-null grade keeps the previous icon but still shows the VIP layout. A
                // null grade shows the not-VIP text and the open-membership label. An overdue
                // membership hides the VIP layout and shows the expired text.
                if (!info.isIsOverdue()) {
                    if (info.getGrade() != null) {
                        switch (info.getGrade()) {
                            case 200:
                                binding.ivVip.setImageResource(R.drawable.sony_vip_icon_tag_pl);
                                break;
                            case 300:
                                binding.ivVip.setImageResource(R.drawable.sony_vip_icon_tag_pr);
                                break;
                        }
                        binding.vipLayout.setVisibility(View.VISIBLE);
                        binding.ivVip.setVisibility(View.VISIBLE);
                        binding.vipLayout.setSelected(true);
                        binding.tvVip.setText(info.getGradeName());
                        binding.tvVip.setSelected(true);
                        binding.tvRenew.setText(R.string.renew_membership);
                    } else {
                        binding.vipLayout.setSelected(false);
                        binding.vipLayout.setVisibility(View.VISIBLE);
                        binding.ivVip.setVisibility(View.GONE);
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
                // When platform renewal is true, the renew button is marked selected and disabled.
                if (info.isIsPlatRenewal() != null) {
                    binding.tvRenew.setSelected(info.isIsPlatRenewal());
                    binding.tvRenew.setEnabled(!info.isIsPlatRenewal());
                }

                // Stores 0 unless a grade exists and the membership is current; grade 300 with an
                // overdue membership saves 0.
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
        if (id == R.id.logout_layout) {
            showLogoutDialog();
        } else if (id == R.id.tv_renew) {
            startActivity(new Intent(getContext(), SonyMembershipActivity.class));
        } else if (id == R.id.btn_login) {
            showLoginDialog();
        }else if (id == R.id.iv_coupon) {
            // Opens the web screen with the "couponRedeem" key as the url extra and the localized
            // coupon title.
            startActivity(new Intent(getContext(), SonyWebActivity.class)
                    .putExtra("url","couponRedeem")
                    .putExtra("title",requireContext().getString(R.string.coupon_title)));
        }
    }

    private void showLoginDialog() {
        new SonyLoginDialog(getContext()).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean isConfirm, String... data) {
                if (isConfirm) {
                    getUserDetail();
                }
            }
        }).show();
    }

    private void showLogoutDialog() {
        new SonyQuestionDialog(getContext()).setTitleRes(R.string.sony_tip).setContentRes(R.string.sony_logout_tip).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean isConfirm, String... data) {
                if (isConfirm) {
                    logout();
                }
            }
        }).show();
    }


    private void logout() {
        SonyDeviceApi.getInstance(getContext()).syncTokenInfo("logout", new AbsCallback<SonyDeviceBase>() {
            @Override
            public void onSuccess(SonyDeviceBase data, Call call, Response response) {
                // Local logout happens only when the sync reply parses to a non-null object; a
                // failed or empty reply leaves the user logged in.
                if (data != null) {
                    SPUtil.logout(requireContext());
                    // Blanks both tokens and calls setNull on both API singletons before switching
                    // to the logged-out layout and reloading favorites.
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
                String result = response.body().string();
                return new Gson().fromJson(result, SonyDeviceBase.class);
            }
        });
    }

    @Override
    public void currentFresh() {
        super.currentFresh();
        // Can be called before the view exists, so it acts only once the binding is set. It shows
        // the progress bar that the membership reply hides.
        if (binding != null) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            getUserDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending token-triggered reload so the handler does not run getUserDetail
            // after the fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
