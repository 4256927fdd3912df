package com.selnolia.control.phone.module.dsp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.dsp.activity.DspActivity;

/**
 * The DSP or EQ entry of the tablet home's menu (LandMenuManager): its title and the button that
 * opens the DSP screen (DspActivity) for DSP or for EQ, as isDSP says.
 */
public class DspFragment extends BaseFragment {

    public static DspFragment newInstance(boolean isDSP) {
        DspFragment fragment = new DspFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDSP", isDSP);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean isDSP = requireArguments().getBoolean("isDSP", true);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(inflater.getContext());
        title.setText(isDSP ? "DSP" : "EQ");
        title.setTextSize(20);
        layout.addView(title);
        Button open = new Button(inflater.getContext());
        open.setId(R.id.dsp_open);
        open.setText(isDSP ? R.string.dsp_config_setting : R.string.dsp_peq_config_setting);
        open.setOnClickListener(v -> startActivity(new Intent(requireContext(), DspActivity.class).putExtra("isDSP", isDSP)));
        layout.addView(open);
        return layout;
    }
}
