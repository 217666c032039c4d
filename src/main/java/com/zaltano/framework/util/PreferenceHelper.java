/*
 * Wraps SharedPreferences so callers can read, write and remove single values by preferences file
 * name and key. A lazily created shared instance keeps the application context, and every method
 * reopens the named file in MODE_PRIVATE. All writes use commit, so they reach storage
 * synchronously before returning.
 */
package com.zaltano.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceHelper
{

    /**
     * Created by the first getInstance call; the context passed to any later call is ignored.
     */
    private static PreferenceHelper instance = null;

    Context context;

    public static PreferenceHelper getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    /**
     * 请使用Application对象，尽量避免使用普通Activity
     */
    public PreferenceHelper(Context context)
    {
        // Whatever context is passed, only its application context is stored.
        this.context = context.getApplicationContext();
    }

    public void putInt(String prefName, String key, int value)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor1 = prefs.edit();
        editor1.putInt(key, value);
        // commit writes synchronously on the calling thread; its boolean result is ignored here
        // and in the other put methods.
        editor1.commit();
    }

    public void putString(String prefName, String key, String value)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor1 = prefs.edit();
        editor1.putString(key, value);
        editor1.commit();
    }

    public void putBoolean(String prefName, String key, boolean value)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor1 = prefs.edit();
        editor1.putBoolean(key, value);
        editor1.commit();
    }

    public void putFloat(String prefName, String key, float value)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor1 = prefs.edit();
        editor1.putFloat(key, value);
        editor1.commit();
    }

    public void putLong(String prefName, String key, long value)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor1 = prefs.edit();
        editor1.putLong(key, value);
        editor1.commit();
    }

    public int getInt2(String prefName, String key, int defaultValue)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent; a key stored with another type makes
        // SharedPreferences throw ClassCastException, as in the other getters.
        int result = prefs.getInt(key, defaultValue);
        return result;
    }

    public float getFloat2(String prefName, String key, float defaultValue)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        float result = prefs.getFloat(key, defaultValue);
        return result;
    }

    public String getString2(String prefName, String key, String defaultValue)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String result = prefs.getString(key, defaultValue);
        return result;
    }

    public long getLong2(String prefName, String key, long defaultValue)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        long result = prefs.getLong(key, defaultValue);
        return result;
    }

    public boolean getBoolean2(String prefName, String key, boolean defaultValue)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        boolean result = prefs.getBoolean(key, defaultValue);
        return result;
    }

    public void removeKeys(String prefName, String[] keys)
    {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Each key is removed and committed on its own, so there is one write per key, and an
        // empty array commits nothing.
        for (String key : keys)
        {
            editor.remove(key);
            editor.commit();
        }
    }

    public void clear2(String prefName)
    {
        // Removes every key in the named file, not only those written through this helper.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().commit();
    }

}
