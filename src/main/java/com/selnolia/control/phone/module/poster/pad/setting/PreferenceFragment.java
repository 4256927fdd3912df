/*
 * Shows and edits a device's poster preferences: the rating source, the scraping sources for
 * movies and TV, the NFO mode, four on/off options, and the dynamic background with its shade and
 * vacuity levels. Each resume builds a PosterPresenter for the current device and asks it to load
 * the config asynchronously. onPosterConfig stores the config in mConfig, fills the labels,
 * switches and seek bars, and only then wires the row and switch listeners. Choices made in
 * SettingItemsDialog lists or by toggling switches go out as setConfig or setDynamicBackground
 * requests. onConfigSet writes each accepted value back into mConfig and refreshes its label.
 */
package com.selnolia.control.phone.module.poster.pad.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.posterbean.PosterConfig;
import com.selnolia.control.phone.client.bean.SettingItem;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentPosterPreferenceBinding;
import com.selnolia.control.phone.module.poster.dialog.SettingItemsDialog;
import com.selnolia.control.phone.module.poster.mvp.IPosterView;
import com.selnolia.control.phone.module.poster.mvp.PosterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the rows and the back button, and as its own check listener
 * for the five switches; both dispatch on view id.
 */
public class PreferenceFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private FragmentPosterPreferenceBinding binding;
    private TextView mRatingTxt;
    private TextView mApiTxt;
    private TextView mTvApiTxt;
    private TextView mNfoTxt;
    private SeekBar shadeSeek, vacuitySeek;
    private PosterPresenter mPresenter;

    /**
     * Null until onPosterConfig runs; after that it is the fragment's local copy of the settings,
     * changed in onConfigSet only when a request succeeds.
     */
    private PosterConfig mConfig = null;
    /**
     * Panel holding the shade and vacuity seek bars; it is visible only while the dynamic
     * background is enabled.
     */
    private LinearLayout dynamicBackgroundAdjust;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the root
        // itself.
        binding = FragmentPosterPreferenceBinding.inflate(inflater, container, false);
        mRatingTxt = binding.getRoot().findViewById(R.id.rating);
        mApiTxt = binding.getRoot().findViewById(R.id.scrap);
        mTvApiTxt = binding.getRoot().findViewById(R.id.scrap_tv);
        mNfoTxt = binding.getRoot().findViewById(R.id.nfo);
        shadeSeek = binding.getRoot().findViewById(R.id.shade_seek);
        vacuitySeek = binding.getRoot().findViewById(R.id.vacuity_seek);
        dynamicBackgroundAdjust = binding.getRoot().findViewById(R.id.dynamic_background_adjust);
        // These listeners are field initializers, so they already exist here even though the class
        // declares them further down; they touch binding only when a callback fires.
        shadeSeek.setOnSeekBarChangeListener(shadeListener);
        vacuitySeek.setOnSeekBarChangeListener(vacuityListener);
        binding.getRoot().findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) binding.getRoot().findViewById(R.id.title_text)).setText(R.string.preference);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is created and attached on every resume, so coming back to the screen
        // reloads the config from the device.
        mPresenter = new PosterPresenter(getDevice());
        mPresenter.attach(this);
        mPresenter.async().loadPosterConfig();
    }

    @IPosterView
    public void onPosterConfig(PosterConfig config) {
        mConfig = config;
        updateRating();
        // With separate TV sources, both calls are needed because updateApi routes by value. For
        // example, movie 1 and TV 13 set the movie label to TMDB priority and the TV label to TVDB
        // priority. Without TV sources, the single scrapSource fills the movie label.
        if (mConfig.isHasScrapSourceTv()) {
            updateApi(mConfig.getScrapSourceMovie());
            updateApi(mConfig.getScrapSourceTv());
        } else {
            updateApi(mConfig.getScrapSource());
        }
        updateNfo();
        // Switch states are restored before the check listeners are attached below, so on the
        // first load these calls send no setConfig requests.
        setSwitch(R.id.local_image_switch, config.isLocalImageSupport());
        setSwitch(R.id.auto_update_source_switch, config.isAutoUpdate());
        setSwitch(R.id.auto_scaning_switch, config.isAutoScan());
        setSwitch(R.id.filter_switch, config.isSortFilter());
        setSwitch(R.id.backdrop_switch, config.isDynamicBackgroundEnable());
        // The panel's visibility follows the enabled flag from the start; onCheckedChanged keeps
        // it in step after that.
        dynamicBackgroundAdjust.setVisibility(config.isDynamicBackgroundEnable() ? View.VISIBLE : View.GONE);

        // Row listeners are attached only at this point, so no dialog can open and read mConfig
        // before the config has arrived.
        binding.getRoot().findViewById(R.id.rating_setting).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.scrap_setting).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.scrap_setting_tv).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.nfo_setting).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.local_image_setting).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.auto_update_setting).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.filter_setting).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.auto_scaning_layout).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.backdrop_switch_layout).setOnClickListener(this);

        ((SwitchMaterial) binding.getRoot().findViewById(R.id.local_image_switch)).setOnCheckedChangeListener(this);
        ((SwitchMaterial) binding.getRoot().findViewById(R.id.auto_update_source_switch)).setOnCheckedChangeListener(this);
        ((SwitchMaterial) binding.getRoot().findViewById(R.id.auto_scaning_switch)).setOnCheckedChangeListener(this);
        ((SwitchMaterial) binding.getRoot().findViewById(R.id.filter_switch)).setOnCheckedChangeListener(this);
        ((SwitchMaterial) binding.getRoot().findViewById(R.id.backdrop_switch)).setOnCheckedChangeListener(this);

        // setProgress fires onProgressChanged, which rewrites the percent text, but it does not
        // fire onStopTrackingTouch, so restoring the levels sends no request. The explicit texts
        // below cover a progress value that did not change, where no callback runs; for example,
        // 40 is shown as "40%".
        shadeSeek.setProgress(config.getDynamicBackgroundShade());
        vacuitySeek.setProgress(config.getDynamicBackgroundVacuity());
        ((TextView) binding.getRoot().findViewById(R.id.shade)).setText(String.format("%s%%", config.getDynamicBackgroundShade()));
        ((TextView) binding.getRoot().findViewById(R.id.vacuity)).setText(String.format("%s%%", config.getDynamicBackgroundVacuity()));

        // Without a separate TV source, the single scraping row gets the general title, and the TV
        // row and its divider are hidden.
        if (!mConfig.isHasScrapSourceTv()) {
            ((TextView) binding.getRoot().findViewById(R.id.scrap_title)).setText(R.string.scrap_setting);
            binding.getRoot().findViewById(R.id.scrap_setting_tv).setVisibility(View.GONE);
            binding.getRoot().findViewById(R.id.scrap_setting_tv_line).setVisibility(View.GONE);
        }
    }

    private void updateRating() {
        // The codes match the values offered in ratingSet; any other code leaves the label text as
        // it was.
        int rating = mConfig.getDisplayRating();
        switch (rating) {
            case 0:
                mRatingTxt.setText(R.string.original);
                break;
            case 1:
                mRatingTxt.setText(R.string.dou_ban);
                break;
            case 2:
                mRatingTxt.setText(R.string.imdb);
                break;
            default:
                break;
        }
    }

    // 0-2 are movie (or general) sources, 10-14 are TV sources
    private void updateApi(int api) {
        // Values below 10 go to the movie label and values of 10 or more go to the TV label;
        // values with no case change nothing. The movie label uses the "priority" wording only
        // when a separate TV source exists, matching the items built in apiSet.
        switch (api) {
            case 0:
                mApiTxt.setText(R.string.intelligent);
                break;
            case 1:
                mApiTxt.setText(mConfig.isHasScrapSourceTv()? R.string.tmdb_priority : R.string.tmdb);
                break;
            case 2:
                mApiTxt.setText(mConfig.isHasScrapSourceTv()? R.string.dou_ban_priority : R.string.dou_ban);
                break;
            case 10:
                mTvApiTxt.setText(R.string.intelligent);
                break;
            case 11:
                mTvApiTxt.setText(R.string.tmdb_priority);
                break;
            case 12:
                mTvApiTxt.setText(R.string.dou_ban_priority);
                break;
            case 13:
                mTvApiTxt.setText(R.string.tvdb_priority);
                break;
            case 14:
                mTvApiTxt.setText(R.string.tvmaze_priority);
                break;
            default:
                break;
        }
    }

    private void updateNfo() {
        // The codes match those offered in nfoSet; any other code leaves the label unchanged.
        int nfo = mConfig.getNfoMode();
        switch (nfo) {
            case 0:
                mNfoTxt.setText(R.string.disable);
                break;
            case 1:
                mNfoTxt.setText(R.string.precedence);
                break;
            case 2:
                mNfoTxt.setText(R.string.alternative);
                break;
            default:
                break;
        }
    }

    /**
     * The id must name a SwitchMaterial. Once listeners are attached, setChecked calls
     * onCheckedChanged only when the state actually changes.
     */
    private void setSwitch(@IdRes int id, boolean isOpen) {
        ((SwitchMaterial) binding.getRoot().findViewById(id)).setChecked(isOpen);
    }

    @IPosterView
    public void onConfigSet(boolean isSucces, String name, Object value) {
        // The name is the key that was sent through setConfig. Accepted values go into mConfig so
        // that later dialogs and labels see them. The switch keys need no view update, because the
        // switch was already toggled before the request was sent.
        if (isSucces) {
            int val;
            switch (name) {
                case "displayRating":
                    // The (Integer) cast throws ClassCastException if the value is not an Integer.
                    mConfig.setDisplayRating((Integer) value);
                    updateRating();
                    break;
                case "scrapSource":
                    mConfig.setScrapSource(((Integer) value));
                    updateApi(mConfig.getScrapSource());
                    break;
                case "nfoMode":
                    mConfig.setNfoMode(((Integer) value));
                    updateNfo();
                    break;
                case "localImageSupport":
                     // The switch requests send 1 for on and 0 for off, so 1 maps back to true; a
                     // null value would throw on unboxing.
                     val = (int) value;
                     mConfig.setLocalImageSupport(val == 1);
                    break;
                case "autoScan":
                    val = (int) value;
                    mConfig.setAutoScan(val == 1);
                    break;
                case "autoUpdate":
                    val = (int) value;
                    mConfig.setAutoUpdate(val == 1);
                    break;
                case "sortFilter":
                    val = (int) value;
                    mConfig.setSortFilter(val == 1);
                    break;
                case "scrapSourceTv":
                    mConfig.setScrapSourceTv(((Integer) value));
                    updateApi(mConfig.getScrapSourceTv());
                    break;
                case "scrapSourceMovie":
                    mConfig.setScrapSourceMovie(((Integer) value));
                    updateApi(mConfig.getScrapSourceMovie());
                    break;
                // Names without a case are ignored.
                default:
                    break;
            }
        } else {
            // Only a toast is shown here; mConfig and the views are left as they are.
            toast(R.string.operate_fail);
        }
    }

    @IPosterView
    public void onError(int code) {
        // Only a failure to load the config is reported; any other code is ignored here.
        if (code == PosterPresenter.ERROR_CONFIG) {
            toast(R.string.msg_get_poster_config_fail);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that the latest onResume created.
        mPresenter.detach(this);
    }

    @Override
    public void onClick(View view) {
        // Rows that hold a switch flip it through switchSet, so tapping the row and tapping the
        // switch both end in onCheckedChanged. The backdrop row goes through setDynamicWall
        // instead.
        switch (view.getId()) {
            case R.id.rating_setting:
                ratingSet();
                break;
            case R.id.scrap_setting:
                apiSet();
                break;
            case R.id.scrap_setting_tv:
                scrapSettingTv();
                break;
            case R.id.nfo_setting:
                nfoSet();
                break;
            case R.id.local_image_setting:
                switchSet(R.id.local_image_switch);
                break;
            case R.id.auto_update_setting:
                switchSet(R.id.auto_update_source_switch);
                break;
            case R.id.auto_scaning_layout:
                switchSet(R.id.auto_scaning_switch);
                break;
            case R.id.filter_setting:
                switchSet(R.id.filter_switch);
                break;
            case R.id.backdrop_switch_layout:
                setDynamicWall(R.id.backdrop_switch);
                break;
            case R.id.title_back:
                remove();
                break;
        }
    }

    public void setDynamicWall(@IdRes int id) {
        SwitchMaterial switchMaterial = binding.getRoot().findViewById(id);
        // The request carries the toggled switch state. The setChecked call below
        // then fires onCheckedChanged, which sends the toggled state and updates the adjust panel.
        mPresenter.async().setDynamicBackground(switchMaterial.isChecked()?0:1, shadeSeek.getProgress(), vacuitySeek.getProgress());
        switchMaterial.setChecked(!switchMaterial.isChecked());
    }
    /**
     * Updates the percent text live while the user drags, and sends the levels only when the drag
     * ends. The enable flag is fixed at 1 because the panel holding these bars is visible only
     * while the background is on.
     */
    SeekBar.OnSeekBarChangeListener shadeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            ((TextView) binding.getRoot().findViewById(R.id.shade)).setText(String.format("%s%%", i));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mPresenter.async().setDynamicBackground(1, seekBar.getProgress(), vacuitySeek.getProgress());
        }
    };

    /**
     * Mirrors shadeListener for the vacuity bar, sending the current shade level along with the
     * new vacuity.
     */
    SeekBar.OnSeekBarChangeListener vacuityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            ((TextView) binding.getRoot().findViewById(R.id.vacuity)).setText(String.format("%s%%", i));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mPresenter.async().setDynamicBackground(1, shadeSeek.getProgress(), seekBar.getProgress());
        }
    };

    private void ratingSet() {
        List<SettingItem> list = new ArrayList<>();

        String language = mConfig.getLanguage();
        // Languages whose code starts with "zh" also get the Douban option (value 1); other
        // languages and a null language get only 0 and 2. The values match the cases in
        // updateRating.
        if (language != null && language.startsWith("zh")) {
            list.add(new SettingItem(0, R.string.original));
            list.add(new SettingItem(1, R.string.dou_ban));
            list.add(new SettingItem(2, R.string.imdb));
        } else {
            list.add(new SettingItem(0, R.string.original));
            list.add(new SettingItem(2, R.string.imdb));
        }

        SettingItemsDialog dialog = new SettingItemsDialog(requireContext(), R.string.rating, list);
        dialog.setOnSettingItemListener(new SettingItemsDialog.OnSettingItemListener() {
            @Override
            public void onSettingItem(SettingItem item) {
                // This only sends the request; the label changes once onConfigSet reports success.
                mPresenter.async().setConfig("displayRating", item.getSetting());
            }
        });
        dialog.show();
    }

    private void apiSet() {
        List<SettingItem> list = new ArrayList<>();

        String language = mConfig.getLanguage();
        // Douban (2) is offered only for zh languages. With a separate TV source, the items use
        // the priority wording, matching what updateApi shows.
        if (language != null && language.startsWith("zh")) {
            if (mConfig.isHasScrapSourceTv()) {
                list.add(new SettingItem(0, R.string.intelligent));
                list.add(new SettingItem(1, R.string.tmdb_priority));
                list.add(new SettingItem(2, R.string.dou_ban_priority));
            } else {
                list.add(new SettingItem(0, R.string.intelligent));
                list.add(new SettingItem(2, R.string.dou_ban));
                list.add(new SettingItem(1, R.string.tmdb));
            }
        } else {
            if (mConfig.isHasScrapSourceTv()) {
                list.add(new SettingItem(0, R.string.intelligent));
                list.add(new SettingItem(1, R.string.tmdb_priority));
            } else {
                list.add(new SettingItem(0, R.string.intelligent));
                list.add(new SettingItem(1, R.string.tmdb));
            }
        }

        SettingItemsDialog dialog = new SettingItemsDialog(requireContext(), mConfig.isHasScrapSourceTv()? R.string.scrap_setting_movie : R.string.scrap_setting, list);
        dialog.setOnSettingItemListener(new SettingItemsDialog.OnSettingItemListener() {
            @Override
            public void onSettingItem(SettingItem item) {
                // The key follows hasScrapSourceTv, so onConfigSet then updates either
                // scrapSourceMovie or scrapSource.
                mPresenter.async().setConfig(mConfig.isHasScrapSourceTv() ? "scrapSourceMovie" : "scrapSource", item.getSetting());
            }
        });
        dialog.show();
    }

    private void scrapSettingTv() {
        List<SettingItem> list = new ArrayList<>();

        String language = mConfig.getLanguage();
        // TV codes start at 10 so that updateApi routes them to the TV label; Douban (12) is
        // offered only for zh languages.
        if (language != null && language.startsWith("zh")) {
            list.add(new SettingItem(10, R.string.intelligent));
            list.add(new SettingItem(11, R.string.tmdb_priority));
            list.add(new SettingItem(12, R.string.dou_ban_priority));
            list.add(new SettingItem(13, R.string.tvdb_priority));
            list.add(new SettingItem(14, R.string.tvmaze_priority));
        } else {
            list.add(new SettingItem(10, R.string.intelligent));
            list.add(new SettingItem(11, R.string.tmdb_priority));
            list.add(new SettingItem(13, R.string.tvdb_priority));
            list.add(new SettingItem(14, R.string.tvmaze_priority));
        }

        SettingItemsDialog dialog = new SettingItemsDialog(requireContext(), R.string.scrap_setting_tv, list);
        dialog.setOnSettingItemListener(new SettingItemsDialog.OnSettingItemListener() {
            @Override
            public void onSettingItem(SettingItem item) {
                mPresenter.async().setConfig("scrapSourceTv", item.getSetting());
            }
        });
        dialog.show();
    }

    private void nfoSet() {
        List<SettingItem> list = new ArrayList<>();
        // Listed in the order 2, 1, 0; the values match the cases in updateNfo.
        list.add(new SettingItem(2, R.string.nfo_alternative));
        list.add(new SettingItem(1, R.string.nfo_preference));
        list.add(new SettingItem(0, R.string.nfo_off));
        SettingItemsDialog dialog = new SettingItemsDialog(requireContext(), R.string.nfo_setting, list);
        dialog.setOnSettingItemListener(new SettingItemsDialog.OnSettingItemListener() {
            @Override
            public void onSettingItem(SettingItem item) {
                mPresenter.async().setConfig("nfoMode", item.getSetting());
            }
        });
        dialog.show();
    }

    private void switchSet(@IdRes int id) {
        // Flipping the state fires onCheckedChanged, which sends the request.
        SwitchMaterial switchMaterial = binding.getRoot().findViewById(id);
        switchMaterial.setChecked(!switchMaterial.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each boolean option is sent as 1 or 0, matching the decoding in onConfigSet. The
        // backdrop switch also shows or hides the adjust panel and sends the current shade and
        // vacuity along with the new state.
        int id = compoundButton.getId();
        switch (id) {
            case R.id.local_image_switch:
                mPresenter.async().setConfig("localImageSupport", b ? 1 : 0);
                break;
            case R.id.auto_update_source_switch:
                mPresenter.async().setConfig("autoUpdate", b ? 1 : 0);
                break;
            case R.id.auto_scaning_switch:
                mPresenter.async().setConfig("autoScan", b ? 1 : 0);
                break;
            case R.id.filter_switch:
                mPresenter.async().setConfig("sortFilter", b ? 1 : 0);
                break;
            case R.id.backdrop_switch:
                dynamicBackgroundAdjust.setVisibility(b ? View.VISIBLE : View.GONE);
                mPresenter.async().setDynamicBackground(b ? 1 : 0, shadeSeek.getProgress(), vacuitySeek.getProgress());
                break;
        }
    }
}
