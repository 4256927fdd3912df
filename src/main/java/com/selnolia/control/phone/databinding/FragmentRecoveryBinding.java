/*
 * Wraps the fragment_recovery layout, whose root is a LinearLayout, with references to a Button, a
 * TextView and an optional included title section. Both inflate overloads go through bind, which
 * requires clear and content but accepts a layout without title_layout.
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

public final class FragmentRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final TextView content;

  /**
   * Null when the layout has no view with ID title_layout. Otherwise it is a nested
   * IncludeTitleBinding over that view, so callers must null-check it.
   */
  @Nullable
  public final IncludeTitleBinding titleLayout;

  private FragmentRecoveryBinding(@NonNull LinearLayout rootView, @NonNull Button clear,
      @NonNull TextView content, @Nullable IncludeTitleBinding titleLayout) {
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
  public static FragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryBinding bind(@NonNull View rootView) {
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

      // Unlike the two lookups above, a missing title_layout does not break to the error path. The
      // nested binding is built only when the view exists.
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      IncludeTitleBinding binding_titleLayout;
      if (titleLayout != null) {
        binding_titleLayout = IncludeTitleBinding.bind(titleLayout);
      } else {
        binding_titleLayout = null;
      }

      return new FragmentRecoveryBinding((LinearLayout) rootView, clear, content,
          binding_titleLayout);
    }
    // Only clear or content can lead here, since theirs are the only lookups that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
