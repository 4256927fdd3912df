/*
 * Hosts a stack of child screens inside fragment_container_inner and closes itself once that stack
 * is empty. onCreate calls JRiverApi.setApiNull and stores the newest instance in a static field,
 * which getInstance returns. When its view is built, it shows either the fragment passed to the
 * search constructor or a JRiverHomeFragment that carries the favorites flag. addFragment,
 * replaceFragment and removeFragment act only on JRiverBaseFragment children, and removeFragment
 * calls remove() when no child is left showing.
 */
package com.selnolia.jriver.land;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnolia.jriver.R;
import com.selnolia.jriver.base.JRiverBaseFragment;
import com.selnolia.jriver.databinding.FragmentJriverMainBinding;
import com.selnolia.jriverapi.api.JRiverApi;

public class JRiverMainFragment extends JRiverBaseFragment {

    /**
     * Each onCreate overwrites this, so it points at the most recently created instance.
     */
    public static JRiverMainFragment instance;

    public static JRiverMainFragment getInstance() {
        return instance;
    }

    private FragmentJriverMainBinding binding;
    private boolean isFromSearch = false;
    private JRiverBaseFragment searchFragment = null;
    private boolean isFromFavor = false;
    /**
     * Stores the fragment that onCreateView shows instead of the home screen when fromSearch is
     * true.
     */
    public JRiverMainFragment(boolean fromSearch, JRiverBaseFragment fragment) {
        isFromSearch = fromSearch;
        searchFragment = fragment;
    }

    public JRiverMainFragment() {

    }

    /**
     * The flag goes into both the field and the arguments. onCreate reads it back from the
     * arguments, which still holds when the framework recreates the fragment through the
     * no-argument constructor.
     */
    public static JRiverMainFragment newInstance(boolean isFromFavor) {
        JRiverMainFragment fragment = new JRiverMainFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle args = new Bundle();
        args.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
        JRiverApi.setApiNull();
        instance = this;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentJriverMainBinding.inflate(getLayoutInflater());
        if (!isFromSearch) {
            initView();
        } else {
            replaceFragment(searchFragment);
        }
        return binding.getRoot();
    }

    private void initView() {
        replaceFragment(JRiverHomeFragment.newInstance(isFromFavor));
    }

    public void addFragment(Fragment fragment){
        try {

            if (fragment instanceof JRiverBaseFragment) {
                // commitNow runs the transaction before returning, so the child is attached when
                // the call ends. A fragment that is not a JRiverBaseFragment is ignored, and any
                // exception is printed and swallowed.
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container_inner, fragment)
                        .commitNow();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void replaceFragment(Fragment fragment){
        try {
            if (fragment instanceof JRiverBaseFragment) {
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container_inner, fragment)
                        .commitNow();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void removeFragment(Fragment fragment) {
        try {
            if (fragment instanceof JRiverBaseFragment) {
                // The exit uses right_out with no enter animation. commitAllowingStateLoss queues
                // the transaction instead of running it, so getFragments() in the checks below can
                // still list the fragment being removed.
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(0,R.anim.right_out)
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
            if (getChildFragmentManager().getFragments().size() == 0) {
                remove();
            } else if (getChildFragmentManager().getFragments().size() == 1) {
                // With one child left, removing that same child leaves it in the list until the
                // queued transaction runs. If it is the sole entry, the container is about to
                // become empty, so this fragment closes as well.
                if (fragment == getChildFragmentManager().getFragments().get(0)) {
                    remove();
                }
            } else {
                // Close this container when none of the child fragments is still added
                boolean needRemove = true;
                for (Fragment frg : getChildFragmentManager().getFragments()) {
                    if (frg.isAdded()) {
                        needRemove = false;
                        break;
                    }
                }
                if (needRemove) {
                    remove();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
