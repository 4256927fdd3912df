/*
 * Inflates the web-screen layout and binds its root plus four child views, found by ID, into final
 * fields: an ImageView, a ProgressBar, a PDFView and a WebView. inflate builds the tree,
 * optionally adds it to a parent and passes it to bind. bind finds each child in order and throws
 * on the first one missing, so a constructed binding never holds a null view. The root is a
 * RelativeLayout and appears both as rootView and as rLayout.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.selnolia.prestomusic.R;

/**
 * ViewBinding-based inflater/binder that maintains View Binding semantics on
 * the inflated layout.
 */
public final class ActivityPrestoWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final PDFView pdfView;

  /**
   * Refers to the same object as rootView. bind fills it from the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final WebView webView;

  private ActivityPrestoWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar pb, @NonNull PDFView pdfView, @NonNull RelativeLayout rLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pb = pb;
    this.pdfView = pdfView;
    this.rLayout = rLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrestoWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrestoWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching, when asked, happens on the next line, so the layout's
    // own root is returned and bound. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_presto_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four IDs are checked in order. id holds the last one looked up, which is the one named in the
   * exception when a view is missing.
   */
  @NonNull
  public static ActivityPrestoWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = (PDFView) rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      // No ID belongs to this field, so nothing can break here. A root that is not a
      // RelativeLayout throws ClassCastException instead.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrestoWebBinding((RelativeLayout) rootView, ivBack, pb, pdfView, rLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
