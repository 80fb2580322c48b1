/*
 * Robolectric tests of the reading path: a title card leads to DetailDaftarActivity and its
 * chapters, a chapter leads to BacaActivity and its pages, and a genre tile leads to
 * DaftarFragment's titles. They reuse HomeTest's wait-based helpers and StubServer's data, and
 * open each new screen from the intent the previous one started.
 */
package com.zenridor.komiku;

import static com.zenridor.komiku.HomeTest.grid;
import static com.zenridor.komiku.HomeTest.next;
import static com.zenridor.komiku.HomeTest.row;
import static com.zenridor.komiku.HomeTest.settle;
import static com.zenridor.komiku.HomeTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenridor.komiku.conf.MyBounceInterpolator;
import com.zenridor.komiku.stub.Host;
import com.zenridor.komiku.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {
    HomeActivity home;

    @Before
    public void open() throws Exception {
        Host.prepare();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Builds the detail screen directly with the extras a tap on the Pedang Langit card would
     * send, skipping the bounce delay.
     */
    DetailDaftarActivity detail() {
        Intent intent = new Intent(home, DetailDaftarActivity.class).putExtra("judul", "Pedang Langit")
                .putExtra("pengarang", "Budi Santoso").putExtra("id_daftar", 1);
        return Robolectric.buildActivity(DetailDaftarActivity.class, intent).setup().get();
    }

    @Test
    public void aTitleCardBouncesThenOpensItsDetailAndChapters() {
        View card = row(grid(home, R.id.rv_all, 4), R.id.tv_judul, "Pedang Langit");
        card.performClick();
        assertTrue(card.getAnimation().getInterpolator() instanceof MyBounceInterpolator);
        // Right after the click only the animation has started, and no activity has been started
        // yet because the launch waits for the bounce to end.
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertTrue(Host.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null));

        DetailDaftarActivity detail = next(home, DetailDaftarActivity.class);
        RecyclerView chapters = grid(detail, R.id.rv_detail_chapter, 2);
        assertEquals("Pedang Langit", detail.getSupportActionBar().getTitle());
        assertEquals("Budi Santoso", ((TextView) detail.findViewById(R.id.tv_detail_pengarang)).getText().toString());
        assertEquals("Seorang pandai besi muda menempa pedang yang jatuh dari langit.",
                ((TextView) detail.findViewById(R.id.tv_detail_sinopsis)).getText().toString());
        // The cover loads asynchronously, so its drawable is awaited rather than asserted at once.
        assertTrue(Host.waitUntil(() -> ((ImageView) detail.findViewById(R.id.iv_detail_img)).getDrawable() != null));
        // row throws if no chapter row shows exactly "Chapter 2".
        row(chapters, R.id.tv_chapter, "Chapter 2");
    }

    @Test
    public void aChapterDownloadsAndShowsItsPages() {
        DetailDaftarActivity detail = detail();
        row(grid(detail, R.id.rv_detail_chapter, 2), R.id.tv_chapter, "Chapter 1").performClick();
        BacaActivity baca = next(detail, BacaActivity.class);
        ViewGroup container = baca.findViewById(R.id.container);
        // The downloaded file ends up as one child of container, which itself holds three views.
        assertTrue(Host.waitUntil(() -> container.getChildCount() == 1));
        assertEquals(3, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertEquals("Terdownload 0 dari total 0 Kb", ((TextView) baca.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(880, ((ProgressBar) baca.findViewById(R.id.progressBar2)).getMax());
        assertEquals("Pedang Langit", baca.getSupportActionBar().getTitle());
    }

    @Test
    public void aMissingFileFailsToLoad() {
        Intent intent = new Intent(home, BacaActivity.class).putExtra("uri_file", "tidak-ada.pdf");
        Robolectric.buildActivity(BacaActivity.class, intent).setup();
        // A uri_file the server does not have must end in the failure toast, which is awaited
        // because it arrives after the download attempt.
        assertTrue(Host.waitUntil(() -> "Gagal Load Data...".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aGenreOpensItsTitles() {
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_kategori));
        row(grid(home, R.id.rv_kategori, 4), R.id.tv_kategori, "Comedy").performClick();
        // The tile started DaftarFragment through startActivity, so next builds it as an activity
        // from that intent.
        DaftarFragment daftar = next(home, DaftarFragment.class);
        // In the stub data, the Comedy tile's genre id is 3.
        assertEquals(3, daftar.getIntent().getIntExtra("genre", 0));
        assertEquals(Set.of("Ninja Hujan", "Robot Sekolah"), titles(grid(daftar, R.id.rv_daftar, 2)));

        StubServer.failing = "getDaftarByGenre.php";
        // The screen is built again from the same intent with getDaftarByGenre.php failing. settle
        // lets the failure callback run, and the test requires only that nothing throws.
        Robolectric.buildActivity(DaftarFragment.class, daftar.getIntent()).setup();
        settle();
    }
}
