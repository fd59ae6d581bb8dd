package com.ap.ksf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows one favorite fact, the one MyFavorites hands on in the extra "theFact".
 */
public class FavoriteView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite_view);

		TextView favoriteText = (TextView) findViewById(R.id.favoriteText);
		// With no "theFact" extra the text is null, which a TextView shows as empty.
		favoriteText.setText(getIntent().getCharSequenceExtra("theFact"));
	}
}
