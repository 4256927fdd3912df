/*
 * Shared fragment behavior: in onCreate it sets a theme on the host context from SPUtil's flags,
 * it stays registered with MusicManager between onAttach and onDetach, and it offers helpers to
 * remove itself or to add another fragment into fragment_container_inner.
 */
package com.selnolia.jriver.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.jriver.R;

public class JRiverBaseFragment extends BaseFragment {

    private int takeColor = -1;
    private android.content.Context mContext;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getContext() is non-null here. Unlike the activity,
        // this skips the isApplyTheme check, and the black theme shares ThemeDark.
        if (SPUtil.isLightTheme(getContext())){
            getContext().setTheme(R.style.ThemeLight);
        } else if (SPUtil.isDarkTheme(getContext())){
            getContext().setTheme(R.style.ThemeDark);
        } else if (SPUtil.isBlackTheme(getContext())){
            getContext().setTheme(R.style.ThemeDark);
        } else {
            getContext().setTheme(R.style.ThemeDefault);
        }
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    /**
     * Returns this so the manager can be set in the same expression that creates the fragment.
     * remove and switchFragment use getFragmentManager(), not this stored value.
     */
    public Fragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    @Override
    protected void remove(){
        if (getFragmentManager() != null){
            // commitNow removes the fragment at once rather than queueing the change. It plays no
            // enter animation and right_out on exit.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out)
                    .remove(this)
                    .commitNow();
        }
    }

    protected void switchFragment(Fragment fragment){
        if (getFragmentManager() != null){
            // add rather than replace, so earlier fragments stay in the container beneath. commit
            // is queued, and no back-stack entry is recorded.
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner,fragment)
                    .commit();
        }
    }

    public void refresh(){

    }
}
