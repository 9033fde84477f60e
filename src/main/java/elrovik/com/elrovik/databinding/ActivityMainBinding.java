/*
 * Holds direct references to the activity_main layout, whose root is a support DrawerLayout and
 * whose one id-mapped view is a PlusOneButton from the Google Play services library. The
 * constructor reads the root from slot 0 and the button from slot 1, then attaches the binding to
 * the root. No variables are stored, so rebinding only clears a pending flag.
 */
package elrovik.com.elrovik.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import com.google.android.gms.plus.PlusOneButton;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button's id maps to slot 1; slot 0 is kept for the root.
        sViewsWithIds.put(elrovik.com.elrovik.R.id.plus_one_button, 1);
    }
    @NonNull
    public final PlusOneButton plusOneButton;
    @NonNull
    private final DrawerLayout mboundView0;
    /**
     * All bits set at start, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding ( @NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the array size: the root plus the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The cast requires the layout's root to be a DrawerLayout.
        this.mboundView0 = ( (DrawerLayout) bindings[0] );
        this.mboundView0.setTag(null);
        this.plusOneButton = ( (PlusOneButton) bindings[1] );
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
        // Any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed field exists, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings () {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
