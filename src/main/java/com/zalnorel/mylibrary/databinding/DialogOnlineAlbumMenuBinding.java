/*
 * Binds the online album menu dialog layout. Its views are a rounded album cover, a blur view,
 * title, subtitle and description texts, a list, a more label, a content container and a cancel
 * button. inflate creates the view tree and passes it to bind, which requires all ten child views
 * and a ConstraintLayout root. The first view that cannot be found is named in a
 * NullPointerException, so a layout edit that drops or renames one of these IDs fails at bind time
 * rather than when the field is used.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.makeramen.roundedimageview.RoundedImageView;

import net.center.blurview.ShapeBlurView;

public final class DialogOnlineAlbumMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  /**
   * This field is typed as the blur view from an outside library, so the layout must use that
   * class for this ID.
   */
  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogOnlineAlbumMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull ShapeBlurView blurview,
      @NonNull Button cancel, @NonNull LinearLayout content, @NonNull TextView description,
      @NonNull View line, @NonNull RecyclerView list, @NonNull TextView more,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.blurview = blurview;
    this.cancel = cancel;
    this.content = content;
    this.description = description;
    this.line = line;
    this.list = list;
    this.more = more;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineAlbumMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineAlbumMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attaching is asked for, addView does
    // it, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_online_album_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineAlbumMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves the failing ID for the
    // error path.
    missingId: {
      id = R.id.album_cover;
      // Because findViewById is generic, a view with this ID but of another class throws a
      // ClassCastException at this assignment and never reaches the null check.
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.blurview;
      ShapeBlurView blurview = rootView.findViewById(id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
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

      // Every lookup has passed at this point. The order of arguments must match the private
      // constructor's parameters.
      return new DialogOnlineAlbumMenuBinding((ConstraintLayout) rootView, albumCover, blurview,
          cancel, content, description, line, list, more, subtitle, title);
    }
    // For example, a layout without the more view passes the first seven checks and breaks with id
    // set to that view's ID, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
