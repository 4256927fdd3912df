package com.selnolia.control.phone.module.setting.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityAgreementBinding;

/**
 * The privacy policy, opened from the about screen's policy row: its title and text; back closes
 * it.
 */
public class AgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAgreementBinding binding = ActivityAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLayout.titleText.setText(R.string.privacy_policy);
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
        binding.text.setText(R.string.privacy_policy_text);
    }
}
