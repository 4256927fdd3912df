/*
 * Binds the views of the fragment_detail_main_new_4 layout into one object whose final fields hold
 * each required child, including a ZalnorelLrcView under the lyrics id. inflate builds the layout,
 * attaches it only on request, and then calls bind; bind can also run alone on an existing view.
 * bind looks up each id in a fixed order and wraps the control_layout include in an
 * IncludeDetailControlLayout1Binding. It passes every result to the private constructor. The first
 * absent id ends the process with a NullPointerException naming it, so no partial binding is
 * returned.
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
import com.selnolia.streamer.player.view.ZalnorelLrcView;
import com.selnolia.streamer.player.view.MarqueeTextView;

/**
 * All fields are set once by the constructor and stay fixed; they are non-null because bind
 * rejects any missing view before constructing.
 */
public final class FragmentDetailMainNew4Binding implements ViewBinding {
  /**
   * Root of the tree, exposed by getRoot; bind gets it by casting the supplied view to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBlurBg;

  /**
   * Typed as RelativeLayout here, so the view with this id in this layout must be a RelativeLayout
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout audioInfoLayout;

  @NonNull
  public final ColorProgressView colorProgress;

  /**
   * Holds the IncludeDetailControlLayout1Binding for the included controls, giving typed access to
   * that include's children.
   */
  @NonNull
  public final IncludeDetailControlLayout1Binding controlLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RoundedImageView ivAlbum;

  @NonNull
  public final ImageView ivPlayLogo;

  /**
   * Lyrics view of the custom ZalnorelLrcView type; the layout must declare that class for this id
   * or the typed assignment in bind fails.
   */
  @NonNull
  public final ZalnorelLrcView lyrics;

  @NonNull
  public final RelativeLayout noPlayInfoLayout;

  @NonNull
  public final TextView outputDecode;

  @NonNull
  public final ImageView outputDecodeIcon;

  @NonNull
  public final LinearLayout outputInfoLayout;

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

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private; the only caller is bind, which has already checked every argument.
   */
  private FragmentDetailMainNew4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBlurBg, @NonNull RelativeLayout audioInfoLayout,
      @NonNull ColorProgressView colorProgress,
      @NonNull IncludeDetailControlLayout1Binding controlLayout,
      @NonNull LinearLayout infoLayout, @NonNull RoundedImageView ivAlbum,
      @NonNull ImageView ivPlayLogo, @NonNull ZalnorelLrcView lyrics,
      @NonNull RelativeLayout noPlayInfoLayout, @NonNull TextView outputDecode,
      @NonNull ImageView outputDecodeIcon, @NonNull LinearLayout outputInfoLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rlSeekbar,
      @NonNull TextView sampleRate, @NonNull ImageView sourceIcon,
      @NonNull MarqueeTextView tvSubtitle, @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.albumBlurBg = albumBlurBg;
    this.audioInfoLayout = audioInfoLayout;
    this.colorProgress = colorProgress;
    this.controlLayout = controlLayout;
    this.infoLayout = infoLayout;
    this.ivAlbum = ivAlbum;
    this.ivPlayLogo = ivPlayLogo;
    this.lyrics = lyrics;
    this.noPlayInfoLayout = noPlayInfoLayout;
    this.outputDecode = outputDecode;
    this.outputDecodeIcon = outputDecodeIcon;
    this.outputInfoLayout = outputInfoLayout;
    this.progressBar = progressBar;
    this.rlSeekbar = rlSeekbar;
    this.sampleRate = sampleRate;
    this.sourceIcon = sourceIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored RelativeLayout, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentDetailMainNew4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMainNew4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent in while fixing attach to false lets the inflater derive layout params
    // from it; the addView below does the attaching, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_detail_main_new_4, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach happens before bind verifies the ids, so a missing-id failure occurs with the
    // view already in parent.
    return bind(root);
  }

  /**
   * Accepts any view holding all the ids below; the root must be a RelativeLayout for the final
   * cast to succeed.
   */
  @NonNull
  public static FragmentDetailMainNew4Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // Each id is recorded before its lookup, so a null breaks out with the failing id kept. For
    // example, if everything through iv_playLogo resolves but lyrics does not, id is R.id.lyrics
    // and noPlayInfoLayout onward is never searched.
    missingId: {
      id = R.id.albumBlurBg;
      ImageView albumBlurBg = rootView.findViewById(id);
      if (albumBlurBg == null) {
        break missingId;
      }

      id = R.id.audioInfoLayout;
      RelativeLayout audioInfoLayout = rootView.findViewById(id);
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
      // The include is found as a plain View and handed to
      // IncludeDetailControlLayout1Binding.bind, which runs before infoLayout and the other later
      // lookups, so anything it throws surfaces first.
      IncludeDetailControlLayout1Binding binding_controlLayout = IncludeDetailControlLayout1Binding.bind(controlLayout);

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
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

      id = R.id.lyrics;
      ZalnorelLrcView lyrics = rootView.findViewById(id);
      if (lyrics == null) {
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
      // constructor's parameters, which differ from the field set of the other detail layouts.
      return new FragmentDetailMainNew4Binding((RelativeLayout) rootView, albumBlurBg,
          audioInfoLayout, colorProgress, binding_controlLayout, infoLayout, ivAlbum, ivPlayLogo,
          lyrics, noPlayInfoLayout, outputDecode, outputDecodeIcon, outputInfoLayout, progressBar,
          rlSeekbar, sampleRate, sourceIcon, tvSubtitle, tvTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into a package:type/entry
    // string so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling bind failures must catch NullPointerException; its message is the fixed
    // prefix with the missing resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
