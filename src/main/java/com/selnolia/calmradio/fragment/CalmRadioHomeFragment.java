package com.selnolia.calmradio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnolia.calmradio.R;
import com.selnolia.calmradio.adapter.FragmentViewPagerAdapter;
import com.selnolia.calmradio.databinding.CalmradioActivityHomeBinding;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioToken;
import com.selnolia.calmradioapi.config.CalmRadioConfig;
import com.zalnorel.calmradio.activity.CalmRadioSearchActivity;
import com.zalnorel.calmradio.fragment.HomeAccountFragment;
import com.zalnorel.calmradio.fragment.HomeChannelsFragment;
import com.zalnorel.calmradio.fragment.HomeMyFavoritesFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Calm Radio home in the landscape layout (LandMenuManager adds it to the cloud panel): the same
 * screen as CalmRadioHomeActivity. The device's login is asked first; with a token the tabs
 * (channels, favourites, account) are built, without one the not-signed-in tip and refresh show.
 */
public class CalmRadioHomeFragment extends Fragment implements View.OnClickListener {

    private CalmradioActivityHomeBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CalmRadioApi.setApiNull();
        mBinding = CalmradioActivityHomeBinding.inflate(inflater, container, false);
        mBinding.searchLayout.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivRefresh.setOnClickListener(this);
        getUserInfo();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void getUserInfo() {
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        CalmRadioApi.getInstance(requireContext()).getLoginInfo().enqueue(new Callback<CalmRadioToken>() {
            @Override
            public void onResponse(Call<CalmRadioToken> call, Response<CalmRadioToken> response) {
                if (mBinding == null) {
                    return;
                }
                mBinding.pbLoad.setVisibility(View.GONE);
                CalmRadioToken token = response.body();
                if (token == null || TextUtils.isEmpty(token.getToken())) {
                    showNoLogin(true);
                    return;
                }
                showNoLogin(false);
                CalmRadioConfig.saveLoginInfo(requireContext(), token);
                initTabs();
            }

            @Override
            public void onFailure(Call<CalmRadioToken> call, Throwable t) {
                if (mBinding == null) {
                    return;
                }
                mBinding.pbLoad.setVisibility(View.GONE);
                showNoLogin(true);
            }
        });
    }

    private void initTabs() {
        String[] titles = getResources().getStringArray(R.array.calmradio_home_tabs);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeChannelsFragment.newInstance());
        fragments.add(HomeMyFavoritesFragment.newInstance());
        fragments.add(HomeAccountFragment.newInstance());
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.setSaveEnabled(false);
        mBinding.viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        mBinding.topMenuTabs.setupWithViewPager(mBinding.viewPager);
    }

    private void showNoLogin(boolean noLogin) {
        mBinding.tipLayout.setVisibility(noLogin ? View.VISIBLE : View.GONE);
        mBinding.ivRefresh.setVisibility(noLogin ? View.VISIBLE : View.GONE);
        mBinding.topMenuTabs.setVisibility(noLogin ? View.INVISIBLE : View.VISIBLE);
        mBinding.viewPager.setVisibility(noLogin ? View.INVISIBLE : View.VISIBLE);
        mBinding.searchLayout.setVisibility(noLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_layout) {
            startActivity(new Intent(requireContext(), CalmRadioSearchActivity.class));
        } else if (v.getId() == R.id.iv_back) {
            requireActivity().onBackPressed();
        } else if (v.getId() == R.id.iv_refresh) {
            getUserInfo();
        }
    }
}
