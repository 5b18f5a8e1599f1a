/*
 * Stores the favourite quote ids in the default shared preferences under "favs", as a JSON array
 * of integers read and written with Gson. Each method reloads the list from preferences, and an
 * empty or missing value reads as an empty list. Add and delete write the whole array back with
 * commit. getFavsCommaSeparetedList turns the ids into the text QuoteList places inside an SQL IN
 * clause.
 */
package com.synezo.unsub;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class Utils {
	
	/**
	 * Appends the id only if it is absent: with [3,17] stored, adding 17 writes nothing, while
	 * adding 42 stores [3,17,42].
	 */
	public static void addToFavs(Context context, int quoteId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String currentfavs = prefs.getString("favs", "");
		
		// The TypeToken keeps the Integer element type, so Gson yields Integers rather than its
		// default number type.
		Type listType = new TypeToken<List<Integer>>() {}.getType();
		Gson gson = new Gson();
		
		List<Integer> listOfFavs = new ArrayList<Integer>();
		
		if (!currentfavs.equalsIgnoreCase("")) 
		{
			listOfFavs = gson.fromJson(currentfavs, listType);
		}
						
		if (!listOfFavs.contains(quoteId)) 
		{
			listOfFavs.add(quoteId);
			
			SharedPreferences.Editor editor = prefs.edit();
			String newFavs = gson.toJson(listOfFavs);
			editor.putString("favs", newFavs);
			editor.commit();					
		}
	}
	
	public static String getFavsCommaSeparetedList(Context context) {

		String favIds = "";

		// Calls getFavs again on each use; [3,17,42] gives "3,17,42" and no favourites gives an
		// empty string.
		for (int i = 0; i < getFavs(context).size(); i++) 
		{
			favIds += String.valueOf(getFavs(context).get(i));

			// Checking so that we don't print the final comma
			if (i != getFavs(context).size() - 1) 
			{
				favIds += ",";
			}
		}

		return favIds;
	}
	
	public static List<Integer> getFavs(Context context){

		String currentfavs = PreferenceManager.getDefaultSharedPreferences(context).getString("favs", "");			
		Type listType = new TypeToken<List<Integer>>() {}.getType();	
		Gson gson = new Gson();		
		List<Integer> listOfFavs = new ArrayList<Integer>();
		
		if (!currentfavs.equalsIgnoreCase("")) 
		{
			listOfFavs = gson.fromJson(currentfavs, listType);
		}
		
		return listOfFavs;
	}
	
	public static boolean isInFavs(Context context, int quoteId){
		
		List<Integer> listOfFavs = Utils.getFavs(context);
		
		return listOfFavs.contains(quoteId);
	}
	
	/**
	 * Writes back only when a value was stored; an empty value is left unchanged.
	 */
	public static void deleteFromFavs(Context context, int quoteId) 
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String currentfavs = prefs.getString("favs", "");
			
		Type listType = new TypeToken<List<Integer>>() {}.getType();
		Gson gson = new Gson();
		
		List<Integer> listOfFavs = new ArrayList<Integer>();

		if (!currentfavs.equalsIgnoreCase("")) 
		{
			listOfFavs = gson.fromJson(currentfavs, listType);
			// Removes by value; an absent id leaves the list as it is.
			listOfFavs.remove((Integer) quoteId);
			
			SharedPreferences.Editor editor = prefs.edit();
			String newFavs = gson.toJson(listOfFavs);
			editor.putString("favs", newFavs);
			editor.commit();	
		}
	}

}
