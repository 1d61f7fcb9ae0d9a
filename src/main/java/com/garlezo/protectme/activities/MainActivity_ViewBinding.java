/*
 * Binds MainActivity's fab and noteRecycler fields from its layout and routes fab clicks to
 * fabClicked through a debouncing listener. unbind clears the fields and the listener, and throws
 * if it is called twice. view2131230803 keeps the fab so its listener can be removed.
 */
package com.garlezo.protectme.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlezo.protectme.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230803;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Lookups start from the window's decor view, which must already contain the layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'fabClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabClicked(p0);
      }
    });
    target.noteRecycler = Utils.findRequiredViewAsType(source, R.id.noteRecycler, "field 'noteRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.noteRecycler = null;

    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
