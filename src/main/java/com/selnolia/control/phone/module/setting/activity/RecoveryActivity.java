/*
 * Shows a confirmation screen for one of three reset actions chosen by the type extra, and sends
 * the matching request after a double confirmation. initView relies on initData having read type
 * and title, which fill the button, the title bar and the warning text. The reset button opens a
 * warning dialog whose confirm opens a second dialog with a stronger message, and only that second
 * confirm calls the presenter. When the presenter reports success through returnClearData, the app
 * goes back to MainActivity.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.view.View;

import com.zalnorel.mylibrary.posterbean.SourceInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.client.main.MainActivity;
import com.selnolia.control.phone.databinding.ActivityRecoveryBinding;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.contract.RecoveryContract;
import com.selnolia.control.phone.module.setting.model.RecoveryModel;
import com.selnolia.control.phone.module.setting.presenter.RecoveryPresenter;

/**
 * 恢复设置
 */
public class RecoveryActivity extends SettingBaseActivity<RecoveryPresenter, RecoveryModel> implements RecoveryContract.IView, View.OnClickListener {
    private ActivityRecoveryBinding binding;
    /**
     * type is one of the reset tags sent by ListItemActivity and chooses both the warning text and
     * the endpoint; title labels both the screen and the button.
     */
    private String type, title;

    @Override
    public int getLayoutId() {
        // The view comes from ActivityRecoveryBinding in initView rather than from a layout id.
        return 0;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        binding = ActivityRecoveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.clear.setText(title);
        binding.titleLayout.titleText.setText(title);
        // An unrecognised type leaves the content text as laid out, and the reset button then
        // matches no case in onClick.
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
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.clear.setOnClickListener(this);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear) {
            switch (type) {
                case "SettingsItemTagResetClearApp":
                    // First dialog repeats the on-screen warning; confirming it opens a second
                    // dialog with the _confirm message, and only confirming that one sends the
                    // request.
                    new ConfirmDialog<SourceInfo>(this).setTip(R.string.warning).setMessage(R.string.warning_message).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SourceInfo>() {
                        @Override
                        public void onConform(View v, SourceInfo bean) {
                            new ConfirmDialog<SourceInfo>(RecoveryActivity.this).setTip(R.string.warning).setMessage(R.string.warning_message_confirm).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SourceInfo>() {
                                @Override
                                public void onConform(View v, SourceInfo bean) {
                                    // The path goes to the presenter unchanged; success is
                                    // reported in returnClearData.
                                    mPresenter.clearData("/SystemSettings/functionSettings/clearAppData");
                                }
                            }).show();
                        }
                    }).show();
                    break;
                case "SettingsItemTagResetOpenWrt":
                    new ConfirmDialog<SourceInfo>(this).setTip(R.string.warning).setMessage(R.string.reset_message).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SourceInfo>() {
                        @Override
                        public void onConform(View v, SourceInfo bean) {
                            new ConfirmDialog<SourceInfo>(RecoveryActivity.this).setTip(R.string.warning).setMessage(R.string.reset_message_confirm).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SourceInfo>() {
                                @Override
                                public void onConform(View v, SourceInfo bean) {
                                    mPresenter.clearData("/SystemSettings/functionSettings/resetOpenWrt");
                                }
                            }).show();
                        }
                    }).show();
                    break;
                case "SettingsItemTagResetFactory":
                    new ConfirmDialog<SourceInfo>(this).setTip(R.string.warning).setMessage(R.string.recovery_message).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SourceInfo>() {
                        @Override
                        public void onConform(View v, SourceInfo bean) {
                            new ConfirmDialog<SourceInfo>(RecoveryActivity.this).setTip(R.string.warning).setMessage(R.string.recovery_message_confirm).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SourceInfo>() {
                                @Override
                                public void onConform(View v, SourceInfo bean) {
                                    // Unlike the other two actions, factory reset uses the
                                    // geneicSettings path.
                                    mPresenter.clearData("/SystemSettings/geneicSettings/factoryReset");
                                }
                            }).show();
                        }
                    }).show();
                    break;
            }
        } else if (id == R.id.title_back) {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    @Override
    public void returnClearData() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromSetting", true);
        // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing MainActivity in the
        // task, so this screen and the settings lists under it are closed; fromSetting marks where
        // the launch came from.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
