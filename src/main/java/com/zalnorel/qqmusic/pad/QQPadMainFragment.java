/*
 * Hosts the pad module's pages in fragment_container_inner and decides on first display whether
 * the login page or the home page goes there. onCreate stores the newest instance in a static
 * field, which child pages use to ask for their own removal. onCreateView either runs the login
 * check or shows a search fragment passed to the constructor. getLoginState places
 * QQPadHomeFragment when the user is logged in, and a new QQPadLoginFragment otherwise or on
 * failure. removeFragment drops a child and closes this container through the base remove() once
 * no child page is left.
 */
package com.zalnorel.qqmusic.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragmentMainBinding;
import com.zalnorel.qqmusicapi.connect.bean.QQLoginInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQPadMainFragment extends QQMusicBaseFragment {
    private QqmusicPadFragmentMainBinding binding;
    private boolean isFromSearch = false;
    private QQMusicBaseFragment searchFragment =null;
    private boolean isFromFavor = false;
    /**
     * Overwritten in each onCreate, so getInstance returns the most recently created main
     * fragment, or null before the first one exists.
     */
    public static QQPadMainFragment instance;
    public static QQPadMainFragment getInstance(){
        return instance;
    }


    public QQPadMainFragment(){

    }

    /**
     * Search path: onCreateView places searchFragment directly and skips the login check. These
     * values are kept in fields, not in the arguments.
     */
    public QQPadMainFragment(boolean isFromSearch, QQMusicBaseFragment searchFragment){
        this.isFromSearch=isFromSearch;
        this.searchFragment=searchFragment;
    }

    /**
     * fromFavor is both set directly and written to the bundle. onCreate reads it back from the
     * bundle, so the bundle value is the one that holds.
     */
    public static QQPadMainFragment newInstance(boolean isFromFavor) {
        QQPadMainFragment fragment=new QQPadMainFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle=new Bundle();
        bundle.putBoolean("fromFavor",isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        this.isFromFavor = fromFavor;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) {
            this.isFromFavor=getArguments().getBoolean("fromFavor",false);
        }
        // Runs before the first getLoginState call, which happens in onCreateView.
        QQDeviceApi.setApiNull();
        instance=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicPadFragmentMainBinding.inflate(getLayoutInflater());
        if(!isFromSearch){
            initView();
        }else {
            replaceFragment(searchFragment);
        }
        return binding.getRoot();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        getLoginState(true);
    }


    /**
     * 获取登录状态
     *
     * @param isFirst 是否是第一次获取QQApi
     */
    public void getLoginState(boolean isFirst) {
        binding.progressBar.setVisibility(View.VISIBLE);
        QQDeviceApi.getInstance(getContext()).getQQMusicLoginInfo(false).enqueue(new Callback<QQLoginInfo>() {
            @Override
            public void onResponse(Call<QQLoginInfo> call, Response<QQLoginInfo> response) {

                binding.progressBar.setVisibility(View.GONE);
                QQLoginInfo loginInfo = response.body();
                if (null != loginInfo && loginInfo.isHasLogin()) {
                    // A logged-in answer replaces the page only on the first check or when a login
                    // page is on top. With isFirst false and another page on top, nothing changes.
                    if (isTopLoginFragment() || isFirst) {
                        QQPadHomeFragment homeFragment = QQPadHomeFragment.newInstance(QQPadMainFragment.this.isFromFavor);
                        homeFragment.setOnRemoveListener(new QQPadHomeFragment.OnRemoveListener() {
                            @Override
                            public void onRemove() {
                                // The home page's remove callback closes this whole container.
                                remove();
                            }
                        });
                        replaceFragment(homeFragment);
                    }
                } else {
                    // Not logged in, or a null body, shows a fresh login page, which then polls on
                    // its own from onResume.
                    replaceFragment(new QQPadLoginFragment());
                }
            }

            @Override
            public void onFailure(Call<QQLoginInfo> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                replaceFragment(new QQPadLoginFragment());
            }
        });
    }


    public void addFragment(Fragment fragment) {
        try {
            // Only QQMusicBaseFragment instances are accepted; anything else is ignored without
            // notice. commitNow applies the change before returning, and a thrown error is
            // printed.
            if (fragment instanceof QQMusicBaseFragment) {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner, fragment)
                        .commitNow();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void replaceFragment(Fragment fragment) {
        try {
            if (fragment instanceof QQMusicBaseFragment) {
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_inner, fragment).commitNow();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 移除Fragment
     *
     * @param fragment
     */
    public void removeFragment(Fragment fragment) {
        try {
            if (fragment instanceof QQMusicBaseFragment) {
                // This remove is queued and allows state loss, and the right_out exit animation
                // plays on removal.
                getChildFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(fragment).commitAllowingStateLoss();
                if (fragment instanceof QQPadLoginFragment) {
                    // Removing the login page always puts a home page, with this container's
                    // isFromFavor and the remove listener, in its place.
                    QQPadHomeFragment homeFragment = QQPadHomeFragment.newInstance(isFromFavor);
                    homeFragment.setOnRemoveListener(new QQPadHomeFragment.OnRemoveListener() {
                        @Override
                        public void onRemove() {
                            remove();
                        }
                    });
                    replaceFragment(homeFragment);
                }
            }
            // The queued removal can leave the removed fragment still listed. With one child that
            // equals it, the container closes. With several children, it closes only if none is
            // still added. An empty list closes it at once.
            if (getChildFragmentManager().getFragments().isEmpty()) {
                remove();
            } else if (getChildFragmentManager().getFragments().size() == 1) {
                Fragment _fragment = getChildFragmentManager().getFragments().get(0);
                if (fragment == _fragment) {
                    remove();
                }
            } else {
                boolean check = true;
                for (Fragment _fragment : getChildFragmentManager().getFragments()) {
                    if (_fragment.isAdded()) {
                        check = false;
                        break;
                    }
                }
                if (check) {
                    remove();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 判断当前页面是否处于登录页面
     * @return true:登录页面/false：首页/其他
     */
    public boolean isTopLoginFragment() {
        try {
            List<Fragment> fs = getChildFragmentManager().getFragments();
            // Only the last entry of getFragments() is checked, taken as the top page. An empty
            // list or any exception gives false.
            boolean isLogin = (fs.size() > 0) && (fs.get(fs.size() - 1) instanceof QQPadLoginFragment);
            return isLogin;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
