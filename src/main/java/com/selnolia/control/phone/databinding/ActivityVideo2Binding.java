/*
 * Binds the activity_video2 layout to typed fields so callers reach its views without their own id
 * lookups. Either inflate overload builds the tree from the layout resource and hands it to bind,
 * and bind may also be called on a tree inflated elsewhere. bind looks up each id in a fixed
 * order, stops at the first required view that is absent and reports that id by resource name.
 * ll_info and sl_info are the two lookups allowed to fail, and they leave their fields null. The
 * result keeps the references found once, so the tree is not searched again.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.QDragConstrainLayout;
import com.selnolia.control.phone.R;
import com.selnolia.streamer.player.view.MarqueeTextView;

/**
 * Holds one final field per view, set once by the private constructor. Required fields are
 * non-null whenever an instance exists, because bind is the only route to the constructor.
 */
public final class ActivityVideo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add10s;

  @NonNull
  public final TextView audioInfo;

  @NonNull
  public final ImageView backColor;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView bitrate;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView description;

  @NonNull
  public final QDragConstrainLayout dragLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView format;

  @NonNull
  public final TextView fps;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final ImageView infoClose;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final ConstraintLayout llDesc;

  /**
   * Unlike the required fields, this one can be null: bind stores whatever the ll_info lookup
   * returns without checking it, so code using this field has to test for null first.
   */
  @Nullable
  public final ConstraintLayout llInfo;

  @NonNull
  public final LinearLayout llVideoInfo;

  @NonNull
  public final TextView output;

  @NonNull
  public final ImageView outputDecodde;

  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView reduce10s;

  @NonNull
  public final SeekBar seek;

  /**
   * Null when the tree has no sl_info view, for the same reason as llInfo. These two are the only
   * lookups bind leaves unchecked.
   */
  @Nullable
  public final ScrollView slInfo;

  @NonNull
  public final TextView subtitleInfo;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvVolum;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView videoAudio;

  @NonNull
  public final ImageView videoForward;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final ImageView videoInfo;

  @NonNull
  public final ImageView videoLast;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ImageView videoNext;

  @NonNull
  public final ImageView videoPrevious;

  @NonNull
  public final ImageView videoStop;

  @NonNull
  public final ImageView videoSubtitle;

  @NonNull
  public final MarqueeTextView videoTitle;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final SeekBar volumeSeek;

  @NonNull
  public final ImageView volumeUp;

  /**
   * Arguments are matched by position only, and many share a type. Swapping two ImageView or
   * TextView arguments here or in the call at the end of bind still compiles but ties fields to
   * the wrong views, so the parameter order must stay in step with that call.
   */
  private ActivityVideo2Binding(@NonNull FrameLayout rootView, @NonNull ImageView add10s,
      @NonNull TextView audioInfo, @NonNull ImageView backColor, @NonNull ImageView backdrop,
      @NonNull ImageView background, @NonNull TextView bitrate, @NonNull ImageView close,
      @NonNull TextView desc, @NonNull TextView description,
      @NonNull QDragConstrainLayout dragLayout, @NonNull TextView duration,
      @NonNull TextView fileSize, @NonNull TextView format, @NonNull TextView fps,
      @NonNull LinearLayout info, @NonNull ImageView infoClose, @NonNull LinearLayout infoLayout,
      @NonNull RelativeLayout layoutTime, @NonNull ConstraintLayout llDesc,
      @Nullable ConstraintLayout llInfo, @NonNull LinearLayout llVideoInfo, @NonNull TextView output,
      @NonNull ImageView outputDecodde, @NonNull TextView outputInfo,
      @NonNull LinearLayout playLayout, @NonNull ImageView playOrPause, @NonNull TextView position,
      @NonNull ImageView reduce10s, @NonNull SeekBar seek, @Nullable ScrollView slInfo,
      @NonNull TextView subtitleInfo, @NonNull LinearLayout titleLayout, @NonNull TextView tvLive,
      @NonNull TextView tvVolum, @NonNull TextView type, @NonNull ImageView videoAudio,
      @NonNull ImageView videoForward, @NonNull ImageView videoImg, @NonNull ImageView videoInfo,
      @NonNull ImageView videoLast, @NonNull ConstraintLayout videoLayout,
      @NonNull ImageView videoNext, @NonNull ImageView videoPrevious, @NonNull ImageView videoStop,
      @NonNull ImageView videoSubtitle, @NonNull MarqueeTextView videoTitle,
      @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
      @NonNull LinearLayout volumeLayout, @NonNull SeekBar volumeSeek,
      @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.add10s = add10s;
    this.audioInfo = audioInfo;
    this.backColor = backColor;
    this.backdrop = backdrop;
    this.background = background;
    this.bitrate = bitrate;
    this.close = close;
    this.desc = desc;
    this.description = description;
    this.dragLayout = dragLayout;
    this.duration = duration;
    this.fileSize = fileSize;
    this.format = format;
    this.fps = fps;
    this.info = info;
    this.infoClose = infoClose;
    this.infoLayout = infoLayout;
    this.layoutTime = layoutTime;
    this.llDesc = llDesc;
    // May store null; see the ll_info lookup in bind.
    this.llInfo = llInfo;
    this.llVideoInfo = llVideoInfo;
    this.output = output;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.playLayout = playLayout;
    this.playOrPause = playOrPause;
    this.position = position;
    this.reduce10s = reduce10s;
    this.seek = seek;
    this.slInfo = slInfo;
    this.subtitleInfo = subtitleInfo;
    this.titleLayout = titleLayout;
    this.tvLive = tvLive;
    this.tvVolum = tvVolum;
    this.type = type;
    this.videoAudio = videoAudio;
    this.videoForward = videoForward;
    this.videoImg = videoImg;
    this.videoInfo = videoInfo;
    this.videoLast = videoLast;
    this.videoLayout = videoLayout;
    this.videoNext = videoNext;
    this.videoPrevious = videoPrevious;
    this.videoStop = videoStop;
    this.videoSubtitle = videoSubtitle;
    this.videoTitle = videoTitle;
    this.volumeDown = volumeDown;
    this.volumeIcon = volumeIcon;
    this.volumeLayout = volumeLayout;
    this.volumeSeek = volumeSeek;
    this.volumeUp = volumeUp;
  }

  /**
   * Returns the FrameLayout the binding was built from. The narrower return type lets callers use
   * it as a FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attachToRoot false, so the root takes layout params from parent
   * but is not yet added. It is added by addView only when attachToParent is true, which then
   * requires a non-null parent. Either way, bind runs on the complete tree.
   */
  @NonNull
  public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each required lookup that returns null breaks out of this block, skipping everything below
    // it, including the constructor call; id then still names the view that was not found.
    // Example: with drag_layout absent, the lookups from add10s through description succeed, id is
    // R.id.drag_layout at the break, and the views after it are never searched.
    missingId: {
      id = R.id.add10s;
      ImageView add10s = rootView.findViewById(id);
      if (add10s == null) {
        break missingId;
      }

      id = R.id.audioInfo;
      TextView audioInfo = rootView.findViewById(id);
      if (audioInfo == null) {
        break missingId;
      }

      id = R.id.back_color;
      ImageView backColor = rootView.findViewById(id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = rootView.findViewById(id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bitrate;
      TextView bitrate = rootView.findViewById(id);
      if (bitrate == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The lookup result is cast to the variable's type on assignment. A drag_layout view that is
      // not a QDragConstrainLayout or a subclass therefore throws ClassCastException here, rather
      // than reaching the missing-view message.
      id = R.id.drag_layout;
      QDragConstrainLayout dragLayout = rootView.findViewById(id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = rootView.findViewById(id);
      if (format == null) {
        break missingId;
      }

      id = R.id.fps;
      TextView fps = rootView.findViewById(id);
      if (fps == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_close;
      ImageView infoClose = rootView.findViewById(id);
      if (infoClose == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      // ll_desc is required even though the next lookup, ll_info, is optional, so a tree with
      // ll_info but no ll_desc still fails here.
      id = R.id.ll_desc;
      ConstraintLayout llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      // Optional view, may be absent from some layout variants.
      ConstraintLayout llInfo = rootView.findViewById(R.id.ll_info);

      // The ll_info lookup just above does not assign id, so id still holds R.id.ll_desc while it
      // runs. That is harmless because no break follows it, and this line sets id again before the
      // next check.
      id = R.id.ll_video_info;
      LinearLayout llVideoInfo = rootView.findViewById(id);
      if (llVideoInfo == null) {
        break missingId;
      }

      id = R.id.output;
      TextView output = rootView.findViewById(id);
      if (output == null) {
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

      id = R.id.play_layout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      ImageView playOrPause = rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.reduce10s;
      ImageView reduce10s = rootView.findViewById(id);
      if (reduce10s == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      // Optional view, may be absent from some layout variants.
      ScrollView slInfo = rootView.findViewById(R.id.sl_info);

      // As with ll_info, the sl_info lookup above neither changes id nor can break the block, so a
      // tree without sl_info still binds and slInfo is left null.
      id = R.id.subtitleInfo;
      TextView subtitleInfo = rootView.findViewById(id);
      if (subtitleInfo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_volum;
      TextView tvVolum = rootView.findViewById(id);
      if (tvVolum == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.video_audio;
      ImageView videoAudio = rootView.findViewById(id);
      if (videoAudio == null) {
        break missingId;
      }

      id = R.id.video_forward;
      ImageView videoForward = rootView.findViewById(id);
      if (videoForward == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = rootView.findViewById(id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.video_info;
      ImageView videoInfo = rootView.findViewById(id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_last;
      ImageView videoLast = rootView.findViewById(id);
      if (videoLast == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_next;
      ImageView videoNext = rootView.findViewById(id);
      if (videoNext == null) {
        break missingId;
      }

      id = R.id.video_previous;
      ImageView videoPrevious = rootView.findViewById(id);
      if (videoPrevious == null) {
        break missingId;
      }

      id = R.id.video_stop;
      ImageView videoStop = rootView.findViewById(id);
      if (videoStop == null) {
        break missingId;
      }

      id = R.id.video_subtitle;
      ImageView videoSubtitle = rootView.findViewById(id);
      if (videoSubtitle == null) {
        break missingId;
      }

      // Same cast rule as drag_layout: the view with id video_title must be a MarqueeTextView or a
      // subclass, not a plain TextView.
      id = R.id.video_title;
      MarqueeTextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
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

      id = R.id.volume_layout;
      LinearLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      // volume_seek is a second SeekBar besides seek. Lookups go by id, so the two cannot be
      // confused even though they share a type.
      id = R.id.volume_seek;
      SeekBar volumeSeek = rootView.findViewById(id);
      if (volumeSeek == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the constructor below means each required id
      // was found with a compatible type.
      id = R.id.volume_up;
      ImageView volumeUp = rootView.findViewById(id);
      if (volumeUp == null) {
        break missingId;
      }

      // The two optional values go in at the llInfo and slInfo positions even when null. The root
      // cast requires the tree's top view to be a FrameLayout and otherwise throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityVideo2Binding((FrameLayout) rootView, add10s, audioInfo, backColor,
          backdrop, background, bitrate, close, desc, description, dragLayout, duration, fileSize,
          format, fps, info, infoClose, infoLayout, layoutTime, llDesc, llInfo, llVideoInfo, output,
          outputDecodde, outputInfo, playLayout, playOrPause, position, reduce10s, seek, slInfo,
          subtitleInfo, titleLayout, tvLive, tvVolum, type, videoAudio, videoForward, videoImg,
          videoInfo, videoLast, videoLayout, videoNext, videoPrevious, videoStop, videoSubtitle,
          videoTitle, volumeDown, volumeIcon, volumeLayout, volumeSeek, volumeUp);
    }
    // Reached only through a break. getResourceName turns the recorded id into its
    // package:type/entry name, so the exception names the layout id, for example ending in
    // id/drag_layout, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
