package com.selnolia.control.phone.module.poster.pad.setting;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.pad.viewmodel.SettingVm;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

/**
 * The poster wall's wallpaper: default or the system's. The mode taken goes to the settings list
 * (SettingVm on a tablet, the result "WALLPAPER_MODE" on a phone).
 */
public class BackgroundFragment extends PosterOptionsFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.shell_poster_wallpaper);
    }

    @Override
    protected String[] getOptions() {
        return new String[]{getString(R.string.def), getString(R.string.syst)};
    }

    @Override
    protected boolean choose(PosterTool tool, int index) {
        return tool.setWallpaper(index, 0, 0);
    }

    @Override
    protected void onChosen(int index) {
        new ViewModelProvider(requireActivity()).get(SettingVm.class).getMode().setValue(index);
        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("WALLPAPER_MODE", index));
    }
}
