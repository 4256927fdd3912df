/*
 * Binds the dialog_home_app_menu layout to typed fields under a LinearLayout root: a cancel image,
 * a recommed_layout container holding a framework Switch, a title and a tvSort text view. inflate
 * creates the tree and delegates to bind, which resolves the five views by ID in order and throws
 * naming the first absent one, so no field of a returned binding is null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogHomeAppMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here cancel is an ImageView, not a TextView as in the edit dialogs, so code handling it must
   * use image-view methods.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout recommedLayout;

  /**
   * This is the framework android.widget.Switch, so the layout must use that class or a subclass
   * of it for the ID st_recommed.
   */
  @NonNull
  public final Switch stRecommed;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSort;

  /**
   * Called only by bind after each lookup succeeded.
   */
  private DialogHomeAppMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull LinearLayout recommedLayout, @NonNull Switch stRecommed, @NonNull TextView title,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.recommedLayout = recommedLayout;
    this.stRecommed = stRecommed;
    this.title = title;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.dialog_home_app_menu, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeAppMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the constructor and leaves id pointing at the view that was
    // missing.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.recommed_layout;
      LinearLayout recommedLayout = rootView.findViewById(id);
      if (recommedLayout == null) {
        break missingId;
      }

      id = R.id.st_recommed;
      Switch stRecommed = rootView.findViewById(id);
      if (stRecommed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root type throws ClassCastException.
      return new DialogHomeAppMenuBinding((LinearLayout) rootView, cancel, recommedLayout,
          stRecommed, title, tvSort);
    }
    // The resource name replaces the raw integer so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
