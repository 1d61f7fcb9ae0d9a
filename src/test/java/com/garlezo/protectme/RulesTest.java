/*
 * Checks the rules the main tasks rest on. These cover how the PIN keypad limits and edits input,
 * and that a short or wrong PIN or a note with no description stores nothing. They also cover that
 * answering no to a delete keeps the note, that a picture which cannot be read is reported, and
 * that AES round-trips text. The dialogs are driven as a user would through AppDriver, and pinBox
 * reads the four PIN boxes one at a time.
 */
package com.garlezo.protectme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.garlezo.protectme.activities.AddNoteActivity;
import com.garlezo.protectme.application.MyApplication;
import com.garlezo.protectme.utils.AES;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppDriver {

    /**
     * Box runs from 0 to 3, one for each of ed1 to ed4; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    static String pinBox(Dialog dialog, int box) {
        return ((TextView) dialog.findViewById(new int[] {R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4}[box])).getText().toString();
    }

    @Test
    public void keypadDropsAFifthDigitErasesTheLastAndShowsThePinBriefly() throws Exception {
        start();
        Dialog dialog = dialog();
        // Five digits are typed, but only the first four may land, one per box.
        for (char digit : "12345".toCharArray()) {
            click(dialog.findViewById(KEYS[digit - '0']));
        }
        assertEquals("1234", pinBox(dialog, 0) + pinBox(dialog, 1) + pinBox(dialog, 2) + pinBox(dialog, 3));

        // Backspace clears only the last filled box, box 3, leaving "3" in box 2.
        click(dialog.findViewById(R.id.imgBackspace));
        assertEquals("", pinBox(dialog, 3));
        assertEquals("3", pinBox(dialog, 2));

        // Show PIN makes the boxes plain numbers; after 500 ms of looper time they must be masked
        // again.
        click(dialog.findViewById(R.id.showPinText));
        TextView box = dialog.findViewById(R.id.ed1);
        assertEquals(InputType.TYPE_CLASS_NUMBER, box.getInputType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, box.getInputType());
    }

    @Test
    public void newPinOfFewerThanFourDigitsIsNotStored() throws Exception {
        start();
        Dialog dialog = dialog();

        // Three digits then done: the dialog stays open with the length message, and getPIN stays
        // null.
        enterPin("123");

        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "PIN must be 4 digit long."));
        assertFalse(MyApplication.getSharedPrefManager().isPinSet());
        assertNull(MyApplication.getSharedPrefManager().getPIN());
    }

    @Test
    public void wrongOrShortPinSavesNothing() throws Exception {
        unlocked();
        AddNoteActivity add = openAdd();

        save(add, "title", "text");
        // A wrong last digit gives the wrong-PIN message. Erasing it leaves three digits, which
        // gives the length message instead.
        enterPin("1239");
        assertTrue(shows(dialog().getWindow().getDecorView(), "Wrong PIN.Please recheck it."));
        click(dialog().findViewById(R.id.imgBackspace));
        click(dialog().findViewById(R.id.imgDone));
        assertTrue(shows(dialog().getWindow().getDecorView(), "PIN must be 4 digit long."));

        // A second of looper time shows that neither failure closes the dialog or finishes the
        // note screen later on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog().isShowing());
        assertFalse(add.isFinishing());
        assertEquals(0, notes().count());
    }

    @Test
    public void noteWithoutDescriptionIsNotStored() throws Exception {
        unlocked();
        AddNoteActivity add = openAdd();

        save(add, "title only", "");
        // The PIN is right, but the empty description stops the save.
        enterPin(PIN);

        assertTrue(shows(add, "Note Title and Descriptions are mandatory."));
        assertFalse(add.isFinishing());
        assertEquals(0, notes().count());
    }

    @Test
    public void deleteAnsweredNoKeepsTheNote() throws Exception {
        unlocked();
        add("keep me", "please");
        AddNoteActivity edit = openRow(0);

        click(edit.findViewById(R.id.imgDelete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));

        // The latest dialog is the confirm; answering no closes it without asking for the PIN.
        assertFalse(dialog().isShowing());
        assertFalse(edit.isFinishing());
        assertEquals(1, notes().count());
    }

    @Test
    public void pictureThatCannotBeLoadedIsReported() throws Exception {
        unlocked();
        AddNoteActivity add = openAdd();

        // A file URI for a file that was never written makes loading fail.
        pick(add, Uri.fromFile(new File(add.getCacheDir(), "missing.jpg")));

        waitFor(() -> shows(add, "Could not load the image.Please try again."));
    }

    @Test
    public void aesRoundTripsAnyTextAndKeepsTheEmptyString() {
        // 300 bytes give 400 Base64 characters, and DEFAULT breaks such long text into lines, so
        // the text holds a newline that the round trip must keep.
        String picture = Base64.encodeToString(new byte[300], Base64.DEFAULT);
        assertTrue(picture.contains("\n"));

        String encrypted = AES.encrypt(picture, key());

        assertNotEquals(picture, encrypted);
        assertEquals(picture, AES.decrypt(encrypted, key()));
        // The empty string comes back as is, without going through the cipher.
        assertEquals("", AES.decrypt("", key()));
    }
}
