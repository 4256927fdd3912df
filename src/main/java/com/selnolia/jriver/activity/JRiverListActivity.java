/*
 * Shows one data fragment for a single tag. It reads the tag id, title and type from the launching
 * intent, puts the title in the header and places the fragment in the f_layout container, with a
 * back button that closes the screen.
 */
package com.selnolia.jriver.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnolia.jriver.R;
import com.selnolia.jriver.base.JRiverBaseActivity;
import com.selnolia.jriver.databinding.ActivityJriverListBinding;
import com.selnolia.jriver.fragment.JRiverDataFragment;

public class JRiverListActivity extends JRiverBaseActivity{

    private ActivityJriverListBinding binding;
    private String tagId;
    private String title;
    private String type;
    private JRiverDataFragment dataFragment;
    private int takeColor = Color.WHITE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJriverListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // A missing extra comes back as null, so the title can be blank and the fragment can
            // be built with null values.
            tagId = getIntent().getStringExtra("tagId");
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
        }catch (Exception e){
            e.printStackTrace();
        }
        initView();
    }

    public void initView() {
        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            dataFragment = new JRiverDataFragment(tagId, type);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace, not add, so this fragment is the only one in the container.
            transaction.replace(R.id.f_layout, dataFragment);
            transaction.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
