/*
 * Binds the favorite-artist layout, whose root is a FrameLayout, exposing its hint image and a
 * nested progress binding. bind finds the artist_progress view, hands it to
 * OldAppIncludeProgressBinding.bind, then finds hint. It throws with the resource name of the
 * first id it cannot find.
 */
package com.selnolia.control.old.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.old.phone.R;

public final class OldAppFragmentFavoriteArtistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding, not a view, so its children are reached through that object's own
   * fields.
   */
  @NonNull
  public final OldAppIncludeProgressBinding artistProgress;

  @NonNull
  public final ImageView hint;

  private OldAppFragmentFavoriteArtistBinding(@NonNull FrameLayout rootView,
      @NonNull OldAppIncludeProgressBinding artistProgress, @NonNull ImageView hint) {
    this.rootView = rootView;
    this.artistProgress = artistProgress;
    this.hint = hint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppFragmentFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppFragmentFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.old_app_fragment_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppFragmentFavoriteArtistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.artist_progress;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View artistProgress = rootView.findViewById(id);
      if (artistProgress == null) {
        break missingId;
      }
      // Runs before hint is looked up, so anything the nested bind throws surfaces ahead of a
      // missing-hint error.
      OldAppIncludeProgressBinding binding_artistProgress = OldAppIncludeProgressBinding.bind(artistProgress);

      id = R.id.hint;
      ImageView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new OldAppFragmentFavoriteArtistBinding((FrameLayout) rootView, binding_artistProgress,
          hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
