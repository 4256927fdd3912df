/*
 * Binds the fragment_device_card layout, rooted in a FrameLayout, to sixteen required child views:
 * layouts, ImageViews, TextViews and one SeekBar. The inflate overloads inflate the layout and
 * hand its root to bind, which can also be called on a view that is already inflated. bind checks
 * the sixteen IDs in a fixed order. It builds the binding only when every one is found and
 * otherwise throws, naming the first missing ID, so no field of a returned binding is null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentDeviceCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final ImageView outputDecodde;

  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final ImageView sourceFrom;

  @NonNull
  public final ImageView sourceFromArrow;

  @NonNull
  public final ImageView sourceFromIn;

  @NonNull
  public final LinearLayout sourceFromLayout;

  @NonNull
  public final TextView tvVolum;

  @NonNull
  public final TextView videoInfo;

  @NonNull
  public final TextView videoInfo2;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final SeekBar volumeSeek;

  @NonNull
  public final ImageView volumeUp;

  /**
   * Takes sixteen view parameters after the root, in the same order as the lookups in bind; all of
   * them arrive non-null.
   */
  private FragmentDeviceCardBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout header, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout llVolume, @NonNull ImageView outputDecodde,
      @NonNull TextView outputInfo, @NonNull ImageView sourceFrom,
      @NonNull ImageView sourceFromArrow, @NonNull ImageView sourceFromIn,
      @NonNull LinearLayout sourceFromLayout, @NonNull TextView tvVolum,
      @NonNull TextView videoInfo, @NonNull TextView videoInfo2, @NonNull ImageView volumeDown,
      @NonNull ImageView volumeIcon, @NonNull SeekBar volumeSeek, @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.header = header;
    this.infoLayout = infoLayout;
    this.llVolume = llVolume;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.sourceFrom = sourceFrom;
    this.sourceFromArrow = sourceFromArrow;
    this.sourceFromIn = sourceFromIn;
    this.sourceFromLayout = sourceFromLayout;
    this.tvVolum = tvVolum;
    this.videoInfo = videoInfo;
    this.videoInfo2 = videoInfo2;
    this.volumeDown = volumeDown;
    this.volumeIcon = volumeIcon;
    this.volumeSeek = volumeSeek;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that was given to bind.
    return rootView;
  }

  @NonNull
  public static FragmentDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below does when attachToParent is true, and
    // it fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCardBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Sixteen lookups run here; the first that returns null ends the block with its ID left in id,
    // and the later IDs are not searched.
    missingId: {
      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = rootView.findViewById(id);
      if (llVolume == null) {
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

      id = R.id.source_from;
      ImageView sourceFrom = rootView.findViewById(id);
      if (sourceFrom == null) {
        break missingId;
      }

      id = R.id.source_from_arrow;
      ImageView sourceFromArrow = rootView.findViewById(id);
      if (sourceFromArrow == null) {
        break missingId;
      }

      id = R.id.source_from_in;
      ImageView sourceFromIn = rootView.findViewById(id);
      if (sourceFromIn == null) {
        break missingId;
      }

      id = R.id.source_from_layout;
      LinearLayout sourceFromLayout = rootView.findViewById(id);
      if (sourceFromLayout == null) {
        break missingId;
      }

      id = R.id.tv_volum;
      TextView tvVolum = rootView.findViewById(id);
      if (tvVolum == null) {
        break missingId;
      }

      id = R.id.video_info;
      TextView videoInfo = rootView.findViewById(id);
      if (videoInfo == null) {
        break missingId;
      }

      // video_info and video_info2 are separate IDs, each checked on its own, and both must exist.
      id = R.id.video_info2;
      TextView videoInfo2 = rootView.findViewById(id);
      if (videoInfo2 == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = rootView.findViewById(id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageView volumeIcon = rootView.findViewById(id);
      if (volumeIcon == null) {
        break missingId;
      }

      // Assigned to a SeekBar variable, so a view with this ID of another type fails with
      // ClassCastException rather than reaching the null check.
      id = R.id.volume_seek;
      SeekBar volumeSeek = rootView.findViewById(id);
      if (volumeSeek == null) {
        break missingId;
      }

      id = R.id.volume_up;
      ImageView volumeUp = rootView.findViewById(id);
      if (volumeUp == null) {
        break missingId;
      }

      // Throws ClassCastException when the root of the view passed to bind is not a FrameLayout.
      return new FragmentDeviceCardBinding((FrameLayout) rootView, header, infoLayout, llVolume,
          outputDecodde, outputInfo, sourceFrom, sourceFromArrow, sourceFromIn, sourceFromLayout,
          tvVolum, videoInfo, videoInfo2, volumeDown, volumeIcon, volumeSeek, volumeUp);
    }
    // Example: a layout lacking only volume_up passes fifteen checks, then breaks with id equal to
    // R.id.volume_up, and that ID's resource name ends the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message is the fixed prefix plus the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
