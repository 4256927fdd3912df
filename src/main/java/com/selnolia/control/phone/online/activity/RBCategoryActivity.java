/*
 * Shows one category's station list: it reads title, query and type from the starting Intent,
 * shows the title, and puts an RBHomeFragment built from type and query into fl_content.
 */
package com.selnolia.control.phone.online.activity;

import android.content.Intent;
import android.widget.TextView;

import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.online.R;
import com.selnolia.control.phone.online.fragment.RBHomeFragment;

public class RBCategoryActivity extends OnlineBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_category_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String query = intent.getStringExtra("query");
        // When the Intent carries no type extra, the type falls back to 6.
        int type = intent.getIntExtra("type", 6);
        TextView tvTitle = findViewById(R.id.title);

        tvTitle.setText(title);
        // Using replace removes any fragment already in fl_content, so the screen holds one list.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, RBHomeFragment.newInstance(type, query)).commit();
    }

    @Override
    public void showErrorTip(String msg) {

    }
}
