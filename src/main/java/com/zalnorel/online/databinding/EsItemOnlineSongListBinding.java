/*
 * Wraps the es_item_online_song_list layout, exposing its iconLayout, sheetName and sheetSize
 * children and its LinearLayout root. An instance comes from inflate, which builds the layout and
 * calls bind, or from bind on a view that already exists. bind requires all three children and
 * stops at the first one missing.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class EsItemOnlineSongListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView sheetName;

  @NonNull
  public final TextView sheetSize;

  private EsItemOnlineSongListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout iconLayout, @NonNull TextView sheetName,
      @NonNull TextView sheetSize) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.sheetName = sheetName;
    this.sheetSize = sheetSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.es_item_online_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineSongListBinding bind(@NonNull View rootView) {
    // Remembers which id is being resolved, so the exception can name it after a break.
    int id;
    missingId: {
      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.sheet_name;
      TextView sheetName = rootView.findViewById(id);
      if (sheetName == null) {
        break missingId;
      }

      id = R.id.sheet_size;
      TextView sheetSize = rootView.findViewById(id);
      if (sheetSize == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new EsItemOnlineSongListBinding((LinearLayout) rootView, iconLayout, sheetName,
          sheetSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If sheet_name is missing, sheet_size is never checked, since the first failure ends the
    // lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
