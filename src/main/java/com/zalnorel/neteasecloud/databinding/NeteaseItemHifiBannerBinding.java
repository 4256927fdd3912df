/*
 * Wraps a layout holding a single Banner view from the youth banner library. inflate creates the
 * tree, and bind finds the banner by id, so callers reach it through the banner field and the
 * whole item through getRoot.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.youth.banner.Banner;

public final class NeteaseItemHifiBannerBinding implements ViewBinding {
  /**
   * Kept as plain View with no cast in bind, so the layout's root element may be of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner banner;

  private NeteaseItemHifiBannerBinding(@NonNull View rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseItemHifiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false lets the inflater build layout params from it while
   * still returning the root; addView then attaches it only on request, which needs a non-null
   * parent.
   */
  @NonNull
  public static NeteaseItemHifiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_item_hifi_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemHifiBannerBinding bind(@NonNull View rootView) {
    // Set before the lookup so the exception after the block can name the banner id if it was not
    // found.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new NeteaseItemHifiBannerBinding(rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
