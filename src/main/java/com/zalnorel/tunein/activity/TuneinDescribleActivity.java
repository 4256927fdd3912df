/*
 * Shows a description page for a ChildrenDTO together with its ClassificationDTO. start puts both
 * objects into the intent as serializable extras, and onCreate reads them back under the same keys
 * and passes the pair to a TuneinDescritionFragment in the container. Unlike the neighbouring
 * screens, it does not register with TuneinActivityManager. initStatusBar makes the navigation bar
 * transparent and uses dark status bar text only in the light theme.
 */
package com.zalnorel.tunein.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseAcitivity;
import com.zalnorel.tunein.fragment.TuneinDescritionFragment;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ClassificationDTO;
import com.gyf.immersionbar.ImmersionBar;

public class TuneinDescribleActivity extends TuneinBaseAcitivity {

    public static final String KEY_CHILDREN = "children";
    public static final String KEY_CLASSIFICATION = "classification";

    public static void start(Context context, ChildrenDTO children, ClassificationDTO classification) {
        Intent intent = new Intent(context, TuneinDescribleActivity.class);
        intent.putExtra(KEY_CHILDREN, children);
        intent.putExtra(KEY_CLASSIFICATION, classification);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tunein_activity_content_describle);
        Intent intent = getIntent();
        // Without an intent no fragment is added, so only the bare layout is shown.
        if (intent == null) {
            return;
        }
        ChildrenDTO children = (ChildrenDTO) intent.getSerializableExtra(KEY_CHILDREN);
        // getSerializableExtra returns null for a missing key, so the fragment may receive a null
        // object in either argument.
        ClassificationDTO classification = (ClassificationDTO) intent.getSerializableExtra(KEY_CLASSIFICATION);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, TuneinDescritionFragment.newInstance(children, classification))
                .commit();
    }

    @Override
    protected void initStatusBar() {
        boolean isLightTheme = SPUtil.isLightTheme(this);
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(isLightTheme)
                .transparentNavigationBar();
        immersionBar.init();
    }

    @Override
    public void initView() {
    }
}
