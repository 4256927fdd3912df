package com.zalnorel.plexmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.plexmusic.R;

/**
 * Holds a reference to every view with an ID in activity_plex_home. bind() guarantees all of them exist, so
 * none of these fields is ever null.
 */
public final class ActivityPlexHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView networkError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final LinearLayout titleLibrary;

  @NonNull
  public final TextView tvLibrary;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPlexHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView networkError,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView sort,
      @NonNull ImageView titleBack,
      @NonNull LinearLayout titleLibrary,
      @NonNull TextView tvLibrary,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.networkError = networkError;
    this.progressBar = progressBar;
    this.sort = sort;
    this.titleBack = titleBack;
    this.titleLibrary = titleLibrary;
    this.tvLibrary = tvLibrary;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlexHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlexHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plex_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlexHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.network_error;
      TextView networkError = rootView.findViewById(id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_library;
      LinearLayout titleLibrary = rootView.findViewById(id);
      if (titleLibrary == null) {
        break missingId;
      }

      id = R.id.tv_library;
      TextView tvLibrary = rootView.findViewById(id);
      if (tvLibrary == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPlexHomeBinding((RelativeLayout) rootView, networkError, progressBar, sort, titleBack, titleLibrary, tvLibrary, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
