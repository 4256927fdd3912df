/*
 * Binds the es_item_online_artist_entries_grid layout, whose LinearLayout root holds sixteen
 * required children, including a nested RecyclerView and a RelativeLayout. inflate builds the tree
 * from that resource and delegates to bind. bind finds each child by id in a fixed
 * alphabetical-by-id order, from content_layout to url, and leaves the labeled block at the first
 * null. Unlike the title-bar bindings, none of the fields here is the root itself, so every field
 * comes from a lookup, and getRoot() is the only way to reach the LinearLayout. A returned binding
 * has every field non-null, since the constructor is private and called only after all lookups
 * pass.
 */
package com.zalnorel.online.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsItemOnlineArtistEntriesGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView explicit;

  @NonNull
  public final ImageView highresIcon;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView master;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final TextView releaseYear;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton trackMenu;

  @NonNull
  public final TextView url;

  private EsItemOnlineArtistEntriesGridBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView explicit,
      @NonNull ImageView highresIcon, @NonNull RoundedImageView image,
      @NonNull ImageView ivSelect, @NonNull TextView master, @NonNull LinearLayout more,
      @NonNull TextView moreText, @NonNull ImageView play, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull TextView releaseYear,
      @NonNull RecyclerView rlContent, @NonNull TextView title, @NonNull ImageButton trackMenu,
      @NonNull TextView url) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.explicit = explicit;
    this.highresIcon = highresIcon;
    this.image = image;
    this.ivSelect = ivSelect;
    this.master = master;
    this.more = more;
    this.moreText = moreText;
    this.play = play;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.releaseYear = releaseYear;
    this.rlContent = rlContent;
    this.title = title;
    this.trackMenu = trackMenu;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineArtistEntriesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root's layout parameters unresolved
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineArtistEntriesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true, addView is
    // called on parent, so parent must be non-null or a NullPointerException follows.
    View root = inflater.inflate(R.layout.es_item_online_artist_entries_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineArtistEntriesGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // findViewById searches the root and its descendants and returns the first match. If an id
    // repeats in the layout, the view found first is the one bound. Each result is also cast to
    // the declared type, so a view of another class under that id throws ClassCastException rather
    // than breaking out.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.explicit;
      TextView explicit = rootView.findViewById(id);
      if (explicit == null) {
        break missingId;
      }

      id = R.id.highres_icon;
      ImageView highresIcon = rootView.findViewById(id);
      if (highresIcon == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.master;
      TextView master = rootView.findViewById(id);
      if (master == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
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

      id = R.id.releaseYear;
      TextView releaseYear = rootView.findViewById(id);
      if (releaseYear == null) {
        break missingId;
      }

      // The RecyclerView is bound like any other child. Only its presence is checked here, not its
      // adapter or content.
      id = R.id.rl_content;
      RecyclerView rlContent = rootView.findViewById(id);
      if (rlContent == null) {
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

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast is reached only after all sixteen lookups
      // succeed.
      return new EsItemOnlineArtistEntriesGridBinding((LinearLayout) rootView, contentLayout,
          explicit, highresIcon, image, ivSelect, master, more, moreText, play, playing,
          playingLayout, releaseYear, rlContent, title, trackMenu, url);
    }
    // id names the first miss in lookup order. For example, if image and url are both absent, the
    // first four lookups succeed up to image, the block exits there, and only image is named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
