/*
 * Holds one subscription flag, which is false until setSubscriptionStatus is called.
 */
package com.selnolia.podcastui.bean;

public class PodcastSubStatusBean {

    private boolean subscriptionStatus;

    public boolean isSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(boolean subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }
}
