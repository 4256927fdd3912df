/*
 * Confirms and runs one of three reset actions, chosen by the type string in its arguments.
 * initData reads the type and title, puts the title on the button and the header, and picks the
 * warning text. A tap on the clear button shows two warning dialogs in a row, and only the second
 * confirmation acts. For the OpenWrt and factory types, the presenter's clearData gets a fixed
 * path, and returnClearData restarts MainActivity. The clear-app type does that restart straight
 * from the second dialog, without calling the presenter.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalnorel.mylibrary.posterbean.SourceInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.client.main.MainActivity;
import com.selnolia.control.phone.databinding.FragmentRecoveryBinding;
import com.selnolia.control.phone.module.setting.contract.RecoveryContract;
import com.selnolia.control.phone.module.setting.model.RecoveryModel;
import com.selnolia.control.phone.module.setting.presenter.RecoveryPresenter;

/**
 *Summary: restore factory Settings fragment
 */
public class RecoveryFragment extends SettingBaseFragment<RecoveryPresenter, RecoveryModel> implements
        RecoveryContract.IView, View.OnClickListener {

    /**
     * A type outside the three reset tags leaves the body text unset and makes the clear button do
     * nothing.
     */
    private String type;
    private String title;
    private FragmentRecoveryBinding binding;

    public static RecoveryFragment newInstance(String type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        RecoveryFragment fragment = new RecoveryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View setContentView() {
        // The view comes from the binding; getLayoutId returns 0 in this class.
        binding = FragmentRecoveryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {

        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Both the clear button and the title back button are routed to onClick by view id.
        binding.clear.setOnClickListener(this);
        binding.titleLayout.titleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                switch (type) {
                    case "SettingsItemTagResetOpenWrt":
                        // The second dialog is built and shown only when the first is confirmed,
                        // and cancelling either one stops the reset.
                        new ConfirmDialog<>(requireContext())
                                .setTip(R.string.warning)
                                .setMessage(R.string.reset_message)
                                .setOnConfirmListener((view, data) ->
                                        new ConfirmDialog<>(requireContext())
                                        .setTip(R.string.warning)
                                        .setMessage(R.string.reset_message_confirm)
                                        .setOnConfirmListener((view1, data1) -> {
                                            // Success comes back through returnClearData, which
                                            // restarts the app.
                                            mPresenter.clearData("/SystemSettings/functionSettings/resetOpenWrt");
                                        })
                                        .show())
                                .show();
                        break;
                    case "SettingsItemTagResetFactory":
                        new ConfirmDialog<>(requireContext())
                                .setTip(R.string.warning)
                                .setMessage(R.string.recovery_message)
                                .setOnConfirmListener((view, data) ->
                                        new ConfirmDialog<>(requireContext())
                                        .setTip(R.string.warning)
                                        .setMessage(R.string.recovery_message_confirm)
                                        .setOnConfirmListener((view1, data1) -> {
                                            // Same two-step pattern as the OpenWrt reset, with a
                                            // different path and different message strings.
                                            mPresenter.clearData("/SystemSettings/geneicSettings/factoryReset");
                                        })
                                        .show())
                                .show();
                            break;
                    case "SettingsItemTagResetClearApp":
                        // The clear-app type never reaches the presenter: confirming the second
                        // dialog shows the success toast and restarts at once.
                        new ConfirmDialog<>(requireContext())
                                .setTip(R.string.warning)
                                .setMessage(R.string.warning_message)
                                .setOnConfirmListener((view, data) ->
                                        new ConfirmDialog<SourceInfo>(requireContext())
                                        .setTip(R.string.warning)
                                        .setMessage(R.string.warning_message_confirm)
                                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SourceInfo>() {
                                            public void onCancelClicked(View v) {

                                            }

                                            @Override
                                            public void onConform(View v, SourceInfo data) {
                                                Toast.makeText(requireContext(), R.string.success, Toast.LENGTH_SHORT).show();
                                                // FLAG_ACTIVITY_CLEAR_TOP closes any activities
                                                // above an existing MainActivity in the task, and
                                                // finish also ends the current activity.
                                                Intent intent = new Intent(requireActivity(), MainActivity.class);
                                                intent.putExtra("fromSetting", true);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                requireActivity().finish();
                                            }
                                        })
                                        .show())
                                .show();
                        break;
                }
                break;
            case R.id.title_back:
                remove();
                break;
        }
    }

    @Override
    protected void onBackPressed() {

    }

    @Override
    protected void initData() {
        // Both values come from the bundle built by newInstance.
        type = getArguments().getString("type");
        title = getArguments().getString("title");
        binding.clear.setText(title);
        titleText.setText(title);
        // Each reset type gets its own warning text, the same one its first dialog shows.
        switch (type) {
            case "SettingsItemTagResetClearApp":
                binding.content.setText(R.string.warning_message);
                break;
            case "SettingsItemTagResetOpenWrt":
                binding.content.setText(R.string.reset_message);
                break;
            case "SettingsItemTagResetFactory":
                binding.content.setText(R.string.recovery_message);
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnClearData() {
        // Same restart as the clear-app path, run after the presenter reports that the clear
        // succeeded.
        Intent intent = new Intent(requireActivity(), MainActivity.class);
        intent.putExtra("fromSetting", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        requireActivity().finish();
    }
}
