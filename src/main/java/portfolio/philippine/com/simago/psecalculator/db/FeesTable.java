/*
 * Names the fee table and its columns, gives the statement that creates it with a default for
 * every rate, and lists the columns in the fixed order that DefaultFees reads by index.
 */
package portfolio.philippine.com.simago.psecalculator.db;

/*
 * Companion class that specifies the database table schema
 */
public class FeesTable {
    /*
     * Define the table
     */
    public static final String FEES_TABLE = "TB_FEES";
    public static final String FEES_ID = "FID";
    public static final String FEES_NAME = "FNAME";
    public static final String COMMISSION = "FCOMM";
    public static final String VAT = "FVAT";
    public static final String PSE = "FPSE";
    public static final String SCCP = "FSCCP";
    public static final String SALES = "FSALES";
    /**
     * This column holds the minimum broker commission, which is read into
     * Fees.setMinimumCommission. Its default of 20.00 matches
     * FeePercentage.BROKER_DEFAULT_COMMISSION.
     */
    public static final String DEFAULT_COMMISION = "DCOMM";

    // Broker ID column name
    public static final String BROKER_ID = "BID";

    // Create sql statement
    public static final String CREATE_TB_FEES =
            "create table " + FEES_TABLE
                    + "( " +
                    FEES_ID + " integer primary key autoincrement, " +
                    FEES_NAME + " varhar(20) not null, " +
                    COMMISSION + " double default 0.0025, " +
                    VAT + " double default 0.12, " +
                    PSE + " double default 0.00005, " +
                    SCCP + " double default 0.0001, " +
                    SALES + " double default 0.006, " +
                    DEFAULT_COMMISION + " double default 20.00" +
                    " );";

    /**
     * The order matters because DefaultFees reads columns 0 to 7 by position, so inserting or
     * moving an entry shifts every value it reads.
     */
    public static String[] allColumns = {
            FEES_ID,
            FEES_NAME,
            COMMISSION,
            VAT,
            PSE,
            SCCP,
            SALES,
            DEFAULT_COMMISION
    };
}
