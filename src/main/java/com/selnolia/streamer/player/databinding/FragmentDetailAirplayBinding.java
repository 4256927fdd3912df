/*
 * Binds the fragment_detail_airplay layout to typed, non-null view references so callers can use
 * the views without looking each one up. Control enters through either inflate overload, which
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * every required child by id, in a fixed order, and builds the binding only if all are present.
 * Otherwise it throws with the resource name of the first missing id. Instances hold no state
 * beyond the final references captured at construction.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.custom.widget.WLoadingView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.MarqueeTextView;

public final class FragmentDetailAirplayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set exactly once by the constructor. Because bind checks every
   * lookup for null before constructing, none of these can be null on a built binding.
   */
  @NonNull
  public final MarqueeTextView album;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBlurBg;

  @NonNull
  public final MarqueeTextView artist;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bluetooth;

  @NonNull
  public final ImageView channelChange;

  @NonNull
  public final ImageView chooseStream;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final ImageView dsp;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView eq;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final RoundedImageView ivAlbum;

  @NonNull
  public final ImageView last;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final WLoadingView loading;

  @NonNull
  public final ImageView model;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playVu;

  @NonNull
  public final TextView position;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView queue;

  @NonNull
  public final LinearLayout rightIconRoot;

  @NonNull
  public final LinearLayout rlSeekbar;

  @NonNull
  public final ImageView searchLyrics;

  @NonNull
  public final TextView souceSubtitle;

  @NonNull
  public final ImageView sourceFrom;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final LinearLayout sourceTitleLayout;

  @NonNull
  public final ImageView spectrum;

  @NonNull
  public final MarqueeTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so bind is the only way to create an instance. The constructor does no checking of
   * its own and relies on bind having rejected missing views.
   */
  private FragmentDetailAirplayBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView album, @NonNull ImageView albumBg, @NonNull ImageView albumBlurBg,
      @NonNull MarqueeTextView artist, @NonNull ImageView back, @NonNull ImageView bluetooth,
      @NonNull ImageView channelChange, @NonNull ImageView chooseStream, @NonNull ImageView comment,
      @NonNull ImageView dsp, @NonNull TextView duration, @NonNull ImageView eq,
      @NonNull ImageView favorite, @NonNull RoundedImageView ivAlbum, @NonNull ImageView last,
      @NonNull LinearLayout llControl, @NonNull WLoadingView loading, @NonNull ImageView model,
      @NonNull ImageView more, @NonNull ImageView next, @NonNull ImageView playOrPause,
      @NonNull ImageView playVu, @NonNull TextView position, @NonNull SeekBar progress,
      @NonNull ImageView queue, @NonNull LinearLayout rightIconRoot,
      @NonNull LinearLayout rlSeekbar, @NonNull ImageView searchLyrics,
      @NonNull TextView souceSubtitle, @NonNull ImageView sourceFrom, @NonNull ImageView sourceIcon,
      @NonNull LinearLayout sourceTitleLayout, @NonNull ImageView spectrum,
      @NonNull MarqueeTextView title, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.album = album;
    this.albumBg = albumBg;
    this.albumBlurBg = albumBlurBg;
    this.artist = artist;
    this.back = back;
    this.bluetooth = bluetooth;
    this.channelChange = channelChange;
    this.chooseStream = chooseStream;
    this.comment = comment;
    this.dsp = dsp;
    this.duration = duration;
    this.eq = eq;
    this.favorite = favorite;
    this.ivAlbum = ivAlbum;
    this.last = last;
    this.llControl = llControl;
    this.loading = loading;
    this.model = model;
    this.more = more;
    this.next = next;
    this.playOrPause = playOrPause;
    this.playVu = playVu;
    this.position = position;
    this.progress = progress;
    this.queue = queue;
    this.rightIconRoot = rightIconRoot;
    this.rlSeekbar = rlSeekbar;
    this.searchLyrics = searchLyrics;
    this.souceSubtitle = souceSubtitle;
    this.sourceFrom = sourceFrom;
    this.sourceIcon = sourceIcon;
    this.sourceTitleLayout = sourceTitleLayout;
    this.spectrum = spectrum;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root of the bound hierarchy; every field above is a descendant of, or equal to,
    // this view's subtree as found by bind.
    return rootView;
  }

  @NonNull
  public static FragmentDetailAirplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate LayoutParams from, so the root
    // element's layout attributes are not applied until some container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailAirplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while a
    // non-null parent still supplies matching LayoutParams. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_detail_airplay, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the view already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailAirplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order and the block is left at the first null, so only that one
    // id is reported. For example, if album through chooseStream are found but comment is absent,
    // id still holds R.id.comment when control reaches the name lookup.
    missingId: {
      // The id is stored before each lookup so that, on break, it names the view that failed
      // rather than the last one found.
      id = R.id.album;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type. A view present under this id but of another class therefore fails with
      // ClassCastException, not through the missing-id path.
      MarqueeTextView album = rootView.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.albumBg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.albumBlurBg;
      ImageView albumBlurBg = rootView.findViewById(id);
      if (albumBlurBg == null) {
        break missingId;
      }

      id = R.id.artist;
      MarqueeTextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      ImageView bluetooth = rootView.findViewById(id);
      if (bluetooth == null) {
        break missingId;
      }

      // Some layout ids use underscores while the fields use camel case, so channel_change fills
      // channelChange. Renaming an id in the layout must be matched here.
      id = R.id.channel_change;
      ImageView channelChange = rootView.findViewById(id);
      if (channelChange == null) {
        break missingId;
      }

      id = R.id.chooseStream;
      ImageView chooseStream = rootView.findViewById(id);
      if (chooseStream == null) {
        break missingId;
      }

      id = R.id.comment;
      ImageView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.dsp;
      ImageView dsp = rootView.findViewById(id);
      if (dsp == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.eq;
      ImageView eq = rootView.findViewById(id);
      if (eq == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.iv_album;
      RoundedImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.loading;
      WLoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.model;
      ImageView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      ImageView playOrPause = rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_vu;
      ImageView playVu = rootView.findViewById(id);
      if (playVu == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.queue;
      ImageView queue = rootView.findViewById(id);
      if (queue == null) {
        break missingId;
      }

      id = R.id.right_icon_root;
      LinearLayout rightIconRoot = rootView.findViewById(id);
      if (rightIconRoot == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      LinearLayout rlSeekbar = rootView.findViewById(id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.searchLyrics;
      ImageView searchLyrics = rootView.findViewById(id);
      if (searchLyrics == null) {
        break missingId;
      }

      id = R.id.souce_subtitle;
      TextView souceSubtitle = rootView.findViewById(id);
      if (souceSubtitle == null) {
        break missingId;
      }

      id = R.id.source_from;
      ImageView sourceFrom = rootView.findViewById(id);
      if (sourceFrom == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = rootView.findViewById(id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.sourceTitleLayout;
      LinearLayout sourceTitleLayout = rootView.findViewById(id);
      if (sourceTitleLayout == null) {
        break missingId;
      }

      id = R.id.spectrum;
      ImageView spectrum = rootView.findViewById(id);
      if (spectrum == null) {
        break missingId;
      }

      id = R.id.title;
      MarqueeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The cast requires the layout's root element to
      // be a RelativeLayout, and any other root type throws ClassCastException.
      return new FragmentDetailAirplayBinding((RelativeLayout) rootView, album, albumBg, albumBlurBg,
          artist, back, bluetooth, channelChange, chooseStream, comment, dsp, duration, eq, favorite,
          ivAlbum, last, llControl, loading, model, more, next, playOrPause, playVu, position,
          progress, queue, rightIconRoot, rlSeekbar, searchLyrics, souceSubtitle, sourceFrom,
          sourceIcon, sourceTitleLayout, spectrum, title, titleLayout);
    }
    // getResourceName returns the full "package:type/entry" form, which makes the message identify
    // the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown so that callers of inflate and bind need no throws clause,
    // and a layout that lacks a required view fails at bind time instead of later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
