/*
 * Holds one seminar session built from a SeminarResponse: title, venue, date and time, four role
 * lists of Person objects, presentation links, videos, and an album link and cover image. copyFrom
 * walks each response and converts every speaker entry with Person.copyFrom. It copies link and
 * video entries into fresh lists, then stores them all on a new Seminar. The role and media lists
 * are public fields that also have getters and setters, so both reach the same references.
 */
package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.api.dao.PersonResponse;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse.PresentationLink;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse.SeminarDate;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse.SeminarTime;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse.Video;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.utils.MyConstants;

import java.util.ArrayList;
import java.util.List;

public class Seminar extends DAO {
    private String title;
    private String details;
    private String venue;
    private String url;
    private SeminarDate date;
    private SeminarTime time;
    /**
     * Public, so callers can read or replace these lists without the setters; copyFrom gives each
     * its own new ArrayList.
     */
    public List<Person> keyNoteSpeakers;
    public List<Person> trainers;
    public List<Person> panelists;
    public List<Person> moderators;
    public List<PresentationLink> presentationList;
    public List<Video> videoList;
    public String fbAlbumLink;
    public String fbAlbumCoverImage;


    public Seminar() {
        setDataType(MyConstants.Adapter.TYPE_SEMINAR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public List<Person> getKeyNoteSpeakers() {
        return keyNoteSpeakers;
    }

    public void setKeyNoteSpeakers(List<Person> pKeyNoteSpeakers) {
        this.keyNoteSpeakers = pKeyNoteSpeakers;
    }

    public List<Person> getTrainers() {
        return trainers;
    }

    public void setTrainers(List<Person> pTrainers) {
        this.trainers = pTrainers;
    }

    public List<Person> getPanelists() {
        return panelists;
    }

    public void setPanelists(List<Person> pPanelists) {
        this.panelists = pPanelists;
    }

    public List<Person> getModerators() {
        return moderators;
    }

    public void setModerators(List<Person> pModerators) {
        this.moderators = pModerators;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SeminarDate getDate() {
        return date;
    }

    public void setDate(SeminarDate date) {
        this.date = date;
    }

    public SeminarTime getTime() {
        return time;
    }

    public void setTime(SeminarTime time) {
        this.time = time;
    }

    public String getFbAlbumCoverImage() {
        return fbAlbumCoverImage;
    }

    public void setFbAlbumCoverImage(String fbAlbumCoverImage) {
        this.fbAlbumCoverImage = fbAlbumCoverImage;
    }

    public List<PresentationLink> getPresentationList() {
        return presentationList;
    }

    public void setPresentationList(List<PresentationLink> presentationList) {
        this.presentationList = presentationList;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }

    public String getFbAlbumLink() {
        return fbAlbumLink;
    }

    public void setFbAlbumLink(String fbAlbumLink) {
        this.fbAlbumLink = fbAlbumLink;
    }

    /**
     * Maps each response to a Seminar in input order. The response list and every nested list are
     * iterated directly, so none may be null; an empty nested list just yields an empty list.
     * Entries go through Person.copyFrom(PersonResponse), not the list overload that tolerates
     * null.
     */
    public static List<Seminar> copyFrom(List<SeminarResponse> response) {
        List<Seminar> list = new ArrayList<>();
        for (SeminarResponse data : response) {
            Seminar seminar = new Seminar();
            seminar.setId(data.getId());
            seminar.setTitle(data.getTitle());
            seminar.setDetails(data.getDetails());
            seminar.setVenue(data.getVenue());
            seminar.setUrl(data.getUrl());
            // Date and time objects are stored as the response holds them, so the Seminar and the
            // response share them.
            seminar.setDate(data.getDate());
            seminar.setTime(data.getTime());

            // Every speaker entry becomes a new Person with null spans. A speaker listed in two
            // roles or seminars gives separate Person objects.
            List<Person> keyNoteSpeakers = new ArrayList<>();
            for (PersonResponse speaker : data.getKeynoteSpeakers()) {
                keyNoteSpeakers.add(Person.copyFrom(speaker));
            }

            List<Person> trainers = new ArrayList<>();
            for (PersonResponse speaker : data.getTrainers()) {
                trainers.add(Person.copyFrom(speaker));
            }

            List<Person> panelists = new ArrayList<>();
            for (PersonResponse speaker : data.getPanelists()) {
                panelists.add(Person.copyFrom(speaker));
            }

            List<Person> moderators = new ArrayList<>();
            for (PersonResponse speaker : data.getModerators()) {
                moderators.add(Person.copyFrom(speaker));
            }

            // Only the list containers are new; the PresentationLink and Video objects are the
            // response's own, so changing an entry shows through both.
            List<PresentationLink> presentationList = new ArrayList<>();
            for (PresentationLink presentationLink : data.getPresentationLinks()) {
                presentationList.add(presentationLink);
            }

            List<Video> videoList = new ArrayList<>();
            for (Video video : data.getVideos()) {
                videoList.add(video);
            }

            seminar.setFbAlbumLink(data.getFbAlbumLink());
            seminar.setFbAlbumCoverImage(data.getFbAlbumCoverImage());
            seminar.setKeyNoteSpeakers(keyNoteSpeakers);
            seminar.setTrainers(trainers);
            seminar.setPanelists(panelists);
            seminar.setModerators(moderators);
            seminar.setPresentationList(presentationList);
            seminar.setVideoList(videoList);
            list.add(seminar);
        }
        return list;
    }

    /**
     * Gives a label of the form "title: <title>", which reads "title: null" when no title was set.
     */
    @Override
    public String toString() {
        return "title: " + this.getTitle();
    }
}
