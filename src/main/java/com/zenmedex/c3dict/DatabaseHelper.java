/*
 * Builds a SQLite table of dictionary entries from a tab-separated raw resource the first time the
 * database file is created, then answers searches against it. Each search helper supplies a WHERE
 * clause with one placeholder, and search binds the query to it and formats every row as
 * "characters [pinyin] english".
 */
package com.zenmedex.c3dict;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.Scanner;

public class DatabaseHelper extends SQLiteOpenHelper {
	final Context context;

	DatabaseHelper(Context context) {
		super(context, "dictionary.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE dictionary (simplified, pinyin, english)");
		Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.dictionary), "UTF-8");
		while (scanner.hasNextLine()) {
			// Each line is expected to hold three tab-separated fields, bound in order to
			// simplified, pinyin and english.
			db.execSQL("INSERT INTO dictionary VALUES (?, ?, ?)", scanner.nextLine().split("\t"));
		}
		scanner.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	String[] search(String where, String query, String characterSet) {
		// characterSet names the column shown first, so "simplified" yields rows like "学 [xue2] to
		// learn/school".
		Cursor cursor = getReadableDatabase().rawQuery("SELECT " + characterSet
				+ " || ' [' || pinyin || '] ' || english FROM dictionary WHERE " + where, new String[] { query });
		// The array is sized from the row count and filled by cursor position, so results keep the
		// query's row order.
		String[] results = new String[cursor.getCount()];
		while (cursor.moveToNext()) {
			results[cursor.getPosition()] = cursor.getString(0);
		}
		cursor.close();
		return results;
	}

	String[] searchCharacters(String query, String characterSet) {
		return search(characterSet + " = ?", query, characterSet);
	}

	String[] searchPinyin(String query, String characterSet) {
		// Spaces are stripped from the stored pinyin before the prefix match, so the query
		// "xue2xi2" matches the entry "xue2 xi2".
		return search("instr(replace(pinyin, ' ', ''), ?) = 1", query, characterSet);
	}

	String[] searchPinyinPhrase(String query, String characterSet) {
		return search("instr(pinyin, ?) = 1", query, characterSet);
	}

	String[] searchEnglish(String query, String characterSet) {
		return search("english LIKE '%' || ? || '%'", query, characterSet);
	}
}
