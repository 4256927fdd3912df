package com.zalnorel.mylibrary.musicbean;

/**
 * Progress of the device's library scan ("scrap") of one folder: scan, recognise and match stages,
 * each 0 to 1.
 */
public class MusicScrapInfo {
    private boolean scrapping;
    private MusicFolder folder;
    private int fileNumber;
    private int matchedNumber;
    private float scanProgress;
    private float recogniseProgress;
    private float matchProgress;

    public boolean isScrapping() {
        return scrapping;
    }

    public void setScrapping(boolean scrapping) {
        this.scrapping = scrapping;
    }

    public MusicFolder getFolder() {
        return folder;
    }

    public void setFolder(MusicFolder folder) {
        this.folder = folder;
    }

    public int getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(int fileNumber) {
        this.fileNumber = fileNumber;
    }

    public int getMatchedNumber() {
        return matchedNumber;
    }

    public void setMatchedNumber(int matchedNumber) {
        this.matchedNumber = matchedNumber;
    }

    public float getScanProgress() {
        return scanProgress;
    }

    public void setScanProgress(float scanProgress) {
        this.scanProgress = scanProgress;
    }

    public float getRecogniseProgress() {
        return recogniseProgress;
    }

    public void setRecogniseProgress(float recogniseProgress) {
        this.recogniseProgress = recogniseProgress;
    }

    public float getMatchProgress() {
        return matchProgress;
    }

    public void setMatchProgress(float matchProgress) {
        this.matchProgress = matchProgress;
    }
}
