package com.selnolia.control.phone.online.rp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.online.R;
import com.selnolia.radioparadise.adapter.ScoreAdapter;

import java.util.Arrays;

/**
 * The score picker of the hub's song details: the scores 10 to 1, and 0 (take the rating back)
 * only when the song is rated already. The chosen score goes to the listener; the dialog closes.
 */
public class RPScoreDialog extends BaseThemeDefaultDialog {
    private final boolean hasRating;
    private final OnScoreSelectedListener listener;

    public RPScoreDialog(Context context, boolean hasRating, OnScoreSelectedListener listener) {
        super(context, R.style.DefaultDialog);
        this.hasRating = hasRating;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_score);
        findViewById(R.id.pb_load).setVisibility(View.GONE);
        findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());
        RecyclerView recyclerScore = findViewById(R.id.recycler_score);
        recyclerScore.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ScoreAdapter scoreAdapter = new ScoreAdapter(getContext());
        scoreAdapter.setList(Arrays.asList(getContext().getResources().getStringArray(R.array.list_score)));
        scoreAdapter.setZeroGone(!hasRating);
        recyclerScore.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListener((view, list, position) -> {
            // Positions run from the highest score down: the last row is 0.
            listener.onScoreSelected(scoreAdapter.getItemCount() - 1 - position);
            dismiss();
        });
    }

    public interface OnScoreSelectedListener {
        void onScoreSelected(int score);
    }
}
