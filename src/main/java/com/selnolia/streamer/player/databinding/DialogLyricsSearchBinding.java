/*
 * Binds the dialog_lyrics_search layout, the largest in this group: a RelativeLayout root and
 * thirteen children, among them two EditTexts, a ViewPager, a Switch, a Button and a
 * ProgressWheel. inflate builds the view tree and hands its root to bind. bind resolves all
 * thirteen ids in a fixed order and either constructs the instance or throws NullPointerException
 * naming the first missing id. Fields are final and assigned once, so every reference stays valid
 * for the life of the binding. The class keeps no other state and sets no listeners.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.streamer.player.R;
import com.selnolia.view.ProgressWheel;

public final class DialogLyricsSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText artist;

  @NonNull
  public final ImageView leftReminds;

  @NonNull
  public final ViewPager lyricsSearchPager;

  @NonNull
  public final TextView msgSearchFail;

  @NonNull
  public final TextView page;

  @NonNull
  public final RelativeLayout pagerLayout;

  /**
   * ProgressWheel is a custom view type. Its lookup in bind works like the others and needs a view
   * of that class under the progress id.
   */
  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final ImageView rightReminds;

  @NonNull
  public final Button search;

  @NonNull
  public final Switch showLyrics;

  @NonNull
  public final RelativeLayout showLyricsLayout;

  /**
   * Unlike tvTitle, title is an EditText; the two come from separate ids, title and tv_title.
   */
  @NonNull
  public final EditText title;

  @NonNull
  public final TextView tvTitle;

  private DialogLyricsSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText artist,
      @NonNull ImageView leftReminds, @NonNull ViewPager lyricsSearchPager,
      @NonNull TextView msgSearchFail, @NonNull TextView page, @NonNull RelativeLayout pagerLayout,
      @NonNull ProgressWheel progress, @NonNull ImageView rightReminds, @NonNull Button search,
      @NonNull Switch showLyrics, @NonNull RelativeLayout showLyricsLayout,
      @NonNull EditText title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.artist = artist;
    this.leftReminds = leftReminds;
    this.lyricsSearchPager = lyricsSearchPager;
    this.msgSearchFail = msgSearchFail;
    this.page = page;
    this.pagerLayout = pagerLayout;
    this.progress = progress;
    this.rightReminds = rightReminds;
    this.search = search;
    this.showLyrics = showLyrics;
    this.showLyricsLayout = showLyricsLayout;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLyricsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLyricsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is inflated against parent without attaching, so this call returns the root
    // itself rather than parent, and the root is what bind must search.
    View root = inflater.inflate(R.layout.dialog_lyrics_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLyricsSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow alphabetical field order. If artist through page are found and pager_layout
      // is missing, id stays R.id.pager_layout and the seven later views are not searched.
      id = R.id.artist;
      EditText artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.left_reminds;
      ImageView leftReminds = rootView.findViewById(id);
      if (leftReminds == null) {
        break missingId;
      }

      id = R.id.lyrics_search_pager;
      ViewPager lyricsSearchPager = rootView.findViewById(id);
      if (lyricsSearchPager == null) {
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

      id = R.id.pager_layout;
      RelativeLayout pagerLayout = rootView.findViewById(id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressWheel progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.right_reminds;
      ImageView rightReminds = rootView.findViewById(id);
      if (rightReminds == null) {
        break missingId;
      }

      id = R.id.search;
      Button search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // showLyrics and showLyricsLayout are distinct ids. A Switch must sit under the first and a
      // RelativeLayout under the second, or the assignment throws ClassCastException.
      id = R.id.showLyrics;
      Switch showLyrics = rootView.findViewById(id);
      if (showLyrics == null) {
        break missingId;
      }

      id = R.id.showLyricsLayout;
      RelativeLayout showLyricsLayout = rootView.findViewById(id);
      if (showLyricsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast needs the layout root to be a
      // RelativeLayout.
      return new DialogLyricsSearchBinding((RelativeLayout) rootView, artist, leftReminds,
          lyricsSearchPager, msgSearchFail, page, pagerLayout, progress, rightReminds, search,
          showLyrics, showLyricsLayout, title, tvTitle);
    }
    // The resource name, for example package:id/pager_layout, is appended so the error identifies
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
