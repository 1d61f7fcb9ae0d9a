/*
 * Walks through the app's main tasks end to end, one test each: first start and PIN creation,
 * unlocking, the list, adding, attaching and viewing a picture, editing, deleting, going back, and
 * keeping data over a restart. All but the first two tests begin with unlocked(), which sets the
 * PIN to 1234. Screens are then driven only by clicks and key taps. Stored notes are read straight
 * from the box and decrypted with the stored key, to check both what was saved and that only
 * cipher text is kept.
 */
package com.garlezo.protectme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlezo.protectme.activities.AddNoteActivity;
import com.garlezo.protectme.activities.MainActivity;
import com.garlezo.protectme.application.MyApplication;
import com.garlezo.protectme.dialogs.EnterNewPinDialog;
import com.garlezo.protectme.dialogs.EnterPinDialog;
import com.garlezo.protectme.dialogs.FullScreenDialog;
import com.garlezo.protectme.models.Note;
import com.garlezo.protectme.utils.AES;
import com.garlezo.protectme.utils.SharedPrefManager;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** One test for each job of shared/JOBS.md, in its order. */
public class JobsTest extends AppDriver {

    @Test
    public void startShowsTheListAndAsksForANewPin() throws Exception {
        MainActivity activity = start();

        // The font configuration is expected to be set up by the time the first activity runs.
        assertEquals("fonts/Roboto-Regular.ttf", CalligraphyConfig.get().getFontPath());
        assertEquals(0, notes().count());
        // A key exists before any PIN is set; only its prefix is checked.
        assertTrue(key().startsWith("ProtectMe"));
        assertTrue(activity.findViewById(R.id.noteRecycler).isShown());
        // With no PIN stored yet, the first start shows the new-PIN dialog rather than the unlock
        // one.
        assertTrue(dialog() instanceof EnterNewPinDialog);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void createPinStoresItEncrypted() throws Exception {
        start();
        Dialog dialog = dialog();
        enterPin("1234");

        SharedPrefManager prefs = MyApplication.getSharedPrefManager();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.isPinSet());
        // getPIN returns what is stored, which must not be the typed digits but must decrypt to
        // them with the stored key.
        assertNotEquals("1234", prefs.getPIN());
        assertEquals("1234", AES.decrypt(prefs.getPIN(), key()));
    }

    @Test
    public void unlockWithTheRightPin() throws Exception {
        unlocked();
        // A second start() launches the main activity again; since a PIN now exists it must ask
        // for it instead of a new one.
        start();
        Dialog dialog = dialog();
        assertTrue(dialog instanceof EnterPinDialog);
        // The unlock dialog must not be cancelable, so it cannot be dismissed without the PIN.
        assertFalse(shadowOf(dialog).isCancelable());

        enterPin(PIN);

        assertFalse(dialog.isShowing());
    }

