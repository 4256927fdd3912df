/*
 * Shows a two-choice dialog over PodcastMainActivity for adding podcasts. One choice opens the RSS
 * address dialog. The other launches a file browser limited to xml and opml files, with the result
 * returned to the activity through startActivityForResult. The Menu key closes the dialog.
 */
package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.databinding.DialogAddPodcastBinding;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;

public class BottomAddPodcastDialog extends Dialog implements View.OnClickListener {

    /**
     * Passed to the file browser both as its filter and as its targets.
     */
    private static final int TYPE_XML = 1048576;
    /**
     * Request code under which the file browser's result comes back to mContext, because
     * startActivityForResult is called on the activity.
     */
    private static final int REQUEST_CODE_DEFAULT_SONGS = 99834;

    private DialogAddPodcastBinding mBinding;
    private PodcastMainActivity mContext;

    public BottomAddPodcastDialog(PodcastMainActivity context) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mBinding = DialogAddPodcastBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());


        initView();
    }

    private void initView() {

        // Gives the RSS choice initial focus so key navigation starts there.
        mBinding.contentAddRss.requestFocus();

        mBinding.contentAddRss.setOnClickListener(this);
        mBinding.contentAddOpml.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if(v.getId() == R.id.content_add_rss){
            // This dialog stays open behind the RSS dialog; only the OPML branch dismisses it.
            new BottomAddRssDialog(mContext).show();
        }else if(v.getId() == R.id.content_add_opml){
            intent = new FileBrowse(mContext).setFilter(TYPE_XML).setTitle(mContext.getString(R.string.podcast_opml_xml)).setRequestCode(REQUEST_CODE_DEFAULT_SONGS).setTargets(TYPE_XML).setCustomExtras("xml", "opml").generateIntent();
            mContext.startActivityForResult(intent, REQUEST_CODE_DEFAULT_SONGS);
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
