/*
 * Binds the filter dialog layout (R.layout.dialog_emby_music_filter) to typed view references, so
 * callers can work with its seventeen child views without looking each one up. Either inflate
 * overload creates the view tree and passes it to bind. bind looks up every view by ID and builds
 * the immutable holder through the private constructor. Every view is required: the first one that
 * cannot be found in the declared order stops binding with a NullPointerException that names its
 * resource. The root is kept as a plain View and is reached through getRoot.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.online.R;

public final class DialogEmbyMusicFilterBinding implements ViewBinding {
  /**
   * Stays private and is reached only through getRoot; it is typed as a plain View, so bind stores
   * whatever root it is given without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final RecyclerView recyclerLevel;

  @NonNull
  public final RecyclerView recyclerStudio;

  @NonNull
  public final RecyclerView recyclerStyle;

  @NonNull
  public final RecyclerView recyclerYear;

  @NonNull
  public final Button reset;

  @NonNull
  public final LinearLayout studioLayout;

  @NonNull
  public final TextView studioTitle;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final TextView styleTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout yearLayout;

  @NonNull
  public final TextView yearTitle;

  private DialogEmbyMusicFilterBinding(@NonNull View rootView, @NonNull ImageView cancel,
      @NonNull Button confirm, @NonNull LinearLayout levelLayout, @NonNull TextView levelTitle,
      @NonNull RecyclerView recyclerLevel, @NonNull RecyclerView recyclerStudio,
      @NonNull RecyclerView recyclerStyle, @NonNull RecyclerView recyclerYear,
      @NonNull Button reset, @NonNull LinearLayout studioLayout, @NonNull TextView studioTitle,
      @NonNull LinearLayout styleLayout, @NonNull TextView styleTitle, @NonNull TextView title,
      @NonNull TextView tvEmpty, @NonNull LinearLayout yearLayout, @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.levelLayout = levelLayout;
    this.levelTitle = levelTitle;
    this.recyclerLevel = recyclerLevel;
    this.recyclerStudio = recyclerStudio;
    this.recyclerStyle = recyclerStyle;
    this.recyclerYear = recyclerYear;
    this.reset = reset;
    this.studioLayout = studioLayout;
    this.studioTitle = studioTitle;
    this.styleLayout = styleLayout;
    this.styleTitle = styleTitle;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.yearLayout = yearLayout;
    this.yearTitle = yearTitle;
  }

  /**
   * Returns the root of the inflated tree, which is the view a host must add or display; the
   * public fields are all descendants of it or the root itself.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes are not turned into LayoutParams, so
   * the host that later adds the view decides its size.
   */
  @NonNull
  public static DialogEmbyMusicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyMusicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams of the
    // parent's type, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_emby_music_filter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown while the
    // root is already attached to parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a view already inflated from this layout. findViewById searches
   * rootView and its whole subtree, so nested views are found.
   */
  @NonNull
  public static DialogEmbyMusicFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves the failing ID in id. The
    // success path returns inside the block, which means the code after it runs only on failure.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.level_layout;
      LinearLayout levelLayout = rootView.findViewById(id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.level_title;
      TextView levelTitle = rootView.findViewById(id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.recycler_level;
      RecyclerView recyclerLevel = rootView.findViewById(id);
      if (recyclerLevel == null) {
        break missingId;
      }

      id = R.id.recycler_studio;
      RecyclerView recyclerStudio = rootView.findViewById(id);
      if (recyclerStudio == null) {
        break missingId;
      }

      id = R.id.recycler_style;
      RecyclerView recyclerStyle = rootView.findViewById(id);
      if (recyclerStyle == null) {
        break missingId;
      }

      id = R.id.recycler_year;
      RecyclerView recyclerYear = rootView.findViewById(id);
      if (recyclerYear == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.studio_layout;
      LinearLayout studioLayout = rootView.findViewById(id);
      if (studioLayout == null) {
        break missingId;
      }

      id = R.id.studio_title;
      TextView studioTitle = rootView.findViewById(id);
      if (studioTitle == null) {
        break missingId;
      }

      id = R.id.style_layout;
      LinearLayout styleLayout = rootView.findViewById(id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.style_title;
      TextView styleTitle = rootView.findViewById(id);
      if (styleTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.year_layout;
      LinearLayout yearLayout = rootView.findViewById(id);
      if (yearLayout == null) {
        break missingId;
      }

      id = R.id.year_title;
      TextView yearTitle = rootView.findViewById(id);
      if (yearTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned non-null views.
      return new DialogEmbyMusicFilterBinding(rootView, cancel, confirm, levelLayout, levelTitle,
          recyclerLevel, recyclerStudio, recyclerStyle, recyclerYear, reset, studioLayout,
          studioTitle, styleLayout, styleTitle, title, tvEmpty, yearLayout, yearTitle);
    }
    // getResourceName gives the full package:type/entry name; for example, if R.id.reset is
    // absent, the message ends with the app package followed by ":id/reset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
