/*
 * Each test opens a DatabaseHandler on the Robolectric application and stores rows before
 * launching MyFavorites, which reads them when it is created. rows reads the list adapter's
 * "flist" values so the tests can compare content and order. The tests cover the count text, the
 * listing order, a tap opening FavoriteView with its extra, and a long-press delete that must
 * reach the database. They also cover the handler's counting by fact id and its deletion by text.
 */
package com.ap.ksf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.ap.ksf.utils.DatabaseHandler;
import com.ap.ksf.utils.Favorite;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** MyFavorites and FavoriteView, and the DatabaseHandler rules they and the fact screens use. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * It uses the same application context as the activities, so rows stored through it are the
     * ones MyFavorites reads.
     */
    private DatabaseHandler db;

    @Before
    public void openDatabase() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    private void store(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            // Each text gets its position as fid and a date whose seconds end in that position;
            // for example, the third text gets fid 2 and seconds "02".
            db.addFavorite(new Favorite(texts[i], "2026-12-12 10:00:0" + i, i));
        }
    }

    private static List<String> rows(MyFavorites favorites) {
        ListView list = favorites.findViewById(R.id.list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a map. String.valueOf turns a missing "flist" entry into "null"
            // instead of throwing.
            rows.add(String.valueOf(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("flist")));
        }
        return rows;
    }

    @Test
    public void myFavoritesCountsAndListsTheFavoritesInTheOrderAdded() {
        // The texts are stored out of alphabetical order, so the check proves insertion order
        // rather than sorting.
        store("second fact", "first fact", "third fact");
        MyFavorites favorites = Robolectric.setupActivity(MyFavorites.class);

        assertTrue(favorites.findViewById(R.id.relativeLayout).getBackground() instanceof ColorDrawable);
        // The whole sentence must match, including its wording and capitals.
        assertEquals("You Have 3 Facts in your favorite",
                ((TextView) favorites.findViewById(R.id.favoriteCount)).getText().toString());
        assertEquals(List.of("second fact", "first fact", "third fact"), rows(favorites));
    }

    @Test
    public void myFavoritesWithNoneStoredSaysZeroAndListsNothing() {
        MyFavorites favorites = Robolectric.setupActivity(MyFavorites.class);
        assertEquals("You Have 0 Facts in your favorite",
                ((TextView) favorites.findViewById(R.id.favoriteCount)).getText().toString());
        assertEquals(0, rows(favorites).size());
    }

    @Test
    public void aTapOpensFavoriteViewShowingThatFact() {
        store("one fact", "another fact");
        MyFavorites favorites = Robolectric.setupActivity(MyFavorites.class);
        ListView list = favorites.findViewById(R.id.list);
        // Position 1 is the second row, "another fact".
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent opened = shadowOf(favorites).getNextStartedActivity();
        assertEquals(FavoriteView.class.getName(), opened.getComponent().getClassName());
        // The activity is built from the captured intent so that its "theFact" extra arrives.
        FavoriteView view = Robolectric.buildActivity(FavoriteView.class, opened).setup().get();
        assertEquals("another fact", ((TextView) view.findViewById(R.id.favoriteText)).getText().toString());
    }

    @Test
    public void aLongPressDeletesTheRowAndTheFavorite() {
        store("keep me", "delete me", "keep me too");
        MyFavorites favorites = Robolectric.setupActivity(MyFavorites.class);
        ListView list = favorites.findViewById(R.id.list);
        // This long-presses the middle row, then idles so the dialog is shown before it is read.
        list.getChildAt(1).performLongClick();
        ShadowLooper.idleMainLooper();

        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadowMenu = shadowOf(menu);
        assertEquals("Wanna Delete it ? ", shadowMenu.getTitle().toString());
        assertEquals("Yes, Delete !", menu.getListView().getAdapter().getItem(0).toString());
        shadowMenu.clickOnItem(0);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("keep me", "keep me too"), rows(favorites));
        // Relaunching reads the database again, which shows the row is gone from storage and not
        // only from the list.
        assertEquals(List.of("keep me", "keep me too"),
                rows(Robolectric.setupActivity(MyFavorites.class)));
    }

    @Test
    public void isFavCountsByFactIdAndDeleteRemovesEveryCopyOfTheText() {
        // Before any row exists the count is 0.
        assertEquals(0, db.isFav(7));
        db.addFavorite(new Favorite("same text", "2026-12-12 10:00:00", 7));
        db.addFavorite(new Favorite("same text", "2026-12-12 10:00:01", 8));
        db.addFavorite(new Favorite("other text", "2026-12-12 10:00:02", 7));
        assertEquals(2, db.isFav(7));
        assertEquals(0, db.isFav(9));
        assertEquals(3, db.getFavoritesCount());

        // This removes both "same text" rows, with fids 7 and 8, and leaves the "other text" row
        // with all its fields intact.
        db.deleteFavorite("same text");
        assertEquals(1, db.getFavoritesCount());
        assertEquals(0, db.isFav(8));
        Favorite left = db.getAllFavorites().get(0);
        assertEquals("other text", left.getText());
        assertEquals("2026-12-12 10:00:02", left.getDate());
        assertEquals(7, left.getFID());
    }
}
