/*
 * Static lookup table from a skin number and a string key to an Android resource id; 0 is the day
 * skin and 1 is the night skin. Both maps are filled once in the static initializer and read only
 * through getResourceId. getResourceId returns 0 when a skin or key has no entry.
 */
package skin;

import com.zaltano.acc369common.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 皮肤资源装载代码组装。需要手动查看资源，完成皮肤的扩展。
 */
public class SkinColors {
    /**
     * Each constant is a lookup key into the skin maps, not a resource name itself.
     */
    public static final String BG_COLOR_MAIN = "bg_color_main";
    public static final String BG_COLOR_COMPONENT_HIGHLIGHT = "bg_color_component_highlight";
    public static final String BG_COLOR_LIGHT = "bg_color_light";
    public static final String BG_COLOR_LIST_ITEM = "bg_color_list_item";
    public static final String BG_COLOR_CHOOSE_ITEM = "bg_color_choose_item";
    public static final String BG_XML_LEFT_BTN = "bg_xml_left_btn";
    public static final String BG_XML_LEFT_BTN_GREEN = "bg_xml_left_btn_green";
    public static final String BG_XML_RIGHT_BTN = "bg_xml_right_btn";
    public static final String BG_XML_RIGHT_BTN_GREEN = "bg_xml_right_btn_green";
    public static final String BG_XML_RECTANGLE_GREEN_STROKE = "bg_xml_rectangle_green_stroke";
    public static final String BG_XML_MAIN = "bg_xml_main";
    public static final String BG_XML_BTN = "bg_xml_btn";
    public static final String BG_XML_STROKE_MAIN = "bg_xml_stroke_main";
    public static final String LINE_COLOR_MAIN = "line_color_main";
    public static final String TEXT_COLOR_MAIN = "text_color_main";
    public static final String TEXT_COLOR_MAIN_LIGHT = "text_color_main_light";
    public static final String TEXT_COLOR_GREEN = "text_color_green";
    public static final String TEXT_COLOR_WHITE = "text_color_white";
    public static final String ICON_SUBPAPER = "icon_subpaper";

    /**
     * The outer key is the skin number, and only 0 and 1 are ever put in.
     */
    private static Map<Integer, HashMap<String, Integer>> themeColorMaps = new HashMap<>();

