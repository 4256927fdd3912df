package com.selnolia.control.phone.module.poster.pad.setting;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

/**
 * The size of the wall's posters: large, middle, small, overspread (0, -1, -2, -3, as the
 * settings list reads them).
 */
public class PosterViewFragment extends PosterOptionsFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.shell_poster_poster_view);
    }

    @Override
    protected String[] getOptions() {
        return new String[]{getString(R.string.poster_size_large), getString(R.string.poster_size_middle),
                getString(R.string.poster_size_small), getString(R.string.poster_size_overspread)};
    }

    @Override
    protected boolean choose(PosterTool tool, int index) {
        return tool.setPosterSize(-index);
    }
}
