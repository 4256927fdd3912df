/*
 * Binds the views of the fragment_spectrum_swap layout to typed final fields, so callers reach
 * them without repeated lookups. A caller either uses inflate, which builds the view tree and
 * hands it to bind, or calls bind on a tree it already has. bind looks up thirteen ids under the
 * given view and creates an instance only when every one is found. The first absent id stops the
 * search and is reported by name in a NullPointerException. An instance holds only these
 * references and has no other state.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selnolia.streamer.player.R;

public final class FragmentSpectrumSwapBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. getRoot returns it, and every public field
     * was found inside its tree.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout infoRoot;

    @NonNull
    public final ImageView ivOutputDecode;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final RelativeLayout rlSpectrumMode;

    /**
     * Found by the id root_view, not taken from the bind argument. findViewById also tests the
     * view it is called on, so this is the same object as root when the top view itself carries
     * that id.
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
    public final RelativeLayout spectrumMainLayout;

    @NonNull
    public final ViewPager2 spectrumPager;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView tvOutputInfo;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found. The constructor itself just stores the references.
     */
    private FragmentSpectrumSwapBinding(@NonNull RelativeLayout root,
                                        @NonNull RelativeLayout infoRoot, @NonNull ImageView ivOutputDecode,
                                        @NonNull LinearLayout llInfo, @NonNull RelativeLayout rlSpectrumMode,
                                        @NonNull RelativeLayout rootView, @NonNull TextView souceSubtitle,
                                        @NonNull ImageView sourceFrom, @NonNull ImageView sourceIcon,
                                        @NonNull LinearLayout sourceTitleLayout,
                                        @NonNull RelativeLayout spectrumMainLayout,
                                        @NonNull ViewPager2 spectrumPager, @NonNull LinearLayout titleLayout,
                                        @NonNull TextView tvOutputInfo) {
        this.root = root;
        this.infoRoot = infoRoot;
        this.ivOutputDecode = ivOutputDecode;
        this.llInfo = llInfo;
        this.rlSpectrumMode = rlSpectrumMode;
        this.rootView = rootView;
        this.souceSubtitle = souceSubtitle;
        this.sourceFrom = sourceFrom;
        this.sourceIcon = sourceIcon;
        this.sourceTitleLayout = sourceTitleLayout;
        this.spectrumMainLayout = spectrumMainLayout;
        this.spectrumPager = spectrumPager;
        this.titleLayout = titleLayout;
        this.tvOutputInfo = tvOutputInfo;
    }

    /**
     * Returns the top-level layout, not the child found as root_view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the top view's XML layout parameters are not resolved against
     * any container and nothing is attached.
     */
    @NonNull
    public static FragmentSpectrumSwapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpectrumSwapBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so that the top view's layout parameters are generated for that container,
        // but never lets the inflater attach. Attaching through the inflater would make it return
        // the parent instead of the inflated view, and bind needs the inflated view.
        View root = inflater.inflate(R.layout.fragment_spectrum_swap, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpectrumSwapBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below, and the block
        // itself can only end in the return.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss. If both info_root and
            // ll_info are absent, only info_root is reported.
            id = R.id.info_root;
            RelativeLayout infoRoot = rootView.findViewById(id);
            if (infoRoot == null) {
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

            id = R.id.rl_spectrum_mode;
            RelativeLayout rlSpectrumMode = rootView.findViewById(id);
            if (rlSpectrumMode == null) {
                break missingId;
            }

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

            id = R.id.spectrumMainLayout;
            RelativeLayout spectrumMainLayout = rootView.findViewById(id);
            if (spectrumMainLayout == null) {
                break missingId;
            }

            id = R.id.spectrumPager;
            ViewPager2 spectrumPager = rootView.findViewById(id);
            if (spectrumPager == null) {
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

            // The cast throws ClassCastException if the top view is not a RelativeLayout. This
            // check happens only after all thirteen lookups have succeeded.
            return new FragmentSpectrumSwapBinding((RelativeLayout) rootView, infoRoot,
                    ivOutputDecode, llInfo, rlSpectrumMode, rootView_, souceSubtitle, sourceFrom,
                    sourceIcon, sourceTitleLayout, spectrumMainLayout, spectrumPager, titleLayout,
                    tvOutputInfo);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // reads as something like package:id/info_root instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
