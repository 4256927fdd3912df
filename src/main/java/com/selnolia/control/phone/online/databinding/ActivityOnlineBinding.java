/*
 * Binds the activity_online layout, whose root is a LinearLayout, to five child views. inflate
 * creates the tree and passes its root to bind. bind looks each view up by id and either
 * constructs the binding or throws naming the first missing id.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.online.R;

/**
 * Because the root here is a LinearLayout, getRoot returns that type rather than a RelativeLayout.
 */
public final class ActivityOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityOnlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageButton edit, @NonNull RecyclerView rlList, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.edit = edit;
    this.rlList = rlList;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_online, parent, false);
    // This requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each view in the order below within rootView's subtree and stops at the first one that
   * is absent.
   */
  @NonNull
  public static ActivityOnlineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding the id of that view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit;
      // The edit view must be an ImageButton here. A view of another type under this id causes
      // ClassCastException, not a break.
      ImageButton edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The cast requires the root to be a
      // LinearLayout.
      return new ActivityOnlineBinding((LinearLayout) rootView, back, edit, rlList, title,
          titleLayout);
    }
    // id still holds whichever lookup failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
