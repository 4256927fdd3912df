/*
 * Holds typed references to the views of the fragment_detail_wyy_mode_1 layout, so callers can
 * reach each child without their own lookups. Callers either inflate the layout through one of the
 * inflate methods, which end in bind, or call bind on a view tree they already have. bind resolves
 * every listed id under the root and stops at the first id it cannot find with a
 * NullPointerException naming it. Only when all lookups succeed does it pass the views to the
 * private constructor. Every field is final and set once, so each new inflation of the layout
 * needs a fresh binding.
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
import com.selnolia.view.ZalnorelBgVisualizerView;

/**
 * Every public field is non-null on any instance, because bind constructs one only after all 42 id
 * lookups have returned a view.
 */
public final class FragmentDetailWyyMode1Binding implements ViewBinding {
  /**
   * The view tree's root, the same object handed to bind; bind casts it to RelativeLayout, so the
   * layout's top element must be that type or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBlurBg;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bluetooth;

  @NonNull
  public final RelativeLayout btDisconnectLayout;

  @NonNull
  public final ImageView changeTheme;

  /**
   * Filled from R.id.channel_change, not from an id spelled like the field; what links field and
   * view is the id used in bind, not the field name.
   */
  @NonNull
  public final ImageView channelChange;

  @NonNull
  public final ImageView chooseStream;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final ImageView disconnectBT;

  @NonNull
  public final ImageView dsp;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView eq;

  @NonNull
  public final ImageView favorite;

  /**
   * Declared as RoundedImageView, so the element with R.id.iv_album must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAlbum;

  @NonNull
  public final ImageView last;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final ImageView lmsPage;

  /**
   * The view under R.id.loading must be a WLoadingView, because bind casts it to that type before
   * storing it.
   */
  @NonNull
  public final WLoadingView loading;

  @NonNull
  public final ImageView model;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView next;

  @NonNull
  public final RelativeLayout noPlayInfoLayout;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playVu;

  @NonNull
  public final TextView position;

  /**
   * The SeekBar found under R.id.progress; bind casts it, so replacing that element with another
   * widget type breaks binding.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView queue;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout rlPlayMode;

  /**
   * Filled from R.id.rl_seekbar, and bind casts that view to LinearLayout, so the layout element
   * must stay a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout rlSeekbar;

  @NonNull
  public final ImageView score;

  @NonNull
  public final ImageView searchLyrics;

  /**
   * Bound from R.id.souce_subtitle; the id in the layout must carry exactly this spelling, or bind
   * reports it missing.
   */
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
  public final LinearLayout titleLayout;

  /**
   * Filled from R.id.vu_view and cast to ZalnorelBgVisualizerView, so that element in the layout
   * must be of this view class.
   */
  @NonNull
  public final ZalnorelBgVisualizerView vuView;

