/*
 * Runs a timed microphone measurement step. A toggle picks all-channel mode and the countdown
 * length, and a button starts or stops recording. With local mics the countdown is posted at once.
 * With remote recording, the view model's record and mic-listener replies gate the countdown, and
 * a final result request ends it. LiveData observers on DrcApiViewModel update the shared isRecord
 * flag and the UI, and a successful result moves the host, either DrcMainActivity or a parent
 * DrcMainFragment, to page 3.
 */
package com.selnolia.control.phone.module.drc.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentRecordBinding;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.drc.pad.DrcMainFragment;
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel;

import java.lang.ref.WeakReference;

public class RecordV2Fragment extends BaseFragment {

    private FragmentRecordBinding binding;
    private DrcApiViewModel viewModel;
    /**
     * Carries the countdown and the volume polling; clearing it on a local finish leaves progress
     * posts queued on uiHandler untouched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private boolean isRecord = false;
    private boolean startRight = false;
    /**
     * Seconds left in the countdown, reset to 10 in all-channel mode and to 20 otherwise.
     */
    private int times = 20;
    private WeakReference<DrcMainFragment> mFragment;

    /**
     * Runs once per second. Starting from times 10, the first tick hits times == 10, shows 10s,
     * and starts recording (local) or volume polling (remote). Later ticks show 9s down to 0s, and
     * the twelfth tick finds times at -1 and ends the run about 11 s after the first tick.
     */
    private final Runnable singleTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (times < 0) {
                isRecord = false;
                times = isAll() ? 10 : 20;
                resetUI();
                if (isLocal()) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    // On the remote path the progress overlay stays up until getFileState reports
                    // back.
                    showProgress();
                    viewModel.startRecordResult(requireContext());
                }
            } else {
                // Only the tick with 10 seconds left does this, so when times starts at 20
                // recording or polling begins halfway through the countdown.
                if (times == 10) {
                    if (isLocal()) {
                        startRecord();
                    } else {
                        changeButton();
                        handler.post(volumeRunnable);
                    }
                }
                if (binding.switchBt.isChecked()) {
                    binding.stepText.setVisibility(View.VISIBLE);
                    binding.stepText.setText(getString(R.string.measuring));
                }
                // The post-decrement shows the current value, then lowers times by one for the
                // next tick.
                binding.time.setText((times--) + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final Runnable doubleTimeRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Polls the mic level every 100 ms, and each reply arrives through getVolumeData as one
     * spectrum bar.
     */
    private final Runnable volumeRunnable = new Runnable() {
        @Override
        public void run() {
            viewModel.getMicVolume(requireContext());
            handler.postDelayed(this, 100L);
        }
    };


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecordBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        viewModel = new ViewModelProvider(this).get(DrcApiViewModel.class);
        observeData();
        setClick();

    }

    private void observeData() {
        // Bars are drawn in the recording colour while isRecord is true and in the idle colour
        // otherwise.
        viewModel.getVolumeData().observe(getViewLifecycleOwner(), volume -> handler.post(() ->
                binding.spectrumView.addSpectrum(volume.intValue(), isRecord ? R.color.room_volume_color_p : R.color.room_volume_color_d))
        );

        // This is the remote start path: the countdown is posted only when the listener reports
        // ready and recording is on.
        viewModel.getListenerData().observe(getViewLifecycleOwner(), listener -> {
            if (listener) {
                if (isRecord) {
                    handler.post(isAll() ? singleTimeRunnable: doubleTimeRunnable);
                }
            }
        });

        // Remote record state: true starts the mic listener, whose reply drives the countdown, and
        // false refreshes the button label.
        viewModel.getRecordData().observe(getViewLifecycleOwner(), isRecord -> {
            this.isRecord = isRecord;
            if (isRecord) {
                viewModel.startMicListener(requireContext());
            } else {
                changeButton();
            }
        });

        viewModel.getFileState().observe(getViewLifecycleOwner(), message -> {
            // "success" moves to the next page; any other text is shown as a toast after the
            // progress overlay is hidden.
            if ("success".equals(message)) {
                toNext();
            } else {
                hideProgress();
                toast(message);
            }
        });
    }

    private void setClick() {
        binding.next.setOnClickListener(v-> {
            // The third argument is true when starting a measurement and false when stopping one.
            viewModel.testFrequencyResponse(requireContext(), isAll(), !isRecord);
            if (isRecord) {
                handler.removeCallbacks(singleTimeRunnable);
                handler.removeCallbacks(doubleTimeRunnable);
                // Stopping restores the full countdown length so the next run starts from the top.
                times = isAll() ? 10 : 20;
                if (isLocal()) {
                    stopRecord();
                } else {
                    // The last argument is true on this stop path and false on the start path
                    // below.
                    viewModel.startRecord(requireContext(), isAll(), true);
                }
            } else {
                if (isLocal()) {
                    handler.post(isAll() ? singleTimeRunnable: doubleTimeRunnable);
                } else {
                    viewModel.startRecord(requireContext(), isAll(), false);
                }
            }
        });
        binding.switchBt.setOnCheckedChangeListener((v, isChecked)-> {
            // Toggling all-channel mode resets the displayed countdown and informs whichever host
            // is present.
            times = isChecked ? 10 : 20;
            binding.time.setText(times + "s");
            if (getDrcActivity() != null) {
                getDrcActivity().setAllChannel(isChecked);
            }
            if (getParent() != null) {
                getParent().setAllChannel(isChecked);
            }
        });
    }

    private void startRecord() {

    }

    private void stopRecord() {

    }

    private void resetUI() {

    }

    private void toNext() {
        resetUI();
        if (getDrcActivity() != null) {
            getDrcActivity().moveTo(3);
        }
        if (getParent() != null) {
            getParent().moveTo(3);
        }
    }

    private void changeButton() {
        // The label follows isRecord as it stands when the post runs.
        binding.nextTv.post(()-> binding.nextTv.setText(getString(isRecord ? R.string.stop_measuring: R.string.start_mesaure)));
    }

    private void showProgress() {
        uiHandler.post(()-> {
            stopAnima(binding.drcLeftVolume);
            stopAnima(binding.drcRightVolume);

            if (getDrcActivity() != null) {
                getDrcActivity().showProgress(true);
            }
            if (getParent() != null) {
                getParent().showProgress(true);
            }
        });
    }

    private void hideProgress() {
        uiHandler.post(()-> {
            if (getDrcActivity() != null) {
                getDrcActivity().showProgress(false);
            }
            if (getParent() != null) {
                getParent().showProgress(false);
            }
        });
    }

    private void startAnima(ImageView imageView) {
        imageView.post(()-> {
            imageView.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
        });
    }

    private void stopAnima(ImageView imageView) {
        imageView.post(()-> {
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.stop();
            imageView.setVisibility(View.GONE);
        });
    }

    /**
     * The activity host takes precedence over the parent fragment, and with neither present the
     * remote path is used.
     */
    private boolean isLocal() {
        if (getDrcActivity() != null) {
            return getDrcActivity().isLocalMics();
        }
        if (getParent() != null) {
            return getParent().isLocalMics();
        }
        return false;
    }

    private boolean isAll() {
        return binding.switchBt.isChecked();
    }

    private DrcMainActivity getDrcActivity() {
        // requireActivity throws if the fragment is not attached.
        if (requireActivity() instanceof  DrcMainActivity) {
            return (DrcMainActivity) requireActivity();
        }
        return null;
    }

    /**
     * Set through setParent when the fragment is embedded in DrcMainFragment, and held weakly so
     * this child does not keep the parent alive.
     */
    private DrcMainFragment getParent() {
        if (mFragment != null) {
            if (mFragment.get() != null) {
                return mFragment.get();
            }
        }
        return null;
    }

    public void setParent(DrcMainFragment mFragment) {
        this.mFragment = new WeakReference<>(mFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen mid-recording sends the same stop requests as the stop branch of the
        // button.
        if (isRecord) {
            resetUI();
            viewModel.testFrequencyResponse(requireContext(), isAll(), false);
            if (!isLocal()) {
                viewModel.startRecord(requireContext(), isAll(), true);
            } else {
                stopRecord();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks and polls so that no queued runnable touches binding after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
    }
}
