/*
 * Binds the dialog_jriver_track_rating layout to six typed fields under a LinearLayout root, among
 * them a RoundedImageView icon, the name, subInfo and title text views and the ratingRecycler
 * list. Both inflate overloads produce the view tree and pass its root to bind. bind finds each
 * child id in order and hands the views to the private constructor only when all were present. A
 * missing id stops the lookups at once and raises a NullPointerException carrying that id's
 * resource name.
 */
package com.selnolia.jriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.jriver.R;

public final class DialogJriverTrackRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView ratingRecycler;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind with non-null views, so every public field is fixed and non-null once a
   * binding exists.
   */
  private DialogJriverTrackRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull RoundedImageView icon, @NonNull TextView name, @NonNull RecyclerView ratingRecycler,
      @NonNull TextView subInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.icon = icon;
    this.name = name;
    this.ratingRecycler = ratingRecycler;
    this.subInfo = subInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJriverTrackRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJriverTrackRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate hands back the layout root; the optional parent only
    // supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_jriver_track_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJriverTrackRatingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Failed lookups break to the throw after this block, skipping the later lookups and the
    // constructor.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = (ImageView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = (RoundedImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating_recycler;
      RecyclerView ratingRecycler = (RecyclerView) rootView.findViewById(id);
      if (ratingRecycler == null) {
        break missingId;
      }

      id = R.id.sub_info;
      TextView subInfo = (TextView) rootView.findViewById(id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogJriverTrackRatingBinding((LinearLayout) rootView, cancel, icon, name,
          ratingRecycler, subInfo, title);
    }
    // If, say, rating_recycler is absent, id still holds R.id.rating_recycler here and the message
    // names it; cancel, icon and name had already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
