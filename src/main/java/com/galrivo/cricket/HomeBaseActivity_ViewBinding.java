/*
 * Binds the container, toolbar, title text, retry image and error text views from the activity's
 * view tree into the activity's fields, and nulls them again on unbind. A second unbind throws
 * instead of running twice.
 */
package com.galrivo.cricket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeBaseActivity_ViewBinding implements Unbinder {
  private HomeBaseActivity target;

  public HomeBaseActivity_ViewBinding(HomeBaseActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set. A missing id makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeBaseActivity_ViewBinding(HomeBaseActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.retrybtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retrybtn'", ImageView.class);
    target.error_txt = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_txt'",
        TextView.class);
  }

  @Override public void unbind() {
    HomeBaseActivity target = this.target;
    // A null target means unbind already ran. The target is cleared before the views so a repeated
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.toolbar = null;
    target.textView = null;
    target.retrybtn = null;
    target.error_txt = null;
  }
}
