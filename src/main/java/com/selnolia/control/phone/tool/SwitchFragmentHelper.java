/*
 * Keeps an indexed registry of fragments, each with a tag and an argument bundle, and switches one
 * FragmentManager between them so that only the chosen fragment is visible in a container.
 * addFragment appends an entry. showFragment, backFragment and replaceFragment each resolve an
 * index and pass it to switchFragment, which adds the fragment on first use and only shows it
 * afterwards. Fragments tagged music_control_tag, module or device are never hidden by a switch.
 * The shown fragment and lastFragment are static, so both shared helpers created by init read and
 * write the same values.
 */
package com.selnolia.control.phone.tool;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.control.phone.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class SwitchFragmentHelper {
    private FragmentManager fragmentManager;
    /**
     * These maps share keys: one addFragment call stores the fragment, its tag and its bundle
     * under the same integer.
     */
    private Map<Integer, Fragment> fragmentHash = new HashMap<>();
    private Map<Integer, String> tagHash = new HashMap<>();
    private Map<String, String> tagStHash = new HashMap<>();
    private Map<Integer, Bundle> bundleHash = new HashMap<>();
    public static Fragment lastFragment;
    /**
     * Static, so it reflects the last switch made by any instance, helperInstance and
     * cloudInstance alike.
     */
    private static Fragment show;
    public SwitchFragmentHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static SwitchFragmentHelper helperInstance;
    public static SwitchFragmentHelper cloudInstance;

    /**
     * Creates both shared helpers on the first call only, and later calls keep the FragmentManager
     * given first. The second null check inside the lock stops two threads that both saw null from
     * each creating an instance.
     */
    public static void init(FragmentManager fragmentManager) {
        if (helperInstance == null) {
            synchronized (SwitchFragmentHelper.class) {
                if (helperInstance == null) {
                    helperInstance = new SwitchFragmentHelper(fragmentManager);
                }
            }
        }

        if (cloudInstance == null) {
            synchronized (SwitchFragmentHelper.class) {
                if (cloudInstance == null) {
                    cloudInstance = new SwitchFragmentHelper(fragmentManager);
                }
            }
        }
    }

    /**
     * Appends at index size(), so after three adds the next entry goes to key 3 in each map. The
     * bundle must not be null. Its "type" string, when present, becomes the fragment tag;
     * otherwise the class name does.
     */
    public void addFragment(Fragment clazz, Bundle bundle) {
        fragmentHash.put(fragmentHash.size(), clazz);
        String type = bundle.getString("type");
        if(type!=null){
            tagHash.put(tagHash.size(), type);
        }else{
            tagHash.put(tagHash.size(), clazz.getClass().getName());
        }
        bundleHash.put(bundleHash.size(), bundle);
    }
    private Integer getKey(Object item) {
        // A one-element array lets the lambda write the result. When several entries match, the
        // last one iterated wins. With no match, or below API 24, the key stays 0.
        Integer[] keys = {0};
        if(Build.VERSION.SDK_INT>=24){
            fragmentHash.entrySet()
                    .forEach(integerStringEntry -> {
                        if (integerStringEntry.getValue().equals(item)) {
                            keys[0] = integerStringEntry.getKey();
                        }
                    });
        }
        return keys[0];
    }

    /**
     * Every entry whose bundle has the given "type" gets the new fragment at its index and is
     * switched to in the default container. Map.forEach needs API 24, so nothing happens on older
     * devices.
     */
    public void replaceFragment(Fragment clazz, String type) {
        if (Build.VERSION.SDK_INT>=24) {
            bundleHash.forEach(((integer, bundle) -> {
                if(bundle.getString("type") != null && bundle.getString("type").equals(type)){
                    fragmentHash.put(integer, clazz);
                    switchFragment(integer, -1);
                }
            }));
        }
    }
    public void removeFragment(Fragment clazz) {
        int key = getKey(clazz);
        fragmentHash.remove(key);
        tagHash.remove(key);
        bundleHash.remove(key);
    }

    public void showFragment() {
        // Shows the most recently added entry, for example index 2 after three adds.
        switchFragment(fragmentHash.size() - 1, -1);
    }

    public void backFragment() {
        // When lastFragment is null no value equals it, so getKey yields index 0.
        switchFragment(getKey(lastFragment), -1);
    }


    public void switchFragment(int position, int frameId) {
        // -1 selects the default R.id.fragment_container.
        if (frameId == -1) {
            frameId = R.id.fragment_container;
        }
        String tag = tagHash.get(position);
        // A fragment found by tag means this entry was already added and only needs showing;
        // otherwise it is added now.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        Fragment ff = fragmentHash.get(position);
        // Unknown index: no transaction is started.
        if(ff == null){
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        try {

            if (fragment == null) {
                if (fragmentManager.getFragments().size() > 0) {
                    for (Fragment f : fragmentManager.getFragments()) {
                        // Hides every current fragment except the three persistent tags, which
                        // stay visible next to the new one.
                        if (!"music_control_tag".equals(f.getTag())&&!"module".equals(f.getTag()) && !"device".equals(f.getTag())) {
                            transaction.hide(f);
                        }
                    }
                }

                try {
                    // With a stored bundle, the registered instance itself is added with it as
                    // arguments. Without one, a fresh instance is built through the public
                    // no-argument constructor and added, and that new instance becomes show.
                    if (bundleHash != null && bundleHash.get(position) != null) {
                        ff.setArguments(bundleHash.get(position));
                        transaction.add(frameId, ff, tag);
                        show = ff;
                    } else {

                        ff.setArguments(new Bundle());
                        Constructor constructor = ff.getClass().getConstructor();
                        Fragment fragment1 = (Fragment) constructor.newInstance();
                        transaction.add(frameId, fragment1, tag);
                        show = fragment1;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                for (Fragment f : fragmentManager.getFragments()) {
                    // Shows the tagged fragment and hides all others except the three persistent
                    // tags.
                    if (fragment.equals(f)) {
                        transaction.show(f);
                        show = f;
                    } else {
                        if (!"music_control_tag".equals(f.getTag())&&!"module".equals(f.getTag()) && !"device".equals(f.getTag())) {
                            transaction.hide(f);
                        }
                    }
                }

            }
            // Notifies the shown fragment before commit; commit only schedules the transaction, so
            // it has not been applied yet here.
            if(show instanceof BaseFragment){
                ((BaseFragment)show).switchFragmentState();
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void destroy() {
        try {
            if(Build.VERSION.SDK_INT>=24){
                // Each registered fragment is removed in its own transaction.
                // commitAllowingStateLoss lets this run even after the activity state was saved.
                fragmentHash.forEach((integer, fragment) -> {
                    if(fragmentManager!=null){
                        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                });
            }
            // Clears the statics so getShowFragment returns null afterwards.
            show = null;
            lastFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Fragment getShowFragment() {
        return show;
    }
}
