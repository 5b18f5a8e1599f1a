/*
 * Maps one quote to a row of the Quotes table through ActiveAndroid, each field stored in the
 * column named by its annotation. Rows are read back with Select queries, and the list screen
 * shows text, germanText or italianText depending on the language preference.
 */
package com.synezo.unsub;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Quotes")
public class Quote extends Model{
	
	@Column(name = "Series")
	int series;
	
	@Column(name = "Number")
	int number;
	
	@Column(name = "Text")
	String text;
	
	@Column(name = "GermanText")
	String germanText;
	
	@Column(name = "ItalianText")
	String italianText;
	
	@Column(name = "Author")
	String author;
	
	@Column(name = "Character")
	String character;
	
	@Column(name = "Season")
	int season;
	
	@Column(name = "Episode")
	int episode;
	
	@Column(name = "Date")
	String date;
	
	@Column(name = "IsFav")
	int isFav;
	
	@Column(name = "Name")
	String name;
	
	/**
	 * ActiveAndroid builds the objects returned by Select through this no-argument constructor.
	 */
	public Quote(){}
	
	/**
	 * Copies each argument into its column field in the order given, with no checks or conversion.
	 */
	public Quote
	(
		int iSeries,int iNumber,String sText,String sGerman,String sItalian,
		String sAuthor,String sCharacter,int iSeason,int iEpisode,String sDate,int iIsFav,String 
		sName
	)
	{
		series = iSeries;
		number = iNumber;
		text = sText;
		germanText = sGerman;
		italianText = sItalian;
		author = sAuthor;
		character = sCharacter;
		season = iSeason;
		episode = iEpisode;
		date = sDate;
		isFav =iIsFav;
		name = sName;
	}

}
