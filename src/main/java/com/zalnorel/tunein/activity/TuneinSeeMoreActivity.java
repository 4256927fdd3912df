/*
 * Opens a "see more" list for one ItemDTO. start stores the item as a serializable extra; onCreate
 * registers the activity with TuneinActivityManager, reads the item back under KEY_ITEM and passes
 * it to a TuneinSeeMoreFragment in the container.
 */
package com.zalnorel.tunein.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseAcitivity;
import com.zalnorel.tunein.fragment.TuneinSeeMoreFragment;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.manager.TuneinActivityManager;

public class TuneinSeeMoreActivity extends TuneinBaseAcitivity {

    /**
     * start and onCreate both use this key, and the two must match for the item to arrive.
     */
    public static final String KEY_ITEM = "item";

    public static void start(Context context, ItemDTO item) {
        Intent intent = new Intent(context, TuneinSeeMoreActivity.class);
        intent.putExtra(KEY_ITEM, item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tunein_activity_see_more);
        TuneinActivityManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        ItemDTO bean = (ItemDTO) intent.getSerializableExtra(KEY_ITEM);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, TuneinSeeMoreFragment.newInstance(bean))
                .commit();
    }

    @Override
    public void initView() {
    }

}
