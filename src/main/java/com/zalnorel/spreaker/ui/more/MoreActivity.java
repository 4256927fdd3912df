package com.zalnorel.spreaker.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseActivity;

/**
 * Hosts one MoreFragment in portrait: an explore list's shows, the user's shows, followed shows or
 * liked episodes, chosen by the type extra (the types of MoreFragment.newInstance).
 */
public class MoreActivity extends SpreakerBaseActivity {

    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_LIST_ID = "listId";

    public static void startMoreShow(Context context, String title, long listId) {
        start(context, title, 1, listId);
    }

    public static void startMoreUserShow(Context context) {
        start(context, null, 2, 0);
    }

    public static void startMoreUserFavoriteShow(Context context) {
        start(context, null, 3, 0);
    }

    public static void startMoreUserLikeEpisode(Context context) {
        start(context, null, 5, 0);
    }

    private static void start(Context context, String title, int type, long listId) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_LIST_ID, listId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spreaker__more__activity);
        Intent intent = getIntent();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, MoreFragment.newInstance(intent.getStringExtra(KEY_TITLE),
                            intent.getIntExtra(KEY_TYPE, 0), intent.getLongExtra(KEY_LIST_ID, 0)))
                    .commit();
        }
    }
}
