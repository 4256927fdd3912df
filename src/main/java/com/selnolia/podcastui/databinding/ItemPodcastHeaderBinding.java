/*
 * Binds the item_podcast_header layout. The inflate overloads create its tree and hand it to bind,
 * which resolves twelve required children by ID and stores them, with the LinearLayout root, in a
 * holder of final fields. Lookups run in declaration order, and the first missing ID aborts with a
 * NullPointerException naming it, so a holder is returned only when all twelve exist. Callers
 * reach the views through the public fields and the root through getRoot.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;

public final class ItemPodcastHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentHeader;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView favorText;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final TextView playText;

  @NonNull
  public final LinearLayout shufflePlayAll;

  @NonNull
  public final LinearLayout subscribe;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvShuffle;

  /**
   * Private, reached only from bind after all twelve lookups have succeeded; it stores the
   * references and makes no further checks.
   */
  private ItemPodcastHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentHeader, @NonNull ImageView favorIcon,
      @NonNull TextView favorText, @NonNull RoundedImageView icon, @NonNull LinearLayout playAll,
      @NonNull LinearLayout playLayout, @NonNull TextView playText,
      @NonNull LinearLayout shufflePlayAll, @NonNull LinearLayout subscribe,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView tvShuffle) {
    this.rootView = rootView;
    this.contentHeader = contentHeader;
    this.favorIcon = favorIcon;
    this.favorText = favorText;
    this.icon = icon;
    this.playAll = playAll;
    this.playLayout = playLayout;
    this.playText = playText;
    this.shufflePlayAll = shufflePlayAll;
    this.subscribe = subscribe;
    this.subtitle = subtitle;
    this.title = title;
    this.tvShuffle = tvShuffle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parent-less inflate: the root has no container to derive layout params from, and it is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ItemPodcastHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below. That call runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_podcast_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastHeaderBinding bind(@NonNull View rootView) {
    // id records the ID of the latest lookup. After a break it is the one that returned null, and
    // it feeds the message built after the block.
    int id;
    missingId: {
      id = R.id.content_header;
      LinearLayout contentHeader = rootView.findViewById(id);
      if (contentHeader == null) {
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

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // R.id values are app-wide, so IDs such as play_all, favorIcon or subtitle also name views
      // in other layouts. The lookup still searches only this rootView's tree.
      id = R.id.play_all;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = rootView.findViewById(id);
      if (playText == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_shuffle;
      TextView tvShuffle = rootView.findViewById(id);
      if (tvShuffle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found; a root of another type
      // throws ClassCastException here.
      return new ItemPodcastHeaderBinding((LinearLayout) rootView, contentHeader, favorIcon,
          favorText, icon, playAll, playLayout, playText, shufflePlayAll, subscribe, subtitle,
          title, tvShuffle);
    }
    // For example, if tv_shuffle is absent, the eleven earlier lookups succeed and the message
    // names the tv_shuffle resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
