package elrovik.com.elrovik;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import elrovik.com.elrovik.activity.GreetingsActivity;
import elrovik.com.elrovik.activity.MainActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app from its launcher activity, as a user would, for the tests. */
final class AppFlow {
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until {@code done} holds, while background work goes on. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Steps the slider to slide index {@code slide}, taps the camera tile and returns its intent. */
    static Intent camera(MainActivity home, int slide) {
        boolean forward = slide <= 137;
        for (int i = 0; i < (forward ? slide : 274 - slide); i++) {
            home.findViewById(forward ? R.id.img_slider_next : R.id.img_slider_previous).performClick();
            wait(200);
        }
        grantStorage();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        home.findViewById(R.id.cam_layout).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The camera returns RESULT_OK, optionally after writing a photo, and the editor starts. */
    static GreetingsActivity editor(MainActivity home, int slide, boolean photo) throws Exception {
        Intent capture = camera(home, slide);
        if (photo) {
            File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent edit = shadowOf(home).getNextStartedActivity();
        GreetingsActivity editor = Robolectric.buildActivity(GreetingsActivity.class, edit).setup().get();
        idle();
        return editor;
    }

    /**
     * The device's media scanner: for an app targeting below 30, Android hands the camera's
     * file:// output to it before the camera starts. Here it gives the same file Uri back.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
