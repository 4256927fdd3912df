/*
 * Gives typed access to the views of the netease_fragment_artist_describle layout under a
 * RelativeLayout root. The two inflate overloads inflate that layout and pass the root to bind.
 * bind looks up all eight child ids and constructs the binding only after the last one is found;
 * any absent id ends in a NullPointerException naming it.
 */
package com.zalnorel.neteasecloud.databinding;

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

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseFragmentArtistDescribleBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; every other field was found by searching this view's tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artistBg;

  @NonNull
  public final LinearLayout artistTag;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nationality;

  @NonNull
  public final LinearLayout tagLayout;

  private NeteaseFragmentArtistDescribleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artistBg, @NonNull LinearLayout artistTag, @NonNull ImageView cancel,
      @NonNull RoundedImageView coverImage, @NonNull TextView description, @NonNull TextView name,
      @NonNull TextView nationality, @NonNull LinearLayout tagLayout) {
    this.rootView = rootView;
    this.artistBg = artistBg;
    this.artistTag = artistTag;
    this.cancel = cancel;
    this.coverImage = coverImage;
    this.description = description;
    this.name = name;
    this.nationality = nationality;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentArtistDescribleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the inflated root comes back detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentArtistDescribleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only informs the layout
    // params. The explicit addView requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.netease_fragment_artist_describle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentArtistDescribleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Each break leaves id pointing at the lookup that failed. For example, if artistTag is
    // missing the block exits at its check and the artistBg reference already found is dropped.
    missingId: {
      id = R.id.artistBg;
      ImageView artistBg = rootView.findViewById(id);
      if (artistBg == null) {
        break missingId;
      }

      id = R.id.artistTag;
      LinearLayout artistTag = rootView.findViewById(id);
      if (artistTag == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coverImage;
      // RoundedImageView is from the makeramen library; the assignment casts the found view, so a
      // plain ImageView under this id would throw ClassCastException.
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nationality;
      TextView nationality = rootView.findViewById(id);
      if (nationality == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; description, name and nationality are
      // all TextViews, so mixing them up would compile yet bind the wrong views.
      return new NeteaseFragmentArtistDescribleBinding((RelativeLayout) rootView, artistBg,
          artistTag, cancel, coverImage, description, name, nationality, tagLayout);
    }
    // For a missing nationality view the message would read "Missing required view with ID:
    // <package>:id/nationality".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
