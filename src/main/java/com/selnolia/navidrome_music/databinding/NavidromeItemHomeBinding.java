/*
 * Wraps one home-screen section item: a RelativeLayout root with five required descendants, namely
 * a background LinearLayout, a ConstraintLayout, two text views and a RecyclerView. bind checks
 * them in the fixed order bgLayout, list, more, title, titleLayout. When several are missing, the
 * exception names the earliest of them in that order, so fixing one view may reveal the next. The
 * inflate overloads only prepare a root view for bind, and the resulting instance never changes
 * its references.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.navidrome_music.R;

public final class NavidromeItemHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  /**
   * This class sets no adapter or layout manager on the list; whoever holds the binding has to
   * configure it before items appear.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private NavidromeItemHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bgLayout, @NonNull RecyclerView list, @NonNull TextView more,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.list = list;
    this.more = more;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavidromeItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here, so the returned root is always the item view. When
    // attachToParent is true, the addView call below places it in the parent and needs that parent
    // to be non-null.
    View root = inflater.inflate(R.layout.navidrome_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeItemHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bgLayout;
      LinearLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. The children are only found by
      // ID, so their placement in the tree is not checked.
      return new NavidromeItemHomeBinding((RelativeLayout) rootView, bgLayout, list, more, title,
          titleLayout);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.selnolia.navidrome_music:id/more".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout missing one of these views fails at the first
    // inflate or bind call rather than later, when a field would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
