/*
 * Binds the item_cd_music layout, holding thirteen child views, several of them nested containers
 * such as content, mainLayout, imageLayout and playingLayout, as final fields beside the
 * RelativeLayout root. bind resolves each id with findViewById, which searches the whole subtree,
 * so children inside the nested containers are found from the root directly. Inflation passes
 * through bind, so a binding exists only if all thirteen ids resolve with matching view types;
 * otherwise creation stops with an exception naming the first failed id.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemCdMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View albumMarginBottom;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * Typed ImageView; a view under isMQA of any other class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView isMQA;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView title;

  /**
   * The only ImageButton among the fields; bind requires the track_menu view to be one.
   */
  @NonNull
  public final ImageButton trackMenu;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView url;

  private ItemCdMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull View albumMarginBottom, @NonNull LinearLayout content,
      @NonNull RoundedImageView icon, @NonNull RelativeLayout imageLayout, @NonNull ImageView isMQA,
      @NonNull ImageView ivIcon, @NonNull LinearLayout mainLayout, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull TextView title,
      @NonNull ImageButton trackMenu, @NonNull TextView tvIndex, @NonNull TextView url) {
    this.rootView = rootView;
    this.albumMarginBottom = albumMarginBottom;
    this.content = content;
    this.icon = icon;
    this.imageLayout = imageLayout;
    this.isMQA = isMQA;
    this.ivIcon = ivIcon;
    this.mainLayout = mainLayout;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.title = title;
    this.trackMenu = trackMenu;
    this.tvIndex = tvIndex;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCdMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root carries no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCdMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the item root; when attachToParent is true the root is added
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_cd_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCdMusicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Thirteen lookups in declaration order; if only url is missing, the first twelve succeed
      // and the message names url, while a missing album_margin_bottom stops the block before any
      // other lookup.
      id = R.id.album_margin_bottom;
      View albumMarginBottom = rootView.findViewById(id);
      if (albumMarginBottom == null) {
        break missingId;
      }

      id = R.id.content;
      // Each typed local checks the view class as well: a content view that exists but is not a
      // LinearLayout throws ClassCastException here instead of breaking out.
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.isMQA;
      ImageView isMQA = rootView.findViewById(id);
      if (isMQA == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_menu;
      ImageButton trackMenu = rootView.findViewById(id);
      if (trackMenu == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // All thirteen references are non-null at this point; the root must itself be a
      // RelativeLayout for the cast.
      return new ItemCdMusicBinding((RelativeLayout) rootView, albumMarginBottom, content, icon,
          imageLayout, isMQA, ivIcon, mainLayout, playing, playingLayout, title, trackMenu, tvIndex,
          url);
    }
    // id is the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
