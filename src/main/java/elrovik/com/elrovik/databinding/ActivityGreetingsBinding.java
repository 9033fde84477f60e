/*
 * Holds direct references to every id-marked view of the activity_greetings layout: the root
 * LinearLayout plus 26 views, among them an AdView, an image view, text views, a list, a grid and
 * four seek bars. The constructor asks mapBindings for a 27-slot array, puts the root at slot 0,
 * and reads each other view from the slot the sViewsWithIds table assigns its id. Adding or
 * removing a view means changing the table, the array size and the matching cast together, or
 * slots shift and casts fail. No variables are stored, so rebinding only clears the pending flag
 * and leaves the views as they are.
 */
package elrovik.com.elrovik.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;

public class ActivityGreetingsBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 26 follow the order of the assignments in the constructor; slot 0 is never
        // listed because it belongs to the root.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.top_layout, 1);
        // Slot 2 is cast to the Google Mobile Ads AdView, so the layout must declare that view
        // class under adMob1.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.adMob1, 2);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.frame_lyt, 3);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.greet_layout, 4);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.frame_layout, 5);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.bottom_layout, 6);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.progress_bar, 7);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.img_text, 8);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.img_color, 9);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.img_alignment, 10);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.img_effect, 11);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.text_layout, 12);
        // hlv_simple_list is read as a ListView and hlv_simple_listcolor as a GridView, so the two
        // lists are of different view types.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.hlv_simple_list, 13);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.txt_pt, 14);
        // The four seek bars sit at slots 15, 24, 25 and 26; txt_pt and txt_percent at 14 and 23
        // are the text views next to them in the table.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.seek_bar_font, 15);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.color_layout, 16);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.hlv_simple_listcolor, 17);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.alignment_layout, 18);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.align_left, 19);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.align_center, 20);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.align_right, 21);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.effect_layout, 22);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.txt_percent, 23);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.seek_bar_opacity, 24);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.seek_bar_blur, 25);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.seek_bar_shadow, 26);
    }
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final AdView adMob1;
    @NonNull
    public final FrameLayout frameLyt;
    @NonNull
    public final ImageView greetLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView imgText;
    @NonNull
    public final TextView imgColor;
    @NonNull
    public final TextView imgAlignment;
    @NonNull
    public final TextView imgEffect;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final ListView hlvSimpleList;
    @NonNull
    public final TextView txtPt;
    @NonNull
    public final SeekBar seekBarFont;
    @NonNull
    public final LinearLayout colorLayout;
    @NonNull
    public final GridView hlvSimpleListcolor;
    @NonNull
    public final LinearLayout alignmentLayout;
    @NonNull
    public final TextView alignLeft;
    @NonNull
    public final TextView alignCenter;
    @NonNull
    public final TextView alignRight;
    @NonNull
    public final LinearLayout effectLayout;
    @NonNull
    public final TextView txtPercent;
    @NonNull
    public final SeekBar seekBarOpacity;
    @NonNull
    public final SeekBar seekBarBlur;
    @NonNull
    public final SeekBar seekBarShadow;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as having pending work until executeBindings runs
     * once.
     */
    private long mDirtyFlags = -1;

    public ActivityGreetingsBinding ( @NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 27 is the array size: 26 id-mapped views plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.mboundView0 = ( (LinearLayout) bindings[0] );
        // Clears the root's plain tag once the views have been found; setRootTag below then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.topLayout = ( (LinearLayout) bindings[1] );
        this.adMob1 = ( (AdView) bindings[2] );
        this.frameLyt = ( (FrameLayout) bindings[3] );
        // greetLayout is an ImageView despite its name, and the cast follows the layout's declared
        // type.
        this.greetLayout = ( (ImageView) bindings[4] );
        this.frameLayout = ( (FrameLayout) bindings[5] );
        this.bottomLayout = ( (LinearLayout) bindings[6] );
        this.progressBar = ( (ProgressBar) bindings[7] );
        this.imgText = ( (TextView) bindings[8] );
        this.imgColor = ( (TextView) bindings[9] );
        this.imgAlignment = ( (TextView) bindings[10] );
        this.imgEffect = ( (TextView) bindings[11] );
        this.textLayout = ( (LinearLayout) bindings[12] );
        this.hlvSimpleList = ( (ListView) bindings[13] );
        this.txtPt = ( (TextView) bindings[14] );
        this.seekBarFont = ( (SeekBar) bindings[15] );
        this.colorLayout = ( (LinearLayout) bindings[16] );
        this.hlvSimpleListcolor = ( (GridView) bindings[17] );
        this.alignmentLayout = ( (LinearLayout) bindings[18] );
        this.alignLeft = ( (TextView) bindings[19] );
        this.alignCenter = ( (TextView) bindings[20] );
        this.alignRight = ( (TextView) bindings[21] );
        this.effectLayout = ( (LinearLayout) bindings[22] );
        this.txtPercent = ( (TextView) bindings[23] );
        this.seekBarOpacity = ( (SeekBar) bindings[24] );
        this.seekBarBlur = ( (SeekBar) bindings[25] );
        // The last slot, 26, must stay below the array size passed to mapBindings.
        this.seekBarShadow = ( (SeekBar) bindings[26] );
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind; with no variables that rebind
        // only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll () {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for a rebind after the flag is set, so executeBindings finds it and clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings () {
        synchronized (this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable (int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value, so calls here have no effect on the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // No field is observed, so this always reports that nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings () {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock so an invalidateAll arriving
            // afterwards is kept for the next pass.
            mDirtyFlags = 0;
        }
    }
}
