// The host's part, which a device does for the app and Robolectric does not: starts the backend's
// stand-in, creates Picasso's provider and makes Retrofit deliver its callbacks on the main looper.
// The tests and the start (Start) call it first.
package com.zenridor.komiku.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class Host {
    public static void prepare() throws Exception {
        String data = System.getProperty("komiku.data");
        StubServer.start(data == null || data.isEmpty() ? StubServer.DATA : Paths.get(data));
        // Each run is a new process on a device: the image loaders of the one before (their loopers
        // ended with it) go.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Glide.tearDown();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Retrofit picks its platform, and so the thread of its callbacks, from java.vm.name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper, its clock moving on, until done holds; false after ten seconds. */
    public static boolean waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
