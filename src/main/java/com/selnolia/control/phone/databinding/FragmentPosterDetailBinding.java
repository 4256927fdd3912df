/*
 * Wraps the inflated detail screen, whose root is a FrameLayout, and holds direct references to
 * thirty child views. These include three RecyclerViews, a RatingBar, and several TextViews and
 * ImageViews. inflate loads the layout and hands its root to bind. bind checks all thirty ids in a
 * fixed order and builds the binding through the private constructor. On the first missing view it
 * throws NullPointerException naming that id, so no public field of a returned binding is ever
 * null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

/**
 * Binding for the layout file layout/fragment_poster_detail.xml.
 */
public final class FragmentPosterDetailBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as a FrameLayout, narrowing ViewBinding's View return type.
     */
    private final FrameLayout rootView;

    /**
     * Field names follow the layout ids in camel case, so actorList comes from actor_list; bind
     * shows each exact mapping.
     */
    public final RecyclerView actorList;

    public final ImageView back;

    public final ImageView backColor;

    public final ImageView backdrop;

    public final LinearLayout buttonLayout;

    public final LinearLayout descriptionLayout;

    public final ImageView edit;

    public final RecyclerView episodeList;

    public final ImageView expandCollapse;

    public final ImageView favorite;

    public final RoundedImageView icon;

    public final RelativeLayout iconLayout;

    public final TextView info;

    /**
     * Bound from R.id.info_2, and info3 from R.id.info_3, so the digit becomes part of the field
     * name with no separator.
     */
    public final TextView info2;

    public final TextView info3;

    public final LinearLayout listLayout;

    public final RecyclerView mediaList;

    public final TextView overview;

    public final LinearLayout overviewLayout;

    public final TextView overviewTitle;

    /**
     * Typed LinearLayout, not an image or button view, so code that treats play as such must go
     * through playImg or playTxt or cast it.
     */
    public final LinearLayout play;

    public final ImageView playImg;

    public final ImageView playNavigation;

    public final TextView playPosition;

    public final TextView playTxt;

    public final LinearLayout ratingLayout;

    public final TextView title;

    public final TextView voteAverage;

    public final TextView voteCount;

    /**
     * A RatingBar, unlike voteAverage and voteCount, which are TextViews; values shown there must
     * be set with the RatingBar's own methods.
     */
    public final RatingBar voteRating;

    /**
     * Private, so only bind creates instances, after all thirty lookups passed. The thirty view
     * arguments must stay in the same order as the constructor call at the end of bind.
     */
    private FragmentPosterDetailBinding(FrameLayout rootView, RecyclerView actorList, ImageView back,
            ImageView backColor, ImageView backdrop, LinearLayout buttonLayout,
            LinearLayout descriptionLayout, ImageView edit, RecyclerView episodeList,
            ImageView expandCollapse, ImageView favorite, RoundedImageView icon,
            RelativeLayout iconLayout, TextView info, TextView info2, TextView info3,
            LinearLayout listLayout, RecyclerView mediaList, TextView overview,
            LinearLayout overviewLayout, TextView overviewTitle, LinearLayout play,
            ImageView playImg, ImageView playNavigation, TextView playPosition, TextView playTxt,
            LinearLayout ratingLayout, TextView title, TextView voteAverage, TextView voteCount,
            RatingBar voteRating) {
        this.rootView = rootView;
        this.actorList = actorList;
        this.back = back;
        this.backColor = backColor;
        this.backdrop = backdrop;
        this.buttonLayout = buttonLayout;
        this.descriptionLayout = descriptionLayout;
        this.edit = edit;
        this.episodeList = episodeList;
        this.expandCollapse = expandCollapse;
        this.favorite = favorite;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.info = info;
        this.info2 = info2;
        this.info3 = info3;
        this.listLayout = listLayout;
        this.mediaList = mediaList;
        this.overview = overview;
        this.overviewLayout = overviewLayout;
        this.overviewTitle = overviewTitle;
        this.play = play;
        this.playImg = playImg;
        this.playNavigation = playNavigation;
        this.playPosition = playPosition;
        this.playTxt = playTxt;
        this.ratingLayout = ratingLayout;
        this.title = title;
        this.voteAverage = voteAverage;
        this.voteCount = voteCount;
        this.voteRating = voteRating;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container, and nothing is
     * attached.
     */
    public static FragmentPosterDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPosterDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Giving parent with attach false lets LayoutInflater derive the root's layout params from
        // the parent without adding the root to it.
        View root = inflater.inflate(R.layout.fragment_poster_detail, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException. Attaching runs before bind, so if bind throws, the root is already
        // in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may be the inflated root or any view whose subtree holds these ids. Lookups stop at
     * the first miss, so later ids are not searched once one is absent.
     */
    public static FragmentPosterDetailBinding bind(View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        missingId: {
            // findViewById takes its type from the local variable, so a view with this id that is
            // not a RecyclerView throws ClassCastException here, not the missing-view error.
            id = R.id.actor_list;
            RecyclerView actorList = rootView.findViewById(id);
            if (actorList == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_color;
            ImageView backColor = rootView.findViewById(id);
            if (backColor == null) {
                break missingId;
            }

            id = R.id.backdrop;
            ImageView backdrop = rootView.findViewById(id);
            if (backdrop == null) {
                break missingId;
            }

            id = R.id.button_layout;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.description_layout;
            LinearLayout descriptionLayout = rootView.findViewById(id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.edit;
            ImageView edit = rootView.findViewById(id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.episode_list;
            RecyclerView episodeList = rootView.findViewById(id);
            if (episodeList == null) {
                break missingId;
            }

            id = R.id.expand_collapse;
            ImageView expandCollapse = rootView.findViewById(id);
            if (expandCollapse == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = rootView.findViewById(id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            RelativeLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            // Note the id is info_2, not info2; renaming one side alone makes this lookup fail.
            id = R.id.info_2;
            TextView info2 = rootView.findViewById(id);
            if (info2 == null) {
                break missingId;
            }

            id = R.id.info_3;
            TextView info3 = rootView.findViewById(id);
            if (info3 == null) {
                break missingId;
            }

            id = R.id.list_layout;
            LinearLayout listLayout = rootView.findViewById(id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.media_list;
            RecyclerView mediaList = rootView.findViewById(id);
            if (mediaList == null) {
                break missingId;
            }

            id = R.id.overview;
            TextView overview = rootView.findViewById(id);
            if (overview == null) {
                break missingId;
            }

            id = R.id.overview_layout;
            LinearLayout overviewLayout = rootView.findViewById(id);
            if (overviewLayout == null) {
                break missingId;
            }

            id = R.id.overview_title;
            TextView overviewTitle = rootView.findViewById(id);
            if (overviewTitle == null) {
                break missingId;
            }

            // If this id is on a view that is not a LinearLayout, the assignment throws
            // ClassCastException.
            id = R.id.play;
            LinearLayout play = rootView.findViewById(id);
            if (play == null) {
                break missingId;
            }

            id = R.id.play_img;
            ImageView playImg = rootView.findViewById(id);
            if (playImg == null) {
                break missingId;
            }

            id = R.id.play_navigation;
            ImageView playNavigation = rootView.findViewById(id);
            if (playNavigation == null) {
                break missingId;
            }

            id = R.id.play_position;
            TextView playPosition = rootView.findViewById(id);
            if (playPosition == null) {
                break missingId;
            }

            id = R.id.play_txt;
            TextView playTxt = rootView.findViewById(id);
            if (playTxt == null) {
                break missingId;
            }

            id = R.id.rating_layout;
            LinearLayout ratingLayout = rootView.findViewById(id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vote_average;
            TextView voteAverage = rootView.findViewById(id);
            if (voteAverage == null) {
                break missingId;
            }

            id = R.id.vote_count;
            TextView voteCount = rootView.findViewById(id);
            if (voteCount == null) {
                break missingId;
            }

            // Last of the thirty lookups; if it fails, every earlier view was found and the error
            // names vote_rating.
            id = R.id.vote_rating;
            RatingBar voteRating = rootView.findViewById(id);
            if (voteRating == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if
            // rootView is not a FrameLayout.
            return new FragmentPosterDetailBinding((FrameLayout) rootView, actorList, back,
                backColor, backdrop, buttonLayout, descriptionLayout, edit, episodeList,
                expandCollapse, favorite, icon, iconLayout, info, info2, info3, listLayout,
                mediaList, overview, overviewLayout, overviewTitle, play, playImg, playNavigation,
                playPosition, playTxt, ratingLayout, title, voteAverage, voteCount, voteRating);
        }
        // Only a break reaches here, with id holding the first failed lookup in the order above.
        // For example, if both back and title are missing, back is reported, because it is checked
        // earlier.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns package:type/entry, so a missing backdrop yields a message
        // ending in id/backdrop.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
