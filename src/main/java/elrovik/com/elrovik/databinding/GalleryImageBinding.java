/*
 * Binds the gallery_image layout to a typed holder that exposes its single ImageView and declares
 * no bound variables. The static inflate overloads either delegate to DataBindingUtil or inflate
 * the layout themselves and pass the root to bind, which checks the root's tag before
 * constructing. The constructor maps the views, clears the image view's tag and calls
 * invalidateAll. invalidateAll sets the one dirty bit and requests a rebind. executeBindings later
 * only consumes those flags, because nothing is bound.
 */
package elrovik.com.elrovik.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

public class GalleryImageBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView galImg;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * runs; reads and writes are guarded by the instance lock.
     */
    private long mDirtyFlags = -1;

    public GalleryImageBinding ( @NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for one view slot; with no includes and no id table, slot 0 receives the tagged
        // root, which is the ImageView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.galImg = ( (ImageView) bindings[0] );
        // Clears the layout tag that bind checked, now that it has served to locate the view.
        this.galImg.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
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
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable (int variableId, @Nullable Object variable) {
        // The layout declares no variables, so this returns true for every id without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change notification is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings () {
        long dirtyFlags = 0;
        // Copies and resets the flags under the same lock invalidateAll uses, so a concurrent
        // invalidation cannot slip between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static GalleryImageBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryImageBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<GalleryImageBinding>inflate(inflater, elrovik.com.elrovik.R.layout.gallery_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GalleryImageBinding inflate (@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryImageBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is the layout's own root view.
        return bind(inflater.inflate(elrovik.com.elrovik.R.layout.gallery_image, null, false), bindingComponent);
    }

    @NonNull
    public static GalleryImageBinding bind (@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryImageBinding bind (@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, or one with no
        // tag, makes bind throw.
        if (!"layout/gallery_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryImageBinding(bindingComponent, view);
    }
}
