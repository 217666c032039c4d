/*
 * Finds and taps views on Robolectric screens. Lookups run through search, a depth-first walk that
 * either skips hidden subtrees (text) or not (find, withText, all); row, holding and module then
 * climb from a found text with up. RecyclerView rows are tapped with a down and an up touch at the
 * row's centre, and other views with performClick. The waiting helpers rely on Wait.until running
 * the main looper until the app's replies have landed.
 */
package testutil;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Looks through a screen's view tree (depth first, the root included) and taps what it finds. */
public final class Screens {

    private Screens() {
    }

    /** Starts the screen the way the app does, with one extra (a string or a serializable bean). */
    public static <T extends Activity> T start(Class<T> type, String key, Serializable value) {
        // A String value also goes through putExtra's Serializable overload, since String is
        // Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        // setup takes the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view that matches, hidden ones included; null when none does. */
    public static View find(View root, Predicate<View> match) {
        return search(root, match, false);
    }

    /** The first view of the type, hidden ones included. */
    public static <T> T find(View root, Class<T> type) {
        // Class.cast passes null through, so no match gives null rather than an exception.
        return type.cast(find(root, type::isInstance));
    }

    /** All views with the id. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        // ArrayList.add returns true, so the predicate is always false and the walk visits the
        // whole tree, collecting every view with the id.
        find(root, v -> v.getId() == id && !out.add(v));
        return out;
    }

    /** The first visible text view (inside no hidden parent) whose text contains the text; null when none. */
    public static TextView text(View root, String text) {
        // Contains rather than equals: a view showing lecture.pdf matches the text lecture.
        return (TextView) search(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), true);
    }

