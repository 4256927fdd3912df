package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of activity_dsp_lhpf, the views DspLhpfActivity reads.
 */
public final class ActivityDspLhpfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View hpfDown;

  @NonNull
  public final SeekBar hpfSeekBar;

  @NonNull
  public final View hpfUp;

  @NonNull
  public final View lpfDown;

  @NonNull
  public final SeekBar lpfSeekBar;

  @NonNull
  public final View lpfUp;

  @NonNull
  public final Switch stHpf;

  @NonNull
  public final Switch stLpf;

  @NonNull
  public final IncludeDspHelpTitleBinding titleLayout;

  @NonNull
  public final TextView tvHpf;

  @NonNull
  public final TextView tvLpf;

  private ActivityDspLhpfBinding(@NonNull LinearLayout rootView,
      @NonNull View hpfDown,
      @NonNull SeekBar hpfSeekBar,
      @NonNull View hpfUp,
      @NonNull View lpfDown,
      @NonNull SeekBar lpfSeekBar,
      @NonNull View lpfUp,
      @NonNull Switch stHpf,
      @NonNull Switch stLpf,
      @NonNull IncludeDspHelpTitleBinding titleLayout,
      @NonNull TextView tvHpf,
      @NonNull TextView tvLpf) {
    this.rootView = rootView;
    this.hpfDown = hpfDown;
    this.hpfSeekBar = hpfSeekBar;
    this.hpfUp = hpfUp;
    this.lpfDown = lpfDown;
    this.lpfSeekBar = lpfSeekBar;
    this.lpfUp = lpfUp;
    this.stHpf = stHpf;
    this.stLpf = stLpf;
    this.titleLayout = titleLayout;
    this.tvHpf = tvHpf;
    this.tvLpf = tvLpf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspLhpfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspLhpfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsp_lhpf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspLhpfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hpf_down;
      View hpfDown = rootView.findViewById(id);
      if (hpfDown == null) {
        break missingId;
      }

      id = R.id.hpf_seek_bar;
      SeekBar hpfSeekBar = rootView.findViewById(id);
      if (hpfSeekBar == null) {
        break missingId;
      }

      id = R.id.hpf_up;
      View hpfUp = rootView.findViewById(id);
      if (hpfUp == null) {
        break missingId;
      }

      id = R.id.lpf_down;
      View lpfDown = rootView.findViewById(id);
      if (lpfDown == null) {
        break missingId;
      }

      id = R.id.lpf_seek_bar;
      SeekBar lpfSeekBar = rootView.findViewById(id);
      if (lpfSeekBar == null) {
        break missingId;
      }

      id = R.id.lpf_up;
      View lpfUp = rootView.findViewById(id);
      if (lpfUp == null) {
        break missingId;
      }

      id = R.id.st_hpf;
      Switch stHpf = rootView.findViewById(id);
      if (stHpf == null) {
        break missingId;
      }

      id = R.id.st_lpf;
      Switch stLpf = rootView.findViewById(id);
      if (stLpf == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeDspHelpTitleBinding binding_titleLayout = IncludeDspHelpTitleBinding.bind(titleLayout);

      id = R.id.tv_hpf;
      TextView tvHpf = rootView.findViewById(id);
      if (tvHpf == null) {
        break missingId;
      }

      id = R.id.tv_lpf;
      TextView tvLpf = rootView.findViewById(id);
      if (tvLpf == null) {
        break missingId;
      }

      return new ActivityDspLhpfBinding((LinearLayout) rootView, hpfDown, hpfSeekBar, hpfUp, lpfDown, lpfSeekBar, lpfUp, stHpf, stLpf, binding_titleLayout, tvHpf, tvLpf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
