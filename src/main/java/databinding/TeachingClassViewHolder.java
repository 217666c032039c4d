/*
 * Adds one mutable field to a BaseViewHolder: the class bean, held for the row's owner through the
 * setter and getter, and null until setClassBean is called.
 */
package databinding;

import android.view.View;

import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.BaseViewHolder;

/**
 * Row of a teaching-class list that keeps the class it shows, so a click listener reading the
 * row's tag gets the class.
 */
public class TeachingClassViewHolder extends BaseViewHolder {
    private TeachingClassBean classBean;

    public TeachingClassViewHolder(View itemView) {
        super(itemView);
    }

    public TeachingClassBean getClassBean() {
        return classBean;
    }

    public void setClassBean(TeachingClassBean classBean) {
        this.classBean = classBean;
    }
}
