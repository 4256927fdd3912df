/*
 * Gives typed access to the item_navidrome_menu layout, an ImageView, a TextView and two generic
 * Views under a RelativeLayout root. inflate creates the layout and hands the root to bind. bind
 * requires all four children in order and throws, naming the first one missing.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.navidrome_music.R;

public final class ItemNavidromeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed only as View, so any widget class with id line1 satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View line1;

  /**
   * Same rule as line1: any view class with id line2 is accepted.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView title;

  private ItemNavidromeMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull View line1, @NonNull View line2, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavidromeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavidromeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent so layout params fit it; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.item_navidrome_menu, parent, false);
    // Throws NullPointerException if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavidromeMenuBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, reported by name if it is missing.
    int id;
    // Lookups run icon, line1, line2, title. If line1 is absent, id is R.id.line1 at the break and
    // line2 and title are never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout.
      return new ItemNavidromeMenuBinding((RelativeLayout) rootView, icon, line1, line2, title);
    }
    // Reached only after a break; the message carries the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
