/*
 * Holds typed references to the three views of the activity_agreement layout; inflate builds the
 * layout and passes its root to bind, which finds each view by id and throws if one is missing.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Required here, so bind throws if title_layout is absent and this field is never null.
   */
  @NonNull
  public final IncludeTitleBinding titleLayout;

  private ActivityAgreementBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull IncludeTitleBinding titleLayout) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.text = text;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot set to false, so the result is the layout root itself;
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_view;
      LinearLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // id is set before the lookup so that a missing title_layout is reported by name, and the
      // wrapping binding is made only after the null check.
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeTitleBinding binding__titleLayout = IncludeTitleBinding.bind(titleLayout);

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityAgreementBinding((RelativeLayout) rootView, rootView_, text,
          binding__titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
