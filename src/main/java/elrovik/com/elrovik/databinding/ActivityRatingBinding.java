/*
 * Holds direct references to the activity_rating layout: the root LinearLayout and the txt_rate,
 * txt_ok and txt_cancel text views. RatingActivity obtains this binding from
 * DataBindingUtil.setContentView and puts its click listeners on the three text views through
 * these fields. The views are located once in the constructor through the id-to-slot table, and
 * since no variables are stored, rebinding only clears a pending flag.
 */
package elrovik.com.elrovik.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityRatingBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The three ids take slots 1 to 3 in the order the constructor reads them; slot 0 is the
        // root.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.txt_rate, 1);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.txt_ok, 2);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.txt_cancel, 3);
    }
    @NonNull
    public final TextView txtRate;
    @NonNull
    public final TextView txtOk;
    @NonNull
    public final TextView txtCancel;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a rebind is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ActivityRatingBinding ( @NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the array size: the root plus three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = ( (LinearLayout) bindings[0] );
        // The root's plain tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        // Each cast throws ClassCastException if the layout declares a view other than a TextView
        // under that id.
        this.txtRate = ( (TextView) bindings[1] );
        this.txtOk = ( (TextView) bindings[2] );
        this.txtCancel = ( (TextView) bindings[3] );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll () {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a rebind after setting the single dirty bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings () {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable (int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed field exists, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings () {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset under the same lock as invalidateAll, so a later invalidation is not
            // lost.
            mDirtyFlags = 0;
        }
    }
}
