/*
 * Holds the two views of the collected singer item layout, a rounded icon and the singer name,
 * under a LinearLayoutCompat root. inflate creates the view tree and passes it to bind. bind
 * either returns a binding with both views set or throws naming the missing one.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterCollectSingerLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to it; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvSingerName;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private ArmAdapterCollectSingerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivIcon, @NonNull AppCompatTextView tvSingerName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterCollectSingerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterCollectSingerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so that the returned view is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.arm_adapter_collect_singer_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterCollectSingerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message below reports.
    int id;
    missingId: {
      // iv_icon is checked first, so if both views are absent the error names iv_icon.
      id = R.id.iv_icon;
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      // This point is reached only when both views exist; the cast needs the root to be a
      // LinearLayoutCompat.
      return new ArmAdapterCollectSingerLayoutBinding((LinearLayoutCompat) rootView, ivIcon,
          tvSingerName);
    }
    // Reports the first id whose lookup failed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
