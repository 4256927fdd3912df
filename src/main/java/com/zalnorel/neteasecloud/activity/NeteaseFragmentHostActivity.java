package com.zalnorel.neteasecloud.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;

/**
 * An activity that shows one of the Netease fragments full screen (the screens the home opens as
 * activities while other hosts stack them as fragments). The fragment's own back removes it,
 * which closes the activity.
 */
public abstract class NeteaseFragmentHostActivity extends NeteaseBaseAcitivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container_inner);
        setContentView(container);
        initView();
    }

    @Override
    public void initView() {
        // After a restore the first fragment of the container is the restored one; the screens
        // it opened lie above it.
        Fragment existing = null;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container_inner) {
                existing = f;
                break;
            }
        }
        Fragment fragment = existing != null ? existing : createFragment();
        if (fragment instanceof NeteaseBaseFragment) {
            ((NeteaseBaseFragment) fragment).setFragmentManager(getSupportFragmentManager());
        }
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f == fragment && !isFinishing()) {
                    finish();
                }
            }
        }, false);
        if (existing == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inner, fragment).commitNow();
        }
    }

    protected abstract Fragment createFragment();
}
