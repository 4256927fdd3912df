/*
 * Binds the views of layout fragment_detail_mode_1 to typed final fields, following the same
 * inflate-then-bind path as FragmentDetailMainTv2Binding. Both inflate overloads funnel into bind,
 * which can also be called on a tree inflated elsewhere. bind resolves 43 child views by id in
 * declaration order and stops at the first absent one with a NullPointerException naming it, so a
 * returned instance has every field set. Several fields use widget types from outside the
 * platform: RoundedImageView, WLoadingView and ZalnorelBgVisualizerView. The layout must declare
 * matching classes for those ids.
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

public final class FragmentDetailMode1Binding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. Because of its declared type, bind succeeds only for
   * trees whose root is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are assigned once in the constructor and are non-null in every instance, because
   * bind constructs only after all 43 lookups return a view.
   */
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

  @NonNull
  public final TextView isLive;

  /**
   * RoundedImageView under id iv_album, the same id and type the TV binding uses. A plain
   * ImageView there would fail the typed assignment in bind with ClassCastException.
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
   * WLoadingView comes from a separate widget package. The view the layout places under id loading
   * must be that class, or bind fails with ClassCastException rather than the missing-view
   * exception.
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
   * Declared as a SeekBar, unlike the ProgressBar field of the TV binding, so id progress in this
   * layout must resolve to a SeekBar or a subclass of it.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView queue;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout rlPlayMode;

  @NonNull
  public final LinearLayout rlSeekbar;

  @NonNull
  public final ImageView score;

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
  public final LinearLayout titleLayout;

  /**
   * ZalnorelBgVisualizerView looked up under id vu_view. Like the other non-platform types, it
   * must be the exact class, or a subclass, that the layout inflates for that id.
   */
  @NonNull
  public final ZalnorelBgVisualizerView vuView;

  /**
   * Private constructor with 44 parameters in field order. bind's single call passes them
   * positionally, so adding a view means extending the field list, this signature and that call
   * together. Long runs of ImageView parameters mean that two arguments swapped by mistake would
   * still compile and silently bind the wrong views.
   */
  private FragmentDetailMode1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBlurBg, @NonNull ImageView back, @NonNull ImageView bluetooth,
      @NonNull RelativeLayout btDisconnectLayout, @NonNull ImageView changeTheme,
      @NonNull ImageView channelChange, @NonNull ImageView chooseStream, @NonNull ImageView comment,
      @NonNull RelativeLayout coverLayout, @NonNull ImageView disconnectBT, @NonNull ImageView dsp,
      @NonNull TextView duration, @NonNull ImageView eq, @NonNull ImageView favorite,
      @NonNull TextView isLive, @NonNull RoundedImageView ivAlbum, @NonNull ImageView last,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout llControl, @NonNull ImageView lmsPage,
      @NonNull WLoadingView loading, @NonNull ImageView model, @NonNull ImageView more,
      @NonNull ImageView next, @NonNull RelativeLayout noPlayInfoLayout, @NonNull LinearLayout panel,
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
    this.isLive = isLive;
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
   * Returns the root bind was given. All 43 child fields are found by searching this root, so each
   * sits at or beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root is created without layout params from any container.
   */
  @NonNull
  public static FragmentDetailMode1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root instead of parent, which
    // bind needs. parent is still passed so the root's layout_ attributes produce params suited to
    // that container.
    View root = inflater.inflate(R.layout.fragment_detail_mode_1, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a view is missing, the root already sits in parent by
    // the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMode1Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup jumps past the return with id left at the failing id. Only
    // the first missing view is reported, in the order below; a layout lacking both back and
    // vu_view reports back.
    missingId: {
      // albumBlurBg and the ids back, btDisconnectLayout, iv_album, noPlayInfoLayout,
      // souce_subtitle, source_from, sourceIcon, sourceTitleLayout and title_layout are also
      // looked up by FragmentDetailMainTv2Binding. Code handling either binding therefore finds
      // those ten views under the same field names and types.
      id = R.id.albumBlurBg;
      ImageView albumBlurBg = rootView.findViewById(id);
      if (albumBlurBg == null) {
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

      id = R.id.btDisconnectLayout;
      RelativeLayout btDisconnectLayout = rootView.findViewById(id);
      if (btDisconnectLayout == null) {
        break missingId;
      }

      id = R.id.changeTheme;
      ImageView changeTheme = rootView.findViewById(id);
      if (changeTheme == null) {
        break missingId;
      }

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

      id = R.id.coverLayout;
      RelativeLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.disconnectBT;
      ImageView disconnectBT = rootView.findViewById(id);
      if (disconnectBT == null) {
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

      id = R.id.isLive;
      TextView isLive = rootView.findViewById(id);
      if (isLive == null) {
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

      id = R.id.leftLayout;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.lmsPage;
      ImageView lmsPage = rootView.findViewById(id);
      if (lmsPage == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns a single view, so an id
      // that appears more than once in the tree binds only the first match found.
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

      id = R.id.noPlayInfoLayout;
      RelativeLayout noPlayInfoLayout = rootView.findViewById(id);
      if (noPlayInfoLayout == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = rootView.findViewById(id);
      if (panel == null) {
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

      id = R.id.rightLayout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_play_mode;
      RelativeLayout rlPlayMode = rootView.findViewById(id);
      if (rlPlayMode == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      LinearLayout rlSeekbar = rootView.findViewById(id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.score;
      ImageView score = rootView.findViewById(id);
      if (score == null) {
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

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vu_view;
      ZalnorelBgVisualizerView vuView = rootView.findViewById(id);
      if (vuView == null) {
        break missingId;
      }

      // Reached only when all 43 lookups returned a view. The cast can still throw
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentDetailMode1Binding((RelativeLayout) rootView, albumBlurBg, back, bluetooth,
          btDisconnectLayout, changeTheme, channelChange, chooseStream, comment, coverLayout,
          disconnectBT, dsp, duration, eq, favorite, isLive, ivAlbum, last, leftLayout, llControl,
          lmsPage, loading, model, more, next, noPlayInfoLayout, panel, playOrPause, playVu,
          position, progress, queue, rightLayout, rlPlayMode, rlSeekbar, score, searchLyrics,
          souceSubtitle, sourceFrom, sourceIcon, sourceTitleLayout, spectrum, titleLayout, vuView);
    }
    // Reached only through a break. getResourceName turns the int id into its package:id/entry
    // name, so a missing vu_view is reported by that entry name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a layout
    // mismatch here must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
