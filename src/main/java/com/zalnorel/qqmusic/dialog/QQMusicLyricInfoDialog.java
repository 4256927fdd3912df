package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.qqmusic.openapisdk.model.LyricInfo;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogLyricInfoBinding;

import java.util.regex.Pattern;

/**
 * Full-screen plain lyric of a song (the phone form of QQMusicLyricInfoFragment): the lyric's lines
 * without their timestamps; back closes it.
 */
public class QQMusicLyricInfoDialog extends QQMusicBaseDialog {

    private final QqmusicDialogLyricInfoBinding binding;

    public QQMusicLyricInfoDialog(@NonNull Context context) {
        super(context, 0);
        binding = QqmusicDialogLyricInfoBinding.inflate(getLayoutInflater());
        binding.ivBack.setOnClickListener(v -> dismiss());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.END;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    public QQMusicLyricInfoDialog setLyricInfo(LyricInfo lyricInfo) {
        String lyric = lyricInfo.getLyric();
        int start = lyric.indexOf("[offset:0]");
        if (start != -1) {
            lyric = lyric.substring(start + "[offset:0]".length());
        }
        Pattern timestamp = Pattern.compile("\\[\\d{2}:\\d{2}\\.\\d{2}\\]");
        StringBuilder builder = new StringBuilder();
        for (String line : lyric.split("\n")) {
            builder.append(timestamp.matcher(line).replaceAll("").trim()).append("\n");
        }
        binding.tvContent.setText(builder.toString().trim());
        return this;
    }

    @Override
    public boolean isShowBottomAnimation() {
        return false;
    }
}
