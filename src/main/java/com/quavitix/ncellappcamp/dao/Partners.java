/*
 * Serializable holder for a partner's name, logo value and link, with a comparator that orders
 * partners by name.
 */
package com.quavitix.ncellappcamp.dao;

import java.io.Serializable;
import java.util.Comparator;

public class Partners implements Serializable{

    public String name;
    public int logo;
    public String link;

    public Partners(String name, int logo, String link) {
        this.name = name;
        this.logo = logo;
        this.link = link;
    }

    /**
     * String.compareTo is case-sensitive, so "Zeta" sorts before "alpha". A null name throws.
     */
    public static Comparator<Partners> getComparator() {
        return new Comparator<Partners>() {
            @Override
            public int compare(Partners lhs, Partners rhs) {
                return lhs.name.compareTo(rhs.name);
            }
        };
    }
}
