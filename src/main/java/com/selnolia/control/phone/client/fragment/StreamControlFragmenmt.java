/*
 * Shows a casting screen for one source chosen by a tag, with a background image, an optional
 * app-launch button and an on/off switch driven by the device. newInstance packs title, icon and
 * tag into the arguments. onCreateView inflates the layout, binds the shared title views from the
 * same root and runs initView. initView fills the title and image and sets up the launch button
 * only for the "qplay" tag. It then asks the device for the cast status of the tag, and the reply
 * decides whether the switch appears, its starting state and where each toggle is sent.
 * onDestroyView clears binding, and the reply handler checks for that, so a response that arrives
 * after the view is gone is dropped.
 */
package com.selnolia.control.phone.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentStreamControlBinding;
import com.selnolia.control.phone.databinding.IncludeTitleBinding;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamControlFragmenmt extends BaseFragment {
    FragmentStreamControlBinding binding;
    private IncludeTitleBinding titleBinding;
    public static StreamControlFragmenmt newInstance(String title, String icon, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("icon", icon);
        bundle.putString("tag", tag);
        StreamControlFragmenmt fragment = new StreamControlFragmenmt();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStreamControlBinding.inflate(inflater,container,false);
        // The title views are bound from the hierarchy inflated above, not inflated a second time.
        titleBinding = IncludeTitleBinding.bind(binding.getRoot());
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets the asynchronous status callback detect that the view no longer
        // exists.
        binding = null;
    }

    private void initView() {
        Bundle arguments = getArguments();
        // These locals are captured by the click listeners and network callbacks below.
        String tag = arguments.getString("tag", "");
        String icon = arguments.getString("icon", "");
        String title = arguments.getString("title", "");

        if (TextUtils.isEmpty(tag)) return;

        titleBinding.titleText.setText(title);
        // The back arrow shows only for the "spotifyconnect" tag; popping the parent back stack
        // returns to the entry added with addToBackStack, such as the info click in
        // SpotifyConnectFragmenmt.
        titleBinding.titleBack.setVisibility(tag.equals("spotifyconnect") ?View.VISIBLE : View.GONE);
        titleBinding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragmentManager() != null){
                    getParentFragmentManager().popBackStack();
                }
            }
        });

        // Glide loads the icon at its source size without transformation, caches both the source
        // and the result on disk, and ties the request to this fragment's lifecycle.
        Glide.with(this).load(icon).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).encodeQuality(100).dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.background);

        binding.openApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "qplay" tag launches an app; for other tags the click does nothing.
                if (TextUtils.isEmpty(tag)) return;
                if (tag.equals("qplay")){
                    Intent launchIntent = getLifecycleActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.qqmusic");
                    // The launch intent is null when the package has no launcher activity.
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                }
            }
        });

        if (!TextUtils.isEmpty(tag)){
            // For "qplay", the button is visible only when com.tencent.qqmusic is installed; every
            // other tag hides it.
            if (tag.equals("qplay")){
                if (isQQMusicInstalled(getLifecycleActivity())){
                    binding.openApp.setText("前往QQ音乐投放");
                    binding.openApp.setVisibility(View.VISIBLE);
                }else {
                    binding.openApp.setText("请安装QQ音乐APP后投放");
                    binding.openApp.setVisibility(View.GONE);
                }
            }else {
                binding.openApp.setVisibility(View.GONE);
            }
        }

        // The status request goes to the address Utils.toUrl builds from getDevice(), with the tag
        // as a query parameter.
        OkGo.<String>get(Utils.toUrl(getDevice(),"/SystemSettings/audioSettings/getEvCastStatus?tag="+tag))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The binding check drops replies that arrive after onDestroyView.
                        if (response.isSuccessful() && binding != null){
                            try {
                                JSONObject object = new JSONObject(s);
                                // getBoolean and getString throw JSONException when a key is
                                // missing or has the wrong type; the catch below then leaves the
                                // switch as the layout defines it.
                                boolean switchEnable = object.getBoolean("switchEnable");
                                boolean switchStatus = object.getBoolean("switchStatus");
                                String url = object.getString("url");

                                if (switchEnable){
                                    binding.stSwitch.setVisibility(View.VISIBLE);
                                    // The state is set before the listener is attached, so
                                    // applying the starting value sends no request.
                                    binding.stSwitch.setChecked(switchStatus);
                                    // The 1 or 0 is appended directly after
                                    // Utils.toUrl(getDevice(), url), and then "&tag=" is added.
                                    // For example, a returned url ending in "?enable=" yields
                                    // "...?enable=1&tag=qplay" when the switch is turned on with
                                    // the "qplay" tag. The reply is ignored.
                                    binding.stSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> OkGo.<String>get(Utils.toUrl(getDevice(),url)+(isChecked?1:0)+"&tag="+tag).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                        }
                                    }));
                                }else {
                                    // When the device reports the switch as unavailable, it stays
                                    // hidden.
                                    binding.stSwitch.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public boolean isQQMusicInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Only whether com.tencent.qqmusic is present matters; flags 0 asks for no extra
            // package data.
            PackageInfo info = pm.getPackageInfo("com.tencent.qqmusic", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 如果捕获到异常，表示应用未安装
            return false;
        }
    }
}
