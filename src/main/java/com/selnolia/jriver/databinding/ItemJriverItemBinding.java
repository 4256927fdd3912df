/*
 * Holds direct references to the ten named child views of the item_jriver_item layout, whose root
 * is a RelativeLayout, so callers can fill a row without repeated lookups. Both inflate overloads
 * build the view tree from that layout and pass it to bind. bind looks up every child by ID and
 * creates the holder through the private constructor. If any child is absent, bind stops at the
 * first one in its lookup order and throws, so a holder never has a null field.
 */
package com.selnolia.jriver.databinding;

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
import com.selnolia.jriver.R;

public final class ItemJriverItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final ImageView rating;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ItemJriverItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView duration,
      @NonNull RoundedImageView icon, @NonNull RelativeLayout iconLayout, @NonNull TextView info,
      @NonNull LinearLayout mainLayout, @NonNull ImageView more, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull ImageView rating, @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.info = info;
    this.mainLayout = mainLayout;
    this.more = more;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.rating = rating;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJriverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJriverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and attached by hand below, so the returned root is
    // the layout's own root rather than the parent. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_jriver_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJriverItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to the shared error path while id still
    // holds the ID being searched. For example, if duration is found but icon is not, id equals
    // R.id.icon at the break.
    missingId: {
      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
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

      id = R.id.rating;
      ImageView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemJriverItemBinding((RelativeLayout) rootView, duration, icon, iconLayout, info,
          mainLayout, more, playing, playingLayout, rating, title);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
