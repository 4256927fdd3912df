/*
 * Binds the fragment_upnp layout: a RelativeLayout root containing a FrameLayout content area, an
 * info LinearLayout, a ProgressBar and three title-menu ImageViews for add, more and sort. inflate
 * builds the tree and passes it to bind, which finds each of the six children by ID in a fixed
 * order and throws on the first absent one. Every field of a returned binding is therefore
 * non-null.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class FragmentUpnpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView titleMenuAdd;

  @NonNull
  public final ImageView titleMenuMore;

  @NonNull
  public final ImageView titleMenuSort;

  private FragmentUpnpBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LinearLayout infoLayout, @NonNull ProgressBar progress,
      @NonNull ImageView titleMenuAdd, @NonNull ImageView titleMenuMore,
      @NonNull ImageView titleMenuSort) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.infoLayout = infoLayout;
    this.progress = progress;
    this.titleMenuAdd = titleMenuAdd;
    this.titleMenuMore = titleMenuMore;
    this.titleMenuSort = titleMenuSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpnpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes are dropped and the caller must attach the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to addView below, not to the inflater, so the parent only shapes layout
    // params; a null parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.fragment_upnp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpnpBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.fl_content;
      // flContent is checked first, so if it is missing the error names fl_content even when later
      // IDs are also absent.
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_menu_add;
      ImageView titleMenuAdd = rootView.findViewById(id);
      if (titleMenuAdd == null) {
        break missingId;
      }

      id = R.id.title_menu_more;
      ImageView titleMenuMore = rootView.findViewById(id);
      if (titleMenuMore == null) {
        break missingId;
      }

      id = R.id.title_menu_sort;
      ImageView titleMenuSort = rootView.findViewById(id);
      if (titleMenuSort == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a layout whose top element is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentUpnpBinding((RelativeLayout) rootView, flContent, infoLayout, progress,
          titleMenuAdd, titleMenuMore, titleMenuSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
