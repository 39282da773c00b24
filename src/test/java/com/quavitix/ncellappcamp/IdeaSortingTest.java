/*
 * Checks the static pickers and rank labels on Idea, and the comparators in Utils, against objects
 * built in memory. The idea helper sets each rank flag independently, and the six fixtures run
 * from a plain idea to a grand winner, plus an overall winner that is in no top list. Rank labels
 * are read twice, before and after SHOW_WINNERS is written to the app's shared preferences, since
 * getIdeaRank reads Preferences. Each comparator is checked by sorting a small list and comparing
 * the resulting order. Seminar dates and times are parsed by Gson from tiny JSON strings, because
 * that is how those objects are built here.
 */
package com.quavitix.ncellappcamp;

import com.google.gson.Gson;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.IdeaCategory;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The list options, category and winner picks and rank labels of dao/Idea, and the comparators in
 * Utils that order ideas, news, people and seminars.
 */
public class IdeaSortingTest extends AppTest {

    /**
     * The category name is derived as "c" plus the id, so category 1 becomes "c1"; each flag is
     * set on its own, which allows combinations such as an overall winner outside every top list.
     */
    private static Idea idea(String team, long category, boolean top150, boolean top24, boolean categoryWinner,
                             boolean overallWinner) {
        Idea idea = new Idea();
        idea.setTeamName(team);
        idea.setCategory(new IdeaCategory(category, "c" + category));
        idea.setIsInTop150(top150);
        idea.setIsInTop24(top24);
        idea.setIsCategoryWinner(categoryWinner);
        idea.setIsOverAllWinner(overallWinner);
        return idea;
    }

    private static final Idea PLAIN = idea("plain", 1, false, false, false, false);
    private static final Idea TOP150 = idea("top150", 2, true, false, false, false);
    private static final Idea TOP24 = idea("top24", 1, true, true, false, false);
    private static final Idea WINNER = idea("winner", 2, true, true, true, false);
    private static final Idea GRAND = idea("grand", 1, true, true, true, true);
    private static final Idea OVERALL_ONLY = idea("overallOnly", 2, false, false, false, true);
    /**
     * The order of this list matters: every picker result is asserted in this input order.
     */
    private static final List<Idea> ALL = Arrays.asList(PLAIN, TOP150, TOP24, WINNER, GRAND, OVERALL_ONLY);

    private static List<String> teams(List<Idea> ideas) {
        List<String> names = new ArrayList<>();
        for (Idea idea : ideas) {
            names.add(idea.getTeamName());
        }
        return names;
    }

    @Test
    public void listOptionsKeepTheirRankInInputOrder() {
        // Option 1 keeps the four ideas flagged top 150, option 2 the three flagged top 24, and
        // option 3 the two category winners. overallOnly is never kept, and option 0 yields an
        // empty list.
        assertEquals("[top150, top24, winner, grand]", teams(Idea.sortByListOption(ALL, 1)).toString());
        assertEquals("[top24, winner, grand]", teams(Idea.sortByListOption(ALL, 2)).toString());
        assertEquals("[winner, grand]", teams(Idea.sortByListOption(ALL, 3)).toString());
        assertEquals(0, Idea.sortByListOption(ALL, 0).size());
    }

    @Test
    public void categoryAndWinnerPicks() {
        // Category 1 keeps plain, top24 and grand. getWinners with true keeps category winners,
        // and with false keeps overall winners, including overallOnly.
        assertEquals("[plain, top24, grand]", teams(Idea.sortByCategory(ALL, 1)).toString());
        assertEquals("[winner, grand]", teams(Idea.getWinners(ALL, true)).toString());
        assertEquals("[grand, overallOnly]", teams(Idea.getWinners(ALL, false)).toString());
    }

