/*
 * Holds typed references to the seventeen views of the fragment_module_p_playui layout and its
 * RelativeLayout root, so callers reach them as fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind, which looks up each view by ID in a
 * fixed order. The private constructor runs only once every lookup has succeeded, so all public
 * fields are non-null on a returned binding. A missing view makes bind throw instead of returning
 * a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.view.DispatchView;

public final class FragmentModulePPlayuiBinding implements ViewBinding {
  /**
   * The view bind received, exposed only through getRoot; every other field is found by searching
   * from it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgMask;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View measureHeader;

  @NonNull
  public final View measureImage;

  @NonNull
  public final View measureList;

  @NonNull
  public final LinearLayout measureLl;

  @NonNull
  public final TextView outputDecodde;

  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final RecyclerView rlModelList;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * The view with ID source_bg must be a DispatchView, because the findViewById result is assigned
   * to this type in bind.
   */
  @NonNull
  public final DispatchView sourceBg;

  @NonNull
  public final TextView sourceFromIn;

  @NonNull
  public final ConstraintLayout sourceLayout;

  @NonNull
  public final TextView tvVolum;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final SeekBar volumeSeek;

  @NonNull
  public final ImageView volumeUp;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null here and
   * the constructor just stores the references.
   */
  private FragmentModulePPlayuiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgMask,
      @NonNull LinearLayout contentLayout, @NonNull View measureHeader, @NonNull View measureImage,
      @NonNull View measureList, @NonNull LinearLayout measureLl, @NonNull TextView outputDecodde,
      @NonNull TextView outputInfo, @NonNull RecyclerView rlModelList,
      @NonNull LinearLayout searchLayout, @NonNull DispatchView sourceBg,
      @NonNull TextView sourceFromIn, @NonNull ConstraintLayout sourceLayout,
      @NonNull TextView tvVolum, @NonNull ImageView volumeDown, @NonNull SeekBar volumeSeek,
      @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.bgMask = bgMask;
    this.contentLayout = contentLayout;
    this.measureHeader = measureHeader;
    this.measureImage = measureImage;
    this.measureList = measureList;
    this.measureLl = measureLl;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.rlModelList = rlModelList;
    this.searchLayout = searchLayout;
    this.sourceBg = sourceBg;
    this.sourceFromIn = sourceFromIn;
    this.sourceLayout = sourceLayout;
    this.tvVolum = tvVolum;
    this.volumeDown = volumeDown;
    this.volumeSeek = volumeSeek;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, after its cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentModulePPlayuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModulePPlayuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the attach step is left to the check below.
    View root = inflater.inflate(R.layout.fragment_module_p_playui, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModulePPlayuiBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break out of the labeled block it
    // still names the view that was not found.
    int id;
    // Lookups run in field order and stop at the first miss: if content_layout is absent, id is
    // already R.id.content_layout when the break fires, the later lookups are skipped and only
    // that name is reported.
    missingId: {
      id = R.id.bg_mask;
      ImageView bgMask = rootView.findViewById(id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.measure_header;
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

      id = R.id.output_decodde;
      TextView outputDecodde = rootView.findViewById(id);
      if (outputDecodde == null) {
        break missingId;
      }

      id = R.id.output_info;
      TextView outputInfo = rootView.findViewById(id);
      if (outputInfo == null) {
        break missingId;
      }

      id = R.id.rl_model_list;
      RecyclerView rlModelList = rootView.findViewById(id);
      if (rlModelList == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.source_bg;
      DispatchView sourceBg = rootView.findViewById(id);
      if (sourceBg == null) {
        break missingId;
      }

      id = R.id.source_from_in;
      TextView sourceFromIn = rootView.findViewById(id);
      if (sourceFromIn == null) {
        break missingId;
      }

      id = R.id.source_layout;
      ConstraintLayout sourceLayout = rootView.findViewById(id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.tv_volum;
      TextView tvVolum = rootView.findViewById(id);
      if (tvVolum == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = rootView.findViewById(id);
      if (volumeDown == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast requires the layout root to be
      // a RelativeLayout, or a ClassCastException is thrown here.
      return new FragmentModulePPlayuiBinding((RelativeLayout) rootView, bgMask, contentLayout,
          measureHeader, measureImage, measureList, measureLl, outputDecodde, outputInfo,
          rlModelList, searchLayout, sourceBg, sourceFromIn, sourceLayout, tvVolum, volumeDown,
          volumeSeek, volumeUp);
    }
    // Runs only after a break; getResourceName turns the stored int into a name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view this binding expects is reported as a NullPointerException naming
    // that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
