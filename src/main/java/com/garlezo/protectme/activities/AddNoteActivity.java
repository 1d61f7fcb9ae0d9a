/*
 * Edits one note on its own screen. It opens with an EDIT_OR_ADD extra and, for EDIT, a note id,
 * then shows the title, description and picture decrypted from the ObjectBox store. Saving and
 * deleting both go through a PIN prompt: the button handlers set the static action code and open
 * EnterPinDialog. The work itself runs when a CorrectPin or CorrectPinDelete event arrives on the
 * EventBus while the screen is resumed. Text and image are encrypted with the key from
 * SharedPrefManager, and the picture moves between steps as Base64 JPEG text in encodedImage.
 * After each write the screen posts NewNote and finishes.
 */
package com.garlezo.protectme.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garlezo.protectme.R;
import com.garlezo.protectme.application.MyApplication;
import com.garlezo.protectme.dialogs.EnterPinDialog;
import com.garlezo.protectme.dialogs.FullScreenDialog;
import com.garlezo.protectme.models.Note;
import com.garlezo.protectme.models.Note_;
import com.garlezo.protectme.utils.AES;
import com.garlezo.protectme.utils.Constants;
import com.garlezo.protectme.utils.EventManager;
import com.garlezo.protectme.utils.SharedPrefManager;
import com.garlezo.protectme.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.objectbox.Box;
import io.objectbox.TxCallback;
import io.objectbox.query.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddNoteActivity extends AppCompatActivity {

    @BindView(R.id.noteTitle)
    EditText noteTitle;
    @BindView(R.id.noteDesc)
    EditText noteDesc;
    @BindView(R.id.noteImage)
    ImageView noteImage;
    @BindView(R.id.addNoteHolder)
    RelativeLayout addNoteHolder;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    /**
     * Request code for the image picker; onActivityResult only handles results that carry it.
     */
    private final int REQUEST_IMAGE = 123;
    Box<Note> noteBox;
    SharedPrefManager sharedPrefManager;
    /**
     * Base64 text of the picture shown in noteImage, or null while none has been set; save
     * encrypts it and the long press shows it full screen.
     */
    String encodedImage = null;
    /**
     * The stored note being edited, loaded in onCreate only for EDIT; save updates it and delete
     * removes it by its id.
     */
    Note note;
    /**
     * Value of the EDIT_OR_ADD extra: it decides whether save updates note or inserts newNote, and
     * delete acts only for EDIT.
     */
    String reason;
    /**
     * Holds the encrypted values built by save until the async transaction reads them.
     */
    Note newNote;
    /**
     * Static, so it is shared across instances and readable from other classes: saveNote sets 0
     * and the delete confirmation sets 1, each just before the PIN dialog opens.
     */
    public static int action = -1;

    EnterPinDialog enterPinDialog;

    @OnClick(R.id.noteImage)
    public void openImage(View view) {
        openImagePicker();
    }


    @OnClick(R.id.imgSave)
    public void saveNote(View view) {
        action = 0; //saving
        enterPinDialog = new EnterPinDialog(this);
        enterPinDialog.show();

    }

    /**
     * Asks for confirmation first; only Yes goes on to the PIN check, and No just closes the
     * dialog.
     */
    @OnClick(R.id.imgDelete)
    public void onDeleteClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to delete this note?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                action = 1; // delete
                enterPinDialog = new EnterPinDialog(AddNoteActivity.this);
                enterPinDialog.show();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Consumes the press only when there is a picture, and hands its Base64 text to
     * FullScreenDialog under the key image_base64.
     */
    @OnLongClick(R.id.noteImage)
    public boolean onImageLongClick(View view) {

        if (encodedImage != null &&!encodedImage.equals("")){
            FullScreenDialog dialog= new FullScreenDialog();
            Bundle bundle = new Bundle();
            bundle.putString("image_base64",encodedImage);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "FullScreenDialog");
            return true;
        }

         // Without a picture to show the long press stays unconsumed, so lifting the finger also
         // delivers a click to openImage.
         return false;
    }

    /**
     * EventBus calls this for CorrectPin events, and only while the screen is registered between
     * onResume and onPause.
     */
    @Subscribe
    public void onPinCorrect(EventManager.CorrectPin correctPin){
        save();
    }

    @Subscribe
    public void onPinCorrectDelete(EventManager.CorrectPinDelete correctPinDelete){
        delete();
    }

    /**
     * Removes the edited note by id in an async ObjectBox transaction; in ADD mode, or with no
     * reason, nothing happens. When the transaction ends it shows a message, posts NewNote so the
     * list reloads, and closes the screen.
     */
    public void delete(){

        if (reason!= null && reason.equals(Constants.EDIT)){

            MyApplication.getBoxStore().runInTxAsync(new Runnable() {
                @Override
                public void run() {
                    noteBox.remove(note.getId());
                    Log.d("ANURAN","deleting note with id "+note.getId());
                }
            }, new TxCallback<Void>() {
                @Override
                public void txFinished(@Nullable Void result, @Nullable Throwable error) {
                    Snackbar.make(addNoteHolder, "Note deleted successfully.", Snackbar.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventManager.NewNote());
                    finish();
                }
            });

        }
    }

    public void save() {
        String title = noteTitle.getText().toString();
        String description = noteDesc.getText().toString();

        // Stops before any encryption when Utils.isEmpty reports either field empty, and the
        // screen stays open.
        if (Utils.isEmpty(title) || Utils.isEmpty(description)) {
            Snackbar.make(addNoteHolder, "Note Title and Descriptions are mandatory.", Snackbar.LENGTH_SHORT).show();
            return;
        }

        //Encrypting all data

        String eTitle = AES.encrypt(title, sharedPrefManager.getEncryptionKey());
        String eDesc = AES.encrypt(description, sharedPrefManager.getEncryptionKey());
        // Without a picture the note stores an empty string, not encrypted text; populateEdits
        // checks for exactly that to show the placeholder.
        String eImage = "";
        if (encodedImage != null) {
            eImage = AES.encrypt(encodedImage, sharedPrefManager.getEncryptionKey());
        }

        //preparing object
        newNote = new Note();
        newNote.setTitle(eTitle);
        newNote.setDescription(eDesc);
        newNote.setImage(eImage);
        // The time is stored as a millisecond count in text form, so 1234 becomes "1234".
        newNote.setTime(new Date().getTime() + "");

        //save it
        if (reason.equals(Constants.EDIT)) {

            //edit items values at note
            MyApplication.getBoxStore().runInTxAsync(new Runnable() {
                @Override
                public void run() {
                    note.setTitle(newNote.getTitle());
                    note.setDescription(newNote.getDescription());
                    note.setTime(new Date().getTime() + "");
                    note.setImage(newNote.getImage());
                    Log.d("ANURAN EDIT","putting note with id "+note.getId());
                    noteBox.put(note);
                }
            }, new TxCallback<Void>() {
                @Override
                public void txFinished(@Nullable Void result, @Nullable Throwable error) {
                    Snackbar.make(addNoteHolder, "Note updated successfully.", Snackbar.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventManager.NewNote());
                    finish();
                }
            });


        } else if (reason.equals(Constants.ADD)) {

            // For ADD, newNote is put as a new entity; ObjectBox assigns its id during put, so the
            // log line before it shows the id held before insertion.
            MyApplication.getBoxStore().runInTxAsync(new Runnable() {
                @Override
                public void run() {
                    Log.d("ANURAN ADD","putting note with id "+newNote.getId());
                    noteBox.put(newNote);
                }
            }, new TxCallback<Void>() {
                @Override
                public void txFinished(@Nullable Void result, @Nullable Throwable error) {
                    Snackbar.make(addNoteHolder, "Note saved successfully.", Snackbar.LENGTH_SHORT).show();
                    Log.d("ANURAN txFinished ADD",""+noteBox.count());
                    EventBus.getDefault().post(new EventManager.NewNote());
                    finish();
                }
            });
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_note);
        // Must run after setContentView so that the bound views exist.
        ButterKnife.bind(this);

        noteBox = MyApplication.getBoxStore().boxFor(Note.class);
        sharedPrefManager = MyApplication.getSharedPrefManager();

        // The intent must carry extras; MainActivity passes EDIT_OR_ADD set to ADD.
        reason = getIntent().getExtras().getString(Constants.EDIT_OR_ADD);

        if (reason != null && reason.equals(Constants.EDIT)) {
            // The id arrives as a string extra and is parsed, so "42" gives 42.
            note = findNote(Long.parseLong(getIntent().getExtras().getString(Constants.NOTE_TO_EDIT)));
            populateEdits(note);
        }else if (reason != null && reason.equals(Constants.ADD)){
            // A new note has nothing to delete, so the delete icon is hidden.
            imgDelete.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up one note by its id property; findFirst returns null when no note has that id.
     */
    private Note findNote(long wanted_note) {
        QueryBuilder<Note> query = noteBox.query();
        query.equal(Note_.__ID_PROPERTY, wanted_note);
        return query.build().findFirst();
    }

    /**
     * Fills the fields with decrypted text. If the stored image string is non-empty, it also
     * rebuilds encodedImage from the bitmap now in noteImage, so an unchanged picture is saved
     * again.
     */
    private void populateEdits(Note note) {

        noteTitle.setText(AES.decrypt(note.getTitle(), sharedPrefManager.getEncryptionKey()));
        noteDesc.setText(AES.decrypt(note.getDescription(), sharedPrefManager.getEncryptionKey()));
        // The decoded bitmap has to be in the view before convertImageToBase64 reads it back.
        noteImage.setImageBitmap(decodeImage(AES.decrypt(note.getImage(), sharedPrefManager.getEncryptionKey())));

        if (note.getImage()!= null && !note.getImage().equals("")) {
            convertImageToBase64();
        }else {
                noteImage.setImageResource(R.drawable.ic_add_gray_24dp);
        }


    }

    public void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Opens a chooser for any image type; the picked Uri comes back in onActivityResult with
        // REQUEST_IMAGE.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any REQUEST_IMAGE result that carries data is handled; a pick that returns no data
        // leaves the current picture as it is.
        if (requestCode == REQUEST_IMAGE && data != null) {

            Uri image = data.getData();
            // Picasso loads asynchronously. encodedImage is rebuilt only in onSuccess, once the
            // bitmap is in the view, and keeps its old value on error.
            Picasso.get().load(image).into(noteImage, new Callback() {
                @Override
                public void onSuccess() {
                    convertImageToBase64();
                }

                @Override
                public void onError(Exception e) {
                    Snackbar.make(addNoteHolder, "Could not load the image.Please try again.", Snackbar.LENGTH_SHORT).show();
                }
            });


        }
    }

    /**
     * Reads the bitmap back from noteImage, which must hold a BitmapDrawable, compresses it as
     * JPEG at quality 100, and stores it as Base64 with DEFAULT line breaks. Base64 turns every 3
     * bytes into 4 characters, so 300 JPEG bytes become 400 characters plus line breaks.
     */
    private void convertImageToBase64() {


        Bitmap bitmap = ((BitmapDrawable) noteImage.getDrawable()).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super, the slide animation replaces the default transition on the way out.
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the subscription removed, PIN events posted while the screen is paused are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the subscriber methods are live only while this screen is in the
        // foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Reverses convertImageToBase64 by decoding the Base64 text to bytes and then to a bitmap;
     * BitmapFactory returns null when the bytes are not a readable image.
     */
    public Bitmap decodeImage(String imageDataBytes) {
        byte[] decodedString = Base64.decode(imageDataBytes,Base64.DEFAULT);
        return  BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

    }
}
