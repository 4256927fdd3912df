/*
 * Wraps a playback detail layout with a RelativeLayout root in one object that holds typed,
 * non-null references to its views and to a nested binding for an included control area. The
 * inflate methods inflate the layout and pass the root to bind. bind looks up each id in a fixed
 * order, hands the control area's root view to the nested binding's own bind, and builds the
 * object only when every lookup succeeds. Otherwise it throws with the resource name of the first
 * missing id.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.ColorProgressView;
import com.selnolia.streamer.player.view.MarqueeTextView;

/**
 * @noinspection ALL
 */
public final class FragmentDetailMainNew1Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView albumBlurBg;

    @NonNull
    public final RelativeLayout audioInfoLayout;

    @NonNull
    public final ColorProgressView colorProgress;

    /**
     * Unlike the other fields, this holds the nested binding object built from the view with id
     * control_layout, not a view; its root is that included view.
     */
    @NonNull
    public final IncludeDetailControlLayout1Binding controlLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final RoundedImageView ivAlbum;

    @NonNull
    public final ImageView ivPlayLogo;

    @NonNull
    public final RelativeLayout noPlayInfoLayout;

    @NonNull
    public final TextView outputDecode;

    @NonNull
    public final ImageView outputDecodeIcon;

    @NonNull
    public final LinearLayout outputInfoLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout rlSeekbar;

    @NonNull
    public final TextView sampleRate;

    @NonNull
    public final ImageView sourceIcon;

    @NonNull
    public final MarqueeTextView tvSubtitle;

    @NonNull
    public final MarqueeTextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded; the argument order must match that
     * call, because several parameters share a type.
     */
    private FragmentDetailMainNew1Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView albumBlurBg, @NonNull RelativeLayout audioInfoLayout,
            @NonNull ColorProgressView colorProgress,
            @NonNull IncludeDetailControlLayout1Binding controlLayout,
            @NonNull LinearLayout infoLayout, @NonNull RoundedImageView ivAlbum,
            @NonNull ImageView ivPlayLogo, @NonNull RelativeLayout noPlayInfoLayout,
            @NonNull TextView outputDecode, @NonNull ImageView outputDecodeIcon,
            @NonNull LinearLayout outputInfoLayout, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout rlSeekbar, @NonNull TextView sampleRate,
            @NonNull ImageView sourceIcon, @NonNull MarqueeTextView tvSubtitle,
            @NonNull MarqueeTextView tvTitle) {
        this.rootView = rootView;
        this.albumBlurBg = albumBlurBg;
        this.audioInfoLayout = audioInfoLayout;
        this.colorProgress = colorProgress;
        this.controlLayout = controlLayout;
        this.infoLayout = infoLayout;
        this.ivAlbum = ivAlbum;
        this.ivPlayLogo = ivPlayLogo;
        this.noPlayInfoLayout = noPlayInfoLayout;
        this.outputDecode = outputDecode;
        this.outputDecodeIcon = outputDecodeIcon;
        this.outputInfoLayout = outputInfoLayout;
        this.progressBar = progressBar;
        this.rlSeekbar = rlSeekbar;
        this.sampleRate = sampleRate;
        this.sourceIcon = sourceIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDetailMainNew1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDetailMainNew1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies LayoutParams; if attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.fragment_detail_main_new_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does the lookups in a fixed order; the first null result breaks out of the labeled block
     * with its id still in "id".
     */
    @NonNull
    public static FragmentDetailMainNew1Binding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        missingId: {
            id = R.id.albumBlurBg;
            ImageView albumBlurBg = (ImageView) rootView.findViewById(id);
            if (albumBlurBg == null) {
                break missingId;
            }

            id = R.id.audioInfoLayout;
            RelativeLayout audioInfoLayout = (RelativeLayout) rootView.findViewById(id);
            if (audioInfoLayout == null) {
                break missingId;
            }

            id = R.id.colorProgress;
            ColorProgressView colorProgress = (ColorProgressView) rootView.findViewById(id);
            if (colorProgress == null) {
                break missingId;
            }

            // Looked up as a plain View, with no cast, because it is handed to the nested binding
            // instead of being stored directly.
            id = R.id.control_layout;
            View controlLayout = rootView.findViewById(id);
            if (controlLayout == null) {
                break missingId;
            }
            // The nested bind runs before the lookups that follow, so any exception it throws
            // propagates from here and the remaining ids are never checked.
            IncludeDetailControlLayout1Binding binding_controlLayout = IncludeDetailControlLayout1Binding.bind(controlLayout);

            id = R.id.infoLayout;
            LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.iv_album;
            RoundedImageView ivAlbum = (RoundedImageView) rootView.findViewById(id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.iv_playLogo;
            ImageView ivPlayLogo = (ImageView) rootView.findViewById(id);
            if (ivPlayLogo == null) {
                break missingId;
            }

            id = R.id.noPlayInfoLayout;
            RelativeLayout noPlayInfoLayout = (RelativeLayout) rootView.findViewById(id);
            if (noPlayInfoLayout == null) {
                break missingId;
            }

            id = R.id.outputDecode;
            TextView outputDecode = (TextView) rootView.findViewById(id);
            if (outputDecode == null) {
                break missingId;
            }

            id = R.id.outputDecodeIcon;
            ImageView outputDecodeIcon = (ImageView) rootView.findViewById(id);
            if (outputDecodeIcon == null) {
                break missingId;
            }

            id = R.id.outputInfoLayout;
            LinearLayout outputInfoLayout = (LinearLayout) rootView.findViewById(id);
            if (outputInfoLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rl_seekbar;
            LinearLayout rlSeekbar = (LinearLayout) rootView.findViewById(id);
            if (rlSeekbar == null) {
                break missingId;
            }

            id = R.id.sampleRate;
            TextView sampleRate = (TextView) rootView.findViewById(id);
            if (sampleRate == null) {
                break missingId;
            }

            id = R.id.sourceIcon;
            ImageView sourceIcon = (ImageView) rootView.findViewById(id);
            if (sourceIcon == null) {
                break missingId;
            }

            // Casting to MarqueeTextView fails with ClassCastException if the view with this id is
            // a plain TextView or another class.
            id = R.id.tv_subtitle;
            MarqueeTextView tvSubtitle = (MarqueeTextView) rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MarqueeTextView tvTitle = (MarqueeTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a RelativeLayout; the nested binding
            // is passed where the control layout argument goes.
            return new FragmentDetailMainNew1Binding((RelativeLayout) rootView, albumBlurBg,
                    audioInfoLayout, colorProgress, binding_controlLayout, infoLayout, ivAlbum,
                    ivPlayLogo, noPlayInfoLayout, outputDecode, outputDecodeIcon, outputInfoLayout,
                    progressBar, rlSeekbar, sampleRate, sourceIcon, tvSubtitle, tvTitle);
        }
        // Reached only after a break; turns the failed numeric id into its resource name, such as
        // an entry of "id/tv_title" if that lookup failed, and throws an unchecked
        // NullPointerException with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
