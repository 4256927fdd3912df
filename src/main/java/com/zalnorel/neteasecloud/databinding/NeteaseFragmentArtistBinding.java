package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalnorel.neteasecloud.R;

/**
 * Holds typed references to the views of R.layout.netease_fragment_artist.
 */
public final class NeteaseFragmentArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView artistList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NeteaseIncludeTitleLayoutBinding titleLayout;

  private NeteaseFragmentArtistBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView artistList, @NonNull ProgressBar progressBar, @NonNull NeteaseIncludeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.artistList = artistList;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_fragment_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentArtistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artistList;
      RecyclerView artistList = rootView.findViewById(id);
      if (artistList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      NeteaseIncludeTitleLayoutBinding binding_titleLayout = NeteaseIncludeTitleLayoutBinding.bind(titleLayout);

      return new NeteaseFragmentArtistBinding((RelativeLayout) rootView, artistList, progressBar, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