    @Test
    public void rankLabelsDependOnTheWinnersFlag() {
        // isTopIdea is true for exactly the four fixtures flagged top 150.
        assertEquals(Arrays.asList(false, true, true, true, true, false), topIdeas());
        // Without the winners flag a winner is labelled only "Top 24", and ideas outside the top
        // 150 get an empty label.
        assertEquals("[, Top 150, Top 24, Top 24, Top 24, ]", ranks().toString());
        // commit writes synchronously, so the very next ranks() call already sees the flag.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(MyConstants.Preferences.PREFERENCE_NAME, 0)
                .edit().putBoolean(MyConstants.Preferences.SHOW_WINNERS, true).commit();
        assertEquals("[, Top 150, Top 24, Category Winner, Grand Winner, ]", ranks().toString());
    }

    private List<Boolean> topIdeas() {
        List<Boolean> top = new ArrayList<>();
        for (Idea idea : ALL) {
            top.add(idea.isTopIdea());
        }
        return top;
    }

    private List<String> ranks() {
        List<String> ranks = new ArrayList<>();
        for (Idea idea : ALL) {
            ranks.add(idea.getIdeaRank(preferences()));
        }
        return ranks;
    }

    @Test
    public void comparatorsOrderIdeasNewsPeopleAndSeminars() {
        List<Idea> ideas = new ArrayList<>(Arrays.asList(idea("beta", 1, false, false, false, false),
                idea(null, 1, false, false, false, false), idea("Alpha", 1, false, false, false, false),
                idea("alpha2", 1, false, false, false, false)));
        // Names compare ignoring case, so "Alpha" comes before "alpha2" and "beta", and a null
        // team name sorts last.
        Collections.sort(ideas, Utils.getIdeasComparator());
        assertEquals("[Alpha, alpha2, beta, null]", teams(ideas).toString());

        List<News> news = new ArrayList<>();
        for (long date : new long[]{200, 300, 100}) {
            News item = new News();
            item.setDate(date);
            news.add(item);
        }
        // News sorts newest first: dates 200, 300, 100 come out as 300, 200, 100.
        Collections.sort(news, Utils.getNewsComparator());
        assertEquals(Arrays.asList(300L, 200L, 100L), Arrays.asList(news.get(0).getDate(), news.get(1).getDate(), news.get(2).getDate()));

        List<Person> people = new ArrayList<>();
        for (String name : new String[]{"zoe", "Adam", "ben"}) {
            Person person = new Person();
            person.setName(name);
            people.add(person);
        }
        // People compare by name ignoring case, so "Adam" precedes "ben" and "zoe".
        Collections.sort(people, Utils.getPeopleComparator());
        assertEquals("Adam ben zoe", people.get(0).getName() + " " + people.get(1).getName() + " " + people.get(2).getName());

        List<Seminar> seminars = new ArrayList<>(Arrays.asList(seminar("none", null, null), seminar("day2", 2L, 1L),
                seminar("day1late", 1L, 9L), seminar("day1notime", 1L, null), seminar("day1early", 1L, 3L)));
        // Seminars order by start date and then start time. On day 1, times 3 and 9 come before
        // the one with no time, and the seminar with no date goes last.
        Collections.sort(seminars, Utils.getSeminarsComparator());
        List<String> titles = new ArrayList<>();
        for (Seminar seminar : seminars) {
            titles.add(seminar.getTitle());
        }
        assertEquals("[day1early, day1late, day1notime, day2, none]", titles.toString());
    }

    private static Seminar seminar(String title, Long startDate, Long startTime) {
        Gson gson = new Gson();
        Seminar seminar = new Seminar();
        seminar.setTitle(title);
        if (startDate != null) {
            seminar.setDate(gson.fromJson("{\"start_date\":" + startDate + "}", SeminarResponse.SeminarDate.class));
        }
        // A time object is always set, and "{}" gives one without start_time; the date stays null
        // when none is given.
        seminar.setTime(gson.fromJson(startTime == null ? "{}" : "{\"start_time\":" + startTime + "}", SeminarResponse.SeminarTime.class));
        return seminar;
    }
}
