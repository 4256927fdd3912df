/*
 * Shows a song's lyric as plain text. The lyric model travels as JSON in the arguments. initView
 * runs the lyric string through parseLyrics, which drops the leading metadata and the timestamps,
 * then joins the lines into tvContent. The back button removes the page through the pad main
 * fragment when that is the parent, and otherwise through the base class.
 */
package com.zalnorel.qqmusic.pad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicDialogLyricInfoBinding;
import com.tencent.qqmusic.openapisdk.model.LyricInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class QQMusicLyricInfoFragment extends QQMusicBaseFragment {
    public QqmusicDialogLyricInfoBinding binding;
    public LyricInfo lyricInfo;

    public static QQMusicLyricInfoFragment newInstance(LyricInfo lyricInfo) {
        QQMusicLyricInfoFragment fragment = new QQMusicLyricInfoFragment();
        Bundle args = new Bundle();
        args.putString("lyric", JsonUtils.toJson(lyricInfo));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView has set binding. Missing or empty arguments leave lyricInfo
        // null.
        String jsonLyric = getArguments() != null ? getArguments().getString("lyric") : "";
        if(!TextUtils.isEmpty(jsonLyric)){
            lyricInfo = JsonUtils.fromJson(jsonLyric, LyricInfo.class);
        }

        if(binding!=null){
            initView();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QqmusicDialogLyricInfoBinding.inflate(getLayoutInflater());
        binding.getRoot().setPadding(0,getStatusBarHeight(getContext()),0,0);
        return binding.getRoot();
    }

    private void initView() {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure during removal is printed and swallowed, so the page stays open.
                try {
                    if (getParentFragment() instanceof QQPadMainFragment) {
                        QQPadMainFragment.getInstance().removeFragment(QQMusicLyricInfoFragment.this);
                    } else  {
                        remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Every parsed line gets a newline, empty ones included, so blank lines inside the lyric
        // survive. trim then removes only the leading and trailing whitespace.
        List<String> list = parseLyrics(lyricInfo.getLyric());
        StringBuilder builder = new StringBuilder();
        for(String str : list){
            builder.append(str).append("\n");
        }

        binding.tvContent.setText(builder.toString().trim());
    }


    /**
     * Returns one entry per input line, in order. A null text returns an empty list.
     */
    public List<String> parseLyrics(String lyricText) {
        List<String> lyricLines = new ArrayList<>();
        if (lyricText == null) {
            return lyricLines;
        }

        // Remove the metadata at the beginning of the string, up to and including the character after "[offset:0]"
        int startIdx = lyricText.indexOf("[offset:0]");
        // Only the first tag counts, and everything before it goes too. The tag is ten characters
        // long, so for a tag at index 40 the text resumes at 51. Math.min keeps that index in
        // range when the tag ends the text, which leaves an empty string.
        if (startIdx != -1) {
            lyricText = lyricText.substring(Math.min(startIdx + 11, lyricText.length()));
        }

        String[] lines = lyricText.split("\n");
        // Matches only stamps with two digits each for minutes, seconds and hundredths, such as
        // [01:23.45]. A stamp with a three-digit fraction, or any other bracket tag, stays in the
        // text.
        Pattern pattern = Pattern.compile("\\[\\d{2}:\\d{2}\\.\\d{2}\\]");

        for (String line : lines) {
            // Every stamp on the line is removed, so "[00:10.00][00:40.00]Hi" becomes "Hi". Lines
            // that end up empty are still added.
            String lyricLine = pattern.matcher(line).replaceAll("").trim();
            lyricLines.add(lyricLine);
        }

        return lyricLines;
    }
}
