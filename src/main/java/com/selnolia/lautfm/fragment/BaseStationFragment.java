/*
 * Base for the station screens. Each fragment is registered with the shared MusicManager from
 * attach until detach. Child screens open in the inner container through an injected
 * FragmentManager or, without one, the parent's manager, so a chain of screens can share one
 * manager.
 */
package com.selnolia.lautfm.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.musicmvp.MusicManager;

public class BaseStationFragment extends BaseFragment {
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void showToast(int id) {
        toast(id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    protected void remove() {
        if (getFragmentManager() == null) {
            return;
        }
        // commitNow removes the fragment at once instead of queueing the change, and plays the
        // right_out exit animation while no enter animation is set.
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(this).commitNow();
    }

    public void switchFragment(Fragment fragment) {
        try {
            // An injected manager wins over the parent's. Each add goes onto the back stack so
            // Back pops it, and any failure is only printed.
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().add(com.selnolia.lautfm.R.id.fragment_container_inner, fragment).addToBackStack(null).commit();
            } else {
                getParentFragmentManager().beginTransaction().add(com.selnolia.lautfm.R.id.fragment_container_inner, fragment).addToBackStack(null).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    /**
     * Returns this so a new fragment can be created and given the manager in one expression.
     */
    public Fragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }
}
