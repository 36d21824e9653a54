/*
 * Holds the search state and results behind the list. showResults only builds the adapter, and
 * refreshList must follow to display it; onStart also calls refreshList. onSearchFinished shows a
 * toast when noDirectMatch is set.
 */
package com.zenmedex.c3dict;

import android.app.ListFragment;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

public class DictionaryItemListFragment extends ListFragment {
	String logTag = "c3dict";
	String query;
	String queryLanguage;
	String[] results;
	boolean noDirectMatch;
	EditText searchField;
	ArrayAdapter<String> adapter;
	String characterSet = "simplified";
	String detectionMode = "English";
	/**
	 * The detector keeps the value characterSet had at construction, so reassigning the field
	 * later does not reach it.
	 */
	LanguageDetector languageDetector = new LanguageDetector(characterSet);

	@Override
	public void onStart() {
		super.onStart();
		refreshList();
	}

	void showResults(String[] results) {
		adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, results);
	}

	void refreshList() {
		setListAdapter(adapter);
	}

	void onSearchFinished() {
		if (noDirectMatch) {
			Toast.makeText(getActivity(), "No direct match", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Splits on single spaces only, so "xue2  xi2" yields an empty middle word.
	 */
	static String[] splitWords(String text) {
		return text.split(" ");
	}
}
