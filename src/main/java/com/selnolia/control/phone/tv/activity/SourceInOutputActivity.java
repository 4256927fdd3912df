/*
 * Shows a device's selectable audio inputs and outputs in two five-column grids, polls the device
 * every two seconds over HTTP and sends the user's selections back to it. initData fetches JSON
 * with OkGo, parses it with Gson into a SourceInBean, passes its icon paths through Utils.toUrl
 * and posts message 111 to mHandler. The handler rebuilds both grids, the input-setting panel, the
 * no-connection banner and the output info list. The focus listeners record which grid and item
 * last held focus so that focus can be restored after each refresh. onDestroy cancels requests
 * tagged with this activity and clears the handler queue, which ends the polling loop.
 */
package com.selnolia.control.phone.tv.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.control.adapter.SourceInItemAdapter;
import com.selnolia.control.phone.module.control.adapter.SourceOutputAdapter;
import com.selnolia.control.phone.module.control.adapter.SourceOutputInfoAdapter;
import com.selnolia.control.phone.module.control.dialog.SourceInEditDialog;
import com.selnolia.control.phone.module.music.fragment.PlaybackFragment;
import com.selnolia.control.phone.module.setting.activity.ListItemActivity;
import com.selnolia.control.phone.module.setting.activity.SelecteditemActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.widget.old.SnapRecyclerView;

public class SourceInOutputActivity extends BaseThemeActivity implements View.OnClickListener {

    private View no_connect;

    private PlaybackFragment playbackFragment;
    private SourceInItemAdapter sourceInItemAdapter;
    private TextView title, inputInfo, inputName, inputSubtitle;
    private SourceOutputAdapter sourceOutputAdapter;
    private SnapRecyclerView rvInput, rvOutput, outPutInfoList;
    private TextView parentTitle;
    private ZcpDevice device;
    private ImageView setting;
    private ImageView subIcon;
    private TextView subSetting;
    private View subLayout;
    private View inputLayout;
    /**
     * The input position starts at 0, so the first refresh puts focus on the first input item; -1
     * for outputs means no output item is refocused until one gains focus.
     */
    private int inputFocusPosition = 0, outputFocusPosition = -1;
    /**
     * 1 means the input grid last took part in a focus change and 2 means the output grid; the
     * handler restores focus only in that grid.
     */
    private int focusType = 1;
    private boolean isActionDown = false;
    private SourceOutputInfoAdapter sourceOutputInfoAdapter;
    /**
     * Read once here and appended as isLight to every request URL built by this activity.
     */
    private boolean isLight;

    @Override
    protected void setThemeStyle(){
        setTheme(R.style.app_ThemeDefault);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A device set in App.mTemDevice takes precedence for all requests and for the only-output
        // checks below.
        if (App.mTemDevice != null) {
            this.device = App.mTemDevice;
        } else {
            this.device = getDevice();
        }
        setContentView(R.layout.activity_source_in_output);
        isLight = SPUtil.isLightTheme(this);

        parentTitle = findViewById(R.id.title_text);
        // Devices that report only-output get a different page title; the next block also hides
        // the whole input section for them.
        if (device.getIsOnlyOutput()) {
            parentTitle.setText(R.string.source_output_t8);
        } else {
            parentTitle.setText(R.string.source_output);
        }
        View inputTitleLayout = findViewById(R.id.inputTitleLayout);
        View inputListLayout = findViewById(R.id.inputListLayout);
        if (device.getIsOnlyOutput()) {
            inputTitleLayout.setVisibility(View.GONE);
            inputListLayout.setVisibility(View.GONE);
        } else {
            inputTitleLayout.setVisibility(View.VISIBLE);
            inputListLayout.setVisibility(View.VISIBLE);
        }
        rvInput = findViewById(R.id.input_list);
        rvOutput = findViewById(R.id.output_list);
        outPutInfoList = findViewById(R.id.outputInfoList);
        title = findViewById(R.id.title);
        no_connect = findViewById(R.id.no_connect);
        no_connect.setVisibility(View.GONE);
        setting = findViewById(R.id.setting);
        inputSubtitle = findViewById(R.id.input_subtitle);
        inputLayout = findViewById(R.id.input_layout);
        inputName = findViewById(R.id.input_name);
        inputInfo = findViewById(R.id.input_info);

        // Both grids lay out five items per row, scrolling vertically.
        rvInput.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        sourceInItemAdapter = new SourceInItemAdapter(0);
        rvInput.setAdapter(sourceInItemAdapter);

        // The adapter's edit callback opens a dialog for that single input entry on the current
        // device.
        sourceInItemAdapter.setOnSourceInEditListener(sourceInBean -> new SourceInEditDialog(this, device, sourceInBean).show());

        sourceInItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceInBean.InputDataBean>() {
            @Override
            public void onItemClick(View v, List<SourceInBean.InputDataBean> list, int position) {
                // The selection request sends the item's tag and its adapter position, e.g.
                // clicking the third item sends index=2. The reply is parsed like a poll response,
                // so the screen refreshes without waiting for the next poll.
                String tag = list.get(position).getTag();

                String url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/setInputList?tag=" + tag + "&index=" + position + "&isLight=" + isLight);
                initData(url);
            }
        });

        sourceInItemAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<SourceInBean.InputDataBean>() {
            @Override
            public void onItemFocusChange(View itemView, boolean hasFocus, List<SourceInBean.InputDataBean> list, int position) {
                // The grid is recorded on both focus gain and loss, but the position only on gain;
                // -1 (no adapter position) is ignored so a stale position is kept.
                focusType = 1;
                if (hasFocus && position != -1 && position != inputFocusPosition) {
                    inputFocusPosition = position;
                }
            }
        });

        rvOutput.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        sourceOutputAdapter = new SourceOutputAdapter(0);
        rvOutput.setAdapter(sourceOutputAdapter);

        sourceOutputAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceInBean.OutputDataBean>() {
            @Override
            public void onItemClick(View v, List<SourceInBean.OutputDataBean> list, int position) {
                SourceInBean.OutputDataBean outputDataBean = list.get(position);
                String tag = outputDataBean.getTag();
                // USB output can only be selected while the device reports it as enabled
                if (tag.equals("USB")) {
                    if (!outputDataBean.isEnable()) {
                        ToastUtil.showToast(SourceInOutputActivity.this, getString(R.string.msg_source_output_no_usb));
                        return;
                    }
                }
                // Outputs use a different endpoint from inputs but the same tag/index/isLight
                // parameters.
                String url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/setOutInputList?tag=" + tag + "&index=" + position + "&isLight=" + isLight);

                initData(url);
            }
        });

        sourceOutputAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<SourceInBean.OutputDataBean>() {
            @Override
            public void onItemFocusChange(View itemView, boolean hasFocus, List<SourceInBean.OutputDataBean> list, int position) {
                // Mirrors the input focus listener, recording grid 2 and the focused output
                // position.
                focusType = 2;
                if (hasFocus && position != -1 && position != outputFocusPosition) {
                    outputFocusPosition = position;
                }
            }
        });

        sourceOutputInfoAdapter = new SourceOutputInfoAdapter(this);
        sourceOutputInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceInBean.OutputInfoBean.InputListBean>() {
            @Override
            public void onItemClick(View v, List<SourceInBean.OutputInfoBean.InputListBean> list, int position) {
                SourceInBean.OutputInfoBean.InputListBean inputListBean = list.get(position);
                String setUrl = inputListBean.getSetUrl();
                // Info rows without a setUrl, including the rows built locally in the handler, do
                // nothing when clicked.
                if (TextUtils.isEmpty(setUrl)) {
                    return;
                }
                String title = inputListBean.getUrlTitle();
                // Option 1 opens a single-choice screen and option 3 a list screen, each given the
                // row's title and URL. Any other option starts nothing, but the transition
                // override below still runs.
                if (inputListBean.getOption() == 1) {
                    startActivity(new Intent(SourceInOutputActivity.this, SelecteditemActivity.class).putExtra("title", title).putExtra("url", setUrl));

                } else if (inputListBean.getOption() == 3) {
                    startActivity(new Intent(SourceInOutputActivity.this, ListItemActivity.class).putExtra("title", title).putExtra("url", setUrl));
                }
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        sourceOutputAdapter.setOnItemKeyListener(new BaseRecyclerAdapter.OnItemKeyListener<SourceInBean.OutputDataBean>(){

            @Override
            public boolean onItemKey(View itemView, int keyCode, KeyEvent event, List<SourceInBean.OutputDataBean> list, int position) {
                // Only key-down events are checked: LEFT on the first output or RIGHT on the last
                // is consumed, so focus cannot leave the grid sideways. Every other key falls
                // through to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                        if(position == 0){
                            return true;
                        }
                    } else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                        if(position == sourceOutputAdapter.getItemCount()-1){
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // The first fetch runs on a later pass of the main loop, after onCreate has finished.
        mHandler.post(getData);
    }

    /**
     * Each run issues one request and re-posts itself 2000 ms later, whether or not the previous
     * request has returned. Slow responses can therefore overlap, and the last one to arrive wins.
     */
    Runnable getData = new Runnable() {
        @Override
        public void run() {
            initData(Utils.toUrl(device, "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + isLight));
            mHandler.postDelayed(getData, 2000);
        }
    };

    /**
     * Bound to the main looper, so all view updates from parsed responses happen on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                // Focus is parked on the page title while both lists are replaced; the posted
                // runnables below then move it back to the remembered item.
                parentTitle.requestFocus();
                SourceInBean sourceInBean = (SourceInBean) msg.obj;
                sourceInItemAdapter.setPosition(sourceInBean.getInputIndex());
                List<SourceInBean.InputDataBean> inputData = sourceInBean.getInputData();
                sourceInItemAdapter.setList(inputData);
                if (focusType == 1) {
                    // Posted so it runs after the new items have been laid out. If the view holder
                    // still does not exist, findViewHolderForAdapterPosition returns null and
                    // focus stays on the title.
                    rvInput.post(new Runnable() {
                        @Override
                        public void run() {
                            if (inputFocusPosition != -1) {
                                try {
                                    RecyclerView.ViewHolder viewHolder = rvInput.findViewHolderForAdapterPosition(inputFocusPosition);
                                    if (viewHolder != null) {
                                        viewHolder.itemView.requestFocus();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }

                sourceOutputAdapter.setPosition(sourceInBean.getOutputIndex());
                List<SourceInBean.OutputDataBean> outputData = sourceInBean.getOutputData();
                sourceOutputAdapter.setList(outputData);

                if (focusType == 2) {
                    rvOutput.post(new Runnable() {
                        @Override
                        public void run() {
                            if (outputFocusPosition != -1) {
                                try {
                                    RecyclerView.ViewHolder viewHolder = rvOutput.findViewHolderForAdapterPosition(outputFocusPosition);
                                    if (viewHolder != null) {
                                        viewHolder.itemView.requestFocus();
                                    }
                                }catch (Exception e){

                                }
                            }
                        }
                    });
                }
                // The input-setting panel appears only when the response carries an inputsetting
                // object; a null object hides it.
                final SourceInBean.InputsettingBean inputsetting = sourceInBean.getInputsetting();
                if (inputsetting != null) {
                    if (!TextUtils.isEmpty(inputsetting.getSetUrl())) {
                        // The click listener is replaced on every refresh and cleared when setUrl
                        // is empty, so a tap always uses the latest response.
                        inputLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(inputsetting.getSetUrl())) {
                                    String url = inputsetting.getSetUrl();
                                    String name = inputsetting.getName();
                                    startActivity(new Intent(SourceInOutputActivity.this, SelecteditemActivity.class).putExtra("title", name).putExtra("url", url));
                                }

                            }
                        });
                    } else {
                        inputLayout.setOnClickListener(null);

                    }
                    inputLayout.setVisibility(View.VISIBLE);
                    inputName.setText(inputsetting.getName());
                    // An empty info string hides its line rather than leaving a blank row.
                    if (TextUtils.isEmpty(inputsetting.getInfo())) {
                        inputInfo.setVisibility(View.GONE);
                    } else {
                        inputInfo.setVisibility(View.VISIBLE);
                        inputInfo.setText(inputsetting.getInfo());
                    }

                    inputSubtitle.setText(inputsetting.getSubtile());
                } else {
                    inputLayout.setVisibility(View.GONE);
                }
                SourceInBean.OutputInfoBean outputInfoBean = sourceInBean.getOutputInfo();
                // The banner shows whenever the output reports it is not connected.
                boolean connect = outputInfoBean.isIsConnect();
                no_connect.setVisibility(connect ? View.GONE : View.VISIBLE);

                // The current output's name comes from looking up outputIndex in outputData and is
                // shown in parentheses, e.g. a name of USB gives "(USB)".
                int outputIndex = sourceInBean.getOutputIndex();
                List<SourceInBean.OutputDataBean> outputDataBeans = sourceInBean.getOutputData();
                SourceInBean.OutputDataBean outputDataBean = outputDataBeans.get(outputIndex);
                String name = outputDataBean.getName();
                title.setText(String.format("(%s)", name));

                // The layout manager and adapter are set again on every refresh, which rebinds the
                // info list each time.
                outPutInfoList.setLayoutManager(new LinearLayoutManager(SourceInOutputActivity.this, RecyclerView.VERTICAL, false));
                outPutInfoList.setAdapter(sourceOutputInfoAdapter);

                List<SourceInBean.OutputInfoBean.InputListBean> inputList = outputInfoBean.getInfolist();

                // A non-empty info list from the device is shown as sent. Otherwise rows are built
                // from up to four fields, skipping empty ones; with only a name and a format, two
                // rows result.
                if (inputList != null && !inputList.isEmpty()) {
                    sourceOutputInfoAdapter.setList(inputList);
                } else {
                    List<SourceInBean.OutputInfoBean.InputListBean> inputListBeans = new ArrayList<>();
                    String deviceName = outputInfoBean.getName();
                    String vidpid = outputInfoBean.getVidPid();
                    String format = outputInfoBean.getFormat();
                    String samplerate = outputInfoBean.getSampleRate();
                    if (!TextUtils.isEmpty(deviceName)) {
                        inputListBeans.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.device_name), deviceName));
                    }
                    if (!TextUtils.isEmpty(vidpid)) {
                        inputListBeans.add(new SourceInBean.OutputInfoBean.InputListBean("VID/PID：", vidpid));
                    }
                    if (!TextUtils.isEmpty(format)) {
                        inputListBeans.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.output_format), format));
                    }
                    if (!TextUtils.isEmpty(samplerate)) {
                        inputListBeans.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.max_samping), samplerate));
                    }
                    sourceOutputInfoAdapter.setList(inputListBeans);
                }
            }
            super.handleMessage(msg);
        }
    };

    private void initData(String url) {
        // URLs that do not start with "http" are silently ignored, so no request is made and the
        // screen keeps its last state.
        if (url.startsWith("http")) {
            // Tagging the request with this activity lets onDestroy cancel every request still in
            // flight.
            OkGo.get(url).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    // Non-successful responses and parse failures send no message, so the screen
                    // keeps its previous contents until a later poll succeeds.
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            SourceInBean sourceInBean = gson.fromJson(body, SourceInBean.class);
                            List<SourceInBean.InputDataBean> inputData = sourceInBean.getInputData();
                            for (SourceInBean.InputDataBean inputDataBean : inputData) {
                                // Icon paths from the response go through Utils.toUrl with the
                                // same device before the adapters load them.
                                inputDataBean.setIcon(Utils.toUrl(device, inputDataBean.getIcon()));
                                inputDataBean.setSelecticon(Utils.toUrl(device, inputDataBean.getSelecticon()));
                            }
                            List<SourceInBean.OutputDataBean> outputData = sourceInBean.getOutputData();
                            for (SourceInBean.OutputDataBean outputDataBean : outputData) {
                                outputDataBean.setIcon(Utils.toUrl(device, outputDataBean.getIcon()));
                                outputDataBean.setSelecticon(Utils.toUrl(device, outputDataBean.getSelecticon()));
                            }
                            // Only the main-looper handler touches views, so the parsed bean is
                            // handed over as message 111.
                            Message message = new Message();
                            message.what = 111;
                            message.obj = sourceInBean;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }

    /**
     * Picks the small right-arrow drawable for the current theme and sets it as the trailing
     * drawable of the input subtitle.
     */
    private void setInputSetting() {
        Drawable subSettingDrawable;
        if(SPUtil.isLightTheme(this)){
            subSettingDrawable = ContextCompat.getDrawable(this, R.drawable.dsp_right_arrow_small_light);
        } else {
            subSettingDrawable = ContextCompat.getDrawable(this, R.drawable.dsp_right_arrow_small);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        subSettingDrawable.setBounds(0, 0, subSettingDrawable.getMinimumWidth(), subSettingDrawable.getMinimumHeight());
        inputSubtitle.setCompoundDrawables(null, null, subSettingDrawable, null);
    }

    /**
     * Every click routed to this listener acts as back navigation.
     */
    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged requests and then clearing all callbacks and messages stops the
        // getData loop and drops any pending 111 refresh before views are used after destruction.
        OkGo.getInstance().cancelTag(this);
        if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
    }
}
