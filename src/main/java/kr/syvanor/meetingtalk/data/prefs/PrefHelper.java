/*
 * Wraps the private "MT_Prefs" SharedPreferences file so callers can read strings and write values
 * of several boxed types through one method that chooses the typed editor call from the value's
 * runtime class.
 */
package kr.syvanor.meetingtalk.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefHelper {
    /**
     * Set only by the Context constructor; every read and write goes through it.
     */
    SharedPreferences prefs = null;
    private static PrefHelper instance;

    private PrefHelper() {
    }

    public PrefHelper(Context context) {
        prefs = context.getSharedPreferences("MT_Prefs", Context.MODE_PRIVATE);
    }

    public final String getString(String name, String def) {
        return prefs.getString(name, def);
    }

    /**
     * A null value returns before an editor is opened, so the stored key is neither written nor
     * removed.
     */
    public final void putValue(String name, Object data) {
        if(data == null) return;
        SharedPreferences.Editor editor = prefs.edit();

        // The exact class is compared, so a subclass or any other type matches no branch and
        // apply() commits an empty edit.
        if(data.getClass().equals(String.class)) {
            editor.putString(name, (String)data);
        }
        else if(data.getClass().equals(Boolean.class)) {
            editor.putBoolean(name, (boolean)data);
        }
        else if(data.getClass().equals(Integer.class)) {
            editor.putInt(name, (Integer)data);
        }
        else if(data.getClass().equals(Float.class) || data.getClass().equals(Double.class)) {
            // Doubles are stored with float precision
            editor.putFloat(name, ((Number)data).floatValue());
        }
        else if(data.getClass().equals(Long.class)) {
            editor.putLong(name, (long)data);
        }
        // apply() updates the in-memory map at once and writes to disk in the background.
        editor.apply();
    }
}
