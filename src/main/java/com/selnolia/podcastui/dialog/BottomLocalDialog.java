/*
 * Offers three ways to import podcasts, plus a cancel button. The user can browse for an OPML or
 * XML file with the file browser, pick any file through the system chooser, or enter a feed
 * address in AddRssDialog. When OrientationUtil.getOrientation() is true the window spans the
 * width at the bottom; otherwise it wraps its content in the centre. The file-browser option
 * starts an activity for a result when that flag is true, and otherwise adds a BrowseFragment to
 * the supplied FragmentManager. Results from the activity paths return to the hosting activity
 * under request codes 99834 and 99835.
 */
package com.selnolia.podcastui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.file.browse.BrowseFragment;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.databinding.DialogLocalBinding;

public class BottomLocalDialog extends BaseThemeBottomDialog implements View.OnClickListener {

    private DialogLocalBinding mBinding;
    private Activity mActivity;
    private FragmentManager mFragmentManager;

    public BottomLocalDialog(Activity activity, FragmentManager fragmentManager) {
        super(activity, R.style.BottomDialog);
        this.mActivity = activity;
        this.mFragmentManager = fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogLocalBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // With the flag true the sheet fills the width and sits at the bottom centre; with it
            // false it shrinks to its content and floats centred.
            params.width = OrientationUtil.getOrientation() ? ViewGroup.LayoutParams.MATCH_PARENT :
                    ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                    : Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initView() {
        mBinding.contentOpml.setOnClickListener(this);
        mBinding.phoneFileOpml.setOnClickListener(this);
        mBinding.contentRss.setOnClickListener(this);
        mBinding.cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_opml) {
            if (OrientationUtil.getOrientation()) {
                // Request code 99834 is given both to the builder and to startActivityForResult,
                // so the activity's result handling must use that same code.
                Intent intent = new FileBrowse(mActivity)
                        .setFilter(1048576)
                        .setTitle(mActivity.getString(R.string.podcast_opml_xml))
                        .setRequestCode(99834)
                        .setTargets(1048576)
                        .setCustomExtras("xml", "opml")
                        .generateIntent();
                mActivity.startActivityForResult(intent, 99834);
            } else {
                // The same builder settings are packed into a Bundle that becomes the fragment's
                // arguments, instead of launching a separate activity.
                Bundle extras = new FileBrowse(mActivity)
                        .setFilter(1048576)
                        .setTitle(mActivity.getString(R.string.podcast_opml_xml))
                        .setRequestCode(99834)
                        .setTargets(1048576)
                        .setCustomExtras("xml", "opml")
                        .browseFm();
                BrowseFragment f = new BrowseFragment();
                f.setArguments(extras);
                switchFragment(f);
            }
        } else if (v.getId() == R.id.content_rss) {
            // The RSS dialog is a separate window, so it stays open when this dialog dismisses
            // itself below.
            new AddRssDialog(mActivity).show();
        } else if (v.getId() == R.id.phone_file_opml) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            mActivity.startActivityForResult(Intent.createChooser(intent,
                    mActivity.getString(R.string.podcast_opml_xml)), 99835);
        }
        // Runs after every button, including cancel, which has no branch of its own.
        dismiss();
    }

    protected void switchFragment(Fragment fragment) {
        FragmentManager fm = mFragmentManager;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container_inner, fragment);
        // The fragment is added on top of whatever the container already holds rather than
        // replacing it. commitNow executes the transaction immediately, before this method
        // returns.
        transaction.commitNow();
    }
}
