/*
 * Binds the item_home_track_list layout, exposing thirteen descendants such as the favor button,
 * track menu and playing indicator as typed fields. Either inflate overload inflates the layout
 * and passes the tree to bind. bind resolves each child by id, in field order, and constructs the
 * instance around the RelativeLayout root. All fields are final and assigned once in the private
 * constructor, so an instance never switches to another tree.
 */
package com.selnolia.streamer.player.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemHomeTrackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * The ImageButton with id favor.
   */
  @NonNull
  public final ImageButton favor;

  /**
   * A separate RelativeLayout with id favor_button, not the same view as the favor field.
   */
  @NonNull
  public final RelativeLayout favorButton;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView isMQA;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout menu;

  /**
   * Distinct from playingLayout, which is the RelativeLayout with id playingLayout; the two are
   * separate lookups and either can be missing on its own.
   */
  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton trackMenu;

  /**
   * Only bind calls this, after all thirteen lookups have returned non-null views. Arguments must
   * stay in field order.
   */
  private ItemHomeTrackListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageButton favor, @NonNull RelativeLayout favorButton,
      @NonNull RoundedImageView image, @NonNull RelativeLayout imageLayout, @NonNull TextView info,
      @NonNull ImageView isMQA, @NonNull TextView line, @NonNull LinearLayout menu,
      @NonNull ImageView playing, @NonNull RelativeLayout playingLayout, @NonNull TextView title,
      @NonNull ImageButton trackMenu) {
    this.rootView = rootView;
    this.content = content;
    this.favor = favor;
    this.favorButton = favorButton;
    this.image = image;
    this.imageLayout = imageLayout;
    this.info = info;
    this.isMQA = isMQA;
    this.line = line;
    this.menu = menu;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.title = title;
    this.trackMenu = trackMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the parent only provides LayoutParams, then attaches the root manually
   * when attachToParent is true. A null parent is valid only when attachToParent is false.
   */
  @NonNull
  public static ItemHomeTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ItemHomeTrackListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Thirteen lookups run in a fixed order, starting at content and ending at track_menu. If both
    // isMQA and menu were missing, the break would happen at the isMQA lookup, so the exception
    // would name isMQA and never reach menu.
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

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.isMQA;
      ImageView isMQA = rootView.findViewById(id);
      if (isMQA == null) {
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

      id = R.id.track_menu;
      ImageButton trackMenu = rootView.findViewById(id);
      if (trackMenu == null) {
        break missingId;
      }

      return new ItemHomeTrackListBinding((RelativeLayout) rootView, content, favor, favorButton,
          image, imageLayout, info, isMQA, line, menu, playing, playingLayout, title, trackMenu);
    }
    // id is whatever the failed lookup set last; getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
