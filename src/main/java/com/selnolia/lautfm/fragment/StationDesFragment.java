/*
 * Displays a station's description screen built entirely from its arguments bundle: display name,
 * description, genres and one image. The image is used twice, once as the cover and once blurred
 * as the background. The activity theme is chosen from saved preferences before inflation so the
 * layout resolves that theme's attributes. Genres become items in a wrapping flexbox list, which
 * is hidden when there are none, and the cancel button removes the fragment.
 */
package com.selnolia.lautfm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.GenresTopListAdapter;
import com.selnolia.lautfm.bean.StationGenresBean;
import com.selnolia.lautfm.databinding.FragmentStationDesBinding;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class StationDesFragment extends BaseStationFragment {

    private FragmentStationDesBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before inflate, because view attributes are resolved from the theme when the
        // views are inflated.
        setStyleThem();
        mBinding = FragmentStationDesBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // Without arguments nothing is filled in, and only the cancel button is wired.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String imageUrl = bundle.getString("imageUrl");
            // These keys must match the ones the caller put into the bundle.
            ArrayList<String> genres = bundle.getStringArrayList("genres");
            String description = bundle.getString("description");
            String displayName = bundle.getString("displayName");
            mBinding.name.setText(displayName);
            mBinding.description.setText(description);
            if (genres.size() == 0) {
                mBinding.categoryLayout.setVisibility(View.GONE);
            } else {
                mBinding.categoryLayout.setVisibility(View.VISIBLE);
                // Each genre string is wrapped in its own StationGenresBean, in bundle order.
                List<StationGenresBean> list = new ArrayList<>();
                for (String s : genres) {
                    StationGenresBean genresBean = new StationGenresBean(s);
                    list.add(genresBean);
                }
                // Row direction with wrapping and start justification makes the genre items flow
                // left to right and continue on new lines.
                FlexboxLayoutManager manager = new FlexboxLayoutManager(requireActivity());
                manager.setFlexDirection(FlexDirection.ROW);
                manager.setFlexWrap(FlexWrap.WRAP);
                manager.setJustifyContent(JustifyContent.FLEX_START);
                mBinding.recyclerView.setLayoutManager(manager);
                GenresTopListAdapter adapter = new GenresTopListAdapter(requireActivity());
                mBinding.recyclerView.setAdapter(adapter);
                // The genre adapter gets the parent fragment manager rather than
                // getMFragmentManager.
                adapter.setFragmentManager(getParentFragmentManager());
                adapter.setList(list);
            }
            GlideApp.with(this).load(imageUrl)
                    .placeholder(R.drawable.laut_placeholder)
                    .into(mBinding.coverImage);
            // Second load of the same URL with BlurTransformation(15, 50), the library's radius
            // and sampling arguments, cross-faded into the background view.
            GlideApp.with(this).load(imageUrl)
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(mBinding.podcastBg);
        }
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove();
            }
        });
    }

    private void setStyleThem() {
        // Light is checked first, then dark; any other stored setting falls back to the default
        // theme.
        if (SPUtil.isLightTheme(requireActivity())) {
            requireActivity().setTheme(R.style.LautThemeLight);
        } else if (SPUtil.isDarkTheme(requireActivity())) {
            requireActivity().setTheme(R.style.LautThemeDark);
        } else {
            requireActivity().setTheme(R.style.LautThemeDefault);
        }
    }
}
