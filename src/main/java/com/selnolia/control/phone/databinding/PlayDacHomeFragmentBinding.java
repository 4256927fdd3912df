/*
 * Binds the main DAC home screen layout under a ConstraintLayout root. It covers an app bar within
 * a coordinator, three included sections, and the playback, settings, upgrade, header,
 * empty-state, progress and title views. inflate creates the hierarchy and calls bind, which
 * resolves twenty-one ids in a fixed order and hands each included section to its own binding
 * class. The first id that fails to resolve ends binding with a NullPointerException naming it. A
 * nested bind that throws also stops binding at that point, so later lookups never run.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selnolia.control.phone.R;

public final class PlayDacHomeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * includeIn and includeOut share one binding type, so both sections expose the same set of
     * child fields, each bound to its own subtree.
     */
    @NonNull
    public final PlayDacHomeIoGroupBinding includeIn;

    /**
     * Built by PlayDacHomeInfoBinding.bind on the included section's root. That root must be a
     * ConstraintLayout, and its nine required children must lie inside it.
     */
    @NonNull
    public final PlayDacHomeInfoBinding includeInfo;

    @NonNull
    public final PlayDacHomeIoGroupBinding includeOut;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSetting1;

    @NonNull
    public final ImageView ivSetting2;

    @NonNull
    public final ImageView ivUpgrade1;

    @NonNull
    public final ImageView ivUpgrade2;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final LinearLayout layoutHeader1;

    @NonNull
    public final LinearLayout layoutHeader2;

    @NonNull
    public final LinearLayout layoutMusicControl;

    @NonNull
    public final FrameLayout layoutNext;

    @NonNull
    public final FrameLayout layoutPlay;

    @NonNull
    public final FrameLayout layoutPrevious;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    private PlayDacHomeFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
            @NonNull PlayDacHomeIoGroupBinding includeIn,
            @NonNull PlayDacHomeInfoBinding includeInfo,
            @NonNull PlayDacHomeIoGroupBinding includeOut, @NonNull ImageView ivPlay,
            @NonNull ImageView ivSetting1, @NonNull ImageView ivSetting2,
            @NonNull ImageView ivUpgrade1, @NonNull ImageView ivUpgrade2,
            @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutHeader1,
            @NonNull LinearLayout layoutHeader2, @NonNull LinearLayout layoutMusicControl,
            @NonNull FrameLayout layoutNext, @NonNull FrameLayout layoutPlay,
            @NonNull FrameLayout layoutPrevious, @NonNull ProgressBar progressBar,
            @NonNull TextView tvTip, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinator = coordinator;
        this.includeIn = includeIn;
        this.includeInfo = includeInfo;
        this.includeOut = includeOut;
        this.ivPlay = ivPlay;
        this.ivSetting1 = ivSetting1;
        this.ivSetting2 = ivSetting2;
        this.ivUpgrade1 = ivUpgrade1;
        this.ivUpgrade2 = ivUpgrade2;
        this.layoutEmpty = layoutEmpty;
        this.layoutHeader1 = layoutHeader1;
        this.layoutHeader2 = layoutHeader2;
        this.layoutMusicControl = layoutMusicControl;
        this.layoutNext = layoutNext;
        this.layoutPlay = layoutPlay;
        this.layoutPrevious = layoutPrevious;
        this.progressBar = progressBar;
        this.tvTip = tvTip;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayDacHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayDacHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout's root, not parent, is what bind receives;
        // attaching is done manually afterwards when requested.
        View root = inflater.inflate(R.layout.play_dac_home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayDacHomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below assigns id first, so a break leaves the error path with the id that
        // failed.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = rootView.findViewById(id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.include_in;
            // Found as a plain View; the nested binding class types its children.
            View includeIn = rootView.findViewById(id);
            if (includeIn == null) {
                break missingId;
            }
            // Bound immediately, before any later id is checked, so a failure inside the
            // in-section is raised ahead of a later missing id such as iv_play.
            PlayDacHomeIoGroupBinding binding_includeIn = PlayDacHomeIoGroupBinding.bind(includeIn);

            id = R.id.include_info;
            View includeInfo = rootView.findViewById(id);
            if (includeInfo == null) {
                break missingId;
            }
            // PlayDacHomeInfoBinding.bind searches from includeInfo, not from this root, so its
            // child ids must lie inside that section. A missing child there throws with that
            // child's name, not include_info.
            PlayDacHomeInfoBinding binding_includeInfo = PlayDacHomeInfoBinding.bind(includeInfo);

            id = R.id.include_out;
            View includeOut = rootView.findViewById(id);
            if (includeOut == null) {
                break missingId;
            }
            // Reuses the binding class of include_in. Because each bind searches only the subtree
            // it is given, identical child ids in the two sections resolve to separate views.
            PlayDacHomeIoGroupBinding binding_includeOut = PlayDacHomeIoGroupBinding.bind(includeOut);

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_setting1;
            ImageView ivSetting1 = rootView.findViewById(id);
            if (ivSetting1 == null) {
                break missingId;
            }

            id = R.id.iv_setting2;
            ImageView ivSetting2 = rootView.findViewById(id);
            if (ivSetting2 == null) {
                break missingId;
            }

            id = R.id.iv_upgrade1;
            ImageView ivUpgrade1 = rootView.findViewById(id);
            if (ivUpgrade1 == null) {
                break missingId;
            }

            id = R.id.iv_upgrade2;
            ImageView ivUpgrade2 = rootView.findViewById(id);
            if (ivUpgrade2 == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            LinearLayout layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.layout_header1;
            LinearLayout layoutHeader1 = rootView.findViewById(id);
            if (layoutHeader1 == null) {
                break missingId;
            }

            id = R.id.layout_header2;
            LinearLayout layoutHeader2 = rootView.findViewById(id);
            if (layoutHeader2 == null) {
                break missingId;
            }

            id = R.id.layout_musicControl;
            LinearLayout layoutMusicControl = rootView.findViewById(id);
            if (layoutMusicControl == null) {
                break missingId;
            }

            id = R.id.layout_next;
            FrameLayout layoutNext = rootView.findViewById(id);
            if (layoutNext == null) {
                break missingId;
            }

            id = R.id.layout_play;
            FrameLayout layoutPlay = rootView.findViewById(id);
            if (layoutPlay == null) {
                break missingId;
            }

            id = R.id.layout_previous;
            FrameLayout layoutPrevious = rootView.findViewById(id);
            if (layoutPrevious == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = rootView.findViewById(id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = rootView.findViewById(id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // The root is cast only here, after all twenty-one lookups and the three nested binds
            // have succeeded.
            return new PlayDacHomeFragmentBinding((ConstraintLayout) rootView, appBarLayout,
                    coordinator, binding_includeIn, binding_includeInfo, binding_includeOut, ivPlay,
                    ivSetting1, ivSetting2, ivUpgrade1, ivUpgrade2, layoutEmpty, layoutHeader1,
                    layoutHeader2, layoutMusicControl, layoutNext, layoutPlay, layoutPrevious,
                    progressBar, tvTip, tvTitle1, tvTitle2);
        }
        // Example: if layout_musicControl is absent, every earlier lookup has passed and id holds
        // R.id.layout_musicControl, so the message ends with its name in
        // package:id/layout_musicControl form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
