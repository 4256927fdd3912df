/*
 * Holds typed references to the activity_source_in layout: a RecyclerView and the included title,
 * under a LinearLayout root. Both inflate overloads end in bind, which throws if either id is
 * absent, so a returned binding has no null fields.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivitySourceInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlSourceIn;

  /**
   * Holds the included title's own binding, built by IncludeTitleBinding.bind from the view found
   * under R.id.title_layout.
   */
  @NonNull
  public final IncludeTitleBinding titleLayout;

  private ActivitySourceInBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlSourceIn, @NonNull IncludeTitleBinding titleLayout) {
    this.rootView = rootView;
    this.rlSourceIn = rlSourceIn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySourceInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySourceInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_source_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySourceInBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found;
    // rl_source_in is checked first.
    missingId: {
      id = R.id.rl_source_in;
      RecyclerView rlSourceIn = rootView.findViewById(id);
      if (rlSourceIn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

      // The cast needs the root to be a LinearLayout; another root type throws ClassCastException
      // here.
      return new ActivitySourceInBinding((LinearLayout) rootView, rlSourceIn,
          binding_titleLayout);
    }
    // Turns the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
