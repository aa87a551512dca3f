/*
 * Static helpers on the fee table check whether any row exists, insert a starter row whose rates
 * come from the column defaults, read the rates into a Fees object and overwrite the stored rates.
 * MySQLiteHelperDS calls the first three with its already open database. update opens and closes
 * the singleton's database itself.
 */
package portfolio.philippine.com.simago.psecalculator.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import portfolio.philippine.com.simago.psecalculator.calc.FeePercentage;

public class DefaultFees {

    private static final String TAG = "DefaultFees";

    /**
     * Returns true when the table has at least one row, whatever that row holds. An empty cursor
     * is already after its last row, so the loop is skipped and false is returned.
     */
    public static boolean isDefaultFeesRecordExist( SQLiteDatabase db )
    {
        /*
         * return true if record exist
         * return false if record does not exist
         */

        boolean isDefaultExist = false;

        Cursor cursor = db.query( FeesTable.FEES_TABLE , FeesTable.allColumns,
                null, null, null, null, null );

        cursor.moveToFirst();
        while ( !cursor.isAfterLast() ) {
            isDefaultExist = true; // The record exist
            Log.v( TAG,
                    "*--- Broker name is - " + cursor.getString( 1 ) + " ---*" );
            cursor.moveToNext();
        }
        cursor.close();

        return isDefaultExist;
    }

    public static void insertDefault( SQLiteDatabase db )
    {
        ContentValues cv = new ContentValues();
        // Only the name is set, so SQLite fills every rate and the minimum commission from the
        // column defaults in the create statement.
        cv.put( FeesTable.FEES_NAME, "CUSTOM" );

        // Insert values into the database
        Log.v( TAG, "*--- Inserting custom fess to database ---*" );
        // insert returns the new row id, or -1 on failure.
        long upid = db.insert( FeesTable.FEES_TABLE, null, cv );
        Log.v( TAG, "*--- Insert fees successful with id - " + upid + " ---*" );
    }

    /**
     * Each row overwrites the values from the one before, so with several rows the last one wins.
     * With no rows, the returned Fees keeps the Java default of 0.0 in every field.
     */
    public static Fees readDefaultFees( SQLiteDatabase db )
    {
        Log.v( TAG, "*--- Retrieving default fees... ---*" );

        Fees f = new Fees();

        Cursor cursor = db.query( FeesTable.FEES_TABLE, FeesTable.allColumns,
                null, null, null, null, null );

        cursor.moveToFirst();
        while ( !cursor.isAfterLast() ) {
            // The indices follow the order of FeesTable.allColumns, from 2 for the commission to 7
            // for the minimum commission.
            f.setCommission( cursor.getDouble(2) );
            f.setVat( cursor.getDouble(3) );
            f.setPse( cursor.getDouble(4) );
            f.setSccp( cursor.getDouble(5) );
            f.setSales( cursor.getDouble(6) );
            f.setMinimumCommission( cursor.getDouble(7) );

            Log.v( TAG, "***** Broker id is " + cursor.getString( 0 ) );
            Log.v( TAG, "***** Broker name is " + cursor.getString( 1 ) );
            Log.v( TAG, "***** Commission is " + cursor.getString( 2 ) );
            Log.v( TAG, "***** VAT is " + cursor.getString( 3 ) );
            Log.v( TAG, "***** PSE is " + cursor.getString( 4 ) );
            Log.v( TAG, "***** SCCP is " + cursor.getString( 5 ) );
            Log.v( TAG, "***** Sales is " + cursor.getString( 6 ) );
            Log.v( TAG, "***** Default commission is " + cursor.getString( 7 ) );
            cursor.moveToNext();
        }
        cursor.close();

        return f;

    }

    /**
     * A method that updates the database with the new setting values
     * @param minBrkFee - minimum broker fee
     * @param brkFee - broker fee
     */
    public static void update( String minBrkFee, String brkFee )
    {
        Log.v( TAG, "*--- Updating setting table - minimum broker fee - " +
                minBrkFee + " & broker fee - " + brkFee + " ---*" );

        // A null or empty string falls back to the FeePercentage default; any other text is stored
        // as given, without parsing.
        ContentValues args = new ContentValues();

        if ( TextUtils.isEmpty( minBrkFee) )
        {
            args.put( FeesTable.DEFAULT_COMMISION, FeePercentage.BROKER_DEFAULT_COMMISSION.doubleValue() );
        }
        else
        {
            args.put( FeesTable.DEFAULT_COMMISION , minBrkFee);
        }

        if ( TextUtils.isEmpty( brkFee) )
        {
            args.put( FeesTable.COMMISSION, FeePercentage.BROKER_PERCENT_FEE.doubleValue() );
        }
        else
        {
            args.put( FeesTable.COMMISSION, brkFee );
        }

        // The other four rates are reset to the constants on every update, replacing whatever was
        // stored.
        args.put( FeesTable.VAT, FeePercentage.VAT_PERCENT_FEE.doubleValue() );
        args.put( FeesTable.PSE, FeePercentage.PSE_PERCENT_FEE.doubleValue() );
        args.put( FeesTable.SCCP, FeePercentage.SCCP_PERCENT_FEE.doubleValue() );
        args.put( FeesTable.SALES, FeePercentage.SALES_TAX_FEE.doubleValue() );

        // No where clause, so every row of the table is updated
        Log.v( TAG, "*--- Start table update ---*" );

        // This uses the singleton's database rather than a passed one, so createDbInstance must
        // have run first. The database is closed again afterwards.
        MySQLiteHelperDS.getInstance().open();
        // update returns the number of rows changed, not an id; for example, it returns 1 when the
        // table holds only the starter row.
        long upid = MySQLiteHelperDS.getInstance().getDatabase().update( FeesTable.FEES_TABLE, args, null, null );
        MySQLiteHelperDS.getInstance().close();

        Log.v( TAG, "*--- Done table update, update id - " + upid + " ---*" );
    }

}
