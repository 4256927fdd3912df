/*
 * Binds the activity_online_radio_header layout, whose root is a LinearLayout, to six child views.
 * inflate creates the tree and hands its root to bind, or bind can wrap a tree that already
 * exists. Each view is looked up by id in a fixed order. The binding is built only if every lookup
 * succeeds; otherwise a NullPointerException names the first missing id.
 */
package com.selnolia.control.phone.online.databinding;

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
import com.selnolia.control.phone.online.R;

/**
 * All public fields are non-null once constructed, since bind builds an instance only after
 * checking each one.
 */
public final class ActivityOnlineRadioHeaderBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final LinearLayout playAll;

  private ActivityOnlineRadioHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull TextView albumName,
      @NonNull ImageView backdrop, @NonNull RelativeLayout header,
      @NonNull LinearLayout playAddLayout, @NonNull LinearLayout playAll) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.backdrop = backdrop;
    this.header = header;
    this.playAddLayout = playAddLayout;
    this.playAll = playAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineRadioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineRadioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_online_radio_header, parent, false);
    // addView throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view whose subtree holds these six ids. findViewById returns the first
   * match found in the tree for each one.
   */
  @NonNull
  public static ActivityOnlineRadioHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding the id of that view.
    int id;
    missingId: {
      // These ids are in camel case, so the names used here and reported on failure look like
      // albumCover rather than snake case.
      id = R.id.albumCover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.albumName;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = rootView.findViewById(id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.playAddLayout;
      LinearLayout playAddLayout = rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      // Example: with the other five views present but playAll missing, id is R.id.playAll when
      // the break runs, and the message names playAll.
      id = R.id.playAll;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new ActivityOnlineRadioHeaderBinding((LinearLayout) rootView, albumCover, albumName,
          backdrop, header, playAddLayout, playAll);
    }
    // The resource name for id is looked up only on this failure path, so a successful bind never
    // touches the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
