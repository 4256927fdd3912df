/*
 * A shared base for podcast screens that remembers its host when that host is a
 * PodcastMainActivity, opens child screens into the inner fragment container, and closes itself
 * with a slide-out animation. focusList hands focus to a list row by retrying on a main-thread
 * handler until the row is bound, and onDestroy drops any retries still queued.
 */
package com.selnolia.podcastui.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;

public class PodcastBaseFragment extends BaseFragment {

    /**
     * Set through setFragmentManager; while null, switchFragment falls back to the parent fragment
     * manager.
     */
    private FragmentManager fragmentManager;
    protected PodcastMainActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof PodcastMainActivity) {
            mActivity = (PodcastMainActivity) getActivity();
        }
    }

    @Override public void onDestroy() {
        // Clears every pending FocusRunnable so no retry touches the list after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override protected void remove() {
        // With no fragment manager (fragment not attached) nothing is removed; commitNow runs the
        // removal at once with no enter animation and the right_out exit.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out)
                    .remove(this).commitNow();
        }
    }

    public void switchFragment(Fragment targetFragment) {
        try {
            if (fragmentManager != null){
                // The target is added on top of this screen rather than replacing it and is put on
                // the back stack, so going back pops it and shows this screen again; any exception
                // from the transaction is printed and swallowed.
                fragmentManager.beginTransaction().add(com.selnolia.podcastui.R.id.fragment_container_inner, targetFragment).addToBackStack(null).commit();
            } else {
                getParentFragmentManager().beginTransaction().add(com.selnolia.podcastui.R.id.fragment_container_inner, targetFragment).addToBackStack(null).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    public Fragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Returns this fragment so the manager can be set while the fragment is being passed on.
        return this;
    }

    /**
     * The podcast activity this screen lies in, or null in another host.
     */
    protected PodcastMainActivity getParentActivity() {
        return mActivity;
    }

    /**
     * Gives the focus to the row at position once the list has bound it.
     */
    public void focusList(RecyclerView listView, int position) {
        mHandler.post(new FocusRunnable(listView, position));
    }

    private class FocusRunnable implements Runnable {

        private final RecyclerView view;
        private final int position;
        /**
         * Counts retries; each run that finds no view holder raises it by one.
         */
        private int times = 0;

        FocusRunnable(RecyclerView view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void run() {
            view.scrollToPosition(position);
            RecyclerView.ViewHolder viewHolder = view.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            } else if (times++ < 20) {
                mHandler.postDelayed(this, 10);
            } else if (position != 0) {
                mHandler.post(new FocusRunnable(view, 0));
            }
        }
    }
}
