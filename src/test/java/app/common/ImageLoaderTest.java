/*
 * Checks that ImageLoader fetches a picture over HTTP and puts it into an ImageView, serving a
 * small PNG from a local HTTP server. The test lets Glide's background work and the main looper
 * run until the view holds a bitmap or ten seconds pass. When the app's generated Glide module is
 * on the class path, it also checks from the request's User-Agent that OkHttp made the request.
 */
package app.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** A picture served over HTTP on this machine ends up in the view through Glide. */
    @Test
    public void loadsAUrlIntoTheView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 bitmap compressed to PNG gives the bytes the server returns; their count is the
        // length sent in the response headers.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        AtomicReference<String> agent = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/car.png", exchange -> {
            agent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ImageView view = new ImageView(app);
            ImageLoader.getInstance().load(app, "http://localhost:" + server.getAddress().getPort() + "/car.png", view);
            long end = System.currentTimeMillis() + 10000;
            // Each pass sleeps in real time for Glide's worker threads and advances Robolectric's
            // main looper by 50 ms, so a result posted to the main thread can reach the view.
            while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            // with the app's Glide module in the build the picture comes through the app's OkHttp client
            if (hasClass("com.bumptech.glide.GeneratedAppGlideModuleImpl")) {
                assertTrue(agent.get(), agent.get().startsWith("okhttp/"));
            }
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }

    /**
     * True when the class can be loaded by name, which tells whether the build produced the
     * generated Glide module.
     */
    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
