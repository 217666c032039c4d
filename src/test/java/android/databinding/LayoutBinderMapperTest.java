/*
 * Builds one parameterized run for each layout resource the generated LayoutBinderMapper maps,
 * then inflates each through DataBindingUtil in a themed context. Each run checks that the
 * mapper's tag lookup gives back the same id, that the binding is attached to its root, and that
 * every public final view or nested binding field of the generated classes was filled.
 */
package android.databinding;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltano.acc369school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Every layout the mapper knows inflates through DataBindingUtil into its binding with every view field found. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutBinderMapperTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> layouts() throws IllegalAccessException {
        LayoutBinderMapper mapper = new LayoutBinderMapper();
        List<Object[]> known = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            if (mapper.getLayoutId("layout/" + f.getName() + "_0") != 0) {
                known.add(new Object[]{f.getName(), f.getInt(null)});
            }
        }
        // Guards against the lookup silently matching few or no layouts, which would leave the
        // suite passing with nothing to run.
        assertTrue(known.size() > 100);
        return known;
    }

    private final String name;
    private final int layoutId;

    public LayoutBinderMapperTest(String name, int layoutId) {
        this.name = name;
        this.layoutId = layoutId;
    }

    @Test
    public void inflatesWithEveryDeclaredViewAndBinding() throws IllegalAccessException {
        assertEquals(layoutId, new LayoutBinderMapper().getLayoutId("layout/" + name + "_0"));
        // The app theme is applied so theme attributes in the layouts resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The FrameLayout gives layout params to the root without attaching it.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, new FrameLayout(context), false);
        assertNotNull(binding);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // Walks from the generated class up to ViewDataBinding, so fields declared in a generated
        // base class are checked too.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                boolean viewOrBinding = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                if (Modifier.isPublic(m) && Modifier.isFinal(m) && !Modifier.isStatic(m) && viewOrBinding) {
                    // The failure message names the class and field, such as
                    // LoginBinding.accountEdit.
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
