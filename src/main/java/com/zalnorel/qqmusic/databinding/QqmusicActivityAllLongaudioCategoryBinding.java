/*
 * Binds the long-audio category layout, whose only looked-up child is a FrameLayout, to typed
 * fields. inflate builds the tree and passes its root to bind. bind finds the FrameLayout by ID
 * and throws, naming that ID, if it is absent.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

public final class QqmusicActivityAllLongaudioCategoryBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field, and bind passes the same object for both.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout fLayout;

  /**
   * Public handle on the root view, filled with the cast root rather than with a child found by
   * ID.
   */
  @NonNull
  public final RelativeLayout rootView;

  private QqmusicActivityAllLongaudioCategoryBinding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout fLayout, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.fLayout = fLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static QqmusicActivityAllLongaudioCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicActivityAllLongaudioCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qqmusic_activity_all_longaudio_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicActivityAllLongaudioCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new QqmusicActivityAllLongaudioCategoryBinding((RelativeLayout) rootView, fLayout,
          rootView_);
    }
    // Reached only when f_layout is absent, since that is the one lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
