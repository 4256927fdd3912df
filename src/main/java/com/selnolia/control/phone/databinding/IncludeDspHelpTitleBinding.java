package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of include_dsp_help_title, the DSP title bar with a help button (the PEQ/FIR pages).
 */
public final class IncludeDspHelpTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  private IncludeDspHelpTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView help, @NonNull ImageView info, @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.help = help;
    this.info = info;
    this.subtitle = subtitle;
    this.title = title;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDspHelpTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDspHelpTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_dsp_help_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDspHelpTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help;
      ImageView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      return new IncludeDspHelpTitleBinding((RelativeLayout) rootView, help, info, subtitle, title, titleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
