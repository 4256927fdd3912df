/*
 * Binds layout_mqa_icon, whose RelativeLayout root contains a LinearLayout mqaIcon and an
 * ImageView mqaMode. inflate produces the root and passes it to bind, and bind confirms that both
 * children exist, in that order, before constructing the object. If either child is missing, bind
 * throws a NullPointerException naming the missing ID.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class LayoutMqaIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field mqaIcon is typed as a LinearLayout container, not an ImageView, so callers get
   * layout methods rather than image methods on it.
   */
  @NonNull
  public final LinearLayout mqaIcon;

  @NonNull
  public final ImageView mqaMode;

  private LayoutMqaIconBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout mqaIcon,
      @NonNull ImageView mqaMode) {
    this.rootView = rootView;
    this.mqaIcon = mqaIcon;
    this.mqaMode = mqaMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMqaIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMqaIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's RelativeLayout root. The optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mqa_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMqaIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // mqa_icon is looked up first, so when both IDs are absent, the error reports mqa_icon.
    missingId: {
      id = R.id.mqa_icon;
      LinearLayout mqaIcon = rootView.findViewById(id);
      if (mqaIcon == null) {
        break missingId;
      }

      id = R.id.mqa_mode;
      ImageView mqaMode = rootView.findViewById(id);
      if (mqaMode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the supplied root is a RelativeLayout.
      return new LayoutMqaIconBinding((RelativeLayout) rootView, mqaIcon, mqaMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
