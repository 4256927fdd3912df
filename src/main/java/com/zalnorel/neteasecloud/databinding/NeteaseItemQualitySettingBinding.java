/*
 * Gives typed access to one netease_item_quality_setting layout: a title and description text pair
 * and two image views, isVip and select, under a LinearLayout root. Both inflate overloads build
 * the tree and pass it to bind. bind looks up the four children in order and builds an instance
 * through the private constructor. The first id that is not found aborts binding with an exception
 * that names it, so a returned binding always has all four views set.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;

public final class NeteaseItemQualitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView isVip;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView title;

  private NeteaseItemQualitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView isVip, @NonNull ImageView select,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.isVip = isVip;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseItemQualitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseItemQualitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root; the manual
    // addView below therefore fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.netease_item_quality_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemQualitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups stop at the first null, so for a layout missing both isVip and title, only isVip is
    // reported.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.isVip;
      ImageView isVip = (ImageView) rootView.findViewById(id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = (ImageView) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a wrongly typed root throws ClassCastException
      // rather than the missing-view exception.
      return new NeteaseItemQualitySettingBinding((LinearLayout) rootView, description, isVip,
          select, title);
    }
    // Runs only after a break; getResourceName converts the stored numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
