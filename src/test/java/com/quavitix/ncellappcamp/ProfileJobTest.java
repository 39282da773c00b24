/*
 * Tests the user profile and profile edit screens against the test site. Before each test a fresh
 * user is registered and logged in over HTTP, and the session is written into Preferences so the
 * screens start as that user. mainScreen sends the connectivity broadcast as sticky, then waits
 * until the role and profession lists are cached. The tests open the user's own profile from the
 * drawer header and view another user's profile. They submit an edit with a new picture and check
 * what the site holds. A last test edits a user the site holds without a sex.
 */
package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavitix.ncellappcamp.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static com.quavitix.ncellappcamp.LoginJobTest.http;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobTest extends AppTest {
    /**
     * A user name unique to each test, built from nanoTime, so repeated runs against the same site
     * do not collide.
     */
    private String name;
    /**
     * The id from the login reply; the drawer must pass this same id to the profile screen.
     */
    private long uid;

    /** A new user, with the session stored as LoginActivity stores it. */
    @Before
    public void logInANewUser() throws Exception {
        name = "lee-" + System.nanoTime();
        // The account is registered with third_gender as its sex. The edit test later expects that
        // value to survive an edit that never touches it.
        http("POST", "user/register", "{\"name\":\"" + name + "\",\"mail\":\"" + name + "@mail.example\",\"pass\":\""
                + PASSWORD + "\",\"field_name\":\"Lee Test\",\"field_contact_no\":\"9800000098\",\"field_user_sex\":\"third_gender\","
                + "\"field_participant_role\":[11],\"field_participant_profession\":15}", null);
        JsonObject login = JsonParser.parseString(http("POST", "user/login",
                "{\"username\":\"" + name + "\",\"password\":\"" + PASSWORD + "\"}", null)).getAsJsonObject();
        // The uid comes from the nested user object of the login reply.
        uid = login.getAsJsonObject("user").get("uid").getAsLong();
        Preferences session = preferences();
        session.setToken(login.get("token").getAsString());
        // The cookie is stored from the session name and session id that the login returned.
        session.setCookie(login.get("session_name").getAsString(), login.get("sessid").getAsString());
        session.setUserId(uid);
        session.setUserFullName("Lee Test");
        session.setLoggedIn(true);
    }

    /**
     * The main screen, once it has cached the term lists the profile screens read. It starts its
     * loads on the connectivity broadcast, which a device delivers sticky on registration.
     */
    private static MainActivity mainScreen() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainActivity main = start(MainActivity.class);
        // Both term lists must be non-null before any profile screen opens.
        waitUntil("the term lists", () -> preferences().getUserRoles() != null && preferences().getProfessions() != null);
        return main;
    }

    private UserProfileActivity openOwnProfileFromDrawer() {
        MainActivity main = mainScreen();
        main.findViewById(R.id.drawerHeaderBlock).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The drawer header must open the profile of the logged-in user, checked through the
        // userId extra.
        assertEquals(uid, intent.getLongExtra("userId", 0));
        UserProfileActivity profile = start(UserProfileActivity.class, intent);
        // The profile shows the account name prefixed with @, which marks it as loaded.
        waitUntil("the profile", () -> shows(profile, "@" + name));
        return profile;
    }

    @Test
    public void aProfileShowsTheUserAndTheirIdeas() throws Exception {
        // An idea is first created over HTTP with this session, so the profile has one to list.
        http("POST", "node", "{\"type\":\"idea\",\"field_terms_conditions\":\"1\",\"title\":\"Team " + name
                + "\",\"field_category\":2,\"body\":\"An idea\"}", preferences());
        UserProfileActivity profile = openOwnProfileFromDrawer();
        waitUntil("the ideas", () -> shows(profile, "Team " + name));
        assertTrue(shows(profile, "Lee Test"));
        assertTrue(shows(profile, "Designer"));
        assertTrue(shows(profile, "Software professional"));
        // On the user's own profile the edit button must be visible.
        assertEquals(View.VISIBLE, profile.edit.getVisibility());
    }

    @Test
    public void anotherUsersProfileHasNoEditButton() {
        mainScreen();
        Intent memberClick = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("userId", 1L);
        UserProfileActivity profile = start(UserProfileActivity.class, memberClick);
        waitUntil("the profile", () -> shows(profile, "@alex-doe"));
        // For any other user's profile the edit button is hidden.
        assertEquals(View.GONE, profile.edit.getVisibility());
    }

    @Test
    public void anEditWithANewPictureIsHeldByTheServer() throws Exception {
        UserProfileActivity profile = openOwnProfileFromDrawer();
        profile.edit.performClick();
        Intent editIntent = shadowOf(profile).getNextStartedActivity();
        ProfileEditActivity edit = start(ProfileEditActivity.class, editIntent);
        edit.bio.setText("Bio of " + name);
        edit.organization.setText("Lee Labs");
        edit.findViewById(13).performClick(); // the role "Other", which shows its text field
        edit.otherRole.setText("Sound design");

        // A real 40 by 30 PNG goes into a temp file, so the stored picture can later be compared
        // byte for byte with what was picked.
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        edit.editImage.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the second option of the image dialog, which starts an activity for result. Its
        // result is then faked with the temp file's URI.
        options.performItemClick(null, 1, 1);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picture counts as loaded once the progress indicator is gone.
        waitUntil("the picture", () -> edit.imageLoadProgress.getVisibility() == View.GONE);

        edit.submit.performClick();
        waitUntil("the submission", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String held = http("GET", "user-detail?uid=" + uid, null, preferences());
        assertTrue(held, held.contains("Bio of " + name) && held.contains("Lee Labs") && held.contains("Sound design"));
        // Only bio, organization, role and picture were changed, so the registered sex must still
        // be stored.
        assertTrue("the sex stays as it was: " + held, held.contains("\"third_gender\""));
        String photo = "userimages/profile_" + uid + ".jpg";
        // The site stores the photo under a public-scheme path built from the uid.
        assertTrue(held, held.contains("public://" + photo));
        // The file the site serves at that path must equal the uploaded bytes exactly.
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                new URL(server.baseUrl() + "/sites/default/files/" + photo).openStream().readAllBytes());

        // Delivering RESULT_OK to the profile for the edit intent must reload it and show the
        // success snackbar.
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitUntil("the updated profile", () -> shows(profile, "Lee Labs")
                && LoginJobTest.showsSnackbar(profile, profile.getString(R.string.profile_edit_success_message)));
    }

    /** A user the site holds without a sex (such as one registered on the site) can still choose roles and save. */
    @Test
    public void aProfileWithoutASexCanBeEdited() throws Exception {
        // A different user replaces the one from the Before method. name and uid are overwritten
        // so openOwnProfileFromDrawer checks this user.
        name = TeamJobsTest.register("no-sex");
        TeamJobsTest.logIn(name);
        uid = preferences().getUserId();
        UserProfileActivity profile = openOwnProfileFromDrawer();
        profile.edit.performClick();
        ProfileEditActivity edit = start(ProfileEditActivity.class, shadowOf(profile).getNextStartedActivity());
        // A role and a sex are chosen, the sex being one this user lacked. Saving must then store
        // both.
        edit.findViewById(11).performClick(); // the role "Designer"
        edit.findViewById(R.id.radioFemale).performClick();
        edit.contactNumber.setText("9800000099");
        edit.bio.setText("Bio of " + name);

        edit.submit.performClick();
        waitUntil("the submission", edit::isFinishing);
        String held = http("GET", "user-detail?uid=" + uid, null, preferences());
        assertTrue(held, held.contains("\"female\"") && held.contains("Designer") && held.contains("Bio of " + name));
    }
}
