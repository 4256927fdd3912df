/*
 * Gives typed access to the views of the fragment_navidrome_details_list layout through twenty-one
 * public final fields, one per required id, plus the root returned by getRoot. Both inflate
 * overloads build the tree from that layout and pass its root to bind, and bind can also wrap a
 * tree built elsewhere. bind looks up every id in a fixed order and constructs the object only
 * when all are present; otherwise it throws, naming the first id it could not find. No field is
 * reassigned after construction, so an instance is an unchanging set of references into one view
 * tree.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.navidrome_music.R;

/**
 * A view binding class for the layout resource
 * {@code /fragment_navidrome_details_list.xml}.
 */
public final class FragmentNavidromeDetailsListBinding implements ViewBinding {

    /**
     * Holds the same view that was passed to bind, narrowed to RelativeLayout, and is reached only
     * through getRoot; every public field refers to a view inside this tree.
     */
    private final RelativeLayout rootView;

    /**
     * The view with ID {@code content_top_layout}.
     */
    public final ConstraintLayout contentTopLayout;

    /**
     * The view with ID {@code description_layout}.
     */
    public final LinearLayout descriptionLayout;

    /**
     * The view with ID {@code header}.
     */
    public final ImageView header;

    /**
     * The view with ID {@code iv_back}.
     */
    public final ImageView ivBack;

    /**
     * The view with ID {@code iv_bg}.
     */
    public final ImageView ivBg;

    /**
     * The view with ID {@code iv_cover}.
     */
    public final RoundedImageView ivCover;

    /**
     * The view with ID {@code iv_delete}.
     */
    public final ImageView ivDelete;

    /**
     * The view with ID {@code iv_like}.
     */
    public final ImageView ivLike;

    /**
     * The view with ID {@code iv_menu}.
     */
    public final ImageView ivMenu;

    /**
     * The view with ID {@code iv_more}.
     */
    public final ImageView ivMore;

    /**
     * The view with ID {@code ll_play}.
     */
    public final LinearLayout llPlay;

    /**
     * The view with ID {@code ll_shuffle_play}.
     */
    public final LinearLayout llShufflePlay;

    /**
     * The view with ID {@code recyclerView}.
     */
    public final RecyclerView recyclerView;

    /**
     * The view with ID {@code scroll_view}.
     */
    public final NestedScrollView scrollView;

    /**
     * The view with ID {@code title_layout}.
     */
    public final RelativeLayout titleLayout;

    /**
     * The view with ID {@code top_layout}.
     */
    public final LinearLayout topLayout;

    /**
     * The view with ID {@code tv_description}.
     */
    public final TextView tvDescription;

    /**
     * The view with ID {@code tv_no_data}.
     */
    public final TextView tvNoData;

    /**
     * The view with ID {@code tv_play}.
     */
    public final TextView tvPlay;

    /**
     * The view with ID {@code tv_title}.
     */
    public final TextView tvTitle;

    /**
     * The view with ID {@code tv_title2}.
     */
    public final TextView tvTitle2;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only after every
     * lookup has returned non-null; hence no field below can be null.
     */
    private FragmentNavidromeDetailsListBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout contentTopLayout, @NonNull LinearLayout descriptionLayout,
            @NonNull ImageView header, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
            @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete,
            @NonNull ImageView ivLike, @NonNull ImageView ivMenu, @NonNull ImageView ivMore,
            @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay,
            @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
            @NonNull RelativeLayout titleLayout, @NonNull LinearLayout topLayout,
            @NonNull TextView tvDescription, @NonNull TextView tvNoData, @NonNull TextView tvPlay,
            @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.contentTopLayout = contentTopLayout;
        this.descriptionLayout = descriptionLayout;
        this.header = header;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivCover = ivCover;
        this.ivDelete = ivDelete;
        this.ivLike = ivLike;
        this.ivMenu = ivMenu;
        this.ivMore = ivMore;
        this.llPlay = llPlay;
        this.llShufflePlay = llShufflePlay;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleLayout = titleLayout;
        this.topLayout = topLayout;
        this.tvDescription = tvDescription;
        this.tvNoData = tvNoData;
        this.tvPlay = tvPlay;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }

    /**
     * Returns RelativeLayout rather than the View that ViewBinding declares, which Java allows as
     * a covariant override, so callers can use RelativeLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach; with no parent the
     * inflater cannot build layout params for the root, so the root's layout_ attributes from the
     * XML are dropped.
     */
    @NonNull
    public static FragmentNavidromeDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one call; parent may be null only when attachToParent is false,
     * because attaching calls parent.addView directly.
     */
    @NonNull
    public static FragmentNavidromeDetailsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the call returns the layout's own root, which
        // is the view bind must receive, rather than the parent; a non-null parent is still used
        // to build matching layout params.
        View root = inflater.inflate(R.layout.fragment_navidrome_details_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree, not only one from inflate, as long as rootView is a RelativeLayout and
     * contains every id below; findViewById searches rootView itself and all of its descendants at
     * any depth.
     */
    @NonNull
    public static FragmentNavidromeDetailsListBinding bind(@NonNull View rootView) {
        // Set just before each lookup and left unchanged when one fails, so on reaching the throw
        // it holds the id that was not found.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw after it; only a pass where all twenty-one lookups succeed returns normally.
        missingId: {
            // Ids are checked in field order and checking stops at the first null. Example: with
            // iv_cover and tv_title both absent, the five lookups from content_top_layout to iv_bg
            // succeed, id becomes R.id.iv_cover, that lookup returns null, and the message names
            // iv_cover; tv_title is never checked.
            id = R.id.content_top_layout;
            ConstraintLayout contentTopLayout = rootView.findViewById(id);
            if (contentTopLayout == null) {
                break missingId;
            }

            id = R.id.description_layout;
            LinearLayout descriptionLayout = rootView.findViewById(id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.header;
            ImageView header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            // findViewById is generic, so its result is cast to the variable's type; a view that
            // has this id but is not a RoundedImageView throws ClassCastException here instead of
            // taking the missing-id path.
            RoundedImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            ImageView ivMenu = rootView.findViewById(id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ll_play;
            LinearLayout llPlay = rootView.findViewById(id);
            if (llPlay == null) {
                break missingId;
            }

            id = R.id.ll_shuffle_play;
            LinearLayout llShufflePlay = rootView.findViewById(id);
            if (llShufflePlay == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = rootView.findViewById(id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_play;
            TextView tvPlay = rootView.findViewById(id);
            if (tvPlay == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = rootView.findViewById(id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // Reached only when every local is non-null; the cast throws ClassCastException if
            // rootView is not a RelativeLayout, so the root's type is checked last, after all ids
            // were found.
            return new FragmentNavidromeDetailsListBinding((RelativeLayout) rootView,
                    contentTopLayout, descriptionLayout, header, ivBack, ivBg, ivCover, ivDelete,
                    ivLike, ivMenu, ivMore, llPlay, llShufflePlay, recyclerView, scrollView,
                    titleLayout, topLayout, tvDescription, tvNoData, tvPlay, tvTitle, tvTitle2);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:type/entry name, so the message ends in something like id/iv_cover rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing outright means a binding with a null field is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
