/*
 * Hosts the result-list fragment under a custom action-bar search bar. The search button hides
 * itself, shows the progress bar and runs a SearchTask against the fragment.
 */
package com.zenmedex.c3dict;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class DictionaryItemListActivity extends Activity {
	DictionaryItemListFragment fragment = new DictionaryItemListFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setCustomView(R.layout.search_bar);
		// The search field lives in the action bar's custom view, so it can only be found after
		// setCustomView and is handed to the fragment before the fragment is added.
		fragment.searchField = findViewById(R.id.SearchField);
		getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
	}

	public void search(View button) {
		button.setVisibility(View.GONE);
		findViewById(R.id.ProgressBar).setVisibility(View.VISIBLE);
		new SearchTask(fragment).execute();
	}
}
