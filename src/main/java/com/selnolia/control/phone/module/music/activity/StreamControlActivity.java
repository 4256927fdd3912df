/*
 * Shows the casting control page for the tag, icon and title passed in the intent. The icon fills
 * the background image, and an open-app button appears only for the "qplay" tag when its app is
 * installed. A request to the connected device's getEvCastStatus endpoint decides whether a switch
 * is shown. Once shown, each toggle sends the new state to the URL the device returned.
 */
package com.selnolia.control.phone.module.music.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamControlActivity extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_control);
        initView();
    }

    private void initView() {
        SwitchCompat sw = findViewById(R.id.st_switch);
        Button open = findViewById(R.id.openApp);
        String tag = getIntent().getStringExtra("tag");
        String icon = getIntent().getStringExtra("icon");
        String title = getIntent().getStringExtra("title");
        TextView title_text = findViewById(R.id.title_text);
        title_text.setText(title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read once from the intent; an empty tag makes the button do nothing,
                // and tags other than "qplay" have no action.
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                if (tag.equals("qplay")) {
                    Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.tencent.qqmusic");
                    if (launchIntentForPackage != null) {
                        startActivity(launchIntentForPackage);
                    }
                }

            }
        });
        // Loads the icon at its source size, with no transform and every cache layer kept, so the
        // background keeps full resolution.
        RequestBuilder<Drawable> load = Glide.with(this).load(icon);
        load.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .encodeQuality(100)
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) findViewById(R.id.background));
        // With an empty tag the button keeps the layout's visibility; otherwise it is visible only
        // for "qplay" with its app installed.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("qplay")) {
                boolean qqMusic = isQQMusicInstalled(this);
                if (qqMusic) {
                    open.setText("前往QQ音乐投放");
                    open.setVisibility(View.VISIBLE);
                } else {
                    open.setText("请安装QQ音乐APP后投放");
                    open.setVisibility(View.GONE);
                }
            } else {
                open.setVisibility(View.GONE);
            }
        }

        // The tag is appended unencoded, and a null tag becomes the text "null" by string
        // concatenation. Views change only when the response is successful.
        OkGo.get(Utils.toUrl(getDevice(), "/SystemSettings/audioSettings/getEvCastStatus?tag=" + tag))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject json = new JSONObject(body);
                                // All three keys must be present: a missing one throws
                                // JSONException, which is caught and leaves the switch as the
                                // layout set it.
                                boolean switchEnable = json.getBoolean("switchEnable");
                                boolean switchStatus = json.getBoolean("switchStatus");
                                String url = json.getString("url");
                                if (switchEnable) {
                                    sw.setVisibility(View.VISIBLE);
                                    sw.setChecked(switchStatus);
                                    // The listener is attached after setChecked, so showing the
                                    // saved state sends no request.
                                    sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            // The returned url must end where the value goes and
                                            // already hold a query, since 1 or 0 and "&tag=" are
                                            // appended; a url ending "?on=" gives
                                            // "?on=1&tag=qplay" when switched on. The reply is not
                                            // read.
                                            OkGo.get(Utils.toUrl(getDevice(), url) + (b ? 1 : 0) + "&tag=" + tag)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String body, Call call, Response response) {

                                                        }
                                                    });
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reports whether the package launched for "qplay" is installed, with NameNotFoundException
     * from getPackageInfo as the false case.
     */
    public boolean isQQMusicInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.qqmusic", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
