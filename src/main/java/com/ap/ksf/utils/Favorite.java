package com.ap.ksf.utils;

/**
 * Plain holder for one favorite fact with its text and date.
 */
public class Favorite {
	
	// fields
	int _id;
	String _ftext;
    String _date;
	/**
	 * _fid holds the fact's ID, kept apart from _id, which identifies the favorite itself.
	 */
	int _fid;

	// Empty constructor
	public Favorite(){
		
	}

	// constructor
	public Favorite(int id, String fact, String created_date, int thisFactId){
		this._id = id;
		this._ftext = fact;
		this._date = created_date;
		this._fid = thisFactId;
	}
	
	// constructor
	public Favorite(String fact,  String created_date, int thisFactId){
		this._ftext = fact;
		this._date = created_date;
		this._fid = thisFactId;
	}
	
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// setting id
	public void setID(int id){
		this._id = id;
	}
	
	// getting Fact ID
	public int getFID(){
		return this._fid;
	}
	
	// setting Fact ID
	public void setFID(int fid){
		this._fid = fid;
	}
	
	// getting text
	public String getText(){
		return this._ftext;
	}
	
	// setting text
	public void setText(String _ftext){
		this._ftext = _ftext;
	}
	
	// getting date
	public String getDate(){
		return this._date;
	}
	
	// setting date
	public void setDate(String date){
		this._date = date;
	}
}
