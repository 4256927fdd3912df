/*
 * Holds typed references to the views of the activity_app_settings layout: RelativeLayout rows,
 * Switch widgets, text and image views, and an IncludeTitleBinding. Callers get an instance from
 * inflate, which inflates the layout and passes its root to bind, or they call bind on a view that
 * already exists. bind looks up each view by id in field order and throws on the first one that is
 * missing. No view here is optional, so no field is ever null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityAppSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout about;

  @NonNull
  public final ImageView ivStartActivity;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final Switch keepScreenOn;

  @NonNull
  public final RelativeLayout keepScreenOnSetting;

  @NonNull
  public final RelativeLayout musicBallSetting;

  @NonNull
  public final Switch setMusicBall;

  @NonNull
  public final Switch setVideoBall;

  @NonNull
  public final RelativeLayout settingsStartActivity;

  @NonNull
  public final TextView subtitle;

  /**
   * Wraps the title_layout view; it is required here, so bind throws instead of leaving this field
   * null.
   */
  @NonNull
  public final IncludeTitleBinding titleLayout;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final RelativeLayout update;

  @NonNull
  public final Switch vibrator;

  @NonNull
  public final RelativeLayout vibratorSetting;

  @NonNull
  public final RelativeLayout videoBallSetting;

  @NonNull
  public final Switch volControl;

  @NonNull
  public final RelativeLayout volControlSetting;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityAppSettingsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout about,
      @NonNull ImageView ivStartActivity, @NonNull ImageView ivUpdate, @NonNull Switch keepScreenOn,
      @NonNull RelativeLayout keepScreenOnSetting, @NonNull RelativeLayout musicBallSetting,
      @NonNull Switch setMusicBall, @NonNull Switch setVideoBall,
      @NonNull RelativeLayout settingsStartActivity, @NonNull TextView subtitle,
      @NonNull IncludeTitleBinding titleLayout, @NonNull TextView tvUpdate,
      @NonNull RelativeLayout update, @NonNull Switch vibrator,
      @NonNull RelativeLayout vibratorSetting, @NonNull RelativeLayout videoBallSetting,
      @NonNull Switch volControl, @NonNull RelativeLayout volControlSetting) {
    this.rootView = rootView;
    this.about = about;
    this.ivStartActivity = ivStartActivity;
    this.ivUpdate = ivUpdate;
    this.keepScreenOn = keepScreenOn;
    this.keepScreenOnSetting = keepScreenOnSetting;
    this.musicBallSetting = musicBallSetting;
    this.setMusicBall = setMusicBall;
    this.setVideoBall = setVideoBall;
    this.settingsStartActivity = settingsStartActivity;
    this.subtitle = subtitle;
    this.titleLayout = titleLayout;
    this.tvUpdate = tvUpdate;
    this.update = update;
    this.vibrator = vibrator;
    this.vibratorSetting = vibratorSetting;
    this.videoBallSetting = videoBallSetting;
    this.volControl = volControl;
    this.volControlSetting = volControlSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, which is then added
    // by hand; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the error below can name the view
    // that was absent.
    int id;
    // Every null result breaks out of this labeled block; control reaches the return inside it
    // only when all lookups succeed.
    missingId: {
      id = R.id.about;
      RelativeLayout about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.iv_start_activity;
      ImageView ivStartActivity = rootView.findViewById(id);
      if (ivStartActivity == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.keep_screen_on;
      // Typed as the framework Switch widget, so the view under keep_screen_on must be that class
      // or a subclass, or the assignment throws ClassCastException.
      Switch keepScreenOn = rootView.findViewById(id);
      if (keepScreenOn == null) {
        break missingId;
      }

      id = R.id.keep_screen_on_setting;
      RelativeLayout keepScreenOnSetting = rootView.findViewById(id);
      if (keepScreenOnSetting == null) {
        break missingId;
      }

      id = R.id.music_ball_setting;
      RelativeLayout musicBallSetting = rootView.findViewById(id);
      if (musicBallSetting == null) {
        break missingId;
      }

      id = R.id.set_music_ball;
      Switch setMusicBall = rootView.findViewById(id);
      if (setMusicBall == null) {
        break missingId;
      }

      id = R.id.set_video_ball;
      Switch setVideoBall = rootView.findViewById(id);
      if (setVideoBall == null) {
        break missingId;
      }

      id = R.id.settings_start_activity;
      RelativeLayout settingsStartActivity = rootView.findViewById(id);
      if (settingsStartActivity == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Found as a plain View and checked for null before IncludeTitleBinding.bind is called on
      // it, so a missing title_layout is reported by name like the other views.
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeTitleBinding binding__titleLayout = IncludeTitleBinding.bind(titleLayout);

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.update;
      RelativeLayout update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.vibrator;
      Switch vibrator = rootView.findViewById(id);
      if (vibrator == null) {
        break missingId;
      }

      id = R.id.vibrator_setting;
      RelativeLayout vibratorSetting = rootView.findViewById(id);
      if (vibratorSetting == null) {
        break missingId;
      }

      id = R.id.video_ball_setting;
      RelativeLayout videoBallSetting = rootView.findViewById(id);
      if (videoBallSetting == null) {
        break missingId;
      }

      id = R.id.vol_control;
      Switch volControl = rootView.findViewById(id);
      if (volControl == null) {
        break missingId;
      }

      id = R.id.vol_control_setting;
      RelativeLayout volControlSetting = rootView.findViewById(id);
      if (volControlSetting == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityAppSettingsBinding((LinearLayout) rootView, about, ivStartActivity,
          ivUpdate, keepScreenOn, keepScreenOnSetting, musicBallSetting, setMusicBall, setVideoBall,
          settingsStartActivity, subtitle, binding__titleLayout, tvUpdate, update, vibrator,
          vibratorSetting, videoBallSetting, volControl, volControlSetting);
    }
    // Example: if vibrator is absent, the break leaves id at R.id.vibrator, and getResourceName
    // returns a name of the form package:id/vibrator for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
