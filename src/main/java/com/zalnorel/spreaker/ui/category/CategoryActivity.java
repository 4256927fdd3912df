package com.zalnorel.spreaker.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseActivity;
import com.zalnorel.spreakerapi.bean.Category;

/**
 * Hosts one CategoryFragment in portrait: the category's sub-categories and their shows.
 */
public class CategoryActivity extends SpreakerBaseActivity {

    public static void startMoreCategory(Context context, Category category) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra(CategoryFragment.KEY_CATEGORY, category);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spreaker__category__activity);
        Category category = getIntent().getParcelableExtra(CategoryFragment.KEY_CATEGORY);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, CategoryFragment.newInstance(category))
                    .commit();
        }
    }
}
