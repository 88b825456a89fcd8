/*
 * Robolectric tests of the favorites list, both in FavoriteActivity and on page 0 of MainActivity.
 * Rows reach the favorites table either through WebViewActivity's heart or by a direct SQL insert.
 * Each RecyclerView is forced through measure and layout so its rows exist as children, and the
 * tests then read row text and icons and click rows and delete buttons. The helper singleton is
 * cleared before each test, so every test starts on its own application's empty database.
 */
package com.almevia.chineoapp.favorites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevia.chineoapp.MainActivity;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.FavoritesDatabaseHelper;
import com.almevia.chineoapp.WebViewActivity;
import com.almevia.chineoapp.WebViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    static final String URL = "https://www.joom.com/item/1";

    @Before
    public void resetFavorites() throws Exception {
        WebViewTest.forgetFavoritesHelper();
    }

    static void insert(String domain, String url) {
        // Bound parameters insert the domain and the url exactly as given, in that column order.
        FavoritesDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO favorites (domains, urls) VALUES (?, ?)", new Object[]{domain, url});
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rw_favorite);
        // A RecyclerView creates child rows only during layout; the fixed 1000 by 2000 bounds
        // leave room for the few rows these tests add, and getChildAt reaches only rows that were
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    static int icon(RecyclerView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.store_icon);
        // Compares by the drawable's source resource id, because drawables themselves cannot be
        // compared by value.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static void assertOpens(Activity from, String url) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        // The domain extra is expected to hold the url too, both for rows saved from the browser
        // heart and for inserted ones.
        assertEquals(url, next.getStringExtra("domain"));
    }

    /** A page saved from the browser's heart is listed, opened on tap and deleted by its button. */
    @Test
    public void savedPageIsListedOpenedAndDeleted() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", URL).putExtra("domain", "Joom");
        // Saving through a real WebViewActivity checks that the heart and the list use the same
        // table and columns.
        shadowOf(Robolectric.buildActivity(WebViewActivity.class, page).setup().get())
                .clickMenuItem(R.id.item_wv_favorite_icon);

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = list(activity);
        // The saved row makes the empty-list text hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_addFavorite_text).getVisibility());
        assertEquals(URL, ((TextView) list.getChildAt(0).findViewById(R.id.tv_show_favorite_rw_item)).getText());
        assertEquals(R.drawable.joom, icon(list, 0));

        list.getChildAt(0).performClick();
        assertOpens(activity, URL);

        list.getChildAt(0).findViewById(R.id.img_delete_button).performClick();
        // Layout is run again so the removal shows up in the child count.
        assertEquals(0, list(activity).getChildCount());
    }

    /** The icon follows the url's host, with the last shops_drawable entry for an unknown one. */
    @Test
    public void iconIsPickedByHostWithDefault() {
        // The url's path contains a shop's name but its host matches none, so only matching on the
        // host gives the default icon.
        insert("Other", "https://www.example.com/joom-deals");
        RecyclerView list = list(Robolectric.buildActivity(FavoriteActivity.class).setup().get());
        assertEquals(R.drawable.shop_default, icon(list, 0));
    }

    /** With no rows the favorites screen shows the empty text. */
    @Test
    public void emptyTextShowsWithoutRows() {
        TextView empty = Robolectric.buildActivity(FavoriteActivity.class).setup().get()
                .findViewById(R.id.tv_addFavorite_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(empty.getContext().getString(R.string.your_fav_is_empy), empty.getText());
    }

    /** Page 0 of the main screen lists the saved rows and opens a tapped one. */
    @Test
    public void favoritesPageListsAndOpensRows() {
        // Domain and url are the same string here, which matches what assertOpens expects for both
        // extras.
        insert(URL, URL);
        // MainActivity opens on page 0, where list finds the favorites RecyclerView by the same
        // id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertOpens(main, URL);
    }
}
