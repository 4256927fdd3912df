/*
 * Binds the activity_solo_songlist_detail layout: its RelativeLayout root is stored twice, under
 * rootView_ and rootView, alongside the back and srlList views. inflate builds the tree and calls
 * bind, which looks up the two child ids and throws a NullPointerException naming the first one
 * missing.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

import org.garrotec.widget.old.SnapRecyclerView;

/**
 * A view binding object of a layout.
 */
public final class ActivitySoloSonglistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final Button back;

  /**
   * Refers to the same object as rootView_, since bind passes the cast root for both; no separate
   * lookup is made for it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SnapRecyclerView srlList;

  private ActivitySoloSonglistDetailBinding(@NonNull RelativeLayout rootView_, @NonNull Button back,
      @NonNull RelativeLayout rootView, @NonNull SnapRecyclerView srlList) {
    this.rootView_ = rootView_;
    this.back = back;
    this.rootView = rootView;
    this.srlList = srlList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySoloSonglistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoloSonglistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_solo_songlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoloSonglistDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      Button back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups, so if back exists but the root is not a
      // RelativeLayout, ClassCastException is thrown before srl_list is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.srl_list;
      SnapRecyclerView srlList = rootView.findViewById(id);
      if (srlList == null) {
        break missingId;
      }

      // Both the first and third arguments are the same cast root, so getRoot and the public
      // rootView field return one view.
      return new ActivitySoloSonglistDetailBinding((RelativeLayout) rootView, back, rootView_,
          srlList);
    }
    // id still holds the failed lookup, either back or srl_list, and is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
