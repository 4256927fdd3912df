/*
 * Binds the album-work layout, a LinearLayout root with one image view, a nested RecyclerView and
 * two text views, to typed final fields. inflate builds the view and defers to bind. bind checks
 * the four children in field order and either builds the binding or throws naming the first
 * missing id.
 */
package com.selnolia.prestomusic.databinding;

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

import com.selnolia.prestomusic.R;

public final class ItemPrestoAlbumWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RecyclerView recyclerTrack;

  @NonNull
  public final TextView workName;

  @NonNull
  public final TextView workTitle;

  private ItemPrestoAlbumWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull RecyclerView recyclerTrack, @NonNull TextView workName,
      @NonNull TextView workTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.recyclerTrack = recyclerTrack;
    this.workName = workName;
    this.workTitle = workTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoAlbumWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form always passes a null parent and false, so the caller is responsible
    // for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoAlbumWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens afterwards. bind therefore
    // receives the inflated root, which must be a LinearLayout for the cast in bind to succeed.
    View root = inflater.inflate(R.layout.item_presto_album_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoAlbumWorkBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each findViewById, so a break leaves it at the id that returned
    // null. If recycler_track is missing, for example, work_name and work_title are never
    // searched.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.recycler_track;
      RecyclerView recyclerTrack = rootView.findViewById(id);
      if (recyclerTrack == null) {
        break missingId;
      }

      id = R.id.work_name;
      TextView workName = rootView.findViewById(id);
      if (workName == null) {
        break missingId;
      }

      id = R.id.work_title;
      TextView workTitle = rootView.findViewById(id);
      if (workTitle == null) {
        break missingId;
      }

      return new ItemPrestoAlbumWorkBinding((LinearLayout) rootView, ivLine, recyclerTrack,
          workName, workTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
