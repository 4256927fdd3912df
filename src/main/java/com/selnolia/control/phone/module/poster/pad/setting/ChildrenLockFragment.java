package com.selnolia.control.phone.module.poster.pad.setting;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

/**
 * The children's lock, opened after the password was checked: turn the protection on or off.
 */
public class ChildrenLockFragment extends PosterOptionsFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.children_lock);
    }

    @Override
    protected String[] getOptions() {
        return new String[]{getString(R.string.open), getString(R.string.closed)};
    }

    @Override
    protected boolean choose(PosterTool tool, int index) {
        return tool.setProtection(index == 0 ? 1 : 0);
    }
}
