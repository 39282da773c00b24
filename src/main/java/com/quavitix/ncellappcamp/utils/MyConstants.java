/*
 * Collects the app's shared constants into nested static holder classes, one per concern: adapter
 * and menu codes, intent and bundle keys, loader ids, cache keys, validation limits, fragment
 * tags, preference keys, server endpoint paths, and view ids with sample input for UI tests. None
 * of the classes holds state or methods, so other code reads the values directly. The literal int
 * and String values are compile-time constants that get copied into the code that uses them, so
 * changing one needs those callers rebuilt. Many strings also name data already stored on a
 * device, so changing them loses that data.
 */
package com.quavitix.ncellappcamp.utils;

import com.quavitix.ncellappcamp.R;

/**
 * Serves only as a namespace; every nested class is static, so a value is reached as
 * MyConstants.Group.NAME without creating an instance.
 */
public class MyConstants {

    /**
     * Integer codes that adapters and menus switch on. Each group here starts again at 0, so the
     * sets overlap: TYPE_NEWS, DRAWER_PRIMARY_ITEM, ACTION_JOIN and IDEA_ALL are all 0. A value
     * only has meaning inside its own group, and two groups must not share one switch.
     */
    public static class Adapter {
        /**
         * The seven item view types run from 0 to 6 with no gaps and no repeats. A new type needs
         * a value not used here, or the adapter would treat two layouts as one.
         */
        public static final int TYPE_NEWS = 0;
        public static final int TYPE_IDEA = 1;
        public static final int TYPE_SCHEDULE = 2;
        public static final int TYPE_EVENT = 3;
        public static final int TYPE_HEADER_BLOCK = 4;
        public static final int TYPE_SEMINAR = 5;
        public static final int TYPE_SPEAKERS = 6;

        //Drawer options
        public static final int DRAWER_PRIMARY_ITEM = 0;
        /**
         * Together with DRAWER_PRIMARY_ITEM, the drawer row kinds are 0, 1 and 2, each distinct
         * within this set.
         */
        public static final int DRAWER_SECONDARY_ITEM = 1;
        public static final int DRAWER_DIVIDER = 2;

        //Action menu
        public static final int ACTION_JOIN = 0;
        /**
         * With ACTION_JOIN, the action codes are 0, 1, 4 and 5, and 2 and 3 are unassigned here.
         * Code that matches on them must not assume a contiguous range, such as using a code as an
         * array index.
         */
        public static final int ACTION_PROFILE = 1;
        public static final int ACTION_SHARE = 4;
        public static final int ACTION_LEAVE_TEAM = 5;

        //Idea List
        public static final int IDEA_ALL = 0;
        /**
         * With IDEA_ALL, the idea list codes are contiguous from 0 to 3. For example, IDEA_WINNERS
         * is the fourth value, at 3.
         */
        public static final int IDEA_150 = 1;
        public static final int IDEA_24 = 2;
        public static final int IDEA_WINNERS = 3;
    }

    /**
     * String keys for intent extras and saved state, plus one whole web address. Every key string
     * in this class is distinct, so an extra put under one constant is never read back under
     * another.
     */
    public static class Intent {
        public static final String INTENT_DIALOG_TITLE = "dialog_title";
        public static final String INTENT_DIALOG_MESSAGE = "dialog_message";
        public static final String INTENT_TOOLBAR_TITLE = "toolbar_title";
        public static final String INTENT_SPEAKER = "speaker_instance";
        public static final String INTENT_CALENDAR = "calendar_instance";
        public static final String INTENT_REGISTRATION_EMAIL = "registration_email";
        public static final String INTENT_ACTION_URL = "url_action";

        /**
         * Holds a full web address rather than a key name, so it is not used as an extra key like
         * its neighbours.
         */
        public static final String INTENT_NCELL_WEBSITE = "http://telecom.example/";

        public static final String GCM_REGISTRATION_COMPLETE = "gcm_registration_complete";
        public static final String NOTIFICATION_DATA = "notification_json";

