/*
 * Keeps typed references to the item_stream_quality_setting row: a RelativeLayout root with a
 * select image and a title. The inflate overloads route the new tree through bind. bind resolves
 * both children and throws if either is missing, so the public fields are never null.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemStreamQualitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView title;

  private ItemStreamQualitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView select, @NonNull TextView title) {
    this.rootView = rootView;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamQualitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamQualitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params without attaching, and attaching is done on the
    // next step. That step throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_stream_quality_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamQualitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The select image is checked before the title. Whichever is missing first ends the block with
    // id pointing at it.
    missingId: {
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

      // Unlike the sort and grid rows, the root here is cast to RelativeLayout.
      return new ItemStreamQualitySettingBinding((RelativeLayout) rootView, select, title);
    }
    // getResourceName produces the readable resource name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
