package com.selnolia.podcastui.event;

/**
 * Posted on EventBus after a podcast change. type names the list to reload ("localPodcast",
 * "onlinePodcast", "unsubscribePodcast", "playHistory", "recently"); enclosureUrl, when given, is
 * the episode the change was about.
 */
public class RefreshPodcastEvent {

    private final String type;
    private String enclosureUrl;

    public RefreshPodcastEvent(String type) {
        this.type = type;
    }

    public RefreshPodcastEvent(String type, String enclosureUrl) {
        this.type = type;
        this.enclosureUrl = enclosureUrl;
    }

    public String getType() {
        return type;
    }

    public String getEnclosureUrl() {
        return enclosureUrl;
    }
}
