/*
 * Binds the fragment_mike layout, whose root is a FrameLayout, to eight typed fields: seven
 * TextViews and one GradientProgressBar. inflate builds the view tree and calls bind. bind looks
 * up each id in field order and stops at the first absent one, so a binding exists only when all
 * eight views are present.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.GradientProgressBar;
import com.selnolia.control.phone.R;

public final class FragmentMikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btMike;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final TextView btReview;

  @NonNull
  public final TextView btTest;

  @NonNull
  public final TextView db;

  @NonNull
  public final GradientProgressBar graProgress;

  @NonNull
  public final TextView textMike;

  @NonNull
  public final TextView textReview;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragmentMikeBinding(@NonNull FrameLayout rootView, @NonNull TextView btMike,
      @NonNull TextView btNext, @NonNull TextView btReview, @NonNull TextView btTest,
      @NonNull TextView db, @NonNull GradientProgressBar graProgress, @NonNull TextView textMike,
      @NonNull TextView textReview) {
    this.rootView = rootView;
    this.btMike = btMike;
    this.btNext = btNext;
    this.btReview = btReview;
    this.btTest = btTest;
    this.db = db;
    this.graProgress = graProgress;
    this.textMike = textMike;
    this.textReview = textReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root is neither attached
    // nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the returned view, which is what bind expects to cast to
    // FrameLayout. Attaching, if asked for, is done on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMikeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. The first id whose view is absent is the one
      // reported, even if later views are also absent.
      id = R.id.bt_mike;
      TextView btMike = rootView.findViewById(id);
      if (btMike == null) {
        break missingId;
      }

      id = R.id.bt_next;
      TextView btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_review;
      TextView btReview = rootView.findViewById(id);
      if (btReview == null) {
        break missingId;
      }

      id = R.id.bt_test;
      TextView btTest = rootView.findViewById(id);
      if (btTest == null) {
        break missingId;
      }

      id = R.id.db;
      TextView db = rootView.findViewById(id);
      if (db == null) {
        break missingId;
      }

      id = R.id.gra_progress;
      // GradientProgressBar comes from com.zalnorel.mylibrary; a view of a different class under
      // this id throws ClassCastException here.
      GradientProgressBar graProgress = rootView.findViewById(id);
      if (graProgress == null) {
        break missingId;
      }

      id = R.id.text_mike;
      TextView textMike = rootView.findViewById(id);
      if (textMike == null) {
        break missingId;
      }

      id = R.id.text_review;
      TextView textReview = rootView.findViewById(id);
      if (textReview == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout; another class throws
      // ClassCastException here.
      return new FragmentMikeBinding((FrameLayout) rootView, btMike, btNext, btReview, btTest, db,
          graProgress, textMike, textReview);
    }
    // Resolving the id to its resource name makes the message name the view, e.g.
    // <package>:id/gra_progress when the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
