/*
 * Shows a full-screen description of one station or program from its ChildrenDTO and an optional
 * ClassificationDTO. newInstance stores both in the arguments, onAttach reads them back, and
 * onCreateView fills the views: the title, a cover image with a themed placeholder, a blurred copy
 * of the same image as the background, and optional location, genre and description lines.
 * handleTopBarHeight stretches the top bar by the status bar height. The cancel button finishes
 * the activity in vertical mode and pops the back stack otherwise.
 */
package com.zalnorel.tunein.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.databinding.TuneinFragmentContentDescribleBinding;
import com.selnolia.util.ImageUtils;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ClassificationDTO;
import com.zalnorel.tuneinapi.bean.LocationDTO;
import com.zalnorel.tuneinapi.bean.PropertiesDTO;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TuneinDescritionFragment extends TuneinBaseFragment {

    private static final String TAG = "TuneinDescritionFragmen";

    public static final String KEY_CHILDREN = "children";
    public static final String KEY_CLASSIFICATION = "classification";
    /**
     * When null, onCreateView fills nothing and only the empty layout with its cancel button is
     * shown.
     */
    private ChildrenDTO childrenDTO;
    /**
     * Optional; when null or without a primary genre name, the genre line stays hidden.
     */
    private ClassificationDTO classificationDTO;

    private TuneinFragmentContentDescribleBinding mBinding;

    public static Fragment newInstance(ChildrenDTO childrenDTO, ClassificationDTO classificationDTO) {
        Fragment fragment = new TuneinDescritionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CHILDREN, childrenDTO);
        bundle.putSerializable(KEY_CLASSIFICATION, classificationDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        childrenDTO = (ChildrenDTO) arguments.getSerializable(KEY_CHILDREN);
        classificationDTO = (ClassificationDTO) arguments.getSerializable(KEY_CLASSIFICATION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the parent's layout params apply
        // and the framework adds the root itself.
        mBinding = TuneinFragmentContentDescribleBinding.inflate(getLayoutInflater(), container, false);

        // Must run after inflation because it reads mBinding's top bar views.
        handleTopBarHeight();

        // applyStyle with force set to true overrides attributes the context theme already
        // defines.
        requireContext().getTheme().applyStyle(R.style.ActivityTransparentTheme, true);
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TuneinUtils.isVertical()) {
                    requireActivity().finish();
                } else {
                    popBackStack();
                }
            }
        });
        if (childrenDTO != null) {
            mBinding.name.setText(childrenDTO.getTitle());
            Log.d(TAG, "initView: image=" + childrenDTO.getImage());
            // The placeholder is resolved from a theme attribute, so it follows the current
            // ThemeManager theme; it is used both while loading and on error.
            int placeholderResId = ThemeManager.getInstance().getResourceId(requireContext(), R.attr.tunein_placeholder_icon);
            GlideApp.with(this).load(childrenDTO.getImage()).placeholder(placeholderResId).error(placeholderResId).into(mBinding.coverImage);

            // The same image is loaded a second time with blur radius 15 and sampling 50, then
            // cross-faded in as the background.
            GlideApp.with(this).load(childrenDTO.getImage()).transform(new BlurTransformation(15, 50)).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())).into(mBinding.contentBg);

            PropertiesDTO properties = childrenDTO.getProperties();
            if (properties != null) {
                LocationDTO location = properties.getLocation();
                // The location line stays hidden unless both properties and location are present.
                if (location != null) {
                    String displayName = location.getDisplayName();
                    mBinding.location.setText("Location: " + displayName);
                    mBinding.location.setVisibility(View.VISIBLE);

                }
            }


            if (classificationDTO != null) {
                String primaryGenreName = classificationDTO.getPrimaryGenreName();
                if (!TextUtils.isEmpty(primaryGenreName)) {
                    mBinding.genresName.setText("Genres: " + primaryGenreName);
                    mBinding.genresName.setVisibility(View.VISIBLE);
                }
            }

            String description = childrenDTO.getDescription();
            // A null or empty description is replaced by fixed placeholder text, so the line is
            // never blank.
            if (TextUtils.isEmpty(description)) {
                mBinding.description.setText("Description: No description yet");
            } else {
                mBinding.description.setText(String.format("Description: %s", description));
            }

        }

        return mBinding.getRoot();
    }

    /**
     * Sets the top bar height to the sub-bar's layout height plus the status bar height. For
     * example, a 56 px sub-bar with a 24 px status bar gives an 80 px top bar. This keeps the
     * sub-bar below the status bar. It requires the sub-bar to have an exact pixel height in its
     * layout params, because the MATCH_PARENT and WRAP_CONTENT constants are negative and would
     * give a wrong sum.
     */
    private void handleTopBarHeight() {
        ViewGroup layoutTopbar = mBinding.layoutTopBar;
        FrameLayout layoutSubTopBar = mBinding.layoutSubTopBar;
        int height = layoutSubTopBar.getLayoutParams().height;
        ViewGroup.LayoutParams layoutParams = layoutTopbar.getLayoutParams();
        layoutParams.height = (height + TuneinUtils.getStatusBarHeight(requireContext(), requireActivity().getWindow()));
        layoutTopbar.setLayoutParams(layoutParams);
    }
}
