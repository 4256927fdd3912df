/*
 * Binds the views of the fragment_favorite_album layout: a progress include, a hint image, and a
 * title bar with back, menu, sort, add-to-queue, export and more icons. bind looks up each id in a
 * fixed order and throws on the first required view it cannot find. title_text_land is fetched
 * without a check and may be null. The root is kept as a plain View, so any root class is
 * accepted, and both inflate overloads end in bind so they apply the same checks.
 */
package com.selnolia.control.phone.databinding;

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

import com.selnolia.control.phone.R;
import com.selnolia.podcastui.databinding.IncludeProgressBinding;

public final class FragmentFavoriteAlbumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Wraps the included progress layout in its own binding, so its inner views are reached through
   * this field.
   */
  @NonNull
  public final IncludeProgressBinding albumProgress;

  @NonNull
  public final ImageView hint;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView titleAddQueue;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleMenu;

  @NonNull
  public final ImageView titleMore;

  @NonNull
  public final ImageView titlePlaylistExport;

  @NonNull
  public final ImageView titleSort;

  @NonNull
  public final TextView titleText;

  /**
   * The only field that may be null, because bind stores whatever the lookup returns for
   * title_text_land; callers must test it before use, for example when the inflated layout has no
   * such view.
   */
  @Nullable
  public final TextView titleTextLand;

  private FragmentFavoriteAlbumBinding(@NonNull View rootView,
      @NonNull IncludeProgressBinding albumProgress, @NonNull ImageView hint,
      @NonNull LinearLayout iconLayout, @NonNull ImageView titleAddQueue,
      @NonNull ImageView titleBack, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView titleMenu, @NonNull ImageView titleMore,
      @NonNull ImageView titlePlaylistExport, @NonNull ImageView titleSort,
      @NonNull TextView titleText, @Nullable TextView titleTextLand) {
    // No checks here; bind has already rejected null for every field except titleTextLand.
    this.rootView = rootView;
    this.albumProgress = albumProgress;
    this.hint = hint;
    this.iconLayout = iconLayout;
    this.titleAddQueue = titleAddQueue;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleMenu = titleMenu;
    this.titleMore = titleMore;
    this.titlePlaylistExport = titlePlaylistExport;
    this.titleSort = titleSort;
    this.titleText = titleText;
    this.titleTextLand = titleTextLand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToParent false keeps the returned view as the
    // layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_favorite_album, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteAlbumBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.album_progress;
      View albumProgress = rootView.findViewById(id);
      if (albumProgress == null) {
        break missingId;
      }
      // The include is bound here, before the later lookups, so a failure inside
      // IncludeProgressBinding.bind surfaces before any of the title views are checked.
      IncludeProgressBinding binding_albumProgress = IncludeProgressBinding.bind(albumProgress);

      id = R.id.hint;
      ImageView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.title_add_queue;
      ImageView titleAddQueue = rootView.findViewById(id);
      if (titleAddQueue == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_menu;
      ImageView titleMenu = rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.title_more;
      ImageView titleMore = rootView.findViewById(id);
      if (titleMore == null) {
        break missingId;
      }

      id = R.id.title_playlist_export;
      ImageView titlePlaylistExport = rootView.findViewById(id);
      if (titlePlaylistExport == null) {
        break missingId;
      }

      id = R.id.title_sort;
      ImageView titleSort = rootView.findViewById(id);
      if (titleSort == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // id is set as for the other lookups, but no break follows, so an absent title_text_land
      // never reaches the error path and the constructor receives null.
      id = R.id.title_text_land;
      TextView titleTextLand = rootView.findViewById(id);

      // rootView is passed without a cast, unlike bindings whose root field has a concrete layout
      // type.
      return new FragmentFavoriteAlbumBinding(rootView, binding_albumProgress, hint, iconLayout,
          titleAddQueue, titleBack, titleLayout, titleMenu, titleMore, titlePlaylistExport,
          titleSort, titleText, titleTextLand);
    }
    // After a break, id names the first absent required view, for example R.id.hint when the
    // progress include was found but the hint image was not; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
