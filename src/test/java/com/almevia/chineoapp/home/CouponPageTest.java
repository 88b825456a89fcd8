/*
 * Robolectric tests of the coupon page, page 2 of MainActivity's ViewPager, against its local
 * coupons table and a JSON feed. One test serves a one-coupon feed from a local HttpServer on port
 * 8765, and the other runs with nothing listening there. Each test seeds coupons.db through
 * CouponDatabaseHelper, opens the page and polls the main looper until the adapter has rows. It
 * then checks the rows, the table, the clipboard and the started intent. The server is stopped
 * after each test so the port is free again.
 */
package com.almevia.chineoapp.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almevia.chineoapp.MainActivity;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.CouponDatabaseHelper;
import com.almevia.chineoapp.WebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CouponPageTest {

    /**
     * Built for each test instance, so it opens the database of the application Robolectric
     * created for that test.
     */
    private final CouponDatabaseHelper db = new CouponDatabaseHelper(RuntimeEnvironment.getApplication());
    private HttpServer server;
    private MainActivity main;

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 closes the server at once, so the feed-down test finds nothing
            // answering on port 8765.
            server.stop(0);
        }
    }

    private void store(String text, String code) {
        ContentValues row = new ContentValues();
        row.put("textbody", text);
        row.put("couponcode", code);
        row.put("couponimage", "");
        row.put("favicon", "");
        row.put("domains", "stored.example");
        row.put("shopurl", "https://stored.example/deals");
        db.getWritableDatabase().insert("coupons", null, row);
    }

    private RecyclerView couponPage() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        RecyclerView rv = main.findViewById(R.id.rv_coupons);
        // Rows arrive asynchronously, so the loop sleeps 20 ms and drains the looper up to 500
        // times, about 10 seconds at most, and stops as soon as the adapter reports a row.
        for (int i = 0; i < 500 && rv.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rv.measure(0, 0);
        // Laying out at 1000 by 4000 creates the view holders that
        // findViewHolderForAdapterPosition returns; without layout it returns null.
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The feed's coupons replace the stored rows in coupons.db and show with text and code; the spinner goes when the image fails. */
    @Test
    public void feedCouponsAreShownAndReplaceStoredRows() throws Exception {
        store("Old deal", "OLD1");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        // The feed is a JSON array holding one coupon under the table's column names; its image
        // url names a path that has no context on this server, so the image request gets an error
        // response.
        server.createContext("/coupons.json", exchange -> {
            byte[] body = ("[{\"textbody\":\"Half off\",\"couponcode\":\"HALF50\",\"couponimage\":"
                    + "\"http://127.0.0.1:8765/none.png\",\"favicon\":\"\",\"domains\":\"a.example\","
                    + "\"shopurl\":\"https://a.example\"}]").getBytes(StandardCharsets.UTF_8);
            // The length argument is the exact byte count, so the response goes out with that
            // Content-Length, and close ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RecyclerView rv = couponPage();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Half off", text(rv, 0, R.id.tv_coupon_body_title));
        assertEquals("HALF50", text(rv, 0, R.id.tv_coupon_code));
        // A single row holding HALF50 shows that the stored OLD1 row was replaced rather than kept
        // beside the feed row.
        try (Cursor rows = db.getReadableDatabase().rawQuery("SELECT couponcode FROM coupons", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("HALF50", rows.getString(0));
        }
        View spinner = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progressBar);
        // Uses the same 10-second bound as couponPage; the spinner is expected to hide once the
        // image load fails.
        for (int i = 0; i < 500 && spinner.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, spinner.getVisibility());
    }

    /** With the feed down the stored coupons show; a tap copies the code and opens the coupon's shop. */
    @Test
    public void feedDownShowsStoredRowsAndTapCopiesCode() throws Exception {
        store("Stored deal", "KEEP10");
        RecyclerView rv = couponPage();
        assertEquals("Stored deal", text(rv, 0, R.id.tv_coupon_body_title));
        assertEquals("KEEP10", text(rv, 0, R.id.tv_coupon_code));
        // A tap is expected both to put the code on the clipboard and to start WebViewActivity
        // with the row's shopurl and domains.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("KEEP10", main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://stored.example/deals", started.getStringExtra("url"));
        assertEquals("stored.example", started.getStringExtra("domain"));
    }
}
