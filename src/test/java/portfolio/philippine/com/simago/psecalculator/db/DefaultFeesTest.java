/*
 * Checks the stored fees row through the MySQLiteHelperDS singleton and the static DefaultFees
 * methods, with the store reopened before every test. The first test relies on the store starting
 * with no fees row.
 */
package portfolio.philippine.com.simago.psecalculator.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stored fee settings row: its insert, which row is read, and what an update writes.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultFeesTest {

    private final MySQLiteHelperDS ds = MySQLiteHelperDS.getInstance();

    @Before
    public void openEmptyDatabase() {
        ds.createDbInstance(RuntimeEnvironment.getApplication());
        ds.open();
    }

    @Test
    public void recordExistsOnlyAfterTheDefaultInsert() {
        assertFalse(DefaultFees.isDefaultFeesRecordExist(ds.getDatabase()));
        ds.insertDefaultFees();
        assertTrue(DefaultFees.isDefaultFeesRecordExist(ds.getDatabase()));
        assertEquals(20.0, DefaultFees.readDefaultFees(ds.getDatabase()).getMinimumCommission(), 0);
    }

    @Test
    public void readDefaultFeesReturnsTheLastRow() {
        SQLiteDatabase db = ds.getDatabase();
        DefaultFees.insertDefault(db);
        ContentValues row = new ContentValues();
        row.put(FeesTable.FEES_NAME, "OTHER");
        row.put(FeesTable.COMMISSION, 0.004);
        db.insert(FeesTable.FEES_TABLE, null, row);
        // The later OTHER row wins even though it is not named as the default, so the read picks
        // the last row whatever its name.
        assertEquals(0.004, DefaultFees.readDefaultFees(db).getCommission(), 0);
    }

    @Test
    public void updateStoresValuesThatResetReadsBackAndEmptyValuesWriteDefaults() {
        ds.insertDefaultFees();
        DefaultFees.update("30", "0.004");
        ds.setNewSettings("99", "0.01");
        ds.open();
        // The reset reads back 30 and 0.004 from update, not the 99 and 0.01 passed to
        // setNewSettings.
        ds.resetFeesSetting(ds.getDatabase());
        assertEquals(30.0, ds.getFeesSetting().getMinimumCommission(), 0);
        assertEquals(0.004, ds.getFeesSetting().getCommission(), 0);

        // Empty strings write the defaults 20 and 0.0025, unlike the Setting tab, where an empty
        // minimum changes nothing.
        DefaultFees.update("", "");
        ds.open();
        Fees stored = DefaultFees.readDefaultFees(ds.getDatabase());
        assertEquals(20.0, stored.getMinimumCommission(), 0);
        assertEquals(0.0025, stored.getCommission(), 0);
    }
}
