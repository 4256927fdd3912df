/*
 * Adds a fragment on top of the current one in R.id.fragment_container_inner and records the
 * transaction on the back stack, so pressing back removes it again.
 */
package com.selnolia.podcastui.utils;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnolia.podcastui.R;

public class FragmentManagerUtils {

    public static void switchFragment(FragmentManager manager, Fragment fragment, Fragment hostFragment,  View view) {
        try {
            // The given manager is used when present; otherwise the host fragment's own manager is
            // used, and with both null nothing happens.
            if (manager != null){
                manager.beginTransaction().add(R.id.fragment_container_inner, fragment)
                        .addToBackStack(null)
                        .commit();
            }else {
                if (hostFragment != null){
                    hostFragment.getFragmentManager().beginTransaction().add(R.id.fragment_container_inner, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            }

        }catch (Exception e){
            // Any exception from building or committing the transaction is printed and swallowed,
            // so callers never see a failure.
            e.printStackTrace();
        }

    }

}
