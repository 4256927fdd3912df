/*
 * Binds the my-music screen, whose root is a NestedScrollView, to typed fields: several
 * LinearLayouts and TextViews, a RecyclerView, and a nested binding for an included progress
 * layout. The inflate overloads inflate R.layout.fragment_my_music and pass the root to bind. bind
 * looks up every view in a fixed order, wraps the my_progress include in an
 * IncludeProgressBinding, and builds the instance only when nothing is missing. A missing view
 * stops the lookups at once and is reported by resource name in a NullPointerException.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.podcastui.databinding.IncludeProgressBinding;

/**
 * Every field is final and non-null after bind; the binding only holds references and sets no
 * text, listeners or adapters.
 */
public final class FragmentMyMusicBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout favoriteAlbumLayout;

  @NonNull
  public final LinearLayout favoriteArtistLayout;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final LinearLayout favoriteSongListLayout;

  @NonNull
  public final LinearLayout heartListenLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView myAlbumSize;

  @NonNull
  public final TextView myArtistSize;

  @NonNull
  public final TextView myCollectionSize;

  @NonNull
  public final TextView myHint;

  /**
   * Nested binding for the included progress layout; its children are reached through this field.
   */
  @NonNull
  public final IncludeProgressBinding myProgress;

  @NonNull
  public final RecyclerView mySheetView;

  @NonNull
  public final TextView mySongListSize;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView viewAll;

  /**
   * Private, so bind is its only caller. The parameters come in long runs of LinearLayout and
   * TextView, so the argument order in bind must match exactly: swapping two TextViews would
   * compile and silently mislabel fields.
   */
  private FragmentMyMusicBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout favoriteAlbumLayout, @NonNull LinearLayout favoriteArtistLayout,
      @NonNull LinearLayout favoriteLayout, @NonNull LinearLayout favoriteSongListLayout,
      @NonNull LinearLayout heartListenLayout, @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout llTop, @NonNull TextView myAlbumSize, @NonNull TextView myArtistSize,
      @NonNull TextView myCollectionSize, @NonNull TextView myHint,
      @NonNull IncludeProgressBinding myProgress, @NonNull RecyclerView mySheetView,
      @NonNull TextView mySongListSize, @NonNull TextView tvHistory,
      @NonNull TextView tvHistoryCount, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.favoriteAlbumLayout = favoriteAlbumLayout;
    this.favoriteArtistLayout = favoriteArtistLayout;
    this.favoriteLayout = favoriteLayout;
    this.favoriteSongListLayout = favoriteSongListLayout;
    this.heartListenLayout = heartListenLayout;
    this.historyLayout = historyLayout;
    this.llTop = llTop;
    this.myAlbumSize = myAlbumSize;
    this.myArtistSize = myArtistSize;
    this.myCollectionSize = myCollectionSize;
    this.myHint = myHint;
    this.myProgress = myProgress;
    this.mySheetView = mySheetView;
    this.mySongListSize = mySongListSize;
    this.tvHistory = tvHistory;
    this.tvHistoryCount = tvHistoryCount;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned rather than the parent; parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_my_music, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMusicBinding bind(@NonNull View rootView) {
    // Tracks the id under test; after a break it is the first missing view's id.
    int id;
    missingId: {
      id = R.id.favorite_album_layout;
      LinearLayout favoriteAlbumLayout = rootView.findViewById(id);
      if (favoriteAlbumLayout == null) {
        break missingId;
      }

      id = R.id.favorite_artist_layout;
      LinearLayout favoriteArtistLayout = rootView.findViewById(id);
      if (favoriteArtistLayout == null) {
        break missingId;
      }

      id = R.id.favorite_layout;
      LinearLayout favoriteLayout = rootView.findViewById(id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.favorite_song_list_layout;
      LinearLayout favoriteSongListLayout = rootView.findViewById(id);
      if (favoriteSongListLayout == null) {
        break missingId;
      }

      id = R.id.heart_listen_layout;
      LinearLayout heartListenLayout = rootView.findViewById(id);
      if (heartListenLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.my_album_size;
      TextView myAlbumSize = rootView.findViewById(id);
      if (myAlbumSize == null) {
        break missingId;
      }

      id = R.id.my_artist_size;
      TextView myArtistSize = rootView.findViewById(id);
      if (myArtistSize == null) {
        break missingId;
      }

      id = R.id.my_collection_size;
      TextView myCollectionSize = rootView.findViewById(id);
      if (myCollectionSize == null) {
        break missingId;
      }

      id = R.id.my_hint;
      TextView myHint = rootView.findViewById(id);
      if (myHint == null) {
        break missingId;
      }

      id = R.id.my_progress;
      // Looked up as a plain View because the include is bound separately just below.
      View myProgress = rootView.findViewById(id);
      if (myProgress == null) {
        break missingId;
      }
      // Any exception from IncludeProgressBinding.bind propagates out of this method directly
      // instead of reaching the missing-id throw below.
      IncludeProgressBinding bindmyProgress = IncludeProgressBinding.bind(myProgress);

      id = R.id.my_sheet_view;
      // Assignment casts the result to RecyclerView; a view of another class with this id throws
      // ClassCastException instead of breaking.
      RecyclerView mySheetView = rootView.findViewById(id);
      if (mySheetView == null) {
        break missingId;
      }

      id = R.id.my_song_list_size;
      TextView mySongListSize = rootView.findViewById(id);
      if (mySongListSize == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_count;
      TextView tvHistoryCount = rootView.findViewById(id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      // Assumes the root passed in is a NestedScrollView; inflate meets this only if the layout's
      // root is one.
      return new FragmentMyMusicBinding((NestedScrollView) rootView, favoriteAlbumLayout,
          favoriteArtistLayout, favoriteLayout, favoriteSongListLayout, heartListenLayout,
          historyLayout, llTop, myAlbumSize, myArtistSize, myCollectionSize, myHint, bindmyProgress,
          mySheetView, mySongListSize, tvHistory, tvHistoryCount, viewAll);
    }
    // Worked case: with every id present except tv_history, the checks stop there, id equals
    // R.id.tv_history, and tv_history_count and view_all are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Either a full binding is returned or this throws, so callers never see partial state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
