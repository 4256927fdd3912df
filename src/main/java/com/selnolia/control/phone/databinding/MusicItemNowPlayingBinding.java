/*
 * Binds music_item_now_playing, a RelativeLayout root with fifteen child views. There are six
 * texts (title, subtitle, album, position, decodeText and outputInfo), three RoundedImageView
 * views, two LinearLayout groups, a SeekBar named progress, two image views and a plain focus
 * view. inflate builds the tree and bind resolves every id in turn. The binding is created only
 * once all fifteen are found; otherwise the exception names the first id that was not found.
 * Nothing in this class changes the views it stores.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class MusicItemNowPlayingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView album;

  /**
   * cover, fromIcon and itemLayout are all RoundedImageView, so bind requires the view under each
   * of those ids to be that class.
   */
  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView decodeText;

  @NonNull
  public final View focus;

  @NonNull
  public final RoundedImageView fromIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RoundedImageView itemLayout;

  @NonNull
  public final ImageView outputDecodeIcon;

  /**
   * outputInfo is the text inside or beside outputInfoLayout; both are looked up separately, and
   * each must exist.
   */
  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final LinearLayout outputInfoLayout;

  @NonNull
  public final ImageView playing;

  /**
   * A TextView, separate from the SeekBar in progress.
   */
  @NonNull
  public final TextView position;

  /**
   * The only SeekBar; this class sets no range, value or listener on it.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * bind's call fills these parameters by position in the same alphabetical order as its lookups.
   * Six are TextView and three are RoundedImageView, so two same-typed arguments in the wrong
   * slots would still compile and bind the wrong views.
   */
  private MusicItemNowPlayingBinding(@NonNull RelativeLayout rootView, @NonNull TextView album,
      @NonNull RoundedImageView cover, @NonNull TextView decodeText, @NonNull View focus,
      @NonNull RoundedImageView fromIcon, @NonNull LinearLayout infoLayout,
      @NonNull RoundedImageView itemLayout, @NonNull ImageView outputDecodeIcon,
      @NonNull TextView outputInfo, @NonNull LinearLayout outputInfoLayout,
      @NonNull ImageView playing, @NonNull TextView position, @NonNull SeekBar progress,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.album = album;
    this.cover = cover;
    this.decodeText = decodeText;
    this.focus = focus;
    this.fromIcon = fromIcon;
    this.infoLayout = infoLayout;
    this.itemLayout = itemLayout;
    this.outputDecodeIcon = outputDecodeIcon;
    this.outputInfo = outputInfo;
    this.outputInfoLayout = outputInfoLayout;
    this.playing = playing;
    this.position = position;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this item's root. The parent only shapes its layout
    // params until addView runs.
    View root = inflater.inflate(R.layout.music_item_now_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemNowPlayingBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups follow, alphabetical by id; the first null stops the rest, and its id is the
    // one reported.
    missingId: {
      id = R.id.album;
      TextView album = rootView.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.decodeText;
      TextView decodeText = rootView.findViewById(id);
      if (decodeText == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.fromIcon;
      RoundedImageView fromIcon = rootView.findViewById(id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // A LinearLayout is required here; a view of another class with id infoLayout throws
      // ClassCastException at this assignment.
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      RoundedImageView itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.outputDecodeIcon;
      ImageView outputDecodeIcon = rootView.findViewById(id);
      if (outputDecodeIcon == null) {
        break missingId;
      }

      id = R.id.outputInfo;
      TextView outputInfo = rootView.findViewById(id);
      if (outputInfo == null) {
        break missingId;
      }

      id = R.id.outputInfoLayout;
      LinearLayout outputInfoLayout = rootView.findViewById(id);
      if (outputInfoLayout == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progress;
      // The view with id progress must be a SeekBar or subclass; otherwise this assignment throws
      // ClassCastException, not the missing-view exception.
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout, the type getRoot returns.
      return new MusicItemNowPlayingBinding((RelativeLayout) rootView, album, cover, decodeText,
          focus, fromIcon, infoLayout, itemLayout, outputDecodeIcon, outputInfo, outputInfoLayout,
          playing, position, progress, subtitle, title);
    }
    // Only the first absent id is reported; any later ones were not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
