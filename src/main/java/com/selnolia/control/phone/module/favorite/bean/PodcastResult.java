/*
 * Wraps the list of subscribed podcasts for a favorites result. The list is null until
 * setSubscribedPodcast stores a reference to it.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.selnolia.podcastui.bean.SubscribedPodcastBean;

import java.util.List;

public class PodcastResult {

    private List<SubscribedPodcastBean> subscribedPodcast;

    public List<SubscribedPodcastBean> getSubscribedPodcast() {
        return subscribedPodcast;
    }

    public void setSubscribedPodcast(List<SubscribedPodcastBean> subscribedPodcast) {
        this.subscribedPodcast = subscribedPodcast;
    }
}
