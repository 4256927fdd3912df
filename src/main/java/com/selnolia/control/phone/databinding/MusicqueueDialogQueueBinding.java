/*
 * Exposes the views of the musicqueue_dialog_queue layout, rooted in a FrameLayout, as typed final
 * fields. Instances come only from bind, reached directly or through the inflate overloads. bind
 * finds thirteen views by id and checks each before calling the private constructor, so no field
 * of a built binding is null. The binding keeps no state beyond these references.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tv.view.PlayQueueTabLayout;

public final class MusicqueueDialogQueueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView addPlayList;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView displayMode;

  @NonNull
  public final LinearLayout layoutQueue;

  @NonNull
  public final LinearLayout layoutTopButton;

  @NonNull
  public final FocusRecyclerView list;

  @NonNull
  public final PlayQueueTabLayout playQueueTab;

  @NonNull
  public final View point;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvQueueTips;

  /**
   * Private, so bind is the only way to build one. It stores the references without checking them
   * and relies on bind's null checks.
   */
  private MusicqueueDialogQueueBinding(@NonNull FrameLayout rootView_, @NonNull ImageView addPlayList,
      @NonNull ImageView cancel, @NonNull TextView count, @NonNull ImageView displayMode,
      @NonNull LinearLayout layoutQueue, @NonNull LinearLayout layoutTopButton,
      @NonNull FocusRecyclerView list, @NonNull PlayQueueTabLayout playQueueTab, @NonNull View point,
      @NonNull ProgressBar progressBar, @NonNull ImageView remove, @NonNull FrameLayout rootView,
      @NonNull TextView title, @NonNull TextView tvQueueTips) {
    this.rootView_ = rootView_;
    this.addPlayList = addPlayList;
    this.cancel = cancel;
    this.count = count;
    this.displayMode = displayMode;
    this.layoutQueue = layoutQueue;
    this.layoutTopButton = layoutTopButton;
    this.list = list;
    this.playQueueTab = playQueueTab;
    this.point = point;
    this.progressBar = progressBar;
    this.remove = remove;
    this.rootView = rootView;
    this.title = title;
    this.tvQueueTips = tvQueueTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MusicqueueDialogQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is not attached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicqueueDialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; instead the root is added to parent by
    // hand. Passing true with a null parent therefore fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.musicqueue_dialog_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicqueueDialogQueueBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // naming the missing view. Lookups run in the order listed, and only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.addPlayList;
      ImageView addPlayList = rootView.findViewById(id);
      if (addPlayList == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.displayMode;
      ImageView displayMode = rootView.findViewById(id);
      if (displayMode == null) {
        break missingId;
      }

      id = R.id.layout_queue;
      LinearLayout layoutQueue = rootView.findViewById(id);
      if (layoutQueue == null) {
        break missingId;
      }

      id = R.id.layout_topButton;
      LinearLayout layoutTopButton = rootView.findViewById(id);
      if (layoutTopButton == null) {
        break missingId;
      }

      id = R.id.list;
      FocusRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.playQueueTab;
      PlayQueueTabLayout playQueueTab = rootView.findViewById(id);
      if (playQueueTab == null) {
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

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      // The cast sits between the remove and title lookups. A root that is not a FrameLayout
      // raises ClassCastException only after the first eleven ids were found.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_queue_tips;
      TextView tvQueueTips = rootView.findViewById(id);
      if (tvQueueTips == null) {
        break missingId;
      }

      // rootView2 and the cast argument are the same object, and they fill both rootView_ and
      // rootView.
      return new MusicqueueDialogQueueBinding((FrameLayout) rootView, addPlayList, cancel, count,
          displayMode, layoutQueue, layoutTopButton, list, playQueueTab, point, progressBar, remove,
          rootView2, title, tvQueueTips);
    }
    // Example: if playQueueTab is absent, the seven lookups before it succeed and id is
    // R.id.playQueueTab at the break. The exception message then reads Missing required view with
    // ID: followed by its package:id/playQueueTab name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
