/*
 * Stores and reads search text through a writable SQLite database opened by DBHelper in the
 * constructor. insert adds one row per call, so repeated text gives repeated rows, and deteleAll
 * empties the table.
 */
package tesco.rndchina.com.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBDao {

    private Context context;
    private SQLiteDatabase db;

    public DBDao(Context context) {
        this.context = context;
        DBHelper dbHelper = new DBHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public void insert(String text) {
        // The text is bound as a parameter, so quotes in it are stored literally.
        db.execSQL("insert into TescoSearch(searchText) values(?)", new String[]{text});
    }

    public List<String> query(){
        Cursor cursor=db.rawQuery("select * from TescoSearch",null);
        List<String> list=new ArrayList<>();
        while (cursor.moveToNext()){
            // Index 1 is searchText, because select * returns the id column first.
            String text=cursor.getString(1);
            list.add(text);
        }
        cursor.close();
        return list;
    }

    public void deteleAll(){
        db.execSQL("DELETE FROM TescoSearch");
    }

}
