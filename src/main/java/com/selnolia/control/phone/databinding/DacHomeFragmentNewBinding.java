/*
 * Gives typed, final references to 36 views of the dac_home_fragment_new layout plus its
 * ConstraintLayout root, so callers use fields instead of repeated id lookups. An instance comes
 * either from inflate, which builds the view tree and hands it to bind, or from bind on a tree
 * that already exists. bind looks each id up once in a fixed order. It then either passes every
 * view to the private constructor or throws naming the first id it could not find, so a returned
 * binding never holds a null field. The references tie the binding to one inflated tree, and a
 * fresh inflation needs a fresh binding.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DacHomeFragmentNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind fills it by casting the
   * view it was given, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view bind found under its matching id, for example
   * R.id.bluetooth_control for this one; bind throws before construction if any lookup fails, so
   * none of these is null.
   */
  @NonNull
  public final FrameLayout bluetoothControl;

  @NonNull
  public final ImageButton btDisconnect;

  @NonNull
  public final TextView btInfo;

  @NonNull
  public final RelativeLayout btInfoLayout;

  @NonNull
  public final ImageButton btLast;

  @NonNull
  public final ImageButton btNext;

  @NonNull
  public final ImageButton btPlay;

  @NonNull
  public final ImageView btSetting;

  @NonNull
  public final ImageView btUpdate;

  @NonNull
  public final ConstraintLayout deviceInfo;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutSourceIn;

  @NonNull
  public final RelativeLayout layoutVolumeBar;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView modelImage;

  @NonNull
  public final LinearLayout mqaIcon;

  @NonNull
  public final ImageView mqaMode;

  @NonNull
  public final LinearLayout outputLayout;

  @NonNull
  public final RecyclerView rlSourceIn;

  @NonNull
  public final RecyclerView rlSourceOut;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout titleTextLayout;

  @NonNull
  public final TextView tvInputDesc;

  @NonNull
  public final TextView tvOutputDesc;

  @NonNull
  public final TextView tvSourceIn;

  @NonNull
  public final TextView tvSourceOut;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final ImageView volumeMute;

  @NonNull
  public final SeekBar volumeSeek;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, such as
   * nine TextViews and eight ImageViews, so swapping two of them in the call from bind would still
   * compile and silently bind the wrong view; that call must stay aligned with this parameter
   * order.
   */
  private DacHomeFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bluetoothControl, @NonNull ImageButton btDisconnect,
      @NonNull TextView btInfo, @NonNull RelativeLayout btInfoLayout,
      @NonNull ImageButton btLast, @NonNull ImageButton btNext, @NonNull ImageButton btPlay,
      @NonNull ImageView btSetting, @NonNull ImageView btUpdate,
      @NonNull ConstraintLayout deviceInfo, @NonNull LinearLayout icons, @NonNull TextView info,
      @NonNull ImageView ivDown, @NonNull ImageView ivUp, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutSourceIn, @NonNull RelativeLayout layoutVolumeBar,
      @NonNull ImageView menu, @NonNull ImageView modelImage, @NonNull LinearLayout mqaIcon,
      @NonNull ImageView mqaMode, @NonNull LinearLayout outputLayout,
      @NonNull RecyclerView rlSourceIn, @NonNull RecyclerView rlSourceOut, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout titleTextLayout,
      @NonNull TextView tvInputDesc, @NonNull TextView tvOutputDesc, @NonNull TextView tvSourceIn,
      @NonNull TextView tvSourceOut, @NonNull TextView tvUnit, @NonNull TextView tvVolume,
      @NonNull LinearLayout volumeLayout, @NonNull ImageView volumeMute,
      @NonNull SeekBar volumeSeek) {
    this.rootView = rootView;
    this.bluetoothControl = bluetoothControl;
    this.btDisconnect = btDisconnect;
    this.btInfo = btInfo;
    this.btInfoLayout = btInfoLayout;
    this.btLast = btLast;
    this.btNext = btNext;
    this.btPlay = btPlay;
    this.btSetting = btSetting;
    this.btUpdate = btUpdate;
    this.deviceInfo = deviceInfo;
    this.icons = icons;
    this.info = info;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.layoutDetail = layoutDetail;
    this.layoutSourceIn = layoutSourceIn;
    this.layoutVolumeBar = layoutVolumeBar;
    this.menu = menu;
    this.modelImage = modelImage;
    this.mqaIcon = mqaIcon;
    this.mqaMode = mqaMode;
    this.outputLayout = outputLayout;
    this.rlSourceIn = rlSourceIn;
    this.rlSourceOut = rlSourceOut;
    this.title = title;
    this.titleLayout = titleLayout;
    this.titleTextLayout = titleTextLayout;
    this.tvInputDesc = tvInputDesc;
    this.tvOutputDesc = tvOutputDesc;
    this.tvSourceIn = tvSourceIn;
    this.tvSourceOut = tvSourceOut;
    this.tvUnit = tvUnit;
    this.tvVolume = tvVolume;
    this.volumeLayout = volumeLayout;
    this.volumeMute = volumeMute;
    this.volumeSeek = volumeSeek;
  }

  /**
   * Returns the root given to bind, already typed as ConstraintLayout through the cast there,
   * which meets ViewBinding's getRoot with a narrower return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent LayoutInflater has no container
   * to build layout params from, so the root element's layout_ attributes take no effect until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static DacHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DacHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent; parent, when given, only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dac_home_fragment_new, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from the inflated root, not from parent, so views elsewhere under the parent
    // are never matched.
    return bind(root);
  }

  /**
   * Resolves all 36 required views under rootView. For example, if bt_info is absent, the lookups
   * for bluetooth_control and bt_disconnect succeed, id is left holding R.id.bt_info, and the
   * method throws naming it without trying bt_info_layout or any later id.
   */
  @NonNull
  public static DacHomeFragmentNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block acts as a forward jump: the only way to finish it without breaking is the
    // return at its end, so the code after the block runs only when some lookup broke out.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing;
      // findViewById also checks rootView itself, not only its descendants.
      id = R.id.bluetooth_control;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class raises ClassCastException instead of reaching the missing-id path.
      FrameLayout bluetoothControl = rootView.findViewById(id);
      if (bluetoothControl == null) {
        break missingId;
      }

      id = R.id.bt_disconnect;
      ImageButton btDisconnect = rootView.findViewById(id);
      if (btDisconnect == null) {
        break missingId;
      }

      id = R.id.bt_info;
      TextView btInfo = rootView.findViewById(id);
      if (btInfo == null) {
        break missingId;
      }

      id = R.id.bt_info_layout;
      RelativeLayout btInfoLayout = rootView.findViewById(id);
      if (btInfoLayout == null) {
        break missingId;
      }

      id = R.id.bt_last;
      ImageButton btLast = rootView.findViewById(id);
      if (btLast == null) {
        break missingId;
      }

      id = R.id.bt_next;
      ImageButton btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageButton btPlay = rootView.findViewById(id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.bt_setting;
      ImageView btSetting = rootView.findViewById(id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.bt_update;
      ImageView btUpdate = rootView.findViewById(id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.device_info;
      ConstraintLayout deviceInfo = rootView.findViewById(id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = rootView.findViewById(id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_source_in;
      LinearLayout layoutSourceIn = rootView.findViewById(id);
      if (layoutSourceIn == null) {
        break missingId;
      }

      id = R.id.layout_volumeBar;
      RelativeLayout layoutVolumeBar = rootView.findViewById(id);
      if (layoutVolumeBar == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.model_image;
      ImageView modelImage = rootView.findViewById(id);
      if (modelImage == null) {
        break missingId;
      }

      id = R.id.mqa_icon;
      LinearLayout mqaIcon = rootView.findViewById(id);
      if (mqaIcon == null) {
        break missingId;
      }

      id = R.id.mqa_mode;
      ImageView mqaMode = rootView.findViewById(id);
      if (mqaMode == null) {
        break missingId;
      }

      id = R.id.outputLayout;
      LinearLayout outputLayout = rootView.findViewById(id);
      if (outputLayout == null) {
        break missingId;
      }

      id = R.id.rl_source_in;
      RecyclerView rlSourceIn = rootView.findViewById(id);
      if (rlSourceIn == null) {
        break missingId;
      }

      id = R.id.rl_source_out;
      RecyclerView rlSourceOut = rootView.findViewById(id);
      if (rlSourceOut == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text_layout;
      RelativeLayout titleTextLayout = rootView.findViewById(id);
      if (titleTextLayout == null) {
        break missingId;
      }

      id = R.id.tv_inputDesc;
      TextView tvInputDesc = rootView.findViewById(id);
      if (tvInputDesc == null) {
        break missingId;
      }

      id = R.id.tv_outputDesc;
      TextView tvOutputDesc = rootView.findViewById(id);
      if (tvOutputDesc == null) {
        break missingId;
      }

      id = R.id.tv_source_in;
      TextView tvSourceIn = rootView.findViewById(id);
      if (tvSourceIn == null) {
        break missingId;
      }

      id = R.id.tv_source_out;
      TextView tvSourceOut = rootView.findViewById(id);
      if (tvSourceOut == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volume_mute;
      ImageView volumeMute = rootView.findViewById(id);
      if (volumeMute == null) {
        break missingId;
      }

      id = R.id.volume_seek;
      SeekBar volumeSeek = rootView.findViewById(id);
      if (volumeSeek == null) {
        break missingId;
      }

      // The cast happens only after every lookup passes, so a tree whose root is not a
      // ConstraintLayout still runs all 36 lookups and then fails with ClassCastException rather
      // than the missing-id message.
      return new DacHomeFragmentNewBinding((ConstraintLayout) rootView, bluetoothControl,
          btDisconnect, btInfo, btInfoLayout, btLast, btNext, btPlay, btSetting, btUpdate,
          deviceInfo, icons, info, ivDown, ivUp, layoutDetail, layoutSourceIn, layoutVolumeBar,
          menu, modelImage, mqaIcon, mqaMode, outputLayout, rlSourceIn, rlSourceOut, title,
          titleLayout, titleTextLayout, tvInputDesc, tvOutputDesc, tvSourceIn, tvSourceOut, tvUnit,
          tvVolume, volumeLayout, volumeMute, volumeSeek);
    }
    // Turns the saved integer id into its full resource name, of the form package:id/entry (for
    // example ending in :id/bt_info), so the message points at the layout entry instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as an unchecked NullPointerException, so callers never receive a partial
    // binding and need not check fields for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
