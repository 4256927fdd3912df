/*
 * Binds the views of the fragment_sub_small_header layout to typed fields. The root is a
 * RelativeLayout with header texts, background images, a rounded icon, sort and more buttons, and
 * play and shuffle controls. inflate builds the tree from R.layout.fragment_sub_small_header and
 * hands the root to bind, which looks up every child and throws on the first one missing. All
 * fifteen public fields are required, so unlike FragmentSubHeaderBinding a returned instance never
 * holds a null view.
 */
package com.selnolia.control.phone.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class FragmentSubSmallHeaderBinding implements ViewBinding {
  /**
   * The argument to bind is cast to RelativeLayout before the constructor runs, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView genreTitle;

  @NonNull
  public final RelativeLayout headLayout;

  /**
   * Typed RelativeLayout, so a header view of another type makes bind fail with ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout header;

  /**
   * headerMore, headLayout and sort are required here though optional in FragmentSubHeaderBinding,
   * so a layout without them cannot be bound by this class.
   */
  @NonNull
  public final ImageView headerMore;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final LinearLayout shufflePlayAll;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TextView subtitle;

  /**
   * Only bind calls this, after every argument was found, so all fields are non-null from
   * construction on.
   */
  private FragmentSubSmallHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull ImageView background, @NonNull ImageView backgroundImg, @NonNull TextView date,
      @NonNull TextView genreTitle, @NonNull RelativeLayout headLayout,
      @NonNull RelativeLayout header, @NonNull ImageView headerMore, @NonNull TextView headerTitle,
      @NonNull RoundedImageView icon, @NonNull LinearLayout playAddLayout,
      @NonNull LinearLayout playAll, @NonNull LinearLayout shufflePlayAll, @NonNull ImageView sort,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.artist = artist;
    this.background = background;
    this.backgroundImg = backgroundImg;
    this.date = date;
    this.genreTitle = genreTitle;
    this.headLayout = headLayout;
    this.header = header;
    this.headerMore = headerMore;
    this.headerTitle = headerTitle;
    this.icon = icon;
    this.playAddLayout = playAddLayout;
    this.playAll = playAll;
    this.shufflePlayAll = shufflePlayAll;
    this.sort = sort;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubSmallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubSmallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, not the parent; parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_sub_small_header, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubSmallHeaderBinding bind(@NonNull View rootView) {
    // A missing required view throws with its resource name.
    int id;
    // Before each lookup, id gets that view's ID, so breaking out leaves the failing ID in id.
    // With fifteen sequential checks, the first absent view in this order is reported and no later
    // one is looked up. For example, a layout missing both date and sort reports R.id.date.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_img;
      ImageView backgroundImg = rootView.findViewById(id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = rootView.findViewById(id);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_more;
      ImageView headerMore = rootView.findViewById(id);
      if (headerMore == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.playAddLayout;
      LinearLayout playAddLayout = rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      id = R.id.play_all;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.shufflePlayAll;
      LinearLayout shufflePlayAll = rootView.findViewById(id);
      if (shufflePlayAll == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Each found view may sit anywhere below
      // rootView, since findViewById searches the whole subtree.
      return new FragmentSubSmallHeaderBinding((RelativeLayout) rootView, artist, background,
          backgroundImg, date, genreTitle, headLayout, header, headerMore, headerTitle, icon,
          playAddLayout, playAll, shufflePlayAll, sort, subtitle);
    }
    // getResourceName gives the package-qualified name for the ID left in id, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
