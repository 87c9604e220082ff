/*
 * Connects a MatchScheduleAdapter.MyHolder to its row view: the constructor copies eight required
 * views from source into the holder's fields, and unbind clears them again. ButterKnife.bind in
 * the holder's constructor finds this class through the holder's binary name plus _ViewBinding.
 */
package com.galrivo.cricket.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.cricket.R;

public class MatchScheduleAdapter$MyHolder_ViewBinding implements Unbinder {
  private MatchScheduleAdapter.MyHolder target;

  @UiThread
  public MatchScheduleAdapter$MyHolder_ViewBinding(MatchScheduleAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from the layout or has another view type, so a layout change breaks row creation at
    // once.
    target.groundName = Utils.findRequiredViewAsType(source, R.id.ground_name, "field 'groundName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date'", TextView.class);
    target.team1Name = Utils.findRequiredViewAsType(source, R.id.team_1, "field 'team1Name'", TextView.class);
    target.team2Name = Utils.findRequiredViewAsType(source, R.id.team_2, "field 'team2Name'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result_txt, "field 'result'", TextView.class);
    target.team1View = Utils.findRequiredViewAsType(source, R.id.team_1_flag, "field 'team1View'", ImageView.class);
    target.team2View = Utils.findRequiredViewAsType(source, R.id.team_2_flag, "field 'team2View'", ImageView.class);
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.lay_schedule, "field 'scheduleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchScheduleAdapter.MyHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groundName = null;
    target.date = null;
    target.team1Name = null;
    target.team2Name = null;
    target.result = null;
    target.team1View = null;
    target.team2View = null;
    target.scheduleLayout = null;
  }
}