        public static final String SAVE_ROLE_LIST = "role_list";
        public static final String SAVE_ROLE_IDS = "role_ids";

        public static final String INTENT_NOTIFICATION_ID = "notification_id";
    }

    /**
     * Bundle keys for data passed between screens. KEY_NODE_ID and KEY_USER_ID hold the same
     * string, userId. A bundle given both keeps only the value put last, and either constant reads
     * that value back.
     */
    public static class Extras {
        public static final String KEY_PROFILE_DATA = "profileData";
        public static final String KEY_USER_FULL_NAME = "userFullName";
        public static final String KEY_EVENT = "events";
        public static final String KEY_NODE_ID = "userId";
        public static final String KEY_USER_ID = "userId";
        public static final String KEY_NEWS_ID = "newsId";
        public static final String KEY_NEWS = "news";
        public static final String KEY_NEWS_TITLE = "newsTitle";
        public static final String KEY_NEWS_URL = "newsUrl";
        public static final String KEY_NEWS_DATE = "newsDate";
        public static final String KEY_NEWS_IMAGE_URL = "newsImageUrl";
        public static final String KEY_IDEAS = "ideas";
        public static final String KEY_IDEA_DETAILS = "ideaDetails";
        public static final String KEY_PARTICIPANTS = "participants";
        public static final String KEY_SCHEDULE = "schedules";
        public static final String KEY_PLATFORMS = "platforms";
        public static final String KEY_TEAM_MEMBERS = "teamMembers";
        public static final String KEY_SELECTED_PARTICIPANTS = "selected_participants";
        public static final String KEY_SELECTED_CATEGORY = "selectedCategory";
        public static final String KEY_IS_EDIT = "isEdit";
        public static final String KEY_TRANSITION_BUNDLE = "transition_bundle";
        public static final String KEY_IDEA_ID = "ideaId";
        public static final String KEY_SEMINAR_ID = "seminarId";
        public static final String KEY_APPLICANTS = "applicants";
        public static final String KEY_ROLES = "roles";
        public static final String KEY_CATEGORIES = "categories";
        public static final String KEY_CATEGORY_ID = "categoryId";
        public static final String KEY_TEAM_NAME = "teamName";
        public static final String KEY_SEMINAR = "seminar";
        public static final String KEY_IS_LEADER = "isLeader";
        public static final String KEY_BASIC_PAGE_TYPE = "basicPageType";
    }

    /**
     * Loader ids. A LoaderManager identifies each loader by its int id, and initLoader with an id
     * already in use reuses that existing loader instead of starting a new one. The 26 ids below
     * are all distinct, and any new id must avoid all of them.
     */
    public static class Loader {
        public static final int LOADER_ID_FETCH_TALKS = 1;
        public static final int LOADER_ID_USER_LOGIN = 29;
        public static final int LOADER_ID_USER_REGISTRATION = 23;
        public static final int LOADER_ID_USER_LOGOUT = 92;
        public static final int LOADER_ID_FETCH_PEOPLE = 22;
        public static final int LOADER_ID_FETCH_NEWS = 30;
        public static final int LOADER_ID_FETCH_PHOTOS = 34;
        public static final int LOADER_ID_IDEA_SUBMISSION = 32;
        public static final int LOADER_ID_FETCH_PARTICIPANTS = 39;
        public static final int LOADER_ID_USER_FORGOT_PASSWORD = 49;
        public static final int LOADER_ID_UPLOAD_PRODUCT_LOGO = 97;
        public static final int LOADER_ID_FETCH_USER_DETAIL = 123;
        public static final int LOADER_ID_FETCH_IDEAS_BY_USER = 124;
        public static final int LOADER_ID_FETCH_BASIC_PAGE = 540;
        public static final int LOADER_ID_FETCH_SCHEDULE = 543;
        public static final int LOADER_ID_FETCH_IDEA_FIELDS = 93;
        public static final int LOADER_ID_EDIT_PROFILE = 431;
        public static final int LOADER_ID_FETCH_IDEA_LIST = 94;
        public static final int LOADER_ID_FETCH_IDEA_DETAILS = 423;
        public static final int LOADER_ID_FETCH_NEWS_DETAILS = 934;
        public static final int LOADER_ID_FETCH_SEMINARS = 9872;
        public static final int LOADER_ID_JOIN_TEAM = 239;
        public static final int LOADER_ID_UPLOAD_IMAGE = 9912;
        public static final int LOADER_ID_FETCH_APPLICANTS = 1425;
        public static final int LOADER_ID_ACCEPT_APPLICANT = 9979;
        public static final int LOADER_ID_REQUEST_LEAVE_TEAM = 2192;
    }

