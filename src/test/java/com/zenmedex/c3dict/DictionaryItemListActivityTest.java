/*
 * Robolectric tests drive the real activity. Each search types a query, clicks the search button
 * and drains the main looper, then reads the adapter the fragment ended up with.
 */
package com.zenmedex.c3dict;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryItemListActivityTest {
	ListAdapter search(String query) {
		DictionaryItemListActivity activity = Robolectric.setupActivity(DictionaryItemListActivity.class);
		// Running async tasks inline makes SearchTask finish during the click, so nothing is left
		// on a background thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		((EditText) activity.findViewById(R.id.SearchField)).setText(query);
		activity.findViewById(R.id.ButtonSearch).performClick();
		// Idling runs the work posted to the main thread, which installs the result adapter before
		// it is read.
		ShadowLooper.idleMainLooper();
		return activity.fragment.getListAdapter();
	}

	@Test
	public void characters() {
		// "学猫" has no entry as a whole, so the first result is expected to be the first character
		// alone, together with the no-direct-match toast.
		assertEquals("学 [xue2] to learn/school", search("学猫").getItem(0));
		assertEquals("No direct match", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pinyin() {
		// Expects "xue2" to prefix two entries, while "xue2 xi2" narrows to one.
		assertEquals(2, search("xue2").getCount());
		assertEquals(1, search("xue2 xi2").getCount());
	}

	@Test
	public void english() {
		// Expects "learn" to occur as a substring in two English glosses.
		assertEquals(2, search("learn").getCount());
	}
}
