/*
 * Holds typed references to the four required views of the fragment_navidrome_list_v2 layout, a
 * RecyclerView, a TextView, a ProgressBar and a SmartRefreshLayout, plus its RelativeLayout root.
 * inflate builds the layout and passes the root to bind, which looks each id up and either
 * constructs the instance or throws naming the first id not found.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.navidrome_music.R;

/**
 * A view binding class for the layout resource {@code /fragment_navidrome_list_v2.xml}.
 */
public final class FragmentNavidromeListV2Binding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * The view with ID {@code musicList}.
   */
  public final RecyclerView musicList;

  /**
   * The view with ID {@code no_data}.
   */
  public final TextView noData;

  /**
   * The view with ID {@code progressBar}.
   */
  public final ProgressBar progressBar;

  /**
   * The view with ID {@code refreshLayout}.
   */
  public final SmartRefreshLayout refreshLayout;

  private FragmentNavidromeListV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView musicList, @NonNull TextView noData, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.musicList = musicList;
    this.noData = noData;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavidromeListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavidromeListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind needs; a
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_navidrome_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavidromeListV2Binding bind(@NonNull View rootView) {
    // Set before every lookup and not touched on failure, so at the throw it names the missing
    // view.
    int id;
    missingId: {
      // Order only affects the message: if both musicList and refreshLayout are missing, this
      // first lookup fails and musicList is the one reported.
      id = R.id.musicList;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast requires rootView to be a RelativeLayout.
      return new FragmentNavidromeListV2Binding((RelativeLayout) rootView, musicList, noData,
          progressBar, refreshLayout);
    }
    // Turns the numeric id into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
