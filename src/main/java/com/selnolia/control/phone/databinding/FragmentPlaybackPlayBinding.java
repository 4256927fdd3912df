/*
 * Binds R.layout.fragment_playback_play: twenty-seven child views found by id, plus the root
 * ConstraintLayout, which is stored twice. inflate builds the tree and sends its root to bind.
 * bind checks ids in field order, aborting with an exception that names the first absent one, and
 * constructs the object only when every lookup succeeds. The root is never searched for by id. It
 * is taken from the view bind received and passed to the constructor both as the private root
 * behind getRoot and as the public rootView field, so the two always refer to the same view.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.apps.view.CircleProgressView;
import com.selnolia.streamer.player.view.MarqueeTextView;

public final class FragmentPlaybackPlayBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this apart from the public rootView field. Both end up holding
   * the same ConstraintLayout, and this private one backs getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RoundedImageView background;

  @NonNull
  public final ImageView cdView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentDeviceInfo;

  @NonNull
  public final LinearLayout contentDeviceVol;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final ImageView model;

  @NonNull
  public final RoundedImageView musicControlAlbum;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playQueue;

  @NonNull
  public final CircleProgressView progress;

  /**
   * Not a child view: bind fills it with the root itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sourceFromArrow;

  @NonNull
  public final ImageView sourceFromIn;

  @NonNull
  public final LinearLayout sourceFromLayout;

  @NonNull
  public final ImageView sourceFromOut;

  @NonNull
  public final MarqueeTextView title;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceVol;

  @NonNull
  public final TextView tvMusicArtist;

  @NonNull
  public final RoundedImageView videoControlAlbum;

  @NonNull
  public final RelativeLayout videoIconLayout;

  /**
   * Declared as a plain View, so any view class carrying R.id.view_round satisfies bind.
   */
  @NonNull
  public final View viewRound;

  /**
   * Called only from bind once all lookups succeed; rootView_ and rootView arrive here as the same
   * object.
   */
  private FragmentPlaybackPlayBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView artist, @NonNull RoundedImageView background, @NonNull ImageView cdView,
      @NonNull LinearLayout content, @NonNull LinearLayout contentDeviceInfo,
      @NonNull LinearLayout contentDeviceVol, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout iconLayout, @NonNull ImageView ivVolume,
      @NonNull RelativeLayout llBackground, @NonNull ImageView model,
      @NonNull RoundedImageView musicControlAlbum, @NonNull ImageView next,
      @NonNull ImageView playOrPause, @NonNull ImageView playQueue,
      @NonNull CircleProgressView progress, @NonNull ConstraintLayout rootView,
      @NonNull ImageView sourceFromArrow, @NonNull ImageView sourceFromIn,
      @NonNull LinearLayout sourceFromLayout, @NonNull ImageView sourceFromOut,
      @NonNull MarqueeTextView title, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceVol, @NonNull TextView tvMusicArtist,
      @NonNull RoundedImageView videoControlAlbum, @NonNull RelativeLayout videoIconLayout,
      @NonNull View viewRound) {
    this.rootView_ = rootView_;
    this.artist = artist;
    this.background = background;
    this.cdView = cdView;
    this.content = content;
    this.contentDeviceInfo = contentDeviceInfo;
    this.contentDeviceVol = contentDeviceVol;
    this.contentLayout = contentLayout;
    this.iconLayout = iconLayout;
    this.ivVolume = ivVolume;
    this.llBackground = llBackground;
    this.model = model;
    this.musicControlAlbum = musicControlAlbum;
    this.next = next;
    this.playOrPause = playOrPause;
    this.playQueue = playQueue;
    this.progress = progress;
    this.rootView = rootView;
    this.sourceFromArrow = sourceFromArrow;
    this.sourceFromIn = sourceFromIn;
    this.sourceFromLayout = sourceFromLayout;
    this.sourceFromOut = sourceFromOut;
    this.title = title;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceVol = tvDeviceVol;
    this.tvMusicArtist = tvMusicArtist;
    this.videoControlAlbum = videoControlAlbum;
    this.videoIconLayout = videoIconLayout;
    this.viewRound = viewRound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private root; the public rootView field refers to the same view.
    return rootView_;
  }

  @NonNull
  public static FragmentPlaybackPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent. With true,
    // bind would cast the parent to ConstraintLayout and search it instead.
    View root = inflater.inflate(R.layout.fragment_playback_play, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root. Because of the early cast below, a wrong root type is the first
   * failure once the first sixteen lookups pass, ahead of any missing later id.
   */
  @NonNull
  public static FragmentPlaybackPlayBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set. The
    // lookups follow the field order, so if content and viewRound are both absent, content is the
    // one named.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.background;
      RoundedImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cd_view;
      ImageView cdView = rootView.findViewById(id);
      if (cdView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_device_info;
      LinearLayout contentDeviceInfo = rootView.findViewById(id);
      if (contentDeviceInfo == null) {
        break missingId;
      }

      id = R.id.content_device_vol;
      LinearLayout contentDeviceVol = rootView.findViewById(id);
      if (contentDeviceVol == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = rootView.findViewById(id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_background;
      RelativeLayout llBackground = rootView.findViewById(id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.model;
      ImageView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.music_control_album;
      RoundedImageView musicControlAlbum = rootView.findViewById(id);
      if (musicControlAlbum == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      ImageView playOrPause = rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_queue;
      ImageView playQueue = rootView.findViewById(id);
      if (playQueue == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Cast before the remaining eleven lookups. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here even when a later id such as view_round is also missing.
      // This local supplies the public rootView field.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.title;
      MarqueeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The field name follows R.id.tv_deviceName as spelled; renaming that id in the layout
      // removes this constant, and the code then no longer builds.
      id = R.id.tv_deviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_vol;
      TextView tvDeviceVol = rootView.findViewById(id);
      if (tvDeviceVol == null) {
        break missingId;
      }

      id = R.id.tv_music_artist;
      TextView tvMusicArtist = rootView.findViewById(id);
      if (tvMusicArtist == null) {
        break missingId;
      }

      id = R.id.video_control_album;
      RoundedImageView videoControlAlbum = rootView.findViewById(id);
      if (videoControlAlbum == null) {
        break missingId;
      }

      id = R.id.video_icon_layout;
      RelativeLayout videoIconLayout = rootView.findViewById(id);
      if (videoIconLayout == null) {
        break missingId;
      }

      id = R.id.view_round;
      View viewRound = rootView.findViewById(id);
      if (viewRound == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object cast twice; they land in the private
      // root and the public rootView field respectively.
      return new FragmentPlaybackPlayBinding((ConstraintLayout) rootView, artist, background,
          cdView, content, contentDeviceInfo, contentDeviceVol, contentLayout, iconLayout, ivVolume,
          llBackground, model, musicControlAlbum, next, playOrPause, playQueue, progress, rootView_,
          sourceFromArrow, sourceFromIn, sourceFromLayout, sourceFromOut, title, tvDeviceName,
          tvDeviceVol, tvMusicArtist, videoControlAlbum, videoIconLayout, viewRound);
    }
    // Looks up the resource name of whichever id caused the break, so the message shows a readable
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; any missing view ends bind with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
