/*
 * Inflates or wraps the play_item_home_list layout and holds typed references to six of its child
 * views, so callers skip repeated lookups. Both inflate overloads funnel into bind. bind finds
 * each required child by ID in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find. Each binding is tied to the single root view it was built from.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class PlayItemHomeListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given view to FrameLayout, so a
   * layout whose root is another view class throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private PlayItemHomeListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contentList, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView iconRight, @NonNull LinearLayout listLayout, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.fragmentContainer = fragmentContainer;
    this.iconRight = iconRight;
    this.listLayout = listLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment stays false and is done separately below, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.play_item_home_list, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemHomeListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the ID that was missing. For
    // example, if content_list resolves but fragment_container does not, the message names
    // fragment_container.
    missingId: {
      id = R.id.content_list;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new PlayItemHomeListBinding((FrameLayout) rootView, contentList, fragmentContainer,
          iconRight, listLayout, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
