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
        // Hosts the fragment in R.id.content. commitAllowingStateLoss lets the commit go through
        // even after state has been saved, but such a commit is not kept on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.content, new HeartListeningFragment()).commitAllowingStateLoss();
    }
}
