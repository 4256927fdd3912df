/*
 * Wraps the es_item_online_home_tracks layout and exposes fifteen of its child views as typed
 * fields, plus the root through getRoot. inflate builds the layout, optionally attaches it, then
 * hands the root to bind. bind looks up the children in a fixed order, from content to url, and
 * any missing one stops the lookup and raises an exception naming its id. The root view itself is
 * never looked up, only cast, so it must be a RelativeLayout.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsItemOnlineHomeTracksBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the RelativeLayout type rather
   * than the plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageButton favor;

  @NonNull
  public final RelativeLayout favorButton;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout trackLayout;

  @NonNull
  public final ImageButton trackMenu;

  @NonNull
  public final TextView url;

  private EsItemOnlineHomeTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageButton favor,
      @NonNull RelativeLayout favorButton, @NonNull RoundedImageView image,
      @NonNull RelativeLayout imageLayout, @NonNull TextView line, @NonNull LinearLayout menu,
      @NonNull RelativeLayout moreLayout, @NonNull ImageView moreView, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull TextView title,
      @NonNull RelativeLayout trackLayout, @NonNull ImageButton trackMenu, @NonNull TextView url) {
    this.rootView = rootView;
    this.content = content;
    this.favor = favor;
    this.favorButton = favorButton;
    this.image = image;
    this.imageLayout = imageLayout;
    this.line = line;
    this.menu = menu;
    this.moreLayout = moreLayout;
    this.moreView = moreView;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.title = title;
    this.trackLayout = trackLayout;
    this.trackMenu = trackMenu;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineHomeTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineHomeTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself; the
    // explicit addView then does the attaching. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.es_item_online_home_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineHomeTracksBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so the throw below can name the view that
    // failed.
    int id;
    // Each break leaves this labelled block early and skips the constructor call at its end.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageButton favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.favor_button;
      RelativeLayout favorButton = rootView.findViewById(id);
      if (favorButton == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.more_layout;
      RelativeLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.more_view;
      ImageView moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_layout;
      RelativeLayout trackLayout = rootView.findViewById(id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.track_menu;
      ImageButton trackMenu = rootView.findViewById(id);
      if (trackMenu == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, so no field of the new
      // instance is null.
      return new EsItemOnlineHomeTracksBinding((RelativeLayout) rootView, content, favor,
          favorButton, image, imageLayout, line, menu, moreLayout, moreView, playing, playingLayout,
          title, trackLayout, trackMenu, url);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking favor_button passes the content and favor checks, breaks at
    // the third lookup, and is reported by that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
