// Stand-in for the Google Play services class com.google.android.gms.plus.PlusShare: its Builder makes a plain ACTION_SEND intent.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {

    public static class Builder {

        private String type;
        private CharSequence text;
        private Uri contentUrl;

        /**
         * The activity is ignored, and the intent names no package, unlike the library, which aims
         * it at its own share app.
         */
        public Builder(Activity activity) {
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Intent getIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (contentUrl != null) {
                intent.setDataAndType(contentUrl, type);
            } else {
                intent.setType(type);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return intent;
        }
    }
}
