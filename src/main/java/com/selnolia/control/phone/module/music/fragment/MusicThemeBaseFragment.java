/*
 * Base fragment for music screens that adds a helper opening an activity with a shared-element
 * scene transition.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;

public class MusicThemeBaseFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes tag, typeInfo and imgId as extras and animates textView under the shared name
     * "playback". Any exception is printed and swallowed, so a failed start leaves the user on the
     * current screen.
     */
    public void startMusicGenreActivity(Activity activity,
                                        Class<?> targetActivity,
                                        View textView, int tag, FilterTypeInfo info,int imgId) {
        try {
            Intent intent = new Intent(activity, targetActivity);
            intent.putExtra("tag",tag);
            intent.putExtra("typeInfo",info);
            intent.putExtra("imgId",imgId);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,textView, "playback");
            Bundle bundle = options.toBundle();

            ActivityCompat.startActivity(activity, intent, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