    public static boolean shows(View root, String text) {
        return text(root, text) != null;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Runs the main looper until the screen shows the text. */
    public static void waitForText(Activity a, String text) throws Exception {
        Wait.until(text, () -> shows(a, text));
    }

    /** The nearest view from v upwards (v itself included) that matches. */
    public static View up(View v, Predicate<View> until) {
        while (!until.test(v)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The nearest view from v upwards with the id. */
    public static View up(View v, int id) {
        return up(v, p -> p.getId() == id);
    }

    /** The row (the ancestor with rowId) holding the text shown on the screen. */
    public static View row(Activity a, String text, int rowId) {
        return up(text(a.getWindow().getDecorView(), text), rowId);
    }

    /** The nearest view upwards from the text shown that holds a view with childId (e.g. a row's more button). */
    public static View holding(View root, String text, int childId) {
        // findViewById looks at the view and all its descendants, so this stops at the first
        // ancestor whose subtree holds childId.
        return up(text(root, text), p -> p.findViewById(childId) != null);
    }

    /** A tap on a list row, as the item-touch listeners of lists and popups take it. */
    public static void tapRow(RecyclerView list, int index) {
        // The index counts the rows laid out now, not adapter positions.
        tapChild(list, list.getChildAt(index));
    }

    /** Clicks the view showing the text, or taps the list row holding it. */
    public static void tap(View root, String text) {
        View v = text(root, text);
        // Climbs from the text; the ancestor whose parent is a RecyclerView is the row, which is
        // tapped by touch before the looper runs the listener's work. Outside a list the text view
        // itself is clicked.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof RecyclerView) {
                tapChild((RecyclerView) p.getParent(), p);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        v.performClick();
    }

    /** The popup window shown last, once the main looper has run. */
    public static PopupWindow popup() {
        // Idles first so that a popup posted to the main looper has been shown before it is asked
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The dialog fragment the activity shows under the tag, waiting until it is added. */
    public static DialogFragment dialog(Activity a, String tag) throws Exception {
        // Uses the framework fragment manager, where the activity adds its DialogFragment under
        // the tag; the wait covers a dialog added by a later looper step.
        Wait.until("the dialog " + tag, () -> a.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
    }

    private static void tapChild(RecyclerView list, View row) {
        // The centre of the row in the list's coordinates, since getLeft and getTop are relative
        // to the parent: a row at left 0, width 360, top 120, height 80 gives x 180 and y 160.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a short tap rather than a long press
        // or a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View search(View v, Predicate<View> match, boolean visibleOnly) {
        // A hidden view ends the search of its whole subtree, so a visible child of a gone parent
        // is not found.
        if (visibleOnly && v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Children are tried in index order and the first hit returns, so the result is the
            // first match in tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = search(((ViewGroup) v).getChildAt(i), match, visibleOnly);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The first view (hidden ones included) whose whole text is the text; null when none. */
    public static TextView withText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** Clicks the view or, when it takes no clicks, its nearest clickable parent, as a touch on it would. */
    public static void click(View v) {
        // When no view up the chain is clickable, the loop stops at the topmost View and clicks
        // that one.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps an icon as a user can: it must show, with art to see (a drawable). */
    public static void tapIcon(View icon) {
        // isShown also needs every ancestor to be visible, and the cast means the icon must be an
        // ImageView.
        org.junit.Assert.assertTrue("the icon shows", icon.isShown() && ((android.widget.ImageView) icon).getDrawable() != null);
        icon.performClick();
    }

    /** All views of the type, hidden ones included, in tree order. */
    public static <T> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // The same walk as all by id: add returns true, so nothing stops the search.
        find(root, v -> type.isInstance(v) && !out.add(type.cast(v)));
        return out;
    }

    /** The screen the app started last, which must be of the type, set up. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity has consumed the intent; a screen of another type fails here with
        // both class names.
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until the app starts a screen of the type (passing over others it started before) and sets it up. */
    public static <T extends Activity> T opened(Class<T> type) throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each poll drops one started intent of another type from the queue, so the wait ends when
        // the head is of the type; that intent is then consumed and built.
        Wait.until(type.getSimpleName() + " started", () -> {
            Intent next = app.peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                app.getNextStartedActivity();
            }
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        return Robolectric.buildActivity(type, app.getNextStartedActivity()).setup().get();
    }

    /**
     * Closes the screen as back does: it finishes and pauses, the screen that started it gets its result and resumes,
     * then the closed one stops and is destroyed.
     */
    public static void back(Activity from, Activity to) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // from is finished before the pause, and to receives from's intent, result code and result
        // data, as onActivityResult would, before it resumes.
        from.finish();
        instrumentation.callActivityOnPause(from);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        instrumentation.callActivityOnResume(to);
        instrumentation.callActivityOnStop(from);
        instrumentation.callActivityOnDestroy(from);
    }

    /** The view with this whole text in the newest dialog, once that dialog shows. */
    public static View dialogText(String text) throws Exception {
        Wait.until("a dialog with " + text, () -> {
            // Only the newest dialog is checked, and it must be showing.
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
        });
        return withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The view with the id in the newest dialog, once that dialog shows. */
    public static View dialogView(int id) throws Exception {
        Wait.until("a dialog with the view " + id, () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps the class home's module tile with the name (e.g. 答疑) once the home shows it. */
    public static void module(com.zaltano.acc369school.ui.MainActivity main, String name) throws Exception {
        waitForText(main, name);
        // The tile is taken to be the nearest ancestor of the name whose tag is an Integer.
        up(text(main.getWindow().getDecorView(), name), v -> v.getTag() instanceof Integer).performClick();
    }

    /** Opens the main screen's last tab (Mine) and answers its view once it shows. */
    public static View mine(com.zaltano.acc369school.ui.MainActivity main) throws Exception {
        // The last index of fragmentClasses is also the tab fragment's tag: with five classes,
        // index 4 and tag "4".
        int mine = main.fragmentClasses.length - 1;
        main.selectTab(mine);
        Wait.until("the Mine tab", () -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(mine)) != null);
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(mine)).getView();
    }

    /** Opens the main screen's last tab (Mine) and clicks its row with the id. */
    public static void tapMine(com.zaltano.acc369school.ui.MainActivity main, int rowId) throws Exception {
        // Looks up the row only inside the Mine fragment's view.
        mine(main).findViewById(rowId).performClick();
    }
}
