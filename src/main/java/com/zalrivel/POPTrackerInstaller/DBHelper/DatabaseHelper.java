/*
 * Keeps install records and image records in a local SQLite file, in two tables, until they are
 * read back and deleted. Each add method opens a writable handle, inserts one row inside a
 * transaction and closes the handle. Each fetch method reads a whole table by column position into
 * pojo objects, closing the cursor and then the handle in nested finally blocks. The positional
 * reads depend on the column order in the CREATE statements. Rows leave the tables through
 * deleteNewInstall by id, deletePopImages by unit number, or deleteAll.
 */
package com.zalrivel.POPTrackerInstaller.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalrivel.POPTrackerInstaller.pojo.AddDisplayRequest;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallOutbox;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper creates the tables on first open and runs onUpgrade when the stored version is
 * lower than DATABASE_VERSION; every public method opens and then closes its own handle.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Tag for the Log.v calls in the add methods.
	 */
	private String TAG = "DatabaseHelper";
	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;
 
    // Database Name
    private static final String DATABASE_NAME = "POPTInstaller.db";
 
    // Table names
    private static final String TABLE_NEW_INSTALL = "NewInstall";
    private static final String TABLE_POP_IMAGES = "PopImages";
    // Table NewInstall Columns names
    private static final String COLUMN_NEW_INSTALL_ID = "id";
    private static final String COLUMN_UNIT_NUMBER = "UnitNumber";
    /**
     * This string is the column name stored on the device, so renaming it without a version change
     * would no longer match tables that already exist.
     */
    private static final String COLUMN_LOCATION = "Loctaion";
    private static final String COLUMN_CAMPAIGN_ID = "CampaignId";
    private static final String COLUMN_START_DATE = "StartDate";
    private static final String COLUMN_END_DATE = "EndDate";
    /**
     * Declared TEXT here, but fetchNewInstallData reads this column and the next one with
     * getDouble, so SQLite converts the text on read; for example "41.5" comes back as 41.5.
     */
    private static final String COLUMN_LATTITUDE = "Lattitude";
    private static final String COLUMN_LONGITUDE = "Longitude";
    private static final String COLUMN_MEDIA_TYPE_ID = "MediaTypeId";
    private static final String COLUMN_MEDIA_VENDOR_ID = "MediaVendorId";
    private static final String COLUMN_MARKET_ID = "MarketId";
    private static final String COLUMN_INSTALLER_NOTE = "InstallerNote";
    private static final String COLUMN_USERID = "UserId";
    private static final String COLUMN_SUBMIT_DATE = "SubmitDate";
    
    //Table PopImages Columns names
    private static final String COLUMN_POP_IMAGES_ID = "id";
    private static final String COLUMN_DISPLAY_ID = "DisplayId";
    private static final String COLUMN_IMAGE_TYPE_ID = "ImageTypeId";
    private static final String COLUMN_CAMPAIGN_DETAIL_ID = "CampaignDetailId";
    private static final String COLUMN_IMAGE_ADDED_BY_USER = "ImageAddedByUser";
    private static final String COLUMN_IMAGE = "Image";
    private static final String COLUMN_UNIQUEID = "UniqueId";
    private static final String COLUMN_IMAGE_SOURCE = "Image_Source";
    private static final String COLUMN_LAT = "Lat";
    private static final String COLUMN_LAT_REF = "Lat_ref";
    private static final String COLUMN_LONG = "Long";
    private static final String COLUMN_LONG_REF = "Long_ref";
    /**
     * Stored as 1 or 0 by addPopImages and read back as true for any value above 0.
     */
    private static final String COLUMN_IS_LOCATION_ON = "IsLocationOn";
    private static final String COLUMN_INSTALLED_DATE = "InstalledDate";
    /**
     * Declared INTEGER, yet fetchPOPImagesData reads it with getString, so a stored 2 comes back
     * as the text "2".
     */
    private static final String COLUMN_IMAGE_STATUS = "Image_Status";
    private static final String COLUMN_TYPE_OF_INSTALL = "TypeOfInstall";
    /**
     * These three names match NewInstall columns, but they live in a separate table, so they do
     * not clash; deletePopImages filters on the unit number column.
     */
    private static final String COLUMN_POP_IMAGES_INSTALLER_NOTE = "InstallerNote";
    private static final String COLUMN_POP_IMAGES_SUBMIT_DATE = "SubmitDate";
    private static final String COLUMN_POP_IMAGES_UNIT_NUMBER = "UnitNumber";
    
    
    /**
     * Column order here fixes the cursor indexes 0 to 13 used in fetchNewInstallData; adding a
     * column anywhere but the end shifts every later index.
     */
    private String CREATE_NEW_INSTALL_TABLE = "CREATE TABLE " + TABLE_NEW_INSTALL + "("
            + COLUMN_NEW_INSTALL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
    	    + COLUMN_UNIT_NUMBER + " TEXT,"
            + COLUMN_LOCATION + " TEXT,"+ COLUMN_CAMPAIGN_ID + " INTEGER,"+ COLUMN_START_DATE + " TEXT,"
            + COLUMN_END_DATE + " TEXT,"+ COLUMN_LATTITUDE + " TEXT,"+ COLUMN_LONGITUDE + " TEXT,"
            + COLUMN_MEDIA_TYPE_ID + " INTEGER,"+ COLUMN_MEDIA_VENDOR_ID + " INTEGER,"+ COLUMN_MARKET_ID + " INTEGER,"
            + COLUMN_INSTALLER_NOTE + " TEXT,"+ COLUMN_USERID + " INTEGER,"+ COLUMN_SUBMIT_DATE + " TEXT" +")";
    
    /**
     * Column order here fixes the cursor indexes 0 to 18 used in fetchPOPImagesData, for example
     * IsLocationOn at 12 and UnitNumber at 17.
     */
    private String CREATE_POP_IMAGES_TABLE = "CREATE TABLE " + TABLE_POP_IMAGES + "("
            + COLUMN_POP_IMAGES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
    	    + COLUMN_DISPLAY_ID + " TEXT,"+ COLUMN_IMAGE_TYPE_ID + " INTEGER" + "," + COLUMN_CAMPAIGN_DETAIL_ID 
    	    + " TEXT,"+ COLUMN_IMAGE_ADDED_BY_USER + " INTEGER,"+ COLUMN_IMAGE + " TEXT,"
    	    
            + COLUMN_UNIQUEID + " TEXT,"+ COLUMN_IMAGE_SOURCE + " TEXT,"+ COLUMN_LAT + " TEXT,"
            + COLUMN_LAT_REF + " TEXT,"+ COLUMN_LONG + " TEXT,"+ COLUMN_LONG_REF + " TEXT,"+ COLUMN_IS_LOCATION_ON 
            + " INTEGER,"+ COLUMN_INSTALLED_DATE + " TEXT,"+ COLUMN_POP_IMAGES_INSTALLER_NOTE + " TEXT,"
    	    
            + COLUMN_TYPE_OF_INSTALL + " TEXT,"+ COLUMN_POP_IMAGES_SUBMIT_DATE + " TEXT,"+ COLUMN_POP_IMAGES_UNIT_NUMBER + " TEXT,"
            + COLUMN_IMAGE_STATUS + " INTEGER" +")";

    /**
     * IF EXISTS keeps onUpgrade from failing when a table was never created.
     */
    private String DROP_NEW_INSTALL_TABLE = "DROP TABLE IF EXISTS " + TABLE_NEW_INSTALL;
    private String DROP_POP_IMAGES_TABLE = "DROP TABLE IF EXISTS " + TABLE_POP_IMAGES;
 
	public DatabaseHelper(Context context) {
		// Passing DATABASE_VERSION means that raising it makes the helper call onUpgrade the next
		// time an existing database is opened.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_NEW_INSTALL_TABLE);  
		db.execSQL(CREATE_POP_IMAGES_TABLE);  
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		  // Upgrading drops both tables and rebuilds them through onCreate, so any rows stored
		  // under the old version are discarded.
		  db.execSQL(DROP_NEW_INSTALL_TABLE);  
		  db.execSQL(DROP_POP_IMAGES_TABLE);  
		  onCreate(db);
		
	}
	
	/*
	 * Adding new installer
	 * */
	
	public void addNewInstaller(AddDisplayRequest _addDisplayRequest) {
		// getWritableDatabase creates the file and tables through onCreate if they do not exist
		// yet.
		SQLiteDatabase db = this.getWritableDatabase();
		// The insert runs inside a transaction that commits only because setTransactionSuccessful
		// is called before endTransaction.
		db.beginTransaction();
		Log.v(TAG, "Adding Installer Details "+ " note="+_addDisplayRequest.getInstallerNote());
		
		ContentValues values = new ContentValues();
	    values.put(COLUMN_UNIT_NUMBER, _addDisplayRequest.getUnitNumber()); 
	    values.put(COLUMN_LOCATION, _addDisplayRequest.getLocation()); 
	    values.put(COLUMN_CAMPAIGN_ID, _addDisplayRequest.getCampaignId()); 
	    values.put(COLUMN_START_DATE, _addDisplayRequest.getStartDate()); 
	    values.put(COLUMN_END_DATE, _addDisplayRequest.getEndDate()); 
	    values.put(COLUMN_LATTITUDE, _addDisplayRequest.getLatitude()); 
	    values.put(COLUMN_LONGITUDE, _addDisplayRequest.getLongitude()); 
	    values.put(COLUMN_MEDIA_TYPE_ID, _addDisplayRequest.getMediaTypeId());
	    values.put(COLUMN_MEDIA_VENDOR_ID, _addDisplayRequest.getMediaVendorId()); 
	    values.put(COLUMN_MARKET_ID, _addDisplayRequest.getMarketId()); 
	    values.put(COLUMN_INSTALLER_NOTE, _addDisplayRequest.getInstallerNote()); 
	    values.put(COLUMN_USERID, _addDisplayRequest.getUserId()); 
	    values.put(COLUMN_SUBMIT_DATE, _addDisplayRequest.getSubmitDate()); 

	    // The id column is left out, so AUTOINCREMENT assigns the next key.
	    db.insert(TABLE_NEW_INSTALL, null, values);
	    db.setTransactionSuccessful();
	    db.endTransaction();
		
		// Closing here means the next call on this helper opens a new handle.
		db.close();
	}
	
	/*
	 * Adding POP  Images
	 * */
	public void addPopImages(SubmitInstallRequest _submitInstallRequest) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		Log.v(TAG, "POP Images"+ _submitInstallRequest.getInstallerNote());
		
		ContentValues values = new ContentValues();
	    values.put(COLUMN_DISPLAY_ID, _submitInstallRequest.getDisplayID()); 
	    values.put(COLUMN_IMAGE_TYPE_ID, _submitInstallRequest.getImageTypeId()); 
	    values.put(COLUMN_CAMPAIGN_DETAIL_ID, _submitInstallRequest.getCampaignDetailId()); 
	    values.put(COLUMN_IMAGE_ADDED_BY_USER, _submitInstallRequest.getImageAddedByUser()); 
	    values.put(COLUMN_IMAGE, _submitInstallRequest.getImage()); 
	    values.put(COLUMN_UNIQUEID, _submitInstallRequest.getUniqueId()); 
	    values.put(COLUMN_IMAGE_SOURCE, _submitInstallRequest.getImageSource()); 
	    values.put(COLUMN_LAT, _submitInstallRequest.getLat()); 
	    values.put(COLUMN_LAT_REF, _submitInstallRequest.getLatRef()); 
	    values.put(COLUMN_LONG, _submitInstallRequest.getLong());
	    values.put(COLUMN_LONG_REF, _submitInstallRequest.getLongRef()); 
	    // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
	    values.put(COLUMN_IS_LOCATION_ON, _submitInstallRequest.isIsLocationOn()?1 : 0); 
	    values.put(COLUMN_INSTALLED_DATE, _submitInstallRequest.getInstalledDate()); 
	    values.put(COLUMN_POP_IMAGES_INSTALLER_NOTE, _submitInstallRequest.getInstallerNote()); 
	    values.put(COLUMN_TYPE_OF_INSTALL, _submitInstallRequest.getTypeOfInstall()); 
	    values.put(COLUMN_POP_IMAGES_SUBMIT_DATE, _submitInstallRequest.getSubmitDate()); 
	    values.put(COLUMN_POP_IMAGES_UNIT_NUMBER, _submitInstallRequest.getUnitNumber()); 
	    values.put(COLUMN_IMAGE_STATUS, _submitInstallRequest.getImageStatus()); 
	    
	    // The row is written with every field from the request except the id, which AUTOINCREMENT
	    // assigns.
	    db.insert(TABLE_POP_IMAGES, null, values);
	    db.setTransactionSuccessful();
	    db.endTransaction();
	    db.close();
	}
	
	/*
	 * Fetching new installer data
	 * */
	public ArrayList<AddDisplayRequest> fetchNewInstallData(){
		
		ArrayList<AddDisplayRequest> list = new ArrayList<AddDisplayRequest>();
		// Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NEW_INSTALL;
        SQLiteDatabase db = this.getReadableDatabase();
        
        try{
        // SELECT * returns the columns in the order of CREATE_NEW_INSTALL_TABLE, which is what the
        // numeric indexes below rely on.
        Cursor cursor = db.rawQuery(selectQuery, null);
        try{
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	AddDisplayRequest _addDisplayRequest = new AddDisplayRequest();
            	// The integer key is turned into text, and that text is what deleteNewInstall
            	// expects as its recordId.
            	_addDisplayRequest.setId(String.valueOf((cursor.getInt(0))));
            	_addDisplayRequest.setUnitNumber(cursor.getString(1));
            	
            	_addDisplayRequest.setLocation(cursor.getString(2));
            	_addDisplayRequest.setCampaignId(cursor.getString(3));
            	_addDisplayRequest.setStartDate(cursor.getString(4));
            	_addDisplayRequest.setEndDate(cursor.getString(5));
            	
            	// getDouble converts the stored text, and a value that does not start with a
            	// number reads as 0.0.
            	_addDisplayRequest.setLatitude(cursor.getDouble(6));
            	_addDisplayRequest.setLongitude(cursor.getDouble(7));
            	
            	_addDisplayRequest.setMediaTypeId(cursor.getString(8));
            	_addDisplayRequest.setMediaVendorId(cursor.getString(9));
            	_addDisplayRequest.setMarketId(cursor.getString(10));
            	_addDisplayRequest.setInstallerNote(cursor.getString(11));
            	
            	// The user id is read as an int, while the other id columns are read as strings.
            	_addDisplayRequest.setUserId(cursor.getInt(12));
            	_addDisplayRequest.setSubmitDate(cursor.getString(13));
            	
                // Adding install to list
            	list.add(_addDisplayRequest);
            } while (cursor.moveToNext());
        }
        }finally{
        	try { cursor.close(); } catch(Exception ignore) {}
        }
        }finally{
        	try { db.close(); } catch(Exception ignore) {}
        }
        // return install list
        return list;
	}
	
	/*
	 * Fetching POP IMages data
	 * */
	public ArrayList<SubmitInstallOutbox> fetchPOPImagesData(){
		
		// Holds every image row before they are wrapped in the returned outbox.
		ArrayList<SubmitInstallRequest> list = new ArrayList<SubmitInstallRequest>();
		ArrayList<SubmitInstallOutbox> listSubmitInstallOutbox = new ArrayList<SubmitInstallOutbox>();
		// Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_POP_IMAGES;
        SQLiteDatabase db = this.getReadableDatabase();
        
        try{
        // SELECT * returns the columns in the order of CREATE_POP_IMAGES_TABLE, which is what
        // indexes 0 to 18 below rely on.
        Cursor cursor = db.rawQuery(selectQuery, null);
        try{
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	SubmitInstallRequest _submitInstallRequest = new SubmitInstallRequest();
            	_submitInstallRequest.setId(String.valueOf((cursor.getInt(0))));
            	_submitInstallRequest.setDisplayID(cursor.getString(1));
            	
            	_submitInstallRequest.setImageTypeId(cursor.getString(2));
            	_submitInstallRequest.setCampaignDetailId(cursor.getString(3));
            	_submitInstallRequest.setImageAddedByUser(cursor.getString(4));
            	_submitInstallRequest.setImage(cursor.getString(5));
            	
            	_submitInstallRequest.setUniqueId(cursor.getString(6));
            	_submitInstallRequest.setImageSource(cursor.getString(7));
            	
            	_submitInstallRequest.setLat(cursor.getString(8));
            	_submitInstallRequest.setLatRef(cursor.getString(9));
            	_submitInstallRequest.set_long(cursor.getString(10));
            	_submitInstallRequest.setLongRef(cursor.getString(11));
            	// Any positive stored value means true, so the 1 written by addPopImages maps back
            	// to true and 0 maps to false.
            	_submitInstallRequest.setIsLocationOn((cursor.getInt(12) > 0)?true : false);
            	_submitInstallRequest.setInstalledDate(cursor.getString(13));
            	_submitInstallRequest.setInstallerNote(cursor.getString(14));
            	
            	_submitInstallRequest.setTypeOfInstall(cursor.getString(15));
            	_submitInstallRequest.setSubmitDate(cursor.getString(16));
            	_submitInstallRequest.setUnitNumber(cursor.getString(17));
            	_submitInstallRequest.setImageStatus(cursor.getString(18));
            	
                // Adding images to list
            	list.add(_submitInstallRequest);
            } while (cursor.moveToNext());
        }
        
        // An empty table gives an empty list; otherwise the result holds exactly one outbox, which
        // contains all image rows.
        if(list.size() > 0){
        	SubmitInstallOutbox _submitInstallOutbox = new SubmitInstallOutbox();
        	// The outbox takes the unit number of the first row the query returns; for example,
        	// rows for units U1, U1 and U2 give one outbox tagged U1 that holds all three images.
        	_submitInstallOutbox.setUnitNumber(list.get(0).getUnitNumber());
        	_submitInstallOutbox.setImages(list);
        	
        	listSubmitInstallOutbox.add(_submitInstallOutbox);
        }
        
        }finally{
        	try { cursor.close(); } catch(Exception ignore) {}
        }
        }finally{
        	try { db.close(); } catch(Exception ignore) {}
        }
        // return object list
        return listSubmitInstallOutbox;
	}
	
	
	/*
	 * Deleting pop images
	 * */
	public void deletePopImages(String unitNumber)  { 
		// Deletes by the UnitNumber column of PopImages and leaves NewInstall untouched.
		SQLiteDatabase db = this.getWritableDatabase();
		try{
		    // String.valueOf on a null String gives the text "null", so a null argument matches
		    // only rows whose unit number is that text, not rows where it is SQL NULL.
		    db.delete(TABLE_POP_IMAGES, COLUMN_POP_IMAGES_UNIT_NUMBER + " = ?", new String[]{String.valueOf(unitNumber)});
		}finally { try { db.close(); } catch(Exception ignore) {}
		} 
	   
	} 
	
	/*
	 * Deleting New Install
	 * */
	public void deleteNewInstall(String recordId)  { 
		SQLiteDatabase db = this.getWritableDatabase();
		try{
		    // The id column has INTEGER affinity, so a text argument such as "5" is compared as
		    // the number 5 and removes the row with key 5.
		    db.delete(TABLE_NEW_INSTALL, COLUMN_NEW_INSTALL_ID + " = ?", new String[]{String.valueOf(recordId)});
		}finally { try { db.close(); } catch(Exception ignore) {}
		} 
	   
	} 
	
	/*
	 * Fetching POP Images Count
	 * */
	public int fetchPopImageCount(){
		 
		// Grouping gives one result row per distinct DisplayId, and NULL forms one group of its
		// own, so the row count is the number of distinct display ids. For example, ids A, A, B
		// and NULL give 3.
		String selectQuery = "SELECT  count(distinct DisplayId) FROM " + TABLE_POP_IMAGES +" group by DisplayId";
        SQLiteDatabase db = this.getReadableDatabase();
        try{
        Cursor cursor = db.rawQuery(selectQuery, null);
        // getCount runs the query, so the cursor must be read before the finally blocks close it
        // and the database.
        try{
        	return cursor.getCount();
        }finally { try { cursor.close(); } catch(Exception ignore) {}
        }
        }finally{
        	try { db.close(); } catch(Exception ignore) {}
        }
		
	}
	
	/*
	 * Fetching POP Image Display Ids
	 * */
	public ArrayList<String> fetchPopImageDisplayIds(){
		ArrayList<String> list = new ArrayList<String>();
		// One row per distinct DisplayId, so each id appears once in the list; a NULL DisplayId
		// adds a single null entry.
		String selectQuery = "SELECT DisplayId FROM " + TABLE_POP_IMAGES +" group by DisplayId";
        SQLiteDatabase db = this.getReadableDatabase();
        
          
        
        try{
        	Cursor cursor = db.rawQuery(selectQuery, null);
        	try{
        		// An empty result leaves the list empty, and the caller gets an empty list rather
        		// than null.
        		if (cursor.getCount() > 0){
                    if (cursor.moveToFirst()) {
                        do {
                        	list.add(cursor.getString(0));
                        } while (cursor.moveToNext());
                    }
                }
        	}finally { try { cursor.close(); } catch(Exception ignore) {}
            }
	        	
        }finally{
        	try { db.close(); } catch(Exception ignore) {}
        }
        // return display id list
        return list;
	}
	
	/*
	 * Fetching New Install Count
	 * */
	public int fetchNewInstallCount(){
		 
		// Every row of NewInstall is selected only so that getCount can give the number of rows.
		String selectQuery = "SELECT  * FROM " + TABLE_NEW_INSTALL;
        SQLiteDatabase db = this.getReadableDatabase();
        try{
        Cursor cursor = db.rawQuery(selectQuery, null);
        try{
        	// Returning inside the try still runs both finally blocks, so the count is taken
        	// before the cursor and handle are closed.
        	return cursor.getCount();
        }finally { try { cursor.close(); } catch(Exception ignore) {}
        }
        }finally{
        	try { db.close(); } catch(Exception ignore) {}
        }
		
	}
	
	/*
	 * Deleting All
	 * */
	 public void deleteAll()
	 { 
	   
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			// A delete without WHERE removes every row, but AUTOINCREMENT keeps its counter, so
			// new ids continue above the highest id used before.
			db.execSQL("delete from "+ TABLE_NEW_INSTALL);
			// The two deletes run as separate statements with no transaction, so an error in the
			// second still leaves NewInstall emptied.
			db.execSQL("delete from "+ TABLE_POP_IMAGES);
		 }finally { try { db.close(); } catch(Exception ignore) {}
	     } 
	    
	 }  
}
