/*
 * Stand-in for the server the app talks to (the legacy endpoints of EndPoints.kt under /api/v1/), on the JDK's
 * com.sun.net.httpserver and Gson. Users, OPOs, transplant centers and donor records come from the JSON file named
 * on the command line, and so do the login reply's current app version and message (optional keys androidVersion
 * and message); what the app posts (backups, cases, audit logs, validations, shipments, transient cases) is kept in
 * memory and read back by later calls. /validate is the remote validator's form.
 * Usage: ApiServer <data.json> [port]
 */
package org.pelvenix.ett.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    static final String PREFIX = "/api/v1/";
    static final String VERSION = "5.11.1";

    // The server runs every exchange on its one dispatcher thread, so plain maps do.
    final JsonObject data;
    final Map<String, String> apiKeys = new HashMap<>();          // X-ApiKey -> userId
    final Map<String, JsonObject> backups = new HashMap<>();      // donorId|opoCode
    final Map<String, JsonObject> cases = new HashMap<>();        // donorId -> last upload
    final Map<String, JsonObject> validations = new HashMap<>();  // code
    final Map<String, JsonObject> transients = new HashMap<>();   // donorId|opoCode|opoType
    final Map<String, JsonArray> records = new HashMap<>();       // auditLog, organInfo, tissuevessel

    ApiServer(JsonObject data) {
        this.data = data;
    }

    public static HttpServer start(String dataFile, int port) throws IOException {
        ApiServer api = new ApiServer(new JsonParser().parse(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, api::api);
        server.createContext("/validate", api::form);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PREFIX);
    }

    /** A non-200 reply: HTTP code and a responseStatus body, which the app shows as the error message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String opoCode = ex.getRequestHeaders().getFirst("X-OPOCode"), opoType = ex.getRequestHeaders().getFirst("X-OPOType");
        JsonElement out;
        int code = 200;
        try {
            JsonObject body = raw.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(raw).getAsJsonObject();
            if (!name.matches("auth|ping|") && !apiKeys.containsKey(String.valueOf(ex.getRequestHeaders().getFirst("X-ApiKey"))))
                throw new Fail(401, "Please log in again.");
            out = call(ex.getRequestMethod() + " " + name, q, body, opoCode, opoType);
        } catch (Fail f) {
            code = f.code;
            out = status(f.code == 401 ? "AUTH" : "ERROR", f.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            out = status("BAD_REQUEST", e.toString());
        }
        send(ex, code, "application/json; charset=utf-8", out.toString());
    }

    JsonElement call(String call, Map<String, String> q, JsonObject body, String opoCode, String opoType) {
        JsonObject out = new JsonObject();
        switch (call) {
            case "POST auth": {
                JsonObject user = null;
                for (JsonElement u : data.getAsJsonArray("users"))
                    if (str(u, "userId").equalsIgnoreCase(str(body, "username"))) user = u.getAsJsonObject();
                if (user == null || !MessageDigest.isEqual(Base64.getMimeDecoder().decode(str(user, "password")),
                        hash(str(body, "password"), str(user, "salt"))))
                    throw new Fail(401, "Invalid username or password.");
                String key = UUID.randomUUID().toString();
                apiKeys.put(key, str(user, "userId"));
                JsonArray facilities = user.getAsJsonArray("facilities"), opOs = new JsonArray();
                for (JsonElement f : facilities) opOs.add(facility(str(f, "code"), str(f, "type")));
                JsonObject first = facilities.size() > 0 ? facilities.get(0).getAsJsonObject() : new JsonObject();
                JsonObject result = new JsonObject(), config = new JsonObject();
                result.add("user", legacyUser(user, str(first, "code"), str(first, "type"), opOs));
                config.addProperty("androidVersion", data.has("androidVersion") ? str(data, "androidVersion") : VERSION);
                config.addProperty("apiKey", key);
                result.add("config", config);
                result.addProperty("token", UUID.randomUUID().toString());
                result.addProperty("opoCode", "");
                result.addProperty("opoType", "");
                out.add("result", result);
                out.add("responseStatus", status("", str(data, "message")).get("responseStatus"));
                return out;
            }
            case "POST transplantcenters":
            case "POST opos":
                out.add("result", data.getAsJsonArray(call.substring(5)));
                return out;
            case "POST users": {
                JsonArray users = new JsonArray();
                for (JsonElement u : data.getAsJsonArray("users"))
                    for (JsonElement f : u.getAsJsonObject().getAsJsonArray("facilities"))
                        if (str(f, "code").equals(str(body, "opoCode")) && str(f, "type").equals(str(body, "opoType")))
                            users.add(legacyUser(u.getAsJsonObject(), str(body, "opoCode"), str(body, "opoType"), new JsonArray()));
                out.add("result", users);
                return out;
            }
            case "POST backup": {
                JsonObject b = body.getAsJsonObject("caseBackup"), saved = new JsonObject();
                saved.addProperty("donorId", str(b, "DonorID"));
                saved.addProperty("userId", str(b, "UserId"));
                saved.addProperty("caseDetails", str(b, "CaseDetails"));
                saved.addProperty("opoCode", str(b, "OPOCode"));
                saved.addProperty("saveDate", new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date()));
                saved.addProperty("createdOnVersion", str(b, "CreatedOnVersion"));
                saved.addProperty("lastUsedVersion", str(b, "LastUsedVersion"));
                backups.put(str(b, "DonorID") + "|" + str(b, "OPOCode"), saved);
                return status("", "");
            }
            case "GET backup": {
                // No backup: every field empty, which the app reads as "does not exist".
                JsonObject saved = backups.get(q.get("donorId") + "|" + q.get("opoCode"));
                if (saved == null) {
                    saved = new JsonObject();
                    for (String k : new String[]{"donorId", "userId", "caseDetails", "opoCode", "saveDate", "createdOnVersion", "lastUsedVersion"})
                        saved.addProperty(k, "");
                }
                out.add("result", saved);
                return out;
            }
            case "POST donordata": {
                JsonObject donor = new JsonObject();
                donor.addProperty("donorId", "");
                for (JsonElement d : data.getAsJsonArray("donors"))
                    if (str(d, "donorId").equalsIgnoreCase(str(body, "donorId"))) donor = d.getAsJsonObject();
                out.add("result", donor);
                return out;
            }
            case "POST case": {
                JsonObject saved = new JsonObject();
                saved.addProperty("result", str(body, "details"));
                saved.addProperty("createdOnVersion", str(body, "CreatedOnVersion"));
                saved.addProperty("lastUsedVersion", str(body, "LastUsedVersion"));
                cases.put(str(body.getAsJsonObject("case"), "donorId"), saved);
                return out;
            }
            case "GET importdonor":
            case "GET casedetails": {
                // The uploaded case, else a backup: the caller's OPO's for repackage, any OPO's for import.
                JsonObject saved = cases.get(q.get("donorId"));
                for (JsonObject b : backups.values())
                    if (saved == null && str(b, "donorId").equals(q.get("donorId"))
                            && (call.endsWith("importdonor") || str(b, "opoCode").equals(q.get("opoCode")))) {
                        saved = new JsonObject();
                        saved.addProperty("result", str(b, "caseDetails"));
                        saved.addProperty("createdOnVersion", str(b, "createdOnVersion"));
                        saved.addProperty("lastUsedVersion", str(b, "lastUsedVersion"));
                    }
                if (saved == null) throw new Fail(404, "No case for donor " + q.get("donorId"));
                return saved;
            }
            case "POST auditLog":
            case "POST organInfo":
            case "POST tissuevessel": {
                String name = call.substring(5);
                JsonElement posted = body.get(name.equals("auditLog") ? "auditLogs" : name.equals("organInfo") ? "organInfo" : "tissueVessel");
                JsonArray list = records.computeIfAbsent(name, k -> new JsonArray());
                for (JsonElement e : posted.isJsonArray() ? posted.getAsJsonArray() : single(posted)) {
                    e.getAsJsonObject().addProperty("X-OPOCode", opoCode);
                    e.getAsJsonObject().addProperty("X-OPOType", opoType);
                    list.add(e);
                }
                return out;
            }
            case "GET auditLog":
            case "GET organInfo":
            case "GET tissuevessel":
                out.add("result", records.computeIfAbsent(call.substring(4), k -> new JsonArray()));
                return out;
            case "POST remotevalidation": {
                String code;
                SecureRandom random = new SecureRandom();
                do {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 6; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                    code = sb.toString();
                } while (validations.putIfAbsent(code, body.getAsJsonObject("remoteValidation")) != null);
                out.addProperty("result", code);
                return out;
            }
            case "GET remotevalidation": {
                JsonObject rv = validations.get(String.valueOf(q.get("remoteValidationCode")).toUpperCase());
                if (rv == null) throw new Fail(404, "Unknown validation code");
                out.add("result", rv);
                return out;
            }
            case "POST transientcase": {
                JsonObject tc = body.getAsJsonObject("transientCase");
                transients.put(str(tc, "donorId") + "|" + str(tc, "opoCode") + "|" + str(tc, "opoType"), tc);
                return status("", "");
            }
            case "GET transientcase": {
                JsonObject tc = transients.get(q.get("donorId") + "|" + q.get("opoCode") + "|" + q.get("opoType"));
                if (tc == null) throw new Fail(404, "No case waiting for donor " + q.get("donorId"));
                out.add("result", tc);
                return out;
            }
            case "DELETE transientcase":
                transients.remove(q.get("donorId") + "|" + q.get("opoCode") + "|" + q.get("opoType"));
                return status("", "");
            case "GET ":
            case "GET ping":
                return out;
            default:
                throw new Fail(404, "No such call: " + call);
        }
    }

    /** The remote validator's side: open a validation by its code, fill in name, initials and values, save. */
    void form(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        boolean save = ex.getRequestMethod().equals("POST");
        if (save) p.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        JsonObject rv = validations.get(p.getOrDefault("code", "").trim().toUpperCase());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body>" + (save && rv != null ? "<p>Saved.</p>" : "") + "<form method=");
        if (rv == null) {
            html.append("get>Validation code <input name=code>");
        } else {
            JsonArray fields = rv.getAsJsonArray("fields");
            if (save) {
                rv.addProperty("validatorName", p.getOrDefault("validatorName", ""));
                rv.addProperty("validatorInitials", p.getOrDefault("validatorInitials", ""));
                for (int i = 0; i < fields.size(); i++)
                    fields.get(i).getAsJsonObject().addProperty("value", p.getOrDefault("f" + i, ""));
            }
            html.append("post><input type=hidden name=code value=\"").append(esc(p.get("code"))).append("\"><p>Donor ")
                    .append(esc(str(rv, "donorId"))).append("</p><p>Name <input name=validatorName value=\"")
                    .append(esc(str(rv, "validatorName"))).append("\"> Initials <input name=validatorInitials value=\"")
                    .append(esc(str(rv, "validatorInitials"))).append("\"></p>");
            for (int i = 0; i < fields.size(); i++)
                html.append("<p>").append(esc(str(fields.get(i), "label"))).append(" <input name=f").append(i)
                        .append(" value=\"").append(esc(str(fields.get(i), "value"))).append("\"></p>");
        }
        send(ex, 200, "text/html; charset=utf-8", html.append(rv == null ? "<button>Open</button>" : "<button>Save</button>").append("</form></body></html>").toString());
    }

    /** A user as the app reads it (LegacyUser), with the facility it is listed under. */
    JsonObject legacyUser(JsonObject user, String opoCode, String opoType, JsonArray opOs) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"userId", "password", "salt", "firstName", "middleName", "lastName"})
            u.addProperty(k, str(user, k));
        u.addProperty("opoCode", opoCode);
        u.addProperty("opoType", opoType);
        u.add("opOs", opOs);
        return u;
    }

    /** The OPO or transplant center with this code and type, in the LegacyOPO shape. */
    JsonObject facility(String code, String type) {
        JsonObject f = new JsonObject();
        for (String list : new String[]{"opos", "transplantcenters"})
            for (JsonElement e : data.getAsJsonArray(list))
                if (str(e, "code").equals(code) && str(e, "type").equals(type))
                    for (String k : new String[]{"code", "type", "name", "city", "stateCode", "postalCode"})
                        f.addProperty(k, str(e, k));
        return f;
    }

    /** Base64(SHA-256(UTF-8 password bytes followed by the salt bytes)), as the app's offline login checks it. */
    static byte[] hash(String password, String salt) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(password.getBytes(StandardCharsets.UTF_8));
            md.update(Base64.getMimeDecoder().decode(salt));
            return md.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject status(String errorCode, String message) {
        JsonObject status = new JsonObject(), out = new JsonObject();
        status.addProperty("errorCode", errorCode);
        status.addProperty("message", message);
        out.add("responseStatus", status);
        return out;
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static Map<String, String> params(String query) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (query != null)
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        return p;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
