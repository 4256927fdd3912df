/*
 * Binds the bottom sort dialog from dialog_podcast_bottom_sort, holding its cancel icon, title,
 * SnapRecyclerView sort list and root. The inflate overloads build the tree and pass it to bind,
 * which finds the three children and builds the instance. getRoot and the public rootView field
 * both return that same root LinearLayout.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class DialogPodcastBottomSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SnapRecyclerView sortList;

  @NonNull
  public final TextView title;

  private DialogPodcastBottomSortBinding(@NonNull LinearLayout root, @NonNull ImageView cancel,
      @NonNull LinearLayout rootView, @NonNull SnapRecyclerView sortList, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.rootView = rootView;
    this.sortList = sortList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPodcastBottomSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPodcastBottomSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout params from the container,
    // while attaching stays a separate, optional addView step.
    View root = inflater.inflate(R.layout.dialog_podcast_bottom_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPodcastBottomSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. If it is not a LinearLayout, a
      // ClassCastException is thrown instead of the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.sortList;
      SnapRecyclerView sortList = rootView.findViewById(id);
      if (sortList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogPodcastBottomSortBinding((LinearLayout) rootView, cancel, rootView_,
          sortList, title);
    }
    // For example, if sortList is absent, id still holds R.id.sortList, so the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
