/*
 * Holds direct references to the activity_list layout: the root LinearLayout and nine views found
 * through the id-to-slot table, namely a slider area with an image, a data text and a counter,
 * previous and next text views, and two LinearLayouts named for camera and gallery. The
 * constructor reads each view from its slot once and attaches the binding to the root. No
 * variables are stored, so invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear a single pending flag.
 */
package elrovik.com.elrovik.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityListBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 correspond to the constructor's assignments in order; slot 0 is the root.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.slider_layout, 1);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.lyt_content, 2);
        // txt_img is cast to an ImageView and img_slider_previous and img_slider_next to
        // TextViews, so the names do not follow the view types.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.txt_img, 3);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.txt_data, 4);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.txt_counter, 5);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.img_slider_previous, 6);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.img_slider_next, 7);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.cam_layout, 8);
        // The last slot, 9, must stay below the array size of 10 passed to mapBindings.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.gal_layout, 9);
    }
    @NonNull
    public final LinearLayout sliderLayout;
    @NonNull
    public final LinearLayout lytContent;
    @NonNull
    public final ImageView txtImg;
    @NonNull
    public final TextView txtData;
    @NonNull
    public final TextView txtCounter;
    @NonNull
    public final TextView imgSliderPrevious;
    @NonNull
    public final TextView imgSliderNext;
    @NonNull
    public final LinearLayout camLayout;
    @NonNull
    public final LinearLayout galLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at start, so a rebind counts as pending before the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityListBinding ( @NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the array size: nine id-mapped views plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = ( (LinearLayout) bindings[0] );
        // The root's plain tag is cleared after the views have been located.
        this.mboundView0.setTag(null);
        this.sliderLayout = ( (LinearLayout) bindings[1] );
        this.lytContent = ( (LinearLayout) bindings[2] );
        this.txtImg = ( (ImageView) bindings[3] );
        this.txtData = ( (TextView) bindings[4] );
        this.txtCounter = ( (TextView) bindings[5] );
        this.imgSliderPrevious = ( (TextView) bindings[6] );
        this.imgSliderNext = ( (TextView) bindings[7] );
        this.camLayout = ( (LinearLayout) bindings[8] );
        this.galLayout = ( (LinearLayout) bindings[9] );
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind, which only clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll () {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings () {
        synchronized (this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable (int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // An empty switch: no observed field exists, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings () {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so a later invalidateAll sets the flag again for the next pass.
            mDirtyFlags = 0;
        }
    }
}
