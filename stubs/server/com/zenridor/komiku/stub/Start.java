// The start: runs the app as its host would, under Robolectric, against the backend's stand-in.
// mvn -q test -Dtest=Start [-Dkomiku.data=<data file>]
// Opens HomeActivity, waits for the home grid, prints its titles and saves target/home.png.
package com.zenridor.komiku.stub;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenridor.komiku.HomeActivity;
import com.zenridor.komiku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.prepare();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_all);
        if (!Host.waitUntil(() -> grid.getChildCount() > 0)) {
            throw new AssertionError("the home grid stayed empty");
        }
        // The slider is attached after 1.5 s; then its images and the covers arrive.
        ViewGroup slider = activity.findViewById(R.id.banner_slider1);
        Host.waitUntil(() -> slider.getChildCount() == 3
                && ((ImageView) slider.getChildAt(0)).getDrawable() != null
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_img)).getDrawable() != null);
        // Picasso fades its images in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Komiku: the home grid shows");
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView judul = grid.getChildAt(i).findViewById(R.id.tv_judul);
            System.out.println("  " + judul.getText());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Komiku: screenshot in target/home.png");
    }
}
