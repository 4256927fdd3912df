/*
 * Hosts the search screen, either empty or seeded with a query. One startActivity launches it bare
 * and the other adds the search text as an extra. onCreate chooses the matching
 * TuneinSearchFragment factory depending on whether that extra holds text. The activity registers
 * with TuneinActivityManager, and initStatusBar makes both system bars transparent while content
 * stays fitted inside them.
 */
package com.zalnorel.tunein.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseAcitivity;
import com.zalnorel.tunein.fragment.TuneinSearchFragment;
import com.zalnorel.tuneinapi.manager.TuneinActivityManager;
import com.gyf.immersionbar.ImmersionBar;

public class TuneinSearchActivity extends TuneinBaseAcitivity {

    public static final String KEY_SEARCH_CONTENT = "searchContent";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TuneinSearchActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String searchContent) {
        Intent intent = new Intent(context, TuneinSearchActivity.class);
        // Null or empty queries are not stored, so such a launch behaves exactly like the
        // no-argument startActivity.
        if (!TextUtils.isEmpty(searchContent)) {
            intent.putExtra(KEY_SEARCH_CONTENT, searchContent);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tunein_activity_search);
        TuneinActivityManager.getInstance().addActivity(this);
        String searchContext = getIntent().getStringExtra(KEY_SEARCH_CONTENT);
        // TextUtils.isEmpty covers both a missing extra (null) and "", so only non-empty text
        // reaches newInstance(String).
        if (TextUtils.isEmpty(searchContext)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, TuneinSearchFragment.newInstance())
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, TuneinSearchFragment.newInstance(searchContext))
                    .commit();
        }
    }

    @Override
    protected void initStatusBar() {
        boolean isLightTheme = SPUtil.isLightTheme(this);
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .statusBarDarkFont(isLightTheme)
                .transparentNavigationBar()
                .navigationBarDarkIcon(isLightTheme);
        immersionBar.init();
        // From API 29 the system can draw a contrast scrim behind a transparent navigation bar;
        // turning enforcement off keeps the bar fully transparent. The version check is needed
        // because the method is not present on older releases.
        if (Build.VERSION.SDK_INT >= 29) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
    }

    @Override
    public void initView() {
    }

}
