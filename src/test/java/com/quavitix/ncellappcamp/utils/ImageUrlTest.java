/*
 * Tests of Utils' image-URL formatting and its JSON clean-ups, and of Preferences keeping a
 * profile image URL in formatted form.
 */
package com.quavitix.ncellappcamp.utils;

import com.quavitix.ncellappcamp.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ImageUrlTest extends AppTest {

    @Test
    public void publicUrisPointAtTheSitesFilesAndEmptyMeansNoPicture() {
        assertEquals(server.baseUrl() + "/sites/default/files/userimages/profile_1.png",
                Utils.getFormattedImageUrl("public://userimages/profile_1.png"));
        // An absolute http URL is returned unchanged.
        assertEquals("http://cdn.example/a.png", Utils.getFormattedImageUrl("http://cdn.example/a.png"));
        assertNull(Utils.getFormattedImageUrl(null));
        assertNull(Utils.getFormattedImageUrl(""));

        preferences().setImageUrl("public://userimages/profile_2.png");
        assertEquals(server.baseUrl() + "/sites/default/files/userimages/profile_2.png", preferences().getImageUrl());
    }

    @Test
    public void emptyImageListsBecomeNullAndOtherFieldsStay() {
        // Only field_profile_photo, logo and img lose their empty arrays, even with spaces as in
        // "logo": [ ]; tags, image_url and a non-empty winner_photo stay as they were.
        assertEquals("{\"field_profile_photo\":null,\"logo\":null, \"img\":null,\"tags\":[],\"image_url\":[],"
                        + "\"winner_photo\":[{\"uri\":\"public://w.png\"}]}",
                Utils.removeEmptyImageData("{\"field_profile_photo\":[],\"logo\": [ ], \"img\":[],\"tags\":[],\"image_url\":[],"
                        + "\"winner_photo\":[{\"uri\":\"public://w.png\"}]}"));
        assertNull(Utils.removeEmptyImageData(null));
    }

    @Test
    public void anEmptyProfessionBecomesNullAndOtherFieldsStay() {
        // Spaces around the colon are matched; the other profession fields keep their empty
        // arrays.
        assertEquals("{\"profession\":null,\"profession_specify_other\":[],\"other_profession\":[]}",
                Utils.removeEmptyProfessionData("{\"profession\" : [],\"profession_specify_other\":[],\"other_profession\":[]}"));
        // A profession object is left alone.
        assertEquals("{\"profession\":{\"tid\":\"14\"}}", Utils.removeEmptyProfessionData("{\"profession\":{\"tid\":\"14\"}}"));
        assertNull(Utils.removeEmptyProfessionData(null));
    }
}
