/*
 * Shows a bottom dialog that lists music service entries, each with a switch that controls whether
 * it is displayed. Toggling a switch updates the entry, sends the new state to the device over
 * HTTP and tells the listener at once, without waiting for the reply. The window is full width at
 * the bottom when OrientationUtil.getOrientation() is true, and wrap-sized in the center
 * otherwise.
 */
package com.selnolia.online.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.online.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.online.adapter.DialogOnlineMainIconAdapter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineMusicDisplayDialog extends BaseThemeBottomDialog {

    private DialogOnlineMainIconAdapter mAdapter;
    private RecyclerView mListView;
    private List<OnlineConfigBean.DataBean.ContentsBean> contentsBeanList;
    private ZcpDevice zcpDevice;
    private OnChangeListener onChangeListener;
    public OnlineMusicDisplayDialog(Context context, ZcpDevice zcpDevice, List<OnlineConfigBean.DataBean.ContentsBean> onlineConfigBeans, OnChangeListener onChangeListener) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_online_music_display);
        mAdapter = new DialogOnlineMainIconAdapter(context);
        contentsBeanList = onlineConfigBeans;
        this.zcpDevice = zcpDevice;
        this.onChangeListener = onChangeListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the dialog close it, as do the close and cancel views.
        this.setCanceledOnTouchOutside(true);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView = findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListView.addItemDecoration(new MyListItemDecoration(getContext()));
        mListView.setAdapter(mAdapter);
        // Size and gravity are chosen here from the orientation flag; the null check skips them
        // when there is no window.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
        // Edit is enabled before the list is set, and the switch callback below records each
        // change.
        mAdapter.setEdit(true);
        mAdapter.setList(contentsBeanList);
        mAdapter.setOnSwitchChangeListener(new DialogOnlineMainIconAdapter.OnSwitchChangeListener() {
            @Override
            public void onChange(OnlineConfigBean.DataBean.ContentsBean contentsBean, boolean checked) {
                // The bean is changed first, so the shown list keeps the new state whatever the
                // request does.
                contentsBean.setDisplay(checked);
                String parentTag = contentsBean.getParentTag();
                String tag = contentsBean.getTag();
                // Values are concatenated as they are; for example, parentTag "a", tag "b" and
                // checked true give
                // "...setDisplayMusicServerTag?parentTag=a&tag=b&isChecked=true", which
                // Utils.toUrl combines with zcpDevice into the request address.
                String url = "/SelnoliaMusicControl/v2/setDisplayMusicServerTag?parentTag=" + parentTag + "&tag=" + tag + "&isChecked=" + checked;
                // The reply body is ignored and no error callback is overridden, so this code
                // reports no failures.
                OkGo.get(Utils.toUrl(zcpDevice, url)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
                // Called right after the request is queued, before any reply arrives.
                onChangeListener.change();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnChangeListener{
        void change();
    }
}
