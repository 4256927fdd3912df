/*
 * Keeps a numbered registry of fragments and changes which one is visible in a FragmentManager by
 * hiding the others. addFragment assigns each fragment an index and a tag. switchFragment adds a
 * fragment under its tag the first time and only shows or hides it after that; showFragment,
 * backFragment and replaceFragment all go through switchFragment. The maps are keyed by the same
 * index and are kept in step by each method that changes them. init creates two shared instances
 * on one FragmentManager, and both write the static lastFragment that backFragment reads.
 */
package com.selnolia.util;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class SwitchFragmentHelper {

    /**
     * Maps each index to its registered fragment; tagHash and bundleHash use the same keys.
     */
    private Map<Integer, Fragment> fragmentHash = new HashMap<>();
    private Map<Integer, String> tagHash = new HashMap<>();
    private Map<String, String> tagStHash = new HashMap<>();
    private Map<Integer, Bundle> bundleHash = new HashMap<>();
    /**
     * Indexes are never reused, so removing a fragment leaves a gap. If nextIndex - 1 has been
     * removed, showFragment reaches an empty index and switchFragment returns without doing
     * anything.
     */
    private int nextIndex = 0;
    private FragmentManager fragmentManager;
    private Fragment showFragment;

    public Fragment getShowFragment() {
        return showFragment;
    }

    public static SwitchFragmentHelper helperInstance;
    public static SwitchFragmentHelper cloudInstance;
    /**
     * Shared by every instance: the fragment that was showing before the most recent
     * switchFragment that found its entry.
     */
    public static Fragment lastFragment;

    /**
     * Each shared instance is created only once, so later calls keep the first FragmentManager
     * even when a different one is passed.
     */
    public static void init(FragmentManager fm) {
        if (SwitchFragmentHelper.helperInstance == null) {
            synchronized (SwitchFragmentHelper.class) {
                if (SwitchFragmentHelper.helperInstance == null) {
                    SwitchFragmentHelper.helperInstance = new SwitchFragmentHelper(fm);
                }
            }
        }
        if (SwitchFragmentHelper.cloudInstance == null) {
            synchronized (SwitchFragmentHelper.class) {
                if (SwitchFragmentHelper.cloudInstance == null) {
                    SwitchFragmentHelper.cloudInstance = new SwitchFragmentHelper(fm);
                }
            }
        }
    }

    public SwitchFragmentHelper(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * The new index is one past the last index given out, so fragments are numbered 0, 1, 2 in add order.
     * bundle must not be null. Its "type" string, or else the class name, becomes the tag.
     */
    public void addFragment(Fragment fragment, Bundle bundle) {
        fragmentHash.put(nextIndex, fragment);
        String type = bundle.getString("type");
        if (type==null){
            type=fragment.getClass().getName();
        }
        // Tags are not checked for uniqueness, so two registrations with the same type share one
        // tag.
        tagHash.put(nextIndex, type);
        bundleHash.put(nextIndex, bundle);
        nextIndex++;
    }

    /**
     * Returns the last index whose fragment equals valueToFind. It returns 0 when nothing matches
     * and always 0 below API 24.
     */
    private Integer getKey(Object valueToFind) {
        final Integer[] keyToFind = {0};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragmentHash.entrySet().forEach(entry -> {
                if (entry.getValue().equals(valueToFind)) {
                    keyToFind[0] = entry.getKey();

                }
            });
        }

        return keyToFind[0];
    }

    public void replaceFragment(Fragment fragment,String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Every index whose bundle type matches is swapped. The old fragment is removed with
            // commitNow so that findFragmentByTag in switchFragment no longer finds it and the new
            // fragment is added in the old one's container. If no old fragment was found, -1 is
            // passed as the container id.
            bundleHash.forEach((k, v) -> {
                if (v.getString("type") != null && v.getString("type").equals(type)){
                    fragmentHash.put(k, fragment);
                    Fragment old = fragmentManager.findFragmentByTag(tagHash.get(k));
                    int oldContainerID = old != null ? old.getId() : -1;
                    if (old != null) fragmentManager.beginTransaction().remove(old).commitNow();
                    switchFragment(k, oldContainerID);
                }
            });
        }
    }

    public void removeFragment(Fragment fragment) {
        // Only the maps change: the fragment stays in the FragmentManager, and nextIndex is not
        // lowered.
        int key = getKey(fragment);
        fragmentHash.remove(key);
        tagHash.remove(key);
        bundleHash.remove(key);
    }

    /**
     * Shows the most recently added fragment, at the last index given out.
     */
    public void showFragment() {
        switchFragment(nextIndex - 1, -1);
    }

    public void backFragment() {
        // switchFragment stores the outgoing fragment in lastFragment before it switches, so two
        // calls in a row toggle between the same two fragments. A null lastFragment matches
        // nothing, which leads to index 0.
        switchFragment(getKey(lastFragment), -1);
    }

    public void switchFragment(int index, int containerID) {
        String tag = tagHash.get(index);
        // A null result means this tag has not been added to the manager yet, which selects the
        // add branch below.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        Fragment lastFragment = fragmentHash.get(index);
        if (lastFragment == null) return;
        // This is set before the transaction, so lastFragment changes even when the commit below
        // fails.
        SwitchFragmentHelper.lastFragment = showFragment;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            if (fragment == null) {
                //全部先隐藏
                if (!fragmentManager.getFragments().isEmpty()) {
                    // Every fragment the manager holds is hidden, including those registered with
                    // the other shared instance, so only the one added below is visible.
                    for (Fragment fragment1 : fragmentManager.getFragments()) {
                        ft.hide(fragment1);
                    }
                }
                // 没有需要显示的Fragment就创建并且加入
                try {
                    // With a stored bundle, the registered instance itself is added with that
                    // bundle as its arguments. Otherwise a fresh instance of its class, made
                    // through the public no-argument constructor, is added instead, and the
                    // registered one is not.
                    if (bundleHash != null && bundleHash.get(index) != null) {
                        lastFragment.setArguments(bundleHash.get(index));
                        ft.add(containerID, lastFragment, tag);
                        showFragment = lastFragment;
                    } else {
                        lastFragment.setArguments(new Bundle());
                        Fragment added = lastFragment.getClass().getConstructor().newInstance();
                        ft.add(containerID, added, tag);
                        showFragment = added;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Already added, so the match is shown and every other fragment in the manager is
                // hidden.
                for (Fragment fragment1 : fragmentManager.getFragments()) {
                    if (fragment.equals(fragment1)) {
                        ft.show(fragment1);
                        showFragment = fragment1;
                    } else {
                        ft.hide(fragment1);
                    }
                }
            }
            // commit() only schedules the transaction on the main thread, so the change is not
            // visible as soon as this returns.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Each registered fragment is removed with commitAllowingStateLoss, which still
                // goes through after the activity's state has been saved. The maps and nextIndex
                // are left as they are.
                fragmentHash.forEach((k, v) -> {
                    if (fragmentManager != null) {
                        fragmentManager.beginTransaction().remove(v).commitAllowingStateLoss();
                    }
                });
            }
            showFragment = null;
            lastFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
