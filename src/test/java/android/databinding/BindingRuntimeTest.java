/*
 * Runs two generated bindings under Robolectric to confirm the data-binding runtime's behavior.
 * Setters and observable changes schedule a rebind that runs only when the main looper is idled or
 * executePendingBindings is called. One test follows values into an included layout and a click
 * listener; the other follows an observable model into views and, through two-way fields, back
 * into the model.
 */
package android.databinding;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.FragmentCommonTeachingClassModuleBinding;
import app.databinding2.LoginBinding;

import com.zaltano.acc369common.localbean.BindableKeywordState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data-binding runtime under the first commit's generated bindings: tags, includes, setters, observables. */
@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void setterReachesTheIncludedLayoutOnTheNextFrame() {
        FragmentCommonTeachingClassModuleBinding binding = FragmentCommonTeachingClassModuleBinding.inflate(inflater);
        // The binding is found again from its root, while the root's plain tag stays null.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertNull(binding.getRoot().getTag());
        // Views with ids are bound as fields, including those of the swipe-refresh list.
        assertTrue(binding.recyclerView != null && binding.swipeRefreshLayout != null);

        final boolean[] clicked = {false};
        binding.setText("还没有加入班级");
        binding.setEmptyText("加入班级");
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        // Idling the looper runs the rebind that the three setters queued; before this the
        // included views still hold their old values.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("还没有加入班级", binding.includedEmptyView.tipText.getText().toString());
        assertEquals("加入班级", binding.includedEmptyView.joinButton.getText().toString());
        binding.includedEmptyView.joinButton.performClick();
        assertTrue(clicked[0]);

        binding.setEmptyText(null);
        // executePendingBindings applies the change at once, without idling the looper, and a null
        // button text hides the join button.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.includedEmptyView.joinButton.getVisibility());
    }

    @Test
    public void observableChangeRebindsAndTwoWayFieldsWriteBack() {
        LoginBinding binding = LoginBinding.inflate(inflater);
        // The empty password is why the login button starts disabled.
        BindableKeywordState model = new BindableKeywordState("student01", "");
        binding.setViewModel(model);
        binding.executePendingBindings();
        assertEquals("student01", binding.accountEdit.getText().toString());
        assertFalse(binding.loginButton.isEnabled());

        // A model change alone, once the looper runs, both enables the button and fills the
        // password field.
        model.setPwd("123456");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.loginButton.isEnabled());
        assertEquals("123456", binding.passwordEdit.getText().toString());

        // Editing the view writes the empty account back into the model's keyword, and the button
        // disables again.
        binding.accountEdit.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", model.getKeyword());
        assertFalse(binding.loginButton.isEnabled());
    }
}
