package portfolio.philippine.com.simago.psecalculator.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import portfolio.philippine.com.simago.psecalculator.calc.FeePercentage;

/**
 * Takes care of inserting, selecting, deleting, updating database rows
 *
 * This class will be implemented using Singleton-pattern
 */
public class MySQLiteHelperDS {

    /* Debugging tag */
    private final static String TAG = "MySQLiteHelperDS";

    /* Database fields */
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;

    /* Store fees settings here */
    private Fees fees;

    /* Implementation of Singleton-pattern */
    private static MySQLiteHelperDS mysqlDs;

    private MySQLiteHelperDS() {
    }

    /**
     * Synchronized so threads racing on first use still share one instance.
     */
    public static synchronized MySQLiteHelperDS getInstance() {
        if (mysqlDs == null) {
            mysqlDs = new MySQLiteHelperDS();
        }
        return mysqlDs;
    }

    /**
     * This method will create the instance of the database helper that will be used
     * by the object to perform operations on the database (create, delete, update, select)
     * @param context - handle the application to the Android system
     */
    public void createDbInstance(Context context)
    {
        // Must run before open, close or any other call that uses the helper.
        dbHelper = new MySQLiteHelper( context );
    }

    /**
     * Open the database
     * @throws SQLException
     */
    public void open() throws SQLException
    {
        // Until this runs, getDatabase returns null.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Close the database
     */
    public void close()
    {
        dbHelper.close();
    }

    /**
     * This method just return the SQLite database.
     * @return SQLite database
     */
    public SQLiteDatabase getDatabase()
    {
        return this.database;
    }

    public void insertDefaultFees()
    {
        // Requires an open database. On first run the row is inserted, and the settings in memory
        // are filled with the same defaults the table supplies, without reading them back.
        boolean isRecordExist = DefaultFees.isDefaultFeesRecordExist( this.database );
        Log.v(TAG, "*--- Is default fees exist? - " + isRecordExist + " ---*" );
        if ( !isRecordExist )
        {
            DefaultFees.insertDefault( this.database );
            this.fees = new Fees();
            this.fees.setMinimumCommission( FeePercentage.BROKER_DEFAULT_COMMISSION.doubleValue() );
            this.fees.setCommission( FeePercentage.BROKER_PERCENT_FEE.doubleValue() );
            this.fees.setPse( FeePercentage.PSE_PERCENT_FEE.doubleValue() );
            this.fees.setSales( FeePercentage.SALES_TAX_FEE.doubleValue() );
            this.fees.setSccp( FeePercentage.SCCP_PERCENT_FEE.doubleValue() );
            this.fees.setVat(FeePercentage.VAT_PERCENT_FEE.doubleValue() );
        }
        else
        {
            this.fees = DefaultFees.readDefaultFees( this.database );
        }
    }

    /**
     * Returns the current fee settings.
     * @return fee settings
     */
    public Fees getFeesSetting()
    {
        // Null until insertDefaultFees or resetFeesSetting has run.
        return this.fees;
    }

    /**
     * Updates the fee settings held in memory; the database is not touched.
     * @param minBrkFee - minimum broker fee
     * @param brkFee - broker fee
     */
    public void setNewSettings(String minBrkFee, String brkFee)
    {
        // Changes only memory. Both strings must parse as numbers, or new Double throws
        // NumberFormatException; the rate is parsed first, so a bad rate changes nothing.
        this.fees.setCommission( new Double( brkFee ) );
        this.fees.setMinimumCommission( new Double( minBrkFee ) );
    }

    /**
     * Discards changes made through setNewSettings by reading the stored row again.
     */
    public void resetFeesSetting( SQLiteDatabase db )
    {
        // Reset the values of fees to the ones stored in the sqlite db
        this.fees = DefaultFees.readDefaultFees( db );
    }

}
