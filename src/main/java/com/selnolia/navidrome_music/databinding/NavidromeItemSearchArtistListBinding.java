/*
 * Binds a search-result artist row: a RelativeLayout root with a content LinearLayout, a cover
 * image, its image_layout container, a "more" ImageView and a title. bind resolves the five
 * children by ID in the order content, coverImage, image_layout, more, title, and throws for the
 * first one absent. Two references point at the root: the private rootView_ returned by getRoot
 * and the public rootView field. bind fills both with the same object, so a change made through
 * either one affects the same view.
 */
package com.selnolia.navidrome_music.databinding;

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
import com.selnolia.navidrome_music.R;

public final class NavidromeItemSearchArtistListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView more;

  /**
   * Identical to what getRoot returns, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private NavidromeItemSearchArtistListBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout content, @NonNull RoundedImageView coverImage,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView more,
      @NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.content = content;
    this.coverImage = coverImage;
    this.imageLayout = imageLayout;
    this.more = more;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NavidromeItemSearchArtistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeItemSearchArtistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only. Attaching happens in addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.navidrome_item_search_artist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeItemSearchArtistListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      // The resource ID is image_layout, while the field is named imageLayout. Lookups must use
      // the underscored ID.
      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // The root itself fills the rootView field, so there is no lookup and no null check for it,
      // and id keeps the value R.id.more. The cast can fail only with ClassCastException.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The first argument and rootView1 are the same reference. Both casts succeed or fail
      // together, and rootView1 is already cast before the title lookup.
      return new NavidromeItemSearchArtistListBinding((RelativeLayout) rootView, content, coverImage,
          imageLayout, more, rootView1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
