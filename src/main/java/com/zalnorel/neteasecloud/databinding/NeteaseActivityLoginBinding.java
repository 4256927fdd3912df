package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnorel.neteasecloud.R;

/**
 * Holds typed references to the views of R.layout.netease_activity_login.
 */
public final class NeteaseActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView code;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView termsService;

  private NeteaseActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView code, @NonNull TextView privacyAgreement, @NonNull ProgressBar progressBar, @NonNull TextView termsService) {
    this.rootView = rootView;
    this.code = code;
    this.privacyAgreement = privacyAgreement;
    this.progressBar = progressBar;
    this.termsService = termsService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code;
      ImageView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.privacyAgreement;
      TextView privacyAgreement = rootView.findViewById(id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.termsService;
      TextView termsService = rootView.findViewById(id);
      if (termsService == null) {
        break missingId;
      }

      return new NeteaseActivityLoginBinding((RelativeLayout) rootView, code, privacyAgreement, progressBar, termsService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
