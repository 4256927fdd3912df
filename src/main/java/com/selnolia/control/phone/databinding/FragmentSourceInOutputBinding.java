/*
 * Holds typed references to the fourteen views of the fragment_source_in_output layout, whose root
 * is a RelativeLayout. Among them are three RecyclerViews (input_list, outputInfoList and
 * output_list) and the text and image views around them. Callers get an instance from bind, either
 * directly on an existing view tree or through an inflate overload that first creates the tree.
 * bind looks up each id in declaration order and stops at the first one not found, throwing a
 * NullPointerException that names it, so every field of a returned instance is non-null. The class
 * only locates views and sets no adapters, text or listeners.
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

public final class FragmentSourceInOutputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView inputInfo;

  @NonNull
  public final RelativeLayout inputLayout;

  /**
   * Holds the view only; any adapter or layout manager for this list has to be set by the caller
   * after binding.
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
  public final TextView noConnect;

  @NonNull
  public final RecyclerView outputInfoList;

  @NonNull
  public final RecyclerView outputList;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView subwooferSetting;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches the field order and the lookup order in bind; adding a view needs a
   * field, a constructor parameter and a lookup in bind.
   */
  private FragmentSourceInOutputBinding(@NonNull RelativeLayout rootView, @NonNull ImageView edit,
      @NonNull TextView inputInfo, @NonNull RelativeLayout inputLayout,
      @NonNull RecyclerView inputList, @NonNull LinearLayout inputListLayout,
      @NonNull TextView inputName, @NonNull TextView inputSubtitle,
      @NonNull RelativeLayout inputTitleLayout, @NonNull TextView noConnect,
      @NonNull RecyclerView outputInfoList, @NonNull RecyclerView outputList,
      @NonNull ImageView setting, @NonNull TextView subwooferSetting, @NonNull TextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.inputInfo = inputInfo;
    this.inputLayout = inputLayout;
    this.inputList = inputList;
    this.inputListLayout = inputListLayout;
    this.inputName = inputName;
    this.inputSubtitle = inputSubtitle;
    this.inputTitleLayout = inputTitleLayout;
    this.noConnect = noConnect;
    this.outputInfoList = outputInfoList;
    this.outputList = outputList;
    this.setting = setting;
    this.subwooferSetting = subwooferSetting;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceInOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must place getRoot() into a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceInOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate would otherwise return the parent; the root is
    // added by hand afterwards, so bind still receives the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_source_in_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceInOutputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so each of these ids may sit at
      // any depth in the layout.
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

      // The ids mix snake_case and camelCase, and each must match the layout's android:id exactly,
      // for example inputListLayout next to input_list.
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

      // The root is cast to RelativeLayout; binding a tree whose top view has another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentSourceInOutputBinding((RelativeLayout) rootView, edit, inputInfo,
          inputLayout, inputList, inputListLayout, inputName, inputSubtitle, inputTitleLayout,
          noConnect, outputInfoList, outputList, setting, subwooferSetting, title);
    }
    // Example: with edit present and input_info absent, the block is left after the second lookup
    // with id equal to R.id.input_info, and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
