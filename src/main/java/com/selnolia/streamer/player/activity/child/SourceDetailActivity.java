/*
 * Hosts the detail screen of a media source as a stack of child fragments in fl_child. On create
 * it reuses a fragment already restored into fl_child, or else builds a SourceDetailFragment from
 * the "folder" extra. initChildFragment adds the first fragment and replaces later ones with a
 * back-stack entry, recording each in a list. Back presses go to the newest recorded fragment's
 * own onBackPressed.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.AudioBaseActivity;
import com.selnolia.streamer.player.databinding.ActivitySourceDetailBinding;
import com.selnolia.streamer.player.fragment.AudioBaseFragment;
import com.selnolia.streamer.player.fragment.source.SourceDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体源详情跳转
 *
 */
public class SourceDetailActivity extends AudioBaseActivity {
    private ActivitySourceDetailBinding mBinding;
    private AudioBaseFragment mChildFragment;
    /**
     * Fragments shown through initChildFragment plus any restored one, newest last. Entries are
     * removed only in onDestroy.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mBinding = ActivitySourceDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // 从Intent获取媒体源信息
        Intent intent = getIntent();
        // After recreation the fragment manager has already restored fl_child, so adding another
        // fragment would stack a duplicate.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_child);
        if (restored instanceof AudioBaseFragment) {
            fragments.add(restored);
            mChildFragment = (AudioBaseFragment) restored;
        } else if (intent != null) {
            MusicFolder folder = (MusicFolder) intent.getSerializableExtra("folder");
            initChildFragment(SourceDetailFragment.newInstance(folder, getString(R.string.music_title_library), false));
        }
    }

    public void initChildFragment(AudioBaseFragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The first fragment is added without a back-stack entry, and each later one replaces it
        // and pushes an entry so back can return to it.
        if (mChildFragment == null) {
            beginTransaction.add(R.id.fl_child, fragment);
        } else {
            beginTransaction.replace(R.id.fl_child, fragment);
            beginTransaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the commit go through after state is saved, at the cost of
        // the change possibly missing from restored state.
        beginTransaction.commitAllowingStateLoss();
        fragments.add(fragment);
        mChildFragment = fragment;
    }


    @Override
    public void onBackPressed() {
        if (fragments.size() > 0) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            // Back is handed to the newest fragment when it is an AudioBaseFragment. The
            // activity's default back runs only when that fragment is another type or the list is
            // empty.
            if (fragment instanceof AudioBaseFragment) {
                ((AudioBaseFragment) fragment).onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!fragments.isEmpty()) {
            fragments.clear();
        }
    }

}
