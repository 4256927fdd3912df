/*
 * Gives typed access to the views in item_track_list: a RelativeLayout root and twelve named
 * children. The inflate overloads create the layout and forward its root to bind, and bind can
 * also be called on a root that already exists. bind resolves the children one at a time by ID. It
 * throws a NullPointerException naming the first absent view, so a constructed binding always
 * holds all twelve children.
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
 * The field set matches the album list binding minus parentTitle. Code written against one of
 * these classes cannot simply switch to the other if it touches that view.
 */
public final class ItemTrackListBinding implements ViewBinding {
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
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView title;

  /**
   * The constructor is reached only from bind, after every lookup has returned a non-null view; it
   * simply records the references.
   */
  private ItemTrackListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView artist, @NonNull ImageView favor, @NonNull RoundedImageView icon,
      @NonNull RelativeLayout iconLayout, @NonNull TextView info, @NonNull ImageView isMQA,
      @NonNull LinearLayout mainLayout, @NonNull ImageView more, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull TextView title) {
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
   * This delegates with a null parent and no attach, so the returned root has no parent and no
   * container-derived layout params.
   */
  @NonNull
  public static ItemTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the item root, not the parent. The
    // optional addView that follows then attaches it, which fails if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as an early exit: any missing child breaks out to the throw below.
    // id keeps the last ID tried; for example, if only more is absent, id is R.id.more when
    // control leaves.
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

      // The ID name isMQA is used unchanged as the field name, so this view is reached as
      // binding.isMQA.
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

      // The cast holds only if the inflated or supplied root is a RelativeLayout; passing a root
      // of another type throws ClassCastException.
      return new ItemTrackListBinding((RelativeLayout) rootView, arrow, artist, favor, icon,
          iconLayout, info, isMQA, mainLayout, more, playing, playingLayout, title);
    }
    // getResourceName turns the integer ID back into its resource name, so the error message names
    // the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
