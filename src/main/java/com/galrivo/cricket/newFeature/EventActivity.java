/*
 * Fetches a JSON array of series entries from a remote endpoint and shows them in a single-column
 * RecyclerView. onCreate sets up the toolbar with an up button and calls the ad helper. It then
 * prepares the RecyclerView and an empty list, and calls androidNtworking only when NetworkChecker
 * reports a connection. That method posts the request, turns each JSON object into a Model
 * appended to modelList, and then attaches a ModelAdapter that reads the same list. On a request
 * error or a parse exception it shows a toast and leaves the screen through onBackPressed.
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

public class EventActivity extends AppCompatActivity {
    ModelAdapter modelAdapter;
    /**
     * Created empty in onCreate and filled only by the response callback; the adapter holds this
     * same list reference, so its item count follows whatever is added here.
     */
    List<Model> modelList;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        setSupportActionBar(findViewById(R.id.toolbar_part_categories));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        AdsManager.showNativeAd(this);
        this.recyclerView = findViewById(R.id.rc_odiwin);
        // One span in vertical orientation gives a plain single-column list.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.setHasFixedSize(true);
        this.modelList = new ArrayList<>();
        // With no connection no request is sent and no adapter is attached, so the list stays
        // blank and no message is shown.
        if (NetworkChecker.isConnected(this)) {
            androidNtworking();
        }
    }

    public void androidNtworking() {
        // The call returns at once; the listener below runs later with either the parsed array or
        // an error, so the list is empty until then.
        AndroidNetworking.post("https://prediction-host.example/matchprediction/seriesevenrs.php").setPriority(Priority.HIGH).build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    String seriesName;
                    String year;
                    String sq;
                    // Each element must be an object with id, series_name, year and sq keys;
                    // getString throws JSONException when one is absent, which jumps to the catch
                    // block.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        // The event list reuses the year/winner/runner slots for series name, year and "sq".
                        seriesName = jsonObject.getString("series_name");
                        year = jsonObject.getString("year");
                        sq = jsonObject.getString("sq");
                        // Traced through the constructor, an entry with series_name "Cup", year
                        // "2019" and sq "A" becomes year="Cup", winner="2019" and runner="A", so
                        // the row shows Cup, 2019 and " A".
                        modelList.add(new Model(id, seriesName, year, sq));
                    }
                    // The adapter is attached only after the whole array parsed; if the third of
                    // three entries fails, the two models already added stay in modelList but are
                    // never displayed.
                    modelAdapter = new ModelAdapter(EventActivity.this, modelList);
                    recyclerView.setAdapter(modelAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Here the screen is left first and the toast shown second, the reverse of the
                    // order in onError; both use the activity as the toast context.
                    onBackPressed();
                    Toast.makeText(EventActivity.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ANError anError) {
                Toast.makeText(EventActivity.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish closes this activity before the superclass handles up navigation, and the
        // superclass result is returned unchanged.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Binds Model entries to rows inflated from event_list; the constructor stores the caller's
     * list reference rather than a copy.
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
            // The row is inflated with a null parent, so it is not attached here; RecyclerView
            // attaches the returned holder's view itself.
            return new ModelViewHodler(LayoutInflater.from(this.ctx).inflate(R.layout.event_list, null));
        }

        @Override
        public void onBindViewHolder(ModelViewHodler holder, int position) {
            Model model = this.modelList.get(position);
            // Concatenating with an empty string turns the value into text, so a null field would
            // display as "null".
            holder.year_tv.setText("" + model.getYear());
            holder.winner_tv.setText("" + model.getWinner());
            // The leading space is part of the displayed text, so a runner value of "7" shows as "
            // 7".
            holder.runner_tv.setText(" " + model.getRunner());
        }

        @Override
        public int getItemCount() {
            return this.modelList.size();
        }
    }

    /**
     * Immutable holder for one row's four strings, set only through the constructor.
     */
    private static class Model {
        String id;
        String runner;
        String winner;
        String year;

        /**
         * The parameters are in the order id, year, winner, runner, which differs from the order
         * the fields are declared in above.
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
