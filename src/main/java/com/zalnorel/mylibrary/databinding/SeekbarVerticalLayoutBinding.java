/*
 * Binds the seekbar_vertical_layout layout, rooted at a ShadowLayout that holds an icon view and a
 * SeekBar. inflate builds the tree and passes the root to bind. bind finds the two children by id
 * and, if one is absent, throws with that id's resource name.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.view.ShadowLayout;

public final class SeekbarVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View icon;

  @NonNull
  public final ShadowLayout parent;

  @NonNull
  public final SeekBar seekbar;

  private SeekbarVerticalLayoutBinding(@NonNull ShadowLayout rootView, @NonNull View icon,
      @NonNull ShadowLayout parent, @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.parent = parent;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarVerticalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If both icon and seekbar are missing,
      // only icon is named, because the first break leaves id at R.id.icon.
      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // parent is the root cast rather than a lookup, so it never takes the missing-id path. The
      // parent field and getRoot return the same ShadowLayout.
      ShadowLayout parent = (ShadowLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      return new SeekbarVerticalLayoutBinding((ShadowLayout) rootView, icon, parent, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
