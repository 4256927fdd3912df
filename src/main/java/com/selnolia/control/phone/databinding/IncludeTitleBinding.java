/*
 * Inflates or wraps the include_title layout and keeps typed references to its root and six
 * children: five ImageViews and one TextView. Both inflate overloads end in bind, which finds each
 * child by id under the root in a fixed order and either builds the binding through the private
 * constructor or throws naming the first missing id. The root is typed as plain View, so any root
 * view type is accepted.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

@SuppressWarnings("all")
public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView titleAddQueue;

  @NonNull
  public final ImageView titleBack;

  /**
   * The root itself, not a child; bind assigns rootView here without a lookup.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final ImageView titleMenu;

  @NonNull
  public final ImageView titlePlaylistExport;

  @NonNull
  public final ImageView titleSort;

  @NonNull
  public final TextView titleText;

  private IncludeTitleBinding(@NonNull View rootView, @NonNull ImageView titleAddQueue,
      @NonNull ImageView titleBack, @NonNull View titleLayout, @NonNull ImageView titleMenu,
      @NonNull ImageView titlePlaylistExport, @NonNull ImageView titleSort,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleAddQueue = titleAddQueue;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleMenu = titleMenu;
    this.titlePlaylistExport = titlePlaylistExport;
    this.titleSort = titleSort;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Each break jumps past the return to the throw after the block, carrying the last id
    // assigned.
    missingId: {
      id = R.id.title_add_queue;
      ImageView titleAddQueue = (ImageView) rootView.findViewById(id);
      if (titleAddQueue == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // Taken without a check: it is the root already dereferenced by the lookups above.
      View titleLayout = rootView;

      id = R.id.title_menu;
      ImageView titleMenu = (ImageView) rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.title_playlist_export;
      ImageView titlePlaylistExport = (ImageView) rootView.findViewById(id);
      if (titlePlaylistExport == null) {
        break missingId;
      }

      id = R.id.title_sort;
      ImageView titleSort = (ImageView) rootView.findViewById(id);
      if (titleSort == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Argument order must match the constructor: titleLayout sits between titleBack and
      // titleMenu.
      return new IncludeTitleBinding(rootView, titleAddQueue, titleBack, titleLayout, titleMenu,
          titlePlaylistExport, titleSort, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
