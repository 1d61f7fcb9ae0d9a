/*
 * Connects AddNoteActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id, stores it in the target's field, and installs click and
 * long-click listeners that call the activity's methods; unbind undoes all of it. view2131230845,
 * view2131230818 and view2131230821 keep the views that have listeners so that unbind can clear
 * them.
 */
package com.garlezo.protectme.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlezo.protectme.R;

public class AddNoteActivity_ViewBinding implements Unbinder {
  private AddNoteActivity target;

  private View view2131230845;

  private View view2131230818;

  private View view2131230821;

  @UiThread
  public AddNoteActivity_ViewBinding(AddNoteActivity target) {
    // With only the activity given, lookups start from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoteActivity_ViewBinding(final AddNoteActivity target, View source) {
    this.target = target;

    View view;
    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.noteTitle, "field 'noteTitle'", EditText.class);
    target.noteDesc = Utils.findRequiredViewAsType(source, R.id.noteDesc, "field 'noteDesc'", EditText.class);
    // One lookup serves the field and both listeners; the description string names them in the
    // error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.noteImage, "field 'noteImage', method 'openImage', and method 'onImageLongClick'");
    target.noteImage = Utils.castView(view, R.id.noteImage, "field 'noteImage'", ImageView.class);
    view2131230845 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled on the main thread, so a double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImage(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns the activity's own result, so onImageLongClick decides whether the press is
        // consumed.
        return target.onImageLongClick(p0);
      }
    });
    target.addNoteHolder = Utils.findRequiredViewAsType(source, R.id.addNoteHolder, "field 'addNoteHolder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onDeleteClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSave, "method 'saveNote'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveNote(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteTitle = null;
    target.noteDesc = null;
    target.noteImage = null;
    target.addNoteHolder = null;
    target.imgDelete = null;

    view2131230845.setOnClickListener(null);
    view2131230845.setOnLongClickListener(null);
    view2131230845 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
