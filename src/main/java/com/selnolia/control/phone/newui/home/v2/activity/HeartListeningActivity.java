package com.selnolia.control.phone.newui.home.v2.activity;

import android.os.Bundle;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityHeartListenLayoutBinding;
import com.selnolia.control.phone.newui.home.v2.fragment.HeartListeningFragment;

/**
 * 心动电台页面
 */
public class HeartListeningActivity extends BaseActivity {

    private ActivityHeartListenLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityHeartListenLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Hosts the fragment in R.id.content. The commit is kept on restore, so on recreation
        // replace drops the restored copy and one fresh fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new HeartListeningFragment()).commitAllowingStateLoss();
    }
}
