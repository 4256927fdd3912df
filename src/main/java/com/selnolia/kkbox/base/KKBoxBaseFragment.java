/*
 * Base fragment for the box screens that opens further fragments in a container inside the
 * activity. It falls back to the default box theme when `OrientationUtil.getOrientation` returns
 * false. `switchFragment` hands one `FragmentManager` down to each fragment it opens, so nested
 * screens stack in the same manager. Play requests are sent through `KKBoxDeviceApi` without using
 * the reply.
 */
package com.selnolia.kkbox.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxBaseFragment extends Fragment {

    protected FragmentManager mFragmentmanager;
	private Context mContext;
    public KKBoxBaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!OrientationUtil.getOrientation()){
            if (getContext() !=null){
                // Sets the theme on the attached context, so it affects views inflated from that
                // context afterwards.
                getContext().setTheme(R.style.Box_ThemeDefault);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void playMusic(int mode, String id, boolean isChange, boolean isShuffle, String trackId) {
        // `requireContext` throws `IllegalStateException` if the fragment is not attached. The
        // reply is ignored.
        KKBoxDeviceApi.getInstance(requireContext()).playKKBoxMusic(mode, id, isChange, isShuffle, trackId).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {

            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {

            }
        });
    }

    public void setmFragmentmanager(FragmentManager mFragmentmanager) {
        this.mFragmentmanager = mFragmentmanager;
    }

    public void switchFragment(Fragment targetFragment) {
        if (mFragmentmanager == null) {
            // When no manager was passed in, the activity's support manager is used. It is then
            // kept and handed on to later fragments.
            mFragmentmanager = requireActivity().getSupportFragmentManager();
        }
        // The pad-package base and this class receive the manager through different setters. Both
        // checks run independently.
        if (targetFragment instanceof com.selnolia.kkbox.fragment.pad.KKBoxBaseFragment) {
            ((com.selnolia.kkbox.fragment.pad.KKBoxBaseFragment) targetFragment).setFm(mFragmentmanager);
        }
        if (targetFragment instanceof KKBoxBaseFragment) {
            ((KKBoxBaseFragment) targetFragment).setmFragmentmanager(mFragmentmanager);
        }
        // Uses add without replace or back stack, so earlier fragments stay underneath the new
        // one. `commit` runs asynchronously.
        mFragmentmanager.beginTransaction().add(R.id.fragment_container_inner, targetFragment).commit();
    }

    private void removeInPlay() {
        if (requireActivity().findViewById(R.id.fragment_container_inside) != null && mFragmentmanager != null) {
            List<Fragment> fragmentList = mFragmentmanager.getFragments();
            if (fragmentList.size() > 1) {
                AtomicInteger count = new AtomicInteger();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragmentList.forEach(fragment -> {
                        if (fragment instanceof OnlineBaseFragment) {
                            count.getAndIncrement();
                        }
                    });
                }
                if (count.get() <= 2) {
                    //只剩一个主页了，关闭弹出层
                    requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
                }
            } else {
                requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
            }
        }
    }
}
