/*
 * Binds the dialog_poster_movie_choose_poster layout, whose RelativeLayout root is also stored as
 * rLayout, to fourteen looked-up children, among them two RecyclerViews, a TabLayout, a progress
 * bar and several text and image views. Both inflate overloads end in bind, which checks each
 * required child in field order and throws with the resource name of the first one missing. Only
 * after every lookup passes does bind pass the root twice, together with the children, to the
 * private constructor.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class DialogPosterMovieChoosePosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  /**
   * Here cancel is a TextView, separate from the ivClose ImageView; both are required by bind.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView genre;

  /**
   * Like ivPoster, this must be the roundedimageview library's RoundedImageView in the layout, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Same instance as rootView, cast from the root in bind instead of being looked up.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerBack;

  @NonNull
  public final RecyclerView recyclerPoster;

  @NonNull
  public final TextView save;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  /**
   * The parameter order follows bind's lookup order, with rLayout between pbLoad and recyclerBack.
   * Several parameters share a type (five TextViews, two RecyclerViews, two RoundedImageViews), so
   * swapping two of them still compiles but wires the wrong views into the fields.
   */
  private DialogPosterMovieChoosePosterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView cancel,
      @NonNull RelativeLayout contentLayout, @NonNull TextView genre,
      @NonNull RoundedImageView ivBg, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivPoster, @NonNull ProgressBar pbLoad,
      @NonNull RelativeLayout rLayout, @NonNull RecyclerView recyclerBack,
      @NonNull RecyclerView recyclerPoster, @NonNull TextView save, @NonNull TabLayout tabLayout,
      @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cancel = cancel;
    this.contentLayout = contentLayout;
    this.genre = genre;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivPoster = ivPoster;
    this.pbLoad = pbLoad;
    this.rLayout = rLayout;
    this.recyclerBack = recyclerBack;
    this.recyclerPoster = recyclerPoster;
    this.save = save;
    this.tabLayout = tabLayout;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosterMovieChoosePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosterMovieChoosePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build layout params for parent
    // while returning the new root, not parent; attachment follows only when requested.
    View root = inflater.inflate(R.layout.dialog_poster_movie_choose_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosterMovieChoosePosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run btn_layout, cancel, content_layout, genre, iv_bg, iv_close, iv_poster, pb_load,
    // then recycler_back, recycler_poster, save, tab_layout, title, year. A failure stops the
    // sequence, so only one missing id is ever reported per call.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = rootView.findViewById(id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RoundedImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      RoundedImageView ivPoster = rootView.findViewById(id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      // rLayout is cast from the root partway through the lookups. A root of another type throws
      // ClassCastException here, before recycler_back and the later ids are checked.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_back;
      RecyclerView recyclerBack = rootView.findViewById(id);
      if (recyclerBack == null) {
        break missingId;
      }

      id = R.id.recycler_poster;
      RecyclerView recyclerPoster = rootView.findViewById(id);
      if (recyclerPoster == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The root is cast once more for rootView; both casts act on the same object, so rootView
      // and rLayout end up identical.
      return new DialogPosterMovieChoosePosterBinding((RelativeLayout) rootView, btnLayout, cancel,
          contentLayout, genre, ivBg, ivClose, ivPoster, pbLoad, rLayout, recyclerBack,
          recyclerPoster, save, tabLayout, title, year);
    }
    // For example, if year alone is missing, all thirteen earlier lookups succeed and the message
    // names the year id, formatted as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
