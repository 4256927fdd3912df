/*
 * Shows a dialog that lists the stream qualities a device reports for one music source and applies
 * the row the user taps. The constructor stores the device and source id. onCreate sizes the
 * window, and initView requests getMusicStreamQuality, converts each StreamBean entry into an
 * OnlineFilterBean row and highlights the server's selected index. onItemClick takes one of two
 * paths. For "qqmusicsdk" it sends setAirAbleStreamQuality over HTTP, reads status and ret, and
 * may open a membership prompt through showMemberDialog; for every other id it checks support
 * locally and hands the change to MusicManager. Both requests share the progress bar pb and hide
 * it when they finish.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.activity.AuthActivity;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQQuestionDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.online.adapter.OnlineStreamFormatAdapter;
import com.selnolia.control.phone.online.bean.StreamBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Serves as the cancel button's click listener and as the adapter's row click listener, so all
 * user input arrives in onClick and onItemClick.
 */
public class StreamQualitySettingDialog extends BaseThemeDefaultDialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean> {

    private ImageView cancel;
    private RecyclerView streamList;
    private ProgressBar pb;
    private OnlineStreamFormatAdapter onlineStreamFormatAdapter;

    private OnFragmentListener mListener;

    private String id;
    private ZcpDevice device;

    /**
     * Pixels per dp, read once in the constructor and used only for the landscape window width.
     */
    private float density;

