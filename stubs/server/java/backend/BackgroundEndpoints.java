/*
 * Part of the backend stand-in (see StubServer): what the app's background jobs ask. The newest
 * release the app compares its version with (versionUpdate), the hotfix patch offered for it
 * (bugRepairIsNeedUpdate) and its download, the push device tokens the app binds
 * (bindDeviceToken) and the refund reasons from stub-data.json. The back office's part is the
 * public calls a test makes: publish a release, offer a patch, change a user's role or a reference
 * row, and take an endpoint down for a while.
 */
package backend;

import backend.StubServer.Answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public final class BackgroundEndpoints {

    /** Where the offered patch is downloaded from. */
    private static final String PATCH_PATH = "/download/patch.jar";

    /** What this area keeps on one server. */
    static final class State {
        int releaseCode;
        String releaseName;
        String releaseNotes;
        boolean releaseForced;
        String bugVersion;
        byte[] patch;
        final List<String> deviceTokens = new ArrayList<>();
        final Map<String, StubServer.Endpoint> down = new HashMap<>();
    }

    private BackgroundEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.store.background;
        server.on("POST", "/system/data/versionUpdate", call -> {
            JsonObject update = new JsonObject();
            if (state.releaseCode <= Integer.parseInt(call.param("version"))) {
                update.addProperty("versionUpdate", 1);
            } else {
                update.addProperty("versionUpdate", state.releaseForced ? 3 : 2);
                update.addProperty("versionNum", state.releaseName);
                update.addProperty("versionTitle", "发现新版本 " + state.releaseName);
                update.addProperty("versionInfor", state.releaseNotes);
                update.addProperty("url", server.baseUrl() + "/download/dealer-" + state.releaseName + ".apk");
            }
            return Answer.ok(update);
        });
        server.on("GET", "/system/data/bugRepairIsNeedUpdate", call -> {
            JsonObject hotfix = new JsonObject();
            boolean needed = state.patch != null && !state.bugVersion.equals(call.param("currentVersion"));
            hotfix.addProperty("isNeedUpdate", needed ? 1 : 0);
            if (needed) {
                hotfix.addProperty("url", server.baseUrl() + PATCH_PATH);
                hotfix.addProperty("bugVersion", state.bugVersion);
            }
            return Answer.ok(hotfix);
        });
        server.server.createContext(PATCH_PATH, exchange -> {
            byte[] patch = state.patch;
            exchange.sendResponseHeaders(patch == null ? 404 : 200, patch == null ? -1 : patch.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (patch != null) {
                    out.write(patch);
                }
            }
        });
        server.on("POST", "/system/bindDeviceToken", call -> {
            Store.User user = call.user();
            state.deviceTokens.add(call.param("deviceToken") + (user == null ? "" : "@" + user.mobile));
            return Answer.ok(null);
        });
        server.on("GET", "/system/data/order/refundApply/reason/list", call -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement reason : server.referenceData.getAsJsonArray("refundReason")) {
                if (reason.getAsJsonObject().get("type").getAsString().equals(call.param("type"))) {
                    reasons.add(reason);
                }
            }
            return Answer.ok(reasons);
        });
    }

    /** The back office publishes a release; forced ones must be installed before the app is used. */
    public static void release(StubServer server, int versionCode, String versionName, String notes, boolean forced) {
        State state = server.store.background;
        state.releaseCode = versionCode;
        state.releaseName = versionName;
        state.releaseNotes = notes;
        state.releaseForced = forced;
    }

    /** The back office offers a hotfix patch, named bugVersion, to the app's current version. */
    public static void offerPatch(StubServer server, String bugVersion) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        try (JarOutputStream jar = new JarOutputStream(bytes, manifest)) {
            jar.putNextEntry(new JarEntry("patch.txt"));
            jar.write(bugVersion.getBytes(StandardCharsets.UTF_8));
        }
        server.store.background.bugVersion = bugVersion;
        server.store.background.patch = bytes.toByteArray();
    }

    /** The device tokens the app bound, as "token", or "token@mobile" when a user was signed in. */
    public static List<String> deviceTokens(StubServer server) {
        return server.store.background.deviceTokens;
    }

    /**
     * The back office changes one field of a reference row (its "id" or "fid" is id); the row's
     * change time becomes now, so the next sync brings it.
     */
    public static void changeRow(StubServer server, String table, int id, String field, String value) {
        for (JsonElement element : server.referenceData.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            JsonElement rowId = row.has("id") ? row.get("id") : row.get("fid");
            if (rowId.getAsInt() == id) {
                row.addProperty(field, value);
                for (String key : new ArrayList<>(row.keySet())) {
                    if (key.toLowerCase().endsWith("time")) {
                        row.addProperty(key, System.currentTimeMillis());
                    }
                }
            }
        }
    }

    /** The endpoint answers that it is unavailable until it is brought back. */
    public static void takeDown(StubServer server, String method, String path) {
        String key = method + " " + path;
        server.store.background.down.put(key, server.endpoints.get(key));
        server.endpoints.put(key, call -> Answer.fail(0, "服务暂不可用"));
    }

    public static void bringBack(StubServer server, String method, String path) {
        String key = method + " " + path;
        server.endpoints.put(key, server.store.background.down.remove(key));
    }
}
