/*
 * Drives a seven-column week header: each column shows a formatted date and can be styled as the
 * highlighted day. Callers set week, current and dates, either through the setters or through
 * setVariable. Each setter records a dirty bit and requests a rebind, and executeBindings later
 * consumes the bits. Changes to current or week restyle all seven columns, with highlighting only
 * when current is true and week equals the column's index. Changes to dates reformat all seven
 * date texts. Each column is tied to one index 0 to 6, used both for its date and for its
 * highlight test.
 */
package app.databinding2;

import com.zaltano.acc369common.R;

public class WeekHeaderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the month label is found by id, in slot 22. Slots 0 to 21 are located through the
        // layout's binding tags instead.
        sViewsWithIds.put(R.id.tv_month, 22);
    }
    // views
    public final android.widget.LinearLayout dayHeader1;public final android.widget.LinearLayout dayHeader2;public final android.widget.LinearLayout dayHeader3;public final android.widget.LinearLayout dayHeader4;public final android.widget.LinearLayout dayHeader5;public final android.widget.LinearLayout dayHeader6;public final android.widget.LinearLayout dayHeader7;
    private final android.widget.LinearLayout root;public final android.widget.TextView dayTime1;public final android.widget.TextView dayTime2;public final android.widget.TextView dayTime3;public final android.widget.TextView dayTime4;public final android.widget.TextView dayTime5;public final android.widget.TextView dayTime6;public final android.widget.TextView dayTime7;public final android.widget.TextView monthLabel;public final android.widget.TextView dayWeek1;public final android.widget.TextView dayWeek2;public final android.widget.TextView dayWeek3;public final android.widget.TextView dayWeek4;public final android.widget.TextView dayWeek5;public final android.widget.TextView dayWeek6;public final android.widget.TextView dayWeek7;
    // variables
    private int week;
    /**
     * Highlighting is applied only while this is true. When false, all seven columns use the plain
     * styling whatever week holds.
     */
    private boolean current;
    /**
     * Read at indices 0 to 6. Only the reference is kept, so editing the array afterwards is not
     * picked up until setDates or invalidateAll sets a dirty bit again.
     */
    private long[] dates;

    // pending changes: 0x1 week, 0x2 current, 0x4 dates, 0x8 everything; higher bits track derived values
    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Second word of dirty bits, holding derived bits that do not fit in dirtyFlags. invalidateAll
     * sets it to 0, because these bits are recomputed during each executeBindings.
     */
    private long dirtyFlags2 = 0xffffffffffffffffL;
    public WeekHeaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 23 slots cover indices 0 to 22. Slot 22 is the month label registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Slot numbers do not follow column order. Column 1's header is slot 13, column 2's is
        // slot 1, and so on. Each field must keep its own slot.
        this.dayHeader1 = (android.widget.LinearLayout) bindings[13];
        this.dayHeader1.setTag(null);
        this.dayHeader2 = (android.widget.LinearLayout) bindings[1];
        this.dayHeader2.setTag(null);
        this.dayHeader3 = (android.widget.LinearLayout) bindings[16];
        this.dayHeader3.setTag(null);
        this.dayHeader4 = (android.widget.LinearLayout) bindings[19];
        this.dayHeader4.setTag(null);
        this.dayHeader5 = (android.widget.LinearLayout) bindings[10];
        this.dayHeader5.setTag(null);
        this.dayHeader6 = (android.widget.LinearLayout) bindings[4];
        this.dayHeader6.setTag(null);
        this.dayHeader7 = (android.widget.LinearLayout) bindings[7];
        this.dayHeader7.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.dayTime1 = (android.widget.TextView) bindings[15];
        this.dayTime1.setTag(null);
        this.dayTime2 = (android.widget.TextView) bindings[3];
        this.dayTime2.setTag(null);
        this.dayTime3 = (android.widget.TextView) bindings[18];
        this.dayTime3.setTag(null);
        this.dayTime4 = (android.widget.TextView) bindings[21];
        this.dayTime4.setTag(null);
        this.dayTime5 = (android.widget.TextView) bindings[12];
        this.dayTime5.setTag(null);
        this.dayTime6 = (android.widget.TextView) bindings[6];
        this.dayTime6.setTag(null);
        this.dayTime7 = (android.widget.TextView) bindings[9];
        this.dayTime7.setTag(null);
        // Unlike the other views, this one is found by id, so its tag is left as is.
        // executeBindings never writes to it.
        this.monthLabel = (android.widget.TextView) bindings[22];
        this.dayWeek1 = (android.widget.TextView) bindings[14];
        this.dayWeek1.setTag(null);
        this.dayWeek2 = (android.widget.TextView) bindings[2];
        this.dayWeek2.setTag(null);
        this.dayWeek3 = (android.widget.TextView) bindings[17];
        this.dayWeek3.setTag(null);
        this.dayWeek4 = (android.widget.TextView) bindings[20];
        this.dayWeek4.setTag(null);
        this.dayWeek5 = (android.widget.TextView) bindings[11];
        this.dayWeek5.setTag(null);
        this.dayWeek6 = (android.widget.TextView) bindings[5];
        this.dayWeek6.setTag(null);
        this.dayWeek7 = (android.widget.TextView) bindings[8];
        this.dayWeek7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only the 0x8 "everything" bit is set. It falls inside both the 0xb and 0xc masks
                // in executeBindings, so one pass rebuilds styles and date texts together.
                dirtyFlags = 0x8L;
                dirtyFlags2 = 0x0L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both words count: a pending derived bit in dirtyFlags2 alone also reports true.
            if (dirtyFlags != 0 || dirtyFlags2 != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (100 == variableId) {
                setWeek((int) variable);
            }
            else if (49 == variableId) {
                setCurrent((boolean) variable);
            }
            else if (99 == variableId) {
                setDates((long[]) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, ORs bit 0x1 under the lock, notifies property id 100 and requests a
     * rebind. Setting the same value again still marks the flag, so styles are recomputed anyway.
     */
    public void setWeek(int Week) {
        this.week = Week;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    public int getWeek() {
        return this.week;
    }
    /**
     * Same sequence as setWeek with bit 0x2 and property id 49. Bit 0x2 lies in mask 0xb, so only
     * styles are refreshed, not date texts.
     */
    public void setCurrent(boolean Current) {
        this.current = Current;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public boolean isCurrent() {
        return this.current;
    }
    /**
     * Bit 0x4 lies only in mask 0xc. A new array reformats the seven date texts but leaves the
     * highlight styling untouched.
     */
    public void setDates(long[] Dates) {
        this.dates = Dates;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public long[] getDates() {
        return this.dates;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Snapshots and clears both words under the lock. A setter called while this pass runs
        // leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0;
        }
            // Defaults are 0, null and false. Each value is overwritten only inside the branch
            // whose dirty mask matches, and views are written only under the same masks.
            long dates0 = 0;
            long dates1 = 0;
            long dates2 = 0;
            long dates3 = 0;
            long dates4 = 0;
            long dates5 = 0;
            long dates6 = 0;
            java.lang.String dateFormat0 = null;
            java.lang.String dateFormat1 = null;
            java.lang.String dateFormat2 = null;
            java.lang.String dateFormat3 = null;
            java.lang.String dateFormat4 = null;
            java.lang.String dateFormat5 = null;
            java.lang.String dateFormat6 = null;
            int week = this.week;
            boolean current = this.current;
            long[] dates = this.dates;
            boolean weekInt0 = false;
            boolean weekInt1 = false;
            boolean weekInt2 = false;
            boolean weekInt3 = false;
            boolean weekInt4 = false;
            boolean weekInt5 = false;
            boolean weekInt6 = false;
            int dayHeader1Background = 0;
            int dayHeader2Background = 0;
            int dayHeader3Background = 0;
            int dayHeader4Background = 0;
            int dayHeader5Background = 0;
            int dayHeader6Background = 0;
            int dayHeader7Background = 0;
            int dayTime1Color = 0;
            int dayTime2Color = 0;
            int dayTime3Color = 0;
            int dayTime4Color = 0;
            int dayTime5Color = 0;
            int dayTime6Color = 0;
            int dayTime7Color = 0;
            float dayTime1Size = 0.0F;
            float dayTime2Size = 0.0F;
            float dayTime3Size = 0.0F;
            float dayTime4Size = 0.0F;
            float dayTime5Size = 0.0F;
            float dayTime6Size = 0.0F;
            float dayTime7Size = 0.0F;
            int dayWeek1Color = 0;
            int dayWeek2Color = 0;
            int dayWeek3Color = 0;
            int dayWeek4Color = 0;
            int dayWeek5Color = 0;
            int dayWeek6Color = 0;
            int dayWeek7Color = 0;
            float dayWeek1Size = 0.0F;
            float dayWeek2Size = 0.0F;
            float dayWeek3Size = 0.0F;
            float dayWeek4Size = 0.0F;
            float dayWeek5Size = 0.0F;
            float dayWeek6Size = 0.0F;
            float dayWeek7Size = 0.0F;
        // Mask 0xb is week (0x1), current (0x2) or everything (0x8). current chooses one of two
        // sets of derived bits. Only the set chosen when current is true is tested by the week
        // comparisons below.
        if ((dirtyFlags & 0xbL) != 0  ) {
                if((dirtyFlags & 0xbL) != 0) {
                    if(current) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000000000L;
                        dirtyFlags |= 0x800000000000000L;
                        dirtyFlags2 |= 0x20L;
                        dirtyFlags2 |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000000000L;
                        dirtyFlags |= 0x400000000000000L;
                        dirtyFlags2 |= 0x10L;
                        dirtyFlags2 |= 0x100000L;
                }
            }
        }
            // Mask 0xc is dates (0x4) or everything (0x8). If dates is null, the seven values stay
            // 0 and formatDate is still called with 0 for each column. Every date is formatted
            // with the "MM-dd" pattern.
            if ((dirtyFlags & 0xcL) != 0) {
                    if(dates != null) {
                        dates6 = getFromArray(dates, 6);
                        dates0 = getFromArray(dates, 0);
                        dates5 = getFromArray(dates, 5);
                        dates2 = getFromArray(dates, 2);
                        dates1 = getFromArray(dates, 1);
                        dates3 = getFromArray(dates, 3);
                        dates4 = getFromArray(dates, 4);
                    }
                        dateFormat6 = com.zaltano.framework.util.DateUtils.formatDate(dates6, "MM-dd");
                        dateFormat0 = com.zaltano.framework.util.DateUtils.formatDate(dates0, "MM-dd");
                        dateFormat5 = com.zaltano.framework.util.DateUtils.formatDate(dates5, "MM-dd");
                        dateFormat2 = com.zaltano.framework.util.DateUtils.formatDate(dates2, "MM-dd");
                        dateFormat1 = com.zaltano.framework.util.DateUtils.formatDate(dates1, "MM-dd");
                        dateFormat3 = com.zaltano.framework.util.DateUtils.formatDate(dates3, "MM-dd");
                        dateFormat4 = com.zaltano.framework.util.DateUtils.formatDate(dates4, "MM-dd");
        }

            // This mask is the OR of the bits set in the current-true branch: 0x200, 0x20000,
            // 0x800000, 0x8000000000000 and 0x800000000000000, plus 0x20 and 0x200000 in
            // dirtyFlags2. Each weekIntN becomes week == N, so at most one of them is true. For
            // week = 7, none is.
            if (((dirtyFlags & 0x808000000820200L) != 0) || ((dirtyFlags2 & 0x200020L) != 0)) {
                        if((dirtyFlags & 0x800000L) != 0) {
                            weekInt3 = (week) == (3);
                        }
                        if((dirtyFlags & 0x8000000000000L) != 0) {
                            weekInt4 = (week) == (4);
                        }
                        if((dirtyFlags2 & 0x20L) != 0) {
                            weekInt2 = (week) == (2);
                        }
                        if((dirtyFlags2 & 0x200000L) != 0) {
                            weekInt6 = (week) == (6);
                        }
                        if((dirtyFlags & 0x800000000000000L) != 0) {
                            weekInt1 = (week) == (1);
                        }
                        if((dirtyFlags & 0x200L) != 0) {
                            weekInt5 = (week) == (5);
                        }
                        if((dirtyFlags & 0x20000L) != 0) {
                            weekInt0 = (week) == (0);
                        }
            }

        if ((dirtyFlags & 0xbL) != 0) {
            // a day is only highlighted while the header shows the current week
            if (!current) {
                weekInt5 = false;
            }
            if (!current) {
                weekInt0 = false;
            }
            if (!current) {
                weekInt3 = false;
            }
            if (!current) {
                weekInt4 = false;
            }
            if (!current) {
                weekInt1 = false;
            }
            if (!current) {
                weekInt2 = false;
            }
            if (!current) {
                weekInt6 = false;
            }
            // Each branch below records derived bits for the chosen case. The view writes that
            // follow are gated on mask 0xb, not on these bits.
            if (weekInt5) {
                dirtyFlags |= 0x80L | 0x8000000000L | 0x80000000000000L;
                dirtyFlags2 |= 0x8L | 0x800L;
            } else {
                dirtyFlags |= 0x40L | 0x4000000000L | 0x40000000000000L;
                dirtyFlags2 |= 0x4L | 0x400L;
            }
            if (weekInt0) {
                dirtyFlags |= 0x2000000L | 0x2000000000L | 0x20000000000000L;
                dirtyFlags2 |= 0x200L | 0x800000L;
            } else {
                dirtyFlags |= 0x1000000L | 0x1000000000L | 0x10000000000000L;
                dirtyFlags2 |= 0x100L | 0x400000L;
            }
            if (weekInt3) {
                dirtyFlags |= 0x200000000L | 0x200000000000L | 0x2000000000000L;
                dirtyFlags2 |= 0x80L | 0x80000L;
            } else {
                dirtyFlags |= 0x100000000L | 0x100000000000L | 0x1000000000000L;
                dirtyFlags2 |= 0x40L | 0x40000L;
            }
            if (weekInt4) {
                dirtyFlags |= 0x200000L | 0x20000000L | 0x20000000000L | 0x2000000000000000L;
                dirtyFlags2 |= 0x8000L;
            } else {
                dirtyFlags |= 0x100000L | 0x10000000L | 0x10000000000L | 0x1000000000000000L;
                dirtyFlags2 |= 0x4000L;
            }
            if (weekInt1) {
                dirtyFlags |= 0x800L | 0x2000L | 0x80000L | 0x80000000000L;
                dirtyFlags2 |= 0x20000L;
            } else {
                dirtyFlags |= 0x400L | 0x1000L | 0x40000L | 0x40000000000L;
                dirtyFlags2 |= 0x10000L;
            }
            if (weekInt2) {
                dirtyFlags |= 0x8000L | 0x8000000L | 0x200000000000000L | 0x8000000000000000L;
                dirtyFlags2 |= 0x2000L;
            } else {
                dirtyFlags |= 0x4000L | 0x4000000L | 0x100000000000000L | 0x4000000000000000L;
                dirtyFlags2 |= 0x1000L;
            }
            if (weekInt6) {
                dirtyFlags |= 0x20L | 0x80000000L | 0x800000000L | 0x800000000000L;
                dirtyFlags2 |= 0x2L;
            } else {
                dirtyFlags |= 0x10L | 0x40000000L | 0x400000000L | 0x400000000000L;
                dirtyFlags2 |= 0x1L;
            }
            // Column pairing used from here on: column 1 follows index 5, column 2 index 1, column
            // 3 index 6, column 4 index 0, column 5 index 4, column 6 index 2 and column 7 index
            // 3. For example, current true and week 5 gives column 1 white text, the chosen-header
            // background and the larger current-week and current-time sizes. The other six get
            // main and grey text on a transparent background.
            dayWeek1Size = weekInt5 ? this.dayWeek1.getResources().getDimension(R.dimen.week_header_text_current_week)
                    : this.dayWeek1.getResources().getDimension(R.dimen.week_header_text_week);
            dayWeek1Color = weekInt5 ? getColorFromResource(this.dayWeek1, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayWeek1, com.zaltano.acc369school.R.color.text_color_main);
            dayTime1Color = weekInt5 ? getColorFromResource(this.dayTime1, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayTime1, com.zaltano.acc369school.R.color.text_color_grey);
            dayTime1Size = weekInt5 ? this.dayTime1.getResources().getDimension(R.dimen.week_header_text_current_time)
                    : this.dayTime1.getResources().getDimension(R.dimen.week_header_text_time);
            dayHeader1Background = weekInt5 ? getColorFromResource(this.dayHeader1, com.zaltano.acc369school.R.color.bg_color_curriculum_table_header_chosed)
                    : getColorFromResource(this.dayHeader1, com.zaltano.acc369school.R.color.transparent);
            // Column 4 follows index 0. Its time and week texts and header change together from
            // one flag, weekInt0.
            dayTime4Color = weekInt0 ? getColorFromResource(this.dayTime4, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayTime4, com.zaltano.acc369school.R.color.text_color_grey);
            dayTime4Size = weekInt0 ? this.dayTime4.getResources().getDimension(R.dimen.week_header_text_current_time)
                    : this.dayTime4.getResources().getDimension(R.dimen.week_header_text_time);
            dayHeader4Background = weekInt0 ? getColorFromResource(this.dayHeader4, com.zaltano.acc369school.R.color.bg_color_curriculum_table_header_chosed)
                    : getColorFromResource(this.dayHeader4, com.zaltano.acc369school.R.color.transparent);
            dayWeek4Color = weekInt0 ? getColorFromResource(this.dayWeek4, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayWeek4, com.zaltano.acc369school.R.color.text_color_main);
            dayWeek4Size = weekInt0 ? this.dayWeek4.getResources().getDimension(R.dimen.week_header_text_current_week)
                    : this.dayWeek4.getResources().getDimension(R.dimen.week_header_text_week);
            // Column 7 follows index 3. Dimensions come from the R class imported at the top;
            // colors come from the school module's R.
            dayTime7Size = weekInt3 ? this.dayTime7.getResources().getDimension(R.dimen.week_header_text_current_time)
                    : this.dayTime7.getResources().getDimension(R.dimen.week_header_text_time);
            dayTime7Color = weekInt3 ? getColorFromResource(this.dayTime7, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayTime7, com.zaltano.acc369school.R.color.text_color_grey);
            dayWeek7Color = weekInt3 ? getColorFromResource(this.dayWeek7, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayWeek7, com.zaltano.acc369school.R.color.text_color_main);
            dayHeader7Background = weekInt3 ? getColorFromResource(this.dayHeader7, com.zaltano.acc369school.R.color.bg_color_curriculum_table_header_chosed)
                    : getColorFromResource(this.dayHeader7, com.zaltano.acc369school.R.color.transparent);
            dayWeek7Size = weekInt3 ? this.dayWeek7.getResources().getDimension(R.dimen.week_header_text_current_week)
                    : this.dayWeek7.getResources().getDimension(R.dimen.week_header_text_week);
            // Column 5 follows index 4, and column 6 below follows index 2.
            dayWeek5Color = weekInt4 ? getColorFromResource(this.dayWeek5, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayWeek5, com.zaltano.acc369school.R.color.text_color_main);
            dayWeek5Size = weekInt4 ? this.dayWeek5.getResources().getDimension(R.dimen.week_header_text_current_week)
                    : this.dayWeek5.getResources().getDimension(R.dimen.week_header_text_week);
            dayTime5Size = weekInt4 ? this.dayTime5.getResources().getDimension(R.dimen.week_header_text_current_time)
                    : this.dayTime5.getResources().getDimension(R.dimen.week_header_text_time);
            dayTime5Color = weekInt4 ? getColorFromResource(this.dayTime5, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayTime5, com.zaltano.acc369school.R.color.text_color_grey);
            dayHeader5Background = weekInt4 ? getColorFromResource(this.dayHeader5, com.zaltano.acc369school.R.color.bg_color_curriculum_table_header_chosed)
                    : getColorFromResource(this.dayHeader5, com.zaltano.acc369school.R.color.transparent);
            dayTime2Color = weekInt1 ? getColorFromResource(this.dayTime2, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayTime2, com.zaltano.acc369school.R.color.text_color_grey);
            dayHeader2Background = weekInt1 ? getColorFromResource(this.dayHeader2, com.zaltano.acc369school.R.color.bg_color_curriculum_table_header_chosed)
                    : getColorFromResource(this.dayHeader2, com.zaltano.acc369school.R.color.transparent);
            dayWeek2Color = weekInt1 ? getColorFromResource(this.dayWeek2, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayWeek2, com.zaltano.acc369school.R.color.text_color_main);
            dayTime2Size = weekInt1 ? this.dayTime2.getResources().getDimension(R.dimen.week_header_text_current_time)
                    : this.dayTime2.getResources().getDimension(R.dimen.week_header_text_time);
            dayWeek2Size = weekInt1 ? this.dayWeek2.getResources().getDimension(R.dimen.week_header_text_current_week)
                    : this.dayWeek2.getResources().getDimension(R.dimen.week_header_text_week);
            dayTime6Color = weekInt2 ? getColorFromResource(this.dayTime6, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayTime6, com.zaltano.acc369school.R.color.text_color_grey);
            dayHeader6Background = weekInt2 ? getColorFromResource(this.dayHeader6, com.zaltano.acc369school.R.color.bg_color_curriculum_table_header_chosed)
                    : getColorFromResource(this.dayHeader6, com.zaltano.acc369school.R.color.transparent);
            dayWeek6Size = weekInt2 ? this.dayWeek6.getResources().getDimension(R.dimen.week_header_text_current_week)
                    : this.dayWeek6.getResources().getDimension(R.dimen.week_header_text_week);
            dayWeek6Color = weekInt2 ? getColorFromResource(this.dayWeek6, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayWeek6, com.zaltano.acc369school.R.color.text_color_main);
            dayTime6Size = weekInt2 ? this.dayTime6.getResources().getDimension(R.dimen.week_header_text_current_time)
                    : this.dayTime6.getResources().getDimension(R.dimen.week_header_text_time);
            // Column 3 follows index 6. This is the last of the seven style groups, all computed
            // before any view is written.
            dayWeek3Size = weekInt6 ? this.dayWeek3.getResources().getDimension(R.dimen.week_header_text_current_week)
                    : this.dayWeek3.getResources().getDimension(R.dimen.week_header_text_week);
            dayWeek3Color = weekInt6 ? getColorFromResource(this.dayWeek3, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayWeek3, com.zaltano.acc369school.R.color.text_color_main);
            dayTime3Color = weekInt6 ? getColorFromResource(this.dayTime3, com.zaltano.acc369school.R.color.text_color_white)
                    : getColorFromResource(this.dayTime3, com.zaltano.acc369school.R.color.text_color_grey);
            dayTime3Size = weekInt6 ? this.dayTime3.getResources().getDimension(R.dimen.week_header_text_current_time)
                    : this.dayTime3.getResources().getDimension(R.dimen.week_header_text_time);
            dayHeader3Background = weekInt6 ? getColorFromResource(this.dayHeader3, com.zaltano.acc369school.R.color.bg_color_curriculum_table_header_chosed)
                    : getColorFromResource(this.dayHeader3, com.zaltano.acc369school.R.color.transparent);
        }

        // Every style is written whenever week, current or everything is dirty, even for columns
        // whose highlight did not change. Background colors are wrapped as drawables. getDimension
        // returns pixels, and those pixels are handed to the text-size adapter.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dayHeader1, android.databinding.adapters.Converters.convertColorToDrawable(dayHeader1Background));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dayHeader2, android.databinding.adapters.Converters.convertColorToDrawable(dayHeader2Background));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dayHeader3, android.databinding.adapters.Converters.convertColorToDrawable(dayHeader3Background));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dayHeader4, android.databinding.adapters.Converters.convertColorToDrawable(dayHeader4Background));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dayHeader5, android.databinding.adapters.Converters.convertColorToDrawable(dayHeader5Background));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dayHeader6, android.databinding.adapters.Converters.convertColorToDrawable(dayHeader6Background));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dayHeader7, android.databinding.adapters.Converters.convertColorToDrawable(dayHeader7Background));
            this.dayTime1.setTextColor(dayTime1Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayTime1, dayTime1Size);
            this.dayTime2.setTextColor(dayTime2Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayTime2, dayTime2Size);
            this.dayTime3.setTextColor(dayTime3Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayTime3, dayTime3Size);
            this.dayTime4.setTextColor(dayTime4Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayTime4, dayTime4Size);
            this.dayTime5.setTextColor(dayTime5Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayTime5, dayTime5Size);
            this.dayTime6.setTextColor(dayTime6Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayTime6, dayTime6Size);
            this.dayTime7.setTextColor(dayTime7Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayTime7, dayTime7Size);
            this.dayWeek1.setTextColor(dayWeek1Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayWeek1, dayWeek1Size);
            this.dayWeek2.setTextColor(dayWeek2Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayWeek2, dayWeek2Size);
            this.dayWeek3.setTextColor(dayWeek3Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayWeek3, dayWeek3Size);
            this.dayWeek4.setTextColor(dayWeek4Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayWeek4, dayWeek4Size);
            this.dayWeek5.setTextColor(dayWeek5Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayWeek5, dayWeek5Size);
            this.dayWeek6.setTextColor(dayWeek6Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayWeek6, dayWeek6Size);
            this.dayWeek7.setTextColor(dayWeek7Color);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dayWeek7, dayWeek7Size);
        }
        // Date texts follow the same column pairing as the styles: column 1 shows dates[5], column
        // 2 dates[1], column 3 dates[6], column 4 dates[0], column 5 dates[4], column 6 dates[2]
        // and column 7 dates[3]. A setCurrent call alone (0x2) skips this block.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayTime1, dateFormat5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayTime2, dateFormat1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayTime3, dateFormat6);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayTime4, dateFormat0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayTime5, dateFormat4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayTime6, dateFormat2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayTime7, dateFormat3);
        }
    }
    public static WeekHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WeekHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which returns this class for the week_header layout. The
        // cast relies on that mapping.
        return (WeekHeaderBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.week_header, root, attachToRoot, bindingComponent);
    }
    public static WeekHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WeekHeaderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, then routes the root through
        // the tag check in bind.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.week_header, null, false), bindingComponent);
    }
    public static WeekHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WeekHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/week_header_0" is accepted. Any other tag, including null,
        // throws RuntimeException before the constructor runs.
        if (!"layout/week_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeekHeaderBinding(bindingComponent, view);
    }
}
