/*
 * Maps a two-letter attendance state code to a label and a text colour and applies both to a
 * TextView, falling back to the raw code in grey.
 */
package attendance;

import android.widget.TextView;

/**
 * Shows an attendance state code ("at", "ab", "la", "le", as the attendance screen's tabs use them) as
 * its Chinese name in its own colour. Any other code is shown as it is, in grey.
 */
public class AttendanceStateAdapter {

    public static void setState(TextView view, String state) {
        String text = state;
        // Colours are ARGB ints with full alpha; because each literal is on the left of equals, a
        // null state matches no branch and keeps the grey default.
        int color = 0xFF999999;
        if ("at".equals(state)) {
            text = "出勤";
            color = 0xFF4CAF50;
        } else if ("ab".equals(state)) {
            text = "缺勤";
            color = 0xFFF44336;
        } else if ("la".equals(state)) {
            text = "迟到";
            color = 0xFFFF9800;
        } else if ("le".equals(state)) {
            text = "请假";
            color = 0xFF2F8CF0;
        }
        view.setText(text);
        view.setTextColor(color);
    }
}
