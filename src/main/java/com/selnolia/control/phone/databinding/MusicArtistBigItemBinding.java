/*
 * Binds the music_artist_big_item layout's name text and RoundedImageView portrait to typed
 * fields. inflate builds the tree and passes its root to bind. bind resolves both children by id
 * and throws NullPointerException naming the first one missing. The root is kept as a plain View,
 * so the layout's root may be any view type.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class MusicArtistBigItemBinding implements ViewBinding {
  /**
   * Typed as View, so bind stores the root without a cast and any root view class is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final RoundedImageView artistPortrait;

  private MusicArtistBigItemBinding(@NonNull View rootView, @NonNull TextView artistName,
      @NonNull RoundedImageView artistPortrait) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.artistPortrait = artistPortrait;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicArtistBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and its root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicArtistBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the item root as the value bound. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.music_artist_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicArtistBigItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.artist_portrait;
      // The assignment casts the result, so a view with this id that is not a RoundedImageView
      // throws ClassCastException instead of taking the missing-view path.
      RoundedImageView artistPortrait = rootView.findViewById(id);
      if (artistPortrait == null) {
        break missingId;
      }

      // No cast is needed here, so the only failures bind can raise are a missing child or a child
      // of the wrong type.
      return new MusicArtistBigItemBinding(rootView, artistName, artistPortrait);
    }
    // id still holds the lookup that failed, either artist_name or artist_portrait, and
    // getResourceName gives its package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
