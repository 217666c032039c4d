/*
 * Holds the fixed pen colours and pen widths as enums; each constant carries its value, and
 * PaletteView turns them into Paint settings when a stroke starts.
 */
package com.zaltano.framework.view.palette;

/**
 * The pen colours and widths offered by the palette.
 */
public class MyPaintManager {

    public enum PaintColor {
        COLOR_RED(0xFFF44336),
        COLOR_ORANGE(0xFFFF9800),
        COLOR_GREEN(0xFF4CAF50),
        COLOR_YELLOW(0xFFFFEB3B),
        COLOR_BLUE(0xFF2196F3),
        COLOR_LIGHT_BLUE(0xFF03A9F4),
        COLOR_PURPLE(0xFF9C27B0),
        COLOR_GREY(0xFF9E9E9E),
        COLOR_LIGHT_GREY(0xFFE0E0E0),
        COLOR_BLACK(0xFF000000),
        /** Not a colour: a pen with it erases what was drawn. */
        COLOR_ERASER(0x00000000);

        private final int color;

        PaintColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public enum PaintSize {
        /**
         * These are base units: PaletteView multiplies them by 2 for a pen and by 6 for the
         * eraser, then by screen density.
         */
        SIZE_ONE(1), SIZE_TWO(2), SIZE_THREE(3), SIZE_FIVE(5), SIZE_NINE(9);

        private final int size;

        PaintSize(int size) {
            this.size = size;
        }

        /** Pen width in dp. */
        public int getSize() {
            return size;
        }
    }
}
