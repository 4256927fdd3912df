/*
 * Inflates or wraps the fragment_detail_container_lyrics layout and gives callers typed references
 * to seventeen views inside its RelativeLayout root, including the MyManyLrcView, the
 * RoundedImageView cover, the three MarqueeTextView labels and several container layouts. Both
 * inflate overloads end in bind. bind is the only place an instance is built, and it looks up each
 * view by id in a fixed order. The result is either a binding whose fields are all non-null or a
 * NullPointerException naming the first id it could not find. Each field is set once in the
 * constructor and never changes.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.MarqueeTextView;
import com.selnolia.streamer.player.view.MyManyLrcView;

public final class FragmentDetailContainerLyricsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioInfoLayout;

  @NonNull
  public final RelativeLayout btDisconnectLayout;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView ivAlbum;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * findViewById casts its result to the declared type, so a view with this id that is not a
   * MyManyLrcView makes bind throw ClassCastException rather than break out.
   */
  @NonNull
  public final MyManyLrcView lyrics;

  @NonNull
  public final RelativeLayout noPlayInfoLayout;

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
  public final LinearLayout tvInfoLayout;

  @NonNull
  public final MarqueeTextView tvSubtitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check by
   * the time it arrives here.
   */
  private FragmentDetailContainerLyricsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioInfoLayout, @NonNull RelativeLayout btDisconnectLayout,
      @NonNull RelativeLayout coverLayout, @NonNull ImageView icon,
      @NonNull RoundedImageView ivAlbum, @NonNull LinearLayout leftLayout,
      @NonNull MyManyLrcView lyrics, @NonNull RelativeLayout noPlayInfoLayout,
      @NonNull ImageView outputDecodde, @NonNull TextView outputInfo,
      @NonNull LinearLayout outputInfoLayout, @NonNull TextView quality,
      @NonNull TextView replayGain, @NonNull MarqueeTextView tvAlbum,
      @NonNull LinearLayout tvInfoLayout, @NonNull MarqueeTextView tvSubtitle,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.audioInfoLayout = audioInfoLayout;
    this.btDisconnectLayout = btDisconnectLayout;
    this.coverLayout = coverLayout;
    this.icon = icon;
    this.ivAlbum = ivAlbum;
    this.leftLayout = leftLayout;
    this.lyrics = lyrics;
    this.noPlayInfoLayout = noPlayInfoLayout;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.outputInfoLayout = outputInfoLayout;
    this.quality = quality;
    this.replayGain = replayGain;
    this.tvAlbum = tvAlbum;
    this.tvInfoLayout = tvInfoLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailContainerLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailContainerLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is wanted, so the inflater only uses parent to
    // build layout params and returns the layout's own root; with true it would return parent, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_detail_container_lyrics, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailContainerLyricsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break leaves this block as soon as one lookup returns null, so reaching the return below
    // means all seventeen views were found.
    missingId: {
      id = R.id.audioInfoLayout;
      LinearLayout audioInfoLayout = rootView.findViewById(id);
      if (audioInfoLayout == null) {
        break missingId;
      }

      id = R.id.btDisconnectLayout;
      RelativeLayout btDisconnectLayout = rootView.findViewById(id);
      if (btDisconnectLayout == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      RelativeLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_album;
      RoundedImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      // Example: if only lyrics is missing, the six lookups above succeed, id is left at
      // R.id.lyrics, and the break skips the remaining ten lookups, so the message names lyrics.
      id = R.id.lyrics;
      MyManyLrcView lyrics = rootView.findViewById(id);
      if (lyrics == null) {
        break missingId;
      }

      id = R.id.noPlayInfoLayout;
      RelativeLayout noPlayInfoLayout = rootView.findViewById(id);
      if (noPlayInfoLayout == null) {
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

      id = R.id.tvInfoLayout;
      LinearLayout tvInfoLayout = rootView.findViewById(id);
      if (tvInfoLayout == null) {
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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDetailContainerLyricsBinding((RelativeLayout) rootView, audioInfoLayout,
          btDisconnectLayout, coverLayout, icon, ivAlbum, leftLayout, lyrics, noPlayInfoLayout,
          outputDecodde, outputInfo, outputInfoLayout, quality, replayGain, tvAlbum, tvInfoLayout,
          tvSubtitle, tvTitle);
    }
    // Reached only through a break. When several views are absent, only the first one in lookup
    // order is reported, because id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
