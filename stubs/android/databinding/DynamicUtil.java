// Stand-in for the data-binding runtime's DynamicUtil (android.databinding, not served by any registry).
package android.databinding;

public class DynamicUtil {
    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }
}
