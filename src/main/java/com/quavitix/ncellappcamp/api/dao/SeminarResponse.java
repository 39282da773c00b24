/*
 * One seminar as read from JSON: scalar details, nested date and time objects, and lists of
 * presentation links, videos and four groups of people as PersonResponse. If the Gson instance is
 * built to exclude fields without @Expose, only the annotated fields are kept, and the id, title,
 * date, time, description, path and location fields are skipped. The lists start empty through
 * their initializers, so each stays an empty list rather than null when its key is absent.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeminarResponse implements Serializable {
    @SerializedName("nid")
    long id;
    @SerializedName("title")
    String title;
    @SerializedName("date")
    SeminarDate date;
    @SerializedName("time")
    SeminarTime time;
    @SerializedName("description")
    String details;
    @SerializedName("path")
    String url;
    @SerializedName("location")
    String venue;
    @Expose
    @SerializedName("presentation_links")
    private List<PresentationLink> presentationLinks = new ArrayList<PresentationLink>();
    @Expose
    @SerializedName("fb_album_cover_image")
    private String fbAlbumCoverImage;
    @Expose
    @SerializedName("fb_album_link")
    private String fbAlbumLink;
    @Expose
    @SerializedName("videos")
    private List<Video> videos = new ArrayList<Video>();
    @Expose
    @SerializedName("keynote_speakers")
    public List<PersonResponse> keynoteSpeakers = new ArrayList<PersonResponse>();
    @Expose
    @SerializedName("panelists")
    public List<PersonResponse> panelists = new ArrayList<PersonResponse>();
    @Expose
    @SerializedName("trainers")
    public List<PersonResponse> trainers = new ArrayList<PersonResponse>();
    /**
     * The JSON key is the singular "moderator", but it holds a list just like the other three
     * groups.
     */
    @Expose
    @SerializedName("moderator")
    public List<PersonResponse> moderators = new ArrayList<PersonResponse>();

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public SeminarDate getDate() {
        return date;
    }

    public String getDetails() {
        return details;
    }

    public String getUrl() {
        return url;
    }

    public String getVenue() {
        return venue;
    }

    /**
     * Returns the field itself, not a copy, so changes to the returned list change this seminar.
     * The same holds for the other list getters.
     */
    public List<PersonResponse> getKeynoteSpeakers() {
        return keynoteSpeakers;
    }

    public List<PersonResponse> getPanelists() {
        return panelists;
    }

    public List<PersonResponse> getTrainers() {
        return trainers;
    }

    public List<PersonResponse> getModerators() {
        return moderators;
    }

    public SeminarTime getTime() {
        return time;
    }

    public List<PresentationLink> getPresentationLinks() {
        return presentationLinks;
    }

    public String getFbAlbumCoverImage() {
        return fbAlbumCoverImage;
    }

    public String getFbAlbumLink() {
        return fbAlbumLink;
    }

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * The start and end dates are boxed Longs and are null when their keys are missing; no
     * conversion happens here.
     */
    public class SeminarDate implements Serializable {
        @SerializedName("start_date")
        Long startDate;
        @SerializedName("end_date")
        Long endDate;

        public Long getStartDate() {
            return startDate;
        }

        public Long getEndDate() {
            return endDate;
        }
    }

    /**
     * Same shape as SeminarDate, for the start and end times, and equally null when a key is
     * missing.
     */
    public class SeminarTime implements Serializable {
        @SerializedName("start_time")
        Long startTime;
        @SerializedName("end_time")
        Long endTime;


        public Long getStartTime() {
            return startTime;
        }

        public Long getEndTime() {
            return endTime;
        }
    }

    /**
     * A title and URL pair for one entry of the "videos" array. It has setters as well as getters,
     * and toString shows both values.
     */
    public class Video implements Serializable {

        @SerializedName("video_title")
        @Expose
        private String videoTitle;
        @SerializedName("video_url")
        @Expose
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        @Override
        public String toString() {
            return "video title: " + videoTitle + " video url: " + videoUrl;
        }
    }

    /**
     * A title and URL pair for one entry of "presentation_links". It has setters as well as
     * getters, and toString shows both values.
     */
    public class PresentationLink implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "title: " + title + " url: " + url;
        }
    }
}