    static {
        //-----------------------------day-----------------------
        HashMap<String, Integer> dayMap = new HashMap<>();
        // The short keys "bg", "line" and "font" are stored alongside the named constants and are
        // looked up by those literal strings.
        dayMap.put("bg", R.color.bg_color_list_item_day);
        dayMap.put("line", com.zaltano.acc369school.R.color.line_main);
        dayMap.put("font", com.zaltano.acc369school.R.color.text_color_main);
        /***************每一个项为  资源id****************/
        dayMap.put(BG_COLOR_MAIN, R.color.bg_color_main);
        dayMap.put(BG_COLOR_COMPONENT_HIGHLIGHT, R.color.bg_color_component_highlight);
        dayMap.put(BG_COLOR_LIGHT, com.zaltano.acc369school.R.color.white);
        dayMap.put(BG_COLOR_LIST_ITEM, R.color.bg_color_list_item_day);
        dayMap.put(BG_XML_LEFT_BTN, com.zaltano.acc369school.R.drawable.layer_bg_left_button_day);
        dayMap.put(BG_XML_LEFT_BTN_GREEN, com.zaltano.acc369school.R.drawable.layer_bg_left_button_green_day);
        dayMap.put(BG_XML_RIGHT_BTN, com.zaltano.acc369school.R.drawable.layer_bg_right_button_day);
        dayMap.put(BG_XML_RIGHT_BTN_GREEN, com.zaltano.acc369school.R.drawable.layer_bg_right_button_green_day);
        // Only the day map has this key, so getResourceId(1, BG_XML_RECTANGLE_GREEN_STROKE)
        // returns 0; BG_COLOR_CHOOSE_ITEM and BG_XML_BTN are in neither map.
        dayMap.put(BG_XML_RECTANGLE_GREEN_STROKE, R.drawable.shape_rectangle_green_stroke);
        dayMap.put(BG_XML_MAIN, com.zaltano.acc369school.R.drawable.shape_bg_round_corner_day);
        dayMap.put(BG_XML_STROKE_MAIN, com.zaltano.acc369school.R.drawable.shape_bg_round_corner_stroke_day);
        dayMap.put(LINE_COLOR_MAIN, com.zaltano.acc369school.R.color.line_main);
        dayMap.put(TEXT_COLOR_MAIN, com.zaltano.acc369school.R.color.text_color_main);
        dayMap.put(TEXT_COLOR_MAIN_LIGHT, R.color.text_color_main_light);
        dayMap.put(TEXT_COLOR_GREEN, com.zaltano.acc369school.R.color.text_color_green);
        dayMap.put(TEXT_COLOR_WHITE, com.zaltano.acc369school.R.color.white);
        dayMap.put(ICON_SUBPAPER, com.zaltano.acc369school.R.drawable.ic_show_more);
        //-----------------------------night-----------------------
        HashMap<String, Integer> nightMap = new HashMap<>();
        nightMap.put("bg", R.color.bg_color_list_item_night);
        nightMap.put("line", R.color.line_main_night);
        nightMap.put("font", R.color.text_color_main_night);
        /***************每一个项为  资源id****************/
        nightMap.put(BG_COLOR_MAIN, R.color.bg_color_main_skin_night);
        nightMap.put(BG_COLOR_COMPONENT_HIGHLIGHT, R.color.bg_color_component_highlight_night);
        nightMap.put(BG_COLOR_LIGHT, R.color.black);
        nightMap.put(BG_COLOR_LIST_ITEM, R.color.bg_color_list_item_night);
        nightMap.put(BG_XML_LEFT_BTN, com.zaltano.acc369school.R.drawable.layer_bg_left_button_night);
        nightMap.put(BG_XML_LEFT_BTN_GREEN, com.zaltano.acc369school.R.drawable.layer_bg_left_button_green_night);
        nightMap.put(BG_XML_RIGHT_BTN, com.zaltano.acc369school.R.drawable.layer_bg_right_button_night);
        nightMap.put(BG_XML_RIGHT_BTN_GREEN, com.zaltano.acc369school.R.drawable.layer_bg_right_button_green_night);
        nightMap.put(BG_XML_MAIN, com.zaltano.acc369school.R.drawable.shape_bg_round_corner_night);
        nightMap.put(BG_XML_STROKE_MAIN, com.zaltano.acc369school.R.drawable.shape_bg_round_corner_stroke_night);
        nightMap.put(LINE_COLOR_MAIN, R.color.line_main_night);
        nightMap.put(TEXT_COLOR_MAIN, R.color.text_color_main_night);
        nightMap.put(TEXT_COLOR_MAIN_LIGHT, R.color.text_color_main_light_night);
        nightMap.put(TEXT_COLOR_GREEN, R.color.text_color_green_night);
        // Under the night skin, TEXT_COLOR_WHITE resolves to a grey text colour, not white.
        nightMap.put(TEXT_COLOR_WHITE, com.zaltano.acc369school.R.color.text_color_grey);
        nightMap.put(ICON_SUBPAPER, com.zaltano.acc369school.R.drawable.ic_show_more2);
        //---------------------------------------------------
        themeColorMaps.put(0, dayMap);
        themeColorMaps.put(1, nightMap);
    }

    /**
     * 获取当前皮肤中对应key的资源id
     *
     * @param skinIndex 当前皮肤编号
     * @param key       当前资源键
     * @return 资源id
     */
    public static int getResourceId(int skinIndex, String key) {
        int resourceId = 0;
        try {
            // An unknown skin number makes the first get return null, and a missing key makes the
            // Integer unboxing throw; both exceptions are caught and 0 is kept. For example,
            // getResourceId(2, TEXT_COLOR_MAIN) returns 0, so callers must treat 0 as "no
            // resource".
            resourceId = themeColorMaps.get(skinIndex).get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }
}
