/*
 * Binds the login screen's root LinearLayout to its user list and back view, looking each one up
 * once by id so callers can use fields instead of repeated searches. Both inflate overloads create
 * the layout and pass its root to bind. bind checks every required view before it builds the
 * binding, and otherwise throws with the name of the first id it cannot find.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.selnolia.control.phone.online.R;
import com.selnolia.view.CenterHorizontalRecyclerView;

/**
 * Binding for activity_emby_login, written from what its screen reads: the views below, by these ids.
 */
public final class ActivityEmbyLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so that view must be the
   * layout's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterHorizontalRecyclerView recyclerUser;

  @NonNull
  public final View titleBack;

  private ActivityEmbyLoginBinding(@NonNull LinearLayout rootView, @NonNull CenterHorizontalRecyclerView recyclerUser, @NonNull View titleBack) {
    this.rootView = rootView;
    this.recyclerUser = recyclerUser;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only gives the root its layout params; the addView below
    // attaches it only when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_emby_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_user;
      CenterHorizontalRecyclerView recyclerUser = rootView.findViewById(id);
      if (recyclerUser == null) {
        break missingId;
      }

      id = R.id.title_back;
      View titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      return new ActivityEmbyLoginBinding((LinearLayout) rootView, recyclerUser, titleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