    /**
     * id picks the music source: it goes into both request URLs, chooses the title text and
     * chooses the branch in onItemClick. device is the target that Utils.toUrl builds URLs
     * against.
     */
    public StreamQualitySettingDialog(Context context, ZcpDevice device, String id) {
        super(context, R.style.DefaultDialog);
        this.id = id;
        this.device = device;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stream_quality_setting);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // When getOrientation is true, the dialog is a full-width sheet at the bottom.
            // Otherwise it is centred at 550 dp, so a density of 3 gives 1650 px.
            if (OrientationUtil.getOrientation()) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = (int) (density * 550);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
    }

    /**
     * Stores the listener and returns this dialog, so the call can be chained after the
     * constructor.
     */
    public StreamQualitySettingDialog setFragmentListener(OnFragmentListener listener) {
        mListener = listener;
        return this;
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        streamList = findViewById(R.id.streamList);
        pb = findViewById(R.id.pb);
        TextView title = findViewById(R.id.title);
        cancel.setOnClickListener(this);

        streamList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        onlineStreamFormatAdapter = new OnlineStreamFormatAdapter(getContext());
        // The adapter receives the source id before any rows exist.
        onlineStreamFormatAdapter.setStreamId(id);
        streamList.setAdapter(onlineStreamFormatAdapter);
        onlineStreamFormatAdapter.setOnItemClickListener(this);

        // 设置标题
        if (id.equals("neteasemusic") || id.equals("qqmusicsdk")) {
            title.setText("音质选择");
        } else if (id.equals("aurumixsdk")) {
            title.setText("选择音质");
        }

        // The quality list is fetched asynchronously. Until a callback hides pb, the list stays
        // empty.
        OkGo.<String>get(Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getMusicStreamQuality?id=%s", id)))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        pb.setVisibility(View.GONE);
                        StreamBean streamBean = new Gson().fromJson(data, StreamBean.class);

                        // A null data array leaves the list empty and the spinner already hidden.
                        if (streamBean.getData() != null) {
                            int selectPos = streamBean.getSelectIndex();
                            List<StreamBean.DataBean> streamBeanData = streamBean.getData();
                            List<OnlineFilterBean> list = new ArrayList<>();
                            for (StreamBean.DataBean bean : streamBeanData) {
                                String icon = bean.getQualityIcon();
                                // An empty icon stays "". A non-empty icon path is turned into a
                                // full URL on the same device.
                                String iconUrl = TextUtils.isEmpty(icon) ? "" : Utils.toUrl(StreamQualitySettingDialog.this.device, icon);
                                OnlineFilterBean onlineFilterBean = new OnlineFilterBean(bean.getQuality(), bean.getTitle(), bean.isTitle(), iconUrl, bean.getDescription(), bean.isSupport());
                                onlineFilterBean.setTryPlay(bean.isTryPlay()); // 设置TryPlay值
                                list.add(onlineFilterBean);
                            }

                            // Rows are built one per data entry in the same order, so selectIndex
                            // indexes the converted list directly. For example, a selectIndex of 2
                            // highlights the third row. An empty list leaves the adapter
                            // untouched.
                            if (!list.isEmpty()){
                                onlineStreamFormatAdapter.setList(list);
                                onlineStreamFormatAdapter.setCurrentPosition(selectPos);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only the spinner is hidden, and the dialog shows no rows.
                        super.onError(call, response, e);
                        pb.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so any click here closes the
        // dialog.
        dismiss();
    }

    @Override
    public void onItemClick(View view, List<OnlineFilterBean> list, int position) {
        // The row id holds the quality value copied from bean.getQuality(), and it is sent as the
        // quality parameter.
        OnlineFilterBean item = list.get(position);
        String quality = item.getId();

        // 特殊处理 QQ 音乐
        if (TextUtils.equals(id, "qqmusicsdk")) {
            // The spinner stays visible until one of the two callbacks hides it.
            pb.setVisibility(View.VISIBLE);
            OkGo.<String>get(Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/setAirAbleStreamQuality?id=%s&quality=%s", id, quality)))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String data, Call call, Response response) {
                            try {
                                pb.setVisibility(View.GONE);
                                JSONObject jsonObject = new JSONObject(data);
                                // Missing fields default to status 200 and ret 0, so an empty JSON
                                // object counts as success and moves the highlight.
                                int status = jsonObject.optInt("status", 200);
                                int ret = jsonObject.optInt("ret", 0);
                                String msg = jsonObject.optString("msg", "");

                                if (status == 200) {
                                    // ret 0 moves the highlight to the tapped row. ret 200, 208 or
                                    // 218 opens the membership prompt with that code. Any other
                                    // ret shows msg, but only when msg is non-empty.
                                    if (ret == 0) {
                                        // 成功
                                        onlineStreamFormatAdapter.setCurrentPosition(position);
                                    } else if (ret == 200 || ret == 208 || ret == 218) {
                                        showMemberDialog(getContext(), ret); // 会员升级
                                    } else {
                                        if (!TextUtils.isEmpty(msg)) {
                                            ToastUtil.showToast(getContext(), msg);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(getContext(), "当前账号权限不支持此音质，请在官方APP升级对应会员");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            pb.setVisibility(View.GONE);
                            // A transport error gets the same permission message as a non-200
                            // status.
                            ToastUtil.showToast(getContext(), "当前账号权限不支持此音质，请在官方APP升级对应会员");
                        }
                    });
        } else {
            // 其他流实例逻辑
            if (!item.isSupport()){
                ToastUtil.showToast(getContext(), "当前账号权限不支持此音质，请在官方APP升级对应会员");
                return;
            }

            // Tapping the row that is already selected just closes the dialog. Otherwise the
            // highlight moves at once, the change goes to MusicManager, and the dialog stays open.
            if (onlineStreamFormatAdapter.getCurrentPosition() == position) {
                dismiss();
                return;
            }
            onlineStreamFormatAdapter.setCurrentPosition(position);
            MusicManager.getAsync().setAirAbleStreamQuality(id, quality);
        }
    }

    /**
     * Builds a question dialog from the ret code. Confirming with a non-empty url opens it in
     * AuthActivity, but only when custom tabs are supported; otherwise the confirmation does
     * nothing.
     */
    public void showMemberDialog(Context context, int code) {
        new QQQuestionDialog(context)
                .setMemberInfo(code)
                .setOnDialogClickListener(new QQDialogClickListener<String>() {
                    @Override
                    public void onClick(boolean isOk, String url) {
                        if (isOk && !TextUtils.isEmpty(url)) {
                            if (AuthActivity.isSupportCustomTab(context)) {
                                AuthActivity.startActivity(context, url);
                            }
                        }
                    }
                })
                .show();
    }

    public interface OnFragmentListener {
        void returnFragment(Fragment fragment);
    }
}
