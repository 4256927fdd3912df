/*
 * Wraps the views of the fragment_podcast_sub layout in one immutable object so callers reach each
 * child through a final field instead of repeated lookups. Both inflate methods end in bind, and
 * bind can also be called directly on a root that was inflated elsewhere. bind looks up each
 * required child by ID in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that ID's resource. Each field is set once in the private constructor and
 * never changes afterwards.
 */
package com.selnolia.podcastui.databinding;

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

import com.selnolia.podcastui.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class FragmentPodcastSubBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same cast root view here as it does for rootView
     * further down.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView addPodcast;

    @NonNull
    public final SnapRecyclerView musicList;

    @NonNull
    public final ImageView noDataIcon;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final TextView noDataSubTitle;

    @NonNull
    public final TextView noDataTitle;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds the same RelativeLayout object as root, not a child found by ID, because bind passes
     * the cast root for both constructor arguments.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView sort;

    /**
     * Private so that instances only come from bind, which reaches this call only after every
     * lookup returned a view.
     */
    private FragmentPodcastSubBinding(@NonNull RelativeLayout root, @NonNull ImageView addPodcast,
            @NonNull SnapRecyclerView musicList, @NonNull ImageView noDataIcon,
            @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
            @NonNull TextView noDataTitle, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout rootView, @NonNull ImageView sort) {
        this.root = root;
        this.addPodcast = addPodcast;
        this.musicList = musicList;
        this.noDataIcon = noDataIcon;
        this.noDataLayout = noDataLayout;
        this.noDataSubTitle = noDataSubTitle;
        this.noDataTitle = noDataTitle;
        this.progressBar = progressBar;
        this.rootView = rootView;
        this.sort = sort;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPodcastSubBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout_ attributes on the layout's root element are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPodcastSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterwards, so the returned
        // View is the layout root itself, which bind needs to cast; passing parent still lets the
        // root get layout params suited to it.
        View root = inflater.inflate(R.layout.fragment_podcast_sub, parent, false);
        // attachToParent set to true requires a non-null parent, because the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPodcastSubBinding bind(@NonNull View rootView) {
        // Keeps the last ID tried, so the code after the labeled block can report which view was
        // absent.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so the
        // constructor only ever receives a full set of views.
        missingId: {
            id = R.id.addPodcast;
            ImageView addPodcast = rootView.findViewById(id);
            if (addPodcast == null) {
                break missingId;
            }

            id = R.id.music_list;
            SnapRecyclerView musicList = rootView.findViewById(id);
            if (musicList == null) {
                break missingId;
            }

            id = R.id.noDataIcon;
            ImageView noDataIcon = rootView.findViewById(id);
            if (noDataIcon == null) {
                break missingId;
            }

            id = R.id.noDataLayout;
            LinearLayout noDataLayout = rootView.findViewById(id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.noDataSubTitle;
            TextView noDataSubTitle = rootView.findViewById(id);
            if (noDataSubTitle == null) {
                break missingId;
            }

            id = R.id.noDataTitle;
            TextView noDataTitle = rootView.findViewById(id);
            if (noDataTitle == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // This cast runs before the sort lookup, so a root that is not a RelativeLayout throws
            // ClassCastException here before sort is checked.
            RelativeLayout rootView1 = (RelativeLayout) rootView;

            id = R.id.sort;
            ImageView sort = rootView.findViewById(id);
            if (sort == null) {
                break missingId;
            }

            return new FragmentPodcastSubBinding((RelativeLayout) rootView, addPodcast, musicList,
                    noDataIcon, noDataLayout, noDataSubTitle, noDataTitle, progressBar, rootView1,
                    sort);
        }
        // Converts the numeric ID into its full resource name, in the form package:id/sort, so the
        // exception message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
