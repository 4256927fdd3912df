package com.selnolia.control.phone.module.music.fragment.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;

/**
 * What the device plays from an input (line in, optical, Bluetooth...): the input's playing page
 * (InputPlayingFragment) as its child. It follows the device's state through MusicManager, hands
 * each state to the page, and its children (the lyrics page among them) read the last one
 * through getState.
 */
public class InputParentPlayingFragment extends BaseFragment {
    private final InputPlayingFragment page = new InputPlayingFragment();
    private MusicState state;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(root.getId(), page).commit();
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        this.state = state;
        InputPlayingFragment shown = shownPage();
        if (shown.isAdded()) {
            shown.onState(state);
        }
    }

    private InputPlayingFragment shownPage() {
        if (isAdded()) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof InputPlayingFragment) {
                    return (InputPlayingFragment) f;
                }
            }
        }
        return page;
    }

    /**
     * The last state the device reported, or MusicManager's when none came yet.
     */
    public MusicState getState() {
        return state != null ? state : MusicManager.getInstance().getMusicState();
    }
}
