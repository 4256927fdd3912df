package com.selnolia.control.phone.module.poster.pad.setting;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

/**
 * Where the wall takes posters from: close, spare, priority, special (load mode 0 to 3, as the
 * settings list reads it).
 */
public class PosterDirectoryFragment extends PosterOptionsFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.shell_poster_directory);
    }

    @Override
    protected String[] getOptions() {
        return new String[]{getString(R.string.close), getString(R.string.spare),
                getString(R.string.priority), getString(R.string.special)};
    }

    @Override
    protected boolean choose(PosterTool tool, int index) {
        return tool.setConfig("posterLoadMode", index);
    }
}
