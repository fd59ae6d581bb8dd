/*
 * Keeps favorites in one SQLite table through SQLiteOpenHelper. onCreate builds the table on first
 * open, and onUpgrade drops and rebuilds it, losing every row, when the version number rises. Each
 * public method opens its own readable or writable database, runs one insert, query, count or
 * delete, and closes the database before returning, so no connection is held between calls. Rows
 * are matched in two ways: deleteFavorite matches on the text, and isFav matches on the fact id.
 */
package com.ap.ksf.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the favorite facts in SQLite: one row per favorite with its text, date and fact id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the helper call onUpgrade on the next open, which drops every
	 * stored favorite.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "favoritesManager";
	private static final String TABLE_FAVORITES = "favorites";

	/**
	 * SQLite fills id, which also sets the order getAllFavorites returns; fid holds the id a fact
	 * screen passes in, and several rows may share one.
	 */
	private static final String KEY_ID = "id";
	private static final String KEY_FTEXT = "ftext";
	private static final String KEY_DATE = "date";
	private static final String KEY_FID = "fid";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT ids only ever grow, so ordering by id gives insertion order even after
		// rows are deleted.
		db.execSQL("CREATE TABLE " + TABLE_FAVORITES + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ KEY_FTEXT + " TEXT," + KEY_DATE + " TEXT," + KEY_FID + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
		onCreate(db);
	}

	// Adding new favorite
	public void addFavorite(Favorite favorite) {
		// The id column is left out so that SQLite assigns it.
		ContentValues values = new ContentValues();
		values.put(KEY_FTEXT, favorite.getText());
		values.put(KEY_DATE, favorite.getDate());
		values.put(KEY_FID, favorite.getFID());
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_FAVORITES, null, values);
		db.close();
	}

	// Getting all favorites, in the order they were added
	public List<Favorite> getAllFavorites() {
		List<Favorite> favorites = new ArrayList<Favorite>();
		SQLiteDatabase db = getReadableDatabase();
		// The column order in this projection must match the cursor indexes 0 to 3 read below.
		Cursor cursor = db.query(TABLE_FAVORITES,
				new String[] { KEY_ID, KEY_FTEXT, KEY_DATE, KEY_FID }, null, null, null, null, KEY_ID);
		while (cursor.moveToNext()) {
			favorites.add(new Favorite(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
		}
		cursor.close();
		db.close();
		return favorites;
	}

	// Getting favorites count
	public int getFavoritesCount() {
		SQLiteDatabase db = getReadableDatabase();
		// queryNumEntries returns a long, which is narrowed to int here.
		int count = (int) DatabaseUtils.queryNumEntries(db, TABLE_FAVORITES);
		db.close();
		return count;
	}

	// Deleting every favorite with this text
	public void deleteFavorite(String text) {
		SQLiteDatabase db = getWritableDatabase();
		// The text is bound as a parameter, and every row with exactly that text is removed
		// whatever its fid. For example, two "same text" rows with fids 7 and 8 both go.
		db.delete(TABLE_FAVORITES, KEY_FTEXT + " = ?", new String[] { text });
		db.close();
	}

	// How many favorites hold this fact id; 0 when it is not a favorite
	public int isFav(int factId) {
		SQLiteDatabase db = getReadableDatabase();
		// The id is bound in its string form. Two rows holding fid 7 give 2, and an id no row
		// holds gives 0.
		int count = (int) DatabaseUtils.queryNumEntries(db, TABLE_FAVORITES, KEY_FID + " = ?",
				new String[] { String.valueOf(factId) });
		db.close();
		return count;
	}
}
