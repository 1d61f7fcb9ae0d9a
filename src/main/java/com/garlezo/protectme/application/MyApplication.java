/*
 * Sets up process-wide state when the app starts: the default font, the ObjectBox store and a
 * SharedPrefManager. The store and manager live in static fields that other classes read through
 * the static getters. On first launch it also creates and stores the encryption key used for notes
 * and the PIN.
 */
package com.garlezo.protectme.application;

import android.app.Application;

import com.garlezo.protectme.R;
import com.garlezo.protectme.models.MyObjectBox;
import com.garlezo.protectme.utils.SharedPrefManager;

import io.objectbox.BoxStore;

import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application {

    public final String APP_NAME = "ProtectMe";
    static SharedPrefManager sharedPrefManager;
    static BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();

        // Setting custom font
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Initializing our Database
        boxStore = MyObjectBox.builder().androidContext(this).build();

        // Initialising SharedPreference Manager
        sharedPrefManager = new SharedPrefManager(this);

        // Setting Encryption Key for the first time
        if (!sharedPrefManager.isEncryptionKeySet()) {
            // The key is the app name followed by a random UUID. The flag set next stops later
            // launches from replacing it, so data encrypted earlier stays readable.
            sharedPrefManager.setEncryptionKey(APP_NAME + UUID.randomUUID().toString());
            sharedPrefManager.setEncryptionKeySet(true);
        }
    }

    // Getting the instance of SharedPreference
    public static SharedPrefManager getSharedPrefManager() {
        // Returns null if called before onCreate has run.
        return sharedPrefManager;
    }

    // Getting the instance of database
    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
