/*
 * Holds typed references to eighteen views of the activity_emby_album layout, so the screen reads
 * them as fields instead of looking them up. Instances come only from bind, which either inflate
 * method calls on the tree it just built, and which a caller may also call on a tree it already
 * has. bind checks each id in a fixed order and throws on the first one absent, so any binding
 * that exists has every field filled.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

/**
 * Binding for activity_emby_album, written from what its screen reads: the views below, by these ids.
 */
public final class ActivityEmbyAlbumBinding implements ViewBinding {
  /**
   * This is the view handed to bind, stored as a LinearLayout because bind casts it to one. It is
   * not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  /**
   * Declared as a plain View, like header, moreLayout and titleLayout, so any widget type under
   * this id is accepted and callers must cast for more.
   */
  @NonNull
  public final View back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final TextView genreTitle;

  @NonNull
  public final View header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final View moreLayout;

  @NonNull
  public final ImageView playAll;

  @NonNull
  public final CenterVerticalRecyclerView recyclerMusic;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shufflePlayAll;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final View titleLayout;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already passed its null check.
   */
  private ActivityEmbyAlbumBinding(@NonNull LinearLayout rootView, @NonNull TextView artist, @NonNull View back, @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyReminds, @NonNull ImageView favor, @NonNull TextView genreTitle, @NonNull View header, @NonNull TextView headerTitle, @NonNull RoundedImageView icon, @NonNull ImageView ivSort, @NonNull View moreLayout, @NonNull ImageView playAll, @NonNull CenterVerticalRecyclerView recyclerMusic, @NonNull NestedScrollView scrollView, @NonNull ImageView shufflePlayAll, @NonNull TextView subtitle, @NonNull TextView titleBarText, @NonNull View titleLayout) {
    this.rootView = rootView;
    this.artist = artist;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.emptyReminds = emptyReminds;
    this.favor = favor;
    this.genreTitle = genreTitle;
    this.header = header;
    this.headerTitle = headerTitle;
    this.icon = icon;
    this.ivSort = ivSort;
    this.moreLayout = moreLayout;
    this.playAll = playAll;
    this.recyclerMusic = recyclerMusic;
    this.scrollView = scrollView;
    this.shufflePlayAll = shufflePlayAll;
    this.subtitle = subtitle;
    this.titleBarText = titleBarText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes yield no LayoutParams, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityEmbyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with false and calls addView itself. This way the parent still supplies the
   * root's LayoutParams, while bind gets the inflated root and not the parent that an attaching
   * inflate would return. parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityEmbyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emby_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyAlbumBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id whose view came back null.
    int id;
    // Any failed lookup breaks out of this labeled block, past the constructor call, to the throw
    // below.
    missingId: {
      id = R.id.artist;
      // findViewById searches rootView and its descendants, and with duplicate ids the first match
      // wins. The assignment infers TextView, so a different widget type under this id throws
      // ClassCastException.
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      // Order only decides what gets reported: if favor and icon were both absent, this break
      // fires first and the message names favor.
      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = rootView.findViewById(id);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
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

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.more_layout;
      View moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.play_all;
      ImageView playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.recycler_music;
      CenterVerticalRecyclerView recyclerMusic = rootView.findViewById(id);
      if (recyclerMusic == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shuffle_play_all;
      ImageView shufflePlayAll = rootView.findViewById(id);
      if (shufflePlayAll == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup succeeded.
      return new ActivityEmbyAlbumBinding((LinearLayout) rootView, artist, back, emptyLayout, emptyReminds, favor, genreTitle, header, headerTitle, icon, ivSort, moreLayout, playAll, recyclerMusic, scrollView, shufflePlayAll, subtitle, titleBarText, titleLayout);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing artist view
    // is reported as package:id/artist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
