/*
 * Wraps the item_track_list_album layout in a binding object that exposes its RelativeLayout root
 * and thirteen child views as final fields. The layout is inflated through inflate, or taken as an
 * existing root, and then passed to bind. bind looks up each child by ID in a fixed order and
 * fails on the first one that is absent. An instance therefore exists only when the whole view
 * tree matches. Compared with the other track list bindings shown, this one also carries a
 * parentTitle text view.
 */
package com.selnolia.streamer.player.databinding;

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
import com.selnolia.streamer.player.R;

/**
 * Every field is required: bind does not build an object if any of them is missing, so code using
 * the fields needs no null checks.
 */
public final class ItemTrackListAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView isMQA;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView title;

  /**
   * The constructor stores the references exactly as passed and does no checking of its own; all
   * validation happens in bind before this call.
   */
  private ItemTrackListAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView artist, @NonNull ImageView favor, @NonNull RoundedImageView icon,
      @NonNull RelativeLayout iconLayout, @NonNull TextView info, @NonNull ImageView isMQA,
      @NonNull LinearLayout mainLayout, @NonNull ImageView more, @NonNull TextView parentTitle,
      @NonNull ImageView playing, @NonNull RelativeLayout playingLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.artist = artist;
    this.favor = favor;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.info = info;
    this.isMQA = isMQA;
    this.mainLayout = mainLayout;
    this.more = more;
    this.parentTitle = parentTitle;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload leaves the root unattached and without layout params from a container; it suits
   * cases where the caller places the view later.
   */
  @NonNull
  public static ItemTrackListAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackListAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the item root itself. When
    // attachToParent is true, the root is added by hand, which requires parent to be non-null.
    // Either way, the same root reaches bind.
    View root = inflater.inflate(R.layout.item_track_list_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackListAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields and stop at the first null. id is updated just
    // before each lookup, so it identifies the culprit when the block is left early.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // XML IDs written with underscores, such as icon_layout and main_layout, map to camel-case
      // fields such as iconLayout and mainLayout. Renaming an ID in the layout changes which
      // constant this line reads.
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

      id = R.id.isMQA;
      ImageView isMQA = rootView.findViewById(id);
      if (isMQA == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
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

      // Reaching this line means all thirteen lookups succeeded. The root must be a
      // RelativeLayout, or the cast throws.
      return new ItemTrackListAlbumBinding((RelativeLayout) rootView, arrow, artist, favor, icon,
          iconLayout, info, isMQA, mainLayout, more, parentTitle, playing, playingLayout, title);
    }
    // The message uses the resource name of the first ID that was not found, rather than its raw
    // integer, so a layout mismatch can be traced to a named view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
