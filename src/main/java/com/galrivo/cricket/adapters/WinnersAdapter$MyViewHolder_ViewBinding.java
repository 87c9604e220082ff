/*
 * Wires each view field of a WinnersAdapter.MyViewHolder to the matching view in a row and later
 * clears those fields again. The constructor runs when ButterKnife.bind is called on the holder
 * and looks up eight views by id; unbind releases them and may run only once per binding.
 */
package com.galrivo.cricket.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.cricket.R;

public class WinnersAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WinnersAdapter.MyViewHolder target;

  @UiThread
  public WinnersAdapter$MyViewHolder_ViewBinding(WinnersAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name only feeds that error message, so the layout handed to
    // the adapter must contain all eight ids.
    target.yearView = Utils.findRequiredViewAsType(source, R.id.winning_year, "field 'yearView'", TextView.class);
    target.winningCon = Utils.findRequiredViewAsType(source, R.id.winning_country, "field 'winningCon'", TextView.class);
    target.wonStmnt = Utils.findRequiredViewAsType(source, R.id.won_statement, "field 'wonStmnt'", TextView.class);
    target.loosingCon = Utils.findRequiredViewAsType(source, R.id.loosing_country, "field 'loosingCon'", TextView.class);
    target.winningConFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'winningConFlag'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardView'", CardView.class);
    target.view = Utils.findRequiredView(source, R.id.horizontal_view, "field 'view'");
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnersAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearView = null;
    target.winningCon = null;
    target.wonStmnt = null;
    target.loosingCon = null;
    target.winningConFlag = null;
    target.cardView = null;
    target.view = null;
    target.dot = null;
  }
}
