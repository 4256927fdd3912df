/*
 * Holds typed references to the seventeen required child views of the activity_source_in_output
 * layout, whose root is a RelativeLayout. Both inflate overloads end in bind, which finds every
 * child by id in field-name order. bind calls the private constructor only when all of them were
 * found. No included layout is bound, so every field is a plain view. Any absent id makes bind
 * throw with that id's resource name.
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

public final class ActivitySourceInOutputBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed to match the RelativeLayout cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView inputInfo;

  @NonNull
  public final RelativeLayout inputLayout;

  /**
   * Filled from R.id.input_list. Snake_case ids become camelCase fields, while ids already in
   * camelCase, such as inputListLayout, keep their spelling.
   */
  @NonNull
  public final RecyclerView inputList;

  @NonNull
  public final LinearLayout inputListLayout;

  @NonNull
  public final TextView inputName;

  @NonNull
  public final TextView inputSubtitle;

  @NonNull
  public final RelativeLayout inputTitleLayout;

  @NonNull
  public final RelativeLayout musicControlTagLayout;

  @NonNull
  public final TextView noConnect;

  /**
   * Taken from R.id.outputInfoList, a different id from the R.id.output_list behind outputList, so
   * the two lists are separate views.
   */
  @NonNull
  public final RecyclerView outputInfoList;

  @NonNull
  public final RecyclerView outputList;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final LinearLayout subLayout;

  @NonNull
  public final TextView subwooferSetting;

  /**
   * Found with a plain lookup on R.id.title inside the root, not through an included title
   * binding.
   */
  @NonNull
  public final TextView title;

  /**
   * Private, so only bind builds an instance, and only after all seventeen lookups succeed; it
   * assigns the references without checks.
   */
  private ActivitySourceInOutputBinding(@NonNull RelativeLayout rootView, @NonNull ImageView edit,
      @NonNull TextView inputInfo, @NonNull RelativeLayout inputLayout,
      @NonNull RecyclerView inputList, @NonNull LinearLayout inputListLayout,
      @NonNull TextView inputName, @NonNull TextView inputSubtitle,
      @NonNull RelativeLayout inputTitleLayout, @NonNull RelativeLayout musicControlTagLayout,
      @NonNull TextView noConnect, @NonNull RecyclerView outputInfoList,
      @NonNull RecyclerView outputList, @NonNull ImageView setting, @NonNull ImageView subIcon,
      @NonNull LinearLayout subLayout, @NonNull TextView subwooferSetting,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.inputInfo = inputInfo;
    this.inputLayout = inputLayout;
    this.inputList = inputList;
    this.inputListLayout = inputListLayout;
    this.inputName = inputName;
    this.inputSubtitle = inputSubtitle;
    this.inputTitleLayout = inputTitleLayout;
    this.musicControlTagLayout = musicControlTagLayout;
    this.noConnect = noConnect;
    this.outputInfoList = outputInfoList;
    this.outputList = outputList;
    this.setting = setting;
    this.subIcon = subIcon;
    this.subLayout = subLayout;
    this.subwooferSetting = subwooferSetting;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout params.
   */
  @NonNull
  public static ActivitySourceInOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the parent only supplies layout params. The root is added afterwards
   * when attachToParent is true, and that case needs a non-null parent for the addView call.
   */
  @NonNull
  public static ActivitySourceInOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_source_in_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySourceInOutputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup, so a break leaves it holding the failed id. Since lookups
    // follow field-name order, a layout missing both input_name and title reports input_name.
    missingId: {
      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.input_info;
      TextView inputInfo = rootView.findViewById(id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_list;
      RecyclerView inputList = rootView.findViewById(id);
      if (inputList == null) {
        break missingId;
      }

      id = R.id.inputListLayout;
      LinearLayout inputListLayout = rootView.findViewById(id);
      if (inputListLayout == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextView inputName = rootView.findViewById(id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_subtitle;
      TextView inputSubtitle = rootView.findViewById(id);
      if (inputSubtitle == null) {
        break missingId;
      }

      id = R.id.inputTitleLayout;
      RelativeLayout inputTitleLayout = rootView.findViewById(id);
      if (inputTitleLayout == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout;
      RelativeLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      id = R.id.no_connect;
      TextView noConnect = rootView.findViewById(id);
      if (noConnect == null) {
        break missingId;
      }

      id = R.id.outputInfoList;
      RecyclerView outputInfoList = rootView.findViewById(id);
      if (outputInfoList == null) {
        break missingId;
      }

      id = R.id.output_list;
      RecyclerView outputList = rootView.findViewById(id);
      if (outputList == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.subIcon;
      ImageView subIcon = rootView.findViewById(id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.subLayout;
      LinearLayout subLayout = rootView.findViewById(id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.subwoofer_setting;
      TextView subwooferSetting = rootView.findViewById(id);
      if (subwooferSetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException here instead
      // of the missing-view message.
      return new ActivitySourceInOutputBinding((RelativeLayout) rootView, edit, inputInfo,
          inputLayout, inputList, inputListLayout, inputName, inputSubtitle, inputTitleLayout,
          musicControlTagLayout, noConnect, outputInfoList, outputList, setting, subIcon, subLayout,
          subwooferSetting, title);
    }
    // Only reached through a break; the resource name, in package:type/entry form, is appended to
    // the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
