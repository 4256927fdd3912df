/*
 * Wraps the view tree of the item_folder_dir_dao_linear layout and exposes eleven of its
 * descendants as typed public fields, so callers do not need repeated findViewById calls. Either
 * inflate overload builds the tree and hands it to bind. bind resolves every child by id, casts
 * the root to RelativeLayout and constructs the instance. bind can also be called on its own for a
 * tree that was inflated elsewhere. Every field is final and set once in the private constructor,
 * so an instance always reflects the single tree it was bound to.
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

public final class ItemFolderDirDaoLinearBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same object passed to bind, now
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView isMQA;

  @NonNull
  public final TextView medias;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final LinearLayout subInfos;

  @NonNull
  public final TextView title;

  private ItemFolderDirDaoLinearBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView favor, @NonNull RoundedImageView icon, @NonNull RelativeLayout iconLayout,
      @NonNull ImageView isMQA, @NonNull TextView medias, @NonNull ImageView more,
      @NonNull ImageView playing, @NonNull RelativeLayout playingLayout,
      @NonNull LinearLayout subInfos, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.favor = favor;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.isMQA = isMQA;
    this.medias = medias;
    this.more = more;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.subInfos = subInfos;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the layout_
   * attributes on the XML root are not applied to the returned root.
   */
  @NonNull
  public static ItemFolderDirDaoLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is always inflated detached, so the parent only supplies LayoutParams, and it is
   * attached by hand afterwards. When attachToParent is true, parent must be non-null, otherwise
   * the addView call ends in a NullPointerException.
   */
  @NonNull
  public static ItemFolderDirDaoLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_folder_dir_dao_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and its descendants. rootView must be a RelativeLayout,
   * or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemFolderDirDaoLinearBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below, and id
    // still holds the id that failed. Lookups run in field order, so if both favor and title are
    // missing, the message names favor, because the break happens at the second lookup.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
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

      id = R.id.isMQA;
      ImageView isMQA = rootView.findViewById(id);
      if (isMQA == null) {
        break missingId;
      }

      id = R.id.medias;
      TextView medias = rootView.findViewById(id);
      if (medias == null) {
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

      id = R.id.sub_infos;
      LinearLayout subInfos = rootView.findViewById(id);
      if (subInfos == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFolderDirDaoLinearBinding((RelativeLayout) rootView, arrow, favor, icon,
          iconLayout, isMQA, medias, more, playing, playingLayout, subInfos, title);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message shows a
    // readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
