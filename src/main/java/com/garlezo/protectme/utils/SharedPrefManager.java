/*
 * Persists a PIN, an encryption key and a separate "set" flag for each in one private
 * SharedPreferences file. The flags are stored apart from the values, so a caller must update
 * both; setting the PIN does not mark it as set. Every setter commits at once, so the write
 * finishes synchronously before the setter returns.
 */
package com.garlezo.protectme.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {


    Context context;
    SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and shared by every setter; each commit writes whatever
     * edits are pending on it.
     */
    SharedPreferences.Editor editor;

    private final String FILE_NAME = "protectme_sharedpref";
    private final String KEY_PIN_SET = "KEY_PIN_SET";
    private final String KEY_PIN= "KEY_PIN";
    private final String KEY_ENCRYPTION = "KEY_ENCRYPTION";
    private final String KEY_ENCRYPTION_SET = "KEY_ENCRYPTION_SET";

    public SharedPrefManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        editor= sharedPreferences.edit();
    }

    public boolean isPinSet() {

        // Returns false until setPinSet(true) has been committed.
        return sharedPreferences.getBoolean(KEY_PIN_SET,false);
    }

    public void setPinSet(boolean pinSet) {

        editor.putBoolean(KEY_PIN_SET,pinSet);
        editor.commit();
    }

    public String getPIN() {

        // Returns null when no PIN has been stored.
        return sharedPreferences.getString(KEY_PIN,null);
    }

    public void setPIN(String pIN) {

        editor.putString(KEY_PIN,pIN);
        editor.commit();
    }

    public String getEncryptionKey() {

        return sharedPreferences.getString(KEY_ENCRYPTION,null);
    }

    public void setEncryptionKey(String encryptionKey) {

        editor.putString(KEY_ENCRYPTION,encryptionKey);
        editor.commit();
    }

    public boolean isEncryptionKeySet() {

        return sharedPreferences.getBoolean(KEY_ENCRYPTION_SET,false);
    }

    public void setEncryptionKeySet(boolean encryptionKeySet) {

        editor.putBoolean(KEY_ENCRYPTION_SET,encryptionKeySet);
        editor.commit();
    }


}
