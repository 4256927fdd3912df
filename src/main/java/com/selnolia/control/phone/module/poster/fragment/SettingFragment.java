/*
 * Poster settings menu that fills its labels from a PosterPresenter and opens each sub-setting.
 * onCreate builds and attaches the presenter, and initData asks it for the config and the
 * wallpaper. The answers come back through the @IPosterView methods, which write into the text
 * views. Taps are refused until a config has arrived. Each sub-setting opens as an activity or as
 * a fragment, depending on OrientationUtil.getOrientation(), and most of them receive the current
 * config under "posterConfig". The wallpaper label is updated from three places: the presenter,
 * the activity-scoped SettingVm, and the result of BackgroundActivity.
 */
package com.selnolia.control.phone.module.poster.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.posterbean.GetWallpaperBean;
import com.zalnorel.mylibrary.posterbean.PosterConfig;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.databinding.FragmentPosterSettingBinding;
import com.selnolia.control.phone.module.poster.mvp.IPosterView;
import com.selnolia.control.phone.module.poster.mvp.PosterPresenter;
import com.selnolia.control.phone.module.poster.pad.setting.BackgroundFragment;
import com.selnolia.control.phone.module.poster.pad.setting.ChildrenLockFragment;
import com.selnolia.control.phone.module.poster.pad.setting.DatabaseFragment;
import com.selnolia.control.phone.module.poster.pad.setting.PosterDirectoryFragment;
import com.selnolia.control.phone.module.poster.pad.setting.PosterViewFragment;
import com.selnolia.control.phone.module.poster.pad.setting.PreferenceFragment;
import com.selnolia.control.phone.module.poster.pad.viewmodel.SettingVm;
import com.selnolia.control.phone.module.poster.setting.BackgroundActivity;
import com.selnolia.control.phone.module.poster.setting.ChildrenLockActivity;
import com.selnolia.control.phone.module.poster.setting.DatabaseActivity;
import com.selnolia.control.phone.module.poster.setting.PosterDirectoryActivity;
import com.selnolia.control.phone.module.poster.setting.PosterViewActivity;
import com.selnolia.control.phone.module.poster.setting.PreferenceActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.Utils;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it. Each onCreate replaces it, and the static initData uses
     * whichever presenter was created last.
     */
    public static PosterPresenter mPresenter;
    private TextView setWallpaperText;
    private TextView setDirectoryText;
    private TextView setPosterText;
    private TextView language;
    private TextView protection;
    /**
     * Null until onPosterConfig runs; onClick refuses to navigate while it is null.
     */
    private PosterConfig mConfig = null;
    private SettingVm settingVm;
    private FragmentPosterSettingBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PosterPresenter(getDevice());
        // Attaching lets the presenter deliver its @IPosterView callbacks to this fragment;
        // onDetach undoes it.
        mPresenter.attach(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_setting, container, false);
        // Binds to the view already inflated, so the binding and the findViewById lookups refer to
        // the same widgets.
        binding = FragmentPosterSettingBinding.bind(view);
        view.findViewById(R.id.set_children_lock).setOnClickListener(this);
        view.findViewById(R.id.set_poster_view).setOnClickListener(this);
        view.findViewById(R.id.set_poster_directory).setOnClickListener(this);
        view.findViewById(R.id.set_poster_preference).setOnClickListener(this);
        view.findViewById(R.id.set_poster_database).setOnClickListener(this);
        view.findViewById(R.id.set_poster_background).setOnClickListener(this);
        setPosterText = view.findViewById(R.id.set_poster_text);
        language=view.findViewById(R.id.language);
        setDirectoryText = view.findViewById(R.id.set_directory_text);
        setWallpaperText = view.findViewById(R.id.set_wallpaper_text);
        protection = view.findViewById(R.id.protection);
        // Called after the text views are looked up, because the presenter callbacks write into
        // them.
        initData();
        coverImage();
        return view;
    }

    /**
     * Recolours each menu icon white with Utils.changeImageColor before showing it.
     */
    private void coverImage() {
        binding.iconLanguage.setImageBitmap(Utils.changeImageColor(requireContext(), R.drawable.ic_poster_sitting_yy, Color.WHITE));
        binding.iconLock.setImageBitmap(Utils.changeImageColor(requireContext(), R.drawable.ic_poster_sitting_ets, Color.WHITE));
        binding.iconSetPoster.setImageBitmap(Utils.changeImageColor(requireContext(), R.drawable.ic_poster_sitting_hbst, Color.WHITE));
        binding.iconSetDirectory.setImageBitmap(Utils.changeImageColor(requireContext(), R.drawable.ic_poster_sitting_hbml, Color.WHITE));
        binding.iconSetPosterLibrary.setImageBitmap(Utils.changeImageColor(requireContext(), R.drawable.ic_backup_and_reset_f, Color.WHITE));
        binding.iconSetWallpaper.setImageBitmap(Utils.changeImageColor(requireContext(), R.drawable.ic_wallpaper, Color.WHITE));
        binding.iconSetPreference.setImageBitmap(Utils.changeImageColor(requireContext(), R.drawable.ic_poster_sitting_phsz, Color.WHITE));
    }

    /**
     * Public and static, so other code can trigger a reload. Both requests are asynchronous:
     * results arrive in onPosterConfig and onWallpaper, failures in onError.
     */
    public  static void initData() {
        mPresenter.async().loadPosterConfig();
        mPresenter.async().getWallpaper();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ViewModel is scoped to the activity, so other fragments of the same activity can
        // post wallpaper modes that update this label. The observer is tied to the view lifecycle,
        // and runOnUiThread keeps setWalpaper on the main thread.
        settingVm = new ViewModelProvider(requireActivity()).get(SettingVm.class);
        settingVm.getMode().observe(getViewLifecycleOwner(), integer -> requireActivity().runOnUiThread(() -> setWalpaper(integer)));
    }

    @IPosterView
    public void onPosterConfig(PosterConfig config) {
        mConfig = config;
        language.setText(config.getLanguageDisplayName());
        protection.setText(getString(config.isProtection()?R.string.open:R.string.closed));
        setDirectoryText.setText(config.getPosterLoadMode() == 0 ? getString(R.string.close) :
                config.getPosterLoadMode() == 1 ? getString(R.string.spare) :
                        config.getPosterLoadMode() == 2 ? getString(R.string.priority) :
                                config.getPosterLoadMode() == 3 ? getString(R.string.special) : "");
        setPosterText.setText(config.getPosterSize()==0?getString(R.string.poster_size_large):
                config.getPosterSize()==-1?getString(R.string.poster_size_middle):
                        config.getPosterSize()==-2?getString(R.string.poster_size_small):
                                config.getPosterSize()==-3?getString(R.string.poster_size_overspread):"");
    }

    @IPosterView
    public void onWallpaper(GetWallpaperBean wallpaper) {
        this.setWalpaper(wallpaper.getMode());
    }

    /**
     * Mode 0 is the default label, 1 system and 2 custom. Any other value leaves the text as it
     * was.
     */
    final void setWalpaper(int wallpaper) {
        switch (wallpaper){
            case 0:
                setWallpaperText.setText(R.string.def);
                break;
            case 1:
                setWallpaperText.setText(R.string.syst);
                break;

            case 2:
                setWallpaperText.setText(R.string.custom);
                break;
        }
    }

    @IPosterView
    public void onError(int code) {
        // Only ERROR_CONFIG gets its own message; every other code shows the generic failure.
        if (code == PosterPresenter.ERROR_CONFIG){
            toast(R.string.msg_get_poster_config_fail);
        }else {
            toast(R.string.operate_fail);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.detach(this);
    }

    @IPosterView
    public void onIdentify(boolean result) {
        if (result) {
            if(OrientationUtil.getOrientation()){
                Intent intent = new Intent(getContext(), ChildrenLockActivity.class);
                startActivity(intent);
            }else {
                switchFragment(new ChildrenLockFragment());
            }
            if (childrenLockEditDialog != null) {
                childrenLockEditDialog.dismiss();
            }
        } else {
            toast(R.string.password_not_correct);
        }
    }

    /**
     * Kept so onIdentify can dismiss it; each tap on the children-lock row replaces it with a new
     * dialog.
     */
    private Dialog childrenLockEditDialog;

    @Override
    public void onClick(View view) {
        // Without a loaded config, no sub-setting opens, because most of them need it.
        if (mConfig == null) {
            toast(R.string.msg_get_poster_config_fail);
            return;
        }

        switch (view.getId()) {
            case R.id.set_children_lock:
                childrenLockEditDialog = new EditDialog<>(requireActivity())
                        .setTitleRes(R.string.children_lock)
                        .setHint(R.string.hit_password)
                        .setPassword()
                        .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                            @Override
                            public boolean onEdit(Object data, String name) {
                                // Empty input and input longer than 15 characters are rejected
                                // with a toast and false, so a 16-character entry never reaches
                                // the presenter. Otherwise identify runs asynchronously and its
                                // answer comes back in onIdentify.
                                if (name.isEmpty()) {
                                    toast(R.string.msg_children_lock_empty);
                                    return false;
                                }
                                if (name.length() > 15) {
                                    toast(R.string.hit_password);
                                    return false;
                                }
                                mPresenter.async().identify(name);
                                return true;
                            }
                        });
                childrenLockEditDialog.show();
                break;
            case R.id.set_poster_view:
                // The activity route passes mConfig as an intent extra, and the fragment route
                // passes it as a serializable argument; both use the key "posterConfig".
                if(OrientationUtil.getOrientation()){
                    Intent intent = new Intent(getContext(), PosterViewActivity.class);
                    intent.putExtra("posterConfig",mConfig);
                    startActivity(intent);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("posterConfig",mConfig);
                    PosterViewFragment posterViewFragment = new PosterViewFragment();
                    posterViewFragment.setArguments(bundle);
                    switchFragment(posterViewFragment);
                }
                break;
            case R.id.set_poster_directory:
                if(OrientationUtil.getOrientation()){
                    Intent directoryIntent = new Intent(getContext(), PosterDirectoryActivity.class);
                    directoryIntent.putExtra("posterConfig",mConfig);
                    startActivity(directoryIntent);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("posterConfig",mConfig);
                    PosterDirectoryFragment posterDirectoryFragment = new PosterDirectoryFragment();
                    posterDirectoryFragment.setArguments(bundle);
                    switchFragment(posterDirectoryFragment);
                }
                break;
            case R.id.set_poster_preference:
                if(OrientationUtil.getOrientation()){
                    Intent preferenceIntent = new Intent(getContext(), PreferenceActivity.class);
                    preferenceIntent.putExtra("posterConfig",mConfig);
                    startActivity(preferenceIntent);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("posterConfig",mConfig);
                    PreferenceFragment preferenceFragment = new PreferenceFragment();
                    preferenceFragment.setArguments(bundle);
                    switchFragment(preferenceFragment);
                }
                break;
            case R.id.set_poster_database:
                if(OrientationUtil.getOrientation()){
                    // enterSetting attaches the config under the same key as the other branches.
                    enterSetting(DatabaseActivity.class);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("posterConfig",mConfig);
                    DatabaseFragment databaseFragment = new DatabaseFragment();
                    databaseFragment.setArguments(bundle);
                    switchFragment(databaseFragment);
                }
                break;
            case R.id.set_poster_background:
                if(OrientationUtil.getOrientation()){
                    Intent intent = new Intent(getContext(), BackgroundActivity.class);
                    // Started for a result so onActivityResult can refresh the wallpaper label.
                    // The fragment route does not go through onActivityResult.
                    startActivityForResult(intent, START_BACKGROUNDACTIVITY);
                }else {
                    switchFragment(new BackgroundFragment());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Uses getLifecycleActivity as the intent's context and always adds the current config under
     * "posterConfig".
     */
    private void enterSetting(Class cla) {
        Intent intent = new Intent(getLifecycleActivity(), cla);
        intent.putExtra("posterConfig", mConfig);
        startActivity(intent);
    }

    /**
     * Request code that onActivityResult matches to recognise the reply from BackgroundActivity.
     */
    private final int START_BACKGROUNDACTIVITY = 888;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code. A null intent changes nothing,
        // while a missing extra defaults to mode 0 and so shows the default label.
        if (requestCode == START_BACKGROUNDACTIVITY) {
            if (data != null) {
                int wallpaper = data.getIntExtra("WALLPAPER_MODE", 0);
                setWalpaper(wallpaper);
            }
        }
    }
}
