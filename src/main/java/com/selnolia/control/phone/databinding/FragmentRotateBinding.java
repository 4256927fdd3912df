/*
 * Wraps the fragment_rotate layout, a RelativeLayout root, and exposes its child views as final
 * fields: image views, text views, two SeekBars, a ProgressBar, several layouts and two custom
 * view types. Both inflate overloads end in bind, which resolves thirty-six IDs in a fixed order.
 * Thirty-five of them are required and throw when absent, while rl_layout is looked up without a
 * check and may be null. The binding keeps no state beyond the references set in its private
 * constructor.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.streamer.player.view.MarqueeTextView;
import com.selnolia.control.phone.module.music.view.SquareImageView;

public final class FragmentRotateBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the passed root to RelativeLayout, so a
   * layout with another root class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addToSongList;

  @NonNull
  public final TextView album;

  /**
   * The view with ID album_img must be a SquareImageView or a subclass. Otherwise the typed
   * assignment in bind throws ClassCastException before the null check runs.
   */
  @NonNull
  public final SquareImageView albumImg;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView gainInfo;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView last;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final ImageView like;

  @NonNull
  public final ImageView model;

  @NonNull
  public final ImageView more;

  /**
   * Bound from a view type in another package, com.selnolia.streamer.player.view. The layout's
   * music_title view must be that MarqueeTextView class, or bind fails with ClassCastException.
   */
  @NonNull
  public final MarqueeTextView musicTitle;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView outputDecodde;

  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView qualityLabel;

  @NonNull
  public final ImageView queue;

  /**
   * This is the only nullable field. bind fetches rl_layout without a null check, so the binding
   * still builds when the layout omits it, and callers must test for null before use.
   */
  @Nullable
  public final RelativeLayout rlLayout;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvLive;

  /**
   * Declared as AppCompatTextView rather than TextView. The inflated view under
   * tv_subscribe_to_vip must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSubscribeToVip;

  @NonNull
  public final TextView tvVolum;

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

  @NonNull
  public final ImageView webMusic;

  /**
   * Parameter order matches the field order and the argument list in bind. Many neighbours share a
   * type, such as ImageView or TextView, so two swapped arguments would still compile and would
   * silently cross the references.
   */
  private FragmentRotateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addToSongList,
      @NonNull TextView album, @NonNull SquareImageView albumImg, @NonNull TextView artist,
      @NonNull ImageView dislike, @NonNull TextView duration, @NonNull ImageView favorite,
      @NonNull TextView gainInfo, @NonNull LinearLayout info, @NonNull LinearLayout infoLayout,
      @NonNull ImageView last, @NonNull RelativeLayout layoutTime, @NonNull ImageView like,
      @NonNull ImageView model, @NonNull ImageView more, @NonNull MarqueeTextView musicTitle,
      @NonNull ImageView next, @NonNull ImageView outputDecodde, @NonNull TextView outputInfo,
      @NonNull LinearLayout panel, @NonNull ProgressBar pbLoad, @NonNull ImageView playOrPause,
      @NonNull TextView position, @NonNull ImageView qualityLabel, @NonNull ImageView queue,
      @Nullable RelativeLayout rlLayout, @NonNull SeekBar seek, @NonNull TextView tvLive,
      @NonNull AppCompatTextView tvSubscribeToVip, @NonNull TextView tvVolum,
      @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
      @NonNull LinearLayout volumeLayout, @NonNull SeekBar volumeSeek, @NonNull ImageView volumeUp,
      @NonNull ImageView webMusic) {
    this.rootView = rootView;
    this.addToSongList = addToSongList;
    this.album = album;
    this.albumImg = albumImg;
    this.artist = artist;
    this.dislike = dislike;
    this.duration = duration;
    this.favorite = favorite;
    this.gainInfo = gainInfo;
    this.info = info;
    this.infoLayout = infoLayout;
    this.last = last;
    this.layoutTime = layoutTime;
    this.like = like;
    this.model = model;
    this.more = more;
    this.musicTitle = musicTitle;
    this.next = next;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.panel = panel;
    this.pbLoad = pbLoad;
    this.playOrPause = playOrPause;
    this.position = position;
    this.qualityLabel = qualityLabel;
    this.queue = queue;
    this.rlLayout = rlLayout;
    this.seek = seek;
    this.tvLive = tvLive;
    this.tvSubscribeToVip = tvSubscribeToVip;
    this.tvVolum = tvVolum;
    this.volumeDown = volumeDown;
    this.volumeIcon = volumeIcon;
    this.volumeLayout = volumeLayout;
    this.volumeSeek = volumeSeek;
    this.volumeUp = volumeUp;
    this.webMusic = webMusic;
  }

  /**
   * Returns the same RelativeLayout reference that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and calls addView separately, so the result always wraps the
   * inflated layout itself. attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotateBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its ID in id, so a break leaves id naming the view that
    // was missing. The thirty-five checks run in field order, and the first failure ends the
    // search.
    missingId: {
      id = R.id.add_to_song_list;
      ImageView addToSongList = rootView.findViewById(id);
      if (addToSongList == null) {
        break missingId;
      }

      id = R.id.album;
      TextView album = rootView.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.album_img;
      SquareImageView albumImg = rootView.findViewById(id);
      if (albumImg == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = rootView.findViewById(id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.gain_info;
      TextView gainInfo = rootView.findViewById(id);
      if (gainInfo == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = rootView.findViewById(id);
      if (like == null) {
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

      id = R.id.music_title;
      MarqueeTextView musicTitle = rootView.findViewById(id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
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

      id = R.id.panel;
      LinearLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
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

      id = R.id.qualityLabel;
      ImageView qualityLabel = rootView.findViewById(id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.queue;
      ImageView queue = rootView.findViewById(id);
      if (queue == null) {
        break missingId;
      }

      // Fetched directly by ID without updating id and without a break, so an absent rl_layout
      // yields null here instead of an exception. id keeps R.id.queue until the next assignment,
      // which does no harm because nothing breaks in between.
      RelativeLayout rlLayout = rootView.findViewById(R.id.rl_layout);

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_to_vip;
      AppCompatTextView tvSubscribeToVip = rootView.findViewById(id);
      if (tvSubscribeToVip == null) {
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

      id = R.id.web_music;
      ImageView webMusic = rootView.findViewById(id);
      if (webMusic == null) {
        break missingId;
      }

      // Reached only after all thirty-five required lookups succeeded. rlLayout is the one
      // argument that may be null.
      return new FragmentRotateBinding((RelativeLayout) rootView, addToSongList, album, albumImg,
          artist, dislike, duration, favorite, gainInfo, info, infoLayout, last, layoutTime, like,
          model, more, musicTitle, next, outputDecodde, outputInfo, panel, pbLoad, playOrPause,
          position, qualityLabel, queue, rlLayout, seek, tvLive, tvSubscribeToVip, tvVolum,
          volumeDown, volumeIcon, volumeLayout, volumeSeek, volumeUp, webMusic);
    }
    // Example: a layout that has every view up to queue but lacks seek arrives here with id equal
    // to R.id.seek, so the message names seek. An absent rl_layout never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
