package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.databinding.DialogAddRssPodcastBinding;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;

/**
 * Asks for an RSS feed address. The add button closes the dialog only once the trimmed text is
 * non-empty and begins with "http".
 */
public class BottomAddRssDialog extends Dialog implements View.OnClickListener {

    private DialogAddRssPodcastBinding mBinding;
    private PodcastMainActivity mContext;

    public BottomAddRssDialog(PodcastMainActivity context) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mBinding = DialogAddRssPodcastBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());


        initView();
    }

    private void initView() {

        mBinding.dialogTitle.setText(mContext.getString(R.string.podcast_tv_add_rss_podcasts));

        mBinding.cancel.setOnClickListener(this);
        mBinding.add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.add){
            String url = mBinding.etPodcastUrl.getText().toString().trim();
            if(TextUtils.isEmpty(url)){
                ZalnorelTool.toast(mContext,mContext.getString(R.string.podcast_tv_please_rss));
                return;
            }else if(!url.startsWith("http")){
                ZalnorelTool.toast(mContext,mContext.getString(R.string.podcast_tv_address_wrong));
                return;
            }
        }
        // Reached by cancel, by any other click, and by add once both checks pass.
        dismiss();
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
