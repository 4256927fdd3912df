package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of activity_dsp, the views DspActivity reads.
 */
public final class ActivityDspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addConfig;

  @NonNull
  public final TextView dspConfig;

  @NonNull
  public final IncludeDspHelpTitleBinding titleLayout;

  @NonNull
  public final TextView tvDspSource;

  private ActivityDspBinding(@NonNull LinearLayout rootView,
      @NonNull View addConfig,
      @NonNull TextView dspConfig,
      @NonNull IncludeDspHelpTitleBinding titleLayout,
      @NonNull TextView tvDspSource) {
    this.rootView = rootView;
    this.addConfig = addConfig;
    this.dspConfig = dspConfig;
    this.titleLayout = titleLayout;
    this.tvDspSource = tvDspSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addConfig;
      View addConfig = rootView.findViewById(id);
      if (addConfig == null) {
        break missingId;
      }

      id = R.id.dspConfig;
      TextView dspConfig = rootView.findViewById(id);
      if (dspConfig == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeDspHelpTitleBinding binding_titleLayout = IncludeDspHelpTitleBinding.bind(titleLayout);

      id = R.id.tv_dsp_source;
      TextView tvDspSource = rootView.findViewById(id);
      if (tvDspSource == null) {
        break missingId;
      }

      return new ActivityDspBinding((LinearLayout) rootView, addConfig, dspConfig, binding_titleLayout, tvDspSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
