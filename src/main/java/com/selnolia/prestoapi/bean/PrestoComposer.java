package com.selnolia.prestoapi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class PrestoComposer {
    private String status;
    private int code;
    private String message;
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * A composer, artist, conductor, label or genre page.
     */
    public static class Payload {
        private String name;
        private String instrument;
        private List<String> composerDates;
        private String nationality;
        private String blurb;
        private String image;
        private boolean isInCollection;
        private List<PrestoNewRelease> recommendedAlbums;
        private List<PrestoNewRelease> newReleases;
        private List<PrestoArticle> relatedArticles;
        private List<Work> topWorks;
        private List<Work> allWorks;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInstrument() {
            return instrument;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public List<String> getComposerDates() {
            return composerDates;
        }

        public void setComposerDates(List<String> composerDates) {
            this.composerDates = composerDates;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getBlurb() {
            return blurb;
        }

        public void setBlurb(String blurb) {
            this.blurb = blurb;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isIsInCollection() {
            return isInCollection;
        }

        public void setIsInCollection(boolean isInCollection) {
            this.isInCollection = isInCollection;
        }

        public List<PrestoNewRelease> getRecommendedAlbums() {
            return recommendedAlbums;
        }

        public void setRecommendedAlbums(List<PrestoNewRelease> recommendedAlbums) {
            this.recommendedAlbums = recommendedAlbums;
        }

        public List<PrestoNewRelease> getNewReleases() {
            return newReleases;
        }

        public void setNewReleases(List<PrestoNewRelease> newReleases) {
            this.newReleases = newReleases;
        }

        public List<PrestoArticle> getRelatedArticles() {
            return relatedArticles;
        }

        public void setRelatedArticles(List<PrestoArticle> relatedArticles) {
            this.relatedArticles = relatedArticles;
        }

        public List<Work> getTopWorks() {
            return topWorks;
        }

        public void setTopWorks(List<Work> topWorks) {
            this.topWorks = topWorks;
        }

        public List<Work> getAllWorks() {
            return allWorks;
        }

        public void setAllWorks(List<Work> allWorks) {
            this.allWorks = allWorks;
        }
    }

    /**
     * A work of the composer; parcelable, as the all-works list goes to PrestoListActivity in an intent.
     */
    public static class Work implements Parcelable {
        private int workId;
        private String name;

        public Work() {
        }

        protected Work(Parcel in) {
            workId = in.readInt();
            name = in.readString();
        }

        public static final Creator<Work> CREATOR = new Creator<Work>() {
            @Override
            public Work createFromParcel(Parcel in) {
                return new Work(in);
            }
        
            @Override
            public Work[] newArray(int size) {
                return new Work[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(workId);
            dest.writeString(name);
        }

        public int getWorkId() {
            return workId;
        }

        public void setWorkId(int workId) {
            this.workId = workId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
