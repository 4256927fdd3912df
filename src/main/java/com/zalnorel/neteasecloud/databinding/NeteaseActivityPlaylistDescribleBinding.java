/*
 * Holds typed references to the root RelativeLayout and nine child views of the playlist_describle
 * layout, including a RoundedImageView and two LinearLayouts. Instances come from inflate, which
 * inflates R.layout.netease_activity_playlist_describle and delegates to bind, or from bind called
 * directly on an existing view. bind looks each ID up in turn and stops at the first missing view,
 * reporting its resource name in a NullPointerException. The private constructor only stores the
 * views, so every instance exists only after all nine lookups succeeded.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseActivityPlaylistDescribleBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind casts its argument to RelativeLayout, so the layout's
   * root element must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * Typed as RoundedImageView from its image library, so the layout must declare that class under
   * R.id.coverImage; a plain ImageView there would make the typed lookup in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ImageView playlistBg;

  @NonNull
  public final LinearLayout playlistTag;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Private and check-free: it trusts bind to have rejected every null before calling it.
   */
  private NeteaseActivityPlaylistDescribleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull RoundedImageView coverImage,
      @NonNull TextView description, @NonNull ImageView header, @NonNull TextView name,
      @NonNull RelativeLayout playbackLayout, @NonNull ImageView playlistBg,
      @NonNull LinearLayout playlistTag, @NonNull LinearLayout tagLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.coverImage = coverImage;
    this.description = description;
    this.header = header;
    this.name = name;
    this.playbackLayout = playbackLayout;
    this.playlistBg = playlistBg;
    this.playlistTag = playlistTag;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityPlaylistDescribleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere and the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityPlaylistDescribleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the inflated root itself; attaching is done
    // by addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.netease_activity_playlist_describle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityPlaylistDescribleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still set to
    // the ID that could not be found.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.playlistBg;
      ImageView playlistBg = rootView.findViewById(id);
      if (playlistBg == null) {
        break missingId;
      }

      id = R.id.playlistTag;
      LinearLayout playlistTag = rootView.findViewById(id);
      if (playlistTag == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the argument order must match the
      // constructor's parameters, since several share a type (three ImageViews, two TextViews, two
      // LinearLayouts) and a swap would still compile.
      return new NeteaseActivityPlaylistDescribleBinding((RelativeLayout) rootView, cancel,
          coverImage, description, header, name, playbackLayout, playlistBg, playlistTag,
          tagLayout);
    }
    // Example: if R.id.header is missing, the first three lookups pass, the break leaves id at
    // R.id.header, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
