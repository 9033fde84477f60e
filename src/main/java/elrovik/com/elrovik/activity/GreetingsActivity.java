/*
 * An editor screen that lets the user lay out a greeting card and save or share it as a PNG image.
 * onCreate loads a background picture and an ornament picked by index, and places them on a frame
 * together with a text overlay. Two draggable overlays, one image and one text, are built from the
 * inner StickerView classes. Toolbar panels, seek bars, and the FontInterface callback change the
 * font, colour, size, opacity, shadow and alignment of whichever overlay was last touched. Saving
 * and sharing both capture the frame's drawing cache through share(), and may first ask for
 * storage permission, finishing the action in the permission callback. Interstitial and banner ads
 * are loaded and shown around these actions.
 */
package elrovik.com.elrovik.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import elrovik.com.elrovik.R;
import elrovik.com.elrovik.adapter.ColorAdapter;
import elrovik.com.elrovik.adapter.FontAdapter;
import elrovik.com.elrovik.databinding.ActivityGreetingsBinding;
import elrovik.com.elrovik.interfaces.FontInterface;
import elrovik.com.elrovik.support.AutoResizeTextView;
import elrovik.com.elrovik.utils.LogUtils;
import elrovik.com.elrovik.utils.Utils;

/**
 * The adapters call back into onClick(pos, type) through FontInterface. Type 0 picks a font, and
 * any other type picks a colour for the selected overlay.
 */
public class GreetingsActivity extends AppCompatActivity implements FontInterface {

    ActivityGreetingsBinding binding;
    Bundle extra;
    String[] fonts_list, fonts_list_tf;
    TypedArray testArrayIcon;
    String text_data = "";
    StickerImageView img_sticker;
    StickerTextView tv_sticker;
    /**
     * Index of the chosen ornament, taken from the intent. Values up to 23 index the
     * message_arabic typed array, and higher values map to a numbered "bis" drawable.
     */
    int text_pos;
    /**
     * bmp holds the last decoded background, always unblurred. itemBitmap is the ornament bitmap,
     * which is recoloured in place when the user picks an image colour.
     */
    Bitmap bmp, itemBitmap, itemBitmap_old;
    private static final int SHARE_IMAGE = 5;
    private int _xDelta, _yDelta;
    public static final int BUTTON_SIZE_DP = 30;
    public static final int SELF_SIZE_DP = 100;
    public ImageView iv_main;
    public AutoResizeTextView tv_main;
    public double centerX, centerY;
    /**
     * These gesture fields live on the activity, so both stickers share them. A drag or scale on
     * one overlay overwrites whatever the other overlay last recorded, and only one gesture at a
     * time is tracked consistently.
     */
    public float this_orgX = -1, this_orgY = -1;
    public float scale_orgX = -1, scale_orgY = -1;
    public double scale_orgWidth = -1, scale_orgHeight = -1;
    public float rotate_orgX = -1, rotate_orgY = -1, rotate_newX = -1, rotate_newY = -1;
    public float move_orgX = -1, move_orgY = -1;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1.0f;
    ProgressDialog pDialog;
    /**
     * oldColor_image and newColor_image track the colour currently painted into itemBitmap, so
     * that the next recolour knows which pixels to replace. newColor_text is the colour the text
     * returns to when its opacity is restored.
     */
    String savedItemClicked, oldColor_image = "#000000", newColor_image = "#000000", oldColor_text = "#000000", newColor_text = "#000000", path = "";
    boolean isimage = true;
    /**
     * The file written by the latest share() call. It is reset to null when writing fails, and the
     * share intents attach it as the stream.
     */
    File path1;
    Bitmap title_image;
    AdRequest adRequest;
    InterstitialAd interstitialAd;

    /**
     * mBlur_old is set to every freshly decoded background. blur_old_val and blur_new_val hold the
     * last two non-zero blur-bar values.
     */
    Bitmap mBlur_old = null, mBlur_new = null;
    int blur_old_val = 0, blur_new_val = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below, because every widget lookup, listener and
        // ad view is reached through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_greetings);


        // Request for the banner in adMob1. It is separate from adRequest, which is reused for
        // every interstitial load.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C")
                .addTestDevice("38AEF094714149E7BB6CC242B66F28FF").build();

        binding.adMob1.loadAd(request);
        // One non-cancellable progress dialog, built once with the apply-colour message.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.lbl_apply_color));
        pDialog.setCancelable(false);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Utils.getInstance(this).Analytics(getString(R.string.greetings_page));

        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("B50AFFD72B90F58A279540388C3EB4B0")
                .build();
        // The interstitial is loaded here so it is ready when a save or share finishes. After
        // every show() it is loaded again with the same request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.loadAd(adRequest);
        fonts_list = getResources().getStringArray(R.array.font_name);
        fonts_list_tf = getResources().getStringArray(R.array.font_ttf);