    /**
     * Keys for stored responses. Each starts with cached-, which keeps them apart from plain names
     * like news or ideas used as bundle keys in Extras. The recent variants are separate keys from
     * the full lists, so each is stored and replaced on its own.
     */
    public static class Cache {
        public static final String KEY_SEMINARS = "cached-seminars";
        public static final String KEY_IDEA_FIELDS_RESPONSE = "cached-idea-fields";
        public static final String KEY_IDEA_LISTING = "cached-idea-listings";
        public static final String KEY_CATEGORIES = "cached-categories";
        public static final String KEY_WINNER_IMAGE = "cached-winner-image";
        public static final String KEY_PEOPLE = "cached-people";
        public static final String KEY_SCHEDULES = "cached-schedules";
        public static final String KEY_NEWS = "cached-news";
        public static final String KEY_RECENT_NEWS = "cached-recent-news";
        public static final String KEY_RECENT_IDEAS = "cached-recent-ideas";
        public static final String KEY_RECENT_SCHEDULES = "cached-recent-schedules";
    }

    /**
     * Limits for form input, plus a few small codes. The test data below sits above both minimums:
     * Test.USERNAME has 10 characters against 5, and Test.FULL_NAME has 16 against 10.
     */
    public static class VALIDATION {
        public static final int MIN_LENGTH_USERNAME = 5;
        public static final int MIN_LENGTH_FULLNAME = 10;
        public static final int MAX_LINES = 4;
        /**
         * The resource kinds start at 1, so an int field left at its default of 0 matches neither
         * slide nor video.
         */
        public static final int RESOURCE_SLIDE = 1;
        public static final int RESOURCE_VIDEO = 2;
        /**
         * The test data below defines five team member usernames, one more than this limit of 4.
         */
        public static final int MAX_TEAM_MEMBERS = 4;
    }

    /**
     * Tag strings naming fragments and dialogs. Each one is distinct, so a lookup by one tag can
     * only find what was added under that tag.
     */
    public static class Fragment {
        public static final String FRAGMENT_PROGRESS_DIALOG = "progress_fragment";
        public static final String FRAGMENT_NOTIFICATION_DIALOG = "notification_dialog";
        public static final String FRAGMENT_PERMISSION_DIALOG = "permission_dialog";
        public static final String FRAGMENT_SNACKBAR = "snackbar_fragment";
        public static final String FRAGMENT_TERMS_AND_CONDITIONS = "terms_and_conditions";
        public static final String FRAGMENT_MAIN_DATA = "main_data_fragment";
        public static final String FRAGMENT_JOIN_TEAM = "join_team_fragment";
    }

    /**
     * PREFERENCE_NAME names the shared preferences file, and the other strings are keys inside it.
     * Values already saved on a device sit under these exact strings. Changing a key makes reads
     * fall back to the caller's default instead of the saved value.
     */
    public static class Preferences {
        public static final String PREFERENCE_NAME = "NcellAppCampPref";

        /**
         * Has the same string as Extras.KEY_USER_ID, but the two never collide: one names a
         * preference and the other a bundle entry.
         */
        public static final String USER_ID = "userId";
        public static final String USER_NAME = "username";
        public static final String USER_EMAIL = "email";
        public static final String USER_ROLES = "userRoles";
        public static final String LOGGED_IN = "isloggedIn";
        public static final String COOKIE = "cookie";
        public static final String TOKEN = "token";
        public static final String USER_FULL_NAME = "fullName";
        public static final String USER_IMAGE_URL = "imageUrl";

