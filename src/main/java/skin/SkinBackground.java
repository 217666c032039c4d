/*
 * Sets the background of the ll_main_layout LinearLayout to the night colour when the skin value
 * is 1 and to the day colour for any other value. One overload looks the layout up in an activity,
 * the other in a parent view.
 */
package skin;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltano.acc369common.R;
import skin.SkinManager;

public class SkinBackground {
    public static void applySkin(Activity host) {
        LinearLayout layout = (LinearLayout) host.findViewById(R.id.ll_main_layout);
        // This overload compares getSkinIndex with 1, while the View overload compares
        // getSkinType.
        int skinIndex = SkinManager.getInstance(host).getSkinIndex();
        if (skinIndex == 1) {
            layout.setBackgroundResource(R.color.bg_color_main_skin_night);
        } else {
            layout.setBackgroundResource(R.color.bg_color_main_skin_day);
        }
    }

    public static void applySkin(View parentView) {
        LinearLayout layout = (LinearLayout) parentView.findViewById(R.id.ll_main_layout);
        int skinIndex = SkinManager.getInstance(parentView.getContext()).getSkinType();
        if (skinIndex == 1) {
            layout.setBackgroundResource(R.color.bg_color_main_skin_night);
        } else {
            layout.setBackgroundResource(R.color.bg_color_main_skin_day);
        }
    }
}
