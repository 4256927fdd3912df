/*
 * Wraps the inflated music details screen in one object that holds typed references to its views,
 * so each view is looked up once rather than through repeated findViewById calls. Both inflate
 * overloads inflate the layout and hand its root to bind. bind resolves every view by id under
 * that root and passes them to the private constructor, and the resulting fields are final and
 * never reassigned. bind checks the required views in a fixed order and stops at the first one
 * missing, turning its id into a resource name for the exception message. Only albumBg may be
 * absent, and it is stored as null in that case.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.view.CustomViewPager;
import com.selnolia.control.phone.module.music.view.MovePoint;

/**
 * Holds the root RelativeLayout plus one final field per bound view; after a successful bind every
 * field except albumBg is non-null.
 */
public final class FragmentMusicDetailsBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBackground;

  /**
   * The only nullable field: bind never requires R.id.album_bg, so any code using it must check
   * for null first.
   */
  @Nullable
  public final ImageView albumBg;

  @NonNull
  public final RelativeLayout artistImageLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView channelChange;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout contentDeviceInfo;

  @NonNull
  public final CustomViewPager detailedPager;

  @NonNull
  public final ImageView dsp;

  @NonNull
  public final ImageView eq;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MovePoint movePoint;

  @NonNull
  public final RelativeLayout otherPlayTypeLayout;

  @NonNull
  public final ImageView outputDecodde;

  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final TextView playType;

  @NonNull
  public final ImageView rematchLrc;

  @NonNull
  public final ImageView sourceFrom;

  @NonNull
  public final ImageView sourceFromArrow;

  @NonNull
  public final ImageView sourceFromIn;

  @NonNull
  public final LinearLayout sourceFromLayout;

  @NonNull
  public final ImageView sourceFromOut;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceTitle;

  @NonNull
  public final ImageView spChange;

  @NonNull
  public final ImageView streamChange;

  @NonNull
  public final ImageView sub;

  /**
   * Typed as plain View, like viewRound below, so only View methods are available without a cast.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View viewRound;

  @NonNull
  public final ImageView vuChange;

  /**
   * Private, so instances come only from bind, which has already checked every required argument.
   * The argument order in bind must match this list exactly: many neighbouring parameters share
   * the type ImageView, so a swap would still compile and silently point fields at the wrong
   * views.
   */
  private FragmentMusicDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumBackground,
      @Nullable ImageView albumBg, @NonNull RelativeLayout artistImageLayout,
      @NonNull ImageView background, @NonNull ImageView channelChange, @NonNull ImageView close,
      @NonNull LinearLayout contentDeviceInfo, @NonNull CustomViewPager detailedPager,
      @NonNull ImageView dsp, @NonNull ImageView eq, @NonNull FrameLayout flContent,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout llBt,
      @NonNull RelativeLayout mainLayout, @NonNull MovePoint movePoint,
      @NonNull RelativeLayout otherPlayTypeLayout, @NonNull ImageView outputDecodde,
      @NonNull TextView outputInfo, @NonNull TextView playType, @NonNull ImageView rematchLrc,
      @NonNull ImageView sourceFrom, @NonNull ImageView sourceFromArrow,
      @NonNull ImageView sourceFromIn, @NonNull LinearLayout sourceFromLayout,
      @NonNull ImageView sourceFromOut, @NonNull ImageView sourceIcon,
      @NonNull TextView sourceTitle, @NonNull ImageView spChange, @NonNull ImageView streamChange,
      @NonNull ImageView sub, @NonNull View titleLayout, @NonNull TextView tvDeviceName,
      @NonNull View viewRound, @NonNull ImageView vuChange) {
    this.rootView = rootView;
    this.albumBackground = albumBackground;
    this.albumBg = albumBg;
    this.artistImageLayout = artistImageLayout;
    this.background = background;
    this.channelChange = channelChange;
    this.close = close;
    this.contentDeviceInfo = contentDeviceInfo;
    this.detailedPager = detailedPager;
    this.dsp = dsp;
    this.eq = eq;
    this.flContent = flContent;
    this.infoLayout = infoLayout;
    this.llBt = llBt;
    this.mainLayout = mainLayout;
    this.movePoint = movePoint;
    this.otherPlayTypeLayout = otherPlayTypeLayout;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.playType = playType;
    this.rematchLrc = rematchLrc;
    this.sourceFrom = sourceFrom;
    this.sourceFromArrow = sourceFromArrow;
    this.sourceFromIn = sourceFromIn;
    this.sourceFromLayout = sourceFromLayout;
    this.sourceFromOut = sourceFromOut;
    this.sourceIcon = sourceIcon;
    this.sourceTitle = sourceTitle;
    this.spChange = spChange;
    this.streamChange = streamChange;
    this.sub = sub;
    this.titleLayout = titleLayout;
    this.tvDeviceName = tvDeviceName;
    this.viewRound = viewRound;
    this.vuChange = vuChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so LayoutInflater returns the layout's
    // own root instead of the parent. Passing parent still lets the root's layout params be built
    // from it.
    View root = inflater.inflate(R.layout.fragment_music_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being checked, so after a break it names the view that was
    // missing.
    int id;
    // Labeled block: each missing required view breaks past the return straight to the exception
    // below, and only a full pass reaches the constructor.
    missingId: {
      id = R.id.album_background;
      ImageView albumBackground = rootView.findViewById(id);
      if (albumBackground == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ImageView albumBg = rootView.findViewById(R.id.album_bg);

      id = R.id.artist_image_layout;
      RelativeLayout artistImageLayout = rootView.findViewById(id);
      if (artistImageLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.channel_change;
      ImageView channelChange = rootView.findViewById(id);
      if (channelChange == null) {
        break missingId;
      }

      // Worked case: if the layout lacked R.id.close, the four earlier lookups succeed, id is set
      // to R.id.close, this check breaks, and the message reports that name; the later views are
      // never looked up.
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_device_info;
      LinearLayout contentDeviceInfo = rootView.findViewById(id);
      if (contentDeviceInfo == null) {
        break missingId;
      }

      id = R.id.detailed_pager;
      // findViewById is generic, so the result is cast to CustomViewPager on assignment; a view of
      // another class with this id throws ClassCastException here rather than taking the
      // missing-view path.
      CustomViewPager detailedPager = rootView.findViewById(id);
      if (detailedPager == null) {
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

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayout llBt = rootView.findViewById(id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.move_point;
      MovePoint movePoint = rootView.findViewById(id);
      if (movePoint == null) {
        break missingId;
      }

      id = R.id.other_play_type_layout;
      RelativeLayout otherPlayTypeLayout = rootView.findViewById(id);
      if (otherPlayTypeLayout == null) {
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

      id = R.id.play_type;
      TextView playType = rootView.findViewById(id);
      if (playType == null) {
        break missingId;
      }

      id = R.id.rematch_lrc;
      ImageView rematchLrc = rootView.findViewById(id);
      if (rematchLrc == null) {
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

      id = R.id.source_from_out;
      ImageView sourceFromOut = rootView.findViewById(id);
      if (sourceFromOut == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = rootView.findViewById(id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_title;
      TextView sourceTitle = rootView.findViewById(id);
      if (sourceTitle == null) {
        break missingId;
      }

      id = R.id.sp_change;
      ImageView spChange = rootView.findViewById(id);
      if (spChange == null) {
        break missingId;
      }

      id = R.id.stream_change;
      ImageView streamChange = rootView.findViewById(id);
      if (streamChange == null) {
        break missingId;
      }

      id = R.id.sub;
      ImageView sub = rootView.findViewById(id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as plain View, so a view of any class with this id passes the check.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.view_round;
      View viewRound = rootView.findViewById(id);
      if (viewRound == null) {
        break missingId;
      }

      id = R.id.vu_change;
      ImageView vuChange = rootView.findViewById(id);
      if (vuChange == null) {
        break missingId;
      }

      // The cast assumes the root handed to bind is a RelativeLayout; any other root class throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentMusicDetailsBinding((RelativeLayout) rootView, albumBackground, albumBg,
          artistImageLayout, background, channelChange, close, contentDeviceInfo, detailedPager,
          dsp, eq, flContent, infoLayout, llBt, mainLayout, movePoint, otherPlayTypeLayout,
          outputDecodde, outputInfo, playType, rematchLrc, sourceFrom, sourceFromArrow,
          sourceFromIn, sourceFromLayout, sourceFromOut, sourceIcon, sourceTitle, spChange,
          streamChange, sub, titleLayout, tvDeviceName, viewRound, vuChange);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: the method either returns with every required
    // view bound or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
