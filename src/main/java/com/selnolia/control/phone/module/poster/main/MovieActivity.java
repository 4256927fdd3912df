/*
 * Shows the detail screen for one movie. onCreate builds the horizontal director and actor list,
 * and the parent later calls setupDetail with a DetailInfo. setupDetail fills in the title,
 * runtime, year, certification, genres, country, language and vote score, then builds the video
 * list and loads the selected video. The episode list only appears when there is more than one
 * video, and picking one through OnMovieListener loads that video instead.
 */
package com.selnolia.control.phone.module.poster.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.DetailInfo;
import com.zalnorel.mylibrary.posterbean.GenreInfo;
import com.zalnorel.mylibrary.posterbean.MovieInfo;
import com.zalnorel.mylibrary.posterbean.VoteInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.adapter.ActorAdapter;
import com.selnolia.control.phone.module.poster.adapter.VideoAggregationAdapter;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.Toolc;
import org.garrotec.tool.itf.ValueGetter;

public class MovieActivity extends DetailActivity implements VideoAggregationAdapter.OnMovieListener {
    private ActorAdapter mActorAdapter;
    private VideoAggregationAdapter mVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only here, so onCreate must run before setupDetail, which calls
        // setDirectorsAndActors on this adapter.
        mActorAdapter = new ActorAdapter(this, new PosterTool(getDevice()), getCompositeDisposable());
        RecyclerView actor = findViewById(R.id.actor_list);
        actor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        actor.addItemDecoration(new ActorItemDecoration());
        actor.setAdapter(mActorAdapter);
    }

    @Override
    protected void setupDetail(DetailInfo detailInfo) {
        Aggregation aggregation = detailInfo.getAggregation();

        setInfo(R.id.title, aggregation.getName());
        // The cast assumes the payload is a MovieInfo; any other type throws ClassCastException.
        MovieInfo movieInfo = (MovieInfo) aggregation.getAggregation();

        String releaseDate = movieInfo.getReleaseDate();
        // A date that starts with four digits keeps only the year, so "2019-05-01" becomes "2019".
        // A value such as "May 2019" is kept whole, and null passes through unchanged.
        if (releaseDate != null && releaseDate.matches("\\d{4}.*")) {
            releaseDate = releaseDate.substring(0, 4);
        }
        setInfo(R.id.info, merge(getString(R.string.runtime, movieInfo.getRuntime()), releaseDate, movieInfo.getCertification()));

        setInfo(R.id.info_2, Toolc.toString(",", detailInfo.getGenres(), new ValueGetter<GenreInfo>() {
            @Override
            public Object getValue(GenreInfo data) {
                return data.getName();
            }
        }));

        setInfo(R.id.info_3, merge2(detailInfo.getDisplayCountry(), detailInfo.getDisplayLanguage()));

        // With no vote these stay 0, so the screen shows "0.0", a count of 0 and an empty rating
        // bar.
        double average = 0;
        int count = 0;
        VoteInfo vote = detailInfo.getVote();
        if (vote != null) {
            average = vote.getWeightedVote();
            count = vote.getCount();
        }
        // "#0.0" gives one decimal and at least one integer digit, so 8.46 shows as "8.5" and 0.5
        // as "0.5". The rating bar gets half the average, so 8.4 becomes 4.2.
        DecimalFormat df = new DecimalFormat("#0.0");
        ((TextView) findViewById(R.id.vote_average)).setText(df.format(average));
        ((TextView) findViewById(R.id.vote_count)).setText(getString(R.string.vote_count, count));
        ((RatingBar) findViewById(R.id.vote_rating)).setRating((float) average / 2);

        List<Aggregation> aggregations = aggregation.getAggregations();
        if (aggregations == null) {
            // A null list becomes an empty list so the adapter and getItemCount can be used
            // without null checks.
            aggregations = Collections.emptyList();
        }
        mVideoAdapter = new VideoAggregationAdapter(aggregations);
        mVideoAdapter.setOnMovieListener(this);
        // With zero or one video the episode list stays hidden, and setOverview is told the same
        // result.
        if (mVideoAdapter.getItemCount() > 1) {
            RecyclerView episode = findViewById(R.id.episode_list);
            episode.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            episode.addItemDecoration(new EpisodeItemDecoration());
            episode.setAdapter(mVideoAdapter);
            episode.setVisibility(View.VISIBLE);
        }

        setOverview(movieInfo.getOverview(), mVideoAdapter.getItemCount() > 1);

        mActorAdapter.setDirectorsAndActors(detailInfo.getDirectors(), detailInfo.getActors());

        // Loads whatever the new adapter reports as selected, so a video starts loading as soon as
        // the details are shown.
        loadVideo(getSelectedAggregation());
    }

    @Override
    protected Aggregation getSelectedAggregation() {
        // Returns null until setupDetail has created the video adapter.
        if (mVideoAdapter != null) {
            return mVideoAdapter.getSelectedVideo();
        }
        return null;
    }

    @Override
    public void onMovie(Aggregation body) {
        loadVideo(body);
    }

    /**
     * Always -1, whatever is selected in the video adapter.
     */
    @Override
    protected int getSelectedPosition() {
        return -1;
    }
}
