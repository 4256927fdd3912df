/*
 * Gives callers typed references to the views of the favorite_item_podcast_content layout so they
 * need no lookups of their own. The inflate methods inflate the layout and pass its root to bind,
 * and bind can also be called directly on a view that is already inflated. bind finds the four
 * child views by ID in a fixed order and throws on the first one that is absent, so no field of a
 * returned binding is null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class FavoriteItemPodcastContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FavoriteItemPodcastContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentList, @NonNull RoundedImageView icon, @NonNull LinearLayout more,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.icon = icon;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, typed as LinearLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FavoriteItemPodcastContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemPodcastContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is left to addView below, so if attachToParent is
    // true while parent is null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.favorite_item_podcast_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemPodcastContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block with id still holding the ID just looked up, so the code after
    // the block can name the view that was not found.
    missingId: {
      id = R.id.contentList;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root of the passed view is a LinearLayout; a root of any other type
      // throws ClassCastException here.
      return new FavoriteItemPodcastContentBinding((LinearLayout) rootView, contentList, icon,
          more, title);
    }
    // getResourceName turns the numeric ID left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
