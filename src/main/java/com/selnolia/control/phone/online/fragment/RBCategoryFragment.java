package com.selnolia.control.phone.online.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.online.R;

/**
 * The tablet form of RBCategoryActivity: one Radio Browser category's stations (arguments "title",
 * "type", default 6, and "query") over the Radio Browser screen, with a back button that takes it
 * away again.
 */
public class RBCategoryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_category_layout, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        View back = view.findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_content, RBHomeFragment.newInstance(args.getInt("type", 6), args.getString("query")))
                .commit();
        return view;
    }
}
