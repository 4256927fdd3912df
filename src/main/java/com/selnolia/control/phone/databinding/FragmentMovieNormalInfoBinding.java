/*
 * Inflates or wraps the movie info layout and gives typed, non-null references to each of its 45
 * child views, found by resource ID. bind is the single path to an instance: the inflate overloads
 * build the view tree and hand its root to bind. bind looks up every required ID in a fixed order
 * and stops at the first that is absent, reporting it by resource name. The resulting object is
 * immutable: every field is final and set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentMovieNormalInfoBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, so callers get the top of the tree without being
   * able to replace it; its type is LinearLayout because bind casts the root it receives to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is guaranteed non-null, because bind returns no instance unless every
   * lookup succeeded; callers can use these fields directly without null checks.
   */
  @NonNull
  public final LinearLayout actorLayout;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout directorLayout;

  @NonNull
  public final RelativeLayout episodeLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView iv3d;

  @NonNull
  public final ImageView iv4k;

  @NonNull
  public final ImageView ivActor;

  @NonNull
  public final ImageView ivBlueray;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivDirector;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final ImageView lineCountry;

  @NonNull
  public final ImageView lineLabel;

  @NonNull
  public final ImageView lineLevel;

  @NonNull
  public final ImageView lineTime;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Only the reference is held here: nothing in this class sets an adapter or layout manager on
   * this list.
   */
  @NonNull
  public final RecyclerView recyclerTitle;

  @NonNull
  public final TextView save;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tv3d;

  @NonNull
  public final TextView tv4k;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvBlueray;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * The parameters are positional and many share a type, so swapping two LinearLayout or TextView
   * arguments would still compile but wire the wrong views.
   */
  private FragmentMovieNormalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actorLayout, @NonNull LinearLayout categoryLayout,
      @NonNull LinearLayout countLayout, @NonNull LinearLayout countryLayout,
      @NonNull LinearLayout dateLayout, @NonNull LinearLayout directorLayout,
      @NonNull RelativeLayout episodeLayout, @NonNull LinearLayout infoLayout,
      @NonNull ImageView iv3d, @NonNull ImageView iv4k, @NonNull ImageView ivActor,
      @NonNull ImageView ivBlueray, @NonNull ImageView ivCategory, @NonNull ImageView ivCountry,
      @NonNull ImageView ivDate, @NonNull ImageView ivDirector, @NonNull ImageView ivInfo,
      @NonNull ImageView ivLevel, @NonNull ImageView ivName, @NonNull ImageView ivTime,
      @NonNull LinearLayout labelLayout, @NonNull LinearLayout levelLayout,
      @NonNull ImageView lineCountry, @NonNull ImageView lineLabel, @NonNull ImageView lineLevel,
      @NonNull ImageView lineTime, @NonNull LinearLayout nameLayout,
      @NonNull RecyclerView recyclerTitle, @NonNull TextView save,
      @NonNull LinearLayout timeLayout, @NonNull TextView tv3d, @NonNull TextView tv4k,
      @NonNull TextView tvActor, @NonNull TextView tvBlueray, @NonNull TextView tvCategory,
      @NonNull TextView tvCount, @NonNull TextView tvCountry, @NonNull TextView tvDate,
      @NonNull TextView tvDirector, @NonNull TextView tvInfo, @NonNull TextView tvLevel,
      @NonNull TextView tvMain, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle) {
    // Plain field assignments with no copying or validation; the view objects stay owned by the
    // view hierarchy they were found in.
    this.rootView = rootView;
    this.actorLayout = actorLayout;
    this.categoryLayout = categoryLayout;
    this.countLayout = countLayout;
    this.countryLayout = countryLayout;
    this.dateLayout = dateLayout;
    this.directorLayout = directorLayout;
    this.episodeLayout = episodeLayout;
    this.infoLayout = infoLayout;
    this.iv3d = iv3d;
    this.iv4k = iv4k;
    this.ivActor = ivActor;
    this.ivBlueray = ivBlueray;
    this.ivCategory = ivCategory;
    this.ivCountry = ivCountry;
    this.ivDate = ivDate;
    this.ivDirector = ivDirector;
    this.ivInfo = ivInfo;
    this.ivLevel = ivLevel;
    this.ivName = ivName;
    this.ivTime = ivTime;
    this.labelLayout = labelLayout;
    this.levelLayout = levelLayout;
    this.lineCountry = lineCountry;
    this.lineLabel = lineLabel;
    this.lineLevel = lineLevel;
    this.lineTime = lineTime;
    this.nameLayout = nameLayout;
    this.recyclerTitle = recyclerTitle;
    this.save = save;
    this.timeLayout = timeLayout;
    this.tv3d = tv3d;
    this.tv4k = tv4k;
    this.tvActor = tvActor;
    this.tvBlueray = tvBlueray;
    this.tvCategory = tvCategory;
    this.tvCount = tvCount;
    this.tvCountry = tvCountry;
    this.tvDate = tvDate;
    this.tvDirector = tvDirector;
    this.tvInfo = tvInfo;
    this.tvLevel = tvLevel;
    this.tvMain = tvMain;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent, so the new tree is detached and its root gets
   * no layout params from a container.
   */
  @NonNull
  public static FragmentMovieNormalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. If attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMovieNormalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that suit
    // parent without adding the view yet; attachment, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_movie_normal_info, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent. Binding happens afterwards, so a missing ID
      // throws after the view has already been attached.
      parent.addView(root);
    }
    // The layout just inflated must contain every ID that bind requires, or this call throws.
    return bind(root);
  }

  @NonNull
  public static FragmentMovieNormalInfoBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup last tried, so after a break it names exactly the view
    // that was not found.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor call and
    // falling through to the error below. A successful run returns from inside the block, so only
    // failures reach the code after it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If, for example, both tv_count
      // and tv_name are missing, only tv_count is reported, because it is checked earlier.
      id = R.id.actor_layout;
      LinearLayout actorLayout = rootView.findViewById(id);
      if (actorLayout == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = rootView.findViewById(id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.director_layout;
      LinearLayout directorLayout = rootView.findViewById(id);
      if (directorLayout == null) {
        break missingId;
      }

      // The generic findViewById return value is cast to the declared type here; if the view with
      // this ID is not a RelativeLayout, a ClassCastException is thrown instead of the
      // missing-view error.
      id = R.id.episode_layout;
      RelativeLayout episodeLayout = rootView.findViewById(id);
      if (episodeLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_3d;
      ImageView iv3d = rootView.findViewById(id);
      if (iv3d == null) {
        break missingId;
      }

      id = R.id.iv_4k;
      ImageView iv4k = rootView.findViewById(id);
      if (iv4k == null) {
        break missingId;
      }

      id = R.id.iv_actor;
      ImageView ivActor = rootView.findViewById(id);
      if (ivActor == null) {
        break missingId;
      }

      id = R.id.iv_blueray;
      ImageView ivBlueray = rootView.findViewById(id);
      if (ivBlueray == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = rootView.findViewById(id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = rootView.findViewById(id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_director;
      ImageView ivDirector = rootView.findViewById(id);
      if (ivDirector == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView ivName = rootView.findViewById(id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = rootView.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.level_layout;
      LinearLayout levelLayout = rootView.findViewById(id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.line_country;
      ImageView lineCountry = rootView.findViewById(id);
      if (lineCountry == null) {
        break missingId;
      }

      id = R.id.line_label;
      ImageView lineLabel = rootView.findViewById(id);
      if (lineLabel == null) {
        break missingId;
      }

      id = R.id.line_level;
      ImageView lineLevel = rootView.findViewById(id);
      if (lineLevel == null) {
        break missingId;
      }

      id = R.id.line_time;
      ImageView lineTime = rootView.findViewById(id);
      if (lineTime == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.recycler_title;
      // Same pattern as the other lookups: a view with this ID that is not a RecyclerView fails
      // with a ClassCastException at this assignment.
      RecyclerView recyclerTitle = rootView.findViewById(id);
      if (recyclerTitle == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_3d;
      TextView tv3d = rootView.findViewById(id);
      if (tv3d == null) {
        break missingId;
      }

      id = R.id.tv_4k;
      TextView tv4k = rootView.findViewById(id);
      if (tv4k == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = rootView.findViewById(id);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tv_blueray;
      TextView tvBlueray = rootView.findViewById(id);
      if (tvBlueray == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = rootView.findViewById(id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = rootView.findViewById(id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This is the last required view; passing this check means all 45 lookups found a view.
      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout here, so a root of any other class throws
      // ClassCastException even when all children were found.
      return new FragmentMovieNormalInfoBinding((LinearLayout) rootView, actorLayout, categoryLayout,
          countLayout, countryLayout, dateLayout, directorLayout, episodeLayout, infoLayout, iv3d,
          iv4k, ivActor, ivBlueray, ivCategory, ivCountry, ivDate, ivDirector, ivInfo, ivLevel,
          ivName, ivTime, labelLayout, levelLayout, lineCountry, lineLabel, lineLevel, lineTime,
          nameLayout, recyclerTitle, save, timeLayout, tv3d, tv4k, tvActor, tvBlueray, tvCategory,
          tvCount, tvCountry, tvDate, tvDirector, tvInfo, tvLevel, tvMain, tvName, tvTime,
          tvTimeTitle);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry, so for a
    // missing tv_time_title the message ends in id/tv_time_title.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used as the failure signal so that callers see a missing view
    // immediately at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
