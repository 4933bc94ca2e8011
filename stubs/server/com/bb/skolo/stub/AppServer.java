package com.bb.skolo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here. On a free port of 127.0.0.1 it answers
 * the app's ten requests (POST under /application/api/) from the accounts it keeps in memory and
 * the places and library in stubs/server/data.json, and serves the files in stubs/server/files
 * (GET under /application/). Every reply is {"success", "message", "data"}. The SMS gateway that
 * sends codes is not rebuilt: each code is printed with its mobile and the last one per mobile is
 * kept for lastCode.
 */
public class AppServer {
    private static final Path DIR = Paths.get("stubs", "server");
    private static final Path FILES = DIR.resolve("files").toAbsolutePath().normalize();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final HttpServer http;

    private AppServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(DIR.resolve("data.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement user : data.getAsJsonArray("users"))
            users.put(text(user.getAsJsonObject(), "Mobile_No"), user.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/application/", this::handle);
        http.start();
    }

    public static AppServer start() throws IOException {
        return new AppServer();
    }

    /** The base URL the app's skolo.base_url setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/application/";
    }

    /** The last code sent to mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/application/".length());
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement body;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = JsonParser.parseReader(reader);
            }
            JsonObject reply = answer(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = FILES.resolve(path).normalize();
        if (!file.startsWith(FILES) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, path.endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String path, JsonObject body) {
        switch (path) {
            case "api/signup":
                return signup(body);
            case "api/signup_otp":
                return signupOtp(body);
            case "api/login": {
                JsonObject user = users.get(text(body, "Mobile_No"));
                if (user == null || !text(user, "Password").equals(text(body, "Password")))
                    return fail("Invalid Mobile No or Password");
                if (!"1".equals(text(user, "isActive")))
                    return fail("Please verify your Mobile No first");
                return ok(session(user, body));
            }
            case "api/forgot_password": {
                String mobile = text(body, "Mobile");
                if (!users.containsKey(mobile))
                    return fail("Mobile No Not Registered");
                sendCode(mobile);
                return ok(null);
            }
            case "api/verify_forgot_otp": {
                String mobile = text(body, "Mobile_No");
                if (!users.containsKey(mobile) || !text(body, "OTP").equals(codes.get(mobile)))
                    return fail("Invalid OTP");
                codes.remove(mobile);
                return ok(session(users.get(mobile), body));
            }
            case "api/country_list":
                return ok(data.getAsJsonArray("countries"));
            case "api/state_list":
                return list(where("states", "Country_Id", text(body, "Country_Id"), null, null));
            case "api/city_list":
                return list(where("cities", "State_Id", text(body, "State_Id"), null, null));
            case "api/standard_list":
                return list(where("standards", "Medium_Id", text(body, "Medium_Id"), "Parent_Id", text(body, "Standard_Id")));
            case "api/pdf_list":
                return pdfList(body);
            default:
                return fail("Unknown request " + path);
        }
    }

    private JsonObject signup(JsonObject form) {
        String mobile = text(form, "Mobile");
        if (users.containsKey(mobile))
            return fail("Mobile No Already Registered");
        JsonObject user = new JsonObject();
        user.addProperty("Id", String.valueOf(users.size() + 1));
        String[][] names = {{"FName", "First_Name"}, {"LName", "Last_Name"}, {"Mobile", "Mobile_No"}, {"Email", "Email"},
                {"Password", "Password"}, {"Gender", "Gender"}, {"OrgName", "Organization_Name"}, {"Address1", "Address1"},
                {"Address2", "Address2"}, {"Country_Id", "Country_Id"}, {"State_Id", "State_Id"}, {"City_Id", "City_Id"}, {"DoB", "DoB"}};
        for (String[] name : names)
            user.addProperty(name[1], text(form, name[0]));
        user.addProperty("isActive", "0");
        users.put(mobile, user);
        sendCode(mobile);
        JsonObject signup = new JsonObject();
        signup.addProperty("User_Id", text(user, "Id"));
        return ok(signup);
    }

    private JsonObject signupOtp(JsonObject body) {
        for (JsonObject user : users.values()) {
            if (!text(user, "Id").equals(text(body, "User_Id")))
                continue;
            String mobile = text(user, "Mobile_No");
            if (!text(body, "OTP").equals(codes.get(mobile)))
                return fail("Invalid OTP");
            codes.remove(mobile);
            user.addProperty("isActive", "1");
            return ok(null);
        }
        return fail("User Not Found");
    }

    private JsonObject pdfList(JsonObject body) {
        boolean known = false;
        for (JsonObject user : users.values())
            known |= text(user, "Id").equals(text(body, "User_Id"));
        if (!known)
            return fail("Please Login");
        JsonArray pdfs = where("pdfs", "Standard_Id", text(body, "Standard_Id"), null, null);
        for (JsonElement pdf : pdfs) {
            String path = text(pdf.getAsJsonObject(), "Pdf");
            long size = 0;
            try {
                size = path.isEmpty() ? 0 : Files.size(FILES.resolve(path));
            } catch (IOException e) {
                // A listed file that is missing is reported with size 0.
            }
            pdf.getAsJsonObject().addProperty("File_Size", size);
        }
        return list(pdfs);
    }

    /** The user as Login holds it, with the device details of this login and the place names. */
    private JsonObject session(JsonObject user, JsonObject device) {
        JsonObject login = user.deepCopy();
        for (String key : new String[]{"Device_Id", "Device_Type", "Device_Brand", "Device_Model", "Device_OS", "GCM", "Network_Type"})
            login.addProperty(key, text(device, key));
        login.addProperty("Internet_Type", text(device, "Network_Type"));
        login.addProperty("Country", name("countries", text(user, "Country_Id")));
        login.addProperty("State", name("states", text(user, "State_Id")));
        login.addProperty("City", name("cities", text(user, "City_Id")));
        return login;
    }

    private void sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": your Skolo code is " + code);
    }

    /** Copies of the entries of the named table whose key equals value (and key2 value2, if given). */
    private JsonArray where(String table, String key, String value, String key2, String value2) {
        JsonArray found = new JsonArray();
        for (JsonElement entry : data.getAsJsonArray(table)) {
            JsonObject row = entry.getAsJsonObject();
            if (text(row, key).equals(value) && (key2 == null || text(row, key2).equals(value2)))
                found.add(row.deepCopy());
        }
        return found;
    }

    private String name(String table, String id) {
        JsonArray rows = where(table, "Id", id, null, null);
        return rows.size() == 0 ? "" : text(rows.get(0).getAsJsonObject(), "Name");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject list(JsonArray rows) {
        return rows.size() == 0 ? fail("No Data Found") : ok(rows);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = reply(true, "Success");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(String message) {
        return reply(false, message);
    }

    private static JsonObject reply(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        return reply;
    }
}
