/*
 * Inflates or wraps the fragment_detail_info_3 layout and binds twelve views from its
 * RelativeLayout root to final fields, including text labels, two ImageViews and their grouping
 * layouts. The one-argument inflate defers to the three-argument form. That form inflates the
 * root, optionally adds it to a parent and then calls bind. bind is the sole constructor caller
 * and checks each view in order, throwing on the first absent one, so callers only ever see fully
 * populated bindings.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.MarqueeTextView;

public final class FragmentDetailInfo3Binding implements ViewBinding {
  /**
   * Returned by getRoot; otherwise not exposed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioInfoLayout;

  @NonNull
  public final TextView extension;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView outputDecodde;

  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final LinearLayout outputInfoLayout;

  @NonNull
  public final TextView quality;

  @NonNull
  public final TextView replayGain;

  @NonNull
  public final MarqueeTextView tvAlbum;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final MarqueeTextView tvSubtitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private; bind supplies every argument only after each has been null-checked.
   */
  private FragmentDetailInfo3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioInfoLayout, @NonNull TextView extension, @NonNull ImageView icon,
      @NonNull ImageView outputDecodde, @NonNull TextView outputInfo,
      @NonNull LinearLayout outputInfoLayout, @NonNull TextView quality,
      @NonNull TextView replayGain, @NonNull MarqueeTextView tvAlbum, @NonNull TextView tvInfo,
      @NonNull MarqueeTextView tvSubtitle, @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.audioInfoLayout = audioInfoLayout;
    this.extension = extension;
    this.icon = icon;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.outputInfoLayout = outputInfoLayout;
    this.quality = quality;
    this.replayGain = replayGain;
    this.tvAlbum = tvAlbum;
    this.tvInfo = tvInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailInfo3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailInfo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here, because attachToRoot is false; the view
    // returned is the layout root that bind must search.
    View root = inflater.inflate(R.layout.fragment_detail_info_3, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailInfo3Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out of this label skips straight to the throw; returning from inside it proves all
    // twelve lookups succeeded.
    missingId: {
      id = R.id.audioInfoLayout;
      LinearLayout audioInfoLayout = rootView.findViewById(id);
      if (audioInfoLayout == null) {
        break missingId;
      }

      id = R.id.extension;
      TextView extension = rootView.findViewById(id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.output_decodde;
      ImageView outputDecodde = rootView.findViewById(id);
      if (outputDecodde == null) {
        break missingId;
      }

      id = R.id.output_info;
      TextView outputInfo = rootView.findViewById(id);
      if (outputInfo == null) {
        break missingId;
      }

      id = R.id.output_info_layout;
      LinearLayout outputInfoLayout = rootView.findViewById(id);
      if (outputInfoLayout == null) {
        break missingId;
      }

      // Example: with only quality absent, the six lookups before it succeed, id becomes
      // R.id.quality, and the five lookups after it are skipped, so the message names quality.
      id = R.id.quality;
      TextView quality = rootView.findViewById(id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.replayGain;
      TextView replayGain = rootView.findViewById(id);
      if (replayGain == null) {
        break missingId;
      }

      id = R.id.tv_album;
      MarqueeTextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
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

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new FragmentDetailInfo3Binding((RelativeLayout) rootView, audioInfoLayout, extension,
          icon, outputDecodde, outputInfo, outputInfoLayout, quality, replayGain, tvAlbum, tvInfo,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id of the first failed lookup into its full resource name,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