  /**
   * Private, so bind is the only way to get an instance and every argument arrives non-null. Many
   * parameters share a type, so swapping two ImageView arguments at the call in bind would compile
   * yet bind the wrong views; parameter order and argument order must be kept in step.
   */
  private FragmentDetailWyyMode1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBlurBg, @NonNull ImageView back, @NonNull ImageView bluetooth,
      @NonNull RelativeLayout btDisconnectLayout, @NonNull ImageView changeTheme,
      @NonNull ImageView channelChange, @NonNull ImageView chooseStream, @NonNull ImageView comment,
      @NonNull RelativeLayout coverLayout, @NonNull ImageView disconnectBT, @NonNull ImageView dsp,
      @NonNull TextView duration, @NonNull ImageView eq, @NonNull ImageView favorite,
      @NonNull RoundedImageView ivAlbum, @NonNull ImageView last, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout llControl, @NonNull ImageView lmsPage, @NonNull WLoadingView loading,
      @NonNull ImageView model, @NonNull ImageView more, @NonNull ImageView next,
      @NonNull RelativeLayout noPlayInfoLayout, @NonNull LinearLayout panel,
      @NonNull ImageView playOrPause, @NonNull ImageView playVu, @NonNull TextView position,
      @NonNull SeekBar progress, @NonNull ImageView queue, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout rlPlayMode, @NonNull LinearLayout rlSeekbar, @NonNull ImageView score,
      @NonNull ImageView searchLyrics, @NonNull TextView souceSubtitle,
      @NonNull ImageView sourceFrom, @NonNull ImageView sourceIcon,
      @NonNull LinearLayout sourceTitleLayout, @NonNull ImageView spectrum,
      @NonNull LinearLayout titleLayout, @NonNull ZalnorelBgVisualizerView vuView) {
    this.rootView = rootView;
    this.albumBlurBg = albumBlurBg;
    this.back = back;
    this.bluetooth = bluetooth;
    this.btDisconnectLayout = btDisconnectLayout;
    this.changeTheme = changeTheme;
    this.channelChange = channelChange;
    this.chooseStream = chooseStream;
    this.comment = comment;
    this.coverLayout = coverLayout;
    this.disconnectBT = disconnectBT;
    this.dsp = dsp;
    this.duration = duration;
    this.eq = eq;
    this.favorite = favorite;
    this.ivAlbum = ivAlbum;
    this.last = last;
    this.leftLayout = leftLayout;
    this.llControl = llControl;
    this.lmsPage = lmsPage;
    this.loading = loading;
    this.model = model;
    this.more = more;
    this.next = next;
    this.noPlayInfoLayout = noPlayInfoLayout;
    this.panel = panel;
    this.playOrPause = playOrPause;
    this.playVu = playVu;
    this.position = position;
    this.progress = progress;
    this.queue = queue;
    this.rightLayout = rightLayout;
    this.rlPlayMode = rlPlayMode;
    this.rlSeekbar = rlSeekbar;
    this.score = score;
    this.searchLyrics = searchLyrics;
    this.souceSubtitle = souceSubtitle;
    this.sourceFrom = sourceFrom;
    this.sourceIcon = sourceIcon;
    this.sourceTitleLayout = sourceTitleLayout;
    this.spectrum = spectrum;
    this.titleLayout = titleLayout;
    this.vuView = vuView;
  }

  /**
   * Returns the root stored at construction: the view the inflate methods created, or the view a
   * caller gave to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout parameters from for the
   * root element.
   */
  @NonNull
  public static FragmentDetailWyyMode1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build layout parameters for the root; attaching is
   * done separately below. With attachToParent true and a null parent, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentDetailWyyMode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root instead of the parent,
    // which bind needs in order to find the children and cast the root.
    View root = inflater.inflate(R.layout.fragment_detail_wyy_mode_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so if an id is missing the exception comes after
    // the view is already attached to the parent.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and stops at the first one that comes back null.
   * The variable id always holds the id most recently requested, which is what the error message
   * reports.
   */
  @NonNull
  public static FragmentDetailWyyMode1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call; control
    // then falls to the lines after the block with id still set to the id that was not found.
    missingId: {
      id = R.id.albumBlurBg;
      // findViewById searches rootView and its descendants; if a view with this id exists but has
      // another type, the cast throws ClassCastException instead of the missing-view message.
      ImageView albumBlurBg = (ImageView) rootView.findViewById(id);
      if (albumBlurBg == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      ImageView bluetooth = (ImageView) rootView.findViewById(id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.btDisconnectLayout;
      RelativeLayout btDisconnectLayout = (RelativeLayout) rootView.findViewById(id);
      if (btDisconnectLayout == null) {
        break missingId;
      }

      id = R.id.changeTheme;
      ImageView changeTheme = (ImageView) rootView.findViewById(id);
      if (changeTheme == null) {
        break missingId;
      }

      id = R.id.channel_change;
      ImageView channelChange = (ImageView) rootView.findViewById(id);
      if (channelChange == null) {
        break missingId;
      }

      id = R.id.chooseStream;
      ImageView chooseStream = (ImageView) rootView.findViewById(id);
      if (chooseStream == null) {
        break missingId;
      }

      id = R.id.comment;
      ImageView comment = (ImageView) rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      RelativeLayout coverLayout = (RelativeLayout) rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.disconnectBT;
      ImageView disconnectBT = (ImageView) rootView.findViewById(id);
      if (disconnectBT == null) {
        break missingId;
      }

      id = R.id.dsp;
      ImageView dsp = (ImageView) rootView.findViewById(id);
      if (dsp == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.eq;
      ImageView eq = (ImageView) rootView.findViewById(id);
      if (eq == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = (ImageView) rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.iv_album;
      RoundedImageView ivAlbum = (RoundedImageView) rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = (ImageView) rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = (LinearLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = (LinearLayout) rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.lmsPage;
      ImageView lmsPage = (ImageView) rootView.findViewById(id);
      if (lmsPage == null) {
        break missingId;
      }

      id = R.id.loading;
      WLoadingView loading = (WLoadingView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.model;
      ImageView model = (ImageView) rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = (ImageView) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = (ImageView) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.noPlayInfoLayout;
      RelativeLayout noPlayInfoLayout = (RelativeLayout) rootView.findViewById(id);
      if (noPlayInfoLayout == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = (LinearLayout) rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      ImageView playOrPause = (ImageView) rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_vu;
      ImageView playVu = (ImageView) rootView.findViewById(id);
      if (playVu == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = (SeekBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.queue;
      ImageView queue = (ImageView) rootView.findViewById(id);
      if (queue == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = (LinearLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_play_mode;
      RelativeLayout rlPlayMode = (RelativeLayout) rootView.findViewById(id);
      if (rlPlayMode == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      LinearLayout rlSeekbar = (LinearLayout) rootView.findViewById(id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.score;
      ImageView score = (ImageView) rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.searchLyrics;
      ImageView searchLyrics = (ImageView) rootView.findViewById(id);
      if (searchLyrics == null) {
        break missingId;
      }

      id = R.id.souce_subtitle;
      TextView souceSubtitle = (TextView) rootView.findViewById(id);
      if (souceSubtitle == null) {
        break missingId;
      }

      id = R.id.source_from;
      ImageView sourceFrom = (ImageView) rootView.findViewById(id);
      if (sourceFrom == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = (ImageView) rootView.findViewById(id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.sourceTitleLayout;
      LinearLayout sourceTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (sourceTitleLayout == null) {
        break missingId;
      }

      id = R.id.spectrum;
      ImageView spectrum = (ImageView) rootView.findViewById(id);
      if (spectrum == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vu_view;
      ZalnorelBgVisualizerView vuView = (ZalnorelBgVisualizerView) rootView.findViewById(id);
      if (vuView == null) {
        break missingId;
      }

      // The root cast happens only here, so a layout whose top element is not a RelativeLayout
      // fails with ClassCastException after all 42 lookups have already succeeded.
      return new FragmentDetailWyyMode1Binding((RelativeLayout) rootView, albumBlurBg, back,
          bluetooth, btDisconnectLayout, changeTheme, channelChange, chooseStream, comment,
          coverLayout, disconnectBT, dsp, duration, eq, favorite, ivAlbum, last, leftLayout,
          llControl, lmsPage, loading, model, more, next, noPlayInfoLayout, panel, playOrPause,
          playVu, position, progress, queue, rightLayout, rlPlayMode, rlSeekbar, score, searchLyrics,
          souceSubtitle, sourceFrom, sourceIcon, sourceTitleLayout, spectrum, titleLayout, vuView);
    }
    // getResourceName turns the int id into its "package:type/entry" name. For example, if the
    // lookup for R.id.back returned null, id still equals R.id.back and the message ends in
    // ":id/back".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, instead of returning null, means callers never receive a binding with some views
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
