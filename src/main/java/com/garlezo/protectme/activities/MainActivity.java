/*
 * Shows the list of stored notes behind a PIN. Each time the screen resumes it opens a dialog that
 * cannot be cancelled: one that creates a PIN if none is set, otherwise one that asks for it. The
 * notes are read from the ObjectBox store in an async transaction at start-up and again on each
 * NewNote event, which AddNoteActivity posts after saving or deleting. Each reload replaces the
 * adapter on the main thread, and the floating button opens AddNoteActivity in ADD mode.
 */
package com.garlezo.protectme.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlezo.protectme.R;
import com.garlezo.protectme.adapters.NotesAdapter;
import com.garlezo.protectme.application.MyApplication;
import com.garlezo.protectme.dialogs.EnterNewPinDialog;
import com.garlezo.protectme.dialogs.EnterPinDialog;
import com.garlezo.protectme.models.Note;
import com.garlezo.protectme.utils.Constants;
import com.garlezo.protectme.utils.EventManager;
import com.garlezo.protectme.utils.SharedPrefManager;

import io.objectbox.Box;
import io.objectbox.TxCallback;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.noteRecycler)
    RecyclerView noteRecycler;

    NotesAdapter notesAdapter;
    SharedPrefManager sharedPrefManager;
    /**
     * Each load replaces this with the list from getAll, so the adapter has to be rebuilt to see
     * it; it is written on the transaction thread and read on the main thread.
     */
    List<Note> notes = new ArrayList<>();
    Box<Note> noteBox;
    EnterPinDialog dialog;
    LinearLayoutManager linearLayoutManager;
    EnterNewPinDialog enterNewPinDialog;

    @OnClick(R.id.fab)
    public void fabClicked(View view) {
        // AddNoteActivity requires extras; ADD tells it to create a new note and to hide its
        // delete icon.
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EDIT_OR_ADD, Constants.ADD);
        Intent intent = new Intent(this, AddNoteActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        sharedPrefManager = MyApplication.getSharedPrefManager();
        noteBox = MyApplication.getBoxStore().boxFor(Note.class);

        // This first adapter shows the empty list until the async load finishes.
        notesAdapter = new NotesAdapter(this, notes);
        linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);

        noteRecycler.addItemDecoration(dividerItemDecoration);
        noteRecycler.setLayoutManager(linearLayoutManager);
        noteRecycler.setAdapter(notesAdapter);

        MyApplication.getBoxStore().runInTxAsync(new Runnable() {
            @Override
            public void run() {

                notes.clear();
                // getAll returns a new list, so the clear above only empties the list that the
                // first adapter holds.
                notes = noteBox.getAll();

            }
        }, new TxCallback<Void>() {
            @Override
            public void txFinished(@Nullable Void result, @Nullable Throwable error) {

                Log.d("ANURAN NOTES SIZE OC", "" + notes.size());

                // txFinished runs off the main thread, so the adapter swap is posted with
                // runOnUiThread, because RecyclerView must be changed on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notesAdapter = new NotesAdapter(MainActivity.this, notes);
                        noteRecycler.setAdapter(notesAdapter);

                    }
                });
            }
        });

        // Stays registered until onDestroy, so NewNote events still arrive while AddNoteActivity
        // is in front.
        EventBus.getDefault().register(this);

    }

    /**
     * Reloads every note after any add, update or delete event and swaps in a fresh adapter over
     * the new list.
     */
    @Subscribe()
    public void onNewNote(EventManager.NewNote newNote) {

        MyApplication.getBoxStore().runInTxAsync(new Runnable() {
            @Override
            public void run() {

                notes = noteBox.getAll();

            }
        }, new TxCallback<Void>() {
            @Override
            public void txFinished(@Nullable Void result, @Nullable Throwable error) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ANURAN NOTES SIZE", "" + notes.size());
                        Log.d("ANURAN", "onNewNote called");
                        notesAdapter.notifyDataSetChanged();
                        notesAdapter = new NotesAdapter(MainActivity.this, notes);
                        noteRecycler.setAdapter(notesAdapter);
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every resume, including the return from AddNoteActivity, so the PIN is asked
        // again each time the list comes to the front.
        if (!sharedPrefManager.isPinSet()) {
            showNewPinDialog();
        } else {
            showPinDialog();
        }

    }

    public void showPinDialog() {
        dialog = new EnterPinDialog(this);
        // Cannot be cancelled, so back or a tap outside does not skip the PIN.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showNewPinDialog() {
        enterNewPinDialog = new EnterNewPinDialog(this);
        enterNewPinDialog.setCancelable(false);
        enterNewPinDialog.show();
    }

}
