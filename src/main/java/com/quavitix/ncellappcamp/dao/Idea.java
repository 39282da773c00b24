/*
 * Holds one competition idea built from an API IdeaResponse, with static helpers that filter idea
 * lists by category, shortlist stage or winner flag. copyFrom turns each response into an Idea
 * with a fresh list of User members. Each filter returns a new ArrayList and leaves its input
 * untouched. The four stage flags are independent booleans, and the rank methods read them in a
 * fixed priority to pick a label. Equality depends only on the id, which lets getIdeaForWinner
 * find a cached idea from a probe carrying just an id.
 */
package com.quavitix.ncellappcamp.dao;

import android.text.Spannable;

import com.quavitix.ncellappcamp.api.dao.IdeaResponse;
import com.quavitix.ncellappcamp.api.dao.MemberData;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class Idea extends DAO {
    private String teamName;
    private Spannable spannedTeamName;
    private IdeaCategory category;
    private String description;
    private List<String> platforms;
    private String problemSolution;
    private List<String> lookingFor;
    /**
     * Filled by copyFrom from the response's numeric looking-for-members value.
     */
    private boolean isLookingFor = false;
    private List<User> members;

    /**
     * Stage flags default to false and are set independently, so one idea can carry several at
     * once.
     */
    private boolean isInTop150 = false;
    private boolean isInTop24 = false;
    private boolean isCategoryWinner = false;
    private boolean isOverallWinner = false;


    public Idea() {
        setDataType(MyConstants.Adapter.TYPE_IDEA);
    }

    public String getTeamName() {
        return teamName;
    }

    public Spannable getSpannedTeamName() {
        return spannedTeamName;
    }

    public void setSpannedTeamName(Spannable spannedTeamName) {
        this.spannedTeamName = spannedTeamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public IdeaCategory getCategory() {
        return category;
    }

    public void setCategory(IdeaCategory category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<String> platforms) {
        this.platforms = platforms;
    }

    public String getProblemSolution() {
        return problemSolution;
    }

    public void setProblemSolution(String problemSolution) {
        this.problemSolution = problemSolution;
    }

    public List<String> getLookingFor() {
        return lookingFor;
    }

    public void setLookingFor(List<String> lookingFor) {
        this.lookingFor = lookingFor;
    }

    public boolean isLookingFor() {
        return isLookingFor;
    }

    public void setIsLookingFor(boolean isLookingFor) {
        this.isLookingFor = isLookingFor;
    }

    public List<User> getMembers() {
        return members;
    }

    public void setMembers(List<User> members) {
        this.members = members;
    }

    public boolean isInTop150() {
        return isInTop150;
    }

    public boolean isInTop24() {
        return isInTop24;
    }

    public boolean isCategoryWinner() {
        return isCategoryWinner;
    }

    public boolean isOverallWinner() {
        return isOverallWinner;
    }

    public void setIsInTop150(boolean isInTop150) {
        this.isInTop150 = isInTop150;
    }

    public void setIsInTop24(boolean isInTop24) {
        this.isInTop24 = isInTop24;
    }

    public void setIsCategoryWinner(boolean isCategoryWinner) {
        this.isCategoryWinner = isCategoryWinner;
    }

    public void setIsOverAllWinner(boolean pOverallWinner) {
        this.isOverallWinner = pOverallWinner;
    }

    /**
     * Filters rather than sorts: keeps ideas whose category id equals categoryId, in input order.
     * Every idea needs a non-null category, since getCategory() is dereferenced unchecked. No
     * match gives an empty list.
     */
    public static List<Idea> sortByCategory(List<Idea> originalData, long categoryId) {
        List<Idea> sortedList = new ArrayList<>();

        for (Idea idea : originalData) {
            if (idea.getCategory().getId() == categoryId) {
                sortedList.add(idea);
            }
        }

        return sortedList;
    }

    /**
     * With isCategoryWinner true it collects category winners, otherwise overall winners. An idea
     * flagged only as overall winner appears in the false call but not the true one.
     */
    public static List<Idea> getWinners(List<Idea> originalData, boolean isCategoryWinner) {
        List<Idea> sortedList = new ArrayList<>();

        for (Idea idea : originalData) {
            if (isCategoryWinner && idea.isCategoryWinner()) {
                sortedList.add(idea);
                continue;
            }

            if (!isCategoryWinner && idea.isOverallWinner()) {
                sortedList.add(idea);
            }
        }

        return sortedList;
    }

    /**
     * The overall winner flag alone does not make an idea a top idea.
     */
    public boolean isTopIdea() {
        return isInTop150() || isInTop24() || isCategoryWinner();
    }

    /**
     * Priority is category winner, then top 24, then top 150, so an idea in both shortlists reads
     * "Top 24". No flags gives an empty string.
     */
    public String getIdeaRank() {
        return isCategoryWinner() ? "Top 4" : isInTop24() ? "Top 24" : isInTop150() ? "Top 150" : "";
    }

    /**
     * Winner labels appear only when preference.isWinnersEnabled() is true. A category winner
     * gives "Category Winner", or "Grand Winner" if also overall winner. With winners disabled the
     * same idea falls through to "Top 24" or "Top 150". An overall winner that is not a category
     * winner is ranked by its shortlist flags alone.
     */
    public String getIdeaRank(Preferences preference) {
        return isCategoryWinner() && preference.isWinnersEnabled() && !isOverallWinner()?"Category Winner": isOverallWinner() && isCategoryWinner() && preference.isWinnersEnabled()?"Grand Winner": isInTop24() ? "Top 24" : isInTop150() ? "Top 150" : "";
    }

    /**
     * IDEA_150 keeps top 150 ideas, IDEA_24 keeps top 24 ideas, and IDEA_WINNERS keeps category
     * winners. Any other option matches no case and returns an empty list.
     */
    public static List<Idea> sortByListOption(List<Idea> originalData, int ideaListOption) {
        List<Idea> sortedList = new ArrayList<>();

        switch (ideaListOption) {
            case MyConstants.Adapter.IDEA_150:
                for (Idea idea : originalData) {
                    if (idea.isInTop150()) {
                        sortedList.add(idea);
                    }
                }
                break;
            case MyConstants.Adapter.IDEA_24:
                for (Idea idea : originalData) {
                    if (idea.isInTop24()) {
                        sortedList.add(idea);
                    }
                }
                break;
            case MyConstants.Adapter.IDEA_WINNERS:
                for (Idea idea : originalData) {
                    if (idea.isCategoryWinner()) {
                        sortedList.add(idea);
                    }
                }
                break;
        }

        return sortedList;
    }

    /**
     * Builds one Idea per response, in order. Both data and each response's member list are
     * iterated directly, so neither may be null.
     */
    public static List<Idea> copyFrom(List<IdeaResponse> data) {
        List<Idea> list = new ArrayList<>();
        for (IdeaResponse ideaResponse : data) {
            Idea idea = new Idea();
            idea.setId(ideaResponse.getId());
            idea.setCategory(new IdeaCategory(ideaResponse.getCategoryId(), ideaResponse.getCategory()));
            idea.setDescription(ideaResponse.getDescription());
            idea.setLookingFor(ideaResponse.getLookingFor());
            // Only the value 1 gives true; 0 or any other number gives false.
            idea.setIsLookingFor(ideaResponse.getLookingForMembers() == 1 ? true : false);
            idea.setTeamName(ideaResponse.getTeamName());
            idea.setPlatforms(ideaResponse.getPlatforms());

            List<User> members = new ArrayList<>();
            for (MemberData memberData : ideaResponse.getMembers()) {
                User user = new User();
                user.setUsername(memberData.getUsername());
                user.setId(memberData.getId());
                // A null member image URL is stored as an empty string instead.
                if (memberData.getImageUrl() != null) {
                    user.setImageUrl(memberData.getImageUrl());
                } else {
                    user.setImageUrl("");
                }
                user.setIsLeader(memberData.isleader());
                members.add(user);
            }
            idea.setMembers(members);

            idea.setIsInTop150(ideaResponse.isInTop150());
            idea.setIsInTop24(ideaResponse.isInTop24());
            idea.setIsCategoryWinner(ideaResponse.isCategoryWinner());
            idea.setIsOverAllWinner(ideaResponse.isOverallWinner());

            list.add(idea);
        }

        return list;
    }

    /**
     * Returns the cached idea whose id equals the winner's nid. indexOf matches a probe holding
     * only that id through equals. The result is null when the cache list is null, is empty or has
     * no such id.
     */
    public static Idea getIdeaForWinner(WinnerPhoto apiResponse,ApplicationCache mCache)
    {
        Idea idea;
        if(mCache.getCacheEntry().getIdeaListCache()!=null && !mCache.getCacheEntry().getIdeaListCache().isEmpty())
        {
            Idea mIdea = new Idea();
            mIdea.setId(apiResponse.getNid());
            int index = mCache.getCacheEntry().getIdeaListCache().indexOf(mIdea);
            idea = index >= 0 ? mCache.getCacheEntry().getIdeaListCache().get(index) : null;
        }
        else
        {
            idea = null;
        }

        return idea;
    }

    /**
     * Ideas with the same id are equal whatever their other fields; getIdeaForWinner's lookup
     * relies on this.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof Idea && this.getId() == ((Idea) o).getId());
    }
}
