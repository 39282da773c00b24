/*
 * Holds a person built from a PersonResponse, plus search-highlight state. copyFrom maps responses
 * to Person objects. highlightSearchText fills the three Spannable fields for whichever of name,
 * organization and designation contain the search text. clearSpan sets all three back to null.
 */
package com.quavitix.ncellappcamp.dao;

import android.text.Spannable;

import com.quavitix.ncellappcamp.api.dao.PersonResponse;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Person extends DAO {
    String name;
    String imageUrl;
    String designation;
    String organization;
    String bio;
    List<String> roles;

    /**
     * Each span stays null until a search matches its field, and only highlightSearchText and
     * clearSpan change them.
     */
    private Spannable spannedName = null;
    private Spannable spannedDesignation = null;
    private Spannable spannedOrganization = null;

    public Person() {
        setDataType(MyConstants.Adapter.TYPE_SPEAKERS);
    }

    public Spannable getSpannedName() {
        return spannedName;
    }

    public Spannable getSpannedDesignation() {
        return spannedDesignation;
    }

    public Spannable getSpannedOrganization() {
        return spannedOrganization;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * searchText is compared against lowercased fields, so it must already be lowercase to match.
     * A null name throws; a null organization or designation is passed over. Spans that do not
     * match are left as they were, so call clearSpan before a new search.
     */
    public void highlightSearchText(String searchText) {
        if (this.name.toLowerCase().contains(searchText)) {
            this.spannedName = Utils.highlight(searchText, this.name);
        }

        if (this.organization != null && this.organization.toLowerCase().contains(searchText)) {
            this.spannedOrganization = Utils.highlight(searchText, this.organization);
        }

        if (this.designation != null && this.designation.toLowerCase().contains(searchText)) {
            this.spannedDesignation = Utils.highlight(searchText, this.designation);
        }
    }

    public void clearSpan() {
        this.spannedOrganization = null;
        this.spannedDesignation = null;
        this.spannedName = null;
    }

    /**
     * A null input list yields an empty list rather than throwing. Each element is mapped through
     * the single-item copyFrom, keeping input order.
     */
    public static List<Person> copyFrom(List<PersonResponse> data) {
        List<Person> persons = new ArrayList<>();
        if (data != null) {
            for (PersonResponse response : data) {
                persons.add(copyFrom(response));
            }
        }

        return persons;
    }

    /**
     * The response's speakerId becomes the DAO id, and the three spans start null.
     */
    public static Person copyFrom(PersonResponse data) {
        Person person = new Person();
        person.setId(data.getSpeakerId());
        person.setName(data.getName());
        person.setBio(data.getBio());
        person.setDesignation(data.getDesignation());
        person.setImageUrl(data.getImageUrl());
        person.setOrganization(data.getOrganization());
        person.setRoles(data.getRoles());
        return person;
    }

    /**
     * Returns the bare name, which is null when none was set.
     */
    @Override
    public String toString() {
        return this.getName();
    }
}
