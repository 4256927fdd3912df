/*
 * Binds the second spectrum layout, holding a ZalnorelModeOneSpView and a ZalnorelModeOneVuView
 * under a RelativeLayout root. inflate loads R.layout.fragment_spectrum2 and passes the root to
 * bind. bind then finds both views by ID. The root is kept both in the private rootView_ behind
 * getRoot and in the public rootView field, and the two refer to the same object.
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
import com.selnolia.view.ZalnorelModeOneSpView;
import com.selnolia.view.vu.ZalnorelModeOneVuView;

public final class FragmentSpectrum2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Same object as getRoot() returns, exposed as a public field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ZalnorelModeOneSpView spectrumView;

  @NonNull
  public final ZalnorelModeOneVuView spectrumvu;

  private FragmentSpectrum2Binding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout rootView, @NonNull ZalnorelModeOneSpView spectrumView,
      @NonNull ZalnorelModeOneVuView spectrumvu) {
    this.rootView_ = rootView_;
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
  public static FragmentSpectrum2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpectrum2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_spectrum2, parent, false);
    // True needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpectrum2Binding bind(@NonNull View rootView) {
    // Assigned before every break, as Java requires for the read after the block.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if views are also missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.spectrumView;
      ZalnorelModeOneSpView spectrumView = rootView.findViewById(id);
      if (spectrumView == null) {
        break missingId;
      }

      id = R.id.spectrumvu;
      ZalnorelModeOneVuView spectrumvu = rootView.findViewById(id);
      if (spectrumvu == null) {
        break missingId;
      }

      // Both root arguments are the same view, once cast inline and once through rootView_.
      return new FragmentSpectrum2Binding((RelativeLayout) rootView, rootView_, spectrumView,
          spectrumvu);
    }
    // Reports the full resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
