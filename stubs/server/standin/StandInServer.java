package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be reached from here: a small HTTPS server on
 * 127.0.0.1 that answers the paths of retrofit/RequestAPI with the JSON names of the app's pojos.
 * Its installers, displays, lists, labels and past installs come from data.json beside it; it
 * checks PINs, filters, sorts, searches and pages the lists, and keeps what is sent to it (photos,
 * new displays, logs, diagnostics, outbox mails), so that a submitted display leaves the pending
 * list and shows in the history. Images are the plain placeholder files in images/ and the files
 * uploaded to it.
 * <p>
 * Like the backend it speaks HTTPS, with the self-signed certificate for 127.0.0.1 in
 * standin-key.p12 beside it; standin-trust.p12 holds that certificate for the clients to trust.
 *
 * Run: java standin.StandInServer [port] (0 or none for a free port); it prints its address.
 */
public class StandInServer {

    static final int PAGE_SIZE = 10;
    private static final String PREFIX = "/InstallerService/";
    private static final String DAY = "MM/dd/yyyy";
    private static final String DAY_TIME = "MM/dd/yyyy hh:mm a";

    /**
     * What was posted to one path: the fields, and the files by part name.
     */
    public static final class Received {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Received(String path) {
            this.path = path;
        }
    }

    /**
     * The filter choices by path: the data list, its id field (also the display's, or for
     * advertisers the campaign's) and its name field.
     */
    private static final Map<String, String[]> CHOICES = new HashMap<>();

    static {
        CHOICES.put("GetAdvertisers", new String[]{"advertisers", "AdvertiserID", "AdvertiserName"});
        CHOICES.put("GetCampaigns", new String[]{"campaigns", "CampaignId", "CampaignName"});
        CHOICES.put("GetCampaignsForAddDisplay", new String[]{"campaigns", "CampaignId", "CampaignName"});
        CHOICES.put("GetMediaVendor", new String[]{"mediaVendors", "MediaVendorID", "MediaVendorName"});
        CHOICES.put("GetMediaType", new String[]{"mediaTypes", "MediaTypeId", "MediaTypeName"});
        CHOICES.put("GetMarkets", new String[]{"markets", "MarketId", "MarketName"});
    }

    private final File folder;
    private static final char[] KEY_PASSWORD = "standin".toCharArray();

    private final HttpsServer http;
    private final JsonObject data;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Map<Integer, String> lastAccess = new HashMap<>();
    private int nextId = 1000;

    public StandInServer(File folder, int port) throws IOException {
        this.folder = folder;
        data = new JsonParser().parse(new String(Files.readAllBytes(new File(folder, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        datePastInstalls();
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(folder, "standin-key.p12"))));
        http.createContext("/", this::handle);
    }

    private static SSLContext sslContext(File keyStoreFile) throws IOException {
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("The stand-in's key store can't be read", e);
        }
    }

