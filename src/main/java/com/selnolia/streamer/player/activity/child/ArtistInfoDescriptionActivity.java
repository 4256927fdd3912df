/*
 * Shows the artist summary from the "summary" extra full-screen, or a no-data layout when there is
 * none; the back view finishes the screen.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selnolia.streamer.player.activity.AudioBaseActivity;
import com.selnolia.streamer.player.databinding.ActivityArtistInfoDesBinding;

public class ArtistInfoDescriptionActivity extends AudioBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityArtistInfoDesBinding binding = ActivityArtistInfoDesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();

        String summary = intent.getStringExtra("summary");

        // TextUtils.isEmpty treats null as empty, so a missing extra shows the no-data layout as
        // well.
        if (TextUtils.isEmpty(summary)) {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.noDataLayout.setVisibility(View.GONE);
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(summary);
        }

        binding.back.setOnClickListener(v -> {
            finish();
        });
    }
}
