/*
 * Shows a screen built only from the account layout; start launches it from any Context with a
 * plain explicit intent, and initView adds nothing, so everything visible comes from that layout.
 */
package com.zalnorel.tunein.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseAcitivity;

public class TuneinAccountActivity extends TuneinBaseAcitivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TuneinAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tunein_activity_account);
    }

}
