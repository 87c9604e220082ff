/*
 * Shows past winners in two side-by-side columns built from hard-coded lists. onCreate inflates
 * the page into the inherited frameLayout, sets the title and toolbar, then gives each
 * RecyclerView a WinnersAdapter with its own list, card layout and flag. The left column holds the
 * even seasons 2008 to 2020 and the right column the odd seasons 2009 to 2019, so reading across a
 * row gives consecutive years.
 */
package com.galrivo.cricket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivo.cricket.adapters.WinnersAdapter;
import com.galrivo.cricket.model.Winner;

import java.util.ArrayList;
import java.util.List;

public class WinnerHistoryActivity extends BaseNActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All page setup is skipped when frameLayout is null, so the page content is not built.
        if (frameLayout != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.content_winners_history, frameLayout, true);
            textView.setText("Winners History");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            List<Winner> left_list = setLeftList();
            List<Winner> right_list = setRightList();
            NestedScrollView scrollView1 = findViewById(R.id.scrl);

            // Lets the scroll view's child stretch to fill the viewport when the lists are shorter
            // than the screen.
            scrollView1.setFillViewport(true);
            RecyclerView left = findViewById(R.id.left_list);
            RecyclerView right = findViewById(R.id.right_list);
            left.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            left.setItemAnimator(new DefaultItemAnimator());

            right.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            right.setItemAnimator(new DefaultItemAnimator());

            // The left column uses winner_card with true and the right column uses winner_card_r
            // with false; both use the same adapter class.
            left.setAdapter(new WinnersAdapter(left_list, this, true, R.layout.winner_card));
            right.setAdapter(new WinnersAdapter(right_list, this, false, R.layout.winner_card_r));

            // Nested scrolling is off for both lists, so the enclosing NestedScrollView scrolls
            // them together instead of each list scrolling on its own.
            left.setNestedScrollingEnabled(false);
            right.setNestedScrollingEnabled(false);

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, the share item hands this activity to the application's
        // shareApp, and other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.items_share) {

            Application.getMyApplicationInstance().shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the menu_home resource; returning true shows the menu.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Right column: six entries for 2009 through 2019 in steps of two. Each holds a year, a team
     * name, a logo drawable, a fixed label and a second team name.
     */
    private List<Winner> setRightList() {

        List<Winner> myList = new ArrayList<>();
        Winner winner1 = new Winner("2009", "Deccan ", R.drawable.dd, " Winner Runner Up ", "Bangalore");
        Winner winner2 = new Winner("2011", "Chennai ", R.drawable.csk, " Winner Runner Up ", "Bangalore");
        Winner winner3 = new Winner("2013", "Mumbai ", R.drawable.mi, " Winner Runner Up ", "Chennai");
        Winner winner4 = new Winner("2015", "Mumbai ", R.drawable.mi, " Winner Runner Up ", "Chennai");
        Winner winner5 = new Winner("2017", "Mumbai ", R.drawable.mi, " Winner Runner Up ", "Pune");
        Winner winner6 = new Winner("2019", "Mumbai ", R.drawable.mi, " Winner Runner Up ", "Chennai");


        myList.add(winner1);
        myList.add(winner2);
        myList.add(winner3);
        myList.add(winner4);
        myList.add(winner5);
        myList.add(winner6);


        return myList;
    }

    /**
     * Left column: seven entries for 2008 through 2020 in steps of two. That is one more than the
     * right column, so the last left card has no right-hand neighbour.
     */
    private List<Winner> setLeftList() {

        List<Winner> myList = new ArrayList<>();
        Winner winner1 = new Winner("2008", "Rajasthan ", R.drawable.rr, " Winner Runner Up ", "Chennai");
        Winner winner2 = new Winner("2010", "Chennai ", R.drawable.csk, " Winner Runner Up ", "Mumbai");
        Winner winner3 = new Winner("2012", "Kolkata ", R.drawable.kkr, " Winner Runner Up ", "Chennai");
        Winner winner4 = new Winner("2014", "Kolkata ", R.drawable.kkr, " Winner Runner Up ", "Punjab");
        Winner winner5 = new Winner("2016", "Hyderabad", R.drawable.sh, " Winner Runner Up ", "Bangalore");
        Winner winner6 = new Winner("2018", "Chennai", R.drawable.csk, " Winner Runner Up ", "Hyderabad");
        Winner winner7 = new Winner("2020", "Mumbai", R.drawable.mi, " Winner Runner Up ", "Delhi");


        myList.add(winner1);
        myList.add(winner2);
        myList.add(winner3);
        myList.add(winner4);
        myList.add(winner5);
        myList.add(winner6);
        myList.add(winner7);


        return myList;


    }


}
