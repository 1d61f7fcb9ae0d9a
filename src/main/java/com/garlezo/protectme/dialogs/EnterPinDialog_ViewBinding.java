/*
 * Connects the views of EnterPinDialog's layout to its fields and click handlers, and undoes that
 * link. The constructor looks up every view by id under a source view, failing through the Utils
 * helpers when a required view is missing or of the wrong type. It attaches debounced listeners
 * that forward taps to showPin, backspaceClicked, doneClicked and onNumberClick. Each view that
 * got a listener is also held in a field here, so unbind can detach the listeners and null out the
 * dialog's fields; unbind may be called only once.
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

public class EnterPinDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private EnterPinDialog target;

  /**
   * Each of these fields keeps one clicked view only so unbind can remove its listener; thirteen
   * are held, one per listener set in the constructor.
   */
  private View view7f0800a9;

  private View view7f080061;

  private View view7f080063;

  private View view7f0800bf;

  private View view7f0800c0;

  private View view7f0800c1;

  private View view7f0800c2;

  private View view7f0800c3;

  private View view7f0800c4;

  private View view7f0800c5;

  private View view7f0800c6;

  private View view7f0800c7;

  private View view7f0800c8;

  /**
   * Searches from the window's decor view, so the dialog's content view must already be set, as
   * EnterPinDialog.onCreate does before binding.
   */
  @UiThread
  public EnterPinDialog_ViewBinding(EnterPinDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views that carry both a field and a click handler are found once with findRequiredView and
   * then cast, so one lookup serves the field, the listener and the stored reference.
   */
  @UiThread
  public EnterPinDialog_ViewBinding(final EnterPinDialog target, View source) {
    this.target = target;

    View view;
    // Fails at bind time, with the field name in the message, if the id is absent or the view has
    // another type.
    target.pinEnterHolder = Utils.findRequiredViewAsType(source, R.id.pinEnterHolder, "field 'pinEnterHolder'", RelativeLayout.class);
    target.errorMsgHolder = Utils.findRequiredViewAsType(source, R.id.errorMsgHolder, "field 'errorMsgHolder'", LinearLayout.class);
    target.errMsgText = Utils.findRequiredViewAsType(source, R.id.errMsgText, "field 'errMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showPinText, "field 'showPinText' and method 'showPin'");
    target.showPinText = Utils.castView(view, R.id.showPinText, "field 'showPinText'", TextView.class);
    view7f0800a9 = view;
    // DebouncingOnClickListener lets doClick run only when no other debounced click has been
    // handled in the same main-loop pass, so a quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackspace, "field 'imgBackspace' and method 'backspaceClicked'");
    target.imgBackspace = Utils.castView(view, R.id.imgBackspace, "field 'imgBackspace'", ImageView.class);
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backspaceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDone, "field 'imgDone' and method 'doneClicked'");
    target.imgDone = Utils.castView(view, R.id.imgDone, "field 'imgDone'", ImageView.class);
    view7f080063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClicked(p0);
      }
    });
    // The ten digit keys have no field in the dialog; each gets only a listener, and all call
    // onNumberClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.text0, "method 'onNumberClick'");
    view7f0800bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "method 'onNumberClick'");
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "method 'onNumberClick'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text3, "method 'onNumberClick'");
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "method 'onNumberClick'");
    view7f0800c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text5, "method 'onNumberClick'");
    view7f0800c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text6, "method 'onNumberClick'");
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text7, "method 'onNumberClick'");
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text8, "method 'onNumberClick'");
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text9, "method 'onNumberClick'");
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(p0);
      }
    });
    // The list order ed1, ed2, ed3, ed4 fixes the indexes used by currentIndex and the order in
    // which digits are joined into the PIN.
    target.pinEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ed1, "field 'pinEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.ed2, "field 'pinEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.ed3, "field 'pinEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.ed4, "field 'pinEditTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is cleared first, so any later unbind call finds it null and throws.
    EnterPinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the views.
    target.pinEnterHolder = null;
    target.errorMsgHolder = null;
    target.errMsgText = null;
    target.showPinText = null;
    target.imgBackspace = null;
    target.imgDone = null;
    target.pinEditTexts = null;

    // Removing each listener breaks the link from the view back to the dialog through the
    // anonymous listener, and then the stored reference is dropped.
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f080063.setOnClickListener(null);
    view7f080063 = null;
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f0800c3.setOnClickListener(null);
    view7f0800c3 = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
  }
}
