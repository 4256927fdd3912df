/*
 * Binds the views of the tunein_item_detail layout: a rounded cover image inside a cover frame,
 * next and playing icons, title, subtitle and live texts, and a playing background view. Its root
 * is a FocusableLayout returned by getRoot, while a separate LinearLayout found by the root_view
 * id is exposed as the public rootView field. Callers inflate the layout or pass an existing root
 * to bind, which requires all nine ids and stops at the first missing one.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.view.FocusableLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TuneinItemDetailBinding implements ViewBinding {
  /**
   * The layout root itself, not to be confused with the public rootView field, which holds the
   * view found by the root_view id.
   */
  @NonNull
  private final FocusableLayout root;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPlayingBackground;

  private TuneinItemDetailBinding(@NonNull FocusableLayout root, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlaying, @NonNull FrameLayout layoutCover,
      @NonNull LinearLayout rootView, @NonNull TextView tvLive, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View viewPlayingBackground) {
    this.root = root;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivPlaying = ivPlaying;
    this.layoutCover = layoutCover;
    this.rootView = rootView;
    this.tvLive = tvLive;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewPlayingBackground = viewPlayingBackground;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return root;
  }

  @NonNull
  public static TuneinItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root, not the parent; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.tunein_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first absent view; for
    // example, if iv_next is missing, the lookups from iv_playing onward never run and the message
    // names iv_next.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the method parameter already uses rootView; it becomes the public
      // rootView field.
      LinearLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_playingBackground;
      View viewPlayingBackground = rootView.findViewById(id);
      if (viewPlayingBackground == null) {
        break missingId;
      }

      // The root is cast to FocusableLayout, so bind throws ClassCastException for any other root
      // type even when all nine views exist.
      return new TuneinItemDetailBinding((FocusableLayout) rootView, ivCover, ivNext, ivPlaying,
          layoutCover, rootView2, tvLive, tvSubTitle, tvTitle, viewPlayingBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
