package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.databinding.DialogAddRssPodcastBinding;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for an RSS feed address and has the device add it. The add button sends the address and
 * closes the dialog only once the trimmed text is non-empty and begins with "http".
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
            // The device adds the feed, and a successful add reloads the "localPodcast" lists.
            PodcastRetrofitUtil.getInstance().getApiService().AddRssPodcast(url)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new BaseObserver<Object>(mContext, true) {
                        @Override
                        public void onSuccess(Object result) {
                            ZalnorelTool.toast(mContext, mContext.getString(R.string.box_add_success));
                            EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            ZalnorelTool.toast(mContext, errorMsg);
                        }
                    });
        }
        // Reached by cancel, by any other click, and by add once both checks pass and the feed
        // was sent.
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
