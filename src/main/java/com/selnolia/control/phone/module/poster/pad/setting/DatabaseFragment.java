package com.selnolia.control.phone.module.poster.pad.setting;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

/**
 * The wall's database: back it up to, or restore it from, a folder on the device that the user
 * types.
 */
public class DatabaseFragment extends PosterOptionsFragment {
    private String path = "";

    @Override
    protected String getTitle() {
        return getString(R.string.shell_poster_database);
    }

    @Override
    protected String[] getOptions() {
        return new String[]{getString(R.string.shell_poster_backup), getString(R.string.shell_poster_restore)};
    }

    @Override
    protected void send(int index) {
        new EditDialog<>(requireActivity()).setTitle(getOptions()[index]).setText(path)
                .setOnEditListener((EditDialog.OnEditListener<Object>) (data, edit) -> {
                    if (edit.isEmpty()) {
                        return false;
                    }
                    path = edit;
                    DatabaseFragment.super.send(index);
                    return true;
                }).show();
    }

    @Override
    protected boolean choose(PosterTool tool, int index) {
        return index == 0 ? tool.backup(path) : tool.reset(path);
    }
}
