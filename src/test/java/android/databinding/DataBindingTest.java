/*
 * Checks data-binding support under Robolectric. The first part covers the mapper that picks a
 * binding class for an inflated layout: a correctly tagged root, an untagged or mismatched root,
 * unknown layout ids and tags, and the names of BR ids. The second part covers
 * ViewDataBinding.mapBindings, which gathers a layout's views into a slot array. That test builds
 * a small view tree by hand to show where the root, a tag-bound view and an id-bound view land.
 */
package android.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elrovik.com.elrovik.R;
import elrovik.com.elrovik.databinding.ActivityExitBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void mapperChecksRootTagsAndMapsIds() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_exit, null);
        assertTrue(mapper.getDataBinder(null, root, R.layout.activity_exit) instanceof ActivityExitBinding);
        // assertThrows also accepts subclasses, so the exact class comparison rules out
        // IllegalArgumentException, which is the exception a wrongly tagged root gets below.
        assertEquals(RuntimeException.class, assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, new View(context), R.layout.activity_exit)).getClass());
        View wrong = new View(context);
        wrong.setTag("layout/activity_main_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, R.layout.activity_exit));
        // Layout id 0 matches no layout, so the mapper returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, root, 0));

        // Tags have the form layout/<name>_0; only a known name maps to an id, and an unknown name
        // or null gives 0.
        assertEquals(R.layout.activity_exit, mapper.getLayoutId("layout/activity_exit_0"));
        assertEquals(0, mapper.getLayoutId("layout/activity_other_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
        assertNull(mapper.convertBrIdToString(-1));
    }

    @Test
    public void mapBindingsPlacesRootTaggedAndIdViews() {
        LinearLayout root = new LinearLayout(context);
        root.setTag("layout/any_0");
        View tagged = new View(context);
        // The binding_2 tag claims slot 2 of the result.
        tagged.setTag("binding_2");
        FrameLayout group = new FrameLayout(context);
        View byId = new View(context);
        byId.setId(7);
        group.addView(byId);
        root.addView(tagged);
        root.addView(group);
        SparseIntArray ids = new SparseIntArray();
        // View id 7 is mapped to slot 1, so byId lands there even though it sits inside a nested
        // FrameLayout.
        ids.put(7, 1);

        // The array has three slots, and the assertions expect the root, whose tag starts with
        // layout/, in slot 0.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, null, ids);
        assertSame(root, bindings[0]);
        assertSame(byId, bindings[1]);
        assertSame(tagged, bindings[2]);
    }
}
