/*
 * Binds the lyrics-search dialog, which holds two text inputs, a search button, a ViewPager, a
 * progress bar and three text views. inflate creates the layout and passes it to bind. bind checks
 * all eight children in declaration order and returns them with the LinearLayout root, or throws
 * NullPointerException naming the first one absent. Instances keep no other state, so one binding
 * serves a single inflated view tree for its whole life.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.streamer.player.R;

public final class DialogSearchLyricsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText artistName;

  /**
   * The binding supplies no adapter, so this ViewPager shows pages only after the caller sets one.
   */
  @NonNull
  public final ViewPager lyricsPager;

  @NonNull
  public final TextView msgSearchFail;

  @NonNull
  public final TextView page;

  /**
   * Like every field, it is assigned once in the constructor and is never null after bind returns.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button search;

  @NonNull
  public final EditText songName;

  @NonNull
  public final TextView tvTitle;

  private DialogSearchLyricsBinding(@NonNull LinearLayout rootView, @NonNull EditText artistName,
      @NonNull ViewPager lyricsPager, @NonNull TextView msgSearchFail, @NonNull TextView page,
      @NonNull ProgressBar progressBar, @NonNull Button search, @NonNull EditText songName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.lyricsPager = lyricsPager;
    this.msgSearchFail = msgSearchFail;
    this.page = page;
    this.progressBar = progressBar;
    this.search = search;
    this.songName = songName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given even though the inflater does not attach, so layout_width and
    // layout_height on the root resolve against that parent's LayoutParams type.
    View root = inflater.inflate(R.layout.dialog_search_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchLyricsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.artistName;
      EditText artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.lyricsPager;
      // findViewById's generic result is cast to ViewPager here. A different widget under this ID
      // fails with ClassCastException rather than the missing-view error.
      ViewPager lyricsPager = rootView.findViewById(id);
      if (lyricsPager == null) {
        break missingId;
      }

      id = R.id.msg_search_fail;
      TextView msgSearchFail = rootView.findViewById(id);
      if (msgSearchFail == null) {
        break missingId;
      }

      id = R.id.page;
      TextView page = rootView.findViewById(id);
      if (page == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      Button search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.songName;
      EditText songName = rootView.findViewById(id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is the same alphabetical order
      // as the lookups above.
      return new DialogSearchLyricsBinding((LinearLayout) rootView, artistName, lyricsPager,
          msgSearchFail, page, progressBar, search, songName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
