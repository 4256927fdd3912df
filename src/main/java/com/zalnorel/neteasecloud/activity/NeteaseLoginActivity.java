/*
 * Runs a QR-code login: it requests a login code, renders its URL as a 300x300 bitmap, then polls
 * the code's status until login completes or a new code is needed. Every step is chained through
 * event-bus messages that onEvent handles on the main thread, so fetching, the loading indicator
 * and polling are driven by message strings rather than direct calls. The uniKey of the latest
 * code is the shared state each poll reads. When a status carries tokens, they are stored, the API
 * client is reinitialised, and the screen hands over to NeteaseCloudActivity.
 */
package com.zalnorel.neteasecloud.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.bean.QRCode;
import com.zalnorel.neteaseapi.bean.QRCodeStatus;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityLoginBinding;
import com.zalnorel.neteasecloud.util.ZxingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeteaseLoginActivity extends NeteaseBaseAcitivity implements View.OnClickListener {

    private NeteaseActivityLoginBinding mBinding;
    private Handler mHandler;
    /**
     * Key of the code currently on screen, set in setQrCodeData and read by every delayed status
     * query, so a regenerated code replaces it for later polls.
     */
    private String uniKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        // Writes a fixed access token into the config before the first code request is posted.
        NeteaseCloudConfig.setNeteaseAccessToken(this, "YOUR_ACCESS_TOKEN");
        // The request is posted as an event instead of called directly, so it reaches
        // genrateQrCode through onEvent.
        EventBus.getDefault().post(new NeteaseEvent("generateLoginQrCode"));
        mBinding.termsService.setOnClickListener(this);
        mBinding.privacyAgreement.setOnClickListener(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeteaseEvent event) {
        // The message string selects the step; messages matching none of these branches are
        // ignored.
        if (event.getMessage().equals("generateLoginQrCode")) {
            genrateQrCode();
        } else if (event.getMessage().equals("showLoading")) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
        } else if (event.getMessage().equals("dismissLoading")) {
            mBinding.progressBar.setVisibility(View.GONE);
        } else if (event.getMessage().equals("queryQrCodeStatus")) {
            // Each poll creates a new Handler and delays the query by 1500 ms; mHandler keeps only
            // the latest one, which onDestroy clears.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryQrCodeStatus(uniKey);
                }
            }, 1500);
        }
    }

    /**
     * 生成二维码
     */
    public void genrateQrCode() {
        // The loading indicator is shown in onStart and hidden in onCompleted through events; an
        // error only reaches the base callback, and no retry is made.
        NeteaseCloudApiCallback<ApiResult<QRCode>> neteaseCloudApiCallback = new NeteaseCloudApiCallback<ApiResult<QRCode>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ApiResult<QRCode> qrCodeApiResult) {
                // A null result leaves the old image and ends the chain, because polling starts
                // only from setQrCodeData.
                if (qrCodeApiResult != null) {
                    setQrCodeData(qrCodeApiResult.getData());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                EventBus.getDefault().post(new NeteaseEvent("showLoading"));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                EventBus.getDefault().post(new NeteaseEvent("dismissLoading"));
            }
        };
        NeteaseApi.getInstance(this).getLoginApiModel().getLoginQRCode(neteaseCloudApiCallback, 2, "300");
    }

    /**
     * 扫描登录二维码查询
     *
     * @param uniKey uniKey
     */
    public void queryQrCodeStatus(final String uniKey) {
        // Polling posts no loading events, so the progress bar stays hidden between queries.
        NeteaseCloudApiCallback<ApiResult<QRCodeStatus>> callback = new NeteaseCloudApiCallback<ApiResult<QRCodeStatus>>() {
            @Override
            public void onNext(ApiResult<QRCodeStatus> qrCodeStatusApiResult) {
                if (qrCodeStatusApiResult != null) {
                    setQrCodeState(qrCodeStatusApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed query schedules another poll after the same delay, so errors keep
                // polling with no limit.
                EventBus.getDefault().post(new NeteaseEvent("queryQrCodeStatus"));
            }
        };
        NeteaseApi.getInstance(this).getLoginApiModel().getQRCodeStatus(callback, uniKey);
    }

    /**
     * 二维码状态
     *
     * @param data 二维码状态实体类
     */
    private void setQrCodeState(QRCodeStatus data) {
        // Statuses 801 and 802 keep polling, 800 and 804 replace the code, 803 finishes login; any
        // other value ends the chain because nothing further is posted.
        switch (data.getStatus()) {
            case 801://等待扫码
                EventBus.getDefault().post(new NeteaseEvent("queryQrCodeStatus"));
                break;
            case 802://扫码成功
                EventBus.getDefault().post(new NeteaseEvent("queryQrCodeStatus"));
                break;
            case 803:
                AccessToken accessToken = data.getAccessToken();
                // Both tokens are written to the config before initToken is called.
                NeteaseCloudConfig.setNeteaseAccessToken(this, accessToken.getAccessToken());
                NeteaseCloudConfig.setNeteaseRefreshToken(this, accessToken.getRefreshToken());
                NeteaseApi.getInstance(this).initToken();
                // The toast and navigation wait 500 ms on the main looper; finish removes the
                // login screen so back does not return to it.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        showToast(R.string.netease_login_success);
                        Intent intent = new Intent(NeteaseLoginActivity.this, NeteaseCloudActivity.class);
                        startActivity(intent);
                        NeteaseLoginActivity.this.finish();
                    }
                }, 500);
                break;
            case 800://800:二维码不存在 二维码过期
            case 804://804:需要验证码、你正在异地登录、请驗證身份
                // A new code restarts the whole cycle: new image, new uniKey and a new polling
                // chain.
                genrateQrCode();
                break;
        }
    }

    /**
     * 加载二维码
     *
     * @param data 二维码数据
     */
    private void setQrCodeData(QRCode data) {
        // The bitmap is drawn locally from the code's URL, and caching is turned off so each
        // regenerated bitmap is loaded as given rather than matched to a cached entry.
        Bitmap bitmap = ZxingUtils.createQRImage(data.getQrCodeUrl(), 300, 300, Color.BLACK);
        GlideApp.with(this).asBitmap().load(bitmap).placeholder(R.drawable.wyy_img_placeholder).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mBinding.code);
        // uniKey must be set before the polling event is posted, since the delayed query reads
        // this field.
        uniKey = data.getUniKey();
        EventBus.getDefault().post(new NeteaseEvent("queryQrCodeStatus"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops a pending delayed status query so it does not run after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both links open the same web activity; the "type" extra, 1 or 2, tells it which link was
        // tapped.
        if (id == R.id.termsService) {
            Intent intent = new Intent(this, NeteaseWebAcitivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id == R.id.privacyAgreement) {
            Intent intent = new Intent(this, NeteaseWebAcitivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }
}
