/*
 * Turns the schedule list from the server into home screen event cards. copyFrom makes one Event
 * per ScheduleResponse, in the same order, and the constructor tags each one with the event data
 * type that adapters switch on. Every field is copied as it comes, so a null stays null and a
 * location of a single space still means none was given.
 */
package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.api.dao.ScheduleResponse;
import com.quavitix.ncellappcamp.utils.MyConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * An upcoming event card of the home screen, copied from a ScheduleResponse of the latest
 * schedule. Day, month, year and time are kept as the text the server sends; the day may be a
 * range such as "19 to 21".
 */
public class Event extends DAO {
    private String title;
    private String location;
    private String day;
    private String month;
    private String year;
    private String time;

    /**
     * Sets the data type at construction, so an Event built by hand and one from copyFrom both
     * pick the event row layout.
     */
    public Event() {
        setDataType(MyConstants.Adapter.TYPE_EVENT);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns a new list the size of the input: an empty list gives an empty result, and a null
     * list throws when the loop starts. The id comes from the response's nid, e.g. 31.
     */
    public static List<Event> copyFrom(List<ScheduleResponse> data) {
        List<Event> list = new ArrayList<>();
        for (ScheduleResponse response : data) {
            Event event = new Event();
            event.setId(response.getId());
            event.setTitle(response.getTitle());
            event.setLocation(response.getLocation());
            event.setDay(response.getDay());
            event.setMonth(response.getMonth());
            event.setYear(response.getYear());
            event.setTime(response.getTime());
            list.add(event);
        }
        return list;
    }
}
