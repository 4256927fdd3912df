/*
 * Gives typed, null-checked access to the views of the include_detail_control_layout_2 layout: two
 * text views, seven image views, four nested layouts and a MySeekBar under a RelativeLayout root.
 * Callers either inflate the layout through one of the two inflate overloads, both of which end in
 * bind, or pass an already inflated view straight to bind. bind resolves every required view once,
 * and the private constructor stores them in final fields, so the binding never looks anything up
 * again. A missing view stops construction with a NullPointerException naming the resource, and a
 * root of another class fails with a ClassCastException.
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

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.MySeekBar;

@SuppressWarnings("ALL")
public final class IncludeDetailControlLayout2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; typed as RelativeLayout because bind casts
     * the root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final TextView barDuration;
    @NonNull
    public final TextView barPosition;
    @NonNull
    public final RelativeLayout controlBarLayout;
    @NonNull
    public final ImageView favorite;
    @NonNull
    public final ImageView last;
    @NonNull
    public final ImageView model;
    @NonNull
    public final ImageView next;
    @NonNull
    public final RelativeLayout playControlLayout;
    @NonNull
    public final ImageView playOrPause;
    /**
     * findViewById's generic result is assigned to MySeekBar, so if the layout puts another view
     * class at R.id.progress, this lookup in bind throws ClassCastException.
     */
    @NonNull
    public final MySeekBar progress;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final ImageView queue;
    @NonNull
    public final LinearLayout seekBarLayout;
    @NonNull
    public final ImageView volume;

    /**
     * Private, so instances come only from bind, which passes nothing null.
     */
    private IncludeDetailControlLayout2Binding(@NonNull RelativeLayout rootView,
            @NonNull TextView barDuration, @NonNull TextView barPosition,
            @NonNull RelativeLayout controlBarLayout, @NonNull ImageView favorite,
            @NonNull ImageView last, @NonNull ImageView model, @NonNull ImageView next,
            @NonNull RelativeLayout playControlLayout, @NonNull ImageView playOrPause,
            @NonNull MySeekBar progress, @NonNull RelativeLayout progressLayout,
            @NonNull ImageView queue, @NonNull LinearLayout seekBarLayout,
            @NonNull ImageView volume) {
        this.rootView = rootView;
        this.barDuration = barDuration;
        this.barPosition = barPosition;
        this.controlBarLayout = controlBarLayout;
        this.favorite = favorite;
        this.last = last;
        this.model = model;
        this.next = next;
        this.playControlLayout = playControlLayout;
        this.playOrPause = playOrPause;
        this.progress = progress;
        this.progressLayout = progressLayout;
        this.queue = queue;
        this.seekBarLayout = seekBarLayout;
        this.volume = volume;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDetailControlLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's XML layout params are not resolved against any container, and
        // the view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDetailControlLayout2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent instead of
        // the new root and bind would search the wrong view, so attaching is done separately below
        // and parent only supplies layout params.
        View root = inflater.inflate(R.layout.include_detail_control_layout_2, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with null this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDetailControlLayout2Binding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks to the single throw below; because id is set before every
        // findViewById, it still holds the id that just failed when the break lands.
        missingId: {
            id = R.id.barDuration;
            TextView barDuration = rootView.findViewById(id);
            if (barDuration == null) {
                break missingId;
            }

            id = R.id.barPosition;
            TextView barPosition = rootView.findViewById(id);
            if (barPosition == null) {
                break missingId;
            }

            id = R.id.controlBarLayout;
            RelativeLayout controlBarLayout = rootView.findViewById(id);
            if (controlBarLayout == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = rootView.findViewById(id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.last;
            ImageView last = rootView.findViewById(id);
            if (last == null) {
                break missingId;
            }

            id = R.id.model;
            ImageView model = rootView.findViewById(id);
            if (model == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = R.id.playControlLayout;
            RelativeLayout playControlLayout = rootView.findViewById(id);
            if (playControlLayout == null) {
                break missingId;
            }

            // The playOrPause field is looked up under R.id.play_or_pause, so renaming that id in
            // the XML has to be matched here.
            id = R.id.play_or_pause;
            ImageView playOrPause = rootView.findViewById(id);
            if (playOrPause == null) {
                break missingId;
            }

            id = R.id.progress;
            MySeekBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            RelativeLayout progressLayout = rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.queue;
            ImageView queue = rootView.findViewById(id);
            if (queue == null) {
                break missingId;
            }

            id = R.id.seekBarLayout;
            LinearLayout seekBarLayout = rootView.findViewById(id);
            if (seekBarLayout == null) {
                break missingId;
            }

            id = R.id.volume;
            ImageView volume = rootView.findViewById(id);
            if (volume == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new IncludeDetailControlLayout2Binding((RelativeLayout) rootView, barDuration,
                    barPosition, controlBarLayout, favorite, last, model, next, playControlLayout,
                    playOrPause, progress, progressLayout, queue, seekBarLayout, volume);
        }
        // Example: if barDuration is found but barPosition is not, the break leaves id at
        // R.id.barPosition, and getResourceName turns it into the package:id/barPosition form that
        // ends the message. The checks run in a fixed order, so when several views are missing
        // only the first in this order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
