/*
 * Base dialog for editing a name and a cover image, shown as a bottom sheet or centred by
 * orientation. onCreate inflates the binding, sizes the window, attaches to MusicManager and
 * registers with EventBus, then runs initView and then loadView; dismiss undoes the attach, the
 * registration and the file observer. Subclasses supply loadView, onOK, onReset, onChangeCover and
 * fileCallback, and share the fields currentName, currentCover and isReset. Files picked in the
 * browser come back through BrowserVM LiveData scoped to the fragment's activity.
 */
package com.selnolia.control.phone.module.music.dialog.edit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.file.browse.vm.BrowserVM;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.DialogBottomEditBinding;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BottomEditDialog extends Dialog {

    protected DialogBottomEditBinding binding;

    protected BaseFragment fragment;

    protected BrowserVM browserVM;

    /**
     * currentName follows the name field through the text watcher. currentCover holds the last
     * chosen cover. Subclasses send both in their requests.
     */
    protected String currentCover, currentName;

    /**
     * Set to true only by the reset button. The base class never clears it; subclasses clear it
     * when a new cover is chosen.
     */
    protected boolean isReset = false;

    protected MusicImageLoader imageLoader;

    private Observer<String> fileObserver;

    /**
     * The fragment must already have a context, because the dialog and the image loader are built
     * from it.
     */
    public BottomEditDialog(BaseFragment fragment) {
        super(fragment.getContext(), R.style.BottomDialog);
        this.fragment = fragment;
        imageLoader = MusicImageLoader.create(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBottomEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The sw_400dp dimension is used as the window width in the centred layout.
        float width = getContext().getResources().getDimensionPixelOffset(R.dimen.sw_400dp);
        if (null != getWindow()) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (OrientationUtil.getOrientation()) {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.width = (int) (width);
                attributes.gravity = Gravity.CENTER;
            }
            getWindow().setAttributes(attributes);
        }
        // These registrations are paired with the ones removed in dismiss.
        MusicManager.getInstance().attach(this);
        EventBus.getDefault().register(this);
        // initView must run before loadView, so that the text watcher is installed and records the
        // name that loadView puts in the field.
        initView();
        loadView();
    }

    private void initView(){
        // Without an activity there is no BrowserVM, and none of the button or text listeners are
        // attached either.
        if (fragment.getLifecycleActivity() == null){
            return;
        }
        browserVM = new ViewModelProvider(fragment.getLifecycleActivity()).get(BrowserVM.class);
        // Only results whose bundle carries requestCode 1, the code browse uses, are accepted.
        // currentCover is set before fileCallback runs, so subclasses see the new path.
        fileObserver = s -> {
            Bundle bundle = browserVM.getBundle().getValue();
            if (bundle != null) {
                int requestCode = bundle.getInt("requestCode", 0);
                if (requestCode == 1) {
                    currentCover = s;
                    fileCallback(s);
                }
            }
        };
        // The observer is bound to the activity's lifecycle, which outlives the dialog, so dismiss
        // must remove it.
        browserVM.getLiveData().observe(fragment.getLifecycleActivity(), fileObserver);
        binding.close.setOnClickListener(v->{
            dismiss();
        });
        binding.reset.setOnClickListener(v->{
            // The flag is set before onReset, so the subclass and any later OK request see it.
            isReset = true;
            onReset();
        });
        binding.ok.setOnClickListener(v->{
            onOK();
        });
        binding.changeCover.setOnClickListener(v->{
            onChangeCover();
        });
        binding.artistName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for user typing and for setText calls alike, so currentName always matches
                // the field.
                if (s != null){
                    currentName = s.toString();
                }
            }
        });
    }

    protected abstract void loadView();

    protected abstract void onOK();

    protected abstract void onReset();

    protected abstract void onChangeCover();

    protected abstract void fileCallback(String path);

    @Override
    public void dismiss() {
        super.dismiss();
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
        if (browserVM != null && fileObserver != null) {
            browserVM.getLiveData().removeObserver(fileObserver);
        }
    }

    @Subscribe
    public void onEvent(ArtistInfo artistInfo){
    }

    /**
     * The url is resolved through getImageForPath before loading, and the artist placeholder is
     * shown meanwhile.
     */
    public void setIcon(String url){
        currentCover = url;
        binding.icon.post(()->{
            Glide.with(binding.icon)
                    .load(MusicManager.getInstance().getImageForPath(currentCover))
                    .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                    .into(binding.icon);
        });
    }

    /**
     * The file browser is started from the fragment with request code 1, which matches the check
     * in the observer.
     */
    protected void browse(String title) {
        Intent intent = new FileBrowse(fragment.getLifecycleActivity())
                .setFilter(9)
                .setTitle(title)
                .setTargets(8)
                .setRequestCode(1).generateIntent();

        fragment.startActivityForResult(intent, 1);

    }
}
