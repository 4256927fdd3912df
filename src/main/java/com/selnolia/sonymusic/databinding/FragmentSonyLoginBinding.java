/*
 * Gives typed access to the five child views of the fragment_sony_login layout under a
 * ConstraintLayout root. Both inflate methods inflate the layout detached, attach it by hand if
 * asked, and hand it to bind. bind checks every id before building the object and throws, naming
 * the first id it can't find, so each public field is non-null.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.sonymusic.R;

public final class FragmentSonyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final FrameLayout fragmentContainerInside;

  /**
   * pb and pbLoad are two separate ProgressBar views with separate ids. Each must be found for
   * bind to succeed.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final WebView webview;

  /**
   * Private, so bind is the only way to get an instance, and it only passes views already found.
   */
  private FragmentSonyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainerInner, @NonNull FrameLayout fragmentContainerInside,
      @NonNull ProgressBar pb, @NonNull ProgressBar pbLoad, @NonNull WebView webview) {
    this.rootView = rootView;
    this.fragmentContainerInner = fragmentContainerInner;
    this.fragmentContainerInside = fragmentContainerInside;
    this.pb = pb;
    this.pbLoad = pbLoad;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // That is what bind needs. When attachToParent is true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_sony_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fragment_container_inner, fragment_container_inside, pb, pb_load and webview in that
   * order. When several are missing, the earliest one is named. Each lookup casts to its field's
   * type, so a wrong view class raises ClassCastException.
   */
  @NonNull
  public static FragmentSonyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first view that can't be found; id then names it.
    int id;
    missingId: {
      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.fragment_container_inside;
      FrameLayout fragmentContainerInside = rootView.findViewById(id);
      if (fragmentContainerInside == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed in is not a
      // ConstraintLayout.
      return new FragmentSonyLoginBinding((ConstraintLayout) rootView, fragmentContainerInner,
          fragmentContainerInside, pb, pbLoad, webview);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    // For example, if only webview is missing, the message ends with id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
