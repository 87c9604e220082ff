/*
 * Drives the cricket screens against the stub server's sample data. Covered are schedule rows, the
 * team dialog and its two exits, one team's matches, players, the point table, most runs and
 * wickets, and the two-column winners list. Error paths are covered too: a failed first load with
 * retry, empty data with error text, repeat connectivity broadcasts that must not duplicate rows,
 * and an HTTP 500 on every fetching screen. The table screens put a header in row 0 of
 * most_runs_table.
 */
package com.galrivo.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivo.cricket.model.Team;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

public class CricketScreensTest extends AppTest {

    private static TableLayout table(Activity activity, int rows) throws InterruptedException {
        TableLayout table = activity.findViewById(R.id.most_runs_table);
        // rows counts the header too: the point table's 4 is the header plus three teams.
        waitFor(() -> table.getChildCount() == rows);
        return table;
    }

    private static String cell(TableLayout table, int row, int column) {
        // Throws ClassCastException when the cell is not a TextView, which is why the players'
        // type icons are read as ImageViews instead.
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    /** Sends a connectivity change and waits for the fetch that it starts to end. */
    private static void refetch(Activity activity, int progressId) throws InterruptedException {
        // A plain sendBroadcast is not sticky, so BaseActivity passes it on to onNetworkChanged.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling first delivers the broadcast, so the wait that follows covers the fetch it
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        View progress = activity.findViewById(progressId);
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    private static Intent playersOfChennai() {
        // PlayersActivity takes the team as JSON text in the "team" extra, the same form the team
        // dialog test reads back into Team with Gson.
        String team = "{\"team_id\":\"1\",\"team_name\":\"chennai super kings\"}";
        return new Intent(RuntimeEnvironment.getApplication(), PlayersActivity.class).putExtra("team", team);
    }

    @Test
    public void scheduleListsEveryMatchWithFormattedDates() throws Exception {
        ScheduleActivity schedule = launch(ScheduleActivity.class);
        View first = row(list(schedule, R.id.schedule_list, 3), 0);
        assertEquals("Chepauk, Chennai", text(first, R.id.ground_name));
        assertEquals("Fri, 22 Mar 2024, 19:30", text(first, R.id.date_txt));
        // The team views carry surrounding whitespace, hence the trim.
        assertEquals("Chennai Super Kings", text(first, R.id.team_1).trim());
        assertEquals("Mumbai Indians", text(first, R.id.team_2).trim());
        assertEquals("Chennai won by 6 wickets", text(first, R.id.result_txt));
    }

    @Test
    public void teamDialogLeadsToMatchesAndPlayers() throws Exception {
        TeamActivity teams = launch(TeamActivity.class);
        View first = row(list(teams, R.id.team_list, 3), 0);
        assertEquals("Chennai Super Kings", text(first, R.id.country_name).trim());

        // Choosing an entry in the dialog must both start the next screen and close the dialog.
        // The later button presses are looked up on this same dialog object.
        first.findViewById(R.id.country_card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the team name in capitals.
        assertEquals("CHENNAI SUPER KINGS", text(dialog.findViewById(R.id.country_name).getRootView(), R.id.country_name));
        dialog.findViewById(R.id.match_list).performClick();
        Intent matches = next(teams);
        assertEquals(MatchListActivity.class.getName(), matches.getComponent().getClassName());
        // The team's id travels as match_id.
        assertEquals("1", matches.getStringExtra("match_id"));
        assertFalse(dialog.isShowing());

        first.findViewById(R.id.country_card).performClick();
        dialog.findViewById(R.id.team_detail).performClick();
        Intent players = next(teams);
        assertEquals(PlayersActivity.class.getName(), players.getComponent().getClassName());
        assertEquals("1", new Gson().fromJson(players.getStringExtra("team"), Team.class).getTeamId());

        first.findViewById(R.id.country_card).performClick();
        // Cancel closes the dialog and starts nothing.
        dialog.findViewById(R.id.cancle_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void matchListShowsOneTeamsMatchesAndTheUpArrowLeaves() throws Exception {
        MatchListActivity matches = launch(MatchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatchListActivity.class).putExtra("match_id", "1"));
        // match_id 1 filters the schedule to that team's two matches, in data order.
        RecyclerView list = list(matches, R.id.schedule_list, 2);
        assertEquals("Chepauk, Chennai", text(row(list, 0), R.id.ground_name));
        assertEquals("Eden Gardens, Kolkata", text(row(list, 1), R.id.ground_name));
        // Up finishes the screen rather than starting a parent.
        shadowOf(matches).clickMenuItem(android.R.id.home);
        assertTrue(matches.isFinishing());
    }

    @Test
    public void playersAreNumberedWithMarksAndTypeIcons() throws Exception {
        PlayersActivity players = launch(PlayersActivity.class, playersOfChennai());
        // The lowercase team_name comes back after "Team " with only its first letter capitalised.
        assertEquals("Team Chennai super kings", players.textView.getText().toString());
        // Four rows: the header and three players.
        TableLayout table = table(players, 4);
        assertEquals("Player Type", cell(table, 0, 2));
        assertEquals("1", cell(table, 1, 0));
        // The marks are expected exactly as written: a space before (C), none before (WK).
        assertEquals("Ruturaj gaikwad (C)", cell(table, 1, 1));
        assertEquals("Ms dhoni(WK)", cell(table, 2, 1));
        int[] icons = {R.drawable.bat_icon, R.drawable.bat_icon, R.drawable.all_rounder_icon};
        for (int i = 0; i < icons.length; i++) {
            ImageView type = (ImageView) ((TableRow) table.getChildAt(i + 1)).getChildAt(2);
            // The check compares the resource each drawable was created from, for the first three
            // players in row order.
            assertEquals(icons[i], shadowOf(type.getDrawable()).getCreatedFromResId());
        }
        shadowOf(players).clickMenuItem(android.R.id.home);
        assertTrue(players.isFinishing());
    }

    @Test
    public void pointTableShowsEveryTeamsRow() throws Exception {
        TableLayout table = table(launch(PointTableActivity.class), 4);
        assertEquals("Pts", cell(table, 0, 5));
        TableRow chennai = (TableRow) table.getChildAt(1);
        // Column 0 holds a layout with the name inside, so it is read through text rather than
        // cell.
        assertEquals("Chennai Super Kings", text(chennai.getChildAt(0), R.id.name_country));
        String[] cells = {"2", "2", "0", "+1.120", "4"};
        for (int i = 0; i < cells.length; i++) {
            // Columns 1 to 5 are compared in order. The sign and three decimals of the fourth
            // value must be kept.
            assertEquals(cells[i], cell(table, 1, i + 1));
        }
    }

    @Test
    public void mostRunsAndMostWicketsRankThePlayers() throws Exception {
        TableLayout runs = table(launch(MostRunsActivity.class), 3);
        assertEquals("Ruturaj Gaikwad (CSK)", cell(runs, 1, 1));
        assertEquals("181", cell(runs, 1, 3));
        assertEquals("0/2", cell(runs, 1, 7));
        // Column 0 of each row holds the rank, so the second player is 2.
        assertEquals("2", cell(runs, 2, 0));

        // A second screen in the same test reads its own table from its own activity.
        TableLayout wickets = table(launch(MostWicketsActivity.class), 3);
        assertEquals("Jasprit Bumrah (MI)", cell(wickets, 1, 1));
        assertEquals("5", cell(wickets, 1, 3));
        assertEquals("3/21", cell(wickets, 1, 5));
        assertEquals("6.25", cell(wickets, 1, 6));
    }

    @Test
    public void winnersHistoryShowsTwoColumns() throws Exception {
        WinnerHistoryActivity winners = launch(WinnerHistoryActivity.class);
        // The winners split across two lists, 7 on the left and 6 on the right. The first left row
        // is 2008 and the first right row is 2009. The expected winner text keeps a trailing
        // space.
        View first = row(list(winners, R.id.left_list, 7), 0);
        assertEquals("2008", text(first, R.id.winning_year));
        assertEquals("Rajasthan ", text(first, R.id.winning_country));
        assertEquals("2009", text(row(list(winners, R.id.right_list, 6), 0), R.id.winning_year));
        shadowOf(winners).clickMenuItem(R.id.items_share);
        // The share item starts a plain send intent.
        assertEquals(Intent.ACTION_SEND, next(winners).getAction());
    }

    @Test
    public void aFailedFirstLoadShowsRetryAndRetryFetchesAgain() throws Exception {
        // With the server stopped before launch, the first fetch fails and only the retry button
        // is left.
        server.stop();
        ScheduleActivity schedule = launch(ScheduleActivity.class);
        waitFor(() -> schedule.retrybtn.getVisibility() == View.VISIBLE);
        // A fresh server on the sample data; the property now names its origin, so the retry fetch
        // reaches it.
        serve(data -> { });
        schedule.retrybtn.performClick();
        list(schedule, R.id.schedule_list, 3);
        assertEquals(View.GONE, schedule.retrybtn.getVisibility());
    }

    @Test
    public void noDataShowsTheErrorTextAndAConnectivityChangeFetchesAgain() throws Exception {
        // An empty points array leaves the table with no rows at all, header included, and shows
        // the error text instead.
        serve(data -> data.add("points", new JsonArray()));
        PointTableActivity points = launch(PointTableActivity.class);
        waitFor(() -> points.error_txt.getVisibility() == View.VISIBLE);
        assertEquals(0, ((TableLayout) points.findViewById(R.id.most_runs_table)).getChildCount());

        serve(data -> { });
        // A non-sticky connectivity broadcast starts the next fetch, which fills the table and
        // hides the error text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        table(points, 4);
        assertEquals(View.GONE, points.error_txt.getVisibility());
    }

    @Test
    public void aConnectivityChangeAfterLoadingShowsTheDataOnce() throws Exception {
        // Each screen loads first and then gets one refetch. An unchanged row count shows that the
        // second answer replaces the rows rather than adding to them.
        Activity[] screens = {launch(PlayersActivity.class, playersOfChennai()), launch(PointTableActivity.class),
                launch(MostRunsActivity.class), launch(MostWicketsActivity.class)};
        int[] rows = {4, 4, 3, 3};
        for (int i = 0; i < screens.length; i++) {
            TableLayout table = table(screens[i], rows[i]);
            // The table screens name their progress view progree_bar; the team screen uses
            // progress_bar.
            refetch(screens[i], R.id.progree_bar);
            assertEquals(rows[i], table.getChildCount());
        }

        TeamActivity teams = launch(TeamActivity.class);
        RecyclerView list = list(teams, R.id.team_list, 3);
        refetch(teams, R.id.progress_bar);
        // The third team still sits at position 2 after the refetch.
        assertEquals("Kolkata Knight Riders", text(row(list, 2), R.id.country_name).trim());
    }

    @Test
    public void aServerErrorShowsRetryOnEveryScreen() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // Every path answers 500 with no body, since -1 as the length means none is sent.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // This overrides the stub server's origin for the screens launched below; the stub server
        // itself is still stopped after the test.
        System.setProperty("cricket.server", "http://127.0.0.1:" + failing.getAddress().getPort());
        Activity[] screens = {launch(TeamActivity.class), launch(PointTableActivity.class), launch(ScheduleActivity.class),
                launch(PlayersActivity.class, playersOfChennai()), launch(MostRunsActivity.class), launch(MostWicketsActivity.class),
                launch(MatchListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MatchListActivity.class).putExtra("match_id", "1"))};
        for (Activity screen : screens) {
            View retry = screen.findViewById(R.id.retry_btn);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);
        }
        // Stops the failing server at once, with no delay.
        failing.stop(0);
    }
}
