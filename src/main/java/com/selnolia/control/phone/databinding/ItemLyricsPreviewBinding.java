/*
 * Binds the item_lyrics_preview layout, whose children include a MyManyLrcView and a
 * ContentLoadingProgressBar alongside an image and two text views. inflate creates the view tree
 * and passes the root to bind, which finds the five children by ID. bind throws naming the first
 * absent one, or returns a binding that keeps all five. The root is kept as a plain View, so no
 * cast is made on it.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.streamer.player.view.MyManyLrcView;

/**
 * This class holds a reference to a View hierarchy that binds fields defined
 * in an XML file.
 */
public final class ItemLyricsPreviewBinding implements ViewBinding {
  /**
   * The root of this view hierarchy.
   */
  private final View rootView;

  public final ImageView ivSelected;

  /**
   * Typed as MyManyLrcView, so the view under the lyrics ID must be that class or the implicit
   * cast in bind throws ClassCastException.
   */
  public final MyManyLrcView lyrics;

  public final ContentLoadingProgressBar progress;

  public final TextView tvDuration;

  public final TextView tvTitle;

  private ItemLyricsPreviewBinding(View rootView, ImageView ivSelected, MyManyLrcView lyrics,
      ContentLoadingProgressBar progress, TextView tvDuration, TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.lyrics = lyrics;
    this.progress = progress;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root exactly as bind received it, typed only as View.
    return rootView;
  }

  @NonNull
  public static ItemLyricsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyricsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root rather than the parent; attaching, when
    // asked, is done right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lyrics_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyricsPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup, with id holding that view's ID for the
    // message below.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.lyrics;
      MyManyLrcView lyrics = rootView.findViewById(id);
      if (lyrics == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView goes in uncast, so this binding accepts a layout whose root is any View subclass.
      return new ItemLyricsPreviewBinding(rootView, ivSelected, lyrics, progress, tvDuration,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
