// Replacement for ActiveAndroid's Application: opens the app's database, and on first start
// creates it with the SQL script in the assets.
package com.activeandroid.app;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Application extends android.app.Application {

	private static SQLiteDatabase database;

	public static SQLiteDatabase getDatabase() {
		return database;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Name and version are fixed here; ActiveAndroid reads them from the manifest's AA_DB_NAME
		// and AA_DB_VERSION meta-data.
		database = new SQLiteOpenHelper(this, "Application.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				try (InputStream in = getAssets().open("database.sql")) {
					for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\n")) {
						if (!statement.isBlank()) {
							db.execSQL(statement);
						}
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
		}.getWritableDatabase();
	}
}
