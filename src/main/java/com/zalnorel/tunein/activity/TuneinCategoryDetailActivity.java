/*
 * Opens a category detail screen. start stores a ChildrenDTO under KEY_CHILDREN; onCreate
 * registers with TuneinActivityManager, reads that extra and places a TuneinCategoryDetailFragment
 * in the container. initStatusBar is overridden so that content is not fitted inside the system
 * bars and the bar colours follow the theme.
 */
package com.zalnorel.tunein.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseAcitivity;
import com.zalnorel.tunein.fragment.TuneinCategoryDetailFragment;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.manager.TuneinActivityManager;
import com.gyf.immersionbar.ImmersionBar;

public class TuneinCategoryDetailActivity extends TuneinBaseAcitivity {

    /**
     * start writes and onCreate reads under this key; if the two differ, the fragment receives a
     * null ChildrenDTO.
     */
    public static final String KEY_CHILDREN = "children";

    public static void start(Context context, ChildrenDTO children) {
        Intent intent = new Intent(context, TuneinCategoryDetailActivity.class);
        intent.putExtra(KEY_CHILDREN, children);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tunein_activity_category_detail);
        TuneinActivityManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        ChildrenDTO children = (ChildrenDTO) intent.getSerializableExtra(KEY_CHILDREN);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, TuneinCategoryDetailFragment.newInstance(children))
                .commit();
    }


    @Override
    protected void initStatusBar() {
        // The navigation bar colour comes from a theme attribute, so it follows the active theme,
        // and dark icons are chosen only in the light theme.
        int navBarColor = ThemeManager.getInstance().getColor(this, R.attr.tunein_nav_bar_color);
        boolean isLightTheme = SPUtil.isLightTheme(this);
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(isLightTheme)
                .navigationBarColorInt(navBarColor)
                .navigationBarDarkIcon(isLightTheme);
        immersionBar.init();
    }

    @Override
    public void initView() {
    }
}
