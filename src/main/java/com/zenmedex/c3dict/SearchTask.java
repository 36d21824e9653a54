/*
 * Runs one dictionary search off the UI thread and shows its results in the fragment's list. The
 * query is read from the fragment's search field and its language is detected. The search then
 * goes to the matching DatabaseHelper method for characters, Pinyin or English. Results and the
 * no-direct-match flag are written back into fragment fields that the list code reads. A progress
 * update attaches the adapter mid-task, and completion swaps the action bar's progress bar back to
 * the search button.
 */
package com.zenmedex.c3dict;

import android.app.ActionBar;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

public class SearchTask extends AsyncTask<Void, Void, String[]> {
	final DictionaryItemListFragment fragment;
	DatabaseHelper dbHelper;
	ListView listView;

	public SearchTask(DictionaryItemListFragment fragment) {
		this.fragment = fragment;
		dbHelper = new DatabaseHelper(fragment.getActivity().getApplication());
		listView = fragment.getListView();
	}

	@Override
	protected void onPreExecute() {
		dbHelper.getReadableDatabase();
	}

	/**
	 * Any failure while reaching the action bar's custom view, such as a missing action bar, is
	 * only logged, so refreshList still runs.
	 */
	protected void finishSearch(String result[]) {
		fragment.onSearchFinished();
		try {
			ActionBar actionBar = fragment.getActivity().getActionBar();
			ProgressBar progressBar = actionBar.getCustomView()
					.findViewById(R.id.ProgressBar);
			progressBar.setVisibility(View.GONE);
			Button button = actionBar.getCustomView().findViewById(
					R.id.ButtonSearch);
			button.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.v(fragment.logTag, "Error is " + e);
		}
		fragment.refreshList();
	}

	@Override
	protected String[] doInBackground(Void... params) {
		fragment.query = fragment.searchField.getText().toString();
		fragment.queryLanguage = fragment.languageDetector.detectLanguage(fragment.query, fragment.detectionMode);

		// If the detected language matches none of the three branches, results and noDirectMatch
		// keep their values from the previous search.
		if (fragment.queryLanguage.equals(fragment.characterSet)) {
			fragment.noDirectMatch = false;
			fragment.results = dbHelper.searchCharacters(fragment.query, fragment.characterSet);

			if (fragment.results.length == 0) {
				fragment.noDirectMatch = true;
				// No match for the whole query: look up each character on its own
				for (int i = 1, max = fragment.query.length() + 1; i != max; i++) {

					String character = fragment.query.substring(i - 1, i);
					String result[] = dbHelper.searchCharacters(character, fragment.characterSet);
					String combine[] = new String[fragment.results.length
							+ result.length];
					System.arraycopy(fragment.results, 0, combine, 0, fragment.results.length);
					System.arraycopy(result, 0, combine, fragment.results.length,
							result.length);
					fragment.results = combine;

				}
			}
		} else if (fragment.queryLanguage.equals("Pinyin")) {
			fragment.noDirectMatch = false;
			// A space in a Pinyin query selects phrase search instead of single-syllable search.
			if (fragment.query.contains(" ")) {
				fragment.results = dbHelper.searchPinyinPhrase(fragment.query, fragment.characterSet);
			} else {
				fragment.results = dbHelper.searchPinyin(fragment.query, fragment.characterSet);
			}
		} else if (fragment.queryLanguage.equals("English")) {
			fragment.noDirectMatch = false;
			DictionaryItemListFragment.splitWords(fragment.query);

			fragment.results = dbHelper.searchEnglish(fragment.query, fragment.characterSet);
			if (fragment.results.length == 0) {
				fragment.noDirectMatch = true;
			}

		}
		// Causes onProgressUpdate to run on the UI thread, which attaches the adapter before the
		// task finishes.
		publishProgress();

		fragment.showResults(fragment.results);

		try {
			// With no results, indexing the empty array throws, and the exception only changes the
			// log message.
			Log.v(fragment.logTag, "first entry is: " + fragment.results[0]);
		} catch (Exception e) {
			Log.v(fragment.logTag, "no entries?" + e);
		}

		return fragment.results;
	}

	protected void updateListView(Void... values) {
		if (listView.getAdapter() != fragment.adapter) {
			listView.setAdapter(fragment.adapter);
		}
		fragment.refreshList();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateListView(values);
	}

	@Override
	protected void onPostExecute(String[] result) {
		finishSearch(result);
	}

	@Override
	protected void onCancelled() {

	}
}
