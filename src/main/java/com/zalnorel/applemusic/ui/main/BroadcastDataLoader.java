package com.zalnorel.applemusic.ui.main;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;

/**
 * Loader of the broadcast (radio) tab. AppleMusicApi offers no radio endpoint and no tab of the
 * main screen has this type, so the page loads as an empty, successful list.
 */
public class BroadcastDataLoader extends AsyncTaskLoader<Result> {

    public BroadcastDataLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        result.setSuccess(true);
        result.setList(new ArrayList<>());
        return result;
    }
}
