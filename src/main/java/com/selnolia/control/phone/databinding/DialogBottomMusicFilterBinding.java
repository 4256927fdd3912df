/*
 * Gives typed access to the views of the dialog_bottom_music_filter layout: a RelativeLayout root
 * holding title and control views, two titled lists, and the containers around them. Both inflate
 * overloads build the layout and delegate to bind, which resolves every child by id in a fixed
 * order, aborts on the first absent one with a NullPointerException that names it, and otherwise
 * passes the views to the private constructor. rootLayout is not looked up but is the root view
 * itself, so it and getRoot() refer to the same object. All fields are required and non-null in
 * any instance.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Immutable holder whose private constructor leaves bind as the single way to build one, so a
 * caller never sees a partly filled instance.
 */
public final class DialogBottomMusicFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout categoryLayout;

  /**
   * Only the RecyclerView is exposed; this class sets no adapter or layout manager on either list,
   * so the caller must attach them before items can show.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView genreList;

  @NonNull
  public final TextView genreTitle;

  @NonNull
  public final Button reset;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  private DialogBottomMusicFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull LinearLayout categoryLayout,
      @NonNull RecyclerView categoryList, @NonNull TextView categoryTitle,
      @NonNull Button confirm, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView genreList, @NonNull TextView genreTitle, @NonNull Button reset,
      @NonNull RelativeLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.categoryLayout = categoryLayout;
    this.categoryList = categoryList;
    this.categoryTitle = categoryTitle;
    this.confirm = confirm;
    this.contentLayout = contentLayout;
    this.genreList = genreList;
    this.genreTitle = genreTitle;
    this.reset = reset;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMusicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the layout_ attributes on the XML root
    // stay unresolved until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMusicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below only when asked, and
    // asking for attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_music_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMusicFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When a lookup returns null, the break leaves id set to that view's id; for example, with
    // cancel present but categoryLayout absent, the message names categoryLayout and the lists are
    // never checked.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.genreList;
      RecyclerView genreList = rootView.findViewById(id);
      if (genreList == null) {
        break missingId;
      }

      id = R.id.genreTitle;
      TextView genreTitle = rootView.findViewById(id);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      // rootLayout is a cast of the root, not a lookup, so it cannot be missing; a root of another
      // type throws ClassCastException here, before title is checked, even if title is also
      // absent.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time, so the same object goes in both as rootView and as
      // rootLayout.
      return new DialogBottomMusicFilterBinding((RelativeLayout) rootView, cancel, categoryLayout,
          categoryList, categoryTitle, confirm, contentLayout, genreList, genreTitle, reset,
          rootLayout, title);
    }
    // The stored id is turned into its resource name so the error tells which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