        tv_sticker = new StickerTextView(this);
        img_sticker = new StickerImageView(this);
        // Both overlays start without their border and handles. Touching an overlay's main view
        // reveals them.
        tv_sticker.setControlItemsHidden(true);
        img_sticker.setControlItemsHidden(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.app_name) + "</font>"));
        testArrayIcon = getResources().obtainTypedArray(R.array.message_arabic);
        extra = getIntent().getExtras();
        binding.frameLyt.setDrawingCacheEnabled(true);
        // Tapping the frame outside the stickers clears the selection. Colour and opacity changes
        // then only show the select-option toast until an overlay is touched again.
        binding.frameLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSelected_text = 0;
                mSelected_opacity = 0;
                tv_sticker.setControlItemsHidden(true);
                img_sticker.setControlItemsHidden(true);
                LogUtils.i(v.getTag() + " sticker onclick " + v.getId());
            }
        });
        // Everything that depends on the intent runs only when extras are present; without them no
        // stickers are added to the frame. EXTRA_POS must be a numeric string, because
        // Integer.parseInt throws on null or on non-digits.
        if (extra != null) {
            LogUtils.i(extra.getString(Utils.EXTRA_POS) + " EXTRA_PATH " + extra.getString(Utils.EXTRA_PATH));
            path = extra.getString(Utils.EXTRA_PATH);
            text_pos = Integer.parseInt(extra.getString(Utils.EXTRA_POS));
            text_data = extra.getString(Utils.EXTRA_TEXT);
            binding.greetLayout.setImageBitmap(setbitmap());
            tv_sticker.setText(text_data);
            // Worked example: text_pos 30 gives 7, which is padded to "007", so the resource name
            // looked up is "bis007". Positions 0 to 23 are read from the typed array as vector
            // drawables instead.
            if (text_pos > 23) {
                // drawable names are zero-padded to three digits
                String mid = Integer.toString(text_pos - 23);
                if (mid.length() == 1)
                    mid = "00" + mid;
                if (mid.length() == 2)
                    mid = "0" + mid;
                LogUtils.i(" mid " + mid);
                int drawableId = getResources().getIdentifier("bis" + mid, "drawable", getPackageName());
                itemBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
            } else {
                itemBitmap = getBitmapFromVectorDrawable(GreetingsActivity.this, testArrayIcon.getResourceId(text_pos, -1));
            }
            // A reference to the same bitmap, not a copy, so recolouring itemBitmap also changes
            // what itemBitmap_old points at.
            itemBitmap_old = itemBitmap;
            img_sticker.setImageBitmap(itemBitmap);
            // These pixel-sized params replace the size that StickerView.init set. The image
            // sticker is 400×400 at top centre, and the text sticker is 500×500 at bottom centre.
            FrameLayout.LayoutParams iv_layoutParams = new FrameLayout.LayoutParams(400, 400);
            iv_layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

            // Indices 0 and 1 keep the image sticker below the text sticker in the frame's drawing
            // order.
            binding.frameLayout.addView(img_sticker, 0, iv_layoutParams);

            FrameLayout.LayoutParams tv_layoutParams = new FrameLayout.LayoutParams(500, 500);
            tv_layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            binding.frameLayout.addView(tv_sticker, 1, tv_layoutParams);
        }

        binding.hlvSimpleList.setAdapter(new FontAdapter(GreetingsActivity.this, fonts_list, fonts_list_tf));
        binding.hlvSimpleListcolor.setAdapter(new ColorAdapter(GreetingsActivity.this));
        // The label starts at 60 while the sticker is given 60. StickerTextView.setTextSize adds
        // 10 to any size it receives.
        binding.txtPt.setText(getString(R.string.lbl_pt, "60"));
        binding.txtPercent.setText("100%");
        tv_sticker.setTextSize(60);
        binding.seekBarFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's zero point means 50. For example, progress 20 shows "70" and passes 70
                // on, which the text view then receives as 80.
                final int progress1 = progress + 50;
                binding.txtPt.setText(getString(R.string.lbl_pt, progress1 + ""));
                tv_sticker.setTextSize(progress1);

            }
        });

        // Offset used in the alpha formula below. It also matches the 80 threshold in
        // StickerTextView.setOpacity.
        final int mAlpha = 80;

        binding.seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() > 80) {
                    LogUtils.i(mSelected_opacity + " progress " + seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 50 shows "60%" and gives alpha 50 + 80 - 60 = 70. Any progress
                // above 90 sends full alpha 255 instead.
                binding.txtPercent.setText(progress + 10 + "%");
                final int alpha = progress + mAlpha - 60;
                // 0 means nothing is selected, 1 means the text sticker, and 2 means the image
                // sticker. These values are set by the touch listeners on each sticker's main
                // view.
                if (mSelected_opacity == 0) {
                    Utils.Toast(GreetingsActivity.this, getString(R.string.lbl_select_option));
                } else {
                    if (seekBar.getProgress() > 90) {
                        if (mSelected_opacity == 1) {
                            tv_sticker.setOpacity(255);
                        } else if (mSelected_opacity == 2) {
                            img_sticker.setOpacity(255);
                        }
                    } else {
                        if (mSelected_opacity == 1) {
                            tv_sticker.setOpacity(alpha);
                        } else if (mSelected_opacity == 2) {
                            img_sticker.setOpacity(alpha);
                        }
                    }
                }
            }
        });

        // The blur runs only when the thumb is released, because each pass creates a RenderScript
        // context and allocations.
        binding.seekBarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.i(blur_new_val + " stop progress if " + seekBar.getProgress() + " " + blur_old_val);
                // Zero resets to the unblurred background. ScriptIntrinsicBlur only accepts a
                // radius greater than 0 and at most 25, so 0 could not be passed to blur().
                if (seekBar.getProgress() == 0) {
                    binding.greetLayout.setImageBitmap(setbitmap());
                } else {
                    blur_old_val = blur_new_val;
                    blur_new_val = seekBar.getProgress();
                    // A smaller value than last time re-decodes the background from its source
                    // before blurring. Otherwise the cached unblurred bmp is blurred. blur()
                    // returns a copy, so in both cases bmp itself stays unblurred.
                    if (blur_new_val < blur_old_val) {
                        binding.greetLayout.setImageBitmap(blur(setbitmap(), seekBar.getProgress()));
                    } else {
                        LogUtils.i(" stop progress else " + seekBar.getProgress());
                        binding.greetLayout.setImageBitmap(blur(bmp, seekBar.getProgress()));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        binding.seekBarShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress becomes the shadow radius, with a fixed 4 px offset down and right.
                // A radius of 0 removes the shadow layer.
                tv_sticker.setShadow(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The four tab buttons each show exactly one of the four option panels. Each also moves
        // the highlight background to itself and clears it from the other three.
        binding.imgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.textLayout.setVisibility(View.VISIBLE);
                binding.colorLayout.setVisibility(View.GONE);
                binding.alignmentLayout.setVisibility(View.GONE);
                binding.effectLayout.setVisibility(View.GONE);

                Drawable drawable_button = getResources().getDrawable(R.drawable.ic_clicked);
                binding.imgText.setBackgroundDrawable(drawable_button);
                binding.imgColor.setBackgroundDrawable(null);
                binding.imgAlignment.setBackgroundDrawable(null);
                binding.imgEffect.setBackgroundDrawable(null);
            }
        });

        binding.imgAlignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.textLayout.setVisibility(View.GONE);
                binding.colorLayout.setVisibility(View.GONE);
                binding.alignmentLayout.setVisibility(View.VISIBLE);
                binding.effectLayout.setVisibility(View.GONE);

                Drawable drawable_button = getResources().getDrawable(R.drawable.ic_clicked);
                binding.imgAlignment.setBackgroundDrawable(drawable_button);
                binding.imgColor.setBackgroundDrawable(null);
                binding.imgText.setBackgroundDrawable(null);
                binding.imgEffect.setBackgroundDrawable(null);
            }
        });

        binding.imgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.textLayout.setVisibility(View.GONE);
                binding.colorLayout.setVisibility(View.VISIBLE);
                binding.alignmentLayout.setVisibility(View.GONE);
                binding.effectLayout.setVisibility(View.GONE);

                Drawable drawable_button = getResources().getDrawable(R.drawable.ic_clicked);
                binding.imgColor.setBackgroundDrawable(drawable_button);
                binding.imgText.setBackgroundDrawable(null);
                binding.imgAlignment.setBackgroundDrawable(null);
                binding.imgEffect.setBackgroundDrawable(null);
            }
        });
        binding.imgEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.textLayout.setVisibility(View.GONE);
                binding.colorLayout.setVisibility(View.GONE);
                binding.alignmentLayout.setVisibility(View.GONE);
                binding.effectLayout.setVisibility(View.VISIBLE);

                Drawable drawable_button = getResources().getDrawable(R.drawable.ic_clicked);
                binding.imgEffect.setBackgroundDrawable(drawable_button);
                binding.imgColor.setBackgroundDrawable(null);
                binding.imgAlignment.setBackgroundDrawable(null);
                binding.imgText.setBackgroundDrawable(null);
            }
        });
        binding.alignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each alignment button keeps the vertical centring and changes only the
                // horizontal gravity of the text.
                tv_sticker.setGravity(Gravity.CENTER | Gravity.LEFT);
            }
        });

        binding.alignCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sticker.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
            }
        });
        binding.alignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sticker.setGravity(Gravity.CENTER | Gravity.RIGHT);
            }
        });
    }

    /**
     * Background image source. When path starts with "https", the picture comes as encoded bytes
     * in the EXTRA_BITMAP intent extra and the path itself is not read. That extra must then be
     * present, because its length is read. Otherwise path is decoded as a local file, and
     * decodeFile gives null if it cannot.
     */
    public Bitmap setbitmap() {
        if (path.startsWith("https")) {
            byte[] byteArray = getIntent().getByteArrayExtra(Utils.EXTRA_BITMAP);
            bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } else {
            bmp = BitmapFactory.decodeFile(path);
        }
        // Every call decodes a fresh bitmap and stores it in bmp and mBlur_old, replacing the
        // earlier ones.
        mBlur_old = bmp;
        return bmp;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blur(Bitmap image, int val) {
        if (null == image) return null;
        // A mutable copy: createBitmap(image) hands back an immutable source itself, which the
        // blur would then overwrite.
        Bitmap outputBitmap = image.copy(image.getConfig(), true);
        // A RenderScript context is created per call and destroyed before returning, so nothing is
        // kept between blurs.
        final RenderScript renderScript = RenderScript.create(this);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        // U8_4 means four 8-bit channels per pixel, which is the ARGB_8888 layout of the decoded
        // bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setRadius(val);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        renderScript.destroy();
        return outputBitmap;
    }

    /**
     * Renders a drawable resource at its intrinsic size into a new ARGB_8888 bitmap. Below API 21
     * the drawable is wrapped and mutated first. The drawable must report a positive intrinsic
     * width and height, or createBitmap throws.
     */
    public Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < 21) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        int[] pixels = new int[bitmap.getHeight() * bitmap.getWidth()];

        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public Bitmap getShadowFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < 21) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        int[] pixels = new int[bitmap.getHeight() * bitmap.getWidth()];

        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // iterate over the pixels and modify them
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == Color.BLACK) { // if the color is BLACK
                pixels[i] = Color.RED; // replace with RED
                LogUtils.i( " if color ");
            }
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth() , bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShadowLayer(5, 10, 10, Color.BLACK);
        canvas.drawBitmap(bitmap, 10.0f, 10.0f, paint);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_save:
                // mShare and m_Share record whether this was a save or a share. When permission
                // has to be requested, onRequestPermissionsResult reads m_Share to finish the same
                // action.
                mShare = 0;
                m_Share = false;
                // On API 23 and above without permission, this returns false after starting the
                // request, and the save happens later in the callback.
                if (hasStoragePermission()) {
                    File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.folder_name));
                    if (!mediaStorageDir.exists()) {
                        // mkdir creates only the last path level and its result is not checked. If
                        // the folder still does not exist, share() fails to write and returns
                        // null.
                        mediaStorageDir.mkdir();
                    }
                    String saved = share(mediaStorageDir);
                    if (saved != null)
                        Utils.Toast(this, getString(R.string.lbl_save_success, saved));
                    // The interstitial is shown 2000 ms after the save and then reloaded, so
                    // another one is ready for the next action.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i(" Runnable ");
                            interstitialAd.show();
                            interstitialAd.loadAd(adRequest);

                        }
                    }, 2000);
                }

                break;

            case R.id.action_share:
                mShare = 1;
                m_Share = true;
                if (hasStoragePermission()) {
                    // Shares go to the public Pictures directory under the app name, while saves
                    // go to folder_name in the root of external storage.
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdir();
                    }
                    // share() has already shown the failure toast. Breaking here keeps a chooser
                    // with a null stream from opening.
                    if (share(mediaStorageDir) == null)
                        break;
                    Intent Sharing = new Intent(Intent.ACTION_SEND);
                    Sharing.setType("image/*");
                Sharing.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                Sharing.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(path1));
                Sharing.putExtra(Intent.EXTRA_TEXT, getString(R.string.short_url));
                // Starting the chooser for a result lets onActivityResult show an interstitial
                // once the user returns from it.
                startActivityForResult(Intent.createChooser(Sharing, getString(R.string.action_share)), SHARE_IMAGE);

                }
                break;


        }


        return true;
    }

    private ScaleGestureDetector scaleGestureDetector;

    int mShare = 0;

    /**
     * Both read and write storage are needed. On API 23 and above a missing permission starts the
     * request with code 124 and returns false, and the caller stops there. Below API 23,
     * permissions granted at install are enough, so this is always true.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        124);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    boolean m_Share = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so this handles any permission result. An empty result
        // array, such as from a cancelled dialog, does nothing. Indices 0 and 1 follow the order
        // used in hasStoragePermission: write, then read.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(m_Share + " mshare " + mShare);
                // This repeats the save or share branch of onOptionsItemSelected that was held
                // back while permission was being requested.
                if (!m_Share) {
                    File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.folder_name));
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdir();
                    }
                    String saved = share(mediaStorageDir);
                    if (saved != null)
                        Utils.Toast(this, getString(R.string.lbl_save_success, saved));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i(" Runnable ");
                            interstitialAd.show();
                            interstitialAd.loadAd(adRequest);

                        }
                    }, 2000);
                } else if (m_Share) {
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdir();
                    }

                    if (share(mediaStorageDir) == null)
                        return;
                    LogUtils.i(" Runnable " + path1.getAbsolutePath());
                    Intent Sharing = new Intent(Intent.ACTION_SEND);
                    Sharing.setType("image/*");
                    Sharing.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    Sharing.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(path1));
                    Sharing.putExtra(Intent.EXTRA_TEXT, getString(R.string.short_url));
                    startActivityForResult(Intent.createChooser(Sharing, getString(R.string.action_share)), SHARE_IMAGE);
                }

            } else {
                //Displaying another toast if permission is not granted
                Utils.Toast(this, getString(R.string.no_storage_permission));
            }
        }

    }


    /**
     * Toolbars and sticker handles are hidden before the frame is captured so they are left out of
     * the image. They are shown again once the file is written or the write has failed.
     */
    public String share(File file) {
        try {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.topLayout.setVisibility(View.GONE);
            tv_sticker.setControlItemsHidden(true);
            img_sticker.setControlItemsHidden(true);
            View view = binding.frameLyt;
            view.setDrawingCacheEnabled(true);
            view.layout(0, 0, binding.frameLyt.getWidth(), binding.frameLyt.getHeight());
            view.buildDrawingCache(true);
            // The drawing cache is copied into its own bitmap before the cache is turned off,
            // because disabling the cache can free the bitmap it returned.
            Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, bytes);

            // The name has one-second resolution. Two captures in the same second get the same
            // name: createNewFile then leaves the file in place, and the stream overwrites it.
            String name_part = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.ENGLISH).format(new Date());
            path1 = new File(file.getAbsolutePath() + File.separator + name_part + ".png");
            LogUtils.i(" path " + path1.getAbsolutePath());
            path1.createNewFile();
            FileOutputStream fo = new FileOutputStream(path1);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            path1 = null;
            Utils.Toast(this, getString(R.string.lbl_save_failed));
        } finally {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.topLayout.setVisibility(View.VISIBLE);
        }

        // A failed capture or write returns null, after telling the user.
        return path1 == null ? null : path1.getAbsolutePath();
    }



    /**
     * Selection state read by the colour and opacity controls. The frame click resets it to 0,
     * touching the text sets it to 1, and touching the image sets it to 2. mDrawable and mBitmap
     * carry a recolour result from the worker thread to the delayed main-thread apply.
     */
    int mSelected_text = 0, mSelected_opacity = 0;
    Drawable mDrawable = null;
    Bitmap mBitmap = null;

    @Override
    public void onClick(final int pos, int type) {
        if (type == 0) {
            // Position 0 clears the typeface so the text view falls back to its default. Any other
            // position loads fonts/<name> from assets, using the parallel fonts_list_tf array.
            if (pos == 0)
                tv_sticker.setTypeface(null);
            else {
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + fonts_list_tf[pos]);
                tv_sticker.setTypeface(font);
            }
        } else {
            if (mSelected_text == 0) {
                Utils.Toast(this, getString(R.string.lbl_select_option));
            } else if (mSelected_text == 1) {
                oldColor_text = newColor_text;
                // The colour table holds values without the leading "#", so it is added here
                // before the value is parsed.
                newColor_text = "#" + Utils.font_colors[pos];
                tv_sticker.setTextColor("#" + Utils.font_colors[pos]);
            } else if (mSelected_text == 2) {
                LogUtils.i(oldColor_image + " focusbale" + newColor_image + " color " + Utils.font_colors[pos]);
                // The progress bar doubles as a busy flag. A colour picked while a recolour is
                // still in progress is ignored.
                if (binding.progressBar.getVisibility() == View.GONE) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.hlvSimpleListcolor.setFocusable(false);
                    // Recolouring walks every pixel, so it runs off the main thread. The thread
                    // only computes mDrawable or mBitmap, and the views are updated by the handler
                    // below.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (text_pos > 23) {
                                LogUtils.i("mid " + text_pos);
                                int drawableId = getResources().getIdentifier("bis" + String.format(Locale.ENGLISH, "%03d", text_pos - 23), "drawable", getPackageName());
                                mDrawable = getResources().getDrawable(drawableId);
                                // SRC_ATOP keeps the drawable's alpha and replaces its colour, so
                                // every opaque part of the ornament takes on the picked colour.
                                mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#" + Utils.font_colors[pos]), PorterDuff.Mode.SRC_ATOP));
                            } else {
                                // Only pixels that exactly match the last applied colour are
                                // replaced. Starting from "#000000", the first pick turns opaque
                                // black pixels into the chosen colour, and the next pick turns
                                // those pixels into the new colour.
                                oldColor_image = newColor_image;
                                newColor_image = "#" + Utils.font_colors[pos];
                                mBitmap = img_sticker.setImageBitmapColor(itemBitmap, oldColor_image, newColor_image);
                            }
                        }
                    }).start();

                    Handler handler = new Handler();
                    // After a fixed 2000 ms, the main thread puts whatever result is in mDrawable
                    // or mBitmap into the image sticker. It then re-enables the colour list and
                    // hides the progress bar.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (text_pos > 23) {
                                img_sticker.setImageDrawable(mDrawable);
                            } else {
                                img_sticker.setImageBitmap(mBitmap);
                            }
                            binding.hlvSimpleListcolor.setFocusable(true);
                            binding.progressBar.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(" photo_path: " + requestCode);
        switch (requestCode) {
            // Returning from the share chooser shows the interstitial and starts loading the next
            // one.
            case SHARE_IMAGE:

                interstitialAd.show();
                interstitialAd.loadAd(adRequest);
                break;

        }

    }

    @Override
    protected void onResume() {
        // The banner is hidden while the device is offline and shown again on the next resume once
        // it is online.
        if (Utils.getInstance(this).isOnline()) {
            binding.adMob1.setVisibility(View.VISIBLE);
        } else {
            binding.adMob1.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Drawables loaded from the same resource share state unless mutate() is called, so the
        // tint from recolouring could carry over. A transparent SRC_ATOP filter leaves every pixel
        // as it was, which resets that tint before leaving.
        if (text_pos > 23) {
            int drawableId = getResources().getIdentifier("bis" + String.format(Locale.ENGLISH, "%03d", text_pos - 23), "drawable", getPackageName());
            Drawable itemdr = getResources().getDrawable(drawableId);
            itemdr.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));
        }
        File myDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_image));
        if (myDir.exists()) {
            // File.delete removes a directory only when it is empty. If anything is left inside
            // folder_image, the folder stays.
            myDir.delete();
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        Utils.clearInstance();
        super.onStop();
    }

    /**
     * Movable, resizable and rotatable overlay that wraps one main view supplied by a subclass.
     * init runs from the constructor and adds, in drawing order, the main view, a border and three
     * handles (scale, flip, delete), then wires the drag and scale/rotate gestures. Because
     * getMainView() is called from the base constructor, it must not depend on subclass fields.
     * Both subclasses keep their views in activity fields instead.
     */
    public abstract class StickerView extends FrameLayout {
        public static final String TAG = "stickerView";

        public StickerView(Context context) {
            super(context);
            init(context);
        }

        public StickerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        public boolean isFlip() {
            // The flip button toggles the main view's Y rotation between 0 and -180, so -180 is
            // the flipped state.
            return getMainView().getRotationY() == -180f;
        }

        private BorderView iv_border;
        private ImageView iv_scale, iv_delete, iv_flip;

        private void init(Context context) {
            iv_border = new BorderView(context);
            iv_scale = new ImageView(context);
            iv_delete = new ImageView(context);
            iv_flip = new ImageView(context);

            iv_scale.setImageResource(R.drawable.zoominout);
            iv_delete.setImageResource(R.drawable.remove);
            iv_flip.setImageResource(R.drawable.flip);

            setTag("DraggableViewGroup");
            iv_border.setTag("iv_border");
            iv_scale.setTag("iv_scale");
            iv_delete.setTag("iv_delete");
            iv_flip.setTag("iv_flip");

            // Pixel sizes come from convertDpToPixel. At 480 dpi a 30 dp button is 90 px, its half
            // span is 45 px, and the 100 dp panel is 300 px.
            int ButtonSize = convertDpToPixel(BUTTON_SIZE_DP, getContext());
            int selfSize = convertDpToPixel(SELF_SIZE_DP, getContext());
            int spanSize = ButtonSize / 2;
            LayoutParams mStickerPanelParams = new LayoutParams(selfSize, selfSize);
            mStickerPanelParams.gravity = Gravity.CENTER;

            // main image view
            LayoutParams mMainImageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The main view and the border are inset by half a button on each side. That way the
            // corner handles sit centred on the border's corners instead of covering the content.
            mMainImageParams.setMargins(spanSize, spanSize, spanSize, spanSize);

            // border image view
            LayoutParams mBorderImageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mBorderImageParams.setMargins(spanSize, spanSize, spanSize, spanSize);

            // scale image view
            LayoutParams mScaleImageParams = new LayoutParams(ButtonSize, ButtonSize);
            mScaleImageParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            // delete image view
            LayoutParams mDeleteImageParams = new LayoutParams(ButtonSize, ButtonSize);
            mDeleteImageParams.gravity = Gravity.RIGHT | Gravity.TOP;

            // flip image view
            LayoutParams mFlipImageParams = new LayoutParams(ButtonSize, ButtonSize);
            mFlipImageParams.gravity = Gravity.LEFT | Gravity.TOP;


            this.setLayoutParams(mStickerPanelParams);
            // The main view is added first, so it draws below the border and handles, and the
            // handles receive touches on top of it.
            this.addView(getMainView(), mMainImageParams);
            this.addView(iv_border, mBorderImageParams);
            this.addView(iv_scale, mScaleImageParams);
            this.addView(iv_flip, mFlipImageParams);
            this.addView(iv_delete, mDeleteImageParams);

            // One listener serves both the sticker body and the scale handle. It tells them apart
            // by the view tags set above.
            this.setOnTouchListener(mTouchListener);
            iv_scale.setOnTouchListener(mTouchListener);

            iv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete handle detaches the sticker from its parent. Nothing else is
                    // released, so the activity fields still point at its main view.
                    if (StickerView.this.getParent() != null) {
                        ((ViewGroup) StickerView.this.getParent()).removeView(StickerView.this);
                    }
                }
            });

            iv_flip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v(TAG, "flip the view");
                    View mainView = getMainView();
                    mainView.setRotationY(mainView.getRotationY() == -180f ? 0f : -180f);
                    mainView.invalidate();
                    requestLayout();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        protected abstract View getMainView();

        protected void onScaling(boolean scaleUp) {
        }

        protected void onRotating() {
        }

        public double getLength(double x1, double y1, double x2, double y2) {
            // Euclidean distance between two points, for example 5.0 for (0,0) and (3,4).
            return Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
        }

        View.OnTouchListener mTouchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging works on raw screen coordinates. Each move shifts the sticker by the
                // finger's movement since the last event and then stores the new position. For
                // example, going from raw (100,200) to (110,195) moves the sticker by +10 in x and
                // -5 in y.
                if (v.getTag().equals("DraggableViewGroup")) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            Log.v(TAG, "sticker view action up");
                            break;
                        case MotionEvent.ACTION_DOWN:
                            Log.v(TAG, "sticker view action down ");
                            float x = event.getRawX();
                            float y = event.getRawY();
                            move_orgX = x;
                            move_orgY = y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.v(TAG, "sticker view action move " + v.getTag());
                            float offsetX = event.getRawX() - move_orgX;
                            float offsetY = event.getRawY() - move_orgY;
                            StickerView.this.setX(getX() + offsetX);
                            StickerView.this.setY(getY() + offsetY);
                            move_orgX = event.getRawX();
                            move_orgY = event.getRawY();
                            LogUtils.i(offsetX + " offset " + offsetY + " mov " + move_orgX + " " + move_orgY);
                            break;
                    }
                } else if (v.getTag().equals("iv_scale")) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.v(TAG, "iv_scale action down");
                            this_orgX = StickerView.this.getX();
                            this_orgY = StickerView.this.getY();
                            scale_orgX = event.getRawX();
                            scale_orgY = event.getRawY();
                            scale_orgWidth = StickerView.this.getLayoutParams().width;
                            scale_orgHeight = StickerView.this.getLayoutParams().height;

                            // calculate rotate degree

                            rotate_orgX = event.getRawX();
                            rotate_orgY = event.getRawY();
                            // The sticker centre is estimated in raw screen coordinates from its
                            // own position, its parent's position and half its size. The status
                            // bar height is added to y because raw touch coordinates include the
                            // status bar.
                            centerX = StickerView.this.getX() + ((View) StickerView.this.getParent()).getX() + (StickerView.this.getWidth() / 2f);
                            int statusBarHeight = 0;
                            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                            if (resourceId > 0) {
                                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                            }
                            centerY = StickerView.this.getY() + ((View) StickerView.this.getParent()).getY() + statusBarHeight + (StickerView.this.getHeight() / 2f);

                            break;
                        case MotionEvent.ACTION_MOVE:
                            rotate_newX = event.getRawX();
                            rotate_newY = event.getRawY();

                            // angle1 is the direction the finger moved since the last event, and
                            // angle2 is the direction from the centre to the previous finger
                            // point. The difference in degrees tells whether the finger moved
                            // along the radius or around it.
                            double last_angle1 = Math.atan2(event.getRawY() - scale_orgY, event.getRawX() - scale_orgX);
                            double last_angle2 = Math.atan2(scale_orgY - centerY, scale_orgX - centerX);
                            double last_rotate_degree = Math.abs(last_angle1 - last_angle2) * 180.0 / Math.PI;

                            double last_length1 = getLength(centerX, centerY, scale_orgX, scale_orgY);
                            double last_length2 = getLength(centerX, centerY, event.getRawX(), event.getRawY());
                            int minSize = convertDpToPixel(SELF_SIZE_DP, getContext());
                            Log.v(TAG, last_length1 + " iv_scale action move " + last_length2 + " ang " + last_rotate_degree);

                            // A move within 25° of the radius, in either direction, counts as
                            // scaling. If the finger ends farther from the centre than before,
                            // both sides grow by the larger of |dx| and |dy|, rounded. Moves that
                            // go mostly around the centre only rotate.
                            if (last_length2 > last_length1 && (last_rotate_degree < 25 || Math.abs(last_rotate_degree - 180) < 25)) {
                                //scale up
                                double delta = Math.max(Math.abs(event.getRawX() - scale_orgX), Math.abs(event.getRawY() - scale_orgY));
                                delta = Math.round(delta);
                                StickerView.this.getLayoutParams().width += delta;
                                StickerView.this.getLayoutParams().height += delta;
                                onScaling(true);
                            } else if (last_length2 < last_length1 && (last_rotate_degree < 25 || Math.abs(last_rotate_degree - 180) < 25)) {
                                //scale down
                                if (StickerView.this.getLayoutParams().width > minSize / 2 && StickerView.this.getLayoutParams().height > minSize / 2) {
                                    double delta = Math.max(Math.abs(event.getRawX() - scale_orgX), Math.abs(event.getRawY() - scale_orgY));
                                    delta = Math.round(delta);
                                    StickerView.this.getLayoutParams().width -= delta;
                                    StickerView.this.getLayoutParams().height -= delta;
                                    onScaling(false);
                                }
                            }
                            // rotate, originDegree=45
                            double rotate_degree = (Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX) * 180.0) / Math.PI;
                            StickerView.this.setRotation((float) rotate_degree - 45);
                            onRotating();
                            rotate_orgX = rotate_newX;
                            rotate_orgY = rotate_newY;

                            //re-initial
                            scale_orgX = event.getRawX();
                            scale_orgY = event.getRawY();
                            StickerView.this.postInvalidate();
                            // The layout params were changed in place, so a layout pass is needed
                            // for the new width and height to take effect.
                            StickerView.this.requestLayout();

                            break;
                        case MotionEvent.ACTION_UP:
                            Log.v(TAG, "iv_scale action up");
                            break;
                    }
                }
                return true;
            }

        };

        /**
         * Draws a 6 px white rectangle around the main view's area.
         */
        private class BorderView extends View {

            public BorderView(Context context) {
                super(context);
            }

            public BorderView(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            public BorderView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
                Log.v(TAG, this.getLeft() + " params.leftMargin: " + layoutParams.leftMargin);

                Rect r = new Rect();
                // Subtracting the margins from the view's own edges gives the rectangle in its
                // canvas coordinates. With a 300 px parent and 45 px margins, left is 45 - 45 = 0
                // and right is 255 - 45 = 210, which is the border view's width.
                r.left = this.getLeft() - layoutParams.leftMargin;
                r.top = this.getTop() - layoutParams.topMargin;
                r.right = this.getRight() - layoutParams.rightMargin;
                r.bottom = this.getBottom() - layoutParams.bottomMargin;

                Paint borderPaint = new Paint();
                borderPaint.setStrokeWidth(6.0f);
                borderPaint.setColor(Color.WHITE);
                borderPaint.setStyle(Paint.Style.STROKE);

                canvas.drawRect(r, borderPaint);
            }
        }

        public int convertDpToPixel(float dp, Context context) {
            // densityDpi / 160 is the pixels-per-dp factor, and the result is truncated toward
            // zero. For example, 30 dp at 420 dpi is 78.75, which becomes 78 px.
            float px = dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
            int finalPx = (int) px;
            return finalPx;
        }

        private float[] getRelativePos(float absoluteX, float absoluteY) {
            Log.v("ken", "getRelativePos getX:" + ((View) this.getParent()).getX());
            Log.v("ken", "getRelativePos getY:" + ((View) this.getParent()).getY());
            float relativeX = absoluteX - ((View) this.getParent()).getX();
            float relativeY = absoluteY - ((View) this.getParent()).getY();
            Log.v(TAG, "getRelativePos absY:" + absoluteY);
            Log.v(TAG, "getRelativePos relativeY:" + relativeY);
            return new float[]{relativeX, relativeY};
        }

        protected View getImageViewFlip() {
            return iv_flip;
        }

        /**
         * Hides or shows the border and all three handles together. INVISIBLE, unlike GONE, keeps
         * the views in layout, so the sticker's size and handle positions do not shift.
         */
        public void setControlItemsHidden(boolean isHidden) {
            if (isHidden) {
                iv_border.setVisibility(INVISIBLE);
                iv_scale.setVisibility(INVISIBLE);
                iv_delete.setVisibility(INVISIBLE);
                iv_flip.setVisibility(INVISIBLE);
            } else {
                iv_border.setVisibility(VISIBLE);
                iv_scale.setVisibility(VISIBLE);
                iv_delete.setVisibility(VISIBLE);
                iv_flip.setVisibility(VISIBLE);
            }
        }

        /**
         * Same effect as setControlItemsHidden. The main-view touch listeners call this one to
         * reveal the handles of the sticker that was touched.
         */
        public void setControlHidden(boolean isHidden) {
            if (isHidden) {
                iv_border.setVisibility(INVISIBLE);
                iv_scale.setVisibility(INVISIBLE);
                iv_delete.setVisibility(INVISIBLE);
                iv_flip.setVisibility(INVISIBLE);
            } else {
                iv_border.setVisibility(VISIBLE);
                iv_scale.setVisibility(VISIBLE);
                iv_delete.setVisibility(VISIBLE);
                iv_flip.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Text overlay whose main view is an AutoResizeTextView kept in the activity field tv_main.
     * Its setters do nothing while tv_main is null.
     */
    public class StickerTextView extends StickerView {

        public StickerTextView(Context context) {
            super(context);

        }

        public StickerTextView(Context context, AttributeSet attrs) {
            super(context, attrs);

        }

        public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

        }

        @Override
        public View getMainView() {
            // The view is created once and reused, so every StickerTextView in this activity
            // shares the same tv_main.
            if (tv_main != null) {
                return tv_main;
            } else {
                tv_main = new AutoResizeTextView(getContext());
                tv_main.setTextColor(Color.BLACK);
                tv_main.setGravity(Gravity.CENTER);
                tv_main.setMaxLines(5);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                tv_main.setLayoutParams(lp);
                // This runs inside the base init after iv_flip exists. The flip handle is
                // therefore removed from the text sticker from the start.
                if (getImageViewFlip() != null) {
                    getImageViewFlip().setVisibility(View.GONE);
                }
                // Touching the text selects it for colour (1) and opacity (1), shows its handles
                // and hides the image sticker's handles. Returning false lets the touch carry on
                // to the other listeners.
                tv_main.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        LogUtils.i(" ontouch tv_main");
                        setControlHidden(false);
                        img_sticker.setControlItemsHidden(true);
                        mSelected_text = 1;
                        mSelected_opacity = 1;
                        return false;
                    }
                });
                return tv_main;
            }
        }

        public void setText(String text) {
            if (tv_main != null) {
                tv_main.setText(text);
            }
        }

        public void setTextSize(float size) {
            if (tv_main != null) {
                // Every size gets 10 added. The font bar's 50 to N range therefore reaches the
                // view as 60 to N+10.
                tv_main.setTextSize(size + 10);
            }
        }

        public void setAlignment() {
            if (tv_main != null) {
                tv_main.setGravity(Gravity.BOTTOM);
            }
        }


        public void setTextColor(String color) {
            if (tv_main != null) {
                tv_main.setTextColor(Color.parseColor(color));
            }
        }

        public void setTypeface(Typeface typeface) {
            if (tv_main != null) {
                tv_main.setTypeface(typeface);
            }
        }

        public void setOpacity(int opacity_val) {
            if (tv_main != null) {
                // Below 80, the alpha is applied to the text, hint and link colours through
                // withAlpha on a 0–255 scale. At 80 or above, all three are reset to
                // newColor_text, which is opaque for a "#RRGGBB" value.
                if (opacity_val < 80) {
                    tv_main.setAlpha(opacity_val);
                    tv_main.setTextColor(tv_main.getTextColors().withAlpha(opacity_val));  // 0 - 255
                    tv_main.setHintTextColor(tv_main.getHintTextColors().withAlpha(opacity_val));
                    tv_main.setLinkTextColor(tv_main.getLinkTextColors().withAlpha(opacity_val));
                } else {
                    tv_main.setTextColor(Color.parseColor(newColor_text));
                    tv_main.setHintTextColor(Color.parseColor(newColor_text));
                    tv_main.setLinkTextColor(Color.parseColor(newColor_text));
                }
            }
        }

        public void setGravity(int gravity) {
            if (tv_main != null) {
                tv_main.setGravity(gravity);
            }
        }

        public void setShadow(int size) {
            if (tv_main != null) {
                // The shadow radius comes from the shadow bar. The 4 px offset and black colour
                // are fixed.
                tv_main.setShadowLayer(size, 4, 4, Color.BLACK);
            }
        }

        public void setBlur(BlurMaskFilter blurMaskFilter) {
            if (tv_main != null) {
                tv_main.getPaint().setMaskFilter(blurMaskFilter);
            }
        }

        public String getText() {
            if (tv_main != null) {
                // Returns null only before the main view exists. Afterwards it returns the text,
                // possibly empty.
                return tv_main.getText().toString();
            } else {
                return null;
            }
        }

        public float pixelsToSp(Context context, float px) {
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            // Converts pixels to scale-independent pixels, including the user's font scale. For
            // example, 90 px at a scaledDensity of 3.0 is 30 sp.
            return px / scaledDensity;
        }

        @Override
        protected void onScaling(boolean scaleUp) {
            super.onScaling(scaleUp);
        }
    }

    /**
     * Image overlay whose main view is an ImageView kept in the activity field iv_main. Its image
     * setters assume that view exists, which holds once the base constructor has run.
     */
    public class StickerImageView extends StickerView {

        private String owner_id;
        Context context;

        public StickerImageView(Context context) {
            super(context);

            // The context is stored after super() returns. Base init has already run by then, so
            // nothing in init or getMainView can use this field.
            this.context = context;
        }

        public StickerImageView(Context context, AttributeSet attrs) {
            super(context, attrs);

            this.context = context;
        }

        public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            this.context = context;
        }

        public void setOwnerId(String ownerId) {
            owner_id = ownerId;
        }

        public String getOwnerId() {
            return owner_id;
        }

        @Override
        public View getMainView() {
            // The view is created once and reused. FIT_XY stretches the picture to fill the
            // sticker whatever its aspect ratio.
            if (iv_main == null) {
                iv_main = new ImageView(getContext());
                iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.TOP;
                // Touching the image selects it for colour (2) and opacity (2), shows its handles
                // and hides the text sticker's handles. Returning false lets the event continue.
                iv_main.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        LogUtils.i(" ontouch iv_main");
                        mSelected_text = 2;
                        mSelected_opacity = 2;
                        setControlHidden(false);
                        tv_sticker.setControlItemsHidden(true);
                        return false;
                    }
                });


            }
            return iv_main;
        }

        public void setOpacity(int opacity_val) {
            if (iv_main != null) {
                // setImageAlpha (API 16 and above) fades only the picture on a 0–255 scale. The
                // fallback sets the alpha of the whole view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    iv_main.setImageAlpha(opacity_val);
                } else {
                    iv_main.setAlpha(opacity_val);
                }
            }
        }

        public void setImageBitmap(Bitmap mBitmap) {
            iv_main.setImageBitmap(mBitmap);
        }

        /**
         * Replaces, in place, every pixel exactly equal to oldColor with newColor, then returns
         * the same bitmap. The bitmap must be mutable for setPixels. Colours parsed from "#RRGGBB"
         * are opaque, so partly transparent edge pixels never match.
         */
        public Bitmap setImageBitmapColor(Bitmap mBitmap, String oldColor, String newColor) {
            int[] pixels = new int[mBitmap.getHeight() * mBitmap.getWidth()];
            mBitmap.getPixels(pixels, 0, mBitmap.getWidth(), 0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            LogUtils.i(oldColor + " if color " + newColor);
            // iterate over the pixels and modify them
            for (int i = 0; i < pixels.length; i++) {
                if (pixels[i] == Color.parseColor(oldColor)) {
                    pixels[i] = Color.parseColor(newColor);
                }
            }
            mBitmap.setPixels(pixels, 0, mBitmap.getWidth(), 0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            return mBitmap;
        }

        public void setImageResource(int resId) {
            iv_main.setImageResource(resId);
        }

        public void setImageDrawable(Drawable drawable) {
            iv_main.setImageDrawable(drawable);
        }

        public Bitmap getImageBitmap() {
            // This only works while the view holds a BitmapDrawable. After setImageDrawable with
            // another drawable type, the cast throws.
            return ((BitmapDrawable) iv_main.getDrawable()).getBitmap();
        }
    }
}
