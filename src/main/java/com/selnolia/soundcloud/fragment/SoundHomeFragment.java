/*
 * Shows the signed-in user's home screen: an avatar, a liked-tracks tile, a liked-playlists tile
 * and a four-entry menu. Each entry opens another screen on top through switchFragment. When the
 * view is created, getUserInfo fetches the profile. On success it saves the user and loads the
 * avatar, then setImage requests the first liked track and the first liked playlist. Each artwork
 * goes through showImage, whose Glide listener passes the loaded drawable to setColorForDrawable,
 * which fills three colour swatches for that tile. Tapping the avatar leads through two
 * confirmation dialogs to a server logout, and the back arrow removes this fragment and then
 * notifies OnRemoveListener.
 */
package com.selnolia.soundcloud.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundThemeStyleUtils;
import com.selnolia.soundcloud.adapter.SoundHomeAdapter;
import com.selnolia.soundcloud.databinding.FragmentSoundHomeBinding;
import com.selnolia.soundcloud.dialog.SoundLogoutDialog;
import com.selnolia.soundcloud.dialog.SoundQuestionDialog;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;
import com.selnolia.soundcloudapi.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundHomeFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSoundHomeBinding homeBinding;
    /**
     * Decides whether the back arrow is shown. It is set by both newInstance and onCreate, and the
     * arguments value read in onCreate wins.
     */
    private boolean isFromFavor = false; //是否是从收藏界面进来的
    private SoundUserInfo userInfo;
    private OnRemoveListener onRemoveListener;

    /**
     * The flag is stored in two places. The direct setter call covers the time before onCreate,
     * and the "fromFavor" argument lets onCreate restore the flag when the fragment is rebuilt
     * from its arguments.
     */
    public static SoundHomeFragment newInstance(boolean isFromFavor) {
        SoundHomeFragment fragment = new SoundHomeFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle args = new Bundle();
        args.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    /**
     * Called after the back arrow has removed this fragment. SoundLoginFragment registers one here
     * so that it can remove itself as well.
     */
    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance. If the key is absent, the flag falls
        // back to false.
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        SoundThemeStyleUtils.setThemeStyle(getLifecycleActivity());
        homeBinding = FragmentSoundHomeBinding.inflate(inflater, container, false);
        initView();
        // Starts the asynchronous chain of profile, then likes, then artwork colours. The binding
        // already exists at this point, so the callbacks can write into it.
        getUserInfo();
        return homeBinding.getRoot();
    }

    private void initView() {
        homeBinding.searchLayout.setOnClickListener(this);
        homeBinding.ivBack.setVisibility(isFromFavor ? View.VISIBLE : View.GONE);
        homeBinding.ivBack.setOnClickListener(this);
        homeBinding.myLikeTrackLayout.setOnClickListener(this);
        homeBinding.myLikePlaylistLayout.setOnClickListener(this);
        homeBinding.ivHead.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager;
        SoundHomeAdapter adapter;
        homeBinding.recyclerView.setNestedScrollingEnabled(false);
        // The click handler below switches on the adapter position, so the order of these four
        // strings must stay aligned with cases 0 to 3.
        List<String> list = new ArrayList<>();
        list.add(0, getString(R.string.sound_my_tracks));
        list.add(1, getString(R.string.sound_my_palylist));
        list.add(2, getString(R.string.sound_followers));
        list.add(3, getString(R.string.sound_following));
        adapter = new SoundHomeAdapter(requireContext(), list);
        linearLayoutManager = new LinearLayoutManager(requireContext(), OrientationHelper.VERTICAL, false);
        homeBinding.recyclerView.setLayoutManager(linearLayoutManager);
        homeBinding.recyclerView.setAdapter(adapter);
        // Position 0 opens SoundPlaylistFragment directly. Positions 1 to 3 open
        // SoundListHomeFragment with a title and type 6, 7 or 8. In that fragment, type 6 is the
        // one that shows the add-playlist button.
        adapter.setOnItemOnClickListener((content, position) -> {
            Bundle bundle = new Bundle();
            SoundListHomeFragment soundListHomeFragment = new SoundListHomeFragment();
            switch (position) {
                case 0://AC_Track
                    SoundPlaylistFragment f = SoundPlaylistFragment.newInstance(4, "", "", false);
                    switchFragment(f);
                    break;
                case 1://AC_Playlist
                    bundle.putString("title", getString(R.string.sound_my_palylist));
                    bundle.putInt("type", 6);
                    soundListHomeFragment.setArguments(bundle);
                    switchFragment(soundListHomeFragment);
                    break;
                case 2://AC_Followers
                    bundle.putString("title", getString(R.string.sound_followers));
                    bundle.putInt("type", 7);
                    soundListHomeFragment.setArguments(bundle);
                    switchFragment(soundListHomeFragment);
                    break;
                case 3://AC_Following
                    bundle.putString("title", getString(R.string.sound_following));
                    bundle.putInt("type", 8);
                    soundListHomeFragment.setArguments(bundle);
                    switchFragment(soundListHomeFragment);
                    break;
            }

        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // If the request fails, onFailure does nothing. In that case userInfo stays null, the
        // avatar keeps its layout image and setImage is never reached.
        SoundCloudApi.getInstance(requireContext()).getUserInfo().enqueue(new Callback<SoundUserInfo>() {
            @Override
            public void onResponse(Call<SoundUserInfo> call, Response<SoundUserInfo> response) {
                // The response can arrive after the fragment has been detached. In that case
                // requireContext would throw and the Glide call would target a dead view, so the
                // callback returns early.
                if (!isAdded()) return;
                userInfo = response.body();
                if (userInfo != null) {
                    Glide.with(SoundHomeFragment.this).load(SoundCloudApi.getNewImageUrl(userInfo.getAvatarUrl())).centerInside().into(homeBinding.ivHead);
                    SoundUserManager.getInstance(requireContext()).saveUserInfo(userInfo);
                    // The like-artwork requests are sent only after a non-null profile has arrived
                    // and been saved.
                    setImage();
                }
            }

            @Override
            public void onFailure(Call<SoundUserInfo> call, Throwable t) {
            }
        });
    }

    /**
     * 设置图片
     */
    private void setImage() {
        //设置MyLikes下方专辑图
        SoundCloudApi.getInstance(requireContext()).getUserLikeTracks(1).enqueue(new Callback<SoundTrackQuery>() {
            // Only the first entry of the returned collection is used, and it feeds the
            // liked-tracks tile as type 0.
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                // Same detach guard as the profile callback, because showImage touches the
                // binding.
                if (!isAdded()) return;
                SoundTrackQuery trackQuery = response.body();
                if (trackQuery != null) {
                    // An empty collection skips showImage entirely. The tile then keeps its layout
                    // image and colours, and the placeholder is never applied.
                    if (trackQuery.getCollection().size() > 0) {
                        SoundTrackInfo streamTrack = trackQuery.getCollection().get(0);
                        if (streamTrack != null) {
                            showImage(streamTrack.getArtworkUrl(), 0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SoundTrackQuery> call, Throwable t) {

            }
        });
        //设置MyPlay下方专辑图
        SoundCloudApi.getInstance(requireContext()).getUserLikePlaylists(1).enqueue(new Callback<SoundTrackQuery>() {
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                // Same guard for the playlist request, which completes independently of the track
                // request and can arrive first.
                if (!isAdded()) return;
                SoundTrackQuery trackQuery = response.body();
                if (trackQuery != null) {
                    if (trackQuery.getCollection().size() > 0) {
                        SoundTrackInfo streamTrack = trackQuery.getCollection().get(0);
                        if (streamTrack != null) {
                            // Type 1 routes the artwork to the playlist views and colour swatches.
                            showImage(streamTrack.getArtworkUrl(), 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SoundTrackQuery> call, Throwable t) {

            }
        });
    }

    /**
     * 展示专辑图片/也用于获取专辑颜色
     *
     * @param type     0：Mylikes  1：MylikesPlaylist
     */
    private void showImage(String imageUrl, int type) {
        // Both caches are disabled, so every call downloads the image again. Type 0 targets
        // ivTrack1 with the track placeholder, and any other type targets ivPlaylist1 with the
        // playlist placeholder.
        Glide.with(this).load(SoundCloudApi.getNewImageUrl(imageUrl))
                .skipMemoryCache(true)//禁用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用硬盘缓存
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide. No colour extraction
                        // runs, so the swatches keep whatever they showed before.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // This runs before Glide sets the drawable into the target. Returning
                        // false means the image is still displayed normally.
                        setColorForDrawable(resource, type);
                        return false;
                    }
                })
                .centerCrop()
                .placeholder(type == 0 ? R.drawable.sound_like_track_empty : R.drawable.sound_like_playlist_empty)
                .into(type == 0 ? homeBinding.ivTrack1 : homeBinding.ivPlaylist1);
    }

    /**
     * 设置颜色
     *
     * @param type     0：Mylikes  1：MylikesPlaylist
     */
    private void setColorForDrawable(Drawable resource, int type) {
        // The drawable is converted to a bitmap and handed to BitmapUtil for colour extraction. A
        // null resource falls back to the same placeholder that showImage uses for that type. Any
        // exception is printed and swallowed, so a failed extraction does not disturb the image
        // load.
        try {
            Bitmap bitmap = null;
            if (resource == null) {
                bitmap = BitmapUtil.drawableToBitmap(getResources().getDrawable(type == 0 ? R.drawable.sound_like_track_empty : R.drawable.sound_like_playlist_empty));
            } else {
                bitmap = BitmapUtil.drawableToBitmap(resource);
            }
            if (bitmap != null) {
                // The callback supplies four colours and uses three of them: primary, medium and
                // dim go to views 2, 3 and the background. Types other than 0 and 1 set nothing.
                BitmapUtil.getColorFromImage(bitmap, new BitmapUtil.ColorExtractionListener() {
                    @Override
                    public void onColorExtracted(int primaryColor, int mediumColor, int dim, int basicColor) {
                        //主色
                        if (type == 0) {
                            homeBinding.ivTrack2.setImageDrawable(new ColorDrawable(primaryColor));
                            //次之渐变色
                            homeBinding.ivTrack3.setImageDrawable(new ColorDrawable(mediumColor));
                            //更次之纯色
                            homeBinding.ivMyLikeTrackBg.setImageDrawable(new ColorDrawable(dim));
                        } else if (type == 1) {
                            //主色
                            homeBinding.ivPlaylist2.setImageDrawable(new ColorDrawable(primaryColor));
                            //次之渐变色
                            homeBinding.ivPlaylist3.setImageDrawable(new ColorDrawable(mediumColor));
                            //更次之纯色
                            homeBinding.ivMyLikePlaylistBg.setImageDrawable(new ColorDrawable(dim));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The ids compared here are the views registered in initView. A click from any other view
        // falls through without effect.
        int id = v.getId();
        if (id == R.id.search_layout) {
            //搜索
            switchFragment(new SoundSearchFragment());
        } else if (id == R.id.iv_back) {
            // The fragment removes itself first and then notifies the listener, so the login
            // screen that owns this fragment can remove itself too.
            remove();
            if (onRemoveListener != null) {
                onRemoveListener.onRemove();
            }
        } else if (id == R.id.my_like_track_layout) {
            // The liked-tracks tile passes 3, while menu position 0 passes 4. Apart from that,
            // both calls to SoundPlaylistFragment.newInstance are identical.
            SoundPlaylistFragment f = SoundPlaylistFragment.newInstance(3, "", "", false);
            switchFragment(f);
        } else if (id == R.id.my_like_playlist_layout) {
            // The liked-playlists tile uses type 5, a value that the menu entries do not use.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 5);
            bundle.putString("title", getString(R.string.sound_liked_palylist));
            SoundListHomeFragment soundListHomeFragment = new SoundListHomeFragment();
            soundListHomeFragment.setArguments(bundle);
            switchFragment(soundListHomeFragment);
        } else if (id == R.id.iv_head) {
            showLogoutDialog();
        }
    }

    /**
     * 显示注销界面
     */
    private void showLogoutDialog() {
        // The dialog receives userInfo, which is still null if the profile fetch has not
        // succeeded. Confirming does not log out directly; it opens a second confirmation in
        // logout.
        SoundLogoutDialog soundLogoutDialog = new SoundLogoutDialog(requireContext());
        soundLogoutDialog.setUserinfo(userInfo).setOnDialogClickListener((confirm, type) -> {
            if (confirm) {
                logout();
            }
        }).show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // A second yes/no question. Only a confirm from this dialog reaches setLogout.
        new SoundQuestionDialog(requireContext()).setTitle(getString(R.string.tip)).setContent(getString(R.string.sound_logout_tip)).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean confirm, int type) {
                if (confirm) {
                    setLogout();
                }
            }
        }).show();
    }

    /**
     * 注销
     */
    private void setLogout() {
        //注销单独调用一次MfgServer的API-再清除本地数据
        SoundCloudPlayApi.getInstance(requireContext())
                .loginOut().enqueue(new Callback<SoundBaseBean>() {
                    // The server logout runs first. Local login data is cleared, and this fragment
                    // removed, only when the body reports status 200. A failure or any other
                    // status leaves the user signed in locally and shows no message.
                    @Override
                    public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {
                        SoundBaseBean baseBean = response.body();
                        if (baseBean != null && baseBean.getStatus() == 200) {
                            //清除本地登录数据
                            SoundUserManager.getInstance(requireContext()).loginOut();
                            remove();
                        }
                    }

                    @Override
                    public void onFailure(Call<SoundBaseBean> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The new fragment is added rather than replaced, so this screen stays underneath with its
     * state intact. Its parent manager is SoundLoginFragment's child manager, whose container is
     * fragment_container_inner.
     */
    private void switchFragment(Fragment fragment) {
        getParentFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container_inner, fragment)
                .commit();
    }

    /**
     * Implemented by whoever hosts this screen, to react after the back arrow has removed it.
     */
    public interface OnRemoveListener {
        void onRemove();
    }
}
