/*
 * Shows a bottom dialog listing music-service entries, each with a switch that sets whether it is
 * displayed. Flipping a switch updates the item in place, tells the caller at once, and sends a
 * GET to the device's setDisplayMusicServerTag endpoint with the parent tag, tag and new state. If
 * the request fails, the item is put back and the list redrawn. The list is bound in onCreate, not
 * in the constructor.
 */
package com.selnolia.control.phone.online.dialog;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.DialogOnlineMainIconAdapter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineMusicDisplayDialog extends BaseThemeBottomDialog {
    private RecyclerView mListView;
    private DialogOnlineMainIconAdapter mAdapter;
    private List<OnlineConfigBean.DataBean.ContentsBean> contentsBeanList;
    private ZcpDevice zcpDevice;
    private OnChangeListener onChangeListener;

    /**
     * The constructor only stores its arguments. The adapter receives the list when onCreate runs.
     */
    public OnlineMusicDisplayDialog(Context context, ZcpDevice device, List<OnlineConfigBean.DataBean.ContentsBean> contentsBeanList, OnChangeListener onChangeListener) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_online_music_display);
        mAdapter = new DialogOnlineMainIconAdapter(context);
        this.contentsBeanList = contentsBeanList;
        this.zcpDevice = device;
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside the sheet closes it, in addition to the close and cancel buttons.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.close).setOnClickListener(v -> dismiss());

        mListView = findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListView.addItemDecoration(new MyListItemDecoration(getContext()));
        mListView.setAdapter(mAdapter);
        // When getOrientation() is true, the dialog is a full-width bottom sheet. Otherwise it
        // wraps its content and is centered.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
        mAdapter.setEdit(true);
        mAdapter.setList(contentsBeanList);
        mAdapter.setOnSwitchChangeListener(new DialogOnlineMainIconAdapter.OnSwitchChangeListener() {
            @Override
            public void onChange(OnlineConfigBean.DataBean.ContentsBean item, boolean isChecked) {
                // The item changes before the request is sent, so the switch and the caller see
                // the new state immediately.
                item.setDisplay(isChecked);

                String parentTag = item.getParentTag();
                String tag = item.getTag();
                // The path is relative, and Utils.toUrl builds the device address around it. For
                // example, parentTag "a", tag "b" and checked true give
                // "...?parentTag=a&tag=b&isChecked=true".
                String url = "/SelnoliaMusicControl/v2/setDisplayMusicServerTag?parentTag=" + parentTag + "&tag=" + tag + "&isChecked=" + isChecked;
                // change() runs at once without waiting. A failed request puts the local item
                // back to its previous state and reports change() again.
                OkGo.get(Utils.toUrl(zcpDevice, url)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        item.setDisplay(!isChecked);
                        // A full refresh redraws the switch in its reverted position.
                        mAdapter.notifyDataSetChanged();
                        onChangeListener.change();
                    }
                });
                onChangeListener.change();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * change() fires on every toggle, and once more when that toggle's request fails.
     */
    public interface OnChangeListener {
        void change();
    }
}
