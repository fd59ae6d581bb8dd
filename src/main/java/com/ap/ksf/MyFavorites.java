/*
 * Shows the saved favorite facts as a tappable list, with a count line on top and a background
 * color taken from ColorWheel. onCreate reads all favorites once through initList, wraps each text
 * in a one-key map under "flist", and binds that list to a SimpleAdapter. Tapping a row opens
 * FavoriteView with the row text. A long-press stores the row's map in a field, and choosing the
 * delete item then removes that entry from both the list and the database. onCreateContextMenu
 * must therefore run before onContextItemSelected.
 */
package com.ap.ksf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ap.ksf.utils.DatabaseHandler;
import com.ap.ksf.utils.Favorite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFavorites extends Activity {

	/**
	 * Built when the activity object is constructed, with the activity as its context; every
	 * count, read and delete goes through it.
	 */
	public DatabaseHandler db = new DatabaseHandler(this);
	public RelativeLayout relativeLayout;
	
	/**
	 * Set in onCreateContextMenu and read in onContextItemSelected, so it always refers to the
	 * most recently long-pressed row.
	 */
	AdapterView.AdapterContextMenuInfo aInfo;
	TextView favoriteCount;
	ListView lv;
	HashMap map;
	
	SimpleAdapter simpleAdpt;
	
	private ColorWheel mColorWheel = new ColorWheel();
	
	/**
	 * Shared backing data of simpleAdpt; after any change to it, notifyDataSetChanged is needed
	 * for the list to redraw.
	 */
	List<Map<String, String>> favsList = new ArrayList<Map<String, String>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_favorites);
		
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		
		int color = mColorWheel.getColor();
		
		relativeLayout.setBackgroundColor(color);
		
		//TextView view for the # of  Favorites
		favoriteCount = (TextView) findViewById(R.id.favoriteCount);

		//To get how many favorites we have
		int Count = db.getFavoritesCount();
		
		//set the textView to the number of facts we have
		favoriteCount.setText("You Have " + Count + " Facts in your favorite");

		//init my list to be populated by SimpleAdapter
		initList();
		
		//Set up listview
		lv = (ListView)findViewById(R.id.list);
		
		// Copies each entry's "flist" value into the text1 view of the platform's one-line row.
		simpleAdpt = new SimpleAdapter(this, favsList, android.R.layout.simple_list_item_1, new String[] {"flist"}, new int[] {android.R.id.text1} );
		lv.setAdapter(simpleAdpt);	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//click on item to get the text of the favorite
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
            	// The simple_list_item_1 row is itself a TextView, so its text is the fact shown.
            	TextView clickedView = (TextView) view;
            	Intent viewFact = new Intent(getApplicationContext(), FavoriteView.class );
            	viewFact.putExtra("theFact", clickedView.getText());
            	startActivity(viewFact);
            }
        });
		
		// Makes a long-press on a row call onCreateContextMenu.
		registerForContextMenu(lv);		
	}

	private void initList() {
		//Select all favorites from db
		List<Favorite> fvs = db.getAllFavorites();
		
		// An empty result leaves favsList empty, which gives an empty list and a count of 0.
		for(Favorite cn: fvs) {
			favsList.add(createFavorite("flist", cn.getText()));
		}
		
	}


	private HashMap<String, String> createFavorite(String key, String name) {
		
		HashMap<String, String> fav = new HashMap<String, String>();
		
		fav.put(key, name);
		
		return fav;
		
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		aInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
		
		//remember the long-pressed favorite
		map = (HashMap)simpleAdpt.getItem(aInfo.position);
		
		menu.setHeaderTitle("Wanna Delete it ? ");
		
		// Item id 2 is the value onContextItemSelected checks for.
		menu.add(1, 2, 3, "Yes, Delete !");
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// The count is read again from the database rather than from favsList.
		if(item.getItemId() == 2){
			//remove from the list
			
			favsList.remove(simpleAdpt.getItem(aInfo.position));
			
			//remove from db
			db.deleteFavorite("" + map.get("flist"));
			
			//notify of change in data
			
			simpleAdpt.notifyDataSetChanged();
			favoriteCount.setText("You Have " + db.getFavoritesCount() + " Facts in your favorite");
		}
		
		
		// Returns true for every item, marking it as handled.
		return true;
	}
}
