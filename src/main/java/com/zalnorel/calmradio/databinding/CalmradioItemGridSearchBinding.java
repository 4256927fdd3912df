/*
 * Binds calmradio_item_grid_search, which has the same four child IDs and types as the grid item:
 * iv_cover, layout_playingAnim, tv_name and view_playingAnim under a FocusableLayout root. The ID
 * names are shared, so both holders are read the same way, but they are separate types whose only
 * common supertype besides Object is ViewBinding. bind runs the four checks in order and throws on
 * the first null; inflate creates the tree and passes it to bind.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.view.FocusableLayout;

public final class CalmradioItemGridSearchBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final FrameLayout layoutPlayingAnim;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewPlayingAnim;

  private CalmradioItemGridSearchBinding(@NonNull FocusableLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull FrameLayout layoutPlayingAnim,
      @NonNull TextView tvName, @NonNull View viewPlayingAnim) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutPlayingAnim = layoutPlayingAnim;
    this.tvName = tvName;
    this.viewPlayingAnim = viewPlayingAnim;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioItemGridSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root has no layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioItemGridSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calmradio_item_grid_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioItemGridSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw below. If iv_cover and tv_name were both
    // absent, only iv_cover would be reported, because it is checked first.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_playingAnim;
      FrameLayout layoutPlayingAnim = rootView.findViewById(id);
      if (layoutPlayingAnim == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_playingAnim;
      View viewPlayingAnim = rootView.findViewById(id);
      if (viewPlayingAnim == null) {
        break missingId;
      }

      // A root that is not a FocusableLayout fails this cast with ClassCastException.
      return new CalmradioItemGridSearchBinding((FocusableLayout) rootView, ivCover,
          layoutPlayingAnim, tvName, viewPlayingAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
