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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.streamer.player.view.MarqueeTextView;
import com.selnolia.control.phone.module.music.view.MyManyLrcView;

/**
 * Typed references to views of R.layout.fragment_lyrics, with a RelativeLayout root. Instances
 * come only from inflate or bind, and every field is non-null after construction.
 */
public final class FragmentLyricsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addToSongList;

  @NonNull
  public final TextView album;

  @NonNull
  public final TextView artist;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentPlayer;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView like;

  @NonNull
  public final MyManyLrcView lyricsView;

  @NonNull
  public final ImageView model;

  @NonNull
  public final ImageView more;

  @NonNull
  public final MarqueeTextView musicTitle;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView queue;

  @NonNull
  public final TextView tvNoLyric;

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
   * Private so that arguments always come from bind, which has already checked each one for
   * presence and type.
   */
  private FragmentLyricsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addToSongList,
      @NonNull TextView album, @NonNull TextView artist, @NonNull LinearLayout content,
      @NonNull LinearLayout contentPlayer, @NonNull ImageView dislike, @NonNull ImageView favorite,
      @NonNull RoundedImageView icon, @NonNull ImageView last, @NonNull ImageView like,
      @NonNull MyManyLrcView lyricsView, @NonNull ImageView model, @NonNull ImageView more,
      @NonNull MarqueeTextView musicTitle, @NonNull ImageView next, @NonNull ProgressBar pbLoad,
      @NonNull ImageView playOrPause, @NonNull ImageView queue, @NonNull TextView tvNoLyric,
      @NonNull AppCompatTextView tvSubscribeToVip, @NonNull TextView tvVolum,
      @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
      @NonNull LinearLayout volumeLayout, @NonNull SeekBar volumeSeek, @NonNull ImageView volumeUp,
      @NonNull ImageView webMusic) {
    this.rootView = rootView;
    this.addToSongList = addToSongList;
    this.album = album;
    this.artist = artist;
    this.content = content;
    this.contentPlayer = contentPlayer;
    this.dislike = dislike;
    this.favorite = favorite;
    this.icon = icon;
    this.last = last;
    this.like = like;
    this.lyricsView = lyricsView;
    this.model = model;
    this.more = more;
    this.musicTitle = musicTitle;
    this.next = next;
    this.pbLoad = pbLoad;
    this.playOrPause = playOrPause;
    this.queue = queue;
    this.tvNoLyric = tvNoLyric;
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
   * The top-level RelativeLayout, to pass to setContentView or return from onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the layout_ attributes on the XML root produce no LayoutParams, so the
   * receiving container decides the root's size.
   */
  @NonNull
  public static FragmentLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: with true, LayoutInflater returns the parent rather than the
    // inflated root, and bind would search and cast the wrong view. The parent is still passed so
    // the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_lyrics, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first miss breaks out with id holding that view's ID.
    // Only the first missing view is reported, however many are absent.
    missingId: {
      id = R.id.add_to_song_list;
      // findViewById checks rootView itself, then its descendants. A found view whose type does
      // not match the declared one throws ClassCastException, not the missing-view error.
      ImageView addToSongList = rootView.findViewById(id);
      if (addToSongList == null) {
        break missingId;
      }

      id = R.id.album;
      TextView album = rootView.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_player;
      LinearLayout contentPlayer = rootView.findViewById(id);
      if (contentPlayer == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = rootView.findViewById(id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.lyrics_view;
      MyManyLrcView lyricsView = rootView.findViewById(id);
      if (lyricsView == null) {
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

      id = R.id.queue;
      ImageView queue = rootView.findViewById(id);
      if (queue == null) {
        break missingId;
      }

      id = R.id.tv_no_lyric;
      TextView tvNoLyric = rootView.findViewById(id);
      if (tvNoLyric == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_to_vip;
      // Declared as AppCompatTextView, so the inflated view must be an AppCompatTextView or a
      // subclass, or this assignment throws ClassCastException.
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

      // The root is cast only after every lookup succeeds. A root that is not a RelativeLayout
      // fails with ClassCastException here.
      return new FragmentLyricsBinding((RelativeLayout) rootView, addToSongList, album, artist,
          content, contentPlayer, dislike, favorite, icon, last, like, lyricsView, model, more,
          musicTitle, next, pbLoad, playOrPause, queue, tvNoLyric, tvSubscribeToVip, tvVolum,
          volumeDown, volumeIcon, volumeLayout, volumeSeek, volumeUp, webMusic);
    }
    // getResourceName maps the numeric ID back to its package:type/entry name. A missing view
    // always ends in this exception, so no partly bound instance is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
