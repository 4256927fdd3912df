/*
 * Wraps a list of VoiceVO programs that, unlike the song wrapper, stays null until setPrograms is
 * called.
 */
package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * 最近播放的声音
 */
public class RecentlyPlayedVoice {
    public RecentlyPlayedVoice(){}

    private List<VoiceVO> programs;

    public List<VoiceVO> getPrograms(){
        return programs;
    }

    public void setPrograms(List<VoiceVO> songListVo){
        this.programs = songListVo;
    }
}
