/*
 * Finds the lowest price, stepping up from the buy price by the fluctuation BoardLotPrice gives
 * for that buy price, at which selling the same number of shares nets at least the total cost of
 * the purchase. Each candidate price gets a fresh Fee that Computation fills using the settings
 * held by the MySQLiteHelperDS singleton.
 */
package portfolio.philippine.com.simago.psecalculator.calc;

import android.util.Log;

import java.math.BigDecimal;

import portfolio.philippine.com.simago.psecalculator.util.BoardLotPrice;

public class BreakEvenPrice {

    private static final String TAG = "BreakEvenPrice";

    /**
     * The passed Fee must already hold a total buy amount, as after a Computation, because the
     * loop compares against it. The step is looked up once and is not changed as the candidate
     * price rises.
     */
    public static BigDecimal getBreakEvenPrice(Fee fees)
    {
        // Starting at zero makes the first candidate the buy price itself.
        BigDecimal fluctuationToBeAdded = BigDecimal.ZERO;
        BigDecimal currentPriceWithAddedFluctuation = BigDecimal.ZERO;
        BigDecimal fluctuationFromBoardLotTable = BoardLotPrice.getFluctuation(fees.getBuyPrice());
        Log.v(TAG, "*--- Buy price is - " + fees.getBuyPrice() + " ---*");
        Log.v(TAG, "*--- Old fluctuation is - " + fluctuationFromBoardLotTable + " ---*");

        BigDecimal numberOfShares = fees.getNumberOfShares();
        BigDecimal buyPrice = fees.getBuyPrice();
        BigDecimal totalBuyingAmount = fees.getTotalBuyTransactionAmount();
        Fee newFees;

        /* Loop until the sell amount is at least the buy amount */
        do
        {
            /* Formula will be current price + added fluctuation */
            currentPriceWithAddedFluctuation = buyPrice.add(fluctuationToBeAdded);
            Log.v(TAG, "*--- New buy price is - " + currentPriceWithAddedFluctuation + " ---*");

            /* Compute fees to know the selling amount */
            newFees = new Fee(numberOfShares, currentPriceWithAddedFluctuation);
            // The constructor fills newFees in place, and the Computation object is discarded.
            new Computation(newFees);

            /* Add fluctuation to be added */
            fluctuationToBeAdded = fluctuationToBeAdded.add(fluctuationFromBoardLotTable);

            Log.v(TAG, "*--- Fluctuation to be added to price - " + fluctuationToBeAdded + " ---*");

            /* Print pertinent computation values */
            Log.v(TAG, "*--- Buy amount is - " + totalBuyingAmount.toPlainString() + " ---*");
            Log.v(TAG, "*--- Sell amount is - " + newFees.getTotalSellTransactionAmount().toPlainString() + " ---*");
        }
        while (newFees.getTotalSellTransactionAmount().compareTo(totalBuyingAmount) == -1);

        // The step is added after pricing, so this is the price just tested, not one step higher.
        // For example, with buy price 10.00 and a step of 0.01, the candidates are 10.00, 10.01,
        // 10.02 and so on until one nets at least the buy total.
        return currentPriceWithAddedFluctuation;
    }

}
