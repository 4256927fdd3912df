/*
 * Holds typed references to the views of the es_item_online_home_mix_tracks layout, so callers
 * reach them without repeated id lookups. An instance comes from inflate, which builds the layout
 * and passes its root to bind, or from bind alone on a view that is already inflated. bind looks
 * up each required child in a fixed order and throws on the first one that is absent, so every
 * field of a returned instance is non-null. The root must be a RelativeLayout, and rLayout points
 * at that same root.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class EsItemOnlineHomeMixTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivSelect;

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

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  private EsItemOnlineHomeMixTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RoundedImageView image,
      @NonNull ImageView ivSelect, @NonNull LinearLayout more, @NonNull TextView moreText,
      @NonNull ImageView play, @NonNull ImageView playing, @NonNull RelativeLayout playingLayout,
      @NonNull RelativeLayout rLayout, @NonNull RecyclerView rlContent, @NonNull TextView title,
      @NonNull TextView url) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.ivSelect = ivSelect;
    this.more = more;
    this.moreText = moreText;
    this.play = play;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.rLayout = rLayout;
    this.rlContent = rlContent;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineHomeMixTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the layout's
    // root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineHomeMixTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.es_item_online_home_mix_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineHomeMixTracksBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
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

      // There is no lookup here, so this step cannot break out. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout rLayout = (RelativeLayout) rootView;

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

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      return new EsItemOnlineHomeMixTracksBinding((RelativeLayout) rootView, contentLayout, image,
          ivSelect, more, moreText, play, playing, playingLayout, rLayout, rlContent, title, url);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported: if title and url were both absent, title is checked
    // first and url is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
