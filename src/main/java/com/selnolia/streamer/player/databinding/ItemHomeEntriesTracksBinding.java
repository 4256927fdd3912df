/*
 * Binds the item_home_entries_tracks layout, which has the same nine children and ids as
 * item_home_entries, including the rlContent RecyclerView. Either inflate overload hands the new
 * tree to bind, which resolves each child by id and wraps it with the RelativeLayout root. Two
 * roots are involved: getRoot returns the private outer rootView_, while the public rootView field
 * is the inner LinearLayout with id root_view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemHomeEntriesTracksBinding implements ViewBinding {
  /**
   * The outermost view of the tree and the only one getRoot returns. It is not the public rootView
   * field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView dragImage;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView rlContent;

  /**
   * The inner LinearLayout with id root_view, looked up like any other child; do not use it where
   * the item's top view is expected.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView url;

  /**
   * The first argument is the outer RelativeLayout, and the seventh is the root_view LinearLayout.
   */
  private ItemHomeEntriesTracksBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView dragImage, @NonNull RoundedImageView image, @NonNull LinearLayout more,
      @NonNull TextView moreText, @NonNull RecyclerView rlContent, @NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull ImageView titleIcon, @NonNull TextView url) {
    this.rootView_ = rootView_;
    this.dragImage = dragImage;
    this.image = image;
    this.more = more;
    this.moreText = moreText;
    this.rlContent = rlContent;
    this.rootView = rootView;
    this.title = title;
    this.titleIcon = titleIcon;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemHomeEntriesTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached, with parent used only for LayoutParams, and is added
   * afterwards when attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static ItemHomeEntriesTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_entries_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a RelativeLayout. Lookups follow field order, so
   * a tree lacking more_text and title fails naming more_text.
   */
  @NonNull
  public static ItemHomeEntriesTracksBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.drag_image;
      ImageView dragImage = rootView.findViewById(id);
      if (dragImage == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RecyclerView rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named root, since a local rootView would collide with the parameter used for the remaining
      // lookups and the cast.
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      return new ItemHomeEntriesTracksBinding((RelativeLayout) rootView, dragImage, image, more,
          moreText, rlContent, root, title, titleIcon, url);
    }
    // The message carries the resource name of the id that was being looked up when the block
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
