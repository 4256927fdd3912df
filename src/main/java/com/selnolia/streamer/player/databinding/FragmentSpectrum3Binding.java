/*
 * Binds the third spectrum layout, giving typed access to a background container, a
 * ZalnorelVisualizerView and a ZalnorelVisualizerVuView. inflate loads
 * R.layout.fragment_spectrum3, and bind looks the three children up by ID in a fixed order. The
 * layout root is stored twice, in the private rootView_ returned by getRoot and in the public
 * rootView field. Both refer to the same RelativeLayout object.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.view.ZalnorelVisualizerView;
import com.selnolia.view.vu.ZalnorelVisualizerVuView;

public final class FragmentSpectrum3Binding implements ViewBinding {
  /**
   * The trailing underscore keeps this private getRoot value apart from the public rootView field,
   * which refers to the same view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout bgspectrumvu;

  /**
   * Public handle to the root; it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ZalnorelVisualizerView spectrumView;

  @NonNull
  public final ZalnorelVisualizerVuView spectrumvu;

  private FragmentSpectrum3Binding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout bgspectrumvu, @NonNull RelativeLayout rootView,
      @NonNull ZalnorelVisualizerView spectrumView,
      @NonNull ZalnorelVisualizerVuView spectrumvu) {
    this.rootView_ = rootView_;
    this.bgspectrumvu = bgspectrumvu;
    this.rootView = rootView;
    this.spectrumView = spectrumView;
    this.spectrumvu = spectrumvu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSpectrum3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpectrum3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_spectrum3, parent, false);
    // True needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpectrum3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgspectrumvu;
      RelativeLayout bgspectrumvu = rootView.findViewById(id);
      if (bgspectrumvu == null) {
        break missingId;
      }

      // Cast only after bgspectrumvu is found, so a missing bgspectrumvu gives the
      // NullPointerException first. A non-RelativeLayout root throws ClassCastException here,
      // before the later lookups.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.spectrumView;
      ZalnorelVisualizerView spectrumView = rootView.findViewById(id);
      if (spectrumView == null) {
        break missingId;
      }

      id = R.id.spectrumvu;
      ZalnorelVisualizerVuView spectrumvu = rootView.findViewById(id);
      if (spectrumvu == null) {
        break missingId;
      }

      // The first and third arguments are the same cast root, filling rootView_ and rootView.
      return new FragmentSpectrum3Binding((RelativeLayout) rootView, bgspectrumvu, rootView_,
          spectrumView, spectrumvu);
    }
    // The message names the full resource name of the first ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
