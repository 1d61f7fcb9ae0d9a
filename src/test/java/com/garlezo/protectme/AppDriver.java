package com.garlezo.protectme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlezo.protectme.activities.AddNoteActivity;
import com.garlezo.protectme.activities.MainActivity;
import com.garlezo.protectme.application.MyApplication;
import com.garlezo.protectme.models.Note;

import io.objectbox.Box;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a person would: it starts through Launcher, and input goes through the
 * bound views (keypad, fab, save, delete, rows) with the main looper run after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppDriver {

    static final String PIN = "1234";
    static final int[] KEYS = {R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4,
            R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9};

    ActivityController<MainActivity> main;
    ActivityController<AddNoteActivity> note;
    private final List<Activity> started = new ArrayList<>();

    /** Static state lives on from one test to the next in one run; a new process starts without it. */
    @Before
    public void newProcess() {
        AddNoteActivity.action = -1;
    }

    @After
    public void closeActivities() {
        for (Activity activity : started) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    MainActivity start() throws Exception {
        main = (ActivityController<MainActivity>) Launcher.start();
        started.add(main.get());
        return main.get();
    }

    /** Starts the app and creates the PIN in the dialog that the first start shows. */
    MainActivity unlocked() throws Exception {
        start();
        enterPin(PIN);
        return main.get();
    }

    /** Starts the activity that the given one asked for last. */
    AddNoteActivity openNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        note = Robolectric.buildActivity(AddNoteActivity.class, intent).setup();
        started.add(note.get());
        idle();
        return note.get();
    }

    AddNoteActivity openAdd() {
        click(main.get().findViewById(R.id.fab));
        return openNext(main.get());
    }

    /** Opens the note of the given row of the list. */
    AddNoteActivity openRow(int row) {
        final ViewGroup list = main.get().findViewById(R.id.noteRecycler);
        waitFor(() -> list.getChildCount() > row);
        click(list.getChildAt(row));
        return openNext(main.get());
    }

    /** Fills the note screen and taps save, which asks for the PIN. */
    static void save(AddNoteActivity activity, String title, String description) {
        ((EditText) activity.findViewById(R.id.noteTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.noteDesc)).setText(description);
        click(activity.findViewById(R.id.imgSave));
    }

    AddNoteActivity add(String title, String description) {
        AddNoteActivity activity = openAdd();
        save(activity, title, description);
        enterPin(PIN);
        waitFor(activity::isFinishing);
        // As Android does once an activity finishes; onPause unregisters it from EventBus.
        note.pause().stop().destroy();
        return activity;
    }

    /** Taps the picture and answers the image picker with the given picture. */
    static ShadowActivity.IntentForResult pick(AddNoteActivity activity, Uri picture) {
        click(activity.findViewById(R.id.noteImage));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        return picker;
    }

    /** Waits until the note screen shows the picture that picture() makes. */
    static void waitForPicture(AddNoteActivity activity) {
        ImageView image = activity.findViewById(R.id.noteImage);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
    }

    /** A 40 x 30 JPEG file. */
    static Uri picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = File.createTempFile("picture", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void enterPin(String pin) {
        Dialog dialog = dialog();
        for (char digit : pin.toCharArray()) {
            click(dialog.findViewById(KEYS[digit - '0']));
        }
        click(dialog.findViewById(R.id.imgDone));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper, time passing, until the condition holds; fails after 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** True when a view below root shows the text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Box<Note> notes() {
        return MyApplication.getBoxStore().boxFor(Note.class);
    }

    static String key() {
        return MyApplication.getSharedPrefManager().getEncryptionKey();
    }
}
