package portfolio.philippine.com.simago.psecalculator.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import portfolio.philippine.com.simago.psecalculator.db.MySQLiteHelperDS;
import portfolio.philippine.com.simago.psecalculator.util.BoardLotPrice;

/**
 * The rules the calculator tabs rest on: the minimum broker fee, the price ticks and the
 * break-even search. Fee settings are the table's defaults: minimum 20, rate 0.25 %.
 */
@RunWith(RobolectricTestRunner.class)
public class FeeRulesTest {

    @Before
    public void readyFeeSettings() {
        MySQLiteHelperDS.getInstance().createDbInstance(RuntimeEnvironment.getApplication());
        MySQLiteHelperDS.getInstance().open();
        MySQLiteHelperDS.getInstance().insertDefaultFees();
    }

    /** Compares to the cent, as the dialogs show amounts. */
    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(new BigDecimal(expected).setScale(2), actual.setScale(2, BigDecimal.ROUND_HALF_EVEN));
    }

    @Test
    public void brokerFeeBelowMinimumBecomesMinimumButZeroStaysZero() {
        Fee fee = new Fee(BigDecimal.ONE, BigDecimal.ONE);
        fee.setBrokerFee(BigDecimal.ZERO);
        assertAmount("0", fee.getBrokerFee());
        fee.setBrokerFee(new BigDecimal("19.99"));
        assertAmount("20", fee.getBrokerFee());
        fee.setBrokerFee(new BigDecimal("20.01"));
        assertAmount("20.01", fee.getBrokerFee());
    }

    @Test
    public void fluctuationChangesAtBandEdges() {
        String[][] priceAndTick = {
                {"0.0099", "0.0001"}, {"0.01", "0.001"}, {"0.2490", "0.001"}, {"0.25", "0.005"},
                {"0.4950", "0.005"}, {"0.5", "0.01"}, {"9.99", "0.01"}, {"10", "0.02"},
                {"19.98", "0.02"}, {"20", "0.05"}, {"99.95", "0.05"}, {"100", "0.1"},
                {"199.90", "0.1"}, {"200", "0.2"}, {"499.80", "0.2"}, {"500", "0.5"},
                {"999.50", "0.5"}, {"1000", "1"}, {"1999", "1"}, {"2000", "2"},
                {"4998", "2"}, {"5000", "5"}};
        for (String[] pair : priceAndTick) {
            assertEquals(pair[0], 0,
                    new BigDecimal(pair[1]).compareTo(BoardLotPrice.getFluctuation(new BigDecimal(pair[0]))));
        }
    }

    @Test
    public void breakEvenIsFirstTickWhoseSellTotalReachesBuyTotal() {
        // 100 shares at 10: gross 1,000, broker at the minimum 20, VAT 2.40, PSE 0.05, SCCP 0.10,
        // so the buy total is 1,022.55. Selling at 10.50 gives 1,021.14; at 10.52, 1,023.13.
        Fee fees = new Fee(new BigDecimal("100"), new BigDecimal("10"));
        new Computation(fees);
        assertAmount("1022.55", fees.getTotalBuyTransactionAmount());
        assertAmount("10.52", BreakEvenPrice.getBreakEvenPrice(fees));
    }
}
