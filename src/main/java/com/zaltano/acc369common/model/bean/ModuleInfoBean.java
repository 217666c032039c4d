/*
 * Describes one entry of the class home screen. It holds a name, an icon resource and the screen
 * Class it opens. showLiving is an observable flag that a bound view can watch to show a live
 * marker.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.MyApplication;

/**
 * A module of the class home (作业, 考试, 答疑, ...): its name, icon and the screen it opens.
 */
public class ModuleInfoBean {
    public String name;
    public int icon;
    /**
     * Raw Class of the screen to open. Nothing here checks what kind of class it is.
     */
    public Class clazz;
    /**
     * True while a live lesson of the class is on (only the live module shows it).
     */
    public ObservableField<Boolean> showLiving = new ObservableField<>(false);

    public ModuleInfoBean(String name, int icon, Class clazz) {
        this.name = name;
        this.icon = icon;
        this.clazz = clazz;
    }

    public Drawable getIconDrawable() {
        // Looks the resource up through the application context on every call, so icon must be a
        // valid drawable resource id.
        return ContextCompat.getDrawable(MyApplication.getAppContext(), icon);
    }
}
