/*
 * A dialog that fetches a device's input sources, shows them in a five-column grid and lets a tap
 * toggle whether an input is shown. initView wires the cancel button and the grid, then requests
 * the input and output list. A tap on any row other than the current input sends an edit request
 * instead. Both requests go through initData, which parses the reply as a SourceInBean, turns icon
 * paths into device URLs and marks each input checked unless its tag is in the hidden list. It
 * then refreshes the adapter on the main thread and notifies the listener.
 */
package com.selnolia.control.phone.module.control.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.DialogChooseInputSourceBinding;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.control.adapter.ChooseSourceInputAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseSourceInputDialog extends BaseThemeDefaultDialog {
    private DialogChooseInputSourceBinding mBinding;
    private ChooseSourceInputAdapter sourceInItemAdapter;
    private Context context;
    private ZcpDevice device;
    /**
     * A main-looper handler, so that adapter and listener updates coming from the network callback
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private onSourceInputChooseListener onSourceInputChooseListener;

    public ChooseSourceInputDialog(Context context, ZcpDevice device) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.device = device;
    }

    public void setOnSourceInputChooseListener(ChooseSourceInputDialog.onSourceInputChooseListener onSourceInputChooseListener) {
        this.onSourceInputChooseListener = onSourceInputChooseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogChooseInputSourceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        // Read once when the view is built and captured by the click listener, so later toggles
        // send the value from that moment.
        boolean isLight = SPUtil.isLightTheme(context);
        setCanceledOnTouchOutside(true);

        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Highlights index 0 until the first reply supplies the device's real input index.
        sourceInItemAdapter = new ChooseSourceInputAdapter(0);
        mBinding.inputList.setLayoutManager(new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
        mBinding.inputList.setAdapter(sourceInItemAdapter);

        sourceInItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceInBean.InputDataBean>() {
            @Override
            public void onItemClick(View v, List<SourceInBean.InputDataBean> data, int position) {
                // A tap on the current input is ignored, so the active source can't be toggled
                // from this dialog.
                if (position == sourceInItemAdapter.getPosition()) {
                    return;
                }
                SourceInBean.InputDataBean dataBean = data.get(position);
                String tag = dataBean.getTag();
                boolean checked = dataBean.isChecked();
                // isShow is the inverse of the row's checked state. For example, checked=true
                // sends "&isShow=false" to hide the input, and an unchecked row sends true.
                // initData parses the reply the same way as the first list, so the grid refreshes
                // from it.
                String url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/editInputSource?type=0&tag=" + tag + "&isShow=" + !checked + "&isLight=" + isLight + "&ignoreHide=true");
                initData(url);
            }
        });

        String url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + isLight + "&ignoreHide=true");
        initData(url);
    }

    private void initData(String url) {
        // A URL that doesn't start with "http" sends no request and leaves the grid as it is.
        if (url.startsWith("http")) {
            OkGo.<String>get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    // An unsuccessful response is dropped without notice, and the grid keeps its
                    // previous content.
                    if (response.isSuccessful()) {
                        try {
                            SourceInBean sourceInBean = new Gson().fromJson(body, SourceInBean.class);
                            List<SourceInBean.InputDataBean> inputDataBeans = sourceInBean.getInputData();
                            List<SourceInBean.OutputDataBean> outputDataBeans = sourceInBean.getOutputData();

                            for (SourceInBean.OutputDataBean dataBean : outputDataBeans) {
                                String icon = dataBean.getIcon();
                                String selecticon = dataBean.getSelecticon();
                                // Each icon path is passed through Utils.toUrl with the device, so
                                // the adapters can hand Glide a loadable URL.
                                dataBean.setIcon(Utils.toUrl(device, icon));
                                dataBean.setSelecticon(Utils.toUrl(device, selecticon));
                            }

                            String hideInputTag = sourceInBean.getHideInputTag();
                            List<String> hideTags = new ArrayList<>();
                            // hideInputTag is itself a JSON string holding a list of tags, so it
                            // is parsed a second time here. An empty or missing value leaves the
                            // list empty.
                            if (!TextUtils.isEmpty(hideInputTag)) {
                                Gson gson = new Gson();
                                hideTags = gson.fromJson(hideInputTag, new TypeToken<List<String>>() {
                                }.getType());
                            }
                            for (SourceInBean.InputDataBean dataBean : inputDataBeans) {
                                String tag = dataBean.getTag();
                                // With no hidden tags, every input is checked; otherwise an input
                                // is checked only when its tag is absent from the list. For
                                // example, tags A and B with the hidden list ["B"] give A checked
                                // and B unchecked.
                                if (hideTags.isEmpty()) {
                                    dataBean.setChecked(true);
                                } else {
                                    dataBean.setChecked(!hideTags.contains(tag));
                                }

                                String icon = dataBean.getIcon();
                                String selecticon = dataBean.getSelecticon();
                                dataBean.setIcon(Utils.toUrl(device, icon));
                                dataBean.setSelecticon(Utils.toUrl(device, selecticon));
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On the main looper, the highlight moves to the reported
                                    // input index, then the parsed inputs replace the list, then
                                    // the listener hears of the change.
                                    sourceInItemAdapter.setPosition(sourceInBean.getInputIndex());
                                    List<SourceInBean.InputDataBean> dataBeans = sourceInBean.getInputData();
                                    sourceInItemAdapter.setList(dataBeans);
                                    // The listener fires after every successful parse, for the
                                    // first load and for each toggle.
                                    if (onSourceInputChooseListener != null) {
                                        onSourceInputChooseListener.onSourceInputChanged();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    public interface onSourceInputChooseListener {
        void onSourceInputChanged();
    }
}
