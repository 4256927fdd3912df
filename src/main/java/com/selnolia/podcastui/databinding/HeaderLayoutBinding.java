/*
 * Wraps the header_layout view tree in a typed holder. The inflate overloads build the tree from
 * the layout resource and hand it to bind, which looks up each required child by ID and passes
 * them all to the private constructor. Callers either inflate a new tree or bind one that already
 * exists, then use the public final view fields and getRoot. Every field is set once at
 * construction and never reassigned, so a holder stays tied to the one tree it was built from.
 */
package com.selnolia.podcastui.databinding;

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
import com.selnolia.podcastui.R;

/**
 * Holds the root and seventeen child views of one header tree. The fields are the very objects
 * found in that tree, so changes made through them show on screen.
 */
public final class HeaderLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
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
  public final TextView favorCount;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView favorText;

  @NonNull
  public final TextView genreTitle;

  @NonNull
  public final RelativeLayout header;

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
  public final LinearLayout subscribe;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvShuffle;

  /**
   * Private, so instances come only from bind after every view has been checked non-null; it only
   * stores the references.
   */
  private HeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull ImageView background, @NonNull ImageView backgroundImg, @NonNull TextView date,
      @NonNull TextView favorCount, @NonNull ImageView favorIcon, @NonNull TextView favorText,
      @NonNull TextView genreTitle, @NonNull RelativeLayout header, @NonNull TextView headerTitle,
      @NonNull RoundedImageView icon, @NonNull LinearLayout playAddLayout,
      @NonNull LinearLayout playAll, @NonNull LinearLayout shufflePlayAll,
      @NonNull LinearLayout subscribe, @NonNull TextView subtitle, @NonNull TextView tvShuffle) {
    this.rootView = rootView;
    this.artist = artist;
    this.background = background;
    this.backgroundImg = backgroundImg;
    this.date = date;
    this.favorCount = favorCount;
    this.favorIcon = favorIcon;
    this.favorText = favorText;
    this.genreTitle = genreTitle;
    this.header = header;
    this.headerTitle = headerTitle;
    this.icon = icon;
    this.playAddLayout = playAddLayout;
    this.playAll = playAll;
    this.shufflePlayAll = shufflePlayAll;
    this.subscribe = subscribe;
    this.subtitle = subtitle;
    this.tvShuffle = tvShuffle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build layout params from,
   * and the returned root is left unattached for the caller to place.
   */
  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's layout params, not to
    // attach it. Attaching is done by addView just below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned holder refers to the same tree that was added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just made, so after a break it is the one that came
    // back null, and the message built after the block names it.
    int id;
    // Each failed lookup breaks out to the code after this labeled block, and a full pass ends in
    // the return inside it, so the throw is reached only on a missing view. Lookups run in a fixed
    // order and the first missing ID wins: if both date and icon are absent, the message names
    // date, because date is looked up earlier.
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

      id = R.id.favorCount;
      TextView favorCount = rootView.findViewById(id);
      if (favorCount == null) {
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

      id = R.id.genre_title;
      TextView genreTitle = rootView.findViewById(id);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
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

      id = R.id.subscribe;
      LinearLayout subscribe = rootView.findViewById(id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_shuffle;
      TextView tvShuffle = rootView.findViewById(id);
      if (tvShuffle == null) {
        break missingId;
      }

      // The root is cast only after all seventeen children are found. A tree whose root is not a
      // RelativeLayout throws ClassCastException here, while such a tree that also lacks a child
      // reports the missing ID instead.
      return new HeaderLayoutBinding((RelativeLayout) rootView, artist, background, backgroundImg,
          date, favorCount, favorIcon, favorText, genreTitle, header, headerTitle, icon,
          playAddLayout, playAll, shufflePlayAll, subscribe, subtitle, tvShuffle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows a
    // readable name such as one ending in id/date rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
