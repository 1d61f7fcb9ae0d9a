/*
 * Feeds a RecyclerView with rows built from a list of Note records whose title and image are
 * stored encrypted. Each bind decrypts them with the key held by the app-wide SharedPrefManager
 * and shows the note's time through a RelativeTimeTextView. It also makes the row open
 * AddNoteActivity in edit mode for that note. The list is kept by reference, so a caller that
 * changes it must notify the adapter itself.
 */
package com.garlezo.protectme.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.garlezo.protectme.R;
import com.garlezo.protectme.activities.AddNoteActivity;
import com.garlezo.protectme.application.MyApplication;
import com.garlezo.protectme.models.Note;
import com.garlezo.protectme.utils.AES;
import com.garlezo.protectme.utils.Constants;
import com.garlezo.protectme.utils.SharedPrefManager;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.commons.text.WordUtils;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder> {

    Context context;
    List<Note> notes;
    SharedPrefManager sharedPrefManager;

    public NotesAdapter(Context context, List<Note> notes) {
        this.context = context;
        this.notes = notes;
        // Read once here, so MyApplication.onCreate must already have run; every bind needs the
        // key this manager returns.
        sharedPrefManager = MyApplication.getSharedPrefManager();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.note_single_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // Time is stored as a string of milliseconds; a non-numeric value makes parseLong throw
        // NumberFormatException.
        viewHolder.relativeTimeTextView.setReferenceTime(Long.parseLong(notes.get(position).getTime()));
        // Note title
        viewHolder.noteTitle.setText(WordUtils.capitalizeFully(AES.decrypt(notes.get(position).getTitle(), sharedPrefManager.getEncryptionKey())));
        // Note Image Icon
        if (notes.get(position).getImage().equals("")) {
            // An empty image string marks a note without a picture, so the default icon is loaded
            // instead.
            Picasso.get().load(R.drawable.icon).into(viewHolder.noteImage);
        } else {
            // Decryption yields Base64 text, which decodeImage turns into bytes and then into a
            // Bitmap.
            Bitmap img = decodeImage(AES.decrypt(notes.get(position).getImage(), sharedPrefManager.getEncryptionKey()));
            viewHolder.noteImage.setImageBitmap(img);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.EDIT_OR_ADD, Constants.EDIT);
                // Appending "" turns the id into a String, so an id of 42 is stored as "42".
                bundle.putString(Constants.NOTE_TO_EDIT, notes.get(position).getId() + "");
                Intent i = new Intent(context, AddNoteActivity.class);
                i.putExtras(bundle);
                // The context must be an activity: it starts the screen, and the cast below to
                // AppCompatActivity sets the slide transition and throws ClassCastException for
                // any other context.
                context.startActivity(i);
                ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (notes == null){
            // A null list counts as empty, so the view shows no rows instead of throwing.
            return 0;
        }
        return notes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.noteImage)
        ImageView noteImage;
        @BindView(R.id.noteTitle)
        TextView noteTitle;
        @BindView(R.id.timestamp)
        RelativeTimeTextView relativeTimeTextView;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row view; they stay null until this runs.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * BitmapFactory returns null when the decoded bytes are not an image format it supports.
     */
    public Bitmap decodeImage(String image) {
        byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }
}
