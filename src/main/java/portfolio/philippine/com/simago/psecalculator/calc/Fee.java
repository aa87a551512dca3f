/*
 * Holds one trade's share count and price plus the fee amounts that Computation writes through the
 * setters and reads back to build later fees and the buy and sell totals. The gross amount is
 * derived on each call. The broker fee getter applies the minimum commission from the
 * MySQLiteHelperDS settings, so that minimum also flows into the VAT and transaction fee that
 * Computation derives from it.
 */
package portfolio.philippine.com.simago.psecalculator.calc;

import android.util.Log;

import java.math.BigDecimal;

import portfolio.philippine.com.simago.psecalculator.db.Fees;
import portfolio.philippine.com.simago.psecalculator.db.MySQLiteHelperDS;

public class Fee {

    private static final String TAG = "Fee";

    /* Initial data */
    private BigDecimal buyPrice;
    private BigDecimal noOfShares;

    /* Fees from database */
    private Fees fees;

    /* Minimum broker fee */
    private BigDecimal minimumBrokerFee = BigDecimal.ZERO;

    /* Fee Data */
    private BigDecimal brokerFee;
    /**
     * Each of these stays null until its setter runs, and its getter returns it unchanged.
     */
    private BigDecimal vatFee;
    private BigDecimal pseFee;
    private BigDecimal sccpFee;
    private BigDecimal transactionFee;
    private BigDecimal totalBuyTransactionAmount;
    private BigDecimal salesTaxFee;
    private BigDecimal totalSellTransactionAmount;

    /**
     * Constructor
     */
    public Fee(BigDecimal newNoOfShares, BigDecimal newBuyPrice) {
        this.noOfShares = newNoOfShares;
        this.buyPrice = newBuyPrice;
    }

    public BigDecimal getNumberOfShares() {
        return this.noOfShares;
    }

    public BigDecimal getBuyPrice()
    {
        return this.buyPrice;
    }

    // Get gross amount
    public BigDecimal getGrossAmount() {
        // This is computed fresh on each call, so it follows the current share count and price.
        // For example, 1000 shares at 5.00 gives 5000.00, whose scale is the sum of both scales.
        return this.noOfShares.multiply(this.buyPrice);
    }

    // Set methods
    public void setBrokerFee(BigDecimal newBrokerFee) {
        // The raw amount is stored here, and the minimum is applied only when it is read.
        this.brokerFee = newBrokerFee;
    }

    /**
     * The settings are re-read from the singleton on every call. If they are null, the minimum
     * from the previous call is kept, or zero before any call. setBrokerFee must run first,
     * because brokerFee is dereferenced below.
     */
    public BigDecimal getBrokerFee() {

        /* Get the values from the database */
        fees = MySQLiteHelperDS.getInstance().getFeesSetting();

        if (fees != null)
        {
            Log.v(TAG, "*--- Minimum broker fee from database (getMimimumCommission()) - " + fees.getMinimumCommission() + " ---*");
            minimumBrokerFee = new BigDecimal(fees.getMinimumCommission());
        }

        Log.v(TAG, "*--- Minimum broker fee from database - " + minimumBrokerFee + " ---*");

        // Example with a minimum of 20: a gross of 5000 at rate 0.0025 gives 12.5, which is below
        // 20, so 20 is returned. A gross of 20000 gives 50, which is kept. A rate of 0 gives 0,
        // which is also kept rather than raised.
        Log.v(TAG, "*--- Comparing broker fee - " + this.brokerFee.compareTo( minimumBrokerFee ) + " ---*" );

        // A zero broker fee stays zero; otherwise the minimum broker fee applies
        return ( brokerFee.compareTo( BigDecimal.ZERO ) == 0 ) ? brokerFee :
                ( ( brokerFee.compareTo( minimumBrokerFee ) == -1 ) ? minimumBrokerFee : brokerFee );
    }

    public void setVatFee(BigDecimal newVatFee) {
        this.vatFee = newVatFee;
    }

    public BigDecimal getVatFee() {
        return this.vatFee;
    }

    public void setPseFee(BigDecimal newPseFee) {
        this.pseFee = newPseFee;
    }

    public BigDecimal getPseFee() {
        return this.pseFee;
    }

    public void setSccpFee(BigDecimal newSccpFee) {
        this.sccpFee = newSccpFee;
    }

    public BigDecimal getSccpFee() {
        return this.sccpFee;
    }

    public void setTransactionFee(BigDecimal newTransaction) {
        this.transactionFee = newTransaction;
    }

    public BigDecimal getTransactionFee() {
        return this.transactionFee;
    }

    public void setTotalBuyTransactionAmount(BigDecimal newTotalBuyTrans) {
        this.totalBuyTransactionAmount = newTotalBuyTrans;
    }

    public BigDecimal getTotalBuyTransactionAmount() {
        return this.totalBuyTransactionAmount;
    }

    public void setSalesTaxFee(BigDecimal newSalesTax) {
        this.salesTaxFee = newSalesTax;
    }

    public BigDecimal getSalesTaxFee() {
        return this.salesTaxFee;
    }

    public void setTotalSellTransactionAmount(BigDecimal newTotalSellTransAmt) {
        this.totalSellTransactionAmount = newTotalSellTransAmt;
    }

    public BigDecimal getTotalSellTransactionAmount() {
        return this.totalSellTransactionAmount;
    }

}
