package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of activity_dsp_loudness, the views DspLoudnessActivity reads.
 */
public final class ActivityDspLoudnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RecyclerView srvLoudnessSelect;

  @NonNull
  public final IncludeDspHelpTitleBinding titleLayout;

  private ActivityDspLoudnessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImg,
      @NonNull RecyclerView srvLoudnessSelect,
      @NonNull IncludeDspHelpTitleBinding titleLayout) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.srvLoudnessSelect = srvLoudnessSelect;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspLoudnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspLoudnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsp_loudness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspLoudnessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.srv_loudness_select;
      RecyclerView srvLoudnessSelect = rootView.findViewById(id);
      if (srvLoudnessSelect == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeDspHelpTitleBinding binding_titleLayout = IncludeDspHelpTitleBinding.bind(titleLayout);

      return new ActivityDspLoudnessBinding((LinearLayout) rootView, ivImg, srvLoudnessSelect, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
