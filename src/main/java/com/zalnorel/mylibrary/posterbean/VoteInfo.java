package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * The rating of a movie or show: weighted average and number of votes.
 */
public class VoteInfo implements Serializable {
    private double weightedVote;
    private int count;

    public double getWeightedVote() {
        return weightedVote;
    }

    public void setWeightedVote(double weightedVote) {
        this.weightedVote = weightedVote;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
