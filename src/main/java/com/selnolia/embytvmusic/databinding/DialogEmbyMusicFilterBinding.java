/*
 * Binds the dialog_emby_music_filter layout, a RelativeLayout root that holds a scroll view with
 * four filter sections (level, studio, style and year). It also holds confirm and reset buttons, a
 * title and an empty-state text. Each section has a LinearLayout container, a TextView heading and
 * a RecyclerView. Both inflate overloads end in bind. bind resolves all seventeen ids in
 * alphabetical order and only then calls the private constructor, so every field of an instance is
 * non-null. A layout that lacks any id makes bind throw and name the first one missing.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.embytvmusic.R;
import com.selnolia.view.FocusCenterVerticalScrollView;

public final class DialogEmbyMusicFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirm;

  /**
   * Container of the level section. It is paired with levelTitle and recyclerLevel, and each of
   * studio, style and year has the same three-part set below.
   */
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

  /**
   * Looked up by id like the other views. The field is typed FocusCenterVerticalScrollView, so the
   * view with id scroll_view must be that class.
   */
  @NonNull
  public final FocusCenterVerticalScrollView scrollView;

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

  /**
   * A standalone TextView found by id tv_empty, outside the four sections.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout yearLayout;

  @NonNull
  public final TextView yearTitle;

  /**
   * The arguments are positional, and many share a type: four RecyclerViews, four LinearLayouts,
   * six TextViews and two Buttons. A swap between two of the same type in bind's call would
   * compile but would wire, for example, the year list into the style field.
   */
  private DialogEmbyMusicFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button confirm,
      @NonNull LinearLayout levelLayout, @NonNull TextView levelTitle,
      @NonNull RecyclerView recyclerLevel, @NonNull RecyclerView recyclerStudio,
      @NonNull RecyclerView recyclerStyle, @NonNull RecyclerView recyclerYear,
      @NonNull Button reset, @NonNull FocusCenterVerticalScrollView scrollView,
      @NonNull LinearLayout studioLayout, @NonNull TextView studioTitle,
      @NonNull LinearLayout styleLayout, @NonNull TextView styleTitle, @NonNull TextView title,
      @NonNull TextView tvEmpty, @NonNull LinearLayout yearLayout, @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.levelLayout = levelLayout;
    this.levelTitle = levelTitle;
    this.recyclerLevel = recyclerLevel;
    this.recyclerStudio = recyclerStudio;
    this.recyclerStyle = recyclerStyle;
    this.recyclerYear = recyclerYear;
    this.reset = reset;
    this.scrollView = scrollView;
    this.studioLayout = studioLayout;
    this.studioTitle = studioTitle;
    this.styleLayout = styleLayout;
    this.styleTitle = styleTitle;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.yearLayout = yearLayout;
    this.yearTitle = yearTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbyMusicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyMusicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The root is attached below only when asked, which needs
    // a non-null parent, and the layout root is what bind receives.
    View root = inflater.inflate(R.layout.dialog_emby_music_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbyMusicFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are tried alphabetically from confirm to year_title. The block is left at the
      // first null, so with both reset and tv_empty absent the message names reset.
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
      // Each RecyclerView lookup assigns without checking the class, so a view with this id of an
      // incompatible type fails with ClassCastException, not with the missing-view message.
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

      id = R.id.scroll_view;
      FocusCenterVerticalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The argument
      // order here must match the constructor's parameter order.
      return new DialogEmbyMusicFilterBinding((RelativeLayout) rootView, confirm, levelLayout,
          levelTitle, recyclerLevel, recyclerStudio, recyclerStyle, recyclerYear, reset,
          scrollView, studioLayout, studioTitle, styleLayout, styleTitle, title, tvEmpty,
          yearLayout, yearTitle);
    }
    // id holds the id that failed, for example R.id.year_layout, so the message ends in
    // id/year_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
