/*
 * Gives typed access to the item_navidrome_main_tab layout, a LinearLayout root containing a
 * TextView. bind, called directly or through inflate, looks up only the text view by id. The
 * lLayout field is the root itself, not a separate child.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.navidrome_music.R;

public final class ItemNavidromeMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot returns; it is assigned from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout lLayout;

  @NonNull
  public final TextView text;

  private ItemNavidromeMainTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.lLayout = lLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavidromeMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavidromeMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is the item root bind
    // expects.
    View root = inflater.inflate(R.layout.item_navidrome_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavidromeMainTabBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, reported by name if it is missing.
    int id;
    // Only the text lookup can break out; the root cast before it throws ClassCastException
    // instead if rootView is not a LinearLayout.
    missingId: {
      LinearLayout lLayout = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as lLayout.
      return new ItemNavidromeMainTabBinding((LinearLayout) rootView, lLayout, text);
    }
    // Reached only when the text view is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
