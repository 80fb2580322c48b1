package com.zenridor.komiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenridor.komiku.stub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    HomeActivity activity;

    @Before
    public void open() throws Exception {
        Host.prepare();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static Set<String> titles(RecyclerView grid) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_judul)).getText().toString());
        }
        return titles;
    }

    @Test
    public void homeShowsSliderAndEveryTitle() {
        RecyclerView grid = activity.findViewById(R.id.rv_all);
        ViewGroup slider = activity.findViewById(R.id.banner_slider1);
        assertTrue(Host.waitUntil(() -> grid.getChildCount() == 4 && slider.getChildCount() == 3
                && ((ImageView) slider.getChildAt(2)).getDrawable() != null));
        assertEquals(Set.of("Pedang Langit", "Kopi Senja", "Ninja Hujan", "Robot Sekolah"), titles(grid));
        assertNotNull(((ImageView) slider.getChildAt(0)).getDrawable());
    }
}
