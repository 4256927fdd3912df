/*
 * Describes one favorites section: a tag, a display title, an int source type and one slot for
 * each source's result holder. The constructor fills only the tag, title and source type. Every
 * result slot starts null and is filled through its setter. Nothing in the class limits how many
 * slots are set at once, so readers must check the slot they need for null.
 */
package com.selnolia.control.phone.module.favorite.bean;

public class FavoriteRootInfo {

    private String tag;

    private String title;

    private LocalResult localResult;

    private NeteaseResult neteaseResult;

    private KKBoxResult kkboxResult;

    private PrestoResult prestoResult;

    private LautFmResult lautFmResult;

    private AurumixResult aurumixResult;

    private SonyResult sonyResult;

    private PodcastResult podcastResult;

    private SoundCloudResult soundCloudResult;

    private QQMusicResult qqMusicResult;
    /**
     * Set from the constructor and changeable through setFromType. The class gives its values no
     * meaning of its own.
     */
    private int fromType;

    /**
     * The constructor does not check tag or title, so either may be null.
     */
    public FavoriteRootInfo(String tag, String title, int fromType) {
        this.tag = tag;
        this.title = title;
        this.fromType = fromType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Like every result getter, this returns null until the matching setter has been called.
     */
    public LocalResult getLocalResult() {
        return localResult;
    }

    public void setLocalResult(LocalResult localResult) {
        this.localResult = localResult;
    }

    public NeteaseResult getNeteaseResult() {
        return neteaseResult;
    }

    public void setNeteaseResult(NeteaseResult neteaseResult) {
        this.neteaseResult = neteaseResult;
    }

    public KKBoxResult getKkboxResult() {
        return kkboxResult;
    }

    public void setKkboxResult(KKBoxResult kkboxResult) {
        this.kkboxResult = kkboxResult;
    }

    /**
     * Each result getter and setter only reads or writes its own field, and no slot depends on
     * another.
     */
    public SonyResult getSonyResult() {
        return sonyResult;
    }

    public SoundCloudResult getSoundCloudResult() {
        return soundCloudResult;
    }

    public void setSoundCloudResult(SoundCloudResult soundCloudResult) {
        this.soundCloudResult = soundCloudResult;
    }

    public void setSonyResult(SonyResult sonyResult) {
        this.sonyResult = sonyResult;
    }

    public PodcastResult getPodcastResult() {
        return podcastResult;
    }

    public void setPodcastResult(PodcastResult podcastResult) {
        this.podcastResult = podcastResult;
    }

    public PrestoResult getPrestoResult() {
        return prestoResult;
    }

    public void setPrestoResult(PrestoResult prestoResult) {
        this.prestoResult = prestoResult;
    }

    public LautFmResult getLautFmResult() {
        return lautFmResult;
    }

    public void setLautFmResult(LautFmResult lautFmResult) {
        this.lautFmResult = lautFmResult;
    }

    public AurumixResult getAurumixResult() {
        return aurumixResult;
    }

    public void setAurumixResult(AurumixResult aurumixResult) {
        this.aurumixResult = aurumixResult;
    }

    public QQMusicResult getQQMusicResult() {
        return qqMusicResult;
    }

    public void setQQMusicResult(QQMusicResult qqMusicResult) {
        this.qqMusicResult = qqMusicResult;
    }
}
