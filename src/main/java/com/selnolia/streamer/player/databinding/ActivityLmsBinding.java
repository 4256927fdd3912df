/*
 * Wraps the activity_lms layout, whose root is a FocusNavLinearLayout, together with eight child
 * views found by id. The inflate overloads build and optionally attach the tree, then pass it to
 * bind. bind checks each id in turn and throws on the first one it cannot find, so a returned
 * binding always has every field set.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.AudioTvRecyclerView;
import com.selnolia.view.focus.FocusNavConstraintLayout;
import com.selnolia.view.focus.FocusNavLinearLayout;

public final class ActivityLmsBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind casts the incoming view to FocusNavLinearLayout, so the
   * layout's top element must be that type or a subclass.
   */
  @NonNull
  private final FocusNavLinearLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final ImageButton ibAddDevice;

  @NonNull
  public final ImageButton ibScan;

  @NonNull
  public final FocusNavConstraintLayout layoutContent;

  @NonNull
  public final FocusNavLinearLayout layoutLmsInfo;

  @NonNull
  public final AudioTvRecyclerView rvList;

  @NonNull
  public final Switch switchLmsEnable;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each lookup has succeeded, so no field is ever null.
   */
  private ActivityLmsBinding(@NonNull FocusNavLinearLayout rootView,
      @NonNull LinearLayout closeLayout, @NonNull ImageButton ibAddDevice,
      @NonNull ImageButton ibScan, @NonNull FocusNavConstraintLayout layoutContent,
      @NonNull FocusNavLinearLayout layoutLmsInfo, @NonNull AudioTvRecyclerView rvList,
      @NonNull Switch switchLmsEnable, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.ibAddDevice = ibAddDevice;
    this.ibScan = ibScan;
    this.layoutContent = layoutContent;
    this.layoutLmsInfo = layoutLmsInfo;
    this.rvList = rvList;
    this.switchLmsEnable = switchLmsEnable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusNavLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is the layout's own top view;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_lms, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLmsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run from close_layout to tv_title; at the first null, id holds that view's id, for
    // example ib_scan if only the first two were found.
    missingId: {
      id = R.id.close_layout;
      LinearLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.ib_addDevice;
      ImageButton ibAddDevice = rootView.findViewById(id);
      if (ibAddDevice == null) {
        break missingId;
      }

      id = R.id.ib_scan;
      ImageButton ibScan = rootView.findViewById(id);
      if (ibScan == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FocusNavConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_lmsInfo;
      FocusNavLinearLayout layoutLmsInfo = rootView.findViewById(id);
      if (layoutLmsInfo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      AudioTvRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.switch_lmsEnable;
      Switch switchLmsEnable = rootView.findViewById(id);
      if (switchLmsEnable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups pass; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityLmsBinding((FocusNavLinearLayout) rootView, closeLayout, ibAddDevice,
          ibScan, layoutContent, layoutLmsInfo, rvList, switchLmsEnable, tvTitle);
    }
    // getResourceName gives the id's full resource name, which makes the message point to the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
