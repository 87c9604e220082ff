/*
 * Fetches a JSON array of yearly entries from a remote endpoint and shows each entry's year,
 * winner and runer_up value in a single-column RecyclerView. onCreate sets up the toolbar with an
 * up button, calls the ad helper and prepares an empty list. It calls androidNtworking only when
 * NetworkChecker reports a connection. The response callback converts every array element into a
 * Model, appends it to modelList and then attaches a ModelAdapter over that same list. Any request
 * error or parse exception shows a toast and leaves through onBackPressed.
 */
package com.galrivo.cricket.newFeature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.galrivo.AdsManager;
import com.galrivo.cricket.R;
import com.galrivo.cricket.model.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class T20winActivity extends AppCompatActivity {
    ModelAdapter modelAdapter;
    /**
     * Filled only by the response callback; the adapter keeps a reference to this list, so both
     * see the same entries.
     */
    List<Model> modelList;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t20win);
        setSupportActionBar(findViewById(R.id.toolbar_part_categories));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        AdsManager.showNativeAd(this);
        this.recyclerView = findViewById(R.id.rc_odiwin);
        // Span count 1 in vertical orientation yields a simple one-column list.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.setHasFixedSize(true);
        this.modelList = new ArrayList<>();
        // Without a connection nothing is requested and the list simply stays empty, with no
        // message.
        if (NetworkChecker.isConnected(this)) {
            androidNtworking();
        }
    }

    public void androidNtworking() {
        // The request runs asynchronously, so the list is empty until one of the listener methods
        // below is invoked.
        AndroidNetworking.post("https://prediction-host.example/matchprediction/t20win.php").setPriority(Priority.HIGH).build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // An element that is not an object, or lacks any of id, year, winner or
                    // runer_up, throws and skips straight to the catch block.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        // Field mapping example:
                        // {"id":"4","year":"2007","winner":"A","runer_up":"B"} produces a row
                        // reading 2007, A and " B".
                        modelList.add(new Model(jsonObject.getString("id"), jsonObject.getString("year"), jsonObject.getString("winner"), jsonObject.getString("runer_up")));
                    }
                    // Because the adapter is set only after the loop, a failure on any element
                    // leaves the earlier entries in modelList but none on screen.
                    modelAdapter = new ModelAdapter(T20winActivity.this, modelList);
                    recyclerView.setAdapter(modelAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the screen is left before the toast, the reverse of the
                    // order in onError.
                    onBackPressed();
                    Toast.makeText(T20winActivity.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ANError anError) {
                Toast.makeText(T20winActivity.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish ends this activity before the superclass handles up navigation, whose result is
        // returned unchanged.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Adapter reading the activity's list through the stored reference and inflating rows from
     * odiwin_list.
     */
    private class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHodler> {
        Context ctx;
        List<Model> modelList;

        private class ModelViewHodler extends RecyclerView.ViewHolder {
            TextView runner_tv;
            TextView winner_tv;
            TextView year_tv;

            private ModelViewHodler(View view) {
                super(view);
                this.year_tv = view.findViewById(R.id.year);
                this.winner_tv = view.findViewById(R.id.winner);
                this.runner_tv = view.findViewById(R.id.runner);
            }
        }

        private ModelAdapter(Context ctx, List<Model> modelList) {
            this.ctx = ctx;
            this.modelList = modelList;
        }

        @Override
        public ModelViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with a null parent and not attached here; RecyclerView attaches
            // it when laying out the holder.
            return new ModelViewHodler(LayoutInflater.from(this.ctx).inflate(R.layout.odiwin_list, null));
        }

        @Override
        public void onBindViewHolder(ModelViewHodler holder, int position) {
            Model model = this.modelList.get(position);
            holder.year_tv.setText("" + model.getYear());
            holder.winner_tv.setText("" + model.getWinner());
            // Only the runner text gets a leading space, so "B" displays as " B"; the empty-string
            // prefix elsewhere just turns the value into text.
            holder.runner_tv.setText(" " + model.getRunner());
        }

        @Override
        public int getItemCount() {
            return this.modelList.size();
        }
    }

    /**
     * Holds the four strings of one row, assigned once in the constructor.
     */
    private static class Model {
        String id;
        String runner;
        String winner;
        String year;

        /**
         * Arguments come in the order id, year, winner, runner, which is not the order the fields
         * are declared in.
         */
        public Model(String id, String year, String winner, String runner) {
            this.id = id;
            this.year = year;
            this.winner = winner;
            this.runner = runner;
        }

        public String getId() {
            return this.id;
        }

        public String getYear() {
            return this.year;
        }

        public String getWinner() {
            return this.winner;
        }

        public String getRunner() {
            return this.runner;
        }
    }
}