    public static StandInServer start(File folder, int port) throws IOException {
        StandInServer server = new StandInServer(folder, port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(new File(System.getProperty("standin.folder", "stubs/server")),
                args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Everything posted to the given path, oldest first.
     */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized String lastAccess(int userId) {
        return lastAccess.get(userId);
    }

    /**
     * How many photos the install of the display holds.
     */
    public synchronized int installImages(String displayId) {
        for (JsonElement i : data.getAsJsonArray("installs")) {
            if (str(i, "DisplayId").equals(displayId)) {
                return i.getAsJsonObject().getAsJsonArray("Images").size();
            }
        }
        return 0;
    }

    public synchronized JsonObject display(String displayId) {
        for (JsonElement d : data.getAsJsonArray("displays")) {
            if (str(d, "DisplayId").equals(displayId)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
                return;
            }
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
            JsonElement answer;
            synchronized (this) {
                answer = answer(name, q, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            }
            if (answer == null) {
                send(exchange, 404, "application/json", "{\"success\":false,\"msg\":\"Unknown path\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String name, Map<String, String> q, String contentType, byte[] body) {
        switch (name) {
            case "CheckInstallerCode":
                return checkInstallerCode(q.get("UniqueCode"));
            case "GetInstallerProfile":
                return profile(integer(q.get("UserId")));
            case "UpdateLastAccessedApp": {
                JsonObject request = json(body).getAsJsonObject();
                lastAccess.put(request.get("UserId").getAsInt(), str(request, "LastAccessApp"));
                return ok("Updated");
            }
            case "UpdateLocationAware":
            case "AddImageFailLog":
            case "SaveDiagnostic":
                return keepJson(name, body);
            case "GetPendingInstallsV2":
                return pendingInstalls(q);
            case "GetAdvertisers":
            case "GetCampaigns":
            case "GetCampaignsForAddDisplay":
            case "GetMediaVendor":
            case "GetMediaType":
            case "GetMarkets":
                return choices(name, q);
            case "GetImageTypes":
                return imageTypes(integer(q.get("cid")));
            case "GetImageType":
                return imageTypes(-1);
            case "SubmitInstallerV3":
                return submitMultipart(contentType, body);
            case "AddCampaignDetail":
                return addCampaignDetail(json(body).getAsJsonObject());
            case "GetHistoryInstalls":
                return installs(q, "everyone".equalsIgnoreCase(q.get("FilterBy")) ? -1 : integer(q.get("UserId")), 0, 0);
            case "GetGlamourInstalls":
                return installs(q, -1, dbl(q.get("latitude")), dbl(q.get("longitude")));
            case "UpdateProfile":
                return updateProfile(json(body).getAsJsonObject());
            case "EmailOutbox":
                return emailOutbox(contentType, body);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------------------ installers

    private JsonObject installer(int userId) {
        for (JsonElement i : data.getAsJsonArray("installers")) {
            if (i.getAsJsonObject().get("UserId").getAsInt() == userId) {
                return i.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject installerData(JsonObject installer) {
        JsonObject copy = installer.deepCopy();
        copy.remove("Pin");
        copy.addProperty("UserAvatar", url(str(installer, "UserAvatar")));
        copy.addProperty("default_profile", url(str(installer, "default_profile")));
        return copy;
    }

    private JsonObject checkInstallerCode(String code) {
        for (JsonElement e : data.getAsJsonArray("installers")) {
            JsonObject installer = e.getAsJsonObject();
            if (str(installer, "Pin").equals(code)) {
                if (!installer.get("Status").getAsBoolean()) {
                    return fail("Your account has been deactivated. Please contact your administrator.");
                }
                JsonObject answer = ok("Login successful");
                answer.add("data", installerData(installer));
                answer.add("lang_data", labels(str(installer, "Language")));
                return answer;
            }
        }
        return fail("The PIN you entered is incorrect.");
    }

    private JsonObject labels(String language) {
        JsonObject languages = data.getAsJsonObject("languages");
        return languages.has(language) ? languages.getAsJsonObject(language) : new JsonObject();
    }

    private JsonObject profile(int userId) {
        JsonObject installer = installer(userId);
        if (installer == null) {
            return fail("Installer not found");
        }
        JsonObject answer = ok("Profile");
        answer.add("data", installerData(installer));
        return answer;
    }

    private JsonObject updateProfile(JsonObject request) {
        JsonObject installer = installer(request.get("UserId").getAsInt());
        if (installer == null) {
            return fail("Installer not found");
        }
        String file = "uploads/avatar-" + (nextId++) + ".jpg";
        uploads.put(file, Base64.getMimeDecoder().decode(str(request, "UserAvatar")));
        installer.addProperty("UserAvatar", "/images/" + file);
        Received r = new Received("UpdateProfile");
        r.fields.put("UserId", request.get("UserId").getAsString());
        r.files.put("UserAvatar", uploads.get(file));
        received.add(r);
        return profile(installer.get("UserId").getAsInt());
    }

    // -------------------------------------------------------------------------- pending installs

    private JsonObject campaign(String campaignId) {
        for (JsonElement c : data.getAsJsonArray("campaigns")) {
            if (str(c, "CampaignId").equals(campaignId)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private String named(String list, String idField, String id, String nameField) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e, idField).equals(id)) {
                return str(e, nameField);
            }
        }
        return "";
    }

    private boolean assigned(JsonObject display, int userId) {
        for (JsonElement id : display.getAsJsonArray("Installers")) {
            if (id.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the id passes a filter of comma-joined ids; no ids, or "0", is no filter.
     */
    private static boolean in(String ids, String id) {
        return ids == null || ids.trim().isEmpty() || ids.trim().equals("0") || Arrays.asList(ids.split("\\s*,\\s*")).contains(id);
    }

    /**
     * The displays of the user that pass the filters given in the query.
     */
    private List<JsonObject> displays(int userId, Map<String, String> q, boolean pendingOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("displays")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject campaign = campaign(str(d, "CampaignId"));
            if (assigned(d, userId) && (!pendingOnly || !d.get("Installed").getAsBoolean())
                    && in(q.get("Markets"), str(d, "MarketId"))
                    && in(q.containsKey("Campaigns") ? q.get("Campaigns") : q.get("campaigns"), str(d, "CampaignId"))
                    && in(q.get("Advertisers"), str(campaign, "AdvertiserID"))
                    && in(q.get("MediaVendor"), str(d, "MediaVendorID"))
                    && in(q.get("MediaType"), str(d, "MediaTypeId"))) {
                list.add(d);
            }
        }
        return list;
    }

    private JsonObject displayDatum(JsonObject d, double latitude, double longitude) {
        JsonObject campaign = campaign(str(d, "CampaignId"));
        JsonObject datum = new JsonObject();
        datum.addProperty("CampaignDetailID", d.get("CampaignDetailID").getAsInt());
        datum.addProperty("DisplayId", str(d, "DisplayId"));
        datum.addProperty("Location", str(d, "Location"));
        datum.addProperty("UnitNumber", str(d, "UnitNumber"));
        datum.addProperty("DisplayType", str(d, "DisplayType"));
        datum.addProperty("Distance", distance(d, latitude, longitude));
        datum.addProperty("CreativeImage", url(str(campaign, "CreativeImage")));
        datum.addProperty("CampaignName", str(campaign, "CampaignName"));
        datum.addProperty("AdvertiserName", named("advertisers", "AdvertiserID", str(campaign, "AdvertiserID"), "AdvertiserName"));
        datum.addProperty("MarketName", named("markets", "MarketId", str(d, "MarketId"), "MarketName"));
        datum.addProperty("IsLocationData", !str(d, "Latitude").isEmpty());
        datum.addProperty("InstallerNote", str(d, "InstallerNote"));
        datum.addProperty("StartDate", str(d, "StartDate"));
        // The day strings come with their time, as MM/dd/yyyy hh:mm a; a display's days start at midnight.
        datum.addProperty("StartDateString", str(d, "StartDate") + " 12:00 AM");
        datum.addProperty("EndDateString", str(d, "EndDate") + " 12:00 AM");
        datum.addProperty("CreativeTagline", str(campaign, "CreativeTagline"));
        datum.addProperty("Latitude", str(d, "Latitude"));
        datum.addProperty("Longitude", str(d, "Longitude"));
        return datum;
    }

    /**
     * Kilometres from the given position; 0 where either has no position.
     */
    private static double distance(JsonObject d, double latitude, double longitude) {
        if ((latitude == 0 && longitude == 0) || str(d, "Latitude").isEmpty()) {
            return 0;
        }
        double lat = Double.parseDouble(str(d, "Latitude"));
        double lng = Double.parseDouble(str(d, "Longitude"));
        double dLat = Math.toRadians(lat - latitude);
        double dLng = Math.toRadians(lng - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    /**
     * Pages of PAGE_SIZE from index 0; TotalIndex is the index of the last page.
     */
    private JsonObject pendingInstalls(Map<String, String> q) {
        final double latitude = dbl(q.get("latitude"));
        final double longitude = dbl(q.get("longitude"));
        List<JsonObject> list = displays(integer(q.get("userid")), q, true);
        String keyword = q.get("keyword") == null ? "" : q.get("keyword").trim().toLowerCase(Locale.US);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : list) {
            JsonObject datum = displayDatum(d, latitude, longitude);
            String text = (str(datum, "UnitNumber") + " " + str(datum, "Location") + " " + str(datum, "CampaignName") + " "
                    + str(datum, "AdvertiserName") + " " + str(datum, "MarketName")).toLowerCase(Locale.US);
            if (keyword.isEmpty() || text.contains(keyword)) {
                found.add(datum);
            }
        }
        if ("distance".equalsIgnoreCase(q.get("SortBy"))) {
            found.sort(Comparator.comparingDouble(d -> d.get("Distance").getAsDouble()));
        } else {
            found.sort(Comparator.comparing((JsonObject d) -> parse(DAY, str(d, "StartDate"))).reversed());
        }
        int lastIndex = Math.max(0, (found.size() - 1) / PAGE_SIZE);
        int index = integer(q.get("index"));
        List<JsonObject> page = found.subList(Math.min(found.size(), index * PAGE_SIZE),
                Math.min(found.size(), (index + 1) * PAGE_SIZE));
        JsonObject answer = ok(found.isEmpty() ? "No pending installs" : "Pending installs");
        answer.addProperty("TotalIndex", lastIndex);
        answer.add("data", array(page));
        return answer;
    }

    /**
     * The filter choices: what the user's displays hold, narrowed by the filters given; for adding
     * a display, every campaign of the advertisers given.
     */
    private JsonObject choices(String name, Map<String, String> q) {
        String[] kind = CHOICES.get(name);
        String list = kind[0], idField = kind[1], nameField = kind[2];
        Map<String, JsonObject> found = new LinkedHashMap<>();
        if (name.equals("GetCampaignsForAddDisplay")) {
            for (JsonElement c : data.getAsJsonArray("campaigns")) {
                if (in(q.get("Advertisers"), str(c, "AdvertiserID"))) {
                    found.put(str(c, idField), choice(idField, str(c, idField), nameField, str(c, nameField)));
                }
            }
        } else {
            for (JsonObject d : displays(integer(q.get("UserId")), q, false)) {
                String id = str(name.equals("GetAdvertisers") ? campaign(str(d, "CampaignId")) : d, idField);
                found.put(id, choice(idField, id, nameField, named(list, idField, id, nameField)));
            }
        }
        JsonObject answer = ok("List");
        answer.add("data", array(new ArrayList<>(found.values())));
        return answer;
    }

    private static JsonObject choice(String idField, String id, String nameField, String name) {
        JsonObject o = new JsonObject();
        o.addProperty(idField, id);
        o.addProperty(nameField, name);
        return o;
    }

    private JsonObject imageTypes(int campaignDetailId) {
        String displayType = null;
        for (JsonElement d : data.getAsJsonArray("displays")) {
            if (d.getAsJsonObject().get("CampaignDetailID").getAsInt() == campaignDetailId) {
                displayType = str(d, "DisplayType");
            }
        }
        if (campaignDetailId >= 0 && displayType == null) {
            return fail("Display not found");
        }
        JsonArray types = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("imageTypes")) {
            if (displayType == null || str(t, "DisplayType").equals(displayType)) {
                types.add(t);
            }
        }
        JsonObject answer = ok("Image types");
        answer.add("data", types);
        return answer;
    }

    // ------------------------------------------------------------------------------ submissions

    private JsonObject submitMultipart(String contentType, byte[] body) {
        Received r = new Received("SubmitInstallerV3");
        for (Multipart.Part part : Multipart.parse(contentType, body)) {
            if (part.fileName != null) {
                r.files.put(part.name, part.data);
            } else {
                r.fields.put(part.name, part.text());
            }
        }
        received.add(r);
        List<JsonObject> images = new ArrayList<>();
        for (int i = 0; r.fields.containsKey("images[" + i + "].ImageTypeId"); i++) {
            String file = "uploads/" + (nextId++) + ".jpg";
            uploads.put(file, r.files.get("images[" + i + "].ImageName"));
            JsonObject image = new JsonObject();
            image.addProperty("ImageTypeId", r.fields.get("images[" + i + "].ImageTypeId"));
            image.addProperty("ImageName", "/images/" + file);
            image.addProperty("InstalledDate", r.fields.get("images[" + i + "].InstalledDate"));
            images.add(image);
        }
        return install(r.fields.get("DisplayID"), integer(r.fields.get("ImageAddedByUser")), r.fields.get("InstallerNote"), images);
    }

    /**
     * Photos of a display: the display leaves the pending list, and the photos join its install,
     * which is made at the first photos. Photos of no display are the diagnostics' upload check,
     * kept and answered without an install.
     */
    private JsonObject install(String displayId, int userId, String note, List<JsonObject> images) {
        if (displayId == null || displayId.isEmpty()) {
            return ok("Upload check received");
        }
        JsonObject display = display(displayId);
        if (display == null) {
            return fail("Display " + displayId + " was not found.");
        }
        display.addProperty("Installed", true);
        JsonObject install = null;
        for (JsonElement i : data.getAsJsonArray("installs")) {
            if (str(i, "DisplayId").equals(displayId)) {
                install = i.getAsJsonObject();
            }
        }
        String now = format(DAY_TIME, new Date());
        if (install == null) {
            install = new JsonObject();
            install.addProperty("DisplayId", displayId);
            install.addProperty("InstallerId", userId);
            install.addProperty("InstalledDate", now);
            install.addProperty("InstallerNote", note == null ? "" : note);
            install.add("Images", new JsonArray());
            data.getAsJsonArray("installs").add(install);
        }
        for (JsonObject image : images) {
            image.addProperty("DisplayInstallImageDate", now);
            image.addProperty("ImageAddedByUser", userId);
            install.getAsJsonArray("Images").add(image);
        }
        return ok("Submitted successfully");
    }

    private JsonObject addCampaignDetail(JsonObject request) {
        Received r = new Received("AddCampaignDetail");
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            r.fields.put(field.getKey(), field.getValue().getAsString());
        }
        received.add(r);
        if (campaign(str(request, "CampaignId")) == null) {
            return fail("Campaign " + str(request, "CampaignId") + " was not found.");
        }
        for (JsonElement d : data.getAsJsonArray("displays")) {
            if (str(d, "UnitNumber").equalsIgnoreCase(str(request, "UnitNumber"))) {
                return fail("Unit number " + str(request, "UnitNumber") + " already exists.");
            }
        }
        JsonObject display = new JsonObject();
        display.addProperty("DisplayId", "N" + nextId);
        display.addProperty("CampaignDetailID", nextId++);
        for (String field : new String[]{"CampaignId", "UnitNumber", "Location", "MarketId", "MediaTypeId", "InstallerNote", "StartDate", "EndDate"}) {
            display.addProperty(field, str(request, field));
        }
        display.addProperty("MediaVendorID", str(request, "MediaVendorId"));
        display.addProperty("Latitude", str(request, "Latitude"));
        display.addProperty("Longitude", str(request, "Longitude"));
        display.addProperty("DisplayType", named("mediaTypes", "MediaTypeId", str(request, "MediaTypeId"), "DisplayType"));
        display.addProperty("Installed", false);
        JsonArray installers = new JsonArray();
        installers.add(request.get("UserId").getAsInt());
        display.add("Installers", installers);
        data.getAsJsonArray("displays").add(display);
        return ok("Display added successfully");
    }

    private JsonObject keepJson(String name, byte[] body) {
        Received r = new Received(name);
        for (Map.Entry<String, JsonElement> field : json(body).getAsJsonObject().entrySet()) {
            r.fields.put(field.getKey(), field.getValue().getAsString());
        }
        received.add(r);
        JsonObject answer = ok("Saved");
        answer.addProperty("status", "true");
        return answer;
    }

    private JsonObject emailOutbox(String contentType, byte[] body) {
        Received r = new Received("EmailOutbox");
        for (Multipart.Part part : Multipart.parse(contentType, body)) {
            if (part.fileName != null) {
                r.files.put(part.fileName, part.data);
            } else {
                r.fields.put(part.name, part.text());
            }
        }
        received.add(r);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", r.files.isEmpty() ? "false" : "true");
        answer.addProperty("msg", r.files.isEmpty() ? "No file received" : "Outbox received");
        return answer;
    }

    // ---------------------------------------------------------------------------------- history

    /**
     * The data file gives past installs an age in days; they are dated from today.
     */
    private void datePastInstalls() {
        for (JsonElement e : data.getAsJsonArray("installs")) {
            JsonObject install = e.getAsJsonObject();
            Date when = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(install.get("DaysAgo").getAsInt()));
            install.addProperty("InstalledDate", format(DAY_TIME, when));
            for (JsonElement image : install.getAsJsonArray("Images")) {
                image.getAsJsonObject().addProperty("DisplayInstallImageDate", format(DAY_TIME, when));
                image.getAsJsonObject().addProperty("InstalledDate", format(DAY_TIME, when));
                image.getAsJsonObject().addProperty("ImageAddedByUser", install.get("InstallerId").getAsInt());
            }
        }
    }

    /**
     * The installs with photos taken in the FromDate to ToDate days, of one installer or (-1) of
     * everyone, newest first.
     */
    private JsonObject installs(Map<String, String> q, int userId, double latitude, double longitude) {
        Date from = parse(DAY, q.get("FromDate"));
        Date to = new Date(parse(DAY, q.get("ToDate")).getTime() + TimeUnit.DAYS.toMillis(1));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("installs")) {
            JsonObject install = e.getAsJsonObject();
            if (userId >= 0 && install.get("InstallerId").getAsInt() != userId) {
                continue;
            }
            JsonArray images = new JsonArray();
            for (JsonElement image : install.getAsJsonArray("Images")) {
                Date taken = parse(DAY_TIME, str(image, "DisplayInstallImageDate"));
                if (!taken.before(from) && taken.before(to)) {
                    images.add(imageDatum(install, image.getAsJsonObject()));
                }
            }
            if (images.size() > 0) {
                list.add(installDatum(install, images, latitude, longitude));
            }
        }
        Collections.reverse(list);
        JsonObject answer = ok(list.isEmpty() ? "No installs" : "Installs");
        answer.add("data", array(list));
        return answer;
    }

    private JsonObject installDatum(JsonObject install, JsonArray images, double latitude, double longitude) {
        JsonObject display = display(str(install, "DisplayId"));
        JsonObject datum = displayDatum(display, latitude, longitude);
        datum.addProperty("CampaignDetailId", display.get("CampaignDetailID").getAsInt());
        datum.remove("CampaignDetailID");
        datum.addProperty("InstalledDate", str(install, "InstalledDate"));
        datum.addProperty("InstalledDates", "/Date(" + parse(DAY_TIME, str(install, "InstalledDate")).getTime() + ")/");
        datum.addProperty("InstallerNote", str(install, "InstallerNote"));
        JsonObject installer = installer(install.get("InstallerId").getAsInt());
        JsonObject who = new JsonObject();
        who.addProperty("InstallerName", str(installer, "UserName"));
        who.addProperty("InstallerId", installer.get("UserId").getAsInt());
        JsonArray installers = new JsonArray();
        installers.add(who);
        datum.add("Installer", installers);
        datum.add("Images", images);
        return datum;
    }

    private JsonObject imageDatum(JsonObject install, JsonObject image) {
        JsonObject display = display(str(install, "DisplayId"));
        JsonObject datum = new JsonObject();
        datum.addProperty("DisplayImageID", String.valueOf(Math.abs(str(image, "ImageName").hashCode())));
        datum.addProperty("ImageName", url(str(image, "ImageName")));
        datum.addProperty("DisplayID", str(install, "DisplayId"));
        datum.addProperty("CampaignDetailId", display.get("CampaignDetailID").getAsString());
        datum.addProperty("ImageTypeId", str(image, "ImageTypeId"));
        datum.addProperty("DisplayInstallImageDate", str(image, "DisplayInstallImageDate"));
        datum.addProperty("InstalledDate", str(image, "InstalledDate"));
        datum.addProperty("ImageAddedByUser", str(image, "ImageAddedByUser"));
        datum.addProperty("ImageAddedBy", str(installer(integer(str(image, "ImageAddedByUser"))), "UserName"));
        datum.addProperty("DisplayType", str(display, "DisplayType"));
        return datum;
    }

    // ----------------------------------------------------------------------------------- helpers

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        File file = new File(new File(folder, "images"), name);
        if (bytes == null && file.isFile() && !name.contains("..")) {
            bytes = Files.readAllBytes(file.toPath());
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    private static String str(JsonElement o, String field) {
        if (o == null || !o.getAsJsonObject().has(field) || o.getAsJsonObject().get(field).isJsonNull()) {
            return "";
        }
        return o.getAsJsonObject().get(field).getAsString();
    }

    private static int integer(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    private static double dbl(String value) {
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static Date parse(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date (" + pattern + "): " + value, e);
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static JsonElement json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
