/*
 * Maps each class key to a palette slot, handing out slots by how many distinct keys have been
 * seen so far, and builds rounded card drawables in the chosen colour. The mapping in classColors
 * is rebuilt by refresh, which walks the list through getCardColor. Later lookups of classes that
 * are not in the list extend the same mapping. A card for an overlapping lesson also draws a
 * darker triangle in its top-right corner.
 */
package lessons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zaltano.acc369common.model.bean.CurriculumTableBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表卡片的颜色与背景<br/>
 * Every teaching class of the list gets its own card colour, in the order the classes first appear,
 * so all lessons of one class share a colour in the timetable and in the lesson picker. The list is
 * the caller's own and is read again by refresh after it changed.
 */
public class LessonDrawableFactory {

    /**
     * 卡片颜色, 按班级出现的顺序循环使用
     */
    private static final int[] CARD_COLORS = {
            0xFF5AB4F5, 0xFFFF9F5A, 0xFF6FCF97, 0xFFB38CF0, 0xFFF57C8C,
            0xFF4DC8C8, 0xFFF5C242, 0xFF8C9EFF, 0xFFA1887F, 0xFF81C784
    };

    /**
     * Corner radius in raw pixels, since it goes straight to drawRoundRect without scaling by
     * density.
     */
    private static final float CORNER_RADIUS = 6f;

    private final List<CurriculumTableBean> lessons;

    /**
     * Keyed by classKey. Its size is the count of classes seen so far, which picks the next
     * palette slot.
     */
    private final Map<String, Integer> classColors = new HashMap<>();

    public LessonDrawableFactory(List<CurriculumTableBean> lessons) {
        this.lessons = lessons;
        refresh();
    }

    /**
     * Gives the colours out again from the current contents of the list.
     */
    public void refresh() {
        // Clearing first makes colours follow the list's current order, so a class that moves
        // earlier in the list can get a different colour than before.
        classColors.clear();
        if (lessons == null) {
            return;
        }
        for (CurriculumTableBean bean : lessons) {
            getCardColor(bean);
        }
    }

    /**
     * The colour of the lesson's class; a class not seen yet takes the next colour.
     */
    public int getCardColor(CurriculumTableBean bean) {
        String key = classKey(bean);
        Integer color = classColors.get(key);
        if (color == null) {
            // With ten colours, the eleventh class is met when the size is 10, so it takes slot 10
            // % 10 = 0 and shares the first class's colour.
            color = CARD_COLORS[classColors.size() % CARD_COLORS.length];
            classColors.put(key, color);
        }
        return color;
    }

    /**
     * 课程格子的背景: a rounded card in the class colour; a lesson that overlaps others gets a
     * darker folded corner at the top right.
     */
    public Drawable createBackground(CurriculumTableBean bean, boolean overlap) {
        return new LessonCardDrawable(getCardColor(bean), overlap);
    }

    private static String classKey(CurriculumTableBean bean) {
        // A class without a teacherClassId is keyed by its name. String.valueOf turns a null name
        // into "null", so all lessons lacking both share one colour.
        if (bean.teacherClassId != null) {
            return bean.teacherClassId;
        }
        return String.valueOf(bean.teachingClassName);
    }

    private static class LessonCardDrawable extends Drawable {
        private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean overlap;
        private final RectF rect = new RectF();
        private final Path corner = new Path();

        LessonCardDrawable(int color, boolean overlap) {
            this.overlap = overlap;
            cardPaint.setColor(color);
            // darker scales each channel to three quarters and keeps alpha, e.g. red 200 becomes
            // 150. Integer division drops any fraction.
            cornerPaint.setColor(darker(color));
        }

        private static int darker(int color) {
            return Color.argb(Color.alpha(color), Color.red(color) * 3 / 4, Color.green(color) * 3 / 4,
                    Color.blue(color) * 3 / 4);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            rect.set(bounds);
            canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, cardPaint);
            if (overlap) {
                // The folded corner is a right triangle whose legs are a quarter of the shorter
                // side, e.g. 20 px on a 200 by 80 card.
                float size = Math.min(bounds.width(), bounds.height()) / 4f;
                corner.reset();
                corner.moveTo(bounds.right - size, bounds.top);
                corner.lineTo(bounds.right, bounds.top);
                corner.lineTo(bounds.right, bounds.top + size);
                corner.close();
                canvas.drawPath(corner, cornerPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and filter go to both paints, so the corner fades and tints together with the
            // card.
            cardPaint.setAlpha(alpha);
            cornerPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            cardPaint.setColorFilter(colorFilter);
            cornerPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave part of the bounds uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
