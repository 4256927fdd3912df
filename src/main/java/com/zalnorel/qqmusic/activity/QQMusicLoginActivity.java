/*
 * Shows the login layout through view binding and gets a QQLoginViewModel scoped to this activity
 * before initView runs. The activity reports itself as not a child page.
 */
package com.zalnorel.qqmusic.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.databinding.QqmusicActivityLoginBinding;
import com.zalnorel.qqmusic.viewmodel.QQLoginViewModel;

public class QQMusicLoginActivity extends QQMusicBaseActivity {

    private QqmusicActivityLoginBinding mBinding;
    private QQLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = QqmusicActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The ViewModelProvider keyed on this activity hands back the same QQLoginViewModel
        // instance across configuration changes.
        viewModel = new ViewModelProvider(this).get(QQLoginViewModel.class);
        initView();
    }

    public void initView(){

    }

    @Override
    public boolean isChildPage() {
        return false;
    }
}
