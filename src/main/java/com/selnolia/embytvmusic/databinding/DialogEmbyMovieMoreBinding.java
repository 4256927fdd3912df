/*
 * Binds the dialog_emby_movie_more layout, a RelativeLayout root with an arrow image, a
 * LinearLayout named playlist_layout and a title text. Both inflate overloads end in bind. bind
 * looks up three ids, takes rLayout from the root, and then calls the private constructor. If an
 * id is absent, bind throws and names the first one missing.
 */
package com.selnolia.embytvmusic.databinding;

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

import com.selnolia.embytvmusic.R;

public final class DialogEmbyMovieMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout playlistLayout;

  /**
   * The same object as rootView, set in bind from the root and not by id.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView tvTitle;

  private DialogEmbyMovieMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout playlistLayout, @NonNull RelativeLayout rLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.playlistLayout = playlistLayout;
    this.rLayout = rLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbyMovieMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyMovieMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is done by addView, so bind gets
    // the layout root. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_emby_movie_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbyMovieMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is arrow, playlist_layout, tv_title. If both arrow and tv_title are
      // absent, only arrow is reported.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.playlist_layout;
      LinearLayout playlistLayout = rootView.findViewById(id);
      if (playlistLayout == null) {
        break missingId;
      }

      // Not looked up, so it cannot fail. It leaves id unchanged for the tv_title check that
      // follows.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogEmbyMovieMoreBinding((RelativeLayout) rootView, arrow, playlistLayout,
          rLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
