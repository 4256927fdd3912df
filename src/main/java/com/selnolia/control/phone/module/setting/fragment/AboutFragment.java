/*
 * Shows the connected device's about page. initData picks the device icon and asks the presenter
 * for the about info. returnAbout then fills the labels from a list of tagged entries, or falls
 * back to the presenter's older request when the list is empty. onClick handles going back and
 * renaming: the rename dialog sends the new name to the device with an HTTP GET and updates the
 * label once the request succeeds. The binding created in setContentView is the one returnAbout
 * and onClick write to, while initView reaches views through mContentView.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.databinding.FragmentAboutBinding;
import com.selnolia.control.phone.module.setting.bean.ModeAboutBean;
import com.selnolia.control.phone.module.setting.contract.AboutContract;
import com.selnolia.control.phone.module.setting.model.AboutModel;
import com.selnolia.control.phone.module.setting.presenter.AboutPresenter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AboutFragment extends SettingBaseFragment<AboutPresenter, AboutModel> implements AboutContract.IView, View.OnClickListener {
    FragmentAboutBinding binding;
    private String iconUrl;

    /**
     * The URL stored under "icon" is read back in initData and is kept only when no device is
     * available.
     */
    public static AboutFragment newInstance(String iconUrl) {
        Bundle args = new Bundle();
        args.putString("icon", iconUrl);
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBackPressed() {

    }

    @Override
    protected View setContentView() {
        binding = FragmentAboutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        // The view for this fragment comes from setContentView through view binding, not from a
        // layout id.
        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleText.setText(R.string.system_setting_about);
        ((TextView) mContentView.findViewById(R.id.apk_version)).
                setText("v1.15.60");
        TextView modelTitle = mContentView.findViewById(R.id.model_title);
        // The colon is added only when the layout contains model_title, and version_title is then
        // expected to be there as well.
        if (modelTitle != null) {
            TextView versionTitle = mContentView.findViewById(R.id.version_title);
            modelTitle.setText(modelTitle.getText().toString() + ":");
            versionTitle.setText(versionTitle.getText().toString() + ":");
        }
        mContentView.findViewById(R.id.title_back).setOnClickListener(this);
        mContentView.findViewById(R.id.policy).setOnClickListener(this);
        mContentView.findViewById(R.id.agreement).setOnClickListener(this);
        mContentView.findViewById(R.id.change_device_name).setOnClickListener(this);
        // The RAM and ROM rows are hidden, so the values that returnAbout writes into textRam and
        // textRom stay out of view.
        mContentView.findViewById(R.id.ll_ram).setVisibility(View.GONE);
        mContentView.findViewById(R.id.ll_rom).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            remove();
        } else if (v.getId() == R.id.change_device_name) {
            EditDialog<Object> deviceEditDialog = new EditDialog<>(requireContext()).setTitleRes(R.string.change_device_name)
                    .setText(binding.deviceName.getText().toString())
                    .setOnEditListener((i, text) -> {
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                // The new name is URL-encoded as UTF-8 and added after "name=";
                                // for example, "Living Room" is sent as "Living+Room".
                                String url = com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(),
                                        "/SystemSettings/geneicSettings/setDeviceName?name=") + URLEncoder.encode(text, "utf-8");
                                OkGo.get(url).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        binding.deviceName.setText(text);
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Returns true whether or not a request was sent, including for empty
                        // text.
                        return true;
                    });
            deviceEditDialog.show();
        }
    }

    @Override
    protected void initData() {
        iconUrl = getArguments().getString("icon");
        ZcpDevice device = getDevice();
        if (device != null) {
            // When a device is known, its model icon, looked up by name and device type, replaces
            // the URL passed in the arguments.
            iconUrl = com.selnolia.control.phone.tool.Utils.getModelIcon(getContext(), device.getName(), device.getdType());
        }
        mPresenter.getAbout();
    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void returnAbout(ModeAboutBean bean) {
        int dType = getDevice().getdType();
        // dType values 1 to 4 each pick a label image; for example, 2 shows the gen2 label. A
        // value of 0 or below hides the label, and a value above 4 makes it visible without
        // setting an image here.
        if (dType == 1) {
            binding.master.setImageResource(R.drawable.app_add_master_label);
        } else if (dType == 2) {
            binding.master.setImageResource(R.drawable.app_add_gen2_label);
        } else if (dType == 3) {
            binding.master.setImageResource(R.drawable.app_add_master_gen2_label);
        } else if (dType == 4) {
            binding.master.setImageResource(R.drawable.app_add_master_cd);
        }
        binding.master.setVisibility(dType > 0 ? View.VISIBLE : View.GONE);

        Glide.with(binding.icon).load(iconUrl).into(binding.icon);
        List<ModeAboutBean.InfosBean> infos = bean.getInfos();
        // A null or empty list sends the presenter's older request instead, and no text field is
        // filled from this bean.
        if (infos == null || infos.size() == 0) {
            mPresenter.getOldAbout();
        } else {
            // Tags are matched exactly and case-sensitively, and unknown tags are ignored. If a
            // tag appears more than once, the later entry overwrites the earlier one.
            for (ModeAboutBean.InfosBean infosBean : infos) {
                String tag = infosBean.getTag();
                if (tag.equals("model")) {
                    binding.model.setText(infosBean.getValue());
                } else if (tag.equals("ip")) {
                    binding.ip.setText(infosBean.getValue());
                } else if (tag.equals("net_mac")) {
                    binding.mac.setText(infosBean.getValue());
                } else if (tag.equals("firmware")) {
                    binding.version.setText(infosBean.getValue());
                } else if (tag.equals("deviceName")) {
                    binding.deviceName.setText(infosBean.getValue());
                } else if (tag.equals("website")) {
                    binding.web.setText(infosBean.getValue());
                } else if (tag.equals("introduce")) {
                    // The introduce entry carries an image path rather than a value, and
                    // Utils.toUrl combines it with the device the same way the rename request URL
                    // is built.
                    String url = com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), infosBean.getIcon());
                    Glide.with(binding.ivAbout).load(url).into(binding.ivAbout);
                } else if (tag.equals("ram")) {
                    binding.textRam.setText(infosBean.getValue().trim());
                } else if (tag.equals("flash")) {
                    binding.textRom.setText(infosBean.getValue().trim());
                }
            }
        }
    }

    @Override
    public void returnOldAbout(ModeAboutBean bean) {
    }

}
