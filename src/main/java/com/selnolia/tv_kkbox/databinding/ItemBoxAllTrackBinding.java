/*
 * Holds typed references to the views of layout R.layout.item_box_all_track, whose root is a
 * RelativeLayout. Both inflate overloads build the layout and hand its root to bind. bind looks up
 * each required child by id and throws a NullPointerException naming the first one it cannot find;
 * otherwise it creates the holder through the private constructor. Callers then read the public
 * final fields or call getRoot, and instances share no state.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxAllTrackBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind stores this same object in rLayout as well.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final RelativeLayout moreLayout;

    @NonNull
    public final ImageView playing;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final RelativeLayout rlPlaying;

    @NonNull
    public final TextView trackInfo;

    @NonNull
    public final RelativeLayout trackLayout;

    @NonNull
    public final TextView trackName;

    @NonNull
    public final TextView tvIndex;

    /**
     * Private so that instances come only from bind, which has already confirmed that every
     * looked-up view is non-null.
     */
    private ItemBoxAllTrackBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView image,
            @NonNull RelativeLayout moreLayout, @NonNull ImageView playing,
            @NonNull RelativeLayout rLayout, @NonNull RelativeLayout rlPlaying,
            @NonNull TextView trackInfo, @NonNull RelativeLayout trackLayout,
            @NonNull TextView trackName, @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.image = image;
        this.moreLayout = moreLayout;
        this.playing = playing;
        this.rLayout = rLayout;
        this.rlPlaying = rlPlaying;
        this.trackInfo = trackInfo;
        this.trackLayout = trackLayout;
        this.trackName = trackName;
        this.tvIndex = tvIndex;
    }

    /**
     * Returns the view that was inflated or passed to bind, so a caller can add it to a container
     * or hand it to an adapter.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxAllTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no layout parameters, so whoever
        // adds the view later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxAllTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters.
        // Attached inflation would return the parent instead of the layout's own root, and bind
        // needs that root.
        View root = inflater.inflate(R.layout.item_box_all_track, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxAllTrackBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.more_layout;
            RelativeLayout moreLayout = rootView.findViewById(id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.playing;
            ImageView playing = rootView.findViewById(id);
            if (playing == null) {
                break missingId;
            }

            // The root itself serves as this field, so no id is set or checked. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            id = R.id.rl_playing;
            RelativeLayout rlPlaying = rootView.findViewById(id);
            if (rlPlaying == null) {
                break missingId;
            }

            id = R.id.track_info;
            TextView trackInfo = rootView.findViewById(id);
            if (trackInfo == null) {
                break missingId;
            }

            id = R.id.track_layout;
            RelativeLayout trackLayout = rootView.findViewById(id);
            if (trackLayout == null) {
                break missingId;
            }

            id = R.id.track_name;
            TextView trackName = rootView.findViewById(id);
            if (trackName == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            // The same root object is passed as both rootView and rLayout.
            return new ItemBoxAllTrackBinding((RelativeLayout) rootView, image, moreLayout,
                    playing, rLayout, rlPlaying, trackInfo, trackLayout, trackName, tvIndex);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        // getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
