/*
 * Binds the dialog_emby_movie_actor layout, a LinearLayout root with a RecyclerView and a back
 * image. Both inflate overloads end in bind, which looks up the two ids and then calls the private
 * constructor. The rLayout field is the root itself rather than a looked-up child.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.embytvmusic.R;

public final class DialogEmbyMovieActorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actorRecycler;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the same object as rootView. bind takes it from the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout rLayout;

  private DialogEmbyMovieActorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actorRecycler, @NonNull ImageView ivBack,
      @NonNull LinearLayout rLayout) {
    this.rootView = rootView;
    this.actorRecycler = actorRecycler;
    this.ivBack = ivBack;
    this.rLayout = rLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbyMovieActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyMovieActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only, then attaches by hand when asked. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_emby_movie_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbyMovieActorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If actor_recycler is absent, the block is left here, and iv_back is never looked up.
      id = R.id.actor_recycler;
      RecyclerView actorRecycler = rootView.findViewById(id);
      if (actorRecycler == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is reused with no findViewById, so rLayout can never be the missing view.
      // getRoot() and rLayout return the same LinearLayout.
      LinearLayout rLayout = (LinearLayout) rootView;

      return new DialogEmbyMovieActorBinding((LinearLayout) rootView, actorRecycler, ivBack,
          rLayout);
    }
    // id holds the last id assigned before the break, for example R.id.iv_back, so the message
    // ends in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
