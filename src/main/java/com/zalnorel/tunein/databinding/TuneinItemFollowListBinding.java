/*
 * Binds the canProfile image and title text of the tunein_item_follow_list layout, whose root must
 * be a RelativeLayout. Both inflate overloads end in bind, which fails with a NullPointerException
 * naming the first of the two ids it cannot find.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;

public final class TuneinItemFollowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView canProfile;

  @NonNull
  public final TextView title;

  private TuneinItemFollowListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView canProfile, @NonNull TextView title) {
    this.rootView = rootView;
    this.canProfile = canProfile;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinItemFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinItemFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the root, not the parent, reaches bind; addView then attaches it
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tunein_item_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinItemFollowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.canProfile;
      ImageView canProfile = rootView.findViewById(id);
      if (canProfile == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails for a root that is not a
      // RelativeLayout.
      return new TuneinItemFollowListBinding((RelativeLayout) rootView, canProfile, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
