/*
 * Gives callers typed, final references to the seven child views of one layout and to its
 * ConstraintLayout root, so they skip repeated ID lookups. Either inflate overload builds the view
 * tree and passes its root to bind, which can also be called on a view that is already inflated.
 * bind looks up each required ID in turn and builds an instance only when all seven are found.
 * Otherwise it throws and names the first ID it could not find.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DacAboutFragment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  /**
   * This is exposed only as a plain View, so any children of the included layout must be looked up
   * on it by the caller.
   */
  @NonNull
  public final View includeHeader;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivParams;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DacAboutFragment2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpgrade,
      @NonNull View includeHeader, @NonNull ImageView ivDevice, @NonNull ImageView ivParams,
      @NonNull TextView tvModel, @NonNull TextView tvSite, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.includeHeader = includeHeader;
    this.ivDevice = ivDevice;
    this.ivParams = ivParams;
    this.tvModel = tvModel;
    this.tvSite = tvSite;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DacAboutFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DacAboutFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams, and false keeps the
    // inflater from attaching it. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dac_about_fragment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DacAboutFragment2Binding bind(@NonNull View rootView) {
    // This keeps the ID of the latest lookup so the code after the labeled block can report which
    // one failed.
    int id;
    // The first null lookup breaks out of this block and skips the constructor. For example, if
    // btn_upgrade is found but include_header is not, the error names include_header.
    missingId: {
      id = R.id.btn_upgrade;
      Button btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_params;
      ImageView ivParams = rootView.findViewById(id);
      if (ivParams == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = rootView.findViewById(id);
      if (tvSite == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when all the children were found.
      return new DacAboutFragment2Binding((ConstraintLayout) rootView, btnUpgrade, includeHeader,
          ivDevice, ivParams, tvModel, tvSite, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
