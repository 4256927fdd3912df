/*
 * Shows and changes a connected device's audio input and output sources. Once the view is built, a
 * runnable on a main-looper handler asks the device for its input and output list every two
 * seconds. A successful reply is parsed with Gson and its icon paths are turned into full URLs for
 * the device. The bean then goes to the handler as message 111, which fills the three adapters and
 * the input, subwoofer and output-info rows. Tapping an input or output tile sends a set request
 * whose reply takes the same path, and setting rows open child fragments through switchFragment;
 * polling ends when onDestroy clears the handler.
 */
package com.selnolia.control.phone.module.control.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.control.adapter.SourceInItemAdapter;
import com.selnolia.control.phone.module.control.adapter.SourceOutputAdapter;
import com.selnolia.control.phone.module.control.adapter.SourceOutputInfoAdapter;
import com.selnolia.control.phone.module.control.dialog.ChooseSourceInputDialog;
import com.selnolia.control.phone.module.control.dialog.SourceInEditDialog;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.setting.fragment.ListItemFragment;
import com.selnolia.control.phone.module.setting.fragment.SelectedItemFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SourceInOutputFragment extends BaseFragment implements View.OnClickListener {

    private View mContentView;
    private ImageView ivEditView;
    private RecyclerView rvInput;
    private RecyclerView rvOutput;
    private RecyclerView outPutInfoList;
    private TextView title;
    private View no_connect;
    private ImageView setting;
    /**
     * Chosen once in onCreate; every URL built through Utils.toUrl uses it, so it must be set
     * before initView runs.
     */
    private ZcpDevice device;
    /**
     * Read from the saved theme setting on each initView and sent as the isLight query parameter
     * on every request this fragment makes.
     */
    private boolean isLight;

    private SourceInItemAdapter sourceInItemAdapter;
    private SourceOutputAdapter sourceOutputAdapter;
    private SourceOutputInfoAdapter sourceOutputInfoAdapter;

    /**
     * When true, the back arrow is shown even outside MusicPlayingActivity; the no-argument
     * constructor leaves it false.
     */
    private boolean needBack;

    public SourceInOutputFragment() {
    }

    public SourceInOutputFragment(boolean needBack) {
        this.needBack = needBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App.mTemDevice takes precedence over getDevice() when it is set; the choice is made once
        // per fragment instance and is not revisited when the view is rebuilt.
        if (App.mTemDevice != null) {
            device = App.mTemDevice;
        } else {
            device = getDevice();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so a second onCreateView reuses the
        // same layout instead of inflating again, but initView still runs each time and rebinds
        // every listener.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_source_in_output, container, false);
        }
        initView();
        return mContentView;
    }

    private void initView() {
        isLight = SPUtil.isLightTheme(getLifecycleActivity());
        // isLight is read before this check; if the fragment is not attached, the method stops and
        // no views, adapters or polling are set up.
        if (!isAdded()) {
            return;
        }
        ivEditView = mContentView.findViewById(R.id.edit);
        ivEditView.setOnClickListener(this);
        // The back arrow shows when the host is MusicPlayingActivity or when the needBack flag is
        // true; tapping it calls the overridden remove below.
        mContentView.findViewById(R.id.title_back).setVisibility(requireActivity() instanceof MusicPlayingActivity || needBack ? View.VISIBLE : View.GONE);
        mContentView.findViewById(R.id.title_back).setOnClickListener(v -> remove());
        ((TextView) mContentView.findViewById(R.id.title_text)).setText(device.getIsOnlyOutput() ? R.string.source_output_t8 : R.string.source_output);
        View title1 = mContentView.findViewById(R.id.inputTitleLayout);
        View inputList = mContentView.findViewById(R.id.inputListLayout);
        // For output-only devices the input header and input list are hidden and the title uses a
        // different string.
        if (device.getIsOnlyOutput()) {
            title1.setVisibility(View.GONE);
            inputList.setVisibility(View.GONE);
        } else {
            title1.setVisibility(View.VISIBLE);
            inputList.setVisibility(View.VISIBLE);
        }
        rvInput = mContentView.findViewById(R.id.input_list);
        rvOutput = mContentView.findViewById(R.id.output_list);
        outPutInfoList = mContentView.findViewById(R.id.outputInfoList);
        title = mContentView.findViewById(R.id.title);
        no_connect = mContentView.findViewById(R.id.no_connect);
        // The not-connected banner starts hidden and is shown later only when a reply's outputInfo
        // reports no connection.
        no_connect.setVisibility(View.GONE);
        setting = mContentView.findViewById(R.id.setting);

        // Adapters are created on each initView but are only attached to their RecyclerViews when
        // the first reply reaches handleMessage.
        sourceInItemAdapter = new SourceInItemAdapter(0);
        sourceInItemAdapter.setOnSourceInEditListener(bean -> {
            new SourceInEditDialog(requireActivity(), device, bean).show();
        });
        // Selecting an input sends its tag and list index; for example, tapping the third tile
        // with tag HDMI sends tag=HDMI&index=2. The reply goes through the same initData parsing
        // as a poll reply.
        sourceInItemAdapter.setOnItemClickListener((view, data, position) -> {
            String tag = data.get(position).getTag();
            String url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/setInputList?tag=" + tag + "&index=" + position + "&isLight=" + isLight);
            initData(url);
        });
        sourceOutputAdapter = new SourceOutputAdapter(0);
        sourceOutputAdapter.setOnItemClickListener((view, data, position) -> {
            SourceInBean.OutputDataBean outputDataBean = data.get(position);
            String tag = outputDataBean.getTag();
            // A USB output marked disabled is refused locally with a toast and no request is sent;
            // disabled outputs with any other tag are still sent.
            if (tag.equals("USB") && !outputDataBean.isEnable()) {
                ToastUtil.showToast(requireActivity(), getString(R.string.msg_source_output_no_usb));
                return;
            }
            String url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/setOutInputList?tag=" + tag + "&index=" + position + "&isLight=" + isLight);
            initData(url);
        });
        sourceOutputInfoAdapter = new SourceOutputInfoAdapter(requireActivity());
        sourceOutputInfoAdapter.setOnItemClickListener((view, data, position) -> {
            SourceInBean.OutputInfoBean.InputListBean bean = data.get(position);
            String url = bean.getSetUrl();
            if (!TextUtils.isEmpty(url)) {
                String titleUrl = bean.getUrlTitle();
                // Option 1 opens a single-choice SelectedItemFragment carrying the row position,
                // and option 3 opens a ListItemFragment. Rows with any other option value, or with
                // an empty set URL, do nothing on tap.
                if (bean.getOption() == 1) {
                    switchFragment(SelectedItemFragment.newInstance(null, url, titleUrl, false, position));
                } else if (bean.getOption() == 3) {
                    switchFragment(ListItemFragment.newInstance(null, url, titleUrl));
                }
            }
        });
        // Starts the poll immediately; getData re-posts itself, so this single post keeps requests
        // going every two seconds.
        mHandler.post(getData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message, both the pending getData run and any
        // undelivered reply, which ends the polling loop.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initData(String url) {
        // URLs that do not start with "http" are ignored silently, so no request is made if
        // Utils.toUrl yields anything else.
        if (url.startsWith("http")) {
            OkGo.get(url)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Only successful HTTP responses are parsed; failed responses and
                            // parse exceptions leave the screen unchanged, and the next poll tries
                            // again.
                            if (response.isSuccessful()) {
                                try {
                                    SourceInBean sourceInBean = new Gson().fromJson(s, SourceInBean.class);
                                    // The edit icon, which opens ChooseSourceInputDialog through
                                    // onClick, is shown only when the device reports that it
                                    // supports hiding inputs.
                                    ivEditView.setVisibility(sourceInBean.isSupportHideInput() ? View.VISIBLE : View.GONE);
                                    List<SourceInBean.InputDataBean> inputData = sourceInBean.getInputData();
                                    // Icon and selected-icon paths from the device are rewritten
                                    // in place into full URLs for this device before the bean is
                                    // handed over, so the adapters receive complete addresses.
                                    for (SourceInBean.InputDataBean bean : inputData) {
                                        String selectIcon = bean.getSelecticon();
                                        String icon = bean.getIcon();
                                        selectIcon = Utils.toUrl(device, selectIcon);
                                        icon = Utils.toUrl(device, icon);
                                        bean.setIcon(icon);
                                        bean.setSelecticon(selectIcon);
                                    }
                                    List<SourceInBean.OutputDataBean> outputData = sourceInBean.getOutputData();
                                    for (SourceInBean.OutputDataBean bean : outputData) {
                                        String selectIcon = bean.getSelecticon();
                                        String icon = bean.getIcon();
                                        selectIcon = Utils.toUrl(device, selectIcon);
                                        icon = Utils.toUrl(device, icon);
                                        bean.setIcon(icon);
                                        bean.setSelecticon(selectIcon);
                                    }
                                    // The parsed bean goes to the main-looper handler as message
                                    // 111 instead of the lists being updated here.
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

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment is detached are dropped, so requireActivity
            // and the view lookups below are not reached without a host.
            if (!isAdded()) {
                return;
            }
            if (msg.what == 111) {
                SourceInBean data = (SourceInBean) msg.obj;
                // The device's selected input and output indexes mark the current tile in each
                // five-column grid.
                sourceInItemAdapter.setPosition(data.getInputIndex());
                List<SourceInBean.InputDataBean> inputData = data.getInputData();
                sourceInItemAdapter.setList(inputData);
                // Layout managers and adapters are set again on every reply, which means once
                // every poll cycle.
                rvInput.setLayoutManager(new GridLayoutManager(requireActivity(), 5, RecyclerView.VERTICAL, false));
                rvInput.setAdapter(sourceInItemAdapter);
                sourceOutputAdapter.setPosition(data.getOutputIndex());
                sourceOutputAdapter.setList(data.getOutputData());
                rvOutput.setLayoutManager(new GridLayoutManager(requireActivity(), 5, RecyclerView.VERTICAL, false));
                rvOutput.setAdapter(sourceOutputAdapter);
                SourceInBean.InputsettingBean inputsetting = data.getInputsetting();
                // With no inputsetting object, the whole input settings row is hidden. With one
                // but an empty set URL, the row is shown without the arrow and with its click
                // listener cleared.
                if (inputsetting != null) {
                    if (TextUtils.isEmpty(inputsetting.getSetUrl())) {
                        ((TextView) mContentView.findViewById(R.id.input_subtitle)).setCompoundDrawables(null, null, null, null);
                        mContentView.findViewById(R.id.input_layout).setOnClickListener(null);
                    } else {
                        Drawable rightArrow = ContextCompat.getDrawable(getContext(), R.drawable.dsp_right_arrow);
                        rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumHeight());
                        ((TextView) mContentView.findViewById(R.id.input_subtitle)).setCompoundDrawables(null, null, rightArrow, null);
                        mContentView.findViewById(R.id.input_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click re-checks the set URL on the inputsetting object
                                // captured from this reply and opens SelectedItemFragment at
                                // position 0.
                                if (!TextUtils.isEmpty(inputsetting.getSetUrl())) {
                                    String url = inputsetting.getSetUrl();
                                    String title = inputsetting.getName();
                                    switchFragment(SelectedItemFragment.newInstance(null, url, title, false, 0));
                                }
                            }
                        });
                    }
                    mContentView.findViewById(R.id.input_layout).setVisibility(View.VISIBLE);
                    ((TextView) mContentView.findViewById(R.id.input_name)).setText(inputsetting.getName());
                    if (TextUtils.isEmpty(inputsetting.getInfo())) {
                        ((TextView) mContentView.findViewById(R.id.input_info)).setVisibility(View.GONE);
                    } else {
                        ((TextView) mContentView.findViewById(R.id.input_info)).setVisibility(View.VISIBLE);
                        ((TextView) mContentView.findViewById(R.id.input_info)).setText(inputsetting.getInfo());
                    }
                    ((TextView) mContentView.findViewById(R.id.input_subtitle)).setText(inputsetting.getSubtile());
                } else {
                    mContentView.findViewById(R.id.input_layout).setVisibility(View.GONE);
                }

                {
                    // The subwoofer button is yellow with white text when statusX is 1 and
                    // outlined with dimmed text otherwise; tapping it opens its set URL as a list.
                    SourceInBean.SubwooferSettingBean subwooferSetting = data.getSubwooferSetting();
                    if (subwooferSetting != null) {
                        ((TextView) mContentView.findViewById(R.id.subwoofer_setting)).setVisibility(View.VISIBLE);
                        ((TextView) mContentView.findViewById(R.id.subwoofer_setting)).setBackgroundResource(subwooferSetting.getStatusX() == 1 ? R.drawable.shape_yellow_btn : R.drawable.shape_border_btn);
                        ((TextView) mContentView.findViewById(R.id.subwoofer_setting)).setTextColor(subwooferSetting.getStatusX() == 1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white50));
                        ((TextView) mContentView.findViewById(R.id.subwoofer_setting)).setText(subwooferSetting.getName());
                        ((TextView) mContentView.findViewById(R.id.subwoofer_setting)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = subwooferSetting.getSetUrl();
                                String title = subwooferSetting.getName();
                                switchFragment(ListItemFragment.newInstance(null, url, title));
                            }
                        });
                    } else {
                        ((TextView) mContentView.findViewById(R.id.subwoofer_setting)).setVisibility(View.GONE);
                    }
                }

                SourceInBean.OutputInfoBean info = data.getOutputInfo();
                // The not-connected banner follows the output's isConnect flag on each reply.
                boolean isConnect = info.isIsConnect();
                if (isConnect) {
                    no_connect.setVisibility(View.GONE);
                } else {
                    no_connect.setVisibility(View.VISIBLE);
                }
                // The header shows the selected output's name in parentheses, for example "(USB)",
                // looked up by the reply's outputIndex in its own output list.
                SourceInBean.OutputDataBean outputDataBean = data.getOutputData().get(data.getOutputIndex());
                String name = outputDataBean.getName();
                title.setText(String.format("(%s)", name));
                outPutInfoList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
                outPutInfoList.setAdapter(sourceOutputInfoAdapter);
                List<SourceInBean.OutputInfoBean.InputListBean> infoList = info.getInfolist();
                // A non-empty info list from the device is shown as it is.
                if (infoList != null && !infoList.isEmpty()) {
                    sourceOutputInfoAdapter.setList(infoList);
                } else {
                    // No info list from the device: build one from the single output fields
                    List<SourceInBean.OutputInfoBean.InputListBean> infoListNew = new ArrayList<>();
                    String deviceName = info.getName();
                    String vidPidValue = info.getVidPid();
                    String formatValue = info.getFormat();
                    String sampleRateValue = info.getSampleRate();
                    // Each of the four fallback fields gets a row only when it is non-empty, in
                    // the fixed order name, VID/PID, format, sample rate. For example, a reply
                    // with just a name and a sample rate yields two rows.
                    if (!TextUtils.isEmpty(deviceName)) {
                        infoListNew.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.device_name), deviceName));
                    }
                    if (!TextUtils.isEmpty(vidPidValue)) {
                        infoListNew.add(new SourceInBean.OutputInfoBean.InputListBean("VID/PID：", vidPidValue));
                    }
                    if (!TextUtils.isEmpty(formatValue)) {
                        infoListNew.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.output_format), formatValue));
                    }
                    if (!TextUtils.isEmpty(sampleRateValue)) {
                        infoListNew.add(new SourceInBean.OutputInfoBean.InputListBean(getString(R.string.max_samping), sampleRateValue));
                    }
                    sourceOutputInfoAdapter.setList(infoListNew);
                }
                // The settings gear shows only when outputInfo carries a set URL; its listener
                // reads the URL and title from this reply's data at tap time.
                if (TextUtils.isEmpty(data.getOutputInfo().getSetUrl())) {
                    setting.setVisibility(View.GONE);
                } else {
                    setting.setVisibility(View.VISIBLE);
                    setting.setOnClickListener(v -> {
                        String url = data.getOutputInfo().getSetUrl();
                        String title1 = data.getOutputInfo().getTitle();
                        switchFragment(ListItemFragment.newInstance(null, url, title1, true));
                    });
                }
            }
            super.handleMessage(msg);
        }
    };

    // Refreshes the input/output state from the device every 2 seconds
    Runnable getData = new Runnable() {
        @Override
        public void run() {
            // The URL is rebuilt on each run, so it uses the isLight value current at that moment.
            String url = getInputAndOutputListUrl();
            initData(url);
            // Re-posting from inside run forms the two-second loop; a new request is sent whether
            // or not the previous one has answered.
            mHandler.postDelayed(this, 2000);
        }
    };

    private String getInputAndOutputListUrl() {
        return Utils.toUrl(device, "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + isLight);
    }

    @Override
    public void onClick(View v) {
        // In the code shown, this listener is registered only on ivEditView, so a click opens the
        // input-chooser dialog. After a change it requests the list at once instead of waiting for
        // the next poll.
        ChooseSourceInputDialog chooseSourceInputDialog = new ChooseSourceInputDialog(getContext(), device);
        chooseSourceInputDialog.setOnSourceInputChooseListener(new ChooseSourceInputDialog.onSourceInputChooseListener() {
            @Override
            public void onSourceInputChanged() {
                String url = getInputAndOutputListUrl();
                initData(url);
            }
        });
        chooseSourceInputDialog.show();
    }

    @Override
    protected void remove() {
        super.remove();
        // When hosted by MusicPlayingActivity, the fragment_container_inside view is hidden as
        // well after removal.
        if (requireActivity() instanceof MusicPlayingActivity) {
            requireActivity().findViewById(R.id.fragment_container_inside)
                    .setVisibility(View.GONE);
        }
    }

    @Override
    protected void switchFragment(Fragment fragment) {
        // Setting fragments are handed this fragment's parent FragmentManager before they are
        // shown.
        if (fragment instanceof SettingBaseFragment) {
            ((SettingBaseFragment) fragment).setFragmentManager(getParentFragmentManager());
        }
        // In MusicPlayingActivity the child is added to fragment_container_inner through the
        // activity's manager with no animation. Elsewhere it goes into fragment_container through
        // the parent manager with slide animations. commitNow runs the transaction synchronously,
        // and add keeps this fragment and its polling alive underneath.
        if (requireActivity() instanceof MusicPlayingActivity) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner, fragment)
                    .commitNow();
        } else {
            getParentFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                    .add(R.id.fragment_container, fragment)
                    .commitNow();
        }
    }
}
