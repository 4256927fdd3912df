/*
 * Holds typed references to the cover, next-arrow, playing-indicator, live-tag, title, subtitle
 * and playing-background views of one item layout whose root is a LinearLayout. Both inflate
 * overloads end in bind, and bind can also take a view that already exists. bind looks up every
 * child by ID and builds the holder only when all of them are found. Otherwise it throws, so
 * callers never get a partly filled holder.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;

public final class TuneinItemCommonBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same LinearLayout here and to rootView, so both fields
     * refer to one view.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View ivCover;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final View layoutCover;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewPlayingBackground;

    private TuneinItemCommonBinding(@NonNull LinearLayout root, @NonNull View ivCover,
            @NonNull ImageView ivNext, @NonNull ImageView ivPlaying, @NonNull View layoutCover,
            @NonNull LinearLayout rootView, @NonNull TextView tvLive, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle, @NonNull View viewPlayingBackground) {
        this.root = root;
        this.ivCover = ivCover;
        this.ivNext = ivNext;
        this.ivPlaying = ivPlaying;
        this.layoutCover = layoutCover;
        this.rootView = rootView;
        this.tvLive = tvLive;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.viewPlayingBackground = viewPlayingBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TuneinItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout params and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuneinItemCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and addView below does the attaching, so the
        // root is added at most once. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.tunein_item_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuneinItemCommonBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // missing view in lookup order. For example, if only tv_live is absent, the four earlier
        // lookups succeed and id ends as R.id.tv_live.
        missingId: {
            id = R.id.iv_cover;
            View ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_playing;
            ImageView ivPlaying = rootView.findViewById(id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = R.id.layout_cover;
            View layoutCover = rootView.findViewById(id);
            if (layoutCover == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the root is not a LinearLayout. It runs
            // after the first four lookups, so a missing iv_cover, iv_next, iv_playing or
            // layout_cover is reported before a wrong root type.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.tv_live;
            TextView tvLive = rootView.findViewById(id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tv_subTitle;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_playingBackground;
            View viewPlayingBackground = rootView.findViewById(id);
            if (viewPlayingBackground == null) {
                break missingId;
            }

            return new TuneinItemCommonBinding((LinearLayout) rootView, ivCover, ivNext, ivPlaying,
                    layoutCover, rootView_, tvLive, tvSubTitle, tvTitle, viewPlayingBackground);
        }
        // getResourceName gives the full "package:id/entry" name, which goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
