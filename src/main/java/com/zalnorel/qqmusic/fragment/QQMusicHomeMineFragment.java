/*
 * Shows the signed-in user's profile and VIP status and routes the entries of the mine page.
 * initView wires every entry to onClick and asks QQDeviceApi for VIP information; setVipData then
 * fills in the avatar, name, VIP text, expiry and icon. isLoadData becomes true on the first
 * response, so onResume repeats initView only until a response has arrived, and
 * beComeMemberReFresh fetches the data again. onClick branches on
 * OrientationUtil.getOrientation(): true starts activities, false shows pad fragments through the
 * inherited listener or QQPadMainFragment, and both branches pass the same type codes.
 */
package com.zalnorel.qqmusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusic.activity.QQMusicHomeActivity;
import com.zalnorel.qqmusic.activity.QQMusicListActivity;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentMyBinding;
import com.zalnorel.qqmusic.dialog.QQMusicConfirmDialog;
import com.zalnorel.qqmusic.pad.QQPadFolderFragment;
import com.zalnorel.qqmusic.pad.QQPadListFragment;
import com.zalnorel.qqmusic.pad.QQPadLoginFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.QQMusicVipUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQLoginInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.zalnorel.qqmusicapi.connect.util.QQMusicUtils;
import com.tencent.qqmusic.openapisdk.model.VipInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 首页我的界面
 */
public class QQMusicHomeMineFragment extends QQMusicBaseFragment implements View.OnClickListener {
    private QqmusicFragmentMyBinding binding;
    /**
     * Set in onResponse even when the body or its data is null; a failed request leaves it false,
     * so the next onResume tries again.
     */
    private boolean isLoadData = false;

    public static QQMusicHomeMineFragment newInstance() {
        QQMusicHomeMineFragment fragment = new QQMusicHomeMineFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and not attached to container; the returned
        // root becomes the fragment's view.
        binding = QqmusicFragmentMyBinding.inflate(getLayoutInflater());
        // May run again from onResume before the first response; each run resets the same click
        // listeners and sends another VIP request.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while no VIP response has arrived and a view exists.
        if (!isLoadData && binding != null) {
            initView();
        }
    }

    /**
     * Every entry shares this fragment as its click listener, so onClick tells them apart by view
     * id.
     */
    private void initView() {
        binding.logout.setOnClickListener(this);
        binding.favoriteTracks.setOnClickListener(this);
        binding.myFavorite.setOnClickListener(this);
        binding.createPlaylist.setOnClickListener(this);
        binding.favorSingers.setOnClickListener(this);
        binding.recentlyPlay.setOnClickListener(this);
        binding.buyContents.setOnClickListener(this);
        getUserVipInfo();
    }