        public static final String PLATFORMS = "platforms";
        public static final String PROFESSIONS = "professions";

        public static final String FILTER_ROLES = "filterRoles";
        public static final String FILTER_CATEGORY = "filterCategory";
        public static final String FILTER_PLATFORM = "filterPlatform";
        /**
         * Stored names don't always follow the constant names; SHOW_WINNERS, for example, is
         * stored as showTop4. Code must always use the constant, never a string guessed from its
         * name.
         */
        public static final String IDEA_150_ENABLED = "is150Enabled";
        public static final String SHOW_WINNERS = "showTop4";
        public static final String SHOW_TOP_24 = "showTop24";
        public static final String ADD_EDIT_ENABLED = "isAddEditEnabled";

        public static final String GCM_REGISTRATION_ID = "GCMRegistrationId";
        public static final String GCM_TOKEN_SENT_TO_SERVER = "istokenSentToServer";
        public static final String APP_VERSION = "appVersion";

        public static final String TERMS_CONDITIONS = "tnc";
        public static final String ABOUT = "about";
        public static final String FAQ = "faq";

        public static final String KEY_SHOW_REGISTRATION = "showRegistration";

        /**
         * Four per-day status keys. The third is stored with a spelling that differs from the
         * other three. It must stay exactly as written, or flags already saved under it are lost.
         */
        public static final String KEY_19_AUG_NOTIFICATION_STATUS = "19_aug_notification";
        public static final String KEY_20_AUG_NOTIFICATION_STATUS = "20_aug_notification";
        public static final String KEY_21_AUG_NOTIFICATION_STATUS = "21_aug_notificaiton";
        public static final String KEY_22_AUG_NOTIFICATION_STATUS = "22_aug_notification";

        /**
         * KEY_APP_VERSION_CODE and APP_VERSION are two separate stored keys, so writing one does
         * not update the other.
         */
        public static final String KEY_APP_VERSION_CODE = "app_version_code";
        public static final String KEY_CHANGELOG_DIALOG_SHOW_STATUS = "changelog_dialog_show_status";

        public static final String KEY_DEBRIEFING_EVENT_STATUS = "debriefing_notification";
        public static final String KEY_FUTURE_ALARM_DEBRIEFING_STATUS = "future_debriefing_notification";

        public static final String PERMISSION_WRITE_STORAGE_INITIAL_ASKING = "write_storage_permission_initial_asking";
        public static final String SHOW_CHANGE_LOG = "show_change_log";
    }

    /**
     * Server response status words and endpoint paths. Each path starts with / and has no host, so
     * it must be joined to a base address before a request is made.
     */
    public static class API {
        /**
         * Plain lowercase words; an exact, case-sensitive comparison only matches a status written
         * the same way.
         */
        public static final String STATUS_SUCCESS = "success";
        public static final String STATUS_FAILURE = "failure";

