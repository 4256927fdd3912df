/*
 * Shows and switches the audio input and output sources of one device by polling it over HTTP.
 * onCreate picks the device, hides the input section for output-only devices and wires the three
 * adapters, then posts the getData runnable, which fetches the input/output list every 2 seconds.
 * Each fetch, and each switch request sent from a list tap, goes through initData, which parses
 * the JSON into a SourceInBean, passes icon paths through Utils.toUrl and hands the bean to
 * mHandler as message 111. The handler redraws both grids, the input-setting row, the subwoofer
 * row and the output info list from that bean. onDestroy cancels pending requests and stops the
 * polling loop.
 */
package com.selnolia.control.phone.module.control.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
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
import com.selnolia.control.phone.module.control.dialog.ChooseSourceInputDialog;
import com.selnolia.control.phone.module.control.dialog.SourceInEditDialog;
import com.selnolia.control.phone.module.music.fragment.PlaybackFragment;
import com.selnolia.control.phone.module.setting.activity.ListItemActivity;
import com.selnolia.control.phone.module.setting.activity.SelecteditemActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SourceInOutputActivity extends BaseThemeActivity implements View.OnClickListener {

    /**
     * Device whose endpoints every request built here targets; set once in onCreate and read by
     * all URL builders and dialogs.
     */
    private ZcpDevice device;
    private SourceInItemAdapter sourceInItemAdapter;
    private SourceOutputAdapter sourceOutputAdapter;
    private SourceOutputInfoAdapter sourceOutputInfoAdapter;
    private RecyclerView rvInput;
    private RecyclerView rvOutput;
    private RecyclerView outPutInfoList;
    private ImageView ivEditView;
    private TextView title;
    private View no_connect;
    private ImageView setting;
    private PlaybackFragment playbackFragment;
    private TextView inputSubtitle;
    private TextView inputName;
    private TextView inputInfo;
    private View inputLayout;
    private View subLayout;
    private ImageView subIcon;
    private TextView subSetting;

    /**
     * Theme flag read once in onCreate and sent as the isLight query parameter on every request
     * built here.
     */
    private boolean isLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A device held in App.mTemDevice takes precedence over getDevice(); the rest of onCreate
        // dereferences device, so one of the two must supply it.
        if (App.mTemDevice != null) {
            this.device = App.mTemDevice;
        } else {
            this.device = getDevice();
        }

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // Replaces the configuration's orientation with the one OrientationUtil reports (true
        // gives portrait) before setContentView, so the layout is inflated with that
        // configuration.
        configuration.orientation = com.zalnorel.mylibrary.tool.OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        resources.updateConfiguration(configuration, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_source_in_output);
        View music_control_tag_layout = findViewById(R.id.music_control_tag_layout);
        // Device type 3 hides the music control tag area; every other type shows it.
        if (device.getType() == 3) {
            music_control_tag_layout.setVisibility(View.GONE);
        } else {
            music_control_tag_layout.setVisibility(View.VISIBLE);
        }

        View inputTitleLayout = findViewById(R.id.inputTitleLayout);
        View inputListLayout = findViewById(R.id.inputListLayout);

        // Output-only devices get no input title or input grid, and the screen title switches to
        // the output-only string below.
        if (device.getIsOnlyOutput()) {
            inputTitleLayout.setVisibility(View.GONE);
            inputListLayout.setVisibility(View.GONE);
        } else {
            inputTitleLayout.setVisibility(View.VISIBLE);
            inputListLayout.setVisibility(View.VISIBLE);
        }

        isLight = SPUtil.isLightTheme(this);

        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText(device.getIsOnlyOutput() ? R.string.source_output_t8 : R.string.source_output);

        ivEditView = findViewById(R.id.edit);
        ivEditView.setOnClickListener(this);

        rvInput = findViewById(R.id.input_list);
        rvOutput = findViewById(R.id.output_list);
        outPutInfoList = findViewById(R.id.outputInfoList);

        title = findViewById(R.id.title);
        no_connect = findViewById(R.id.no_connect);
        // Kept hidden until a response reports whether the output is connected.
        no_connect.setVisibility(View.GONE);
        setting = findViewById(R.id.setting);
        subIcon = findViewById(R.id.subIcon);
        inputSubtitle = findViewById(R.id.input_subtitle);
        inputLayout = findViewById(R.id.input_layout);
        subLayout = findViewById(R.id.subLayout);
        inputName = findViewById(R.id.input_name);
        inputInfo = findViewById(R.id.input_info);

        subSetting = findViewById(R.id.subwoofer_setting);

        sourceInItemAdapter = new SourceInItemAdapter(0);
        sourceInItemAdapter.setOnSourceInEditListener(new SourceInItemAdapter.OnSourceInEditListener() {
            @Override
            public void onSourceInEdit(SourceInBean.InputDataBean data) {
                SourceInEditDialog dialog = new SourceInEditDialog(SourceInOutputActivity.this, device, data);
                dialog.show();
            }
        });
        sourceInItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceInBean.InputDataBean>() {
            @Override
            public void onItemClick(View v, List<SourceInBean.InputDataBean> list, int position) {
                String tag = list.get(position).getTag();
                // Selecting an input sends its tag and list position to setInputList; the reply
                // goes through initData and, if it parses as a SourceInBean, redraws the screen
                // like a poll result.
                String url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/setInputList?tag=" + tag + "&index=" + position + "&isLight=" + isLight);
                initData(url);
            }
        });

        sourceOutputAdapter = new SourceOutputAdapter(0);
        sourceOutputAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceInBean.OutputDataBean>() {
            @Override
            public void onItemClick(View v, List<SourceInBean.OutputDataBean> list, int position) {
                SourceInBean.OutputDataBean outputDataBean = list.get(position);
                String tag = outputDataBean.getTag();
                // A USB output the device marks as not enabled is refused with a toast and no
                // request is sent; tag must be non-null here because equals is called on it.
                if (tag.equals("USB") && !outputDataBean.isEnable()) {
                    ToastUtil.showToast(SourceInOutputActivity.this, getString(R.string.msg_source_output_no_usb));
                    return;
                }
                // Same request pattern as for inputs, against setOutInputList.
                String url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/setOutInputList?tag=" + tag + "&index=" + position + "&isLight=" + isLight);
                initData(url);
            }
        });

        sourceOutputInfoAdapter = new SourceOutputInfoAdapter(this);
        sourceOutputInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceInBean.OutputInfoBean.InputListBean>() {
            @Override
            public void onItemClick(View v, List<SourceInBean.OutputInfoBean.InputListBean> list, int position) {
                SourceInBean.OutputInfoBean.InputListBean inputListBean = list.get(position);
                String setUrl = inputListBean.getSetUrl();
                // Rows without a setUrl do nothing when tapped.
                if (TextUtils.isEmpty(setUrl)) {
                    return;
                }
                String urlTitle = inputListBean.getUrlTitle();
                int option = inputListBean.getOption();
                // Option 1 opens SelecteditemActivity and option 3 opens ListItemActivity, both
                // given the row's urlTitle and setUrl; other option values start no activity.
                if (option == 1) {
                    startActivity(new Intent(SourceInOutputActivity.this, SelecteditemActivity.class).putExtra("title", urlTitle).putExtra("url", setUrl));
                } else if (option == 3) {
                    startActivity(new Intent(SourceInOutputActivity.this, ListItemActivity.class).putExtra("title", urlTitle).putExtra("url", setUrl));
                }
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        // Starts the polling loop at once; getData reschedules itself until onDestroy clears the
        // handler.
        mHandler.post(this.getData);
    }

    @Override
    protected void setThemeStyle() {
        // Checked in the order light, dark, black; a theme matching none of them falls back to the
        // default style.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.app_ThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.app_ThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.app_ThemeBlack);
        } else {
            setTheme(R.style.app_ThemeDefault);
        }
    }

    private void initData(String url) {
        // Any url not starting with "http" is dropped without a request.
        if (!url.startsWith("http")) {
            return;
        }

        // Tagging the request with this activity lets onDestroy cancel every request still in
        // flight.
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // Non-successful responses are skipped, leaving the screen as it was until
                        // the next reply.
                        if (response.isSuccessful()) {
                            try {
                                // Malformed JSON or a missing input or output list throws here or
                                // in the loops; the catch below prints it and this reply changes
                                // nothing on screen.
                                SourceInBean sourceInBean = new Gson().fromJson(data, SourceInBean.class);
                                List<SourceInBean.InputDataBean> inputData = sourceInBean.getInputData();
                                for (SourceInBean.InputDataBean inputDataBean : inputData) {
                                    // Each icon and selected-icon path is replaced by the result
                                    // of Utils.toUrl for this device before the adapters receive
                                    // it.
                                    inputDataBean.setIcon(Utils.toUrl(device, inputDataBean.getIcon()));
                                    inputDataBean.setSelecticon(Utils.toUrl(device, inputDataBean.getSelecticon()));
                                }

                                List<SourceInBean.OutputDataBean> outputData = sourceInBean.getOutputData();
                                for (SourceInBean.OutputDataBean outputDataBean : outputData) {
                                    outputDataBean.setIcon(Utils.toUrl(device, outputDataBean.getIcon()));
                                    outputDataBean.setSelecticon(Utils.toUrl(device, outputDataBean.getSelecticon()));
                                }

                                // The bean reaches the views only through message 111 on the
                                // main-looper handler, so every view update runs in handleMessage
                                // on the UI thread.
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

    /**
     * Requests the input/output list and repeats every 2 seconds.
     */
    Runnable getData = new Runnable() {
        @Override
        public void run() {
            String url = getInputAndOutputListUrl();
            initData(url);

            // Rescheduling happens right after the request is issued, not after it answers, so a
            // slow device can have several requests open at once and each reply redraws the screen
            // on its own.
            mHandler.postDelayed(this, 2 * 1000);
        }
    };

    /**
     * Bound to the main looper, so posted runnables and message 111 run on the UI thread; other
     * message codes only reach super.handleMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                SourceInBean sourceInBean = (SourceInBean) msg.obj;
                // The edit button for choosing which inputs to show appears only when the response
                // reports support for hiding inputs.
                if (sourceInBean.isSupportHideInput()) {
                    ivEditView.setVisibility(View.VISIBLE);
                } else {
                    ivEditView.setVisibility(View.GONE);
                }

                // The adapter receives the selected index from inputIndex together with the new
                // list.
                sourceInItemAdapter.setPosition(sourceInBean.getInputIndex());
                List<SourceInBean.InputDataBean> inputData = sourceInBean.getInputData();
                sourceInItemAdapter.setList(inputData);

                // A new 5-column grid layout manager is created and the adapter reattached on
                // every message, so every 2 seconds while polling.
                rvInput.setLayoutManager(new GridLayoutManager(SourceInOutputActivity.this, 5, GridLayoutManager.VERTICAL, false));
                rvInput.setAdapter(sourceInItemAdapter);

                sourceOutputAdapter.setPosition(sourceInBean.getOutputIndex());
                sourceOutputAdapter.setList(sourceInBean.getOutputData());
                rvOutput.setLayoutManager(new GridLayoutManager(SourceInOutputActivity.this, 5, GridLayoutManager.VERTICAL, false));
                rvOutput.setAdapter(sourceOutputAdapter);

                SourceInBean.InputsettingBean inputSetting = sourceInBean.getInputsetting();
                if (inputSetting != null) {
                    // Without a setUrl the row loses its arrow and click handler; with one,
                    // setInputSetting adds the arrow and a click opens SelecteditemActivity titled
                    // with the setting's name.
                    if (TextUtils.isEmpty(inputSetting.getSetUrl())) {
                        inputSubtitle.setCompoundDrawables(null, null, null, null);
                        inputLayout.setOnClickListener(null);
                    } else {
                        setInputSetting();
                        inputLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // inputSetting is captured from this message, so a click uses the
                                // values of the response that last set this listener.
                                if (!TextUtils.isEmpty(inputSetting.getSetUrl())) {
                                    String url = inputSetting.getSetUrl();
                                    String title = inputSetting.getName();
                                    startActivity(new Intent(SourceInOutputActivity.this, SelecteditemActivity.class).putExtra("title", title).putExtra("url", url));
                                }
                            }
                        });
                    }

                    inputLayout.setVisibility(View.VISIBLE);
                    inputName.setText(inputSetting.getName());
                    // Empty info hides the info line instead of showing a blank one.
                    if (TextUtils.isEmpty(inputSetting.getInfo())) {
                        inputInfo.setVisibility(View.GONE);
                    } else {
                        inputInfo.setVisibility(View.VISIBLE);
                        inputInfo.setText(inputSetting.getInfo());
                    }
                    inputSubtitle.setText(inputSetting.getSubtile());
                } else {
                    // A response with no inputSetting hides the whole input-setting row.
                    inputLayout.setVisibility(View.GONE);
                }

                SourceInBean.SubwooferSettingBean subwooferSetting = sourceInBean.getSubwooferSetting();
                if (subwooferSetting != null) {
                    subLayout.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setBackgroundResource(subLayout, R.attr.play_source_sub_bg);
                    // statusX equal to 1 marks both the layout and the icon as selected; any other
                    // value clears them.
                    subLayout.setSelected(subwooferSetting.getStatusX() == 1);
                    subIcon.setSelected(subwooferSetting.getStatusX() == 1);
                    // In the default theme the icon stays fully opaque; other themes dim it to 0.5
                    // when statusX is not 1.
                    if (SPUtil.isDefaultTheme(SourceInOutputActivity.this)) {
                        subIcon.setAlpha(1f);
                    } else {
                        subIcon.setAlpha(subwooferSetting.getStatusX() == 1 ? 1f : 0.5f);
                    }
                    // With statusX 1 the text is black in the dark theme and white otherwise; with
                    // any other value it is black50 in the light theme and white50 otherwise.
                    if (subwooferSetting.getStatusX() == 1) {
                        if (SPUtil.isDarkTheme(SourceInOutputActivity.this)) {
                            subSetting.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            subSetting.setTextColor(getResources().getColor(R.color.white));
                        }
                    } else {
                        if (SPUtil.isLightTheme(SourceInOutputActivity.this)) {
                            subSetting.setTextColor(getResources().getColor(R.color.black50));
                        } else {
                            subSetting.setTextColor(getResources().getColor(R.color.white50));
                        }
                    }
                    subSetting.setText(subwooferSetting.getName());
                    // Opens ListItemActivity with the subwoofer setting's setUrl and name as
                    // title.
                    subSetting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = subwooferSetting.getSetUrl();
                            String title = subwooferSetting.getName();
                            startActivity(new Intent(SourceInOutputActivity.this, ListItemActivity.class).putExtra("title", title).putExtra("url", url));
                        }
                    });
                } else {
                    // A response with no subwooferSetting hides the subwoofer row.
                    subLayout.setVisibility(View.GONE);
                }

                SourceInBean.OutputInfoBean outputInfo = sourceInBean.getOutputInfo();
                // outputInfo is read without a null check, so every response handled here must
                // carry it.
                boolean connect = outputInfo.isIsConnect();
                no_connect.setVisibility(connect ? View.GONE : View.VISIBLE);
                // The title shows the selected output's name in brackets, e.g. outputIndex 1 with
                // outputData names [A, B] gives "(B)"; outputIndex must lie within outputData.
                String name = sourceInBean.getOutputData().get(sourceInBean.getOutputIndex()).getName();
                title.setText(String.format("(%s)", name));
                outPutInfoList.setLayoutManager(new LinearLayoutManager(SourceInOutputActivity.this, LinearLayoutManager.VERTICAL, false));
                outPutInfoList.setAdapter(sourceOutputInfoAdapter);
                List<SourceInBean.OutputInfoBean.InputListBean> list = outputInfo.getInfolist();

                if (list == null || list.isEmpty()) {
                    // No info list sent: build it from the single output fields
                    List<SourceInBean.OutputInfoBean.InputListBean> beans = new ArrayList<>();
                    // Only non-empty fields become rows, in the fixed order name, VID/PID, format,
                    // sampling rate; e.g. a name and a format with the other two empty give two
                    // rows, and all four empty give an empty list.
                    String deviceName = outputInfo.getName();
                    String vidPid = outputInfo.getVidPid();
                    String outputFormat = outputInfo.getFormat();
                    String maxSampling = outputInfo.getSampleRate();

                    if (!TextUtils.isEmpty(deviceName)) {
                        beans.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.device_name), deviceName));
                    }

                    if (!TextUtils.isEmpty(vidPid)) {
                        beans.add(new SourceInBean.OutputInfoBean.InputListBean("VID/PID：", vidPid));
                    }

                    if (!TextUtils.isEmpty(outputFormat)) {
                        beans.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.output_format), outputFormat));
                    }

                    if (!TextUtils.isEmpty(maxSampling)) {
                        beans.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.max_samping), maxSampling));
                    }
                    sourceOutputInfoAdapter.setList(beans);
                } else {
                    sourceOutputInfoAdapter.setList(list);
                }

                // The settings icon appears only when outputInfo has a setUrl; its click opens
                // ListItemActivity with that url and outputInfo's title, and plays the slide
                // animation only on phones.
                if (TextUtils.isEmpty(sourceInBean.getOutputInfo().getSetUrl())) {
                    setting.setVisibility(View.GONE);
                } else {
                    setting.setVisibility(View.VISIBLE);
                    setting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = sourceInBean.getOutputInfo().getSetUrl();
                            String title = sourceInBean.getOutputInfo().getTitle();
                            startActivity(new Intent(SourceInOutputActivity.this, ListItemActivity.class).putExtra("title", title).putExtra("url", url));
                            if (OrientationUtil.isPhone(SourceInOutputActivity.this)) {
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        }
                    });
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Puts the right-arrow drawable, the light variant under the light theme, at the end of the
     * input subtitle.
     */
    private void setInputSetting() {
        Drawable drawable = null;
        if (SPUtil.isLightTheme(this)) {
            drawable = ContextCompat.getDrawable(this, R.drawable.dsp_right_arrow_small_light);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.dsp_right_arrow_small);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        inputSubtitle.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.edit) {
            ChooseSourceInputDialog dialog = new ChooseSourceInputDialog(this, device);
            dialog.setOnSourceInputChooseListener(new ChooseSourceInputDialog.onSourceInputChooseListener() {
                @Override
                public void onSourceInputChanged() {
                    // After the dialog reports a change the list is refetched at once instead of
                    // waiting up to 2 seconds for the next poll.
                    String url = getInputAndOutputListUrl();
                    initData(url);
                }
            });
            dialog.show();
        }
    }

    private String getInputAndOutputListUrl() {
        // Builds the polling endpoint for the current device, carrying the isLight flag.
        return Utils.toUrl(device, "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + isLight);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tag drops requests in flight, and removing all callbacks and messages
        // stops the getData loop and discards any queued message 111, so no update reaches the
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
