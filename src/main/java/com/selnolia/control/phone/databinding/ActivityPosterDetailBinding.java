/*
 * Binds the activity_poster_detail layout, rooted at a FrameLayout, to thirty typed fields for its
 * backdrop, header, rating, overview text, action buttons and three lists. inflate builds the tree
 * and passes its root to bind. bind performs one findViewById per field in alphabetical id order
 * and constructs the object only after the last lookup succeeds. The result therefore never holds
 * a null field, and a layout variant lacking any one of these views cannot be bound at all.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class ActivityPosterDetailBinding implements ViewBinding {
  /**
   * The FrameLayout from bind's cast; getRoot returns this same object, so the whole tree stays
   * reachable through the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of three RecyclerView fields, with episodeList and mediaList; bind only finds them, and
   * setting adapters and layout managers is left to the caller.
   */
  @NonNull
  public final RecyclerView actorList;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backColor;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ImageView favorite;

  /**
   * Typed as RoundedImageView, so the view with id icon must be that class or a subclass; a plain
   * ImageView there makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView info;

  /**
   * Field names drop the underscore of the ids info_2 and info_3, so code reads info2 while the
   * layout calls the view info_2.
   */
  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info3;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final TextView overview;

  @NonNull
  public final LinearLayout overviewLayout;

  @NonNull
  public final TextView overviewTitle;

  /**
   * play is bound as a LinearLayout; playImg and playTxt are distinct fields found by their own
   * ids, so changing one does not touch the others.
   */
  @NonNull
  public final LinearLayout play;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final ImageView playNavigation;

  @NonNull
  public final TextView playPosition;

  @NonNull
  public final TextView playTxt;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView voteAverage;

  @NonNull
  public final TextView voteCount;

  /**
   * A RatingBar, while voteAverage and voteCount are TextViews; bind only locates these views and
   * sets no values on them.
   */
  @NonNull
  public final RatingBar voteRating;

  /**
   * Takes every view in field order; it is private, so the only way to build an instance is
   * through bind, which passes views already checked for null.
   */
  private ActivityPosterDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView actorList, @NonNull ImageView back, @NonNull ImageView backColor,
      @NonNull ImageView backdrop, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout descriptionLayout, @NonNull ImageView edit,
      @NonNull RecyclerView episodeList, @NonNull ImageView expandCollapse,
      @NonNull ImageView favorite, @NonNull RoundedImageView icon,
      @NonNull RelativeLayout iconLayout, @NonNull TextView info, @NonNull TextView info2,
      @NonNull TextView info3, @NonNull LinearLayout listLayout, @NonNull RecyclerView mediaList,
      @NonNull TextView overview, @NonNull LinearLayout overviewLayout,
      @NonNull TextView overviewTitle, @NonNull LinearLayout play, @NonNull ImageView playImg,
      @NonNull ImageView playNavigation, @NonNull TextView playPosition, @NonNull TextView playTxt,
      @NonNull LinearLayout ratingLayout, @NonNull TextView title, @NonNull TextView voteAverage,
      @NonNull TextView voteCount, @NonNull RatingBar voteRating) {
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
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is not attached, and layout_
    // attributes on it are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it while still
    // returning the inflated root that bind needs; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_poster_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup leave with one break; because id is assigned before each
    // findViewById, the code after the block knows which id failed without a separate variable per
    // view.
    missingId: {
      id = R.id.actor_list;
      RecyclerView actorList = rootView.findViewById(id);
      if (actorList == null) {
        break missingId;
      }

      // R.id.back is also used by activity_poster; findViewById searches only this root and its
      // descendants, so it finds the view in this tree.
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
      // The generic findViewById casts on assignment, so a view found here with the wrong class
      // throws ClassCastException, not the NullPointerException below.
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

      // A missing view reports the id name, ending in ":id/info_2", not the field name info2.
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

      id = R.id.vote_rating;
      RatingBar voteRating = rootView.findViewById(id);
      if (voteRating == null) {
        break missingId;
      }

      // All thirty lookups have succeeded by this point; the cast assumes the layout root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new ActivityPosterDetailBinding((FrameLayout) rootView, actorList, back, backColor,
          backdrop, buttonLayout, descriptionLayout, edit, episodeList, expandCollapse, favorite,
          icon, iconLayout, info, info2, info3, listLayout, mediaList, overview, overviewLayout,
          overviewTitle, play, playImg, playNavigation, playPosition, playTxt, ratingLayout, title,
          voteAverage, voteCount, voteRating);
    }
    // This is reached only through a break, when id holds the first missing view. An example
    // message is "Missing required view with ID: com.selnolia.control.phone:id/vote_rating".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised before any binding object exists, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
