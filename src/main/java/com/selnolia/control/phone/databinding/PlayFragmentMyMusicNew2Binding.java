/*
 * Binds a scrolling "my music" screen layout: a NestedScrollView root, seventeen plain child views
 * and one nested binding for an included progress layout. The inflate overloads produce the root
 * and pass it to bind. bind looks up all eighteen entries by ID in a fixed order. It builds the
 * nested binding as soon as the include is found, and it constructs the holder only when every
 * lookup has succeeded. A failed lookup ends in a NullPointerException naming the missing ID, and
 * any nested binding already built is discarded.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.podcastui.databinding.IncludeProgressBinding;

public final class PlayFragmentMyMusicNew2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to NestedScrollView, so the layout's root must
   * have that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView emptyReminds;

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
  public final RelativeLayout historyLayout;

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
   * Wraps the included layout found under my_progress; its inner views are reached through this
   * binding, not through fields of this class.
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
   * Private and called only at the end of bind, after every lookup has returned a non-null view.
   */
  private PlayFragmentMyMusicNew2Binding(@NonNull NestedScrollView rootView,
      @NonNull ImageView emptyReminds, @NonNull LinearLayout favoriteAlbumLayout,
      @NonNull LinearLayout favoriteArtistLayout, @NonNull LinearLayout favoriteLayout,
      @NonNull LinearLayout favoriteSongListLayout, @NonNull LinearLayout heartListenLayout,
      @NonNull RelativeLayout historyLayout, @NonNull LinearLayout llTop,
      @NonNull TextView myAlbumSize, @NonNull TextView myArtistSize,
      @NonNull TextView myCollectionSize, @NonNull TextView myHint,
      @NonNull IncludeProgressBinding myProgress, @NonNull RecyclerView mySheetView,
      @NonNull TextView mySongListSize, @NonNull TextView tvHistory,
      @NonNull TextView tvHistoryCount, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.emptyReminds = emptyReminds;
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
  public static PlayFragmentMyMusicNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_* attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentMyMusicNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; when attachToParent is true, the parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.play_fragment_my_music_new2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentMyMusicNew2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that a failed lookup can be reported by name after
    // the block.
    int id;
    // Any null result breaks out of this labeled block, skipping the return and falling through to
    // the exception; views are checked in the order written, so the first missing one is reported.
    missingId: {
      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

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
      RelativeLayout historyLayout = rootView.findViewById(id);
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
      // The include is looked up as a plain View because only its ID is needed to find it; its own
      // type is checked inside the nested binding.
      View myProgress = rootView.findViewById(id);
      if (myProgress == null) {
        break missingId;
      }
      // Built before the remaining lookups. If a later view such as my_sheet_view is missing, this
      // nested binding is discarded along with the rest.
      IncludeProgressBinding binding_myProgress = IncludeProgressBinding.bind(myProgress);

      id = R.id.my_sheet_view;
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

      // Passes the nested binding rather than the raw included view, so callers reach the progress
      // layout's children through myProgress.
      return new PlayFragmentMyMusicNew2Binding((NestedScrollView) rootView, emptyReminds,
          favoriteAlbumLayout, favoriteArtistLayout, favoriteLayout, favoriteSongListLayout,
          heartListenLayout, historyLayout, llTop, myAlbumSize, myArtistSize, myCollectionSize,
          myHint, binding_myProgress, mySheetView, mySongListSize, tvHistory, tvHistoryCount,
          viewAll);
    }
    // Example: with every view up to my_hint found but my_progress absent, id is R.id.my_progress
    // here, and its package:type/entry name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
