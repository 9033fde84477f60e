/*
 * Shows one of 274 greeting entries at a time, chosen by the index id, and lets the user step
 * through them with arrow buttons or horizontal swipes. Each step plays an out animation, then
 * after 150 ms wraps the index, redraws through next_img and plays the in animation. Indexes 0 to
 * 23 come from a string array and a typed icon array, and higher indexes use a fixed label with a
 * drawable looked up by name. The camera tile checks storage permission, then starts a capture
 * into a file under external storage. On a successful result it opens GreetingsActivity with the
 * photo path, the current text and the index. The gallery tile opens GalleryActivity only when the
 * device is online.
 */
package elrovik.com.elrovik.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import elrovik.com.elrovik.R;
import elrovik.com.elrovik.activity.GalleryActivity;
import elrovik.com.elrovik.activity.GreetingsActivity;
import elrovik.com.elrovik.databinding.ActivityListBinding;
import elrovik.com.elrovik.support.SwipeLinearLayout;
import elrovik.com.elrovik.utils.LogUtils;
import elrovik.com.elrovik.utils.Utils;

/**
 * Fragment showing the greeting slider and handling its click and swipe events
 */


public class Listfragment extends Fragment {
    /**
     * Request code passed to startActivityForResult; onActivityResult checks only the result code,
     * not this value.
     */
    private static final int TAKENPHOTO = 0;
    ActivityListBinding binding;
    String[] arabic_msg;
    TypedArray testArrayIcon;
    Animation RightSwipeOut, LeftSwipeOut,RightSwipeIn, LeftSwipeIn;
    /**
     * Current entry index, kept within 0 to 273 by the swipe methods; it is also passed to other
     * activities as a string.
     */
    int id = 0;
    private String photo_path = "";
    private Uri imageUri;
    /**
     * Set by camera() and read in onActivityResult; if it is still null there, the
     * NullPointerException is caught and nothing opens.
     */
    private File photofile;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_list, container, false);
        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Together these two arrays must cover indexes 0 to 23, because next_img reads them
        // directly for those ids.
        arabic_msg = getResources().getStringArray(R.array.message);
        testArrayIcon = getResources().obtainTypedArray(R.array.message_arabic);
        RightSwipeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out);
        LeftSwipeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out);
        RightSwipeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
        LeftSwipeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in);

        // Draws entry 0 before any listener is attached.
        next_img();
        binding.imgSliderNext.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                swipe_right();
            }
        });
        binding.imgSliderPrevious.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                swipe_left();
            }
        });


        binding.camLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hasStoragePermission())
                    camera();

            }
        });
        binding.galLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.getInstance(getActivity()).isOnline()) {
                    startActivity(new Intent(getActivity(), GalleryActivity.class)
                            .putExtra(Utils.EXTRA_BITMAP, "")
                            .putExtra(Utils.EXTRA_TEXT, binding.txtData.getText().toString())
                            .putExtra(Utils.EXTRA_POS, "" + id));
                } else {
                    Utils.Toast(getActivity(), getString(R.string.lbl_no_connection));

                }
            }
        });

        // A right swipe moves to the previous entry and a left swipe to the next, matching the
        // previous and next arrows.
        binding.sliderLayout.setOnTouchListener(new SwipeLinearLayout(getActivity()) {
            @Override
            public void onSwipeRight() {
               
                swipe_left();
            }

            @Override
            public void onSwipeLeft() {
                
                swipe_right();

            }
        });
    }

    public void swipe_left() {

        binding.lytContent.startAnimation(LeftSwipeOut);
        Runnable r = new Runnable() {
            public void run() {
                // Wraps backwards: from 0, stepping back gives 273, the last of 274 entries.
                id = id - 1;
                if (id < 0)
                    id = 273;
                LogUtils.i("previous id " + id);
                next_img();
                binding.lytContent.startAnimation(LeftSwipeIn);
            }
        };
        Handler h = new Handler();
        // The 150 ms delay lets the out animation play before the content changes; the Handler
        // posts to the thread that called this method.
        h.postDelayed(r, 150);
    }

    public void swipe_right() {

        binding.lytContent.startAnimation(RightSwipeOut);
        Runnable r = new Runnable() {
            public void run() {
                id = id + 1;
                // Wraps forwards: from 273, stepping on gives 0.
                if(id>273){
                    id=0;
                }
                LogUtils.i("next id " + id);

                next_img();
                binding.lytContent.startAnimation(RightSwipeIn);
            }


        };
        Handler h = new Handler();
        h.postDelayed(r, 150);
    }

    public void next_img() {
        LogUtils.i(" id " + id);
        if (id > 23) {
            // pad to three digits to match drawable names bis001, bis002, ...
            String mid = Integer.toString(id - 23);
            // Worked example: id 24 gives "1", which becomes "001" and the drawable bis001; id 273
            // gives "250", which is already three digits.
            if (mid.length() == 1) {
                mid = "00" + mid;

            }
            if (mid.length() == 2) {
                mid = "0" + mid;

            }
            LogUtils.i(" mid " + mid);
            // Resolves the drawable by name at runtime; getIdentifier returns 0 when no such
            // drawable exists.
            int imgValue = getResources().getIdentifier("bis" + mid, "drawable", getActivity().getPackageName());

            binding.txtImg.setImageResource(imgValue);


            binding.txtData.setText(getString(R.string.lbl_bismillah));
        } else {
            binding.txtData.setText(arabic_msg[id]);

            // Falls back to -1 when the array entry is not a resource.
            binding.txtImg.setImageResource(testArrayIcon.getResourceId(id, -1));

        }
        // Shows a one-based position, so id 0 displays "1/274" and id 273 displays "274/274".
        binding.txtCounter.setText(id + 1 + "/274");
    }




    public void camera() {

        // The target folder sits under the external storage root and is created if it is missing.
        File parentFile = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_image));
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }


        // Locale.ENGLISH keeps the timestamp digits in ASCII whatever the device locale.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.ENGLISH).format(new Date());

        photo_path = parentFile + timeStamp + ".png";
        photofile = new File(parentFile, timeStamp + ".png");
        LogUtils.i("photo_path: " + photofile.getAbsolutePath());
        Intent camraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to this file URI;
        // onActivityResult then reads that path from photofile.
        camraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photofile));

        startActivityForResult(camraIntent, TAKENPHOTO);


    }


    /**
     * Function to check whether or not permissions are enabled for storage read/write, version 23+
     */
    public boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install time, so this returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                // Requests both permissions and returns false so the click does nothing yet; the
                // camera then starts from onRequestPermissionsResult if both are granted.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        124);
                return false;
            }
        }
        return true;
    }

    /**
     * callback from request storage permission routine, version 23+
     */
    @Override
    public void onRequestPermissionsResult(int requestcode, String permissions[], int[] grantResults) {

        // The results array is empty when the request is interrupted; otherwise indexes 0 and 1
        // follow the request order, write then read. The request code is not checked.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                camera();
            } else {
                Utils.Toast(getActivity(), getString(R.string.no_storage_permission));
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a result other than RESULT_OK, and nothing happens.
        if (resultCode == Activity.RESULT_OK) {
            try {
                photo_path = photofile.getAbsolutePath();

                imageUri = Uri.parse(photofile.getAbsolutePath());
                // Passes the absolute file path as a string, not the parsed Uri.
                startActivity(new Intent(getActivity(), GreetingsActivity.class)
                        .putExtra(Utils.EXTRA_PATH, photofile.getAbsolutePath())
                        .putExtra(Utils.EXTRA_TEXT, binding.txtData.getText().toString())
                        .putExtra(Utils.EXTRA_POS, "" + id)
                        .putExtra(Utils.EXTRA_BITMAP, ""));

            } catch (NullPointerException e) {

            }
        }

    }


}
