/*
 * Binds the views of the fragment_detail_main_new_2 layout into one object whose final fields hold
 * each required child, so callers reach them without repeated lookups. An instance is made in one
 * of two ways: inflate builds the layout and then calls bind, or bind is called directly on a view
 * that already exists. bind looks up each id in a fixed order and wraps the control_layout include
 * in its own IncludeDetailControlLayout2Binding. It then hands every result to the private
 * constructor. If any id is absent it throws a NullPointerException naming that id, so it never
 * returns a partial binding.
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
 * Instances come only from bind, so every field is non-null once construction finishes, and views
 * are not looked up again afterwards.
 */
public final class FragmentDetailMainNew2Binding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind fills it by casting the supplied
   * root to RelativeLayout.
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
   * Holds a nested binding for the included control layout rather than a raw View, so the
   * include's children are reached through this object.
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

  /**
   * Both title fields are MarqueeTextView; if the layout declared another class for these ids, the
   * typed assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvSubtitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Only stores the views; all presence checks happen in bind, its single caller.
   */
  private FragmentDetailMainNew2Binding(@NonNull RelativeLayout rootView,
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
   * Meets ViewBinding.getRoot with the narrower RelativeLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentDetailMainNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMainNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while fixing attach to false lets the inflater derive layout params from
    // parent without attaching; the addView below does the attaching, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_detail_main_new_2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception comes after the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy carries all the ids below; the root itself must be a
   * RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentDetailMainNew2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // Each step stores the id before the lookup, so a null result breaks out with id holding the
    // failing value. For example, if albumBlurBg and audioInfoLayout resolve but colorProgress
    // does not, id is R.id.colorProgress and no later ids are checked.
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
      // The include is found as a plain View and passed to the include binding's own bind, which
      // runs before the remaining lookups, so anything it throws surfaces first.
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

      // Reached only when all eighteen lookups succeed; the argument order must match the
      // constructor's parameter list.
      return new FragmentDetailMainNew2Binding((RelativeLayout) rootView, albumBlurBg,
          audioInfoLayout, colorProgress, binding_controlLayout, duration, ivAlbum, ivPlayLogo,
          noPlayInfoLayout, outputDecode, outputDecodeIcon, outputInfoLayout, position, progressBar,
          rlSeekbar, sampleRate, sourceIcon, tvSubtitle, tvTitle);
    }
    // Reached only through a break; the numeric id is turned into its full resource name in
    // package:type/entry form, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle bind failures must catch NullPointerException; the message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
