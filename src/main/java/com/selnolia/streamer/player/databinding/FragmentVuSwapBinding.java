/*
 * Binds the fragment_vu_swap layout to final fields. These are a header of source and output
 * views, a ViewPager2, a tips container with its close button, and several layouts. bind looks up
 * fourteen ids in a fixed order and creates the instance only when every one is found. The first
 * one missing ends the search with a NullPointerException naming it. The header ids are the same
 * R.id constants that FragmentSpectrumSwapBinding looks up, so both bindings expose those views
 * under the same field names and types.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selnolia.streamer.player.R;

public final class FragmentVuSwapBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Button closeTips;

    @NonNull
    public final ImageView ivOutputDecode;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final RelativeLayout rlVuMode;

    /**
     * Looked up by the id root_view. Since findViewById also matches the view it is called on,
     * this equals root when the top view has that id.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView souceSubtitle;

    @NonNull
    public final ImageView sourceFrom;

    @NonNull
    public final ImageView sourceIcon;

    @NonNull
    public final LinearLayout sourceTitleLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView tvOutputInfo;

    @NonNull
    public final ViewPager2 vpVu;

    @NonNull
    public final RelativeLayout vuControlTips;

    @NonNull
    public final RelativeLayout vuMainLayout;

    /**
     * Private, so only bind can create instances, and only after all fourteen lookups have
     * succeeded.
     */
    private FragmentVuSwapBinding(@NonNull RelativeLayout root, @NonNull Button closeTips,
                                  @NonNull ImageView ivOutputDecode, @NonNull LinearLayout llInfo,
                                  @NonNull RelativeLayout rlVuMode, @NonNull RelativeLayout rootView,
                                  @NonNull TextView souceSubtitle, @NonNull ImageView sourceFrom,
                                  @NonNull ImageView sourceIcon, @NonNull LinearLayout sourceTitleLayout,
                                  @NonNull LinearLayout titleLayout, @NonNull TextView tvOutputInfo,
                                  @NonNull ViewPager2 vpVu, @NonNull RelativeLayout vuControlTips,
                                  @NonNull RelativeLayout vuMainLayout) {
        this.root = root;
        this.closeTips = closeTips;
        this.ivOutputDecode = ivOutputDecode;
        this.llInfo = llInfo;
        this.rlVuMode = rlVuMode;
        this.rootView = rootView;
        this.souceSubtitle = souceSubtitle;
        this.sourceFrom = sourceFrom;
        this.sourceIcon = sourceIcon;
        this.sourceTitleLayout = sourceTitleLayout;
        this.titleLayout = titleLayout;
        this.tvOutputInfo = tvOutputInfo;
        this.vpVu = vpVu;
        this.vuControlTips = vuControlTips;
        this.vuMainLayout = vuMainLayout;
    }

    /**
     * Returns the top-level view, which may differ from the rootView field.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent, so the XML layout parameters of the top view are not applied to any
     * container.
     */
    @NonNull
    public static FragmentVuSwapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVuSwapBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, because it would then return the parent; addView
        // below attaches when asked.
        View root = inflater.inflate(R.layout.fragment_vu_swap, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVuSwapBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, so the error path names the view that was absent.
        int id;
        missingId:
        {
            // The search order decides what is reported. If closeTips and vp_vu are both absent,
            // the message names closeTips and vp_vu is never looked up.
            id = R.id.closeTips;
            Button closeTips = rootView.findViewById(id);
            if (closeTips == null) {
                break missingId;
            }

            id = R.id.iv_output_decode;
            ImageView ivOutputDecode = rootView.findViewById(id);
            if (ivOutputDecode == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.rl_vu_mode;
            RelativeLayout rlVuMode = rootView.findViewById(id);
            if (rlVuMode == null) {
                break missingId;
            }

            // The trailing underscore keeps this local apart from the bind parameter of the same
            // name.
            id = R.id.root_view;
            RelativeLayout rootView_ = rootView.findViewById(id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.souce_subtitle;
            TextView souceSubtitle = rootView.findViewById(id);
            if (souceSubtitle == null) {
                break missingId;
            }

            id = R.id.source_from;
            ImageView sourceFrom = rootView.findViewById(id);
            if (sourceFrom == null) {
                break missingId;
            }

            id = R.id.sourceIcon;
            ImageView sourceIcon = rootView.findViewById(id);
            if (sourceIcon == null) {
                break missingId;
            }

            id = R.id.sourceTitleLayout;
            LinearLayout sourceTitleLayout = rootView.findViewById(id);
            if (sourceTitleLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_output_info;
            TextView tvOutputInfo = rootView.findViewById(id);
            if (tvOutputInfo == null) {
                break missingId;
            }

            id = R.id.vp_vu;
            ViewPager2 vpVu = rootView.findViewById(id);
            if (vpVu == null) {
                break missingId;
            }

            id = R.id.vuControlTips;
            RelativeLayout vuControlTips = rootView.findViewById(id);
            if (vuControlTips == null) {
                break missingId;
            }

            id = R.id.vuMainLayout;
            RelativeLayout vuMainLayout = rootView.findViewById(id);
            if (vuMainLayout == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all lookups, and throws
            // ClassCastException if the top view has another type.
            return new FragmentVuSwapBinding((RelativeLayout) rootView, closeTips, ivOutputDecode,
                    llInfo, rlVuMode, rootView_, souceSubtitle, sourceFrom, sourceIcon,
                    sourceTitleLayout, titleLayout, tvOutputInfo, vpVu, vuControlTips,
                    vuMainLayout);
        }
        // getResourceName yields the package:type/entry form of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, instead of returning a partial binding, keeps every field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
