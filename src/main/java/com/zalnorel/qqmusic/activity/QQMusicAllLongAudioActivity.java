/*
 * Hosts a second-level tab list: it reads a type and a category from the launching intent and
 * places a QQMusicTabListSecondFragment built from them in f_layout.
 */
package com.zalnorel.qqmusic.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.databinding.QqmusicActivityAllLongaudioCategoryBinding;
import com.zalnorel.qqmusic.fragment.QQMusicTabListSecondFragment;

public class QQMusicAllLongAudioActivity extends QQMusicBaseActivity {
    private String category;
    private int type;

    private QqmusicActivityAllLongaudioCategoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicActivityAllLongaudioCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            Intent intent = getIntent();
            if (intent != null){
                // With no "type" extra it stays -1, and a missing category stays null; both go
                // unchanged to newInstance.
                type = intent.getIntExtra("type",-1);
                category = intent.getStringExtra("category");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        initView();
    }

    public void initView(){
        try {
            // Any exception while building or committing the fragment is caught and printed,
            // leaving the container empty.
            QQMusicAllLongAudioActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.f_layout, QQMusicTabListSecondFragment.newInstance(type,category)).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isChildPage() {
        return false;
    }
}
