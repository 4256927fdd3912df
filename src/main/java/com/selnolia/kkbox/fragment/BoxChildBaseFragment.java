package com.selnolia.kkbox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkbox.base.KKBoxBaseFragment;
import com.selnolia.tv_kkbox.databinding.ItemBoxHomeParentBinding;

/**
 * A KKBox home tab: titled sections stacked in a scroll view (each an item_box_home_parent: title,
 * "more" and a list), filled by loadData; a spinner shows until the first section answers.
 */
abstract class BoxChildBaseFragment extends KKBoxBaseFragment {
    protected LinearLayout content;
    protected ProgressBar progress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NestedScrollView scroll = new NestedScrollView(requireContext());
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(requireContext());
        column.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadData();
        return scroll;
    }

    protected abstract void loadData();

    /** Adds a titled section showing adapter; more (may be null) opens the whole list. */
    protected ItemBoxHomeParentBinding addSection(String title, RecyclerView.Adapter<?> adapter,
                                                  RecyclerView.LayoutManager layoutManager, View.OnClickListener more) {
        ItemBoxHomeParentBinding section = ItemBoxHomeParentBinding.inflate(getLayoutInflater(), content, true);
        section.tvName.setText(title);
        section.tvMore.setVisibility(more == null ? View.GONE : View.VISIBLE);
        section.tvMore.setOnClickListener(more);
        section.rlContent.setLayoutManager(layoutManager);
        section.rlContent.setNestedScrollingEnabled(false);
        section.rlContent.setAdapter(adapter);
        return section;
    }

    /** Hides the spinner once an answer (or failure) came. */
    protected void loaded() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
