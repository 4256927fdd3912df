/*
 * Gives typed access to the fifteen child views of the home podcast layout, among them three
 * lists, a nested scroll view and a progress bar. Both inflate overloads inflate the layout and
 * pass the root to bind, which looks up each ID in a fixed order. The private constructor runs
 * only when all fifteen were found, so no field of a binding is null, and being final the fields
 * keep the same views for the binding's life.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;

public final class NeteaseFragmentHomePodcastBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot returns this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allCategory;

  @NonNull
  public final LinearLayout audioBook;

  @NonNull
  public final TextView fmTitle;

  @NonNull
  public final ImageView leftMask;

  @NonNull
  public final LinearLayout myPodcast;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout radioDrama;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final ImageView rightMask;

  @NonNull
  public final RecyclerView scenceFmList;

  @NonNull
  public final RecyclerView scenceFmVoiceList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * A plain LinearLayout in this layout, unlike the favorite album screen, which wraps its
   * titleLayout in a nested binding.
   */
  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Sixteen parameters, several sharing a type such as the LinearLayout and RecyclerView ones, so
   * the argument order in bind must match this list exactly.
   */
  private NeteaseFragmentHomePodcastBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allCategory, @NonNull LinearLayout audioBook,
      @NonNull TextView fmTitle, @NonNull ImageView leftMask, @NonNull LinearLayout myPodcast,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout radioDrama,
      @NonNull RecyclerView recommendList, @NonNull TextView refresh, @NonNull ImageView rightMask,
      @NonNull RecyclerView scenceFmList, @NonNull RecyclerView scenceFmVoiceList,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.allCategory = allCategory;
    this.audioBook = audioBook;
    this.fmTitle = fmTitle;
    this.leftMask = leftMask;
    this.myPodcast = myPodcast;
    this.progressBar = progressBar;
    this.radioDrama = radioDrama;
    this.recommendList = recommendList;
    this.refresh = refresh;
    this.rightMask = rightMask;
    this.scenceFmList = scenceFmList;
    this.scenceFmVoiceList = scenceFmVoiceList;
    this.scrollView = scrollView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentHomePodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment; the caller adds
    // getRoot wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentHomePodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so root is the layout root; parent, when given, supplies layout
    // parameters, and must be non-null if attachToParent is true because of the addView below.
    View root = inflater.inflate(R.layout.netease_fragment_home_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so a lookup failure leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentHomePodcastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID of the current lookup so the code after the block can name the view that
    // failed; every check breaks to the same place.
    missingId: {
      id = R.id.allCategory;
      LinearLayout allCategory = rootView.findViewById(id);
      if (allCategory == null) {
        break missingId;
      }

      id = R.id.audioBook;
      LinearLayout audioBook = rootView.findViewById(id);
      if (audioBook == null) {
        break missingId;
      }

      id = R.id.fmTitle;
      TextView fmTitle = rootView.findViewById(id);
      if (fmTitle == null) {
        break missingId;
      }

      // The layout IDs left_mask and right_mask map to the fields leftMask and rightMask.
      id = R.id.left_mask;
      ImageView leftMask = rootView.findViewById(id);
      if (leftMask == null) {
        break missingId;
      }

      id = R.id.myPodcast;
      LinearLayout myPodcast = rootView.findViewById(id);
      if (myPodcast == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioDrama;
      LinearLayout radioDrama = rootView.findViewById(id);
      if (radioDrama == null) {
        break missingId;
      }

      id = R.id.recommendList;
      RecyclerView recommendList = rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        // Lookups stop at the first failure: with refresh and title both absent, the thrown
        // message names only refresh.
        break missingId;
      }

      id = R.id.right_mask;
      ImageView rightMask = rootView.findViewById(id);
      if (rightMask == null) {
        break missingId;
      }

      id = R.id.scenceFmList;
      RecyclerView scenceFmList = rootView.findViewById(id);
      if (scenceFmList == null) {
        break missingId;
      }

      id = R.id.scenceFmVoiceList;
      RecyclerView scenceFmVoiceList = rootView.findViewById(id);
      if (scenceFmVoiceList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a given view of another class than
      // RelativeLayout throws ClassCastException at the cast.
      return new NeteaseFragmentHomePodcastBinding((RelativeLayout) rootView, allCategory,
          audioBook, fmTitle, leftMask, myPodcast, progressBar, radioDrama, recommendList, refresh,
          rightMask, scenceFmList, scenceFmVoiceList, scrollView, title, titleLayout);
    }
    // getResourceName gives the package:type/entry form of id, and concat appends it to the fixed
    // text before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
