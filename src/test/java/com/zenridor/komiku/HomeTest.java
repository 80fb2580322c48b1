/*
 * Robolectric tests that open HomeActivity after Host.prepare and drive its menu, search view and
 * request form, then check the grids, intents, notifications, toasts and dialogs that follow.
 * StubServer supplies the data. Tests rewrite it with setData, make one path fail through failing,
 * and read the app's calls from requests. The static helpers poll for asynchronous loads instead
 * of sleeping, and ReadTest shares them.
 */
package com.zenridor.komiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenridor.komiku.service.RetrofitClient;
import com.zenridor.komiku.service.UtilsApi;
import com.zenridor.komiku.stub.Host;
import com.zenridor.komiku.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    HomeActivity activity;

    @Before
    public void open() throws Exception {
        Host.prepare();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Reads tv_judul only from laid-out children, so rows scrolled out of view are missed, and
     * equal titles collapse in the set.
     */
    static Set<String> titles(RecyclerView grid) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_judul)).getText().toString());
        }
        return titles;
    }

    /** The row of the grid whose view textId shows text. */
    static View row(RecyclerView grid, int textId, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // The whole text must match, so a partial title finds no row.
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not in " + titles(grid));
    }

    /** The grid of the given id once it holds count rows. */
    static RecyclerView grid(Activity activity, int id, int count) {
        // Both counts are awaited because the adapter can hold its items before the RecyclerView
        // has laid out their rows, and titles and row read only laid-out children.
        assertTrue(Host.waitUntil(() -> {
            RecyclerView grid = activity.findViewById(id);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == count
                    && grid.getChildCount() == count;
        }));
        return activity.findViewById(id);
    }

    /** Opens the activity that the given one started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity also removes the intent from the queue, so each started activity
        // is taken once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    RecyclerView menu(int item, int gridId, int count) {
        assertTrue(shadowOf(activity).clickMenuItem(item));
        return grid(activity, gridId, count);
    }

    static boolean called(String path) {
        // Streams the recorded requests while holding their lock, so additions made under the same
        // lock cannot interleave.
        synchronized (StubServer.requests) {
            return StubServer.requests.stream().anyMatch(r -> r.get("path").equals(path));
        }
    }

    /** Runs the main looper until the app's calls have ended and their callbacks ran. */
    static void settle() {
        // Retrofit's default call factory is an OkHttpClient, and getClient returns the one shared
        // instance, so this is the dispatcher the app's calls run on.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getClient(UtilsApi.BASE_URL_API).callFactory()).dispatcher();
        assertTrue(Host.waitUntil(() -> calls.runningCallsCount() == 0));
        // Idling afterwards runs the response callbacks that were posted to the main thread when
        // the calls ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsSliderAndEveryTitle() {
        RecyclerView grid = grid(activity, R.id.rv_all, 4);
        ViewGroup slider = activity.findViewById(R.id.banner_slider1);
        // Waits until the third slide has its image, then checks the first, so the check on slide
        // 0 does not race its load.
        assertTrue(Host.waitUntil(() -> slider.getChildCount() == 3
                && ((ImageView) slider.getChildAt(2)).getDrawable() != null));
        assertEquals(Set.of("Pedang Langit", "Kopi Senja", "Ninja Hujan", "Robot Sekolah"), titles(grid));
        assertNotNull(((ImageView) slider.getChildAt(0)).getDrawable());
    }

    @Test
    public void newestListsTheLastSevenDaysAndNotifiesOnlyOnAChangedCount() throws Exception {
        JsonObject data = new Gson().fromJson(Files.readString(StubServer.DATA), JsonObject.class);
        JsonArray daftar = data.getAsJsonArray("daftar");
        // These are the dates for the first four entries: today, 7, 6 and 3 days ago. The expected
        // titles leave out the 7-day-old one, so a date exactly seven days back falls outside the
        // window while six days back is inside.
        int[] daysAgo = {0, 7, 6, 3};
        for (int i = 0; i < daysAgo.length; i++) {
            daftar.get(i).getAsJsonObject().addProperty("date_rilis", LocalDate.now().minusDays(daysAgo[i]).toString());
        }
        StubServer.setData(data.toString());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        RecyclerView grid = menu(R.id.menu_terbaru, R.id.rv_new_daftar, 3);
        assertEquals(Set.of("Pedang Langit", "Ninja Hujan", "Robot Sekolah"), titles(grid));
        assertEquals("Komik Terbaru", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getString("android.title"));

        // The same fragment with its view made anew keeps its seven days.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.frame_home);
        // Detach then attach destroys and recreates the view of the same fragment instance, so the
        // grid must come back with three rows without a new fragment.
        fragments.beginTransaction().detach(shown).commitNow();
        fragments.beginTransaction().attach(shown).commitNow();
        grid(activity, R.id.rv_new_daftar, 3);

        // Notifications are cleared first, so reopening with the same three entries must post
        // nothing.
        notifications.cancelAll();
        menu(R.id.menu_terbaru, R.id.rv_new_daftar, 3);
        assertEquals(0, shadowOf(notifications).size());

        // Removing the fourth entry, dated 3 days ago, cuts the newest list to two, a changed
        // count that must post exactly one notification.
        daftar.remove(3);
        StubServer.setData(data.toString());
        menu(R.id.menu_terbaru, R.id.rv_new_daftar, 2);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void completedListsTheFinishedTitles() {
        assertEquals(Set.of("Kopi Senja", "Robot Sekolah"), titles(menu(R.id.menu_tamat, R.id.rv_tamat, 2)));
    }

    @Test
    public void statusListsTheOngoingTitles() {
        // HomeActivity writes "Ongoing" as the status just before showing this fragment, and only
        // the ongoing titles are expected.
        assertEquals(Set.of("Pedang Langit", "Ninja Hujan"), titles(menu(R.id.menu_status, R.id.rv_status, 2)));
    }

    @Test
    public void streamingListsEntriesAndOpensTheirUrl() {
        RecyclerView grid = menu(R.id.menu_streaming, R.id.rv_streaming, 2);
        assertEquals(Set.of("Pedang Langit Episode 1", "Ninja Hujan Episode 1"), titles(grid));
        row(grid, R.id.tv_judul, "Ninja Hujan Episode 1").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://comics.example/komiku/stream/ninja-hujan-1", intent.getDataString());
    }

    @Test
    public void searchListsMatchesAndAnEmptyGridForNone() {
        View v = activity.findViewById(androidx.appcompat.R.id.search_src_text);
        // The SearchView is a menu action view, so the test starts at its inner text field and
        // climbs parents until it reaches the SearchView.
        while (!(v instanceof SearchView)) {
            v = (View) v.getParent();
        }
        ((SearchView) v).setQuery("ninja", true);
        // Submitting the query fired onQueryTextSubmit, so the next started activity must be
        // SearchActivity carrying "ninja".
        SearchActivity search = next(activity, SearchActivity.class);
        assertEquals(Set.of("Ninja Hujan"), titles(grid(search, R.id.rv_search, 1)));
        assertEquals("ninja", ((TextView) search.findViewById(R.id.tv_keyword)).getText().toString());

        Intent none = new Intent(activity, SearchActivity.class).putExtra("keyword", "tidak ada");
        // A keyword with no match must still settle to an adapter of zero items and no rows.
        grid(Robolectric.buildActivity(SearchActivity.class, none).setup().get(), R.id.rv_search, 0);

        // With search.php failing, the test requires only that creating the screen and running the
        // failure callback throw nothing.
        StubServer.failing = "search.php";
        Robolectric.buildActivity(SearchActivity.class, none).setup();
        settle();
    }

    /**
     * Opens the form from the menu, fills the email, nama and request fields on the views, taps
     * send, and returns the form for later checks.
     */
    RequestActivity request(String email, String nama, String pesan) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_request));
        RequestActivity form = next(activity, RequestActivity.class);
        ((EditText) form.findViewById(R.id.ed_email)).setText(email);
        ((EditText) form.findViewById(R.id.ed_nama)).setText(nama);
        ((EditText) form.findViewById(R.id.ed_req)).setText(pesan);
        ((Button) form.findViewById(R.id.btn_kirim)).performClick();
        return form;
    }

    @Test
    public void requestReachesTheServerAndClearsTheForm() {
        RequestActivity form = request("budi@mail.example", "Budi", "Tolong tambah komik silat");
        EditText email = form.findViewById(R.id.ed_email);
        // The form clearing its email field shows that the server's reply was handled.
        assertTrue(Host.waitUntil(() -> email.getText().length() == 0));
        assertEquals(Map.of("path", "request.php", "scheme", "https", "email", "budi@mail.example", "nama", "Budi",
                "pesan", "Tolong tambah komik silat"), StubServer.requests.get(StubServer.requests.size() - 1));
    }

    @Test
    public void requestRefusedByTheServerClosesItsDialog() {
        StubServer.failing = "request.php";
        request("budi@mail.example", "Budi", "Tolong tambah komik silat");
        // Waits for the failed call and its callbacks before checking that the dialog shown while
        // sending was dismissed.
        settle();
        assertTrue(called("request.php"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void requestWithAnEmptyFieldIsNotSent() {
        request("budi@mail.example", "Budi", "");
        assertEquals("Isi Semua datanya bro...", ShadowToast.getTextOfLatestToast());
        // No dialog was ever created, so validation stops before anything is shown or sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(called("request.php"));
    }
}
