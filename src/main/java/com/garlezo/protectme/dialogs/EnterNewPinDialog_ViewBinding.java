/*
 * Wires EnterNewPinDialog to its layout. It finds the holder, error and control views plus the
 * four PIN fields by id and stores them into the dialog's fields. It also attaches debouncing
 * click listeners that call showPin, backspaceClicked and doneClicked, and onNumberClick for the
 * ten digit keys. Each clickable view is kept in a field of its own so that unbind can detach its
 * listener. Binding throws if a required view is missing or has the wrong type, and unbind may run
 * only once.
 */
package com.garlezo.protectme.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlezo.protectme.R;

public class EnterNewPinDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private EnterNewPinDialog target;

  /**
   * Holds the showPinText view so unbind can remove its listener; the fields after it do the same
   * for backspace, done and each digit key in turn.
   */
  private View view2131230889;

  private View view2131230817;

  private View view2131230819;

  private View view2131230911;

  private View view2131230912;

  private View view2131230913;

  private View view2131230914;

  private View view2131230915;

  private View view2131230916;

  private View view2131230917;

  private View view2131230918;

  private View view2131230919;

  private View view2131230920;

  @UiThread
  public EnterNewPinDialog_ViewBinding(EnterNewPinDialog target) {
    // Searches the dialog's decor view, which holds the layout only after setContentView, so this
    // must run after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterNewPinDialog_ViewBinding(final EnterNewPinDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is absent or the view is not a RelativeLayout, LinearLayout or
    // TextView respectively; the quoted text names the field in the error.
    target.pinEnterHolder = Utils.findRequiredViewAsType(source, R.id.pinEnterHolder, "field 'pinEnterHolder'", RelativeLayout.class);
    target.errorMsgHolder = Utils.findRequiredViewAsType(source, R.id.errorMsgHolder, "field 'errorMsgHolder'", LinearLayout.class);
    target.errMsgText = Utils.findRequiredViewAsType(source, R.id.errMsgText, "field 'errMsgText'", TextView.class);
    // This view serves both a field and a click method, so it is found once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.showPinText, "field 'showPinText' and method 'showPin'");
    target.showPinText = Utils.castView(view, R.id.showPinText, "field 'showPinText'", TextView.class);
    view2131230889 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap does not call the handler twice; doClick forwards to the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackspace, "field 'imgBackspace' and method 'backspaceClicked'");
    target.imgBackspace = Utils.castView(view, R.id.imgBackspace, "field 'imgBackspace'", ImageView.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backspaceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDone, "field 'imgDone' and method 'doneClicked'");
    target.imgDone = Utils.castView(view, R.id.imgDone, "field 'imgDone'", ImageView.class);
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClicked(p0);
      }
    });
    // Digit keys have no field in the dialog, only the handler, so they are found without a cast.
    // All ten share onNumberClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.text0, "method 'onNumberClick'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "method 'onNumberClick'");
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "method 'onNumberClick'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text3, "method 'onNumberClick'");
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "method 'onNumberClick'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text5, "method 'onNumberClick'");
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text6, "method 'onNumberClick'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text7, "method 'onNumberClick'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text8, "method 'onNumberClick'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text9, "method 'onNumberClick'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    // The four fields form an ordered list, ed1 to ed4, and this is the order in which
    // onNumberClick fills them and backspaceClicked clears them.
    target.pinEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ed1, "field 'pinEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.ed2, "field 'pinEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.ed3, "field 'pinEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.ed4, "field 'pinEditTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterNewPinDialog target = this.target;
    // A second call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields drops its references to the views.
    target.pinEnterHolder = null;
    target.errorMsgHolder = null;
    target.errMsgText = null;
    target.showPinText = null;
    target.imgBackspace = null;
    target.imgDone = null;
    target.pinEditTexts = null;

    // Removing each listener stops clicks from reaching the dialog after unbind, and nulling the
    // field releases the view.
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
  }
}
