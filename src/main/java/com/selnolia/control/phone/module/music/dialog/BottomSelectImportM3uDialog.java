/*
 * 导入歌单文件或者文件夹: offers two choices, importing a single playlist file or a whole folder, and opens a
 * file browser for the chosen one. When getOrientation() is true, the browser starts as an
 * Activity through the hosting fragment, so the result comes back to it by request code.
 * Otherwise, a BrowseFragment gets the same settings plus the request code as arguments and is
 * added to a container that depends on the hosting fragment's parent. Any click closes the dialog
 * after it is handled.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.file.browse.BrowseFragment;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogSelectImportFileBinding;
import com.selnolia.control.phone.module.favorite.FavoriteHomeFragment;
import com.selnolia.control.phone.module.music.fragment.PlayListFragment;

/**
 * 导入歌单文件或者文件夹
 */
public class BottomSelectImportM3uDialog extends BaseThemeDefaultDialog implements View.OnClickListener {

    private DialogSelectImportFileBinding mBinding;
    private FragmentActivity mActivity;
    private FragmentManager mFragmentManager;
    private Fragment mFragment;


    /**
     * The activity builds the FileBrowse settings; the manager and fragment decide where the
     * browser shows and who gets its result.
     */
    public BottomSelectImportM3uDialog(FragmentActivity activity, FragmentManager fragmentManager, Fragment fragment) {
        super(activity, R.style.DefaultDialog);
        this.mActivity = activity;
        this.mFragmentManager = fragmentManager;
        this.mFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogSelectImportFileBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // A tap outside the window closes the dialog with no import.
        setCanceledOnTouchOutside(true);
        initView();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = OrientationUtil.getOrientation() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initView() {
        mBinding.cancel.setOnClickListener(this);
        mBinding.contentSelectFile.setOnClickListener(this);
        mBinding.contentSelectFolder.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Cancel has no branch, so it only reaches the dismiss below.
        if (v.getId() == R.id.content_select_file) {
            importSingleToPlaylist();
        } else if (v.getId() == R.id.content_select_folder) {
            importFolderToPlaylist();
        }
        dismiss();
    }

    private void importFolderToPlaylist() {
        // If true, the result goes to mFragment's onActivityResult with
        // REQUEST_CODE_IMPORT_M3U_FOLDER. If false, the same code travels in the BrowseFragment's
        // arguments instead.
        if (OrientationUtil.getOrientation()) {
            Intent intent = new FileBrowse(mActivity)
                    .setFilter(1)
                    .setTitle(mActivity.getString(R.string.browsing_title))
                    .setTargets(1)
                    .generateIntent();
            mFragment.startActivityForResult(intent, PlayListFragment.REQUEST_CODE_IMPORT_M3U_FOLDER);
        } else {
            Bundle args = new FileBrowse(mActivity)
                    .setFilter(1)
                    .setTitle(mActivity.getString(R.string.browsing_title))
                    .setTargets(1)
                    .setRequestCode(PlayListFragment.REQUEST_CODE_IMPORT_M3U_FOLDER)
                    .browseFm();
            BrowseFragment browseFragment = new BrowseFragment();
            browseFragment.setArguments(args);
            switchFragment(browseFragment);
        }
    }

    private void importSingleToPlaylist() {
        if (OrientationUtil.getOrientation()) {
            // The filter and target values differ from the folder import, and setCustomExtras
            // limits the choice to files ending in m3u, evpls or m3u8.
            Intent intent = new FileBrowse(mActivity)
                    .setFilter(1048577)
                    .setTitle(mActivity.getString(R.string.import_m3u_file))
                    .setTargets(1048576)
                    .setCustomExtras("m3u", "evpls", "m3u8")
                    .generateIntent();
            mFragment.startActivityForResult(intent, PlayListFragment.REQUEST_CODE_M3U_IMPORT_SINGLE);
        } else {
            Bundle args = new FileBrowse(mActivity)
                    .setFilter(1048577)
                    .setTitle(mActivity.getString(R.string.import_m3u_file))
                    .setTargets(1048576)
                    .setCustomExtras("m3u", "evpls", "m3u8")
                    .setRequestCode(PlayListFragment.REQUEST_CODE_M3U_IMPORT_SINGLE)
                    .browseFm();
            BrowseFragment browseFragment = new BrowseFragment();
            browseFragment.setArguments(args);
            switchFragment(browseFragment);
        }
    }

    /**
     * Adds the browser on top of the current screen, not in place of it: into
     * fragment_container_inner when mFragment's parent is a FavoriteHomeFragment, otherwise into
     * fragment_container. mFragment must still be attached so getParentFragment reflects where it
     * sits.
     */
    protected void switchFragment(Fragment currentFragment) {
        Fragment parentFragment = mFragment.getParentFragment();
        if (parentFragment instanceof FavoriteHomeFragment) {
            // commitNow runs the transaction at once rather than queuing it.
            mFragmentManager.beginTransaction().add(R.id.fragment_container_inner, currentFragment)
                    .commitNow();
        } else {
            mFragmentManager.beginTransaction().add(R.id.fragment_container, currentFragment)
                    .commitNow();
        }
    }
}
