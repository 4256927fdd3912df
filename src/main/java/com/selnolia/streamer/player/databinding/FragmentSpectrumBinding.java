/*
 * Binds the base spectrum layout, giving typed access to a background container, a
 * ZalnorelBgVisualizerView and a ZalnorelBgVisualizerVuView. inflate loads
 * R.layout.fragment_spectrum, and bind looks the three children up by ID in a fixed order. The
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
import com.selnolia.view.ZalnorelBgVisualizerView;
import com.selnolia.view.vu.ZalnorelBgVisualizerVuView;

public final class FragmentSpectrumBinding implements ViewBinding {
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
  public final ZalnorelBgVisualizerView spectrumView;

  @NonNull
  public final ZalnorelBgVisualizerVuView spectrumvu;

  private FragmentSpectrumBinding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout bgspectrumvu, @NonNull RelativeLayout rootView,
      @NonNull ZalnorelBgVisualizerView spectrumView,
      @NonNull ZalnorelBgVisualizerVuView spectrumvu) {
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
  public static FragmentSpectrumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpectrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_spectrum, parent, false);
    // True needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpectrumBinding bind(@NonNull View rootView) {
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
      ZalnorelBgVisualizerView spectrumView = rootView.findViewById(id);
      if (spectrumView == null) {
        break missingId;
      }

      id = R.id.spectrumvu;
      ZalnorelBgVisualizerVuView spectrumvu = rootView.findViewById(id);
      if (spectrumvu == null) {
        break missingId;
      }

      // The first and third arguments are the same cast root, filling rootView_ and rootView.
      return new FragmentSpectrumBinding((RelativeLayout) rootView, bgspectrumvu, rootView_,
          spectrumView, spectrumvu);
    }
    // The message names the full resource name of the first ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
