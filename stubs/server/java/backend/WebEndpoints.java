/*
 * Part of the backend stand-in (see StubServer): the local web package and the notices. The package
 * is the one the build zips from the app's pages (WEB_ZIP_FILE.zip beside this class on the test
 * class path). htmlIsNeedUpdate offers it when the back office has published a version newer than
 * the app's; the download answers it with that version in its version.txt. The back office sends a
 * user notices; the list answers the user's notices of a type sent before the time the app gives,
 * newest first, a page at a time, and marks them read; unReadCount counts the others; the data sync
 * flags the notice event while the user has notices sent after the time the app gives.
 */
package backend;

import backend.StubServer.Answer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class WebEndpoints {

    /** Where the package is downloaded from (the web host's path; the app's host setting applies). */
    static final String PACKAGE_PATH = "/carseller/html5/WEB_ZIP_FILE.zip";

    /** The notice event of the data sync (the app's EventType.TYPE_NOTIFICATION). */
    static final int NOTICE_EVENT = 6;

    private static final int NOTICE_PAGE_SIZE = 20;

    /** One notice, in the field names of the app's NoticeModel. */
    static class Notice {
        int id;
        int type;
        String title;
        String content;
        long createTime;
        String url;
        transient boolean read;
    }

    private WebEndpoints() {
    }

    static void register(StubServer server) {
        final Store store = server.store;
        server.on("GET", "/system/data/htmlIsNeedUpdate", call -> {
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("isNeedUpdate", store.htmlVersion > parseInt(call.param("htmlVersion")) ? 1 : 0);
            update.put("htmlVersion", store.htmlVersion);
            update.put("url", server.baseUrl() + PACKAGE_PATH);
            return Answer.ok(update);
        });
        server.on("GET", PACKAGE_PATH, call -> Answer.ok(webPackage(store.htmlVersion)));
        server.onSignedIn("GET", "/system/notice/list", (call, user) -> {
            long before = parseLong(call.param("lastUpdateTime"));
            String type = call.param("type");
            List<Notice> found = new ArrayList<>();
            boolean more = false;
            for (Notice notice : notices(store, user)) {
                if (notice.createTime < before && (type == null || Integer.parseInt(type) == notice.type)) {
                    if (found.size() == NOTICE_PAGE_SIZE) {
                        more = true;
                        break;
                    }
                    notice.read = true;
                    found.add(notice);
                }
            }
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("hasNextPage", more);
            return Answer.ok(found).with("page", paging);
        });
        server.onSignedIn("GET", "/system/notice/unReadCount", (call, user) -> {
            int unread = 0;
            for (Notice notice : notices(store, user)) {
                unread += notice.read ? 0 : 1;
            }
            return Answer.ok(unread);
        });
    }

    /** Whether the data sync flags the notice event: the user has a notice sent after since. */
    static boolean hasNoticesAfter(StubServer server, Store.User user, long since) {
        if (user != null) {
            for (Notice notice : notices(server.store, user)) {
                if (notice.createTime > since) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The back office publishes this version of the web package. */
    public static void publishWebPackage(StubServer server, int version) {
        server.store.htmlVersion = version;
    }

    /**
     * The back office sends the user of this mobile a notice: type 0 an activity, 1 a system notice;
     * url is the route (or page link) a tap opens.
     */
    public static void sendNotice(StubServer server, String mobile, int type, String title, String content, String url) {
        Store.User user = server.store.usersByMobile.get(mobile);
        Notice notice = new Notice();
        notice.id = server.store.notices.size() + 1;
        notice.type = type;
        notice.title = title;
        notice.content = content;
        notice.createTime = System.currentTimeMillis();
        notice.url = url;
        notices(server.store, user).add(0, notice);
    }

    private static List<Notice> notices(Store store, Store.User user) {
        return store.notices.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    /** The build's package, its version.txt holding the version. */
    private static byte[] webPackage(int version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = WebEndpoints.class.getResourceAsStream("WEB_ZIP_FILE.zip");
             ZipInputStream zip = new ZipInputStream(in);
             ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write("version.txt".equals(entry.getName())
                        ? String.valueOf(version).getBytes(StandardCharsets.UTF_8) : StubServer.readAll(zip));
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException("the web package can't be read", e);
        }
        return bytes.toByteArray();
    }

    private static int parseInt(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static long parseLong(String value) {
        return value == null || value.isEmpty() ? Long.MAX_VALUE : Long.parseLong(value);
    }
}
