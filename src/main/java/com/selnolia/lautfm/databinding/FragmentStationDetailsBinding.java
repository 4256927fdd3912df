/*
 * Wraps the views of the fragment_station_details layout in one object, so callers reach each
 * child through a typed field instead of repeated lookups. Callers create it through inflate,
 * which loads the layout and hands the root to bind, or through bind alone when a root already
 * exists. bind looks up each child id against the root, null-checks the required ones and throws a
 * NullPointerException naming the first one it cannot find. Three views, coverLayout,
 * fragmentContainerInner and playbackLayout, are fetched without a check and can be null. The root
 * must be a RelativeLayout, because bind casts it to one.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.lautfm.R;

public final class FragmentStationDetailsBinding implements ViewBinding {
    /**
     * This is the top view of the layout. It is kept private and reached through getRoot(), which
     * returns it with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout contentDescribe;

    /**
     * bind does not check this lookup, so the field is null whenever the inflated layout has no
     * view with this id. Test it before use.
     */
    @Nullable
    public final RelativeLayout coverLayout;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView creator;

    @NonNull
    public final RelativeLayout creatorLayout;

    @NonNull
    public final LinearLayout describeLayout;

    @NonNull
    public final LinearLayout favor;

    @NonNull
    public final ImageView favorIcon;

    @NonNull
    public final TextView favorText;

    /**
     * Unchecked in bind, like coverLayout, so it is null when the layout lacks this id.
     */
    @Nullable
    public final FrameLayout fragmentContainerInner;

    @NonNull
    public final ImageView hasMore;

    @NonNull
    public final TextView info;

    @NonNull
    public final LinearLayout play;

    @NonNull
    public final LinearLayout playLayout;

    @NonNull
    public final TextView playText;

    /**
     * Also unchecked in bind, and null when the layout has no view with this id.
     */
    @Nullable
    public final RelativeLayout playbackLayout;

    @NonNull
    public final ImageView podcastBg;

    /**
     * bind assigns the lookup result to this type. If the view with this id is not a
     * RoundedImageView, the assignment fails with a ClassCastException instead of a null check.
     */
    @NonNull
    public final RoundedImageView podcastCover;

    @NonNull
    public final TextView podcastName;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentStationDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull LinearLayout contentDescribe, @Nullable RelativeLayout coverLayout,
            @NonNull TextView createTime, @NonNull TextView creator,
            @NonNull RelativeLayout creatorLayout, @NonNull LinearLayout describeLayout,
            @NonNull LinearLayout favor, @NonNull ImageView favorIcon,
            @NonNull TextView favorText, @Nullable FrameLayout fragmentContainerInner,
            @NonNull ImageView hasMore, @NonNull TextView info, @NonNull LinearLayout play,
            @NonNull LinearLayout playLayout, @NonNull TextView playText,
            @Nullable RelativeLayout playbackLayout, @NonNull ImageView podcastBg,
            @NonNull RoundedImageView podcastCover, @NonNull TextView podcastName,
            @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.back = back;
        this.contentDescribe = contentDescribe;
        this.coverLayout = coverLayout;
        this.createTime = createTime;
        this.creator = creator;
        this.creatorLayout = creatorLayout;
        this.describeLayout = describeLayout;
        this.favor = favor;
        this.favorIcon = favorIcon;
        this.favorText = favorText;
        this.fragmentContainerInner = fragmentContainerInner;
        this.hasMore = hasMore;
        this.info = info;
        this.play = play;
        this.playLayout = playLayout;
        this.playText = playText;
        this.playbackLayout = playbackLayout;
        this.podcastBg = podcastBg;
        this.podcastCover = podcastCover;
        this.podcastName = podcastName;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the view passed to bind, typed as RelativeLayout rather than the plain View that the
     * ViewBinding interface declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static FragmentStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when the caller asked to attach, so the parent only supplies layout
        // params during inflation. Any attach happens explicitly below.
        View root = inflater.inflate(R.layout.fragment_station_details, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a required id is missing, the root has already been added
        // to parent by the time the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any root that already holds this layout's children. Each lookup searches rootView
     * and its descendants by id. id always holds the last id tried, and that is the id the error
     * reports.
     */
    @NonNull
    public static FragmentStationDetailsBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing id is reported.
        int id;
        // break missingId skips the return at the end of this block and lands on the throw below.
        // Example: if createTime is absent, back and contentDescribe pass, id becomes
        // R.id.createTime, the check breaks, and the message ends with that id's resource name.
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.content_describe;
            LinearLayout contentDescribe = rootView.findViewById(id);
            if (contentDescribe == null) {
                break missingId;
            }

            // No null check here. A missing coverLayout stays null, and binding continues with
            // createTime.
            id = R.id.coverLayout;
            RelativeLayout coverLayout = rootView.findViewById(id);

            id = R.id.createTime;
            TextView createTime = rootView.findViewById(id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.creator;
            TextView creator = rootView.findViewById(id);
            if (creator == null) {
                break missingId;
            }

            id = R.id.creatorLayout;
            RelativeLayout creatorLayout = rootView.findViewById(id);
            if (creatorLayout == null) {
                break missingId;
            }

            id = R.id.describeLayout;
            LinearLayout describeLayout = rootView.findViewById(id);
            if (describeLayout == null) {
                break missingId;
            }

            id = R.id.favor;
            LinearLayout favor = rootView.findViewById(id);
            if (favor == null) {
                break missingId;
            }

            id = R.id.favorIcon;
            ImageView favorIcon = rootView.findViewById(id);
            if (favorIcon == null) {
                break missingId;
            }

            id = R.id.favorText;
            TextView favorText = rootView.findViewById(id);
            if (favorText == null) {
                break missingId;
            }

            // Unchecked like coverLayout, and passed to the constructor even when null.
            id = R.id.fragment_container_inner;
            FrameLayout fragmentContainerInner = rootView.findViewById(id);

            id = R.id.hasMore;
            ImageView hasMore = rootView.findViewById(id);
            if (hasMore == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            id = R.id.play;
            LinearLayout play = rootView.findViewById(id);
            if (play == null) {
                break missingId;
            }

            id = R.id.playLayout;
            LinearLayout playLayout = rootView.findViewById(id);
            if (playLayout == null) {
                break missingId;
            }

            id = R.id.playText;
            TextView playText = rootView.findViewById(id);
            if (playText == null) {
                break missingId;
            }

            // Unchecked as well, so a layout without this id still binds successfully.
            id = R.id.playbackLayout;
            RelativeLayout playbackLayout = rootView.findViewById(id);

            id = R.id.podcastBg;
            ImageView podcastBg = rootView.findViewById(id);
            if (podcastBg == null) {
                break missingId;
            }

            id = R.id.podcastCover;
            RoundedImageView podcastCover = rootView.findViewById(id);
            if (podcastCover == null) {
                break missingId;
            }

            id = R.id.podcastName;
            TextView podcastName = rootView.findViewById(id);
            if (podcastName == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all twenty required lookups found a view. The cast throws a
            // ClassCastException if rootView is not a RelativeLayout.
            return new FragmentStationDetailsBinding((RelativeLayout) rootView, back,
                    contentDescribe, coverLayout, createTime, creator, creatorLayout, describeLayout,
                    favor, favorIcon, favorText, fragmentContainerInner, hasMore, info, play,
                    playLayout, playText, playbackLayout, podcastBg, podcastCover, podcastName,
                    progressBar, tabLayout, viewPager);
        }
        // getResourceName turns the numeric id into its full package, type and entry name, so the
        // message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning, so a caller never receives a binding with a required field
        // left null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
