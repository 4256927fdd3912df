/*
 * Hosts the Presto screens in fragment_container_inner and exposes itself through a static
 * instance, so child screens can add, replace or remove siblings. On creation it checks the device
 * token. A valid token leads to a user-info request and, on success, the home screen, while an
 * invalid token or missing user info puts the login screen in the container. When built from
 * search it skips that check and shows the given fragment directly. switchFragmentState repeats
 * the token check, but then rebuilds the home screen only if the login screen is on top.
 */
package com.selnolia.prestomusic.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoUserInfo;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoMainBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoMainFragment extends PrestoBaseFragment {
    private FragmentPrestoMainBinding binding;

    private boolean isFromSearch = false;
    private PrestoBaseFragment searchFragment = null;
    private boolean isFromFavor =false;

    public static PrestoMainFragment getInstance() {
        return instance;
    }

    /**
     * Holds whichever instance ran onCreate last; it is null until the first one does.
     */
    public static PrestoMainFragment instance;

    public PrestoMainFragment(){

    }
    /**
     * The search fragment is kept in a field, not in the arguments.
     */
    public PrestoMainFragment(boolean isFromSearch,PrestoBaseFragment fragment) {
        this.isFromSearch = isFromSearch;
        searchFragment = fragment;
    }
    /**
     * The flag is stored both in the field and in the arguments; onCreate rereads it from the
     * arguments, which survive recreation.
     */
    public static PrestoMainFragment newInstance(boolean isFromFavor) {
        PrestoMainFragment fragment = new PrestoMainFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor",isFromFavor );
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
        // Called on every creation, before instance is set.
        PrestoDeviceApi.setApiNull();
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPrestoMainBinding.inflate(getLayoutInflater());
        // When not from search, a token check runs; otherwise searchFragment is shown at once, and
        // replaceFragment ignores it if it is not a PrestoBaseFragment, null included.
        if (!isFromSearch){
            initView();
        }else{
            replaceFragment(searchFragment);
        }
        return binding.getRoot();
    }

    private void initView() {
        getTokenState(true);
    }

    @Override
    protected void onShowDialogTipUserGoToAppSetting() {
        super.onShowDialogTipUserGoToAppSetting();
    }

    public void getTokenState(boolean isFirst) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // isFirst only reaches getUserInfo; the token request is always made with true.
        PrestoDeviceApi.getInstance(requireContext()).getPrestoToken(true).enqueue(new Callback<PrestoDeviceToken>() {
            @Override
            public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                // Stops a late reply from reaching requireContext on a detached fragment, where it
                // would throw.
                if (!isAdded()) {
                    return;
                }
                PrestoDeviceToken body = response.body();
                // Only a body with status 200 counts as valid; the token data is saved before the
                // user info is requested.
                if (body != null && body.getStatus() == 200) {
                    PrestoUserManager.saveLoginInfo(requireContext(), body.getData());
                    getUserInfo(isFirst);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    PrestoUserManager.loginOut(requireContext());
                    // Any other answer clears the login info and shows the login screen.
                    replaceFragment(new PrestoLoginFragment());

                }
            }

            @Override
            public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                replaceFragment(new PrestoLoginFragment());
            }
        });
    }

    public void addFragment(androidx.fragment.app.Fragment fragment){
        try{
            // Only PrestoBaseFragment instances are committed; anything else is ignored. commitNow
            // runs the transaction synchronously and throws if the state is already saved, and
            // that exception is caught and printed.
            if(fragment instanceof PrestoBaseFragment){
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner,fragment)
                        .commitNow();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void replaceFragment(Fragment fragment){
        try{
            if(fragment instanceof PrestoBaseFragment){
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container_inner,fragment)
                        .commitNow();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Removal uses commitAllowingStateLoss, which is asynchronous, so the fragment may still be in
     * the list checked below. The host calls remove() when no children remain, when the only
     * remaining one is the fragment being removed, or when several remain and none is still added.
     */
    public void removeFragment(Fragment fragment){
        try{
            if(fragment instanceof PrestoBaseFragment){
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(0, R.anim.right_out)
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
            if(getChildFragmentManager().getFragments().size() == 0){remove();}
            else if(getChildFragmentManager().getFragments().size() == 1){
                if(fragment == getChildFragmentManager().getFragments().get(0)){
                    remove();
                }
            }else{
                boolean isRemove=true;
                for (androidx.fragment.app.Fragment f : getChildFragmentManager().getFragments()) {
                    if (f.isAdded()) {
                        isRemove = false;
                        break;
                    }
                }
                if(isRemove){remove();}
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Treats the last fragment in the child list as the top one; it returns false on an empty list
     * or an error.
     */
    public boolean isTopLoginFragment(){
        boolean result = false;
        try {
            List<androidx.fragment.app.Fragment> fragmentList = getChildFragmentManager().getFragments();
            if(fragmentList.size()>0){
                androidx.fragment.app.Fragment curfragment = fragmentList.get(fragmentList.size()-1);
                result = curfragment instanceof PrestoLoginFragment;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public void switchFragmentState() {
        super.switchFragmentState();
        if (binding != null) {
            // With isFirst false, a valid token rebuilds the home screen only when the login
            // screen is on top, so an open stack of screens is kept.
            getTokenState(false);
        }
    }

    public void getUserInfo(final boolean isFirst){
        PrestoDataApi.getInstance(requireContext()).getUserInfo().enqueue(new Callback<PrestoUserInfo>() {
            @Override
            public void onResponse(Call<PrestoUserInfo> call, Response<PrestoUserInfo> response) {
                PrestoUserInfo body = response.body();
                if (body != null && body.getPayload() != null) {
                    // On first load, valid user info always puts the home screen in the container;
                    // on a later state switch with a list screen on top, nothing changes.
                    if (isTopLoginFragment() || isFirst) {
                        PrestoPadHomeFragment fragment = PrestoPadHomeFragment.newInstance(isFromFavor);
                        // The home screen's remove callback calls this host's remove().
                        fragment.setOnRemoveListener(new PrestoPadHomeFragment.OnRemoveListener() {
                            @Override
                            public void onRemove() {
                                remove();
                            }
                        });
                        replaceFragment(fragment);
                    }
                } else {
                    PrestoUserManager.loginOut(requireContext());
                    replaceFragment(new PrestoLoginFragment());
                }
                // The progress bar is hidden on every response; onFailure leaves the current
                // content unchanged.
                binding.progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<PrestoUserInfo> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