        public static final String UPLOAD_IMAGE = "/api/v1/file";
        public static final String USER_LOGIN = "/api/v1/user/login";
        public static final String USER_LOGOUT = "/api/v1/user/logout";
        public static final String USER_REGISTRATION = "/api/v1/user/register";
        public static final String FETCH_ASSOCIATED_TALKS = "/api/v1/associated-seminars";
        public static final String FETCH_PEOPLE = "/api/v1/speakers-mentors-judges";
        public static final String FETCH_WINNER_PHOTO = "/api/v1/winner-photo";
        public static final String FETCH_SCHEDULE = "/api/v1/schedule-list";
        public static final String FETCH_SEMINARS = "/api/v1/seminar-training";
        /**
         * The paths ending in -5 are separate endpoints from the plain list paths just below, not
         * a query option on them.
         */
        public static final String FETCH_SCHEDULE_LATEST = "/api/v1/schedule-list-5";
        public static final String FETCH_NEWS_LATEST = "/api/v1/news-list-5";
        public static final String FETCH_IDEAS_LATEST = "/api/v1/ideas-list-5";
        public static final String FETCH_NEWS = "/api/v1/news-list";
        public static final String FETCH_IDEAS = "/api/v1/ideas-list";
        public static final String FETCH_IDEAS_BY_USER = "/api/v1/user-ideas";
        public static final String FETCH_NEWS_DETAILS = "/api/v1/news-detail";
        public static final String FETCH_IDEA_DETAILS = "/api/v1/idea-detail";
        public static final String FETCH_PARTICIPANTS = "/api/v1/participant-list";
        public static final String FETCH_BASIC_PAGE_DATA = "/api/v1/basic-page";
        public static final String FETCH_IDEA_FIELDS = "/api/v1/ncell_terms/retrieve";
        public static final String FETCH_IDEA_CATEGORIES = "/api/v1/category";
        public static final String RESET_PASSWORD = "/api/v1/user/request_new_password";
        /**
         * Segments in braces are placeholders, and {uid}, {nid} or {token} must be replaced with a
         * real value before the request. For example, EDIT_PROFILE for user 42 becomes
         * /api/v1/user/42, and EDIT_IDEA and LEAVE_TEAM both need a node id in {nid}.
         */
        public static final String EDIT_PROFILE = "/api/v1/user/{uid}";
        public static final String REGISTER_GCM_TOKEN = "/api/v1/push_notifications";
        public static final String UNREGISTER_GCM_TOKEN = "/api/v1/push_notifications/{token}";
        /**
         * SUBMIT_IDEA and JOIN_TEAM share this path, so the path alone does not tell those two
         * requests apart.
         */
        public static final String SUBMIT_IDEA = "/api/v1/node";
        public static final String EDIT_IDEA = "/api/v1/node/{nid}";
        public static final String FETCH_PARTICIPANT_DETAILS = "/api/v1/user-detail";
        public static final String JOIN_TEAM = "/api/v1/node";
        public static final String FETCH_APPLICANTS = "/api/v1/application-list";
        public static final String ACCEPT_APPLICANT = "/api/v1/application/accept";
        public static final String LEAVE_TEAM = "/api/v1/application/team-remove/{nid}";

        /**
         * Slugs naming basic pages. The FAQ constant maps to contact, not to a faq slug, so that
         * is the name under which the FAQ page is requested.
         */
        public static class PathConstants {
            public static final String BASIC_PAGE_FAQ = "contact";
            public static final String BASIC_PAGE_TERMS_CONDITIONS = "terms-and-conditions";
            public static final String BASIC_PAGE_ABOUT = "about";
        }
    }

    /**
     * View ids and sample input for UI tests of login, forgot password, registration and the idea
     * form. The int fields point at ids in the generated R class, so this class only compiles
     * while those views exist in the layouts.
     */
    public static class Test {
        public static final String EMPTY_STRING = "";

        //Constants used for testing Login Activity
        public static final String USERNAME = "TestUser10";
        public static final String PASSWORD = "<TEST_PASSWORD>";
        /**
         * Login and registration use the same ids, R.id.username and R.id.password, so
         * LOGIN_VIEW_USERNAME equals REGISTER_VIEW_USERNAME and LOGIN_VIEW_PASSWORD equals
         * REGISTER_VIEW_PASSWORD.
         */
        public static final int LOGIN_VIEW_USERNAME = R.id.username;
        public static final int LOGIN_VIEW_PASSWORD = R.id.password;
        public static final int LOGIN_VIEW_ACTION = R.id.login;
        public static final int LOGIN_VIEW_FORGOT_PASSWORD = R.id.forgotPassword;
        public static final int VIEW_DRAWER = R.id.main_content;
        //----------------------------------------------------------------------------------------

        //Constants used for testing Forgot Password
        public static final int VIEW_FORGOT_PASSWORD_USER_FORM = R.id.name;
        public static final int VIEW_FORGET_PASSWORD_SUBMIT = R.id.submit;
        //----------------------------------------------------------------------------------------

