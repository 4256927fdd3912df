/*
 * Binds the activity_recovery layout, a LinearLayout root with a button, a text view and an
 * included title bar. bind checks the button and the text view directly, then finds the include
 * root as a plain View and wraps it with IncludeTitleBinding.bind, storing that nested binding
 * rather than the view. A missing view stops binding with a NullPointerException naming its id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final TextView content;

  /**
   * Holds a nested binding, not a view; the title bar's own children are reached through its
   * fields.
   */
  @NonNull
  public final IncludeTitleBinding titleLayout;

  private ActivityRecoveryBinding(@NonNull LinearLayout rootView, @NonNull Button clear,
      @NonNull TextView content, @NonNull IncludeTitleBinding titleLayout) {
    this.rootView = rootView;
    this.clear = clear;
    this.content = content;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because its class is left to IncludeTitleBinding; this step
      // checks only that title_layout is present.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view.
      IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

      return new ActivityRecoveryBinding((LinearLayout) rootView, clear, content,
          binding_titleLayout);
    }
    // With the included title missing, this yields a name ending in ":id/title_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
