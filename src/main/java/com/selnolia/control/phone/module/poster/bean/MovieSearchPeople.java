package com.selnolia.control.phone.module.poster.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MovieSearchPeople implements Serializable {
    private List<MovieSearchPeople.Item> results;

    public List<MovieSearchPeople.Item> getResults() {
        return results;
    }

    public void setResults(List<MovieSearchPeople.Item> results) {
        this.results = results;
    }

    public static class Item implements Serializable {
        private int id;
        private String name;
        private boolean adult;
        private String gender;
        private String profilePath;
        private String knownForDepartment;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isAdult() {
            return adult;
        }

        public void setAdult(boolean adult) {
            this.adult = adult;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getProfilePath() {
            return profilePath;
        }

        public void setProfilePath(String profilePath) {
            this.profilePath = profilePath;
        }

        public String getKnownForDepartment() {
            return knownForDepartment;
        }

        public void setKnownForDepartment(String knownForDepartment) {
            this.knownForDepartment = knownForDepartment;
        }
    }
}
