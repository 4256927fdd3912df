/*
 * Gives typed access to the thirty child views of the dialog_music_info layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree from that layout and route it through
 * bind. bind finds each child by id in a fixed order and, once all are present, passes them to the
 * private constructor in the order its parameters are declared. Besides platform widgets the
 * binding expects a TabLayout, a NestedScrollView, a RecyclerView, CardViews, a RoundedImageView
 * and the app's own VerticalProgressBar, so the layout must use those classes or subclasses under
 * these ids. The first absent id stops the lookup with a NullPointerException naming it.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.view.VerticalProgressBar;

/**
 * Every field is public and final, so callers read views directly but cannot swap one out after
 * binding.
 */
public final class DialogMusicInfoBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, and getRoot exposes it with that narrower type than
   * ViewBinding's View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final CardView cvArtist;

  @NonNull
  public final CardView cvLyric;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivLike;

  /**
   * Typed as RoundedImageView, so a plain ImageView under iv_song makes bind fail with
   * ClassCastException instead of binding.
   */
  @NonNull
  public final RoundedImageView ivSong;

  @NonNull
  public final RelativeLayout loadLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ProgressBar pbMore;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final LinearLayout releaseLayout;

  /**
   * A NestedScrollView, so the layout must put that class or a subclass under scroll_view, not a
   * plain ScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout songLayout;

  @NonNull
  public final LinearLayout sortLayout;

  /**
   * The TabLayout type comes from the Material components library, which must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvOldest;

  @NonNull
  public final TextView tvSongName;

  /**
   * Declared with the app's VerticalProgressBar type, which must be the view class, or a subclass
   * of it, placed under vpb_rating.
   */
  @NonNull
  public final VerticalProgressBar vpbRating;

  @NonNull
  public final WebView wvArtist;

  @NonNull
  public final WebView wvLyric;

  /**
   * Thirty-one positional parameters of overlapping types. bind's call must list them in exactly
   * this order, because a swapped pair of same-typed arguments such as pbLoad and pbMore would
   * compile and silently bind the wrong views.
   */
  private DialogMusicInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentLayout, @NonNull CardView cvArtist,
      @NonNull CardView cvLyric, @NonNull ImageView ivBad, @NonNull ImageView ivGood,
      @NonNull ImageView ivLike, @NonNull RoundedImageView ivSong,
      @NonNull RelativeLayout loadLayout, @NonNull ProgressBar pbLoad, @NonNull ProgressBar pbMore,
      @NonNull RecyclerView recyclerComment, @NonNull LinearLayout releaseLayout,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout songLayout,
      @NonNull LinearLayout sortLayout, @NonNull TabLayout tabLayout, @NonNull TextView tv,
      @NonNull TextView tvAlbumName, @NonNull TextView tvArtistName,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull TextView tvGrade, @NonNull TextView tvLength, @NonNull TextView tvNewest,
      @NonNull TextView tvOldest, @NonNull TextView tvSongName,
      @NonNull VerticalProgressBar vpbRating, @NonNull WebView wvArtist,
      @NonNull WebView wvLyric) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.cvArtist = cvArtist;
    this.cvLyric = cvLyric;
    this.ivBad = ivBad;
    this.ivGood = ivGood;
    this.ivLike = ivLike;
    this.ivSong = ivSong;
    this.loadLayout = loadLayout;
    this.pbLoad = pbLoad;
    this.pbMore = pbMore;
    this.recyclerComment = recyclerComment;
    this.releaseLayout = releaseLayout;
    this.scrollView = scrollView;
    this.songLayout = songLayout;
    this.sortLayout = sortLayout;
    this.tabLayout = tabLayout;
    this.tv = tv;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
    this.tvCommentCount = tvCommentCount;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvGrade = tvGrade;
    this.tvLength = tvLength;
    this.tvNewest = tvNewest;
    this.tvOldest = tvOldest;
    this.tvSongName = tvSongName;
    this.vpbRating = vpbRating;
    this.wvArtist = wvArtist;
    this.wvLyric = wvLyric;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root this binding was built on, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static DialogMusicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams for the root, so the root's layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, because attaching inside inflate would return the parent
    // instead of this layout's root and break the cast in bind.
    View root = inflater.inflate(R.layout.dialog_music_info, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.comment_layout;
      // The lookups run in this order, which decides which id is reported when several are
      // missing: with both cv_lyric and tab_layout absent, the error names cv_lyric.
      RelativeLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.cv_artist;
      CardView cvArtist = rootView.findViewById(id);
      if (cvArtist == null) {
        break missingId;
      }

      id = R.id.cv_lyric;
      CardView cvLyric = rootView.findViewById(id);
      if (cvLyric == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = rootView.findViewById(id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = rootView.findViewById(id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_song;
      // The generic findViewById casts to the declared local type here, so a mismatched class
      // throws ClassCastException instead of reaching the missing-id path.
      RoundedImageView ivSong = rootView.findViewById(id);
      if (ivSong == null) {
        break missingId;
      }

      id = R.id.load_layout;
      RelativeLayout loadLayout = rootView.findViewById(id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.pb_more;
      ProgressBar pbMore = rootView.findViewById(id);
      if (pbMore == null) {
        break missingId;
      }

      id = R.id.recycler_comment;
      // The binding does no setup on any view; adapters, listeners and content are left to the
      // caller.
      RecyclerView recyclerComment = rootView.findViewById(id);
      if (recyclerComment == null) {
        break missingId;
      }

      id = R.id.release_layout;
      LinearLayout releaseLayout = rootView.findViewById(id);
      if (releaseLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.song_layout;
      RelativeLayout songLayout = rootView.findViewById(id);
      if (songLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_newest;
      TextView tvNewest = rootView.findViewById(id);
      if (tvNewest == null) {
        break missingId;
      }

      id = R.id.tv_oldest;
      TextView tvOldest = rootView.findViewById(id);
      if (tvOldest == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.vpb_rating;
      VerticalProgressBar vpbRating = rootView.findViewById(id);
      if (vpbRating == null) {
        break missingId;
      }

      id = R.id.wv_artist;
      WebView wvArtist = rootView.findViewById(id);
      if (wvArtist == null) {
        break missingId;
      }

      id = R.id.wv_lyric;
      WebView wvLyric = rootView.findViewById(id);
      if (wvLyric == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed, and the cast also needs the root itself, not
      // a descendant, to be a RelativeLayout.
      return new DialogMusicInfoBinding((RelativeLayout) rootView, commentLayout, cvArtist, cvLyric,
          ivBad, ivGood, ivLike, ivSong, loadLayout, pbLoad, pbMore, recyclerComment, releaseLayout,
          scrollView, songLayout, sortLayout, tabLayout, tv, tvAlbumName, tvArtistName,
          tvCommentCount, tvCount, tvDate, tvGrade, tvLength, tvNewest, tvOldest, tvSongName,
          vpbRating, wvArtist, wvLyric);
    }
    // getResourceName turns the int id back into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The labelled block can only be left through a break, so this throw runs only for a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
