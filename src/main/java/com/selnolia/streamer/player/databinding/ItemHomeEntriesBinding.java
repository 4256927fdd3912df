/*
 * Binds the item_home_entries layout, exposing nine descendants, including a RecyclerView,
 * rlContent. The inflate overloads feed the inflated tree into bind, which finds each child by id
 * and builds the instance around the RelativeLayout root. The root and the inner root_view
 * LinearLayout are different views: getRoot returns the private rootView_, while the public
 * rootView field is a child found by id.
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

public final class ItemHomeEntriesBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. It is distinct from the public rootView field, which
   * is the LinearLayout with id root_view inside it.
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
   * Found by R.id.root_view within the tree. It is not the object getRoot returns, so code that
   * needs the item's top view must use getRoot.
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
   * Arguments follow field order: the first is the outer RelativeLayout and the seventh is the
   * inner root_view LinearLayout.
   */
  private ItemHomeEntriesBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView dragImage,
      @NonNull RoundedImageView image, @NonNull LinearLayout more, @NonNull TextView moreText,
      @NonNull RecyclerView rlContent, @NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView titleIcon, @NonNull TextView url) {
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
  public static ItemHomeEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the parent only supplies LayoutParams, then attaches manually if
   * requested. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemHomeEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast. Lookups run from drag_image to url in
   * field order, so with image and url both absent, image is reported.
   */
  @NonNull
  public static ItemHomeEntriesBinding bind(@NonNull View rootView) {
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
      // The local is named root because a local named rootView would clash with the parameter,
      // which is still needed for the later lookups and the cast.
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

      return new ItemHomeEntriesBinding((RelativeLayout) rootView, dragImage, image, more, moreText,
          rlContent, root, title, titleIcon, url);
    }
    // id keeps the value of the lookup that broke out, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
