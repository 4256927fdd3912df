/*
 * Binds the es_activity_online_login layout, a RelativeLayout root holding a progress bar, a title
 * TextView and a WebView, to typed fields. inflate builds the tree and passes its root to bind,
 * which looks up the three IDs in order and throws on the first one absent, so a constructed
 * object has no null field.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class EsActivityOnlineLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webview;

  private EsActivityOnlineLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoad, @NonNull TextView title, @NonNull WebView webview) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.title = title;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsActivityOnlineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsActivityOnlineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below rather than by the inflater; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.es_activity_online_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlineLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here after all three lookups succeed.
      return new EsActivityOnlineLoginBinding((RelativeLayout) rootView, pbLoad, title, webview);
    }
    // Example: with pb_load and title present but webview absent, id is R.id.webview at the break,
    // so the message ends with the qualified package:id/webview name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
