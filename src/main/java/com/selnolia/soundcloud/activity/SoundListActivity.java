/*
 * List screen that hosts one SoundListFragment and configures it from Intent extras. The "type"
 * extra chooses the fragment content and the header behaviour: 6 adds a create-playlist button,
 * while 12 and 13 format the title as someone's followers or following and pass an item id to the
 * fragment. A create dialog that is confirmed reloads the fragment, and a String event deletes a
 * playlist entry from it on the main thread.
 */
package com.selnolia.soundcloud.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundCloudActivityManager;
import com.selnolia.soundcloud.databinding.ActivitySoundListBinding;
import com.selnolia.soundcloud.dialog.SoundCreatePlaylistDialog;
import com.selnolia.soundcloud.fragment.SoundListFragment;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：List
 */
public class SoundListActivity extends SoundBaseThemeActivity implements View.OnClickListener {
    private ActivitySoundListBinding listBinding;
    /**
     * Both come from the extras and may be null; itemId is only passed on for types 12 and 13.
     */
    private String title, itemId;
    /**
     * Defaults to -1 when the extra is missing, which matches none of the special cases.
     */
    private int type;
    private SoundListFragment soundListFragment;

    /**
     * Receives String events on the main thread and treats them as playlist ids; null, empty, or
     * an event arriving before the fragment exists is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAdapterRefresh(String playlistId) {
        if (soundListFragment != null && !TextUtils.isEmpty(playlistId)) {
            soundListFragment.deletePlaylistItemAndRefresh(playlistId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundCloudActivityManager.getInstance().addActivity(this);
        listBinding = ActivitySoundListBinding.inflate(getLayoutInflater());
        setContentView(listBinding.getRoot());

        title = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemId");
        type = getIntent().getIntExtra("type", -1);
        initView();
    }

    private void initView() {
        listBinding.ivBack.setOnClickListener(this);

        listBinding.tvTitle.setText(title);
        // Only type 6 shows the add button and wires its click; types 12 and 13 replace the raw
        // title with a formatted string that embeds it.
        if (type == 6) {
            listBinding.ivAdd.setVisibility(View.VISIBLE);
            listBinding.ivAdd.setOnClickListener(this);
        } else if (type == 12) {
            listBinding.tvTitle.setText(getString(R.string.sound_followers_ss, title));
        } else if (type == 13) {
            listBinding.tvTitle.setText(getString(R.string.sound_following_ss, title));
        }

        addFragment();
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The two-argument constructor carries itemId for the followers and following lists; every
        // other type uses the type alone.
        if (type == 12 || type == 13) {
            soundListFragment = new SoundListFragment(type, itemId);
        } else {
            soundListFragment = new SoundListFragment(type);
        }
        // Uses replace rather than add, so any fragment already in the container is swapped out.
        transaction.replace(R.id.f_layout, soundListFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_add) {
            showCreatePlaylistDialog();
        }
    }

    //Create a new playlist
    private void showCreatePlaylistDialog() {
        SoundCreatePlaylistDialog dialog = new SoundCreatePlaylistDialog(this);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean isTrue, int type) {
                // A confirmed dialog reloads the fragment's data so the newly created playlist
                // appears.
                if (isTrue) {
                    soundListFragment.dataReFresh();
                }
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundCloudActivityManager.getInstance().removeActivity(this);
    }
}
