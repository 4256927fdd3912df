/*
 * Binds the fragment_jriver_list_land layout, exposing a FrameLayout, an ImageView, a LinearLayout
 * and a TextView found by id, plus the root itself a second time as rLayout. The inflate methods
 * only create the tree before calling bind. bind looks up the four views in order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it builds the instance.
 */
package com.selnolia.jriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.jriver.R;

public final class FragmentJriverListLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as the private rootView; it is taken from the root directly rather than found by
   * id.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentJriverListLandBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fLayout, @NonNull ImageView ivBack, @NonNull RelativeLayout rLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fLayout = fLayout;
    this.ivBack = ivBack;
    this.rLayout = rLayout;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJriverListLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJriverListLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added below only on request, and a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_jriver_list_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJriverListLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup and no id assignment, because the root cannot be missing; a later failure
      // therefore reports that later view's id, never this one. A root that is not a
      // RelativeLayout fails here with ClassCastException before title_layout is searched.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentJriverListLandBinding((RelativeLayout) rootView, fLayout, ivBack, rLayout,
          titleLayout, tvTitle);
    }
    // id holds the last value assigned before the break, for example R.id.tv_title when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
