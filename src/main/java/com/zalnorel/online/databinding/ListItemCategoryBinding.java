/*
 * Inflates or wraps the list_item_category layout and resolves its icon and two text views by id
 * into final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which checks every view before calling the private constructor; a missing view ends in an
 * exception naming its id.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class ListItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconCategoryViewIcon;

  @NonNull
  public final TextView textViewBottom;

  @NonNull
  public final TextView textViewTop;

  private ListItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconCategoryViewIcon, @NonNull TextView textViewBottom,
      @NonNull TextView textViewTop) {
    this.rootView = rootView;
    this.iconCategoryViewIcon = iconCategoryViewIcon;
    this.textViewBottom = textViewBottom;
    this.textViewTop = textViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still take layout
    // parameters from it, and attaching is done by hand below; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.list_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break the message names the first missing
    // view, for example "com.zalnorel.online:id/textViewBottom" when the icon is found but the
    // bottom text is not.
    int id;
    missingId: {
      id = R.id.iconCategoryViewIcon;
      ImageView iconCategoryViewIcon = rootView.findViewById(id);
      if (iconCategoryViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewBottom;
      TextView textViewBottom = rootView.findViewById(id);
      if (textViewBottom == null) {
        break missingId;
      }

      id = R.id.textViewTop;
      TextView textViewTop = rootView.findViewById(id);
      if (textViewTop == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root; any other root type fails here with
      // ClassCastException, even though all three lookups passed.
      return new ListItemCategoryBinding((LinearLayout) rootView, iconCategoryViewIcon,
          textViewBottom, textViewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
