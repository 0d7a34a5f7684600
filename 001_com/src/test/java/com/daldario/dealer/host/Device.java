/*
 * Gives Robolectric tests the phone-side pieces the app reads: a GPS position delivered through
 * LocationHelper's own LocationManager, a camera that answers an image-capture request by writing
 * a JPEG, and content providers that answer every query from fixed rows. Providers are registered
 * with ShadowContentResolver under an authority, so a later query on that authority from app code
 * reaches a Rows instance. Every helper is static and acts on the current Robolectric Application,
 * so calls belong inside a test, after that Application exists.
 */
package com.daldario.dealer.host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.LocationHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The tests' part of the phone where Robolectric has none: a GPS fix that LocationHelper takes,
 * the camera app, and the content providers (the contacts, the gallery) with the rows a test puts there.
 */
public final class Device {

    private Device() {
    }

    /** The phone is at this place: location allowed, the GPS on and its fix taken by LocationHelper. */
    public static void isAt(double latitude, double longitude) {
        // Granted before the helper is made and started below, so its start already runs with
        // location allowed; contacts are granted here too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS);
        // Clearing sInstance forces getInstance to build a new helper rather than return one left
        // by an earlier test.
        ReflectionHelpers.setStaticField(LocationHelper.class, "sInstance", null);
        LocationHelper helper = LocationHelper.getInstance();
        // The manager is read from the helper's own field so the position simulated below reaches
        // the same LocationManager the helper was given.
        LocationManager manager = ReflectionHelpers.getField(helper, "mLocationManager");
        // GPS is enabled before startLocation runs on the next line.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        helper.startLocation(null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the position to whatever listeners are registered on this
        // manager.
        shadowOf(manager).simulateLocation(fix);
        // Polls until the helper has built its location model, so the caller's next step already
        // sees the place.
        Backend.await(() -> helper.getLocationModel() != null);
    }

    /** A small JPEG on the phone's storage. */
    public static File picture() throws IOException {
        // A new temp file on each call, so two callers never share one; the 40 by 30 image is all
        // black because nothing is drawn into the buffer.
        File picture = File.createTempFile("picture", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        return picture;
    }

    /**
     * The camera app's part: the photo the screen asked for, written where it asked (its
     * EXTRA_OUTPUT, else the app's camera path), and RESULT_OK; requests started after it are passed over.
     */
    public static void cameraTakesAPicture(Activity asking) throws IOException {
        // Each call takes the request off the shadow's queue, so any non-camera requests skipped
        // by this loop are gone for later checks.
        ShadowActivity.IntentForResult request = shadowOf(asking).getNextStartedActivityForResult();
        while (request != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            request = shadowOf(asking).getNextStartedActivityForResult();
        }
        // A null here means the queue ran out without an ACTION_IMAGE_CAPTURE request.
        assertNotNull("the camera was not opened", request);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With EXTRA_OUTPUT the photo goes to that URI's path; without it, to the path
        // LocalImageHelper reports for camera images.
        File photo = new File(output != null ? output.getPath() : LocalImageHelper.getInstance().getCameraImgPath());
        // REPLACE_EXISTING lets a second photo to the same path overwrite the first.
        Files.copy(picture().toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result is answered against the original request intent and carries no data intent,
        // so the screen must find the photo at the file path.
        shadowOf(asking).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Lets the screen's handling of the result run before the test checks anything.
        Backend.settle();
    }

    /** The address book holds these people, each a name and a mobile. */
    @SuppressWarnings("unchecked")
    public static void hasContacts(String... namesAndMobiles) {
        // Integer division drops an odd last argument: five arguments make two rows and the fifth
        // name is ignored.
        Map<String, Object>[] rows = new Map[namesAndMobiles.length / 2];
        for (int i = 0; i < rows.length; i++) {
            // Even indexes are names, odd ones mobiles, stored as display_name and data1.
            rows[i] = row("display_name", namesAndMobiles[2 * i], "data1", namesAndMobiles[2 * i + 1]);
        }
        provides("com.android.contacts", rows);
    }

    /** The provider of this authority answers every query with these rows; a column a row lacks holds 1. */
    @SafeVarargs
    public static void provides(String authority, Map<String, Object>... rows) {
        // Rows keeps the varargs array itself, not a copy, so maps changed after registering show
        // up in later queries.
        ShadowContentResolver.registerProviderInternal(authority, new Rows(rows));
    }

    /** A row of a provider: its columns, each followed by its value. */
    public static Map<String, Object> row(Object... columnsAndValues) {
        // LinkedHashMap keeps insertion order, which becomes the cursor's column order when a
        // query passes no projection.
        Map<String, Object> row = new LinkedHashMap<>();
        // The arguments must alternate name, value: an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1, and a non-String name throws
        // ClassCastException.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return row;
    }

    /**
     * The uri, selection, its arguments and the sort order are all ignored, so every query on the
     * authority returns every row in array order.
     */
    private static class Rows extends ContentProvider {
        private final Map<String, Object>[] rows;

        Rows(Map<String, Object>[] rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // With no projection the columns come from the first row alone, so columns only later
            // rows have are left out; with no rows at all, rows[0] throws.
            String[] columns = projection == null ? rows[0].keySet().toArray(new String[0]) : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A projected column the row lacks reads as Integer 1: row {a="x"} with
                    // projection [a, b] gives ["x", 1].
                    values[i] = row.containsKey(columns[i]) ? row.get(columns[i]) : 1;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri on this authority reports image/jpeg, whatever it points at.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives no uri, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
