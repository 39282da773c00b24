/*
 * Turns the schedule list from the server into rows of the full schedule. copyFrom builds one
 * Schedule per ScheduleResponse in the same order, and the constructor tags each one with the
 * schedule data type. It copies the same fields as Event.copyFrom, so the two differ only in data
 * type, and so in the row layout an adapter picks.
 */
package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.api.dao.ScheduleResponse;
import com.quavitix.ncellappcamp.utils.MyConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the full schedule list, copied from a ScheduleResponse. Day, month, year and time are
 * kept as the text the server sends; the day may be a range such as "19 to 21".
 */
public class Schedule extends DAO {
    private String title;
    private String location;
    private String day;
    private String month;
    private String year;
    private String time;

    /**
     * Setting the type here means every Schedule, including one made outside copyFrom, shows as a
     * schedule row.
     */
    public Schedule() {
        setDataType(MyConstants.Adapter.TYPE_SCHEDULE);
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
     * Returns a new list: an empty input gives an empty list, and a null input throws at the loop.
     * Strings are copied as they come, so a null time or a single-space location reaches the row
     * unchanged.
     */
    public static List<Schedule> copyFrom(List<ScheduleResponse> data) {
        List<Schedule> list = new ArrayList<>();
        for (ScheduleResponse response : data) {
            Schedule schedule = new Schedule();
            schedule.setId(response.getId());
            schedule.setTitle(response.getTitle());
            schedule.setLocation(response.getLocation());
            schedule.setDay(response.getDay());
            schedule.setMonth(response.getMonth());
            schedule.setYear(response.getYear());
            schedule.setTime(response.getTime());
            list.add(schedule);
        }
        return list;
    }
}
