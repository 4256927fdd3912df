/*
 * Binds the include_dsp_config_title layout, a RelativeLayout holding an info icon, an
 * android.widget.Switch and a title text. All three are required. bind checks them in order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding has no
 * null fields.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class IncludeDspConfigTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView info;

  /**
   * The lookup is cast to android.widget.Switch, so a st_enable view of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final Switch stEnable;

  @NonNull
  public final TextView title;

  private IncludeDspConfigTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView info,
      @NonNull Switch stEnable, @NonNull TextView title) {
    this.rootView = rootView;
    this.info = info;
    this.stEnable = stEnable;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDspConfigTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDspConfigTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params only; addView below attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_dsp_config_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDspConfigTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.info;
      ImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.st_enable;
      Switch stEnable = rootView.findViewById(id);
      if (stEnable == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed, and it also requires the root to be a
      // RelativeLayout.
      return new IncludeDspConfigTitleBinding((RelativeLayout) rootView, info, stEnable, title);
    }
    // Example: if info is present but st_enable is not, id holds R.id.st_enable here, and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
