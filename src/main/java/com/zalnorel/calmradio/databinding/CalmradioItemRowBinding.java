/*
 * Binds calmradio_item_row, whose FocusableLayout root contains a RoundedImageView cover and a
 * title TextView. The two lookups in bind check the cover first, then the title. The first null
 * ends the block and produces a NullPointerException naming that ID; otherwise the private
 * constructor receives both views and the cast root.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.view.FocusableLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CalmradioItemRowBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private CalmradioItemRowBinding(@NonNull FocusableLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calmradio_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioItemRowBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a failed lookup the message can name it.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FocusableLayout, or the cast throws ClassCastException.
      return new CalmradioItemRowBinding((FocusableLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
