/*
 * Binds the my-music layout, a LinearLayout root with nineteen children: layouts, text views, a
 * RecyclerView, image views and a view wrapped in a nested progress binding. inflate creates the
 * root from the layout resource and passes it to bind. bind looks up each id in field order, wraps
 * the my_progress view in OldAppIncludeProgressBinding, and builds the instance through the
 * private constructor. The first id not found stops binding and is reported by resource name in a
 * NullPointerException, so an instance exists only when every child was found.
 */
package com.selnolia.control.old.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.old.phone.R;

public final class OldAppFragmentMyMusicBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot exposes it with that type, which bind
   * guarantees by its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout favoriteAlbumLayout;

  @NonNull
  public final LinearLayout favoriteArtistLayout;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final LinearLayout favoriteSongListLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TextView myAlbumSize;

  @NonNull
  public final TextView myArtistSize;

  @NonNull
  public final TextView myCollectionSize;

  @NonNull
  public final TextView myHint;

  /**
   * A nested binding rather than a view; its views are reached through it, and it was built from
   * the my_progress view by OldAppIncludeProgressBinding.bind.
   */
  @NonNull
  public final OldAppIncludeProgressBinding myProgress;

  @NonNull
  public final RecyclerView mySheetView;

  @NonNull
  public final TextView mySongListSize;

  @NonNull
  public final LinearLayout tidalMusic;

  @NonNull
  public final RelativeLayout tidalMusicBt;

  @NonNull
  public final ImageView tidalMusicIcon;

  @NonNull
  public final ImageView tidalMusicSort;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView viewAll;

  /**
   * Twenty positional parameters, many sharing a type (eight TextView, six LinearLayout besides
   * the root). The order in bind's call must match this list exactly, because a misplaced TextView
   * still compiles but fills the wrong field.
   */
  private OldAppFragmentMyMusicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favoriteAlbumLayout, @NonNull LinearLayout favoriteArtistLayout,
      @NonNull LinearLayout favoriteLayout, @NonNull LinearLayout favoriteSongListLayout,
      @NonNull LinearLayout historyLayout, @NonNull TextView myAlbumSize,
      @NonNull TextView myArtistSize, @NonNull TextView myCollectionSize, @NonNull TextView myHint,
      @NonNull OldAppIncludeProgressBinding myProgress, @NonNull RecyclerView mySheetView,
      @NonNull TextView mySongListSize, @NonNull LinearLayout tidalMusic,
      @NonNull RelativeLayout tidalMusicBt, @NonNull ImageView tidalMusicIcon,
      @NonNull ImageView tidalMusicSort, @NonNull TextView tvHistory,
      @NonNull TextView tvHistoryCount, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.favoriteAlbumLayout = favoriteAlbumLayout;
    this.favoriteArtistLayout = favoriteArtistLayout;
    this.favoriteLayout = favoriteLayout;
    this.favoriteSongListLayout = favoriteSongListLayout;
    this.historyLayout = historyLayout;
    this.myAlbumSize = myAlbumSize;
    this.myArtistSize = myArtistSize;
    this.myCollectionSize = myCollectionSize;
    this.myHint = myHint;
    this.myProgress = myProgress;
    this.mySheetView = mySheetView;
    this.mySongListSize = mySongListSize;
    this.tidalMusic = tidalMusic;
    this.tidalMusicBt = tidalMusicBt;
    this.tidalMusicIcon = tidalMusicIcon;
    this.tidalMusicSort = tidalMusicSort;
    this.tvHistory = tvHistory;
    this.tvHistoryCount = tvHistoryCount;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppFragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppFragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. Attaching is done by hand, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.old_app_fragment_my_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppFragmentMyMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if only tidal_music_bt is missing, the thirteen earlier lookups and the nested
    // bind all run. Then id is R.id.tidal_music_bt at the break, and the last five ids are never
    // looked up.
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

      id = R.id.history_layout;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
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
      // Found as a plain View because only the nested binding needs its concrete type.
      View myProgress = rootView.findViewById(id);
      if (myProgress == null) {
        break missingId;
      }
      // The nested bind runs before my_sheet_view and the later ids are checked, so anything it
      // throws surfaces ahead of any later missing view.
      OldAppIncludeProgressBinding binding_myProgress = OldAppIncludeProgressBinding.bind(myProgress);

      id = R.id.my_sheet_view;
      // Each lookup's assignment casts to the declared type. A view with the right id but another
      // class throws ClassCastException here rather than breaking out to the missing-id error.
      RecyclerView mySheetView = rootView.findViewById(id);
      if (mySheetView == null) {
        break missingId;
      }

      id = R.id.my_song_list_size;
      TextView mySongListSize = rootView.findViewById(id);
      if (mySongListSize == null) {
        break missingId;
      }

      id = R.id.tidal_music;
      LinearLayout tidalMusic = rootView.findViewById(id);
      if (tidalMusic == null) {
        break missingId;
      }

      id = R.id.tidal_music_bt;
      RelativeLayout tidalMusicBt = rootView.findViewById(id);
      if (tidalMusicBt == null) {
        break missingId;
      }

      id = R.id.tidal_music_icon;
      ImageView tidalMusicIcon = rootView.findViewById(id);
      if (tidalMusicIcon == null) {
        break missingId;
      }

      id = R.id.tidal_music_sort;
      ImageView tidalMusicSort = rootView.findViewById(id);
      if (tidalMusicSort == null) {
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

      // The root cast to LinearLayout throws ClassCastException when bind is handed another root
      // type, even after all nineteen lookups succeed.
      return new OldAppFragmentMyMusicBinding((LinearLayout) rootView, favoriteAlbumLayout,
          favoriteArtistLayout, favoriteLayout, favoriteSongListLayout, historyLayout, myAlbumSize,
          myArtistSize, myCollectionSize, myHint, binding_myProgress, mySheetView, mySongListSize,
          tidalMusic, tidalMusicBt, tidalMusicIcon, tidalMusicSort, tvHistory, tvHistoryCount,
          viewAll);
    }
    // Reached only through a break, so id holds the last id assigned, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
