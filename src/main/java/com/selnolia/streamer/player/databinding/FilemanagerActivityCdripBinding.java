/*
 * Wraps the filemanager_activity_cdrip layout in an object exposing its RelativeLayout root and
 * twenty-six child views as non-null final fields. These mix platform widgets with a Guideline, a
 * RoundedImageView, a SnapRecyclerView and a WLoadingView from other libraries. The two inflate
 * overloads share one path: the three-argument one inflates, optionally attaches, and hands the
 * root to bind. bind is the only place instances are made. It searches the tree for every id in a
 * fixed order and throws on the first one missing, so a layout that only partly matches never
 * yields a half-filled object.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.custom.widget.WLoadingView;
import com.selnolia.streamer.player.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class FilemanagerActivityCdripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btPath;

  @NonNull
  public final Button btStart;

  @NonNull
  public final TextView cdRiperTitle;

  @NonNull
  public final FrameLayout changeImage;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final ImageView flacFormat;

  @NonNull
  public final ImageView imgBgd;

  @NonNull
  public final FrameLayout layoutAlbum;

  @NonNull
  public final FrameLayout layoutEditTitle;

  @NonNull
  public final LinearLayout layoutFlacFormat;

  @NonNull
  public final LinearLayout layoutFormat;

  @NonNull
  public final LinearLayout layoutPath;

  @NonNull
  public final LinearLayout layoutSerialNumber;

  @NonNull
  public final LinearLayout layoutWavFormat;

  /**
   * Guideline belongs to ConstraintLayout, yet bind treats it like any other child: a layout
   * without R.id.line makes bind throw, just as for a visible view.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final LinearLayout noCdMsg;

  /**
   * R.id.progress is the same id the volume dialog's binding uses for a VerticalSeekBarView. Here
   * the view found under it must be a LinearLayout, because the lookup result is cast to the
   * declared type on assignment, and a different type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final SnapRecyclerView rlCdRip;

  @NonNull
  public final ImageView serialNumber;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView wavFormat;

  @NonNull
  public final WLoadingView wlProgress;

  /**
   * The constructor is private, so bind is the only way to get an instance. Many parameters share
   * a type (eight LinearLayouts, seven ImageViews), so swapping two of them here or in bind's call
   * still compiles but silently wires a field to the wrong view. The parameter order, the field
   * order and the argument order in bind must stay aligned.
   */
  private FilemanagerActivityCdripBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull ImageView back, @NonNull ImageView btPath,
      @NonNull Button btStart, @NonNull TextView cdRiperTitle, @NonNull FrameLayout changeImage,
      @NonNull TextView filePath, @NonNull ImageView flacFormat, @NonNull ImageView imgBgd,
      @NonNull FrameLayout layoutAlbum, @NonNull FrameLayout layoutEditTitle,
      @NonNull LinearLayout layoutFlacFormat, @NonNull LinearLayout layoutFormat,
      @NonNull LinearLayout layoutPath, @NonNull LinearLayout layoutSerialNumber,
      @NonNull LinearLayout layoutWavFormat, @NonNull Guideline line,
      @NonNull LinearLayout llContent, @NonNull TextView musicTitle, @NonNull LinearLayout noCdMsg,
      @NonNull LinearLayout progress, @NonNull SnapRecyclerView rlCdRip,
      @NonNull ImageView serialNumber, @NonNull LinearLayout titleLayout,
      @NonNull ImageView wavFormat, @NonNull WLoadingView wlProgress) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.back = back;
    this.btPath = btPath;
    this.btStart = btStart;
    this.cdRiperTitle = cdRiperTitle;
    this.changeImage = changeImage;
    this.filePath = filePath;
    this.flacFormat = flacFormat;
    this.imgBgd = imgBgd;
    this.layoutAlbum = layoutAlbum;
    this.layoutEditTitle = layoutEditTitle;
    this.layoutFlacFormat = layoutFlacFormat;
    this.layoutFormat = layoutFormat;
    this.layoutPath = layoutPath;
    this.layoutSerialNumber = layoutSerialNumber;
    this.layoutWavFormat = layoutWavFormat;
    this.line = line;
    this.llContent = llContent;
    this.musicTitle = musicTitle;
    this.noCdMsg = noCdMsg;
    this.progress = progress;
    this.rlCdRip = rlCdRip;
    this.serialNumber = serialNumber;
    this.titleLayout = titleLayout;
    this.wavFormat = wavFormat;
    this.wlProgress = wlProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemanagerActivityCdripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemanagerActivityCdripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the inflated root the parent's layout parameters
    // but returns that root rather than parent, which is what bind needs to search and cast.
    // Attaching is done by hand afterwards and only when asked, which dereferences parent.
    View root = inflater.inflate(R.layout.filemanager_activity_cdrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemanagerActivityCdripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for all twenty-six checks: any null lookup breaks out to
    // the throw below, and only a run where every view is found reaches the return. findViewById
    // searches nested descendants too, so each view may sit at any depth under the root.
    missingId: {
      id = R.id.albumCover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_path;
      ImageView btPath = rootView.findViewById(id);
      if (btPath == null) {
        break missingId;
      }

      id = R.id.bt_start;
      Button btStart = rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.cd_riper_title;
      TextView cdRiperTitle = rootView.findViewById(id);
      if (cdRiperTitle == null) {
        break missingId;
      }

      id = R.id.change_image;
      FrameLayout changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = rootView.findViewById(id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.flac_format;
      ImageView flacFormat = rootView.findViewById(id);
      if (flacFormat == null) {
        break missingId;
      }

      id = R.id.img_bgd;
      ImageView imgBgd = rootView.findViewById(id);
      if (imgBgd == null) {
        break missingId;
      }

      id = R.id.layout_album;
      FrameLayout layoutAlbum = rootView.findViewById(id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.layout_editTitle;
      FrameLayout layoutEditTitle = rootView.findViewById(id);
      if (layoutEditTitle == null) {
        break missingId;
      }

      id = R.id.layout_flacFormat;
      LinearLayout layoutFlacFormat = rootView.findViewById(id);
      if (layoutFlacFormat == null) {
        break missingId;
      }

      id = R.id.layout_format;
      LinearLayout layoutFormat = rootView.findViewById(id);
      if (layoutFormat == null) {
        break missingId;
      }

      id = R.id.layout_path;
      LinearLayout layoutPath = rootView.findViewById(id);
      if (layoutPath == null) {
        break missingId;
      }

      id = R.id.layout_serialNumber;
      LinearLayout layoutSerialNumber = rootView.findViewById(id);
      if (layoutSerialNumber == null) {
        break missingId;
      }

      id = R.id.layout_wavFormat;
      LinearLayout layoutWavFormat = rootView.findViewById(id);
      if (layoutWavFormat == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.music_title;
      TextView musicTitle = rootView.findViewById(id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.no_cd_msg;
      LinearLayout noCdMsg = rootView.findViewById(id);
      if (noCdMsg == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // If the tree held two views with this id, findViewById would return the first match in its
      // depth-first search, and only that one would be bound.
      id = R.id.rl_cd_rip;
      SnapRecyclerView rlCdRip = rootView.findViewById(id);
      if (rlCdRip == null) {
        break missingId;
      }

      id = R.id.serial_number;
      ImageView serialNumber = rootView.findViewById(id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.wav_format;
      ImageView wavFormat = rootView.findViewById(id);
      if (wavFormat == null) {
        break missingId;
      }

      id = R.id.wl_progress;
      WLoadingView wlProgress = rootView.findViewById(id);
      if (wlProgress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded. A root of
      // another type therefore fails with a ClassCastException rather than the missing-view
      // message.
      return new FilemanagerActivityCdripBinding((RelativeLayout) rootView, albumCover, back,
          btPath, btStart, cdRiperTitle, changeImage, filePath, flacFormat, imgBgd, layoutAlbum,
          layoutEditTitle, layoutFlacFormat, layoutFormat, layoutPath, layoutSerialNumber,
          layoutWavFormat, line, llContent, musicTitle, noCdMsg, progress, rlCdRip, serialNumber,
          titleLayout, wavFormat, wlProgress);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // form. For example, if only the last lookup fails, the message ends in id/wl_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
