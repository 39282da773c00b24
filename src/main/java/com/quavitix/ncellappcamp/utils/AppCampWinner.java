/*
 * Serializable holder that joins a winner photo's URL and nid with its Idea, the idea's category
 * id and a grand-winner flag fixed at construction. Setters let callers change any of these
 * afterwards, and getComparator orders lists of winners.
 */
package com.quavitix.ncellappcamp.utils;

import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.WinnerPhoto;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

public class AppCampWinner implements Serializable {

    public static final int CATEGORY_GAME = 15;
    public static final int CATEGORY_HEALTH = 16;
    public static final int CATEGORY_TOURISM = 17;
    public static final int CATEGORY_UTILITIES = 18;
    /**
     * Key name for a cached winner; this class only declares it.
     */
    public static final String KEY_APP_CAMP_WINNER = "cached-app-camp-winner";

    /**
     * An empty annotation with source retention; it carries no values and is dropped at compile
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdeaCategory {
    }

    Idea mIdea;
    String mPhotoURL;
    long nid;
    public long mIdeaCategory;
    boolean isGrandWinner;

    public AppCampWinner(WinnerPhoto winnerPhoto, Idea idea) {
        mIdea = idea;
        // Both conditions must hold: a grand_winner photo (any letter case) whose idea is not an
        // overall winner stays false, as does an overall winner with another photo type. A null
        // winner type, idea or category throws NullPointerException here.
        if (winnerPhoto.getWinnerType().equalsIgnoreCase("grand_winner") && mIdea.isOverallWinner()) {
            isGrandWinner = true;
        } else {
            isGrandWinner = false;
        }
        mIdeaCategory = mIdea.getCategory().getId();
        mPhotoURL = winnerPhoto.getPhotoURL();
        nid = winnerPhoto.getNid();
    }

    public boolean isGrandWinner() {
        return isGrandWinner;
    }

    public void setGrandWinner(boolean pGrandWinner) {
        isGrandWinner = pGrandWinner;
    }

    public long getIdeaCategory() {
        return mIdeaCategory;
    }

    /**
     * Takes an int but stores it widened into the long field.
     */
    public void setIdeaCategory(int pIdeaCategory) {
        mIdeaCategory = pIdeaCategory;
    }

    public long getNid() {
        return nid;
    }

    public void setNid(long pNid) {
        nid = pNid;
    }

    public Idea getIdea() {
        return mIdea;
    }

    public void setIdea(Idea pIdea) {
        mIdea = pIdea;
    }

    public String getPhotoURL() {
        return mPhotoURL;
    }

    public void setPhotoURL(String pPhotoURL) {
        mPhotoURL = pPhotoURL;
    }

    public static Comparator<AppCampWinner> getComparator() {
        return new Comparator<AppCampWinner>() {
            @Override
            public int compare(AppCampWinner lhs, AppCampWinner rhs) {
                // Grand winners sort before all others, and two non-grand winners sort by category
                // name. Two grand winners compare as equal and keep the order a stable sort gives
                // them.
                if (lhs.isGrandWinner && !rhs.isGrandWinner) {
                    return -1;
                } else if (rhs.isGrandWinner && !lhs.isGrandWinner) {
                    return 1;
                } else if (!lhs.isGrandWinner && !rhs.isGrandWinner) {
                    // Example: category names Tourism and Health give a positive result, so Health
                    // comes first.
                    return lhs.getIdea().getCategory().getName().compareTo(rhs.getIdea().getCategory().getName());
                }
                return 0;
            }
        };
    }

    @Override
    public String toString(){
        String teamName = "team name: " + this.getIdea().getTeamName() + " \n";
        String categoryWinner = "is category winner: " + this.getIdea().isCategoryWinner() + " \n";
        String overallWinner = "is overall winner: " + this.isGrandWinner + " \n";
        String category = "category: " + this.getIdea().getCategory().getName() + " \n";
        String photoLink = "photo link: " + this.mPhotoURL + " \n";
        return "**************************************** \n" + teamName + categoryWinner + overallWinner + category + photoLink;
    }
}
