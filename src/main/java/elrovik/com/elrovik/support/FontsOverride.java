/*
 * Replaces one of Typeface's static fields, named by the caller, for example "DEFAULT" or
 * "MONOSPACE", with a typeface loaded from assets, so later code that reads that field gets the
 * new font. If the field is absent or cannot be written, the stack trace is printed and the field
 * keeps its value.
 */
package elrovik.com.elrovik.support;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
