/*
 * Wraps this package's activity_emby_album layout, whose root is a RelativeLayout, and exposes
 * fifteen of its views as typed public fields. inflate builds the view tree and then defers to
 * bind. bind resolves the ids one by one in the order listed and throws at the first id that has
 * no view, so a returned binding never has a null field. The field set and root type differ from
 * the other album binding, and the layout and ids here come from the com.selnolia.embytvmusic R
 * class.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class ActivityEmbyAlbumBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind was given, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ImageView playAll;

  /**
   * Because this is a CenterVerticalRecyclerView and not a plain RecyclerView, the view under
   * recycler_music must be that class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final CenterVerticalRecyclerView recyclerMusic;

  @NonNull
  public final ImageView shufflePlayAll;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The constructor is private; bind is its only caller.
   */
  private ActivityEmbyAlbumBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull ImageView backgroundImg, @NonNull TextView date, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView emptyReminds, @NonNull ImageView favor, @NonNull TextView headerTitle,
      @NonNull RoundedImageView icon, @NonNull ImageView ivSort, @NonNull ProgressBar pbLoad,
      @NonNull ImageView playAll, @NonNull CenterVerticalRecyclerView recyclerMusic,
      @NonNull ImageView shufflePlayAll, @NonNull TextView subtitle, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.artist = artist;
    this.backgroundImg = backgroundImg;
    this.date = date;
    this.emptyLayout = emptyLayout;
    this.emptyReminds = emptyReminds;
    this.favor = favor;
    this.headerTitle = headerTitle;
    this.icon = icon;
    this.ivSort = ivSort;
    this.pbLoad = pbLoad;
    this.playAll = playAll;
    this.recyclerMusic = recyclerMusic;
    this.shufflePlayAll = shufflePlayAll;
    this.subtitle = subtitle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns the inflated root. The parent still
    // gives the root its LayoutParams.
    View root = inflater.inflate(R.layout.activity_emby_album, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyAlbumBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    // Each null result breaks out here, skipping construction and reaching the throw.
    missingId: {
      id = R.id.artist;
      TextView artist = (TextView) rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.background_img;
      ImageView backgroundImg = (ImageView) rootView.findViewById(id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_reminds;
      ImageView emptyReminds = (ImageView) rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = (ImageView) rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = (TextView) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = (RoundedImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = (ImageView) rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.pb_load;
      // bind only locates this ProgressBar; it does not start, show or hide it.
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.play_all;
      ImageView playAll = (ImageView) rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.recycler_music;
      CenterVerticalRecyclerView recyclerMusic = (CenterVerticalRecyclerView) rootView.findViewById(id);
      if (recyclerMusic == null) {
        break missingId;
      }

      id = R.id.shufflePlayAll;
      ImageView shufflePlayAll = (ImageView) rootView.findViewById(id);
      if (shufflePlayAll == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A layout with another root type throws ClassCastException at this cast, even though every
      // id was found.
      return new ActivityEmbyAlbumBinding((RelativeLayout) rootView, artist, backgroundImg, date,
          emptyLayout, emptyReminds, favor, headerTitle, icon, ivSort, pbLoad, playAll,
          recyclerMusic, shufflePlayAll, subtitle, tvEmpty);
    }
    // The message uses the package:type/entry form, for example package:id/tv_empty when only
    // tv_empty is absent. Because of the check order, only the first missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
