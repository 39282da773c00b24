/*
 * Writes responses straight into the disk cache and reads them back, first through SimpleDiskCache
 * itself and then through ApplicationCache's typed readers. The typed readers must give empty
 * lists when nothing is stored, and parse term groups and idea listings when something is.
 */
package com.quavitix.ncellappcamp;

import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.SimpleDiskCache;
import com.quavitix.ncellappcamp.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The disk cache the screens keep their last responses in, and the typed readers over it.
 */
public class CacheTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void diskCacheKeepsValuesWithTheirTimestampUntilCleared() throws IOException {
        // Opens a cache in the temporary folder with version 1 and a 1 MB size limit.
        SimpleDiskCache cache = SimpleDiskCache.open(folder.getRoot(), 1, 1024 * 1024);
        assertNull(cache.getString("cached-news"));

        cache.put("cached-news", "old", stampedMinutesAgo(0));
        // A second put under the same key replaces the first: both the value and the timestamp
        // from 180 minutes ago come back.
        cache.put("cached-news", "[1]", stampedMinutesAgo(180));
        cache.put("cached-people", "[2]", stampedMinutesAgo(5));
        SimpleDiskCache.StringEntry news = cache.getString("cached-news");
        assertEquals("[1]", news.getValue());
        assertEquals(180, Utils.timestampDifferenceInMinutes(Utils.getTimeStamp(), news.getMetadata().getTimestamp()));

        // clear with a key removes only that entry, while clear with no argument removes all of
        // them.
        cache.clear("cached-news");
        assertFalse(cache.contains("cached-news"));
        assertTrue(cache.contains("cached-people"));

        cache.clear();
        assertFalse(cache.contains("cached-people"));
        cache.put("cached-people", "[3]", stampedMinutesAgo(0));
        // Reopening the same folder still finds the entry, so it was written to disk.
        assertEquals("[3]", SimpleDiskCache.open(folder.getRoot(), 1, 1024 * 1024).getString("cached-people").getValue());
    }

    @Test
    public void cacheEntryReadsTheStoredResponsesOrNothing() throws IOException {
        ApplicationCache applicationCache = ApplicationCache.getInstance(RuntimeEnvironment.getApplication());
        SimpleDiskCache cache = applicationCache.getSimpleDiskCache();
        ApplicationCache.CacheEntry entry = applicationCache.getCacheEntry();
        // AppTest resets the ApplicationCache singleton before each test, and this clear also
        // empties its disk cache. The readers therefore start from nothing and must answer with
        // empty lists.
        cache.clear();
        assertTrue(entry.getIdeaCategories().isEmpty());
        assertTrue(entry.getRandomTopIdeas(false, 1).isEmpty());
        assertFalse(Utils.isInCache(RuntimeEnvironment.getApplication(), new String[]{"cached-idea-fields"}));

        cache.put("cached-idea-fields", "{\"Category\":[{\"tid\":1,\"name_field\":\"Tourism\"}],"
                + "\"Participant Role\":[{\"tid\":10,\"name_field\":\"Developer\"},{\"tid\":11,\"name_field\":\"Designer\"}],"
                + "\"Platforms\":[]}", stampedMinutesAgo(0));
        assertTrue(Utils.isInCache(RuntimeEnvironment.getApplication(), new String[]{"cached-idea-fields"}));
        assertEquals("Tourism", entry.getIdeaCategories().get(0).getName());
        assertEquals(2, entry.getRoles().size());
        assertTrue(entry.getPlatforms().isEmpty());

        StringBuilder ideas = new StringBuilder("[");
        // Builds eight ideas, with nids 1 to 8, in which only nid 1 is outside the top 150. That
        // leaves seven top ideas.
        for (int nid = 1; nid <= 8; nid++) {
            ideas.append(nid == 1 ? "" : ",").append("{\"nid\":").append(nid).append(",\"top_150\":").append(nid == 1 ? 0 : 1)
                    .append(",\"category_id\":1,\"looking\":0,\"team_members\":[]}");
        }
        cache.put("cached-idea-listings", ideas.append("]").toString(), stampedMinutesAgo(0));
        List<Idea> phone = entry.getRandomTopIdeas(false, 1);
        // The phone call picks five top ideas, while the tablet call below returns all seven, each
        // a distinct idea.
        assertEquals(5, phone.size());
        assertTrue(phone.stream().allMatch(Idea::isInTop150));
        List<Idea> tablet = entry.getRandomTopIdeas(true, 1);
        assertEquals(7, tablet.size());
        assertEquals(7, tablet.stream().map(Idea::getId).distinct().count());
    }

    /**
     * Multiplying by a long literal keeps the product in long; for example, 180 minutes gives
     * 10,800,000 ms before now.
     */
    static CacheMetadata stampedMinutesAgo(int minutes) {
        CacheMetadata metadata = new CacheMetadata();
        metadata.setTimestamp(new Timestamp(System.currentTimeMillis() - minutes * 60_000L));
        return metadata;
    }
}
