/*
 * Holds direct references to the activity_gallery layout: the root LinearLayout, the gall_list
 * grid and the loading_bar progress bar. They are located once in the constructor through the
 * id-to-slot table, so callers can reach the grid to attach an adapter and the bar to show or hide
 * it. No variables are stored, so rebinding only clears a pending flag and changes no view.
 */
package elrovik.com.elrovik.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class ActivityGalleryBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot in the bindings array: the grid is slot 1 and the progress bar
        // slot 2.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.gall_list, 1);
        sViewsWithIds.put(elrovik.com.elrovik.R.id.loading_bar, 2);
    }
    @NonNull
    public final GridView gallList;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Begins with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityGalleryBinding ( @NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the array size: the root at slot 0 plus two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = ( (LinearLayout) bindings[0] );
        // The root's plain tag is cleared once the views have been mapped.
        this.mboundView0.setTag(null);
        this.gallList = ( (GridView) bindings[1] );
        this.loadingBar = ( (ProgressBar) bindings[2] );
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable (int variableId, @Nullable Object variable) {
        // Returns true for every id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings () {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the same lock that invalidateAll and hasPendingBindings use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
