/*
 * Parses small JSON arrays with Gson into the api response types and checks what the copyFrom
 * methods of Idea, News, Person and Seminar build from them. The data deliberately leaves fields
 * out: the second idea has no title or category name, one member has no image, one news item has
 * no cover, and the seminar has no trainers or videos. This shows which missing values become
 * defaults and which stay null. Plain JUnit is used, with no app or server.
 */
package com.quavitix.ncellappcamp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavitix.ncellappcamp.api.dao.IdeaResponse;
import com.quavitix.ncellappcamp.api.dao.NewsResponse;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.dao.User;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The models built from the site's responses, as the screens parse them.
 */
public class ModelCopyTest {
    private final Gson gson = new Gson();

    @Test
    public void modelsCopyTheResponsesAndFillWhatIsMissing() {
        List<Idea> ideas = Idea.copyFrom(gson.fromJson("[{\"nid\":101,\"node_title\":\"TrailMate\",\"category\":\"Tourism\","
                + "\"category_id\":3,\"looking\":1,\"top_150\":1,\"team_members\":[{\"uid\":1,\"username\":\"alex-doe\","
                + "\"img\":\"public://userimages/profile_1.png\",\"leader\":1},{\"uid\":2,\"username\":\"priya-shah\",\"leader\":0}]},"
                + "{\"nid\":102,\"category_id\":1,\"looking\":0,\"team_members\":[]}]", new TypeToken<List<IdeaResponse>>() {
        }.getType()));
        Idea trailMate = ideas.get(0);
        assertEquals(3, trailMate.getCategory().getId());
        assertEquals("Tourism", trailMate.getCategory().getName());
        // looking 1 becomes true, and looking 0 on the second idea becomes false.
        assertTrue(trailMate.isLookingFor());
        assertTrue(trailMate.isInTop150());
        User leader = trailMate.getMembers().get(0);
        User member = trailMate.getMembers().get(1);
        assertTrue(leader.isLeader());
        assertEquals("public://userimages/profile_1.png", leader.getImageUrl());
        assertFalse(member.isLeader());
        // A member without img gets an empty string, while a news item without a cover keeps a
        // null URL.
        assertEquals("", member.getImageUrl());
        assertFalse(ideas.get(1).isLookingFor());
        assertTrue(ideas.get(1).getMembers().isEmpty());

        List<News> news = News.copyFrom(gson.fromJson("[{\"nid\":201,\"field_news_cover_image\":{\"uri\":\"public://news/a.png\"}},"
                + "{\"nid\":202}]", new TypeToken<List<NewsResponse>>() {
        }.getType()));
        assertEquals("public://news/a.png", news.get(0).getImageURL());
        assertNull(news.get(1).getImageURL());

        // A null list gives an empty list, not null.
        assertTrue(Person.copyFrom((List) null).isEmpty());

        Seminar seminar = Seminar.copyFrom(gson.fromJson("[{\"nid\":401,\"keynote_speakers\":[{\"nid\":501,\"name\":\"Dr. Helen Park\"}],"
                + "\"panelists\":[]}]", new TypeToken<List<SeminarResponse>>() {
        }.getType())).get(0);
        assertEquals(501, seminar.getKeyNoteSpeakers().get(0).getId());
        assertEquals("Dr. Helen Park", seminar.getKeyNoteSpeakers().get(0).getName());
        assertTrue(seminar.getPanelists().isEmpty());
        // Trainers and videos are absent from the JSON, yet both come back as empty lists.
        assertTrue(seminar.getTrainers().isEmpty());
        assertTrue(seminar.getVideoList().isEmpty());
    }
}