    @Test
    public void listShowsEachStoredNote() throws Exception {
        unlocked();
        // Two notes are stored, so the list is expected to hold exactly two rows.
        add("shopping list", "milk");
        add("second", "note");

        // Starting and unlocking again makes a new main activity build its list from the store.
        start();
        enterPin(PIN);
        ViewGroup list = main.get().findViewById(R.id.noteRecycler);
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        // Row 0 shows the first note stored, and its title is expected in title case: "shopping
        // list" becomes "Shopping List".
        assertEquals("Shopping List", ((TextView) row.findViewById(R.id.noteTitle)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.timestamp)).getText().toString().isEmpty());
        // Even a note with no picture gets some drawable in its row; waitFor allows for it to be
        // set after layout.
        waitFor(() -> ((ImageView) row.findViewById(R.id.noteImage)).getDrawable() != null);
    }

    @Test
    public void addStoresTheNoteEncryptedAndListsIt() throws Exception {
        MainActivity activity = unlocked();
        AddNoteActivity add = openAdd();
        // A new note has nothing to delete, so the delete button is gone.
        assertEquals(View.GONE, add.findViewById(R.id.imgDelete).getVisibility());

        save(add, "groceries", "milk and eggs");
        // Saving asks for the PIN again before anything is stored.
        assertTrue(dialog() instanceof EnterPinDialog);
        enterPin(PIN);
        waitFor(add::isFinishing);

        // The confirmation is looked for among the note screen's own views while it finishes.
        waitFor(() -> shows(add, "Note saved successfully."));
        assertEquals(1, notes().count());
        Note note = notes().getAll().get(0);
        assertNotEquals("groceries", note.getTitle());
        assertEquals("groceries", AES.decrypt(note.getTitle(), key()));
        assertEquals("milk and eggs", AES.decrypt(note.getDescription(), key()));
        // With no picture picked, the image field is stored as the empty string, not as cipher
        // text.
        assertEquals("", note.getImage());
        waitFor(() -> shows(activity, "Groceries"));

        main.pause().stop().destroy();
        // Tearing the main screen down must also unregister it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void attachPictureKeepsItWithTheNote() throws Exception {
        unlocked();
        AddNoteActivity add = openAdd();

        // pick() answers with a 40 x 30 JPEG; the request it answers is a chooser that wraps the
        // real picker in EXTRA_INTENT.
        Intent chooser = pick(add, picture()).intent;

        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        waitForPicture(add);
        save(add, "holiday", "beach");
        enterPin(PIN);
        waitFor(add::isFinishing);
        // The image field decrypts to Base64 text of the JPEG. Undoing both layers must give back
        // 40 x 30, so the picture is stored at its own size.
        byte[] jpeg = Base64.decode(AES.decrypt(notes().getAll().get(0).getImage(), key()), Base64.DEFAULT);
        Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(40, stored.getWidth());
        assertEquals(30, stored.getHeight());
    }

    @Test
    public void longPressShowsThePictureFullScreenAndNoPicker() throws Exception {
        unlocked();
        AddNoteActivity add = openAdd();
        pick(add, picture());
        ImageView image = add.findViewById(R.id.noteImage);
        waitForPicture(add);

        long down = SystemClock.uptimeMillis();
        // A down, then looper time past the long-press timeout, then an up at the same spot makes
        // a long press instead of a click.
        image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        image.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();

        Fragment shown = add.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        assertTrue(shown instanceof FullScreenDialog);
        assertTrue(((FullScreenDialog) shown).getDialog().isShowing());
        ImageView full = (ImageView) shown.getView();
        // A height of 30 shows it is the picked picture and not some other image.
        assertEquals(30, ((BitmapDrawable) full.getDrawable()).getBitmap().getHeight());
        // pick() already took the chooser request, so the next request must not be another
        // chooser; the long press must not also open the picker.
        ShadowActivity.IntentForResult latest = shadowOf(add).getNextStartedActivityForResult();
        assertNotEquals(Intent.ACTION_CHOOSER, latest.intent.getAction());
    }

    @Test
    public void editUpdatesTheSameNote() throws Exception {
        MainActivity activity = unlocked();
        add("old title", "old text");
        // The id is kept to show that editing updates this record instead of adding a second one.
        long id = notes().getAll().get(0).getId();

        AddNoteActivity edit = openRow(0);
        // Opening a row fills the fields with the decrypted text and shows the delete button.
        assertEquals("old title", text(edit, R.id.noteTitle));
        assertEquals("old text", text(edit, R.id.noteDesc));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.imgDelete).getVisibility());
        save(edit, "new title", "old text");
        enterPin(PIN);
        waitFor(edit::isFinishing);

        waitFor(() -> shows(edit, "Note updated successfully."));
        assertEquals(1, notes().count());
        Note note = notes().getAll().get(0);
        assertEquals(id, note.getId());
        assertEquals("new title", AES.decrypt(note.getTitle(), key()));
        waitFor(() -> shows(activity, "New Title"));
    }

    @Test
    public void deleteRemovesTheNote() throws Exception {
        MainActivity activity = unlocked();
        add("to delete", "soon");
        AddNoteActivity edit = openRow(0);

        click(edit.findViewById(R.id.imgDelete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this note?", shadowOf(confirm).getMessage().toString());
        // Deleting needs a yes in the confirm dialog and then the PIN.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        enterPin(PIN);
        waitFor(edit::isFinishing);

        waitFor(() -> shows(edit, "Note deleted successfully."));
        assertEquals(0, notes().count());
        ViewGroup list = activity.findViewById(R.id.noteRecycler);
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void backClosesTheNoteAndTheListAsksForThePin() throws Exception {
        unlocked();
        AddNoteActivity add = openAdd();
        // The main screen is paused and stopped, as when the note screen covers it, so the later
        // restart goes through its resume path.
        main.pause().stop();

        add.onBackPressed();

        assertTrue(add.isFinishing());
        ShadowActivity shadow = shadowOf(add);
        // Finishing is expected to slide the screens back the opposite way.
        assertEquals(R.anim.slide_from_left, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_to_right, shadow.getPendingTransitionExitAnimationResourceId());
        main.restart().start().resume();
        idle();
        // Coming back to the list must ask for the PIN again.
        assertTrue(dialog() instanceof EnterPinDialog);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void notesPinAndKeyStayAfterARestart() throws Exception {
        unlocked();
        add("kept", "across restarts");
        String keyBefore = key();

        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        start();

        // The key must be read back and not made anew; otherwise the stored PIN and notes could
        // not be decrypted.
        assertEquals(keyBefore, key());
        assertTrue(dialog() instanceof EnterPinDialog);
        enterPin(PIN);
        assertFalse(dialog().isShowing());
        waitFor(() -> shows(main.get(), "Kept"));
    }
}
