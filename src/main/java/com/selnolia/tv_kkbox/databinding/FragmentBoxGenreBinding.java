/*
 * Binds the genre fragment layout. Its RelativeLayout root holds a FocusCenterVerticalScrollView,
 * a RecyclerView and a CenterHorizontalRecyclerView, two heading text views, two more layouts and
 * a progress bar. Both inflate overloads lead to bind, which resolves the eight children in a
 * fixed order. bind builds the binding only when all eight exist; otherwise it throws
 * NullPointerException with the first missing ID's resource name.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.tv_kkbox.R;
import com.selnolia.view.CenterHorizontalRecyclerView;
import com.selnolia.view.FocusCenterVerticalScrollView;

public final class FragmentBoxGenreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout genreMoreLayout;

  @NonNull
  public final LinearLayout moodMoreLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView recyclerGenre;

  @NonNull
  public final CenterHorizontalRecyclerView recyclerMood;

  @NonNull
  public final FocusCenterVerticalScrollView scrollView;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvMood;

  /**
   * The arguments arrive from bind already non-null; each field is assigned once and, being final,
   * can't be pointed at another view later.
   */
  private FragmentBoxGenreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout genreMoreLayout, @NonNull LinearLayout moodMoreLayout,
      @NonNull ProgressBar pbLoad, @NonNull RecyclerView recyclerGenre,
      @NonNull CenterHorizontalRecyclerView recyclerMood,
      @NonNull FocusCenterVerticalScrollView scrollView, @NonNull TextView tvGenre,
      @NonNull TextView tvMood) {
    this.rootView = rootView;
    this.genreMoreLayout = genreMoreLayout;
    this.moodMoreLayout = moodMoreLayout;
    this.pbLoad = pbLoad;
    this.recyclerGenre = recyclerGenre;
    this.recyclerMood = recyclerMood;
    this.scrollView = scrollView;
    this.tvGenre = tvGenre;
    this.tvMood = tvMood;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied at inflation; they take
    // effect only if inflated against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_box_genre, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxGenreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.genre_more_layout;
      LinearLayout genreMoreLayout = rootView.findViewById(id);
      if (genreMoreLayout == null) {
        break missingId;
      }

      id = R.id.mood_more_layout;
      LinearLayout moodMoreLayout = rootView.findViewById(id);
      if (moodMoreLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_genre;
      // Declared as plain RecyclerView, unlike recycler_mood below, so any RecyclerView with this
      // ID passes the cast.
      RecyclerView recyclerGenre = rootView.findViewById(id);
      if (recyclerGenre == null) {
        break missingId;
      }

      id = R.id.recycler_mood;
      CenterHorizontalRecyclerView recyclerMood = rootView.findViewById(id);
      if (recyclerMood == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The lookup type must match the layout: if the view with ID scroll_view is of another
      // class, the assignment throws ClassCastException instead of taking the missingId break.
      FocusCenterVerticalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = rootView.findViewById(id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      TextView tvMood = rootView.findViewById(id);
      if (tvMood == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and it runs only after all eight lookups
      // succeeded.
      return new FragmentBoxGenreBinding((RelativeLayout) rootView, genreMoreLayout, moodMoreLayout,
          pbLoad, recyclerGenre, recyclerMood, scrollView, tvGenre, tvMood);
    }
    // Example: if mood_more_layout is absent, genre_more_layout was already found, the later six
    // IDs are never searched, and the message names mood_more_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
