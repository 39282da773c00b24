package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the schedule list; the date and time arrive as display text, split into day, month
 * and year, and are parsed back into a Date only for sorting and expiry checks.
 */
public class ScheduleResponse implements Serializable {
    // parse "nid":"31"
    @SerializedName("nid")
    long id;

    // parse "title":"Idea submission closes"
    @SerializedName("title")
    String title;

    // parse "location":"Main hall"; a single space means no location was given
    @SerializedName("location")
    String location;

    // parse "day":"19", or a range such as "19 to 21"
    @SerializedName("day")
    String day;

    // parse "month":"Aug"
    @SerializedName("month")
    String month;

    // parse "year":"2016"
    @SerializedName("year")
    String year;

    // parse "time":"10:00 AM"
    @SerializedName("time")
    String time;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getTime() {
        return time;
    }
}
