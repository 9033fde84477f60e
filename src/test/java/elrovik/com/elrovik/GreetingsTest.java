/*
 * Exercises the greeting editor, reached through AppFlow's camera path. It covers styling and
 * moving stickers, saving through the runtime storage permission flow, sharing, and the colour
 * fill of the bismillah sticker. The pick helper taps a list cell by building it through the
 * adapter and clicking it. The touch helper sends one synthetic event to a view's registered touch
 * listener. The assertions use the editor's public fields tv_main and iv_main and the tags that
 * sticker views carry.
 */
package elrovik.com.elrovik;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import elrovik.com.elrovik.activity.GreetingsActivity;
import elrovik.com.elrovik.utils.Utils;

import static elrovik.com.elrovik.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {

    /**
     * Builds a fresh cell for position and clicks it, standing in for a tap on a laid-out row.
     */
    private static void pick(Activity activity, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        list.getAdapter().getView(position, null, list).performClick();
    }

    private static void touch(View view, int action, float x) {
        // The event lands at (x, 10) with both times 0; only x changes between calls, which is all
        // the horizontal drag below needs.
        shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void editorStylesAndMovesTheStickers() throws Exception {
        // Slide 0 with a photo written, so the editor opens on that 200 by 300 image.
        GreetingsActivity editor = AppFlow.editor(AppFlow.home(), 0, true);
        TextView text = editor.tv_main;
        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.frame_layout);
        // The text sticker is the second child; the count of two is checked before any sticker is
        // deleted.
        ViewGroup textSticker = (ViewGroup) stickers.getChildAt(1);
        assertEquals(editor.getResources().getStringArray(R.array.message)[0], text.getText().toString());
        assertEquals(2, stickers.getChildCount());

        pick(editor, R.id.hlv_simple_list, 1);
        assertEquals("fonts/Raleway-Regular.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());

        pick(editor, R.id.hlv_simple_listcolor, 2);
        // A colour picked before any sticker is selected only brings up this toast.
        assertEquals(editor.getString(R.string.lbl_select_option), ShadowToast.getTextOfLatestToast());
        // Touching the text selects its sticker, which the visible border shows, so the second
        // pick of the same colour applies.
        touch(text, MotionEvent.ACTION_DOWN, 1);
        assertEquals(View.VISIBLE, textSticker.findViewWithTag("iv_border").getVisibility());
        pick(editor, R.id.hlv_simple_listcolor, 2);
        // font_colors entries lack the # that Color.parseColor needs.
        assertEquals(Color.parseColor("#" + Utils.font_colors[2]), text.getCurrentTextColor());

        ((SeekBar) editor.findViewById(R.id.seek_bar_font)).setProgress(30);
        // Bar progress 30 is expected to read as 80 pt on the label.
        assertEquals(editor.getString(R.string.lbl_pt, "80"), text(editor, R.id.txt_pt));

        editor.findViewById(R.id.img_color).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.color_layout).getVisibility());
        // The colour button swaps the text panel out for the colour panel.
        assertEquals(View.GONE, editor.findViewById(R.id.text_layout).getVisibility());

        editor.findViewById(R.id.align_right).performClick();
        // Right alignment keeps the vertical centring.
        assertEquals(Gravity.CENTER | Gravity.RIGHT, text.getGravity());

        ImageView background = (ImageView) editor.findViewById(R.id.greet_layout);
        // With the drawable cleared, the width check below only passes if blurring rebuilds the
        // background from the 200-pixel-wide photo AppFlow.editor wrote.
        background.setImageDrawable(null);
        SeekBar blur = (SeekBar) editor.findViewById(R.id.seek_bar_blur);
        blur.setProgress(0);
        // setProgress never fires onStopTrackingTouch, so the listener is called directly.
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        assertEquals(200, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());

        // Selecting the image sticker makes the opacity bar act on it.
        touch(editor.iv_main, MotionEvent.ACTION_DOWN, 1);
        SeekBar opacity = (SeekBar) editor.findViewById(R.id.seek_bar_opacity);
        opacity.setProgress(50);
        // Progress 50 is expected to give alpha 70, and the bar's maximum gives full alpha 255.
        assertEquals(70, editor.iv_main.getImageAlpha());
        opacity.setProgress(opacity.getMax());
        assertEquals(255, editor.iv_main.getImageAlpha());

        float x = textSticker.getX();
        touch(textSticker, MotionEvent.ACTION_DOWN, 100);
        touch(textSticker, MotionEvent.ACTION_MOVE, 130);
        // A drag from x=100 to x=130 moves the sticker by the same 30 pixels.
        assertEquals(x + 30, textSticker.getX(), 0.01);

        textSticker.findViewWithTag("iv_flip").performClick();
        assertEquals(-180f, text.getRotationY(), 0.01);
        editor.findViewById(R.id.frame_lyt).performClick();
        // Tapping the surrounding frame deselects the sticker, so its border becomes INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, textSticker.findViewWithTag("iv_border").getVisibility());
        textSticker.findViewWithTag("iv_delete").performClick();
        // Deleting the text sticker leaves only the other child.
        assertEquals(1, stickers.getChildCount());
    }

    @Test
    public void saveAfterPermissionAndShare() throws Exception {
        GreetingsActivity editor = AppFlow.editor(AppFlow.home(), 0, true);
        // With write access denied, saving has to ask for permission first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The request code is read back so the three results below answer that same request.
        int request = shadowOf(editor).getLastRequestedPermission().requestCode;
        // Write refused and read granted is enough for the no-permission toast.
        editor.onRequestPermissionsResult(request, new String[]{"w", "r"}, new int[]{-1, 0});
        assertEquals(editor.getString(R.string.no_storage_permission), ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.folder_name));
        assertTrue(folder.createNewFile());  // a plain file where the folder goes: the write fails
        editor.onRequestPermissionsResult(request, new String[]{"w", "r"}, new int[]{0, 0});
        assertEquals(editor.getString(R.string.lbl_save_failed), ShadowToast.getTextOfLatestToast());
        // The bottom toolbar is expected to be visible after the failed save.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_layout).getVisibility());
        assertTrue(folder.delete());
        editor.onRequestPermissionsResult(request, new String[]{"w", "r"}, new int[]{0, 0});
        // With the blocking file removed, the same grant now saves exactly one non-empty image
        // into the folder.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals(editor.getString(R.string.lbl_save_success, saved[0].getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time let the delayed main-thread work queued by the save run.
        AppFlow.wait(2000);

        // Storage is granted so that no permission request interrupts the share.
        AppFlow.grantStorage();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(editor.getString(R.string.short_url), send.getStringExtra(Intent.EXTRA_TEXT));
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.length() > 0);
        // The shared copy sits in the app's folder under public Pictures, the folder HomeTest
        // expects to be emptied at start-up.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name)), shared.getParentFile());
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, null);
    }

    @Test
    public void bismillahStickerTakesColourAndBackCloses() throws Exception {
        // Slide 24 gives the bismillah sticker, and no photo is written, so the editor starts
        // without a captured image.
        GreetingsActivity editor = AppFlow.editor(AppFlow.home(), 24, false);
        touch(editor.iv_main, MotionEvent.ACTION_DOWN, 1);
        pick(editor, R.id.hlv_simple_listcolor, 3);
        // The progress bar is expected to show while the coloured sticker is being prepared.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.progress_bar).getVisibility());
        // mDrawable is private, so it is polled by reflection until the coloured drawable exists.
        AppFlow.until(() -> ReflectionHelpers.getField(editor, "mDrawable") != null);
        AppFlow.wait(2000);
        // After the wait the sticker carries a colour filter and the progress bar is hidden.
        assertNotNull(editor.iv_main.getDrawable().getColorFilter());
        assertEquals(View.GONE, editor.findViewById(R.id.progress_bar).getVisibility());

        editor.onBackPressed();
        // Back from the editor finishes it.
        assertTrue(editor.isFinishing());
    }
}
