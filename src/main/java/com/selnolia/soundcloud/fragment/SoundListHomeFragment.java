/*
 * Hosts a titled list screen. It reads title, itemId and type from its arguments, adjusts the
 * title bar for the type, and embeds a SoundListFragment in f_layout through the child manager. It
 * also receives String events on the main thread and forwards each non-empty one to the embedded
 * list, which deletes that item and refreshes.
 */
package com.selnolia.soundcloud.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundThemeStyleUtils;
import com.selnolia.soundcloud.databinding.ActivitySoundListBinding;
import com.selnolia.soundcloud.dialog.SoundCreatePlaylistDialog;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundListHomeFragment extends BaseFragment implements View.OnClickListener {

    private ActivitySoundListBinding listBinding;
    private String title;
    private String itemId;
    private int type;
    private SoundListFragment soundListFragment;

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the list can update its views
     * directly. Events that arrive before addFragment runs, or that carry an empty string, are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAdapterRefresh(String data) {
        if (soundListFragment != null && !TextUtils.isEmpty(data)) {
            soundListFragment.deletePlaylistItemAndRefresh(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        SoundThemeStyleUtils.setThemeStyle(getLifecycleActivity());
        listBinding = ActivitySoundListBinding.inflate(inflater, container, false);
        // Arguments must be set before this fragment is added, and both callers in
        // SoundHomeFragment set title and type. A missing type becomes -1, which matches none of
        // the special cases below.
        title = getArguments().getString("title");
        itemId = getArguments().getString("itemId");
        type = getArguments().getInt("type", -1);
        initView();
        return listBinding.getRoot();
    }

    private void initView() {
        listBinding.ivBack.setOnClickListener(this);
        listBinding.tvTitle.setText(title);
        // Type 6 is the only type that shows the add button. For types 12 and 13, title is used as
        // the format argument, so a title of "X" becomes the followers or following string filled
        // with "X".
        if (type == 6) {
            listBinding.ivAdd.setVisibility(View.VISIBLE);
            listBinding.ivAdd.setOnClickListener(this);
        } else {
            if (type == 12) {
                listBinding.tvTitle.setText(getString(R.string.sound_followers_ss, title));
            } else if (type == 13) {
                listBinding.tvTitle.setText(getString(R.string.sound_following_ss, title));
            }
        }
        addFragment();
    }

    private void addFragment() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // Only types 12 and 13 pass itemId to the list. Every other type uses the single-argument
        // constructor.
        if (type == 12 || type == 13) {
            soundListFragment = new SoundListFragment(type, itemId);
        } else {
            soundListFragment = new SoundListFragment(type);
        }
        // replace, rather than add, keeps exactly one list in f_layout even if addFragment runs
        // again.
        beginTransaction.replace(R.id.f_layout, soundListFragment);
        beginTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            remove();
        } else if (id == R.id.iv_add) {
            showCreatePlaylistDialog();
        }
    }

    /**
     * 显示创建播放列表框
     */
    private void showCreatePlaylistDialog() {
        SoundCreatePlaylistDialog soundCreatePlaylistDialog = new SoundCreatePlaylistDialog(requireContext());
        soundCreatePlaylistDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean confirm, int type) {
                if (confirm) {
                    // The add button is wired only for type 6, after addFragment has set
                    // soundListFragment. A confirmed playlist creation reloads the list.
                    soundListFragment.dataReFresh();
                }
            }
        }).show();
    }
}
