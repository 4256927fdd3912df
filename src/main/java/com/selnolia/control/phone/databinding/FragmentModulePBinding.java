/*
 * Binds the fragment_module_p layout, rooted at a RelativeLayout, to twenty-three typed fields
 * covering header, info, source, measurement and volume views plus a RecyclerView. The inflate
 * overloads produce the view tree and pass its root to bind, which is the sole caller of the
 * private constructor. bind resolves each id in a fixed order. It either returns a binding with
 * every field non-null or throws NullPointerException naming the first id it could not find. Every
 * field is final and public, so callers read views straight off the binding without further
 * lookups.
 */
package com.selnolia.control.phone.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentModulePBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * measureHeader, measureImage and measureList are typed as plain View, so each may be any view
   * class in the layout. Code that needs a specific type has to cast the view itself.
   */
  @NonNull
  public final View measureHeader;

  @NonNull
  public final View measureImage;

  @NonNull
  public final View measureList;

  @NonNull
  public final LinearLayout measureLl;

  @NonNull
  public final ImageView modelImage;

  @NonNull
  public final ImageView outputDecodde;

  @NonNull
  public final TextView outputInfo;

  /**
   * Only the RecyclerView itself is bound here. Its adapter and layout manager are not set, so the
   * code using the binding has to supply them before the list shows items.
   */
  @NonNull
  public final RecyclerView rlModelList;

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

  /**
   * The binding attaches no listener to the SeekBar, so reacting to progress changes is left to
   * the caller.
   */
  @NonNull
  public final SeekBar volumeSeek;

  @NonNull
  public final ImageView volumeUp;

  /**
   * Private, so only bind builds instances, and every argument has already been checked for null.
   */
  private FragmentModulePBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout header,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout llVolume,
      @NonNull View measureHeader, @NonNull View measureImage, @NonNull View measureList,
      @NonNull LinearLayout measureLl, @NonNull ImageView modelImage,
      @NonNull ImageView outputDecodde, @NonNull TextView outputInfo,
      @NonNull RecyclerView rlModelList, @NonNull ImageView sourceFrom,
      @NonNull ImageView sourceFromArrow, @NonNull ImageView sourceFromIn,
      @NonNull LinearLayout sourceFromLayout, @NonNull TextView tvVolum, @NonNull TextView videoInfo,
      @NonNull TextView videoInfo2, @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
      @NonNull SeekBar volumeSeek, @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.header = header;
    this.infoLayout = infoLayout;
    this.llVolume = llVolume;
    this.measureHeader = measureHeader;
    this.measureImage = measureImage;
    this.measureList = measureList;
    this.measureLl = measureLl;
    this.modelImage = modelImage;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.rlModelList = rlModelList;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModulePBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModulePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent passed as false, the inflater returns the layout's own root instead of
    // the parent, which keeps the RelativeLayout cast in bind valid. The optional attach follows
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_module_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModulePBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookups follow field order, and each one assigns id first so that a break leaves id
      // pointing at the missing view. If, say, volume_seek is absent, the twenty-one earlier views
      // are found and discarded, and id ends as R.id.volume_seek.
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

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

      id = R.id.measure_header;
      // Typed as View, so this lookup can fail only because the view is absent, never because of a
      // class mismatch.
      View measureHeader = rootView.findViewById(id);
      if (measureHeader == null) {
        break missingId;
      }

      id = R.id.measure_image;
      View measureImage = rootView.findViewById(id);
      if (measureImage == null) {
        break missingId;
      }

      id = R.id.measure_list;
      View measureList = rootView.findViewById(id);
      if (measureList == null) {
        break missingId;
      }

      id = R.id.measure_ll;
      LinearLayout measureLl = rootView.findViewById(id);
      if (measureLl == null) {
        break missingId;
      }

      id = R.id.model_image;
      ImageView modelImage = rootView.findViewById(id);
      if (modelImage == null) {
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

      id = R.id.rl_model_list;
      // If the view under rl_model_list is not a RecyclerView, the assignment throws
      // ClassCastException rather than reporting a missing id.
      RecyclerView rlModelList = rootView.findViewById(id);
      if (rlModelList == null) {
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

      // Reached only after all twenty-three lookups succeed. The root cast requires the layout's
      // top view to be a RelativeLayout.
      return new FragmentModulePBinding((RelativeLayout) rootView, contentLayout, header,
          infoLayout, llVolume, measureHeader, measureImage, measureList, measureLl, modelImage,
          outputDecodde, outputInfo, rlModelList, sourceFrom, sourceFromArrow, sourceFromIn,
          sourceFromLayout, tvVolum, videoInfo, videoInfo2, volumeDown, volumeIcon, volumeSeek,
          volumeUp);
    }
    // The numeric id is turned into its package:type/entry name so the exception names the view,
    // e.g. Missing required view with ID: <package>:id/volume_seek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
