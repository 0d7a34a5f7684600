/*
 * Part of the backend stand-in (see StubServer): the reference data the app only reads (brands,
 * car models and styles, banks, regions, system settings), served from stub-data.json. Each list
 * answers the rows changed after the lastUpdateTime the app sends, with the newest change time;
 * datasUpdate tells which of the app's events have newer rows (or, for the notice event, newer
 * notices: see WebEndpoints); findAuth lists the screens the
 * signed-in user's role may open (a guest: those open to visitors); advertisementPicture gives the
 * home page's ads.
 */
package backend;

import backend.StubServer.Answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class ReferenceEndpoints {

    /** One table: its rows in the data file, the field holding a row's change time, its event type. */
    private static final class Table {
        final String name;
        final String timeField;
        final int eventType;

        Table(String name, String timeField, int eventType) {
            this.name = name;
            this.timeField = timeField;
            this.eventType = eventType;
        }
    }

    private static final Map<String, Table> TABLES = new LinkedHashMap<>();

    static {
        TABLES.put("/system/data/brand/list", new Table("brand", "updateTime", 1));
        TABLES.put("/system/data/model/list", new Table("model", "updateTime", 2));
        TABLES.put("/system/data/style/list", new Table("style", "updateTime", 3));
        TABLES.put("/system/data/bank/list", new Table("bank", "updateTime", 7));
        TABLES.put("/system/data/regionInfo", new Table("region", "lastModifyTime", 12));
        TABLES.put("/system/data/staticConfig/list", new Table("staticConfig", "lastUpdateTime", 10));
        TABLES.put("/system/data/authFunction/list", new Table("authFunction", "flastModifyTime", 4));
        TABLES.put("/system/data/breakRules/paramInfo/new", new Table("breakRules", "lastUpdateTime", 13));
    }

    private ReferenceEndpoints() {
    }

    static void register(StubServer server) {
        final JsonObject data = server.referenceData;
        for (Map.Entry<String, Table> entry : TABLES.entrySet()) {
            final Table table = entry.getValue();
            final JsonArray rows = data.getAsJsonArray(table.name);
            server.on("GET", entry.getKey(), call -> {
                long since = parseLong(call.param("lastUpdateTime"));
                JsonArray changed = new JsonArray();
                for (JsonElement row : rows) {
                    if (row.getAsJsonObject().get(table.timeField).getAsLong() > since) {
                        changed.add(row);
                    }
                }
                return Answer.ok(changed).with("lastUpdateTime", String.valueOf(Math.max(since, newest(rows, table))));
            });
        }
        server.on("GET", "/index/advertisementPicture", call -> Answer.ok(data.getAsJsonArray("ad")));
        server.on("GET", "/system/data/findAuth/2_3_2", call -> {
            Store.User user = call.user();
            JsonArray keys = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("authFunction")) {
                JsonObject function = element.getAsJsonObject();
                boolean visitor = function.get("visitorAuth").getAsBoolean();
                boolean granted = user == null ? visitor : hasRole(function.getAsJsonArray("roles"), user.roleID);
                if (granted) {
                    JsonObject key = new JsonObject();
                    key.addProperty("key", function.get("fkey").getAsString());
                    key.addProperty("visitorAuth", visitor);
                    keys.add(key);
                }
            }
            return Answer.ok(keys);
        });
        server.on("POST", "/system/data/datasUpdate", call -> {
            JsonArray events = new JsonParser().parse(call.param("events")).getAsJsonArray();
            JsonArray statuses = new JsonArray();
            for (JsonElement element : events) {
                JsonObject event = element.getAsJsonObject();
                int type = event.get("eventType").getAsInt();
                long since = event.has("lastUpdateTime") ? event.get("lastUpdateTime").getAsLong() : 0;
                JsonObject status = new JsonObject();
                status.addProperty("eventType", type);
                status.addProperty("lastUpdateTime", since);
                status.addProperty("isNeedUpdate", 0);
                for (Table table : TABLES.values()) {
                    if (table.eventType == type && newest(data.getAsJsonArray(table.name), table) > since) {
                        status.addProperty("isNeedUpdate", 1);
                    }
                }
                if (type == WebEndpoints.NOTICE_EVENT && WebEndpoints.hasNoticesAfter(server, call.user(), since)) {
                    status.addProperty("isNeedUpdate", 1);
                }
                statuses.add(status);
            }
            return Answer.ok(statuses);
        });
    }

    private static boolean hasRole(JsonArray roles, int roleID) {
        for (JsonElement role : roles) {
            if (role.getAsInt() == roleID) {
                return true;
            }
        }
        return false;
    }

    private static long newest(JsonArray rows, Table table) {
        long newest = 0;
        for (JsonElement row : rows) {
            newest = Math.max(newest, row.getAsJsonObject().get(table.timeField).getAsLong());
        }
        return newest;
    }

    private static long parseLong(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    static JsonObject load() {
        try (Reader reader = new InputStreamReader(
                ReferenceEndpoints.class.getResourceAsStream("stub-data.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub-data.json can't be read", e);
        }
    }
}
