package com.zalnorel.plexmusic.databinding;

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

import com.zalnorel.plexmusic.R;

/**
 * Holds a reference to every view with an ID in fragment_plex_login. bind() guarantees all of them exist, so
 * none of these fields is ever null.
 */
public final class FragmentPlexLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final LinearLayout noLoginTips;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  private FragmentPlexLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainerInner,
      @NonNull LinearLayout noLoginTips,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.fragmentContainerInner = fragmentContainerInner;
    this.noLoginTips = noLoginTips;
    this.progressBar = progressBar;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlexLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlexLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plex_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlexLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.no_login_tips;
      LinearLayout noLoginTips = rootView.findViewById(id);
      if (noLoginTips == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new FragmentPlexLoginBinding((RelativeLayout) rootView, fragmentContainerInner, noLoginTips, progressBar, titleBack, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
