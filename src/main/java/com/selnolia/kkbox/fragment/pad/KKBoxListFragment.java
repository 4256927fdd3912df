package com.selnolia.kkbox.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.databinding.FragmentBoxPadListBinding;
import com.selnolia.kkbox.dialog.KKBoxCreatePlaylistDialog;
import com.selnolia.kkbox.fragment.BoxListFragment;

/**
 * Pad page of one KKBox list (arguments "type", "id", "title", as KKBoxListActivity's extras):
 * a title bar over a BoxListFragment, whose pages open beside it.
 */
public class KKBoxListFragment extends KKBoxBaseFragment<FragmentBoxPadListBinding> {

    @NonNull
    @Override
    protected FragmentBoxPadListBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentBoxPadListBinding.inflate(inflater, container, false);
    }

    @NonNull
    @Override
    protected FragmentManager getFM() {
        FragmentManager manager = getFm();
        return manager != null ? manager : getParentFragmentManager();
    }

    @Override
    protected void initView() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        getMBinding().tvTitle.setText(args.getString("title"));
        getMBinding().ivBack.setOnClickListener(v -> remove());
        BoxListFragment list = new BoxListFragment(args.getInt("type"), args.getString("id"));
        list.setmFragmentmanager(getFM());
        list.setFragmentListener(fragment -> {
            if (fragment instanceof KKBoxBaseFragment) {
                ((KKBoxBaseFragment<?>) fragment).setFm(getFM());
            }
            getFM().beginTransaction().add(R.id.fragment_container_inner, fragment).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.f_layout, list).commit();
        if (args.getInt("type") == 32) {
            // My playlists: Create, as KKBoxListActivity's add button; a confirmed name reloads the list
            View add = getMBinding().getRoot().findViewById(R.id.iv_add);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(v -> new KKBoxCreatePlaylistDialog(requireContext())
                    .setOnDialogClickListener((isConfirm, type) -> {
                        if (isConfirm) list.initRequestData();
                    }).show());
        }
    }
}
