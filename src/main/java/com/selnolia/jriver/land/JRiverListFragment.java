package com.selnolia.jriver.land;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnolia.jriver.R;
import com.selnolia.jriver.base.JRiverBaseFragment;
import com.selnolia.jriver.databinding.FragmentJriverListLandBinding;
import com.selnolia.jriver.fragment.JRiverDataFragment;

/**
 * Landscape counterpart of JRiverListActivity, pushed onto JRiverMainFragment: a title bar over
 * one JRiverDataFragment for the "tagId", "title" and "type" arguments.
 */
public class JRiverListFragment extends JRiverBaseFragment {

    private FragmentJriverListLandBinding binding;
    private String tagId;
    private String title;
    private String type;

    public static JRiverListFragment newInstance(String tagId, String title, String type) {
        JRiverListFragment fragment = new JRiverListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagId = getArguments().getString("tagId");
            title = getArguments().getString("title");
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentJriverListLandBinding.inflate(getLayoutInflater());
        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(v -> remove());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.f_layout, new JRiverDataFragment(tagId, type))
                .commit();
        return binding.getRoot();
    }
}
