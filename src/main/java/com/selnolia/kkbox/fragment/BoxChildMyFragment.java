package com.selnolia.kkbox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxListActivity;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.activity.KKBoxSettingsActivity;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxListFragment;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;

/**
 * Home tab "mine": favourite tracks (type 5), favourite albums (30), favourite playlists (31), own
 * playlists (32) and the KKBox settings.
 */
public class BoxChildMyFragment extends BoxChildBaseFragment {
    private static final int[] TITLES = {R.string.box_favorite_tracks, R.string.box_favorite_albums,
            R.string.box_favorite_playlists, R.string.box_my_playlists, R.string.box_settings};
    private static final int[] TYPES = {5, 30, 31, 32, -1};

    @Override
    protected void loadData() {
        EntryAdapter adapter = new EntryAdapter();
        adapter.setItemClickListener((position, p) -> open(position));
        java.util.List<Integer> entries = new java.util.ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            entries.add(i);
        }
        adapter.setList(entries);
        addSection(getString(R.string.box_my), adapter, new LinearLayoutManager(requireContext()), null);
        loaded();
    }

    private void open(int index) {
        int type = TYPES[index];
        String title = getString(TITLES[index]);
        if (type == -1) {
            startActivity(new Intent(requireContext(), KKBoxSettingsActivity.class));
        } else if (!OrientationUtil.getOrientation()) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("title", title);
            Fragment fragment = type == 5 ? new KKBoxPlayListFragment() : new KKBoxListFragment();
            fragment.setArguments(bundle);
            switchFragment(fragment);
        } else if (type == 5) {
            startActivity(new Intent(requireContext(), KKBoxPlayListActivity.class).putExtra("type", type).putExtra("title", title));
        } else {
            startActivity(new Intent(requireContext(), KKBoxListActivity.class).putExtra("type", type).putExtra("title", title));
        }
    }

    private class EntryAdapter extends BaseRecyclerAdapter<Integer, EntryAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.text.setText(TITLES[getItem(position)]);
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView text;

            Holder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