        //Constants used for testing User Registration
        public static final int REGISTER_VIEW_NAME = R.id.fullName;
        public static final int REGISTER_VIEW_USERNAME = R.id.username;
        public static final int REGISTER_VIEW_PASSWORD = R.id.password;
        public static final int REGISTER_VIEW_ACTION = R.id.register;
        public static final int REGISTER_VIEW_SEX_FEMALE = R.id.radioFemale;
        public static final int REGISTER_VIEW_SEX_MALE = R.id.radioMale;
        public static final int REGISTER_VIEW_SEX = R.id.sex;
        public static final int REGISTER_VIEW_SHOW_PASSWORD = R.id.showPassword;
        public static final int REGISTER_VIEW_CONTACT_NUMBER = R.id.contactNumber;
        public static final int REGISTER_VIEW_EMAIL = R.id.email;
        public static final String CONTACT_NUMBER = "09800000000";
        public static final String EMAIL = "test.user@mail.example";
        public static final String FULL_NAME = "Test User Sample";
        //----------------------------------------------------------------------------------------

        //IDEA ROLES
        public static final String ROLE_DEV = "Developer";
        public static final String ROLE_DESIGNER = "Designer";
        public static final String ROLE_BUSINESS_DEV = "Business developer";
        public static final String ROLE_OTHER = "Other";
        public static final String HINT_TEAM_MEMBER = "Team Member";
        public static final String HINT_OTHER_ROLE = "Other Role";
        public static final int ADD_IDEA_VIEW_ROLE_SELECTION_CONTAINER = R.id.rolesSection;
        public static final int ADD_IDEA_VIEW_ROLE_LIST_CONTAINER = R.id.roleList;
        //----------------------------------------------------------------------------------------

        //IDEA CATEGORIES
        public static final String FORM_CATEGORY_1 = "Games & Entertainment";
        public static final String FORM_CATEGORY_2 = "Health & Fitness";
        public static final String FORM_CATEGORY_3 = "Tourism";
        public static final String FORM_CATEGORY_4 = "Utilities";
        public static final int ADD_IDEA_VIEW_IDEA_CATEGORY = R.id.ideaCategory;
        //----------------------------------------------------------------------------------------

        //IDEA PLATFORM
        public static final String FORM_PLATFORM_1 = "Android";
        public static final String FORM_PLATFORM_2 = "iOS";
        public static final String FORM_PLATFORM_3 = "Windows phone";
        public static final String FORM_PLATFORM_4 = "SMS";
        public static final String FORM_PLATFORM_5 = "Others";
        public static final int ADD_IDEA_VIEW_PLATFORM_LIST_CONTAINER = R.id.platformList;
        public static final int ADD_IDEA_VIEW_LOOKING_FOR_MEMBERS = R.id.isLookingForMembers;
        public static final int ADD_IDEA_VIEW_ADD_MEMBER_BUTTON = R.id.addMember;
        public static final int ADD_IDEA_VIEW_TEAM_MEMBERS_CONTAINER = R.id.membersList;
        /**
         * Each candidate has a username and a three-letter hint, and the first three also have an
         * expected adapter text. That text is the full name, a space, then the username after @
         * inside parentheses. For example, TEAM_MEMBER_NAME_1 plus " (@" plus TEAM_MEMBER_1 plus
         * ")" gives TEAM_MEMBER_ADAPTER_TXT1 exactly.
         */
        public static final String TEAM_MEMBER_1 = "alex-doe";
        public static final String TEAM_MEMBER_HINT_1 = "Ale";
        public static final String TEAM_MEMBER_ADAPTER_TXT1 = "Alex Doe Sample (@alex-doe)";

        public static final String TEAM_MEMBER_2 = "sam_test";
        public static final String TEAM_MEMBER_HINT_2 = "Sam";
        public static final String TEAM_MEMBER_ADAPTER_TXT2 = "Sam Tester (@sam_test)";

        public static final String TEAM_MEMBER_3 = "robin";
        public static final String TEAM_MEMBER_HINT_3 = "Rob";
        public static final String TEAM_MEMBER_ADAPTER_TXT3 = "Robin Example (@robin)";

