/*
 * Wraps a title layout whose root is a RelativeLayout and holds its single TextView. The inflate
 * overloads delegate to bind, which finds the view, casts the root and builds the holder, or
 * throws a NullPointerException naming the id when the view is absent.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicIncludeTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private ApplemusicIncludeTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicIncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicIncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout and not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.applemusic__include__title__layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicIncludeTitleLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check takes the place of a labeled block.
    int id = R.id.title;
    TextView title = rootView.findViewById(id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException unless rootView itself is a RelativeLayout.
    return new ApplemusicIncludeTitleLayoutBinding((RelativeLayout) rootView, title);
  }
}
