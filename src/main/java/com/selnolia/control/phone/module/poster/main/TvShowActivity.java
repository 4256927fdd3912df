package com.selnolia.control.phone.module.poster.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.DetailInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.adapter.VideoAggregationAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Detail screen of a TV show: its episodes in a row, the selected one is what play plays (its
 * position goes to the device with the show).
 */
public class TvShowActivity extends DetailActivity implements VideoAggregationAdapter.OnMovieListener {
    private VideoAggregationAdapter mEpisodeAdapter;
    private List<Aggregation> mEpisodes = Collections.emptyList();
    private int mPosition = 0;

    @Override
    protected void setupDetail(DetailInfo detailInfo) {
        Aggregation aggregation = detailInfo.getAggregation();
        setInfo(R.id.title, aggregation.getName());
        setInfo(R.id.info_3, merge2(detailInfo.getDisplayCountry(), detailInfo.getDisplayLanguage()));
        if (aggregation.getAggregations() != null) {
            mEpisodes = aggregation.getAggregations();
        }
        mEpisodeAdapter = new VideoAggregationAdapter(mEpisodes);
        mEpisodeAdapter.setOnMovieListener(this);
        RecyclerView episode = findViewById(R.id.episode_list);
        episode.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        episode.setAdapter(mEpisodeAdapter);
        episode.setVisibility(View.VISIBLE);
        Aggregation selected = getSelectedAggregation();
        if (selected != null) {
            loadVideo(selected);
        }
    }

    @Override
    protected Aggregation getSelectedAggregation() {
        return mEpisodeAdapter == null ? null : mEpisodeAdapter.getSelectedVideo();
    }

    @Override
    protected int getSelectedPosition() {
        return mPosition;
    }

    @Override
    public void onMovie(Aggregation body) {
        mPosition = mEpisodes.indexOf(body);
        loadVideo(body);
    }
}
