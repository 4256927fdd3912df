/*
 * Opens a category screen for one ChildrenDTO. start packs the DTO into the intent as a
 * serializable extra, and onCreate reads it back under the same key and hands it to a
 * TuneinCategoryFragment placed in the container view. The activity registers itself with
 * TuneinActivityManager before the intent is read.
 */
package com.zalnorel.tunein.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseAcitivity;
import com.zalnorel.tunein.fragment.TuneinCategoryFragment;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.manager.TuneinActivityManager;

public class TuneinCategoryActivity extends TuneinBaseAcitivity {

    public static final String KEY_CHILDREN = "children";

    public static void start(Context context, ChildrenDTO children) {
        Intent intent = new Intent(context, TuneinCategoryActivity.class);
        intent.putExtra(KEY_CHILDREN, children);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tunein_activity_category);
        TuneinActivityManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        // Without an intent the layout is still shown, but no fragment is added.
        if (intent == null) {
            return;
        }
        ChildrenDTO children = (ChildrenDTO) intent.getSerializableExtra(KEY_CHILDREN);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, TuneinCategoryFragment.newInstance(children))
                .commit();
    }

    @Override
    public void initView() {
    }
}
