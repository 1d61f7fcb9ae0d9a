/*
 * Connects the three view fields of NotesAdapter.ViewHolder to the views inside one note row, and
 * releases them again in unbind. ButterKnife.bind(this, view) in the holder's constructor reaches
 * the constructor here.
 */
package com.garlezo.protectme.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.garlezo.protectme.R;

public class NotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotesAdapter.ViewHolder target;

  @UiThread
  public NotesAdapter$ViewHolder_ViewBinding(NotesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type; the quoted text
    // names the field in that error.
    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.noteTitle, "field 'noteTitle'", TextView.class);
    target.noteImage = Utils.findRequiredViewAsType(source, R.id.noteImage, "field 'noteImage'", ImageView.class);
    target.relativeTimeTextView = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'relativeTimeTextView'", RelativeTimeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteTitle = null;
    target.noteImage = null;
    target.relativeTimeTextView = null;
  }
}
