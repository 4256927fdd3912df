/*
 * Gives typed access to the seven children of the file_item_tv layout: icon, name, infos, a
 * playing indicator with its layout, and a right-side image. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind checks all ids before it calls the
 * private constructor, so a built instance never holds a null field. getRoot returns the
 * RelativeLayout root.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class FileItemTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView infos;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final ImageView right;

  /**
   * Private, so construction happens only in bind after every lookup has returned a view.
   */
  private FileItemTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout iconLayout, @NonNull TextView infos, @NonNull TextView name,
      @NonNull ImageView playing, @NonNull RelativeLayout playingLayout, @NonNull ImageView right) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.infos = infos;
    this.name = name;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.right = right;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent-based layout params and is not attached.
   */
  @NonNull
  public static FileItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so its return value is the item's own root; when attachToParent
   * is true the root is added here, and parent must then be non-null.
   */
  @NonNull
  public static FileItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order; a null result or a view of the wrong class stops the
   * bind before any instance exists.
   */
  @NonNull
  public static FileItemTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Example: if every view up to playing exists but playingLayout does not, id holds the
    // playingLayout id at the break, the lookup for right never runs, and the error names
    // playingLayout.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.infos;
      TextView infos = rootView.findViewById(id);
      if (infos == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a RelativeLayout or this cast throws.
      return new FileItemTvBinding((RelativeLayout) rootView, icon, iconLayout, infos, name,
          playing, playingLayout, right);
    }
    // Reports the first missing child by its resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
