// Stand-in for jaydenxiao's ExpandableTextView library: a text block that folds to a few lines with a
// "全文"/"收起" toggle; the members the project calls (field a = the text view, setText, setContent).
package jaydenxiao.com.expandabletextview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;

    /** The text view holding the content. */
    protected TextView a;
    /** The 全文 / 收起 toggle. */
    protected TextView b;

    private boolean collapsed = true;
    private SparseBooleanArray positionStates;
    private int position = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        a = new TextView(context);
        b = new TextView(context);
        b.setTextColor(0xFF3DA1F2);
        b.setOnClickListener(this);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        b.setVisibility(GONE);
    }

    public void setText(CharSequence text) {
        a.setText(text);
        a.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    public CharSequence getText() {
        return a.getText();
    }

    /** Sets the text of a list row; the fold state is kept per position while rows are reused. */
    public void setContent(CharSequence text, int position) {
        if (positionStates == null) {
            positionStates = new SparseBooleanArray();
        }
        this.position = position;
        collapsed = positionStates.get(position, true);
        setText(text);
    }

    private void applyState() {
        int width = a.getWidth() - a.getPaddingLeft() - a.getPaddingRight();
        if (width <= 0) {
            return;
        }
        StaticLayout full = new StaticLayout(a.getText(), a.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                a.getLineSpacingMultiplier(), a.getLineSpacingExtra(), a.getIncludeFontPadding());
        if (full.getLineCount() > COLLAPSED_LINES) {
            b.setVisibility(VISIBLE);
            b.setText(collapsed ? "全文" : "收起");
            a.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
            a.setEllipsize(collapsed ? TextUtils.TruncateAt.END : null);
        } else {
            b.setVisibility(GONE);
            a.setMaxLines(Integer.MAX_VALUE);
            a.setEllipsize(null);
        }
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (positionStates != null && position >= 0) {
            positionStates.put(position, collapsed);
        }
        applyState();
    }
}