    /**
     * 获取用户vip信息
     */
    private void getUserVipInfo() {
        // Retrofit on Android delivers enqueue callbacks on the main thread, so setVipData may
        // update views directly.
        QQDeviceApi.getInstance(getContext()).getQQMusicGreenMemberInformation().enqueue(new Callback<OpenApiResponse<VipInfo>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<VipInfo>> call, Response<OpenApiResponse<VipInfo>> response) {
                isLoadData = true;
                OpenApiResponse<VipInfo> vipInfoOpenApiResponse = response.body();
                // A missing body, as Retrofit gives for a non-2xx reply, or missing data leaves
                // the views as they are.
                if (vipInfoOpenApiResponse == null || vipInfoOpenApiResponse.getData() == null) {
                    return;
                }
                setVipData(vipInfoOpenApiResponse.getData());
            }

            // Failures are ignored; isLoadData stays false, so onResume retries.
            @Override
            public void onFailure(Call<OpenApiResponse<VipInfo>> call, Throwable t) {

            }
        });
    }

    /**
     * 设置vip数据
     */
    private void setVipData(VipInfo vipInfo) {
        try {
            // A detached fragment has no view to fill, so the data is dropped; the surrounding try
            // also catches any exception from the binding calls below.
            if (isDetached()){
                return;
            }
            if (vipInfo != null) {
                String url = vipInfo.getAvatarUrl();
                // Glide is tied to the host activity's lifecycle, and centerCrop fills the head
                // image.
                GlideApp.with(getLifecycleActivity()).load(url).centerCrop().into(binding.ivHead);

                binding.tvName.setText(vipInfo.getNickName());

                // Super VIPs and users whose yearly flag equals 1 get the VIP name colour, taking
                // the light or dark resource from the saved theme; everyone else gets the theme's
                // title colour.
                if (vipInfo.isSuperVip() || vipInfo.getYearHugeVipFlag() == 1) {
                    binding.tvName.setTextColor(ContextCompat.getColor(getContext(), SPUtil.isLightTheme(getContext()) ? R.color.qqmusic_vip_color_light : R.color.qqmusic_vip_color));
                } else {
                    ThemeManager.getInstance().setTextColor(binding.tvName, R.attr.qq_title_text_color);
                }

                // Only the first VIP label is shown; an empty list gives an empty string.
                List<String> vipText = QQMusicUtils.getVipText(vipInfo);
                String vipStr = "";
                if (!vipText.isEmpty()) {
                    vipStr = vipText.get(0);
                }

                String vipTimeEndText = QQMusicUtils.getVipTimeEndText(vipInfo);
                // With an end time, the line reads label, two spaces, formatted time and the
                // expiry word, so label A and time T give "A  T 到期"; without an end time only the
                // label shows.
                if (!TextUtils.isEmpty(vipTimeEndText)) {
                    binding.vipOutDate.setText(String
                            .format("%s  %s 到期", vipStr, QQMusicUtils.formatVipTime(vipTimeEndText)));
                } else {
                    binding.vipOutDate.setText(vipStr);
                }

                int qqMusicVipIcon = QQMusicVipUtils.getQQMusicVipIcon(vipInfo);
                // -1 means no icon matches, so the view is hidden instead of keeping an old image.
                if (qqMusicVipIcon != -1) {
                    binding.vipIcon.setVisibility(View.VISIBLE);
                    binding.vipIcon.setImageResource(qqMusicVipIcon);
                } else {
                    binding.vipIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches handle the same seven ids with the same type codes (3 for favourite
        // tracks, then 35, 36, 6, 7 and 24) and use a string resource as the title.
        if (OrientationUtil.getOrientation()) {
            if (id == R.id.logout) {
                // Logout asks for confirmation first; the logout call is sent only on confirm.
                new QQMusicConfirmDialog(getLifecycleActivity(), getString(R.string.qq_my_logout_tips), new QQMusicConfirmDialog.onDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        QQDeviceApi.getInstance(getContext()).callLogoutQQMusic().enqueue(new Callback<QQLoginInfo>() {
                            @Override
                            public void onResponse(Call<QQLoginInfo> call, Response<QQLoginInfo> response) {
                                // Any response, whatever its status, is treated as logged out; the
                                // host is told to reload its login state only when it is a
                                // QQMusicHomeActivity.
                                if (getLifecycleActivity() instanceof QQMusicHomeActivity) {
                                    ((QQMusicHomeActivity) getLifecycleActivity()).reLoadLoginState();
                                }
                            }

                            // A failed logout call leaves the login state and the screen
                            // unchanged.
                            @Override
                            public void onFailure(Call<QQLoginInfo> call, Throwable t) {

                            }
                        });
                    }
                }).show();
            } else if (id == R.id.favoriteTracks) {
                // Favourite tracks open the folder screen; the other entries open the list screen.
                startActivity(new Intent(getContext(), QQMusicFolderActivity.class).
                        putExtra("type", 3).putExtra("title", getString(R.string.qq_my_favorite_tracks)));
            } else if (id == R.id.myFavorite) {
                startActivity(new Intent(getContext(), QQMusicListActivity.class).
                        putExtra("type", 35).putExtra("title", getString(R.string.qq_my_favorite)));
            } else if (id == R.id.buyContents) {
                startActivity(new Intent(getContext(), QQMusicListActivity.class).
                        putExtra("type", 36).putExtra("title", getString(R.string.qq_tab_buy_contents)));
            } else if (id == R.id.createPlaylist) {
                startActivity(new Intent(getContext(), QQMusicListActivity.class).
                        putExtra("type", 6).putExtra("title", getString(R.string.qq_my_create_playlists)));
            } else if (id == R.id.favorSingers) {
                startActivity(new Intent(getContext(), QQMusicListActivity.class).
                        putExtra("type", 7).putExtra("title", getString(R.string.qq_tab_favor_singer)));
            } else if (id == R.id.recentlyPlay) {
                startActivity(new Intent(getContext(), QQMusicListActivity.class).
                        putExtra("type", 24).putExtra("title", getString(R.string.qq_my_recently_play)));
            }
        } else {
            // One try covers the whole pad branch, so an exception from the singleton or a
            // fragment switch is printed and the tap is ignored.
            try {
                if (id == R.id.logout) {
                    new QQMusicConfirmDialog(getLifecycleActivity(), getString(R.string.qq_my_logout_tips), new QQMusicConfirmDialog.onDialogClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            // The pad branch repeats the logout flow but ends on a different
                            // screen.
                            QQDeviceApi.getInstance(getContext()).callLogoutQQMusic().enqueue(new Callback<QQLoginInfo>() {
                                @Override
                                public void onResponse(Call<QQLoginInfo> call, Response<QQLoginInfo> response) {
                                    try {
                                        // On any response, the pad content is replaced with the
                                        // login page rather than having it added on top.
                                        QQPadMainFragment.getInstance().replaceFragment(new QQPadLoginFragment());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<QQLoginInfo> call, Throwable t) {

                                }
                            });
                        }
                    }).show();
                } else if (id == R.id.favoriteTracks) {
                    // The same pattern serves every entry: with no listener, the page is added
                    // through the pad main fragment singleton; with one, the listener switches to
                    // the page and is passed on to it.
                    if (listener == null) {
                        QQPadMainFragment.getInstance().addFragment(QQPadFolderFragment.newInstance(3, "", getString(R.string.qq_my_favorite_tracks)));
                    } else {
                        listener.onSwitchFragment(QQPadFolderFragment.newInstance(3, "", getString(R.string.qq_my_favorite_tracks)).setListener(listener));
                    }
                } else if (id == R.id.myFavorite) {
                    if (listener == null) {
                        QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(35, 0, "", getString(R.string.qq_my_favorite), ""));
                    } else {
                        listener.onSwitchFragment(QQPadListFragment.newInstance(35, 0, "", getString(R.string.qq_my_favorite), "").setListener(listener));
                    }
                } else if (id == R.id.buyContents) {
                    if (listener == null) {
                        QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(36, 0, "", getString(R.string.qq_tab_buy_contents), ""));
                    } else {
                        listener.onSwitchFragment(QQPadListFragment.newInstance(36, 0, "", getString(R.string.qq_tab_buy_contents), "").setListener(listener));
                    }
                } else if (id == R.id.createPlaylist) {
                    if (listener == null) {
                        QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(6, 0, "", getString(R.string.qq_my_create_playlists), ""));
                    } else {
                        listener.onSwitchFragment(QQPadListFragment.newInstance(6, 0, "", getString(R.string.qq_my_create_playlists), "").setListener(listener));
                    }
                } else if (id == R.id.favorSingers) {
                    if (listener == null) {
                        QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(7, 0, "", getString(R.string.qq_tab_favor_singer), ""));
                    } else {
                        listener.onSwitchFragment(QQPadListFragment.newInstance(7, 0, "", getString(R.string.qq_tab_favor_singer), "").setListener(listener));
                    }
                } else if (id == R.id.recentlyPlay) {
                    if (listener == null) {
                        QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(24, 0, "", getString(R.string.qq_my_recently_play), ""));
                    } else {
                        listener.onSwitchFragment(QQPadListFragment.newInstance(24, 0, "", getString(R.string.qq_my_recently_play), "").setListener(listener));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void beComeMemberReFresh() {
        super.beComeMemberReFresh();
        if (binding != null) {
            getUserVipInfo();
        }
    }
}
