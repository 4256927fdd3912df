/*
 * Turns the fragment_detail_mode_2 layout into a typed holder with one final field per required
 * view, so callers can use views without looking up ids themselves. Control flows from either
 * inflate overload into bind, which looks up each id in turn under the root and builds the holder
 * only when all 42 lookups succeed. If any view is absent, bind throws a NullPointerException
 * naming the first missing resource, so a layout that no longer matches this class fails as soon
 * as it is bound. Fields are set once in the private constructor and never change.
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
 * Instances can only come from bind, which is reached directly or through inflate. Every public
 * field therefore points at a view that existed under the root at bind time.
 */
public final class FragmentDetailMode2Binding implements ViewBinding {
  /**
   * The inflated layout's top-level view, cast to RelativeLayout in bind and handed out unchanged
   * by getRoot.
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
   * Typed as the rounded image view from the makeramen library, so the iv_album entry in the
   * layout must be that class or a subclass.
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

  @NonNull
  public final ZalnorelBgVisualizerView vuView;

  /**
   * Does no checks of its own and relies on bind having already rejected null lookups. The
   * argument order must match the call in bind exactly, because many adjacent parameters share the
   * same type and a swap would still compile.
   */
  private FragmentDetailMode2Binding(@NonNull RelativeLayout rootView,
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
   * Returns the narrowed RelativeLayout type rather than View, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the result is a detached tree. LayoutInflater cannot
   * build layout params for the root without a parent, so the root's layout attributes are not
   * applied.
   */
  @NonNull
  public static FragmentDetailMode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below. Inflating with attach true
    // would return the parent instead of the layout root, and bind needs the layout root. The
    // parent is still passed so it can supply layout params for the root.
    View root = inflater.inflate(R.layout.fragment_detail_mode_2, parent, false);
    // Requires a non-null parent whenever attachToParent is true. With a null parent, the addView
    // call below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view is reported only once the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or an equivalent tree whose root is a
   * RelativeLayout. The lookups search rootView and its descendants, so binding a different
   * subtree fails at the first id it lacks.
   */
  @NonNull
  public static FragmentDetailMode2Binding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, breaks out with its id.
    int id;
    // Any break skips the return and jumps past the block to the error path, with id still holding
    // the lookup that failed. For example, if albumBlurBg is found but back is not, id equals
    // R.id.back and the exception names back's resource.
    missingId: {
      // The order of lookups sets which id is reported when several are missing. Only the first
      // missing one is named, and later ids are never tried.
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

      // Snake-case ids in the layout map to camelCase locals and fields, so channel_change becomes
      // channelChange. Renaming an id in the XML means changing both the R.id reference and the
      // field.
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

      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // with this id but of another class throws ClassCastException here, not the
      // NullPointerException of the missing-id path.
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

      // The view with this id must be a WLoadingView or a subclass. A plain View here would fail
      // with a cast error instead of the missing-view error.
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

      // The field keeps the id's spelling, souce_subtitle to souceSubtitle. Code that refers to
      // this view must use that exact name.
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

      // Last lookup. Reaching the return below means all 42 views were found, so every field of
      // the new holder is non-null.
      id = R.id.vu_view;
      ZalnorelBgVisualizerView vuView = rootView.findViewById(id);
      if (vuView == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A layout whose root is not a
      // RelativeLayout therefore passes the id checks and then throws ClassCastException here.
      return new FragmentDetailMode2Binding((RelativeLayout) rootView, albumBlurBg, back, bluetooth,
          btDisconnectLayout, changeTheme, channelChange, chooseStream, comment, coverLayout,
          disconnectBT, dsp, duration, eq, favorite, ivAlbum, last, leftLayout, llControl, lmsPage,
          loading, model, more, next, noPlayInfoLayout, panel, playOrPause, playVu, position,
          progress, queue, rightLayout, rlPlayMode, rlSeekbar, score, searchLyrics, souceSubtitle,
          sourceFrom, sourceIcon, sourceTitleLayout, spectrum, titleLayout, vuView);
    }
    // Only reached through a break, so id is always a real id from the generated R class.
    // getResourceName turns it into a readable package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull contract of bind holds for every value it
    // returns. Callers get a clear error at bind time rather than a later null dereference on some
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
