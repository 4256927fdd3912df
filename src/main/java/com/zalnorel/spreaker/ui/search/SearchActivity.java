package com.zalnorel.spreaker.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseActivity;

/**
 * Hosts the SearchFragment in portrait.
 */
public class SearchActivity extends SpreakerBaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spreaker__search__activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, new SearchFragment())
                    .commit();
        }
    }
}
