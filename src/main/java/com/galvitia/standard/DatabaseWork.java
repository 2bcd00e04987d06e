/*
 * Wraps one SQLite database, opened in app-private mode, behind helpers that insert, update, read
 * and delete rows. The constructor opens the default UserBD database, and startDB swaps in another
 * by closing the current handle first. Each read helper runs a SELECT * query and stores the
 * returned Cursor in a shared field as well as returning it, so getIndex always looks columns up
 * in the most recent read. Table and column names go into the SQL text, String match values are
 * bound as ? arguments, and most int values are written straight into the text.
 */
package com.galvitia.standard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseWork {

	private SQLiteDatabase db;
	/**
	 * Refreshed from the live handle whenever getStatus or isOpen is called.
	 */
	private boolean dbstatus = false;
	private String dbname = "UserBD";
	/**
	 * Holds the cursor from the latest read method and is replaced by the next one; getIndex reads
	 * from it.
	 */
	private Cursor c;
	private int index;


	public DatabaseWork(Context ctx){
		db = ctx.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
		dbstatus = true;
	}

	public boolean insert(String table_name, ContentValues insert_data){
		// SQLiteDatabase.insert returns -1 on failure, so true means a row was added.
		return (db.insert(table_name, null, insert_data) != -1);
	}

	public boolean update(String table_name, ContentValues insert_data, String where){
		// True only when at least one row changed. The where text is used as raw SQL with no bound
		// arguments, and a null where updates every row.
		return (db.update(table_name, insert_data, where, null) > 0);
	}
	
	public void executeSQL(String SQL){
		db.execSQL(SQL);
	}
	
	/**
	 * The database opened before is closed, and every later call goes to this one instead.
	 */
	public void startDB(Context ctx, String dbName){
		db.close();
		db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		dbstatus = true;
	}
	
	public void startDB(Context ctx){
		db.close();
		// Same as the named overload but reopens the default UserBD database.
		db = ctx.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
		dbstatus = true;
	}

	public Cursor readDB(String table_name){
		c = db.rawQuery("SELECT * FROM "+table_name+";", null);
		return c;
	}

	public Cursor readDBModule(String table_name, String ModuleID){
		c = db.rawQuery("SELECT * FROM "+table_name+" WHERE ModuleID=?;", new String[]{ModuleID});
		return c;
	}
	public Cursor readDBModuleDate(String table_name, String ModuleID){
		// Sorts newest first by DateCreated within the module.
		c = db.rawQuery("SELECT * FROM "+table_name+" WHERE ModuleID=? ORDER BY DateCreated DESC;", new String[]{ModuleID});
		return c;
	}
	
	public Cursor readDBwhere(String table_name, String where, String key){
		c = db.rawQuery("SELECT * FROM "+table_name+" WHERE "+where+"=?;", new String[]{key});
		return c;
	}
	
	public Cursor readDBwhereModule(String table_name, String where, String key, String ModuleID){
		c = db.rawQuery("SELECT * FROM "+table_name+" WHERE "+where+"=? AND ModuleID=?;", new String[]{key, ModuleID});
		return c;
	}
	public Cursor readDBwhere1(String table_name, String where, String key){
		// Matches rows whose column differs from key. In SQL a NULL column value doesn't satisfy
		// !=, so those rows are left out.
		c = db.rawQuery("SELECT * FROM "+table_name+" WHERE "+where+"!=?;", new String[]{key});
		return c;
	}
	
	public Cursor readDBorder(String table_name, String orderby){
		c = db.rawQuery("SELECT * FROM "+table_name+" ORDER BY "+orderby+";", null);
		return c;
	}
	public Cursor readDBorderDESC(String table_name, String orderby){
		c = db.rawQuery("SELECT * FROM "+table_name+" ORDER BY "+orderby+" DESC;", null);
		return c;
	}
	public Cursor readDBModuleorderDESC(String table_name, String ModuleID, String orderby){
		c = db.rawQuery("SELECT * FROM "+table_name+" WHERE ModuleID =? ORDER BY "+orderby+" DESC;", new String[]{ModuleID});
		return c;
	}
	public Cursor readDBclick(String table_name,int position1){
		// The int is bound as text, so position 3 is passed as "3".
		c = db.rawQuery("SELECT * FROM "+table_name+" WHERE Position= ?;", new String[]{String.valueOf(position1)});
		return c;
	}
	
	public Cursor readDBWhere(String dbname, String row, String rowcondition){
		c=db.rawQuery("SELECT * FROM "+dbname+" WHERE "+row+"=?;", new String[]{rowcondition});
		return c;
	}
	
	public Cursor readDBWhere3(String dbname, String row, String rowcondition, String row1, String rowcondition1, String row2, String rowcondition2){
		c=db.rawQuery("SELECT * FROM "+dbname+" WHERE "+row+"=? AND "+row1+"=? AND "+row2+"=?;", new String[]{rowcondition, rowcondition1, rowcondition2});
		return c;
	}
	
	public Cursor readCatalogCache(String dbname, String moduleid, String parentID, String catalogkey){
		c=db.rawQuery("SELECT * FROM "+dbname+" WHERE ModuleID=? AND CatalogID=? AND CatalogKey=?;", new String[]{moduleid, parentID, catalogkey});
		return c;
	}
	
	public Cursor readCatalogCacheLast(String dbname, String moduleid, String parentID, String id_old){
		// Bound in array order, so moduleid matches ModuleID, id_old matches CatalogIDFrom and
		// parentID matches CatalogKey.
		c=db.rawQuery("SELECT * FROM "+dbname+" WHERE ModuleID=? AND CatalogIDFrom=? AND CatalogKey=?;", new String[]{moduleid, id_old, parentID});
		return c;
	}
	
	public Cursor readCatalogCacheLevel(String dbname, String moduleid, int listLevel){
		// listLevel is written into the SQL text, so 2 gives ListLevel=2, while moduleid is bound.
		c=db.rawQuery("SELECT * FROM "+dbname+" WHERE ModuleID=? AND ListLevel="+listLevel+";", new String[]{moduleid});
		return c;
	}
	
	public Cursor readCatalogCacheLevel1(String dbname, String moduleid, int listLevel, String catalogidfrom){
		c=db.rawQuery("SELECT * FROM "+dbname+" WHERE ModuleID=? AND ListLevel="+listLevel+" AND CatalogIDFrom=?;", new String[]{moduleid, catalogidfrom});
		return c;
	}
	
	public Cursor readCatalogCacheLevel2(String dbname, String moduleid, int listLevel, String catalogidfrom){
		c=db.rawQuery("SELECT * FROM "+dbname+" WHERE ModuleID=? AND ListLevel="+listLevel+" AND CatalogID=?;", new String[]{moduleid, catalogidfrom});
		return c;
	}

	public void deleteAll(String table_name)	{
		// Has no WHERE clause, so every row goes but the table itself stays.
		db.execSQL("DELETE FROM " + table_name);
	}
	
	public void deleteAllModule(String table_name, String ModuleID)	{
		db.execSQL("DELETE FROM " + table_name+" WHERE ModuleID=?", new Object[]{ModuleID});
	}
	
	public void deleteAllCacheLast(String table_name, String ModuleID, String catalogKey, String id_old)	{
		db.execSQL("DELETE FROM " + table_name+" WHERE ModuleID=? AND CatalogKey=? AND CatalogIDFrom=?", new Object[]{ModuleID, catalogKey, id_old});
	}
	
	public void deleteAllLevel(String table_name, String ModuleID, int level, String key, String id_old)	{
		// Arguments follow the ? order: ModuleID, then id_old for CatalogIDFrom, then key for
		// CatalogKey, with level written into the text.
		db.execSQL("DELETE FROM " + table_name+" WHERE ModuleID=? AND ListLevel="+level+" AND CatalogIDFrom=? AND CatalogKey=?", new Object[]{ModuleID, id_old, key});
	}

	public void deletePromo(String dbtable ,String promoid){
		db.execSQL("DELETE FROM "+dbtable+" WHERE PromoID= ?", new Object[]{promoid});
	}

	public void deletePromoModule(String dbtable ,String promoid, String ModuleID){
		db.execSQL("DELETE FROM "+dbtable+" WHERE PromoID= ? AND ModuleID=?", new Object[]{promoid, ModuleID});
	}
	
	public void deleteWhere(String table_name, String where, String key)	{
		db.execSQL("DELETE FROM " + table_name+" WHERE "+ where +"=?", new Object[]{key});
	}
	
	public void deleteWhere(String table_name, String where, int key)	{
		// The int goes into the text, so where "p_id" and key 5 give DELETE FROM t WHERE p_id=5.
		db.execSQL("DELETE FROM " + table_name+" WHERE "+ where +"="+key);
	}

	public int getIndex(String column){
		// getColumnIndex gives -1 for a column the cursor lacks. A read method must have set c
		// first, otherwise this throws NullPointerException.
		index =  c.getColumnIndex(column);
		return index;
	}

	public void dropTable(String table_name){
		// Without IF EXISTS, execSQL throws SQLException when the table is absent.
		db.execSQL("DROP TABLE "+table_name+";");
	}

	public boolean getStatus(){
		// Asks the handle directly, so a database closed through closeDB reports false here.
		dbstatus = db.isOpen();
		return dbstatus;
	}

	public boolean isOpen(){
		dbstatus = db.isOpen();
		return db.isOpen();
	}

	public void closeDB(){
		db.close();
	}

	public void createBookmarkDB(){
		// IF NOT EXISTS makes repeated calls leave an existing table and its rows untouched.
		db.execSQL("CREATE TABLE IF NOT EXISTS t_Bookmark (p_id INTEGER PRIMARY KEY AUTOINCREMENT, BookmarkTitle TEXT, BookmarkImage TEXT);");
	}

}
