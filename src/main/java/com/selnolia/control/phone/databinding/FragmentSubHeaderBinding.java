/*
 * Binds the views of the fragment_sub_header layout to typed fields. The root is a RelativeLayout
 * holding title, artist, date and genre texts, background images, a rounded icon and play and
 * shuffle controls. inflate builds the tree from R.layout.fragment_sub_header and passes the root
 * to bind. bind checks the required views in a fixed order and leaves the five optional ones as
 * whatever findViewById returns. FragmentSubSmallHeaderBinding binds most of the same IDs but
 * requires all of them and has no artistLayout or coverLayout.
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

public final class FragmentSubHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  /**
   * The Nullable fields (this one, coverLayout, headLayout, headerMore and sort) are read without
   * presence checks, so each is null when the inflated layout lacks that ID.
   */
  @Nullable
  public final LinearLayout artistLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundImg;

  @Nullable
  public final RelativeLayout coverLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView genreTitle;

  @Nullable
  public final RelativeLayout headLayout;

  /**
   * Typed as a plain View here, while FragmentSubSmallHeaderBinding types the same ID as
   * RelativeLayout.
   */
  @NonNull
  public final View header;

  @Nullable
  public final ImageView headerMore;

  @NonNull
  public final TextView headerTitle;

  /**
   * bind assigns the found view to a RoundedImageView, so a view under R.id.icon of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final LinearLayout shufflePlayAll;

  @Nullable
  public final ImageView sort;

  @NonNull
  public final TextView subtitle;

  private FragmentSubHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @Nullable LinearLayout artistLayout, @NonNull ImageView background,
      @NonNull ImageView backgroundImg, @Nullable RelativeLayout coverLayout, @NonNull TextView date,
      @NonNull TextView genreTitle, @Nullable RelativeLayout headLayout, @NonNull View header,
      @Nullable ImageView headerMore, @NonNull TextView headerTitle, @NonNull RoundedImageView icon,
      @NonNull LinearLayout playAddLayout, @NonNull LinearLayout playAll,
      @NonNull LinearLayout shufflePlayAll, @Nullable ImageView sort, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.artist = artist;
    this.artistLayout = artistLayout;
    this.background = background;
    this.backgroundImg = backgroundImg;
    this.coverLayout = coverLayout;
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
  public static FragmentSubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, no LayoutParams are built for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the return value is the inflated root. The manual addView below
    // performs the attachment, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_sub_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubHeaderBinding bind(@NonNull View rootView) {
    // Optional views stay null when absent; a missing required view throws.
    int id;
    // Required lookups record their ID in id before breaking, so the thrown message names the
    // first missing required view in this order. The optional lookups between them cannot end the
    // block.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      LinearLayout artistLayout = rootView.findViewById(R.id.artist_layout);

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

      RelativeLayout coverLayout = rootView.findViewById(R.id.coverLayout);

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

      RelativeLayout headLayout = rootView.findViewById(R.id.head_layout);

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Unlike in FragmentSubSmallHeaderBinding, header_more and sort are optional here, so they
      // may be null on this binding.
      ImageView headerMore = rootView.findViewById(R.id.header_more);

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

      ImageView sort = rootView.findViewById(R.id.sort);

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout here means bind accepts only a RelativeLayout root. Each lookup
      // above searches the whole subtree, so the IDs need not belong to direct children.
      return new FragmentSubHeaderBinding((RelativeLayout) rootView, artist, artistLayout,
          background, backgroundImg, coverLayout, date, genreTitle, headLayout, header, headerMore,
          headerTitle, icon, playAddLayout, playAll, shufflePlayAll, sort, subtitle);
    }
    // getResourceName converts the failing integer ID into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