        /**
         * Members 2 and 4 share the hint Sam, and their usernames differ only by an underscore.
         * Members 4 and 5 have no adapter text and no full name defined.
         */
        public static final String TEAM_MEMBER_4 = "samtest";
        public static final String TEAM_MEMBER_HINT_4 = "Sam";

        public static final String TEAM_MEMBER_5 = "Jordan";
        public static final String TEAM_MEMBER_HINT_5 = "Jor";

        public static final String TEAM_MEMBER_NAME_1 = "Alex Doe Sample";
        public static final String TEAM_MEMBER_NAME_2 = "Sam Tester";
        public static final String TEAM_MEMBER_NAME_3 = "Robin Example";

        public static final int ADD_IDEA_VIEW_KIND_OF_MEMBER = R.id.kindOfMember;
        public static final int ADD_IDEA_VIEW_IDEA_DESCRIPTION = R.id.ideaDescription;
        public static final int ADD_IDEA_VIEW_TARGET_AUDIENCE = R.id.targetAudience;
        public static final int ADD_IDEA_VIEW_PROBLEM_SOLUTION = R.id.problemSolution;
        public static final int ADD_IDEA_VIEW_USER_BENEFITS = R.id.userBenefits;
        public static final int ADD_IDEA_VIEW_IDEA_FUNCTION_ELEMENT = R.id.functionalElements;
        public static final int ADD_IDEA_VIEW_OTHER_PLATFORM = R.id.otherPlatform;
        public static final int ADD_IDEA_VIEW_TEAM_LEADER = R.id.teamLeader;
        public static final int ADD_IDEA_VIEW_TEAM_NAME = R.id.teamName;
        //----------------------------------------------------------------------------------------

        //IDEA TEST DATA
        public static final String TYPE_OF_MEMBER_NEEDED = "Fusce non tortor cursus, laoreet turpis sit amet, vestibulum ipsum. " +
                "Android. iOS. Nam in neque sem. Donec in malesuada purus. " +
                "Quisque tincidunt, velit et elementum accumsan, augue leo bibendum risus, id condimentum orci dui et lacus.";
        /**
         * Each idea form sample is built from string literals joined with +. The compiler folds
         * these into one constant string, so the pieces cost nothing at run time.
         */
        public static final String IDEA_DESCRIPTION = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Aenean aliquam a quam id iaculis." +
                " Etiam facilisis orci dignissim diam blandit hendrerit. Praesent ac sagittis magna." +
                " Ut nulla nulla, feugiat in luctus a, vehicula id risus. Sed a libero imperdiet odio sodales ornare ut ut sem.";
        public static final String TARGET_AUDIENCE = "Donec imperdiet dolor dolor, a bibendum augue lobortis eleifend. " +
                "Nunc vitae leo nisl. Donec erat enim, tristique ac aliquam sit amet, aliquam ut turpis. Aliquam efficitur " +
                "quam ut dui condimentum scelerisque. Donec vitae lacinia sapien. Integer in neque dui.";
        public static final String PROBLEM_SOLUTION = "Lorem ipsum dolor sit amet, lectus. Curabitur lacinia tristique nulla nec euismod. " +
                "Sed fringilla mi ac semper ultrices. Morbi sed turpis eu nulla condimentum rhoncus." +
                " Aenean non augue justo.";
        public static final String USER_BENEFITS = "Pellentesque nec massa condimentum, condimentum neque a, tempor dui." +
                " Nunc auctor condimentum augue nec efficitur. Cum sociis natoque penatibus et magnis dis parturient montes, " +
                "nascetur ridiculus mus.";
        public static final String FUNCTIONS_ELEMENTS = "Lorem ipsum massa nec pharetra. Donec tempor leo luctus nisl viverra, sed viverra ligula convallis. " +
                "Cras sed volutpat nunc, sit amet ultricies ante. Vivamus eget dolor eget velit interdum faucibus ac a tortor. Etiam id porttitor ligula.";
        public static final String TEAM_NAME = "Team M";
        //----------------------------------------------------------------------------------------
    }
}
