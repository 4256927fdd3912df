package com.selnolia.control.phone.module.video.activity;

import android.os.Bundle;
import android.view.View;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.selnolia.control.phone.databinding.ActivityVideo2Binding;
import com.selnolia.control.phone.module.video.bean.VideoStatus;
import com.selnolia.control.phone.module.video.mvp.VideoPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The device's video player, opened after a video starts on the device: what plays (title, audio,
 * output) read from the device, with play / pause, next, previous and the device's volume down / up
 * (its remote keys, as the device card sends them). A device that plays no video
 * leaves the title empty.
 */
public class Video2Activity extends BaseActivity {
    private ActivityVideo2Binding binding;
    private VideoPresenter presenter;
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideo2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new VideoPresenter(getDevice());
        binding.close.setOnClickListener(v -> finish());
        binding.playOrPause.setOnClickListener(v -> {
            // 1 plays, 0 pauses: the opposite of what the device reported.
            presenter.play(status == 1 ? 0 : 1);
            status = status == 1 ? 0 : 1;
            binding.playOrPause.setSelected(status == 1);
        });
        binding.videoNext.setOnClickListener(v -> readStatus(p -> p.skipAndWait(true)));
        binding.videoPrevious.setOnClickListener(v -> readStatus(p -> p.skipAndWait(false)));
        binding.volumeDown.setOnClickListener(v -> new ControlPresenter(getDevice()).controlKey("VolumeDown"));
        binding.volumeUp.setOnClickListener(v -> new ControlPresenter(getDevice()).controlKey("VolumeUp"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        readStatus(p -> { });
    }

    /**
     * Runs command off the main thread, then shows what the device's player reports.
     */
    private void readStatus(Consumer<VideoPresenter> command) {
        addDisposable(Observable.just(presenter)
                .doOnNext(command)
                .map(p -> {
                    VideoStatus videoStatus = p.getPlayStatus();
                    return videoStatus == null || videoStatus.getVideo() == null ? new VideoStatus.VideoBean() : videoStatus.getVideo();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, Throwable::printStackTrace));
    }

    private void show(VideoStatus.VideoBean video) {
        status = video.getStatus();
        binding.videoTitle.setText(video.getTitle());
        binding.audioInfo.setText(video.getAudioInfo());
        binding.output.setText(video.getOutput());
        binding.playOrPause.setSelected(status == 1);
        binding.playLayout.setVisibility(View.VISIBLE);
    }
}
