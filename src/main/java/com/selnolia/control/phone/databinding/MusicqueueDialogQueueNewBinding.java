/*
 * Holds typed references to the views of the musicqueue_dialog_queue_new layout, rooted in a
 * RelativeLayout. The inflate overloads inflate that layout and delegate to bind. bind resolves
 * twelve children by id, casts the root, and constructs the binding only when all were found;
 * otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.control.phone.R;

public final class MusicqueueDialogQueueNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final LinearLayout layoutQueue;

  @NonNull
  public final FocusRecyclerView list;

  @NonNull
  public final View point;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvQueueTips;

  private MusicqueueDialogQueueNewBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView cancel, @NonNull RelativeLayout contentLayout, @NonNull TextView count,
      @NonNull ImageView ivBg, @NonNull ImageView ivMask, @NonNull LinearLayout layoutQueue,
      @NonNull FocusRecyclerView list, @NonNull View point, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootView, @NonNull TextView title, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvQueueTips) {
    this.rootView_ = rootView_;
    this.cancel = cancel;
    this.contentLayout = contentLayout;
    this.count = count;
    this.ivBg = ivBg;
    this.ivMask = ivMask;
    this.layoutQueue = layoutQueue;
    this.list = list;
    this.point = point;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvQueueTips = tvQueueTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MusicqueueDialogQueueNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicqueueDialogQueueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching. When attachToParent is true the root
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.musicqueue_dialog_queue_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicqueueDialogQueueNewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored just before its lookup. On a miss, the break skips every remaining lookup
    // and carries that id to the error path.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.layout_queue;
      LinearLayout layoutQueue = rootView.findViewById(id);
      if (layoutQueue == null) {
        break missingId;
      }

      id = R.id.list;
      FocusRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.point;
      View point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view exception, after the first nine lookups have succeeded.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_queue_tips;
      TextView tvQueueTips = rootView.findViewById(id);
      if (tvQueueTips == null) {
        break missingId;
      }

      // Both the cast argument and rootView2 are the root itself, so rootView_ and rootView end up
      // the same view.
      return new MusicqueueDialogQueueNewBinding((RelativeLayout) rootView, cancel, contentLayout,
          count, ivBg, ivMask, layoutQueue, list, point, progressBar, rootView2, title, titleLayout,
          tvQueueTips);
    }
    // Example: with iv_mask absent, the cancel through iv_bg lookups resolve and id holds
    // R.id.iv_mask at the break. The message ends with its full name of the form
    // package:id/iv_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
