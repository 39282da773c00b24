package com.quavitix.ncellappcamp.adapters.listitem;

/**
 * An open source library credited in the libraries list: its name, author, licence and the link
 * opened when the row is tapped.
 */
public class LibraryItem {

    private String name;
    private String author;
    private String licence;
    private String link;

    public static LibraryItem init(String name, String author, String licence, String link) {
        LibraryItem item = new LibraryItem();
        item.name = name;
        item.author = author;
        item.licence = licence;
        item.link = link;
        return item;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getLicence() {
        return licence;
    }

    public String getLink() {
        return link;
    }
}
