package portfolio.philippine.com.simago.psecalculator.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * Takes care of creating the database, upgrading it and downgrading it
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    /* Constants */
    public static final String DATABASE_NAME = "pse_calc_2016_01.db";
    /**
     * Upgrade and downgrade run only when this number differs from the one stored with the
     * database.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Constructor
     *
     * Normally, because of SQLiteOpenHelper, the given name
     * passed here will be referred to as the filename.
     */
    public MySQLiteHelper(Context c)
    {
        // No custom cursor factory (use the default)
        super( c, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Create the database at first run
    @Override
    public void onCreate( SQLiteDatabase db)
    {
        // Create the fees table
        db.execSQL( FeesTable.CREATE_TB_FEES  );
    }

    @Override
    public void onUpgrade( SQLiteDatabase db , int oldVersion , int newVersion)
    {
        onCreate(db);
    }

    /**
     * Overridden because SQLiteOpenHelper otherwise throws on a downgrade; here it takes the
     * upgrade path.
     */
    @Override
    public void onDowngrade( SQLiteDatabase db , int oldVersion , int newVersion)
    {
        onUpgrade( db , oldVersion , newVersion );
    }
}
