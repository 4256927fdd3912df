/*
 * Binds the fragment_detail_input_tv layout to typed, final fields. Both inflate overloads build
 * the layout and hand its root to bind. bind looks up each required child by id and passes them
 * all to the private constructor. If any lookup fails, bind throws instead, so a binding either
 * holds every view non-null or is never created. The root must be a RelativeLayout, since bind
 * casts it before constructing.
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

import com.selnolia.custom.widget.WLoadingView;
import com.selnolia.streamer.player.R;

public final class FragmentDetailInputTvBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrower RelativeLayout type
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView decodeText;

  @NonNull
  public final ImageView dsp;

  @NonNull
  public final ImageView eq;

  @NonNull
  public final LinearLayout inputInfoLayout;

  @NonNull
  public final ImageView ivOutputDecode;

  @NonNull
  public final ImageView last;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final WLoadingView loading;

  @NonNull
  public final ImageView next;

  @NonNull
  public final LinearLayout outputLayout;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playVu;

  @NonNull
  public final ImageView queue;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView souceSubtitle;

  @NonNull
  public final ImageView sourceFrom;

  @NonNull
  public final ImageView spectrum;

  @NonNull
  public final TextView tvOutputInfo;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeDb;

  @NonNull
  public final LinearLayout volumeLayout;

  /**
   * Private, so instances come only from bind, and each argument has already passed its null check
   * there.
   */
  private FragmentDetailInputTvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView decodeText, @NonNull ImageView dsp, @NonNull ImageView eq,
      @NonNull LinearLayout inputInfoLayout, @NonNull ImageView ivOutputDecode,
      @NonNull ImageView last, @NonNull LinearLayout leftLayout, @NonNull LinearLayout llControl,
      @NonNull WLoadingView loading, @NonNull ImageView next, @NonNull LinearLayout outputLayout,
      @NonNull ImageView playOrPause, @NonNull ImageView playVu, @NonNull ImageView queue,
      @NonNull LinearLayout rightLayout, @NonNull TextView souceSubtitle,
      @NonNull ImageView sourceFrom, @NonNull ImageView spectrum, @NonNull TextView tvOutputInfo,
      @NonNull TextView tvVolume, @NonNull TextView tvVolumeDb,
      @NonNull LinearLayout volumeLayout) {
    this.rootView = rootView;
    this.decodeText = decodeText;
    this.dsp = dsp;
    this.eq = eq;
    this.inputInfoLayout = inputInfoLayout;
    this.ivOutputDecode = ivOutputDecode;
    this.last = last;
    this.leftLayout = leftLayout;
    this.llControl = llControl;
    this.loading = loading;
    this.next = next;
    this.outputLayout = outputLayout;
    this.playOrPause = playOrPause;
    this.playVu = playVu;
    this.queue = queue;
    this.rightLayout = rightLayout;
    this.souceSubtitle = souceSubtitle;
    this.sourceFrom = sourceFrom;
    this.spectrum = spectrum;
    this.tvOutputInfo = tvOutputInfo;
    this.tvVolume = tvVolume;
    this.tvVolumeDb = tvVolumeDb;
    this.volumeLayout = volumeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailInputTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailInputTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is false, so the inflater can size the root's layout
    // parameters for that parent, and the add is done below only on request. If attachToParent is
    // true while parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_detail_input_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any add, so lookups see the same view tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailInputTvBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The only normal exit is the return inside the block, so control reaches the code after it
    // only by a break. Lookups run in a fixed order: if both dsp and eq are missing, the error
    // names dsp, and later views are never checked.
    missingId: {
      id = R.id.decodeText;
      TextView decodeText = rootView.findViewById(id);
      if (decodeText == null) {
        break missingId;
      }

      id = R.id.dsp;
      ImageView dsp = rootView.findViewById(id);
      if (dsp == null) {
        break missingId;
      }

      id = R.id.eq;
      ImageView eq = rootView.findViewById(id);
      if (eq == null) {
        break missingId;
      }

      id = R.id.inputInfoLayout;
      LinearLayout inputInfoLayout = rootView.findViewById(id);
      if (inputInfoLayout == null) {
        break missingId;
      }

      id = R.id.iv_output_decode;
      ImageView ivOutputDecode = rootView.findViewById(id);
      if (ivOutputDecode == null) {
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

      id = R.id.loading;
      // findViewById is generic, so a view under this id that is not a WLoadingView fails with
      // ClassCastException on assignment rather than reaching the null check. The same holds for
      // each typed lookup here.
      WLoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.outputLayout;
      LinearLayout outputLayout = rootView.findViewById(id);
      if (outputLayout == null) {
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

      id = R.id.spectrum;
      ImageView spectrum = rootView.findViewById(id);
      if (spectrum == null) {
        break missingId;
      }

      id = R.id.tv_output_info;
      TextView tvOutputInfo = rootView.findViewById(id);
      if (tvOutputInfo == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_db;
      TextView tvVolumeDb = rootView.findViewById(id);
      if (tvVolumeDb == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentDetailInputTvBinding((RelativeLayout) rootView, decodeText, dsp, eq,
          inputInfoLayout, ivOutputDecode, last, leftLayout, llControl, loading, next, outputLayout,
          playOrPause, playVu, queue, rightLayout, souceSubtitle, sourceFrom, spectrum,
          tvOutputInfo, tvVolume, tvVolumeDb, volumeLayout);
    }
    // getResourceName yields the full package:type/entry form, so the message identifies which
    // layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
