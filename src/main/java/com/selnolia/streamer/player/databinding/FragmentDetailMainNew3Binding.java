/*
 * Binds the views of the fragment_detail_main_new_3 layout into one object whose final fields hold
 * each required child. inflate builds the layout, attaches it only on request, and then calls
 * bind; bind can also be used alone on a view that already exists. bind looks up each id in order
 * and wraps the control_layout include in an IncludeDetailControlLayout2Binding. It passes every
 * result to the private constructor. The first missing id stops the process with a
 * NullPointerException that names it, so no partial binding is ever returned.
 */
package com.selnolia.streamer.player.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.ColorProgressView;
import com.selnolia.streamer.player.view.MarqueeTextView;

/**
 * Every field is filled once in the constructor and never changes, so references stay valid only
 * as long as this view tree is in use.
 */
public final class FragmentDetailMainNew3Binding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot exposes it and bind obtains it by casting the given view to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBlurBg;

  @NonNull
  public final LinearLayout audioInfoLayout;

  @NonNull
  public final ColorProgressView colorProgress;

  /**
   * A nested binding object rather than a View, giving typed access to the children of the
   * included control layout.
   */
  @NonNull
  public final IncludeDetailControlLayout2Binding controlLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RoundedImageView ivAlbum;

  @NonNull
  public final ImageView ivPlayLogo;

  @NonNull
  public final RelativeLayout noPlayInfoLayout;

  @NonNull
  public final TextView outputDecode;

  @NonNull
  public final ImageView outputDecodeIcon;

  @NonNull
  public final LinearLayout outputInfoLayout;

  @NonNull
  public final TextView position;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlSeekbar;

  @NonNull
  public final TextView sampleRate;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final MarqueeTextView tvSubtitle;

  /**
   * tvTitle and tvSubtitle are MarqueeTextView; declaring a different class for these ids in the
   * layout would make the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, which checks every view first.
   */
  private FragmentDetailMainNew3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBlurBg, @NonNull LinearLayout audioInfoLayout,
      @NonNull ColorProgressView colorProgress,
      @NonNull IncludeDetailControlLayout2Binding controlLayout, @NonNull TextView duration,
      @NonNull RoundedImageView ivAlbum, @NonNull ImageView ivPlayLogo,
      @NonNull RelativeLayout noPlayInfoLayout, @NonNull TextView outputDecode,
      @NonNull ImageView outputDecodeIcon, @NonNull LinearLayout outputInfoLayout,
      @NonNull TextView position, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rlSeekbar, @NonNull TextView sampleRate, @NonNull ImageView sourceIcon,
      @NonNull MarqueeTextView tvSubtitle, @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.albumBlurBg = albumBlurBg;
    this.audioInfoLayout = audioInfoLayout;
    this.colorProgress = colorProgress;
    this.controlLayout = controlLayout;
    this.duration = duration;
    this.ivAlbum = ivAlbum;
    this.ivPlayLogo = ivPlayLogo;
    this.noPlayInfoLayout = noPlayInfoLayout;
    this.outputDecode = outputDecode;
    this.outputDecodeIcon = outputDecodeIcon;
    this.outputInfoLayout = outputInfoLayout;
    this.position = position;
    this.progressBar = progressBar;
    this.rlSeekbar = rlSeekbar;
    this.sampleRate = sampleRate;
    this.sourceIcon = sourceIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout on every call, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentDetailMainNew3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMainNew3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is fixed to false; attaching is left to the
    // addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_detail_main_new_3, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind checks the ids, so a missing-id failure leaves the view
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any view containing all the ids below; the root must itself be a RelativeLayout or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentDetailMainNew3Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // id is set before each lookup, so breaking out on a null keeps the failing id. For example,
    // if everything up to noPlayInfoLayout resolves but outputDecode does not, id is
    // R.id.outputDecode and the later views are never searched.
    missingId: {
      id = R.id.albumBlurBg;
      ImageView albumBlurBg = rootView.findViewById(id);
      if (albumBlurBg == null) {
        break missingId;
      }

      id = R.id.audioInfoLayout;
      LinearLayout audioInfoLayout = rootView.findViewById(id);
      if (audioInfoLayout == null) {
        break missingId;
      }

      id = R.id.colorProgress;
      ColorProgressView colorProgress = rootView.findViewById(id);
      if (colorProgress == null) {
        break missingId;
      }

      id = R.id.control_layout;
      View controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }
      // The include's own bind is called right after its view is found, before the remaining
      // lookups, so an exception from it propagates ahead of any later missing id.
      IncludeDetailControlLayout2Binding binding_controlLayout = IncludeDetailControlLayout2Binding.bind(controlLayout);

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.iv_album;
      RoundedImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_playLogo;
      ImageView ivPlayLogo = rootView.findViewById(id);
      if (ivPlayLogo == null) {
        break missingId;
      }

      id = R.id.noPlayInfoLayout;
      RelativeLayout noPlayInfoLayout = rootView.findViewById(id);
      if (noPlayInfoLayout == null) {
        break missingId;
      }

      id = R.id.outputDecode;
      TextView outputDecode = rootView.findViewById(id);
      if (outputDecode == null) {
        break missingId;
      }

      id = R.id.outputDecodeIcon;
      ImageView outputDecodeIcon = rootView.findViewById(id);
      if (outputDecodeIcon == null) {
        break missingId;
      }

      id = R.id.outputInfoLayout;
      LinearLayout outputInfoLayout = rootView.findViewById(id);
      if (outputInfoLayout == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      LinearLayout rlSeekbar = rootView.findViewById(id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.sampleRate;
      TextView sampleRate = rootView.findViewById(id);
      if (sampleRate == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = rootView.findViewById(id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      MarqueeTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the arguments follow the constructor's
      // parameter order exactly.
      return new FragmentDetailMainNew3Binding((RelativeLayout) rootView, albumBlurBg,
          audioInfoLayout, colorProgress, binding_controlLayout, duration, ivAlbum, ivPlayLogo,
          noPlayInfoLayout, outputDecode, outputDecodeIcon, outputInfoLayout, position, progressBar,
          rlSeekbar, sampleRate, sourceIcon, tvSubtitle, tvTitle);
    }
    // Only reached through a break; getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures from bind arrive as NullPointerException carrying the fixed prefix plus the missing
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
