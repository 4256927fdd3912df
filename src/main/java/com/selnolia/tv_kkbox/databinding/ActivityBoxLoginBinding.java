/*
 * Gives typed access to the progress bar, title text and WebView of activity_box_login after one
 * lookup pass. inflate produces the view tree and passes its root to bind. bind checks pb_load,
 * title and web_view in that order and throws a NullPointerException naming the first one not
 * found. Only bind calls the private constructor, so each instance holds three non-null views from
 * the same tree as its RelativeLayout root.
 */
package com.selnolia.tv_kkbox.databinding;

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

import com.selnolia.tv_kkbox.R;

public final class ActivityBoxLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  private ActivityBoxLoginBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoad,
      @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false even when attachToParent is true, then calls addView itself; parent
   * may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityBoxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBoxLoginBinding((RelativeLayout) rootView, pbLoad, title, webView);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
