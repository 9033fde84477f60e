/*
 * Covers the home screen: start-up state, the message slider, the camera path into the editor, the
 * rating and exit flow on back, and the navigation drawer links. Each test builds the real
 * activity through AppFlow and inspects views by id. Launched intents are read from the
 * Robolectric shadow instead of starting the targets. When a launched screen's result matters, it
 * is built and its result is fed back with receiveResult.
 */
package elrovik.com.elrovik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import elrovik.com.elrovik.activity.ExitActivity;
import elrovik.com.elrovik.activity.GreetingsActivity;
import elrovik.com.elrovik.activity.MainActivity;
import elrovik.com.elrovik.activity.RatingActivity;
import elrovik.com.elrovik.main.MainApplication;
import elrovik.com.elrovik.utils.Utils;

import static elrovik.com.elrovik.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsFirstSlideAndEmptiesSharedPictures() throws Exception {
        // A leftover file in the app's public Pictures folder, which start-up is expected to
        // delete.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        File old = new File(dir, "old.png");
        // mkdirs returns false if the folder already exists, so this also asserts that the test
        // starts from an empty storage sandbox.
        assertTrue(dir.mkdirs() && old.createNewFile());

        MainActivity home = AppFlow.home();

        assertTrue(home.getApplication() instanceof MainApplication);
        assertEquals(home.getResources().getStringArray(R.array.message)[0], text(home, R.id.txt_data));
        // The counter is 1-based over 274 slides.
        assertEquals("1/274", text(home, R.id.txt_counter));
        assertFalse(old.exists());
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.banner_container)).getChildCount());
        // Utils.Analytics writes the screen name through LogUtils, so it is found in ShadowLog.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(home.getString(R.string.main_page))));
        // MONOSPACE is expected to report the Raleway font once the app has started.
        assertEquals("fonts/Raleway-Regular.ttf", shadowOf(Typeface.MONOSPACE).getFontDescription().getFamilyName());
    }

    @Test
    public void sliderStepsSwipesAndWraps() {
        MainActivity home = AppFlow.home();
        String[] messages = home.getResources().getStringArray(R.array.message);

        home.findViewById(R.id.img_slider_next).performClick();
        // 200 ms of looper time lets the step's delayed work run before the text is read.
        AppFlow.wait(200);
        assertEquals(messages[1], text(home, R.id.txt_data));
        assertEquals("2/274", text(home, R.id.txt_counter));

        // A leftward drag from 400 to 50 gives dx=-350, which SwipeLinearLayout turns into
        // onSwipeLeft; here that steps forward from 2 to 3.
        swipe(home.findViewById(R.id.slider_layout), 400, 50);
        AppFlow.wait(200);
        assertEquals("3/274", text(home, R.id.txt_counter));
        // A rightward drag steps back from 3 to 2.
        swipe(home.findViewById(R.id.slider_layout), 50, 400);
        AppFlow.wait(200);
        assertEquals("2/274", text(home, R.id.txt_counter));

        // Two steps back from slide 2 pass slide 1 and wrap to the last slide, 274.
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.img_slider_previous).performClick();
            AppFlow.wait(200);
        }
        assertEquals("274/274", text(home, R.id.txt_counter));
        assertEquals(home.getString(R.string.lbl_bismillah), text(home, R.id.txt_data));
        // The last slide shows the bis250 image.
        assertEquals(R.drawable.bis250, shadowOf(((ImageView) home.findViewById(R.id.txt_img)).getDrawable()).getCreatedFromResId());

        home.findViewById(R.id.img_slider_next).performClick();
        AppFlow.wait(200);
        // Next from the last slide wraps to 1.
        assertEquals("1/274", text(home, R.id.txt_counter));
    }

    /**
     * Sends down, a midpoint move and up, 50 ms apart at y=100. dy is therefore 0, and about 350
     * px in 100 ms is far above the 100 px/s fling threshold.
     */
    private static void swipe(View view, float fromX, float toX) {
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void cameraPhotoOpensEditorAndRefusalToasts() throws Exception {
        MainActivity home = AppFlow.home();
        // Without storage permission, the first camera tap asks for it.
        home.findViewById(R.id.cam_layout).performClick();
        // Only the low 16 bits are compared, so any higher bits set on the request code are
        // ignored.
        assertEquals(124 & 0xffff, shadowOf(home).getLastRequestedPermission().requestCode & 0xffff);
        // Write granted but read refused still counts as a refusal.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{"w", "r"}, new int[]{0, -1});
        assertEquals(home.getString(R.string.no_storage_permission), ShadowToast.getTextOfLatestToast());

        // AppFlow.camera steps 24 slides forward, grants storage and taps the tile again.
        Intent capture = AppFlow.camera(home, 24);
        assertEquals(R.drawable.bis001, shadowOf(((ImageView) home.findViewById(R.id.txt_img)).getDrawable()).getCreatedFromResId());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        String photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString();
        // The capture output points into the folder_image folder.
        assertTrue(photo.contains(home.getString(R.string.folder_image)));

        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(GreetingsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo, "file://" + edit.getStringExtra(Utils.EXTRA_PATH));
        assertEquals(home.getString(R.string.lbl_bismillah), edit.getStringExtra(Utils.EXTRA_TEXT));
        // The slide position travels as a string.
        assertEquals("24", edit.getStringExtra(Utils.EXTRA_POS));
    }

    @Test
    public void exitGoesThroughRatingUntilRated() {
        MainActivity home = AppFlow.home();
        // Before any rating, back opens the rating screen instead of exiting.
        home.onBackPressed();
        Intent rateScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), rateScreen.getComponent().getClassName());
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, rateScreen).setup().get();

        rating.findViewById(R.id.txt_rate).performClick();
        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rate tap opens a view intent on the store URL built from the package name.
        assertEquals(rating.getString(R.string.play_rate_url, rating.getPackageName()), store.getDataString());

        rating.findViewById(R.id.txt_cancel).performClick();
        shadowOf(home).receiveResult(rateScreen, Activity.RESULT_OK, shadowOf(rating).getResultIntent());
        // Cancelling the rating returns a result to home, which stays open.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // After the rating screen has returned, back opens the exit screen instead.
        Intent exitScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exitScreen.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitScreen).setup().get();
        assertEquals(1, ((LinearLayout) exit.findViewById(R.id.banner_container)).getChildCount());
        exit.findViewById(R.id.txt_ok).performClick();
        assertTrue(exit.isFinishing());
        shadowOf(home).receiveResult(exitScreen, Activity.RESULT_OK, shadowOf(exit).getResultIntent());
        // Feeding the exit screen's OK result back to home finishes it too.
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerLinksOpenAndClose() {
        MainActivity home = AppFlow.home();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);

        // The drawer opens without animation, so it is fully open before the link is chosen.
        drawer.openDrawer(GravityCompat.START, false);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_twitter));
        // Closing is animated, so ten 100 ms steps of looper time with computeScroll let the
        // drawer settle shut.
        for (int frame = 0; frame < 10; frame++) {
            AppFlow.wait(100);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Intent twitter = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals(home.getString(R.string.twitter_url), twitter.getDataString());

        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_privacy));
        // The privacy item opens the privacy_policy string as its data.
        assertEquals(home.getString(R.string.privacy_policy), shadowOf(home).getNextStartedActivity().getDataString());

        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_google));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.app_name)));
        // The share intent's data is checked against a fixed listing address, independent of the
        // app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.elrovik.islamicapp", share.getDataString());
    }
}
