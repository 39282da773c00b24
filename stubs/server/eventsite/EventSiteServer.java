/*
 * Stands in for the event site: its web API under /api/v1/ (every call of the app's ApiServices)
 * and its public file folder under /sites/default/files/. The app is pointed at it with the system
 * property "eventsite.url" = baseUrl(). Read-only content (news, schedule, seminars, people, term
 * lists, basic pages, seed users and ideas) comes from eventsite/site-data.json; users, sessions,
 * ideas, join requests, teams, uploaded files and push tokens are kept in memory while it runs.
 *
 * It answers over a plain socket rather than com.sun.net.httpserver because the app shows the HTTP
 * reason phrase as the site's message (RetrofitLoaderManager hands Response.getReason() on), and the
 * JDK server always sends the standard phrase.
 */
package eventsite;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class EventSiteServer {
    private static final String API = "/api/v1/", FILES = "/sites/default/files/", PUBLIC = "public://";
    private static final int TEAM_SIZE = 5;

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "event-site");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket socket;

    private final JsonObject site;
    private final Map<Long, String> termNames = new HashMap<>();
    private final Map<String, Set<Long>> vocabularies = new HashMap<>();
    private final Set<String> dataImages = new HashSet<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, Idea> ideas = new LinkedHashMap<>();
    private final Map<Long, Application> applications = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, Long> pushTokens = new HashMap<>();
    /** Node ids above every nid of the data file; user and file ids go on from the data. */
    private long lastNid = 1000, lastUid, lastFid;

    static final class User {
        long uid;
        String name, mail, pass, fullName = "", contactNo, sex, otherRole, bio = "", organization = "", otherProfession, photo;
        List<Long> roles = new ArrayList<>();
        Long profession;
    }

    static final class Idea {
        long nid, leader, category;
        String title = "", description = "", problem = "", benefits = "", audience = "", functions = "", kindOfTeam = "",
                otherPlatform = "", logo, created, winnerPhoto;
        List<Long> platforms = new ArrayList<>(), lookingFor = new ArrayList<>(), members = new ArrayList<>();
        int looking, top150, top24, top4, categoryWinner, overallWinner;
    }

    static final class Application {
        long id, idea, uid;
        String message, created;
    }

    record Session(String name, String id, String token, long uid) {
    }

    record StoredFile(long fid, String uri, String mime, byte[] bytes) {
    }

    record Reply(int status, String reason, String type, byte[] body) {
    }

    record Route(String method, Pattern path, Function<Req, Object> handler) {
    }

    /** A refusal: sent with its status, and its reason as the reason phrase and as the JSON body. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    /** One request: the path's {parameters}, the query, the lower-cased headers and the body. */
    record Req(Matcher path, Map<String, String> query, Map<String, String> headers, byte[] body) {
        String query(String name) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) throw new Refused(406, "Missing required argument " + name);
            return value;
        }

        long id(String name) {
            return number(query(name), name);
        }

        long pathId() {
            return number(path.group(1), "id");
        }

        String header(String name) {
            return headers.getOrDefault(name, "").trim();
        }

        String text() {
            return new String(body, UTF_8);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonParseException ignored) {
            }
            throw new Refused(400, "The request body is not a JSON object");
        }
    }

    private EventSiteServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(EventSiteServer.class.getResourceAsStream("site-data.json"), UTF_8)) {
            site = JsonParser.parseReader(in).getAsJsonObject();
        }
        collectImages(site);
        for (Map.Entry<String, JsonElement> vocabulary : site.getAsJsonObject("terms").entrySet()) {
            Set<Long> tids = new HashSet<>();
            for (JsonElement term : vocabulary.getValue().getAsJsonArray()) {
                long tid = term.getAsJsonObject().get("tid").getAsLong();
                tids.add(tid);
                termNames.put(tid, term.getAsJsonObject().get("name_field").getAsString());
            }
            vocabularies.put(vocabulary.getKey(), tids);
        }
        String seedPassword = site.get("seed_password").getAsString();
        for (User u : list("users", User.class)) {
            // Each seed user gets the one password named by seed_password in the data file, so
            // every seed account logs in with that same password. On the site, each account keeps
            // its own password.
            u.pass = seedPassword;
            users.put(u.uid, u);
            lastUid = Math.max(lastUid, u.uid);
        }
        for (Idea i : list("ideas", Idea.class)) ideas.put(i.nid, i);
        for (Application a : list("applications", Application.class)) applications.put(a.id, a);
        routes();
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "event-site-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server on a free loopback port. */
    public static EventSiteServer start() throws IOException {
        return new EventSiteServer(0);
    }

    /** The site's URL, e.g. http://127.0.0.1:40123, for the "eventsite.url" property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
        pool.shutdownNow();
    }

    /** Runs the stand-in on its own: {@code java eventsite.EventSiteServer [port]}. */
    public static void main(String[] args) throws Exception {
        EventSiteServer server = new EventSiteServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Event site stand-in at " + server.baseUrl() + " (app: -Deventsite.url=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    // ---- the API ----------------------------------------------------------------------------

    private void routes() {
        on("GET", "news-list", r -> news(Integer.MAX_VALUE));
        on("GET", "news-list-5", r -> news(5));
        on("GET", "news-detail", r -> List.of(newsItem(find("news", r.id("nid"), "news item"))));
        on("GET", "schedule-list", r -> schedule(false));
        on("GET", "schedule-list-5", r -> schedule(true));
        on("GET", "seminar-training", r -> seminars(null));
        on("GET", "associated-seminars", r -> seminars(r.id("speaker_nid")));
        on("GET", "speakers-mentors-judges", r -> site.get("people"));
        on("GET", "basic-page", r -> List.of(page(r.query("machine_name"))));
        on("GET", "ncell_terms/retrieve", r -> terms(r.query().get("vname")));
        on("GET", "winner-photo", r -> ideas.values().stream().filter(i -> i.categoryWinner == 1)
                .map(i -> obj("nid", i.nid, "winner_photo", i.winnerPhoto,
                        "winner_type", i.overallWinner == 1 ? "grand_winner" : "category_winner")).toList());

        on("POST", "user/register", this::register);
        on("POST", "user/login", this::login);
        on("POST", "user/logout", r -> {
            sessions.remove(session(r, true).id);
            return List.of(true);
        });
        on("POST", "user/request_new_password", this::requestNewPassword);
        on("GET", "user-detail", r -> {
            session(r, false);
            User u = users.get(r.id("uid"));
            return u == null ? List.of() : List.of(userDetail(u));
        });
        on("PUT", "user/{uid}", this::editProfile);
        on("GET", "participant-list", r -> {
            session(r, true);
            return users.values().stream().map(u -> obj("uid", u.uid, "username", u.name, "full_name", u.fullName)).toList();
        });

        on("POST", "node", this::createNode);
        on("PUT", "node/{nid}", this::editIdea);
        on("GET", "ideas-list", r -> ideaList(ideas.values(), Integer.MAX_VALUE));
        on("GET", "ideas-list-5", r -> ideaList(ideas.values(), 5));
        on("GET", "user-ideas", r -> {
            long uid = r.id("uid");
            return ideaList(ideas.values().stream().filter(i -> team(i).contains(uid)).toList(), Integer.MAX_VALUE);
        });
        on("GET", "idea-detail", r -> List.of(ideaDetail(idea(r.id("nid")))));
        on("GET", "application-list", r -> {
            long nid = idea(r.id("idea")).nid;
            return applications.values().stream().filter(a -> a.idea == nid).map(this::applicant).toList();
        });
        on("POST", "application/accept", this::accept);
        on("POST", "application/team-remove/{nid}", this::leaveTeam);

        on("POST", "file", this::upload);
        on("POST", "push_notifications", r -> {
            Session s = session(r, true);
            String token = form(r.text()).getOrDefault("token", "");
            if (token.isEmpty()) throw new Refused(406, "Missing required argument token");
            // The token is only remembered against the user, and a later registration of the same
            // token moves it to the new user. Unlike the site, nothing here ever sends a push
            // notification to a registered token.
            pushTokens.put(token, s.uid);
            return List.of(true);
        });
        on("DELETE", "push_notifications/{token}", r -> {
            if (pushTokens.remove(r.path().group(1)) == null) throw new Refused(404, "This push token is not registered");
            return List.of(true);
        });
    }

    private Object register(Req r) {
        JsonObject b = r.json();
        User u = new User();
        u.name = text(b, "name");
        u.mail = text(b, "mail");
        u.pass = text(b, "pass");
        if (u.name.isEmpty() || u.mail.isEmpty() || u.pass.isEmpty()) {
            throw new Refused(406, "User name, e-mail address and password are required");
        }
        checkNameAndMail(u.name, u.mail, 0);
        profile(u, b);
        u.uid = ++lastUid;
        users.put(u.uid, u);
        return obj("uid", u.uid, "uri", baseUrl() + API + "user/" + u.uid);
    }

    private Object login(Req r) {
        JsonObject b = r.json();
        String name = text(b, "username"), pass = text(b, "password");
        User u = users.values().stream().filter(x -> x.name.equalsIgnoreCase(name) && x.pass.equals(pass)).findFirst()
                .orElseThrow(() -> new Refused(401, "Wrong username or password"));
        // Sessions here never time out. A session lasts until user/logout removes it or the server
        // stops, so the 403 "session has ended" answer in session() comes only after a logout or a
        // restart. On the site, sessions can also expire.
        Session s = new Session("SESS" + hex(16), hex(24), hex(20), u.uid);
        sessions.put(s.id(), s);
        return obj("sessid", s.id(), "session_name", s.name(), "token", s.token(), "user", userData(u));
    }

    private Object requestNewPassword(Req r) {
        String name = form(r.text()).getOrDefault("name", "").trim();
        if (users.values().stream().noneMatch(u -> u.name.equalsIgnoreCase(name) || u.mail.equalsIgnoreCase(name))) {
            throw new Refused(406, "Sorry, " + name + " is not recognized as a user name or an e-mail address");
        }
        // This only checks that the name or e-mail is known and answers [true]. Unlike the site,
        // no reset mail goes out, so a seed user's password stays the seed_password and a
        // registered user's stays as registered.
        return List.of(true);
    }

    private Object editProfile(Req r) {
        Session s = session(r, true);
        User old = users.get(r.pathId());
        if (old == null) throw new Refused(404, "No user with id " + r.pathId());
        if (old.uid != s.uid) throw new Refused(403, "You can only edit your own profile");
        JsonObject b = r.json();
        User u = gson.fromJson(gson.toJson(old), User.class);
        u.name = b.has("name") ? text(b, "name") : u.name;
        u.mail = b.has("mail") ? text(b, "mail") : u.mail;
        if (u.name.isEmpty() || u.mail.isEmpty()) throw new Refused(406, "User name and e-mail address are required");
        checkNameAndMail(u.name, u.mail, u.uid);
        profile(u, b);
        users.put(u.uid, u);
        return userData(u);
    }

    /** The profile fields of a registration or a profile edit; absent fields stay as they are. */
    private void profile(User u, JsonObject b) {
        u.fullName = value(b, "field_name", u.fullName);
        u.contactNo = value(b, "field_contact_no", u.contactNo);
        u.sex = value(b, "field_sex", value(b, "field_user_sex", u.sex));
        u.roles = terms(b, "field_participant_role", "Participant Role", u.roles);
        u.otherRole = value(b, "field_specify_other", u.otherRole);
        u.bio = value(b, "field_bio", u.bio);
        u.organization = value(b, "field_organization_institute", u.organization);
        List<Long> profession = terms(b, "field_participant_profession", "Participant Profession", null);
        if (profession != null) u.profession = profession.isEmpty() ? null : profession.get(0);
        u.otherProfession = value(b, "field_profession_specify_other", u.otherProfession);
        if (b.has("field_profile_photo")) u.photo = uploadedUri(b, "field_profile_photo");
    }

    private void checkNameAndMail(String name, String mail, long self) {
        for (User other : users.values()) {
            if (other.uid == self) continue;
            if (other.name.equalsIgnoreCase(name)) throw new Refused(406, "The name " + name + " is already taken");
            if (other.mail.equalsIgnoreCase(mail)) throw new Refused(406, "The e-mail address " + mail + " is already taken");
        }
    }

    /** POST node: the body's type says whether it is a new idea or a request to join a team. */
    private Object createNode(Req r) {
        Session s = session(r, true);
        JsonObject b = r.json();
        String type = text(b, "type");
        if (type.equals("idea")) {
            if (!text(b, "field_terms_conditions").equals("1")) {
                throw new Refused(406, "You must accept the terms and conditions");
            }
            Idea i = new Idea();
            i.leader = s.uid;
            i.created = LocalDateTime.now().withNano(0).toString();
            ideaFields(i, b);
            i.nid = ++lastNid;
            ideas.put(i.nid, i);
            return node(i.nid);
        } else if (type.equals("application")) {
            Idea i = idea(number(text(b, "field_idea_link"), "field_idea_link"));
            if (team(i).contains(s.uid)) throw new Refused(406, "You are already a member of " + i.title);
            if (team(i).size() >= TEAM_SIZE) throw new Refused(406, i.title + " already has " + TEAM_SIZE + " members");
            if (i.looking != 1) throw new Refused(406, i.title + " is not looking for members");
            if (applications.values().stream().anyMatch(a -> a.idea == i.nid && a.uid == s.uid)) {
                throw new Refused(406, "You have already asked to join " + i.title);
            }
            Application a = new Application();
            a.idea = i.nid;
            a.uid = s.uid;
            a.message = text(b, "body");
            if (a.message.isEmpty()) throw new Refused(406, "Write a message to the team leader");
            a.created = LocalDateTime.now().withNano(0).toString();
            a.id = ++lastNid;
            applications.put(a.id, a);
            return node(a.id);
        }
        throw new Refused(406, "Unknown content type " + type);
    }

    private Object editIdea(Req r) {
        Session s = session(r, true);
        Idea old = idea(r.pathId());
        if (old.leader != s.uid) throw new Refused(403, "Only the team leader can edit " + old.title);
        Idea i = gson.fromJson(gson.toJson(old), Idea.class);
        ideaFields(i, r.json());
        ideas.put(i.nid, i);
        return node(i.nid);
    }

    /** The idea fields of a submission or an edit; absent fields stay as they are. */
    private void ideaFields(Idea i, JsonObject b) {
        if (b.has("title")) i.title = text(b, "title");
        if (i.title.isEmpty()) throw new Refused(406, "The team name is required");
        for (Idea other : ideas.values()) {
            if (other.nid != i.nid && other.title.equalsIgnoreCase(i.title)) {
                throw new Refused(406, "A team named " + i.title + " already exists");
            }
        }
        List<Long> category = terms(b, "field_category", "Category", List.of(i.category));
        if (category.isEmpty() || !vocabularies.get("Category").contains(category.get(0))) {
            throw new Refused(406, "Choose a category for the idea");
        }
        i.category = category.get(0);
        i.description = value(b, "body", i.description);
        i.platforms = terms(b, "field_platforms_application", "Platforms", i.platforms);
        i.otherPlatform = value(b, "field_platforms_specify_others", i.otherPlatform);
        i.lookingFor = terms(b, "field_looking_for_role", "Participant Role", i.lookingFor);
        String looking = value(b, "field_looking_for_members", String.valueOf(i.looking));
        i.looking = looking.equals("1") || looking.equalsIgnoreCase("true") ? 1 : 0;
        i.problem = value(b, "field_problem_solve", i.problem);
        i.benefits = value(b, "field_benefits", i.benefits);
        i.audience = value(b, "field_target_audience", i.audience);
        i.functions = value(b, "field_functions_elements", i.functions);
        i.kindOfTeam = value(b, "field_kind_of_team", i.kindOfTeam);
        if (b.has("field_product_logo")) i.logo = uploadedUri(b, "field_product_logo");
        if (b.has("field_team_members")) {
            List<Long> members = new ArrayList<>();
            for (String value : values(b.get("field_team_members"))) {
                long uid = number(value, "field_team_members");
                if (!users.containsKey(uid)) throw new Refused(406, "No user with id " + uid);
                if (uid != i.leader && !members.contains(uid)) members.add(uid);
            }
            i.members = members;
        }
        if (team(i).size() > TEAM_SIZE) throw new Refused(406, "A team can have at most " + TEAM_SIZE + " members");
    }

    private Object accept(Req r) {
        Session s = session(r, true);
        long id = number(text(r.json(), "app_id"), "app_id");
        Application a = applications.get(id);
        if (a == null) throw new Refused(404, "No join request with id " + id);
        Idea i = idea(a.idea);
        if (i.leader != s.uid) throw new Refused(403, "Only the team leader of " + i.title + " can accept members");
        if (team(i).size() >= TEAM_SIZE) throw new Refused(406, i.title + " already has " + TEAM_SIZE + " members");
        applications.remove(id);
        if (!team(i).contains(a.uid)) i.members.add(a.uid);
        String message = users.get(a.uid).fullName + " has joined " + i.title;
        return reply(200, message, obj("status", "success", "message", message));
    }

    private Object leaveTeam(Req r) {
        Session s = session(r, true);
        Idea i = idea(r.pathId());
        if (i.leader == s.uid) throw new Refused(406, "The team leader cannot leave " + i.title);
        if (!i.members.remove(Long.valueOf(s.uid))) throw new Refused(406, "You are not a member of " + i.title);
        String message = "You have left " + i.title;
        return reply(200, message, obj("status", "success", "message", message));
    }

    /** POST file: stores the Base64 file under public://target_uri, renamed like _0, _1 when taken. */
    private Object upload(Req r) {
        session(r, true);
        JsonObject b = r.json();
        String target = text(b, "target_uri").replaceFirst("^" + PUBLIC, ""), mime = text(b, "filemime");
        if (target.isEmpty()) throw new Refused(406, "Missing required argument target_uri");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(text(b, "file"));
        } catch (IllegalArgumentException e) {
            throw new Refused(406, "The file is not valid Base64");
        }
        if (bytes.length == 0) throw new Refused(406, "The file is empty");
        int dot = target.lastIndexOf('.') > target.lastIndexOf('/') ? target.lastIndexOf('.') : target.length();
        String uri = PUBLIC + target;
        for (int n = 0; fileByUri(uri) != null || dataImages.contains(uri); n++) {
            uri = PUBLIC + target.substring(0, dot) + "_" + n + target.substring(dot);
        }
        StoredFile f = new StoredFile(++lastFid, uri, mime.isEmpty() ? "application/octet-stream" : mime, bytes);
        files.put(f.fid, f);
        return obj("fid", f.fid, "uri", f.uri);
    }

    // ---- read-only content -------------------------------------------------------------------

    private List<JsonObject> news(int limit) {
        return items("news").stream().sorted(Comparator.comparing((JsonObject n) -> n.get("created").getAsString()).reversed())
                .limit(limit).map(this::newsItem).toList();
    }

    private JsonObject newsItem(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.addProperty("created", epoch(n.get("created").getAsString()));
        o.addProperty("path", nodeUrl(n.get("nid").getAsLong()));
        JsonElement image = o.remove("image");
        if (image != null) o.add("field_news_cover_image", obj("uri", image));
        return o;
    }

    /** The schedule by start; the short list is the five from the next coming item on. */
    private List<JsonObject> schedule(boolean short5) {
        List<JsonObject> all = items("schedule");
        all.sort(Comparator.comparing(s -> s.get("start").getAsString()));
        int from = 0;
        if (short5) {
            String now = LocalDateTime.now().toString();
            while (from < all.size() && all.get(from).get("start").getAsString().compareTo(now) < 0) from++;
            from = Math.max(0, Math.min(from, all.size() - 5));
            all = all.subList(from, Math.min(all.size(), from + 5));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : all) {
            LocalDateTime start = LocalDateTime.parse(s.get("start").getAsString());
            LocalDateTime end = s.has("end") ? LocalDateTime.parse(s.get("end").getAsString()) : start;
            String day = start.getDayOfMonth() + (end.toLocalDate().equals(start.toLocalDate()) ? "" : " to " + end.getDayOfMonth());
            out.add(obj("nid", s.get("nid"), "title", s.get("title"), "location", s.has("location") ? s.get("location") : " ",
                    "day", day, "month", start.format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)),
                    "year", String.valueOf(start.getYear()),
                    "time", start.format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH))));
        }
        return out;
    }

    /** Every seminar, or those where the given person speaks, trains, sits on the panel or moderates. */
    private List<JsonObject> seminars(Long person) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : items("seminars")) {
            JsonObject o = s.deepCopy();
            boolean involved = person == null;
            for (String role : new String[]{"keynote_speakers", "panelists", "trainers", "moderator"}) {
                JsonArray people = new JsonArray();
                for (JsonElement nid : s.getAsJsonArray(role)) {
                    people.add(find("people", nid.getAsLong(), "person"));
                    involved |= person != null && nid.getAsLong() == person;
                }
                o.add(role, people);
            }
            String start = o.remove("start").getAsString(), end = o.remove("end").getAsString();
            boolean oneDay = start.substring(0, 10).equals(end.substring(0, 10));
            o.add("date", obj("start_date", epoch(start), "end_date", oneDay ? null : epoch(end)));
            o.add("time", obj("start_time", epoch(start), "end_time", epoch(end)));
            o.addProperty("path", nodeUrl(s.get("nid").getAsLong()));
            if (involved) out.add(o);
        }
        return out;
    }

    private JsonElement page(String machineName) {
        JsonElement page = site.getAsJsonObject("pages").get(machineName);
        if (page == null) throw new Refused(404, "No page named " + machineName);
        return page;
    }

    /** Every term list, or with vname the one list it names (by machine name or list name). */
    private JsonObject terms(String vname) {
        JsonObject terms = site.getAsJsonObject("terms");
        if (vname == null) return terms;
        JsonElement key = site.getAsJsonObject("vocabularies").get(vname);
        String name = key != null ? key.getAsString() : vname;
        if (!terms.has(name)) throw new Refused(404, "No vocabulary named " + vname);
        return obj(name, terms.get(name));
    }

    // ---- JSON the app reads ------------------------------------------------------------------

    /** The user record of the login answer (api/dao/UserData). */
    private JsonObject userData(User u) {
        return obj("uid", u.uid, "name", u.name, "mail", u.mail, "field_name", und(u.fullName),
                "field_contact_no", und(u.contactNo), "field_user_sex", und(u.sex),
                "field_role_s_", und(u.roles.stream().map(String::valueOf).toArray(String[]::new)),
                "field_specify_others", und(u.otherRole),
                "field_profile_photo", u.photo == null ? null : obj("und", List.of(fileJson(u.photo))), "img", u.photo);
    }

    /** api/dao/UserDetailResponse. */
    private JsonObject userDetail(User u) {
        return obj("uid", u.uid, "users_name", u.name, "full_name", obj("value", u.fullName), "email", u.mail,
                "sex", obj("value", u.sex), "contact_number", obj("value", u.contactNo),
                "participant_role", u.roles.stream().map(this::term).toList(),
                "participant_role_specify_other", u.otherRole, "profile_photo", u.photo == null ? null : obj("uri", u.photo),
                "bio", u.bio, "organization_institute", u.organization,
                "profession", u.profession == null ? null : term(u.profession), "profession_specify_other", u.otherProfession);
    }

    private List<JsonObject> ideaList(Collection<Idea> list, int limit) {
        return list.stream().sorted(Comparator.comparing((Idea i) -> i.created).reversed()).limit(limit)
                .map(i -> obj("nid", i.nid, "node_title", i.title, "description", i.description,
                        "category", termNames.get(i.category), "category_id", i.category,
                        "platform", names(i.platforms), "looking", i.looking, "looking_who", names(i.lookingFor),
                        "team_members", members(i), "top_150", i.top150, "top_24", i.top24,
                        "category_winner", i.categoryWinner, "overall_winner", i.overallWinner, "created", epoch(i.created))).toList();
    }

    /** api/dao/IdeaDetailResponse. */
    private JsonObject ideaDetail(Idea i) {
        return obj("nid", i.nid, "node_title", i.title, "description", i.description, "problem_solve", i.problem,
                "other_platform", i.otherPlatform, "target_audience", i.audience, "main_benefit", i.benefits,
                "main_function", i.functions, "team_member_kind", i.kindOfTeam,
                "platform", i.platforms.stream().map(this::term).toList(),
                "roles", i.lookingFor.stream().map(this::term).toList(),
                "looking", i.looking, "looking_who", names(i.lookingFor),
                "category", termNames.get(i.category), "category_id", i.category, "team_members", members(i),
                "product_logo", i.logo == null ? null : fileJson(i.logo), "created_by", users.get(i.leader).fullName,
                "created", epoch(i.created), "top_150", i.top150, "top_24", i.top24, "top_4", i.top4);
    }

    private List<JsonObject> members(Idea i) {
        return team(i).stream().map(uid -> {
            User u = users.get(uid);
            return obj("uid", u.uid, "username", u.name, "full_name", u.fullName, "img", u.photo == null ? "" : u.photo,
                    "leader", uid == i.leader ? 1 : 0);
        }).toList();
    }

    private JsonObject applicant(Application a) {
        User u = users.get(a.uid);
        return obj("id", a.id, "uid", u.uid, "message", a.message, "full_name", u.fullName, "username", u.name,
                "profile_photo", u.photo == null ? null : obj("uri", u.photo));
    }

    private JsonObject fileJson(String uri) {
        StoredFile f = fileByUri(uri);
        return obj("fid", f == null ? null : f.fid, "filename", uri.substring(uri.lastIndexOf('/') + 1), "uri", uri,
                "filemime", f == null ? "image/png" : f.mime, "status", 1);
    }

    private JsonObject term(long tid) {
        return obj("tid", tid, "name_field", termNames.get(tid));
    }

    private List<String> names(List<Long> tids) {
        return tids.stream().map(termNames::get).toList();
    }

    private JsonObject node(long nid) {
        return obj("nid", nid, "uri", baseUrl() + API + "node/" + nid);
    }

    private String nodeUrl(long nid) {
        return baseUrl() + "/node/" + nid;
    }

    /** A field as the site stores it: {"und":[{"value":...}, ...]}, or null when it has no value. */
    private JsonObject und(String... values) {
        List<JsonObject> items = new ArrayList<>();
        for (String v : values) if (v != null) items.add(obj("value", v));
        return items.isEmpty() ? null : obj("und", items);
    }

    /** A JSON object of name/value pairs; null values are left out, as the site leaves out empty fields. */
    private JsonObject obj(Object... nameValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < nameValues.length; k += 2) {
            Object v = nameValues[k + 1];
            if (v != null) o.add((String) nameValues[k], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    // ---- reading requests --------------------------------------------------------------------

    /**
     * The session of the request's Cookie ("name=id"), whose X-CSRF-Token must match; a cookie of
     * no session counts as anonymous, which calls that need a user refuse.
     */
    private Session session(Req r, boolean required) {
        Session s = null;
        for (String pair : r.header("cookie").split(";")) {
            String[] nameId = pair.trim().split("=", 2);
            Session candidate = nameId.length == 2 ? sessions.get(nameId[1]) : null;
            if (candidate != null && candidate.name.equals(nameId[0])) s = candidate;
        }
        if (s != null && !s.token.equals(r.header("x-csrf-token"))) throw new Refused(401, "CSRF validation failed");
        if (s == null && required) {
            throw r.header("cookie").isEmpty() ? new Refused(401, "Access denied for user anonymous, please log in")
                    : new Refused(403, "Your session has ended, please log in again");
        }
        return s;
    }

    /**
     * The values of a field as the app sends it: {"und":[{"value":v}]}, {"und":[{"target_id":v}]},
     * {"und":[1,2]}, {"und":"v"}, {"und":[{"fid":1}]}, or a plain value.
     */
    private static List<String> values(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) out.addAll(values(item));
        } else if (e.isJsonObject()) {
            for (String key : new String[]{"und", "value", "target_id", "tid", "fid"}) {
                if (e.getAsJsonObject().has(key)) return values(e.getAsJsonObject().get(key));
            }
        } else {
            out.add(e.getAsString());
        }
        return out;
    }

    private static String text(JsonObject b, String name) {
        List<String> v = values(b.get(name));
        return v.isEmpty() ? "" : v.get(0).trim();
    }

    private static String value(JsonObject b, String name, String current) {
        return b.has(name) ? text(b, name) : current;
    }

    private List<Long> terms(JsonObject b, String name, String vocabulary, List<Long> current) {
        if (!b.has(name)) return current;
        List<Long> tids = new ArrayList<>();
        for (String v : values(b.get(name))) {
            long tid = number(v, name);
            if (!vocabularies.get(vocabulary).contains(tid)) throw new Refused(406, "Unknown " + vocabulary + " term " + tid);
            tids.add(tid);
        }
        return tids;
    }

    private String uploadedUri(JsonObject b, String name) {
        long fid = number(text(b, name), name);
        StoredFile f = files.get(fid);
        if (f == null) throw new Refused(406, "No uploaded file with id " + fid);
        return f.uri;
    }

    private static long number(String value, String name) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Refused(406, "Invalid " + name + " " + value);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] nv = pair.split("=", 2);
            out.put(URLDecoder.decode(nv[0], UTF_8), nv.length > 1 ? URLDecoder.decode(nv[1], UTF_8) : "");
        }
        return out;
    }

    // ---- state helpers -----------------------------------------------------------------------

    private Idea idea(long nid) {
        Idea i = ideas.get(nid);
        if (i == null) throw new Refused(404, "No idea with id " + nid);
        return i;
    }

    /** The leader first, then the members. */
    private static List<Long> team(Idea i) {
        List<Long> team = new ArrayList<>();
        team.add(i.leader);
        team.addAll(i.members);
        return team;
    }

    private StoredFile fileByUri(String uri) {
        return files.values().stream().filter(f -> f.uri.equals(uri)).findFirst().orElse(null);
    }

    private List<JsonObject> items(String section) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : site.getAsJsonArray(section)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String section, long nid, String what) {
        return items(section).stream().filter(o -> o.get("nid").getAsLong() == nid).findFirst()
                .orElseThrow(() -> new Refused(404, "No " + what + " with id " + nid));
    }

    private <T> List<T> list(String section, Class<T> type) {
        return gson.fromJson(site.get(section), TypeToken.getParameterized(List.class, type).getType());
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(member -> collectImages(member.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::collectImages);
        else if (e.isJsonPrimitive() && e.getAsString().startsWith(PUBLIC)) dataImages.add(e.getAsString());
    }

    private static long epoch(String isoDateTime) {
        return LocalDateTime.parse(isoDateTime).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void on(String method, String path, Function<Req, Object> handler) {
        routes.add(new Route(method, Pattern.compile(API + path.replaceAll("\\{\\w+}", "([^/]+)")), handler));
    }

    private Reply reply(int status, String reason, Object body) {
        return new Reply(status, reason.replaceAll("[\\r\\n]+", " "), "application/json", gson.toJson(body).getBytes(UTF_8));
    }

    private synchronized Reply dispatch(String method, String target, Map<String, String> headers, byte[] body) {
        int q = target.indexOf('?');
        String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), UTF_8);
        try {
            if (method.equals("GET") && path.startsWith(FILES)) return file(PUBLIC + path.substring(FILES.length()));
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (route.method.equals(method) && m.matches()) {
                    Object result = route.handler.apply(new Req(m, form(q < 0 ? "" : target.substring(q + 1)), headers, body));
                    return result instanceof Reply ? (Reply) result : reply(200, "OK", result);
                }
            }
            throw new Refused(404, "Could not find the controller for " + method + " " + path);
        } catch (Refused e) {
            return reply(e.status, e.getMessage(), List.of(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return reply(500, "Internal error " + e, List.of(String.valueOf(e)));
        }
    }

    /** An uploaded file, or for an image the data file names a small generated PNG. */
    private Reply file(String uri) {
        StoredFile f = fileByUri(uri);
        if (f != null) return new Reply(200, "OK", f.mime, f.bytes);
        if (!dataImages.contains(uri)) throw new Refused(404, "Not found");
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        // Where the site would serve the real picture, this draws a placeholder. Its background
        // hue comes from the low 8 bits of the URI's hash, so each data image keeps a stable tint
        // across requests and restarts. The white disc is every pixel within radius 30 of the
        // centre (48, 48), since 30 × 30 = 900.
        int hue = uri.hashCode();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                boolean disc = (x - 48) * (x - 48) + (y - 48) * (y - 48) < 900;
                image.setRGB(x, y, disc ? 0xffffff : java.awt.Color.HSBtoRGB((hue & 0xff) / 255f, 0.45f, 0.8f));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "OK", "image/png", png.toByteArray());
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                pool.execute(() -> serve(connection));
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    /** One request per connection, answered with "Connection: close". */
    private void serve(Socket connection) {
        try (Socket c = connection; InputStream in = new BufferedInputStream(c.getInputStream());
             OutputStream out = c.getOutputStream()) {
            c.setSoTimeout(60000);
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(UTF_8));
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply reply = dispatch(requestLine[0], requestLine[1], headers, body);
            out.write(("HTTP/1.1 " + reply.status + " " + reply.reason + "\r\nContent-Type: " + reply.type
                    + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            if (!(e instanceof EOFException)) System.err.println("event site: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            if (c != '\r') line.write(c);
        }
        return line.toString(UTF_8);
    }
}
