/*
 * Binds a RelativeLayout-rooted layout and exposes eleven required descendants: three
 * LinearLayouts, three RecyclerViews, three TextViews, a ProgressBar and a
 * FocusCenterVerticalScrollView. Construction always goes through bind, reached directly or from
 * either inflate overload. bind stops at the first missing view and throws, so no partly filled
 * instance can exist. Every field is final and public, and references are read straight from the
 * fields.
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
import com.selnolia.view.FocusCenterVerticalScrollView;

public final class FragmentBoxRadioBinding implements ViewBinding {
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
  public final RecyclerView recyclerMood;

  @NonNull
  public final RecyclerView recyclerStyle;

  /**
   * Declared as FocusCenterVerticalScrollView, so the view at scroll_view must be that class or a
   * subclass. Any other type makes the assignment in bind throw ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final FocusCenterVerticalScrollView scrollView;

  @NonNull
  public final LinearLayout styleMoreLayout;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvStyle;

  /**
   * Private and called only from bind, which passes the twelve views in the same alphabetical
   * order as the fields.
   */
  private FragmentBoxRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout genreMoreLayout, @NonNull LinearLayout moodMoreLayout,
      @NonNull ProgressBar pbLoad, @NonNull RecyclerView recyclerGenre,
      @NonNull RecyclerView recyclerMood, @NonNull RecyclerView recyclerStyle,
      @NonNull FocusCenterVerticalScrollView scrollView, @NonNull LinearLayout styleMoreLayout,
      @NonNull TextView tvGenre, @NonNull TextView tvMood, @NonNull TextView tvStyle) {
    this.rootView = rootView;
    this.genreMoreLayout = genreMoreLayout;
    this.moodMoreLayout = moodMoreLayout;
    this.pbLoad = pbLoad;
    this.recyclerGenre = recyclerGenre;
    this.recyclerMood = recyclerMood;
    this.recyclerStyle = recyclerStyle;
    this.scrollView = scrollView;
    this.styleMoreLayout = styleMoreLayout;
    this.tvGenre = tvGenre;
    this.tvMood = tvMood;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here, but attachment is deferred to addView. That
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_box_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eleven lookups run in alphabetical order of id, and id always holds the one being
    // sought. For example, if tv_mood and scroll_view are both missing, the break happens at
    // scroll_view and only that name appears in the exception.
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
      RecyclerView recyclerGenre = rootView.findViewById(id);
      if (recyclerGenre == null) {
        break missingId;
      }

      id = R.id.recycler_mood;
      RecyclerView recyclerMood = rootView.findViewById(id);
      if (recyclerMood == null) {
        break missingId;
      }

      id = R.id.recycler_style;
      RecyclerView recyclerStyle = rootView.findViewById(id);
      if (recyclerStyle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The generic findViewById casts on assignment. A view of the wrong class at this id fails
      // here, not at the null check.
      FocusCenterVerticalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.style_more_layout;
      LinearLayout styleMoreLayout = rootView.findViewById(id);
      if (styleMoreLayout == null) {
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

      id = R.id.tv_style;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout. Otherwise the cast throws even though all
      // children were found.
      return new FragmentBoxRadioBinding((RelativeLayout) rootView, genreMoreLayout, moodMoreLayout,
          pbLoad, recyclerGenre, recyclerMood, recyclerStyle, scrollView, styleMoreLayout, tvGenre,
          tvMood, tvStyle);
    }
    // Converts the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
