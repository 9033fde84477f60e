/*
 * Shows the rating prompt and reports the user's choice to the activity that started it for a
 * result. The rate button records the rated flag through Utils and opens the store page for this
 * package, and it leaves this screen open. OK and Cancel both finish with RESULT_OK and differ
 * only in the boolean "finish" extra, with no closing animation. The shared Utils instance is
 * cleared whenever the screen stops.
 */
package elrovik.com.elrovik.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import elrovik.com.elrovik.R;
import elrovik.com.elrovik.databinding.ActivityRatingBinding;
import elrovik.com.elrovik.utils.Utils;

public class RatingActivity extends Activity {

    ActivityRatingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating);

        binding.txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once rated, the caller shows the plain exit screen instead of this one.
                Utils.getInstance(RatingActivity.this).setBoolean(Utils.IS_RATE, true);
                // The play_rate_url string takes the package name as its format argument, so the
                // link always points at the installed application id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_rate_url, getPackageName()))));
            }
        });

        binding.txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent output = new Intent();
                // Callers must read this extra, because OK and Cancel return the same result code.
                output.putExtra("finish", true);
                setResult(RESULT_OK, output);
                finish();
                // Called right after finish() so the closing transition is suppressed.
                overridePendingTransition(0, 0);
            }
        });

        binding.txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent output = new Intent();
                output.putExtra("finish", false);
                setResult(RESULT_OK, output);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    protected void onStop() {
        // Also runs when the rate link opens another app, since that stops this activity.
        Utils.clearInstance();
        super.onStop();
    }
}
