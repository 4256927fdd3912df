package com.selnolia.control.phone.module.poster.pad;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.DetailInfo;
import com.zalnorel.mylibrary.posterbean.MovieInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.adapter.VideoAggregationAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Tablet page of a movie's details: its versions (videos) in a row, the selected one is what play plays.
 */
public class MovieFragment extends DetailFragment implements VideoAggregationAdapter.OnMovieListener {
    private VideoAggregationAdapter mVideoAdapter;
    protected List<Aggregation> mVideos = Collections.emptyList();

    @Override
    protected void setupDetail(DetailInfo detailInfo) {
        Aggregation aggregation = detailInfo.getAggregation();
        setInfo(R.id.title, aggregation.getName());
        setInfo(R.id.info_3, merge(detailInfo.getDisplayCountry(), detailInfo.getDisplayLanguage()));
        if (aggregation.getAggregations() != null) {
            mVideos = aggregation.getAggregations();
        }
        if (aggregation.getAggregation() instanceof MovieInfo) {
            MovieInfo movieInfo = (MovieInfo) aggregation.getAggregation();
            String releaseDate = movieInfo.getReleaseDate();
            // only the year of a date that starts with one, as the phone's page (MovieActivity) shows
            if (releaseDate != null && releaseDate.matches("\\d{4}.*")) {
                releaseDate = releaseDate.substring(0, 4);
            }
            setInfo(R.id.info, merge(getString(R.string.runtime, movieInfo.getRuntime()), releaseDate, movieInfo.getCertification()));
            setOverview(movieInfo.getOverview(), mVideos.size() > 1);
        }
        mVideoAdapter = new VideoAggregationAdapter(mVideos);
        mVideoAdapter.setOnMovieListener(this);
        binding.episodeList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.episodeList.setAdapter(mVideoAdapter);
        binding.episodeList.setVisibility(mVideos.size() > 1 ? View.VISIBLE : View.GONE);
        Aggregation selected = getSelectedAggregation();
        if (selected != null) {
            loadVideo(selected);
        }
    }

    @Override
    protected Aggregation getSelectedAggregation() {
        return mVideoAdapter == null ? null : mVideoAdapter.getSelectedVideo();
    }

    @Override
    protected int getSelectedPosition() {
        return -1;
    }

    @Override
    public void onMovie(Aggregation body) {
        loadVideo(body);
    }
}
