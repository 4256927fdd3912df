/*
 * Binds a tab item layout with a FrameLayout root and one title text. inflate builds it, and bind
 * checks the single required child and returns a holder that exposes the title and the root.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerMainItemTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, and only once tv_title was found.
   */
  private SpreakerMainItemTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerMainItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the tab view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMainItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the tab root; the parent, if any, only shapes layout
    // params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.spreaker__main__item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMainItemTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the fall-through below runs only when tv_title is absent.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SpreakerMainItemTabBinding((FrameLayout) rootView, tvTitle);
    }
    // The message carries the resource name of tv_title, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
