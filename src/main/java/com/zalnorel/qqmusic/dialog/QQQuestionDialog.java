/*
 * Shows a dialog with a title, a content text and cancel/confirm buttons, and reports each button
 * press to a QQDialogClickListener<String>. After setMemberInfo, the dialog enters member mode. It
 * reads the current VIP status once as a baseline and then polls every second through the
 * main-looper handler until the status rises, then closes itself. It also fetches a pay URL in the
 * background and gives it to the listener when confirm is pressed. dismiss clears and nulls the
 * handler, and every reschedule is guarded by a null check, so polling stops once the dialog
 * closes.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.bean.QQMusicEvent;
import com.zalnorel.qqmusic.databinding.QqmusicDialogQuestionBinding;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.VipInfo;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ClassName QQQuestionDialog
 * Description 问题Dialog
 */
public class QQQuestionDialog extends QQMusicBaseDialog implements View.OnClickListener {

    /**
     * Baseline membership, written only by the first successful VIP fetch, which later polls are
     * compared against.
     */
    private boolean isVip = false;
    private boolean isSuperVip = false;
    /**
     * Passed to the pay URL request; it stays -1 unless setMemberInfo runs.
     */
    private int code = -1;
    /**
     * Cached pay URL; while empty, confirm fetches it first.
     */
    private String memberurl = "";
    private boolean isMemberDialog = false;

    private QqmusicDialogQuestionBinding binding;
    private QQDialogClickListener<String> mListener;
    /**
     * Message 1 runs one poll against the baseline. Message 2 runs a first fetch again, which
     * re-reads the baseline and resets the texts.
     */
    private Handler mHanlder = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                getVipInfo(false);
            }else if (msg.what == 2){
                getVipInfo(true);
            }
        }
    };

    public QQQuestionDialog(Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        binding = QqmusicDialogQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    public QQQuestionDialog setTitle(String title) {
        binding.tvTitle.setText(title);
        return this;
    }

    public QQQuestionDialog setTitleRes(int res) {
        binding.tvTitle.setText(res);
        return this;
    }

    public QQQuestionDialog setContent(String title) {
        binding.tvContent.setText(title);
        return this;
    }

    public QQQuestionDialog setContentRes(int res) {
        binding.tvContent.setText(res);
        return this;
    }

    public QQQuestionDialog setOnDialogClickListener(QQDialogClickListener<String> listener) {
        mListener = listener;
        return this;
    }

    /**
     * Confirm stays hidden until the first VIP response sets its label. The VIP fetch and the pay
     * URL fetch run at the same time.
     */
    public QQQuestionDialog setMemberInfo(int code) {
        isMemberDialog = true;
        this.code = code;
        binding.btnConfirm.setVisibility(View.GONE);
        getVipInfo(true);
        getMemberUrl(false);
        return this;
    }

    /**
     * With isFirst true, the response sets the baseline and the texts. With isFirst false, it is
     * compared with the baseline. An empty body or a failure sends message 2 with no delay, so
     * whichever mode was running, the next request is a first fetch.
     */
    public void getVipInfo(boolean isFirst) {
        Call<OpenApiResponse<VipInfo>> call = QQDeviceApi.getInstance(getContext()).getQQMusicGreenMemberInformation();
        call.enqueue(new retrofit2.Callback<OpenApiResponse<VipInfo>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<VipInfo>> call, Response<OpenApiResponse<VipInfo>> response) {
                try {
                    OpenApiResponse<VipInfo> result = response.body();
                    if (result != null && result.getData() != null) {
                        VipInfo data = result.getData();
                        if (isFirst) {
                            isVip = data.isVip();
                            isSuperVip = data.isSuperVip();
                            binding.tvTitle.setText(!isVip ? R.string.qq_become_member : R.string.qq_upgradet_member);
                            binding.tvContent.setText(!isVip ? R.string.qq_become_member2 : R.string.qq_upgradet_member2);
                            binding.btnConfirm.setText(!isVip ? "去开通" : "去升级");
                            binding.btnConfirm.setVisibility(View.VISIBLE);
                            if (mHanlder != null){
                                mHanlder.sendEmptyMessageDelayed(1, 1000);
                            }
                        }else {
                            // Example: the baseline has isVip false and the poll returns isVip
                            // true. A sticky QQMusicEvent("0") is posted and the dialog closes. If
                            // the baseline has isVip true and isSuperVip false, a poll with
                            // isSuperVip true closes the dialog without an event. Any other result
                            // schedules the next poll 1000 ms later.
                            if (isVip == false && (data.isVip() || data.isSuperVip())) {
                                EventBus.getDefault().postSticky(new QQMusicEvent("0"));
                                dismiss();
                            }else if (isVip && isSuperVip == false && data.isSuperVip()){
                                dismiss();
                            }else {
                                if (mHanlder != null){
                                    mHanlder.sendEmptyMessageDelayed(1, 1000);
                                }
                            }
                        }
                    }else {
                        if (mHanlder != null){
                            mHanlder.sendEmptyMessage(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<VipInfo>> call, Throwable t) {
                if (mHanlder != null){
                    mHanlder.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * isListener is true only when confirm was pressed before the URL arrived; the listener then
     * receives the URL on arrival. On failure or empty data, memberurl stays empty, so the next
     * confirm requests it again.
     */
    public void getMemberUrl(boolean isListener) {
        Call<OpenApiResponse<String>> memberCall = QQDeviceApi.getInstance(getContext()).getQQMusicPayUrl("", code);
        memberCall.enqueue(new retrofit2.Callback<OpenApiResponse<String>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<String>> call, Response<OpenApiResponse<String>> response) {
                OpenApiResponse<String> result = response.body();
                if (result != null && !TextUtils.isEmpty(result.getData())) {
                    memberurl = result.getData();
                    if (isListener && mListener != null) {
                        mListener.onClick(true, memberurl);
                    }
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<String>> call, Throwable t) {

            }
        });
    }

    /**
     * In member mode, confirm does not dismiss the dialog; it only delivers the pay URL. Cancel
     * always reports false with an empty string and closes the dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            if (isMemberDialog) {
                memberDialogConfirm();
                return;
            }
            if (mListener != null) {
                mListener.onClick(true, "");
            }
            dismiss();
        } else if (id == R.id.btn_cancel) {
            if (mListener != null) {
                mListener.onClick(false, "");
            }
            dismiss();
        }
    }

    public void memberDialogConfirm() {
        if (!TextUtils.isEmpty(memberurl)) {
            if (mListener != null) {
                mListener.onClick(true, memberurl);
            }
        } else {
            getMemberUrl(true);
        }
    }

    @Override
    public void dismiss() {
        if (mHanlder != null){
            // Drops queued polls, and nulling the field stops responses that are still in flight
            // from scheduling new ones.
            mHanlder.removeCallbacksAndMessages(null);
            mHanlder = null;
        }
        super.dismiss();
    }

    @Override
    public boolean isShowBottomAnimation() {
        return false;
    }
}
