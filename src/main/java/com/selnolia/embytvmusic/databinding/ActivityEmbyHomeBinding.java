/*
 * Holds typed references to the thirteen views of the home screen layout under its RelativeLayout
 * root, so screen code reads fields instead of searching by id. inflate creates the layout and
 * passes the root to bind; bind can also be called on its own for a view that was inflated
 * elsewhere. bind looks up each view in a fixed order and builds the binding only when all of them
 * are present; otherwise it throws with the resource name of the first id it could not find. All
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it points to.
 */
package com.selnolia.embytvmusic.databinding;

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

import com.zalnorel.mylibrary.view.NoSlideViewPager;
import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterHorizontalRecyclerView;

/** A ViewBinding implementation for {@code R.layout.activity_emby_home} */
public final class ActivityEmbyHomeBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; it is the view passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView filter;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final NoSlideViewPager musicPager;

    @NonNull
    public final CenterHorizontalRecyclerView musicTab;

    @NonNull
    public final TextView noContentHint;

    @NonNull
    public final RelativeLayout noContentLayout;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final CenterHorizontalRecyclerView recyclerLibrary;

    @NonNull
    public final ImageView search;

    @NonNull
    public final ImageView sort;

    @NonNull
    public final RelativeLayout tabLayout;

    @NonNull
    public final LinearLayout titleLayout;

    private ActivityEmbyHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filter,
            @NonNull ImageView ivTip, @NonNull ImageView logo,
            @NonNull NoSlideViewPager musicPager, @NonNull CenterHorizontalRecyclerView musicTab,
            @NonNull TextView noContentHint, @NonNull RelativeLayout noContentLayout,
            @NonNull ProgressBar pbLoad, @NonNull CenterHorizontalRecyclerView recyclerLibrary,
            @NonNull ImageView search, @NonNull ImageView sort,
            @NonNull RelativeLayout tabLayout, @NonNull LinearLayout titleLayout) {
        this.rootView = rootView;
        this.filter = filter;
        this.ivTip = ivTip;
        this.logo = logo;
        this.musicPager = musicPager;
        this.musicTab = musicTab;
        this.noContentHint = noContentHint;
        this.noContentLayout = noContentLayout;
        this.pbLoad = pbLoad;
        this.recyclerLibrary = recyclerLibrary;
        this.search = search;
        this.sort = sort;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching; without a parent, the inflater creates no
     * parent-specific layout params for the root.
     */
    @NonNull
    public static ActivityEmbyHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmbyHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attach set to false, so parent is used only to create the
        // root's layout params; the explicit addView below attaches the root when asked, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_emby_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmbyHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step stores the id before its lookup, so after a break id still names the view that
        // was just found missing; the order of the steps decides which id is reported when several
        // are absent, e.g. if both search and sort are missing, the message names search.
        missingId: {
            id = R.id.filter;
            ImageView filter = rootView.findViewById(id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.iv_tip;
            ImageView ivTip = rootView.findViewById(id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.music_pager;
            NoSlideViewPager musicPager = rootView.findViewById(id);
            if (musicPager == null) {
                break missingId;
            }

            id = R.id.music_tab;
            CenterHorizontalRecyclerView musicTab = rootView.findViewById(id);
            if (musicTab == null) {
                break missingId;
            }

            id = R.id.no_content_hint;
            TextView noContentHint = rootView.findViewById(id);
            if (noContentHint == null) {
                break missingId;
            }

            id = R.id.no_content_layout;
            RelativeLayout noContentLayout = rootView.findViewById(id);
            if (noContentLayout == null) {
                break missingId;
            }

            id = R.id.pb_load;
            ProgressBar pbLoad = rootView.findViewById(id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.recycler_library;
            CenterHorizontalRecyclerView recyclerLibrary = rootView.findViewById(id);
            if (recyclerLibrary == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.sort;
            ImageView sort = rootView.findViewById(id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            RelativeLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the cast assumes the given root is a
            // RelativeLayout and throws ClassCastException if it is not.
            return new ActivityEmbyHomeBinding((RelativeLayout) rootView, filter, ivTip, logo,
                    musicPager, musicTab, noContentHint, noContentLayout, pbLoad, recyclerLibrary,
                    search, sort, tabLayout, titleLayout);
        }
        // Turns the numeric id into its full resource name, in the package:id/name form, for the
        // message; a missing view ends in a NullPointerException and never in a null return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
