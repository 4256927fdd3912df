/*
 * Gives typed access to the fragment_navidrome_search_list layout, whose RelativeLayout root holds
 * a RecyclerView, a TextView, a ProgressBar and a SmartRefreshLayout. It uses the same ids and
 * view types as the radio binding except for the add ImageView, but it inflates its own layout
 * resource. inflate creates the layout and passes its root to bind, which requires all four views
 * and throws, naming the first absent one.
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

public final class FragmentNavidromeSearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentNavidromeSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView musicList, @NonNull TextView noData,
      @NonNull ProgressBar progressBar, @NonNull SmartRefreshLayout refreshLayout) {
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
  public static FragmentNavidromeSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavidromeSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root matching layout params while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_navidrome_search_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavidromeSearchListBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, reported by name if it is missing.
    int id;
    // Lookups run musicList, no_data, progressBar, refreshLayout. If musicList is present but
    // progressBar is absent, id is R.id.progressBar at the break and the message names it.
    missingId: {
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

      // The cast requires the bound view to be a RelativeLayout.
      return new FragmentNavidromeSearchListBinding((RelativeLayout) rootView, musicList, noData,
          progressBar, refreshLayout);
    }
    // Reached only after a break; getResourceName supplies a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
