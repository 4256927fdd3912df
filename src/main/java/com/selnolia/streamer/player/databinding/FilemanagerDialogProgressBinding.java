/*
 * Binds the filemanager_dialog_progress layout, whose RelativeLayout root holds a ProgressBar, a
 * Button and four TextViews, into an object with one non-null final field per view. Construction
 * always goes through bind, reached either directly or from inflate once the layout is built. bind
 * checks all six ids before the private constructor runs, so either every field is set or no
 * object exists.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class FilemanagerDialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar cdRipProgress;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final Button stop;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRipTrack;

  @NonNull
  public final TextView tvState;

  /**
   * The four TextView parameters share one type, so passing them in a different order would
   * compile and silently bind the wrong text view to a field. The order here must match the call
   * in bind.
   */
  private FilemanagerDialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar cdRipProgress, @NonNull TextView musicTitle, @NonNull Button stop,
      @NonNull TextView tvPercent, @NonNull TextView tvRipTrack, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.cdRipProgress = cdRipProgress;
    this.musicTitle = musicTitle;
    this.stop = stop;
    this.tvPercent = tvPercent;
    this.tvRipTrack = tvRipTrack;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemanagerDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemanagerDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects, while parent, if given, still supplies layout parameters. The optional addView
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.filemanager_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemanagerDialogProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cd_rip_progress;
      ProgressBar cdRipProgress = rootView.findViewById(id);
      if (cdRipProgress == null) {
        break missingId;
      }

      // R.id.music_title also appears in the filemanager_activity_cdrip layout. Each binding
      // searches only the tree it is given, so the same id resolves to different views in the two
      // layouts.
      id = R.id.music_title;
      TextView musicTitle = rootView.findViewById(id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.stop;
      Button stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_rip_track;
      TextView tvRipTrack = rootView.findViewById(id);
      if (tvRipTrack == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new FilemanagerDialogProgressBinding((RelativeLayout) rootView, cdRipProgress,
          musicTitle, stop, tvPercent, tvRipTrack, tvState);
    }
    // Reached only after a break. id then holds the first absent view's id, which getResourceName
    // renders as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
