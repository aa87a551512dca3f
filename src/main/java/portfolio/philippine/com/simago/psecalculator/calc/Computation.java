package portfolio.philippine.com.simago.psecalculator.calc;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import portfolio.philippine.com.simago.psecalculator.db.MySQLiteHelperDS;

/**
 * Fills in the fee fields of the given Fee as a side effect; the Computation object itself need
 * not be kept.
 */
public class Computation {

    private Fee buyFees;

    private DecimalFormat df;

    /*
     * This class should get the Fees objects and only perform the needed computation
     */
    public Computation(Fee feeObject)
    {
        // Assign needed objects
        this.buyFees = feeObject;

        // Compute all needed fees
        computeBrokerFee();
        // VAT reads the broker fee through getBrokerFee, so the broker fee must be set first. VAT
        // is then taken on the minimum fee when that applies.
        computeVatFee();
        computePseFee();
        computeSccpFee();

        // The transaction fee relies on the fees computed above
        computeTransactionFee();
        computeSalesTaxFee();

        // Compute the total buy/sell
        computeTotalBuyTransactionAmount();
        // Example: 1000 shares at 10 give 10,000 gross. Broker 25, VAT 3, PSE 0.5 and SCCP 1 make
        // a transaction fee of 29.5 and a buy total of 10,029.5. Sales tax 60 makes the sell total
        // 9,910.5.
        computeTotalSalesTransactionAmount();
    }

    /*
     * Computations
     */
    private void computeBrokerFee() {
        // (# shares * buying price) * broker fee rate from the settings
        buyFees.setBrokerFee(buyFees.getGrossAmount().multiply(new BigDecimal(MySQLiteHelperDS.getInstance().getFeesSetting().getCommission())));
    }

    private void computeVatFee() {
        // Broker fee * vat percent fee
        buyFees.setVatFee(buyFees.getBrokerFee().multiply( FeePercentage.VAT_PERCENT_FEE ));
    }

    private void computePseFee() {
        // (# shares * buying price) * pse percent fee
        buyFees.setPseFee( buyFees.getGrossAmount().multiply( FeePercentage.PSE_PERCENT_FEE ) );
    }

    private void computeSccpFee() {
        // (# shares * buying price) * sccp percent fee
        buyFees.setSccpFee( buyFees.getGrossAmount().multiply( FeePercentage.SCCP_PERCENT_FEE ) );
    }

    private void computeTransactionFee() {

        // broker fee + vat fee + pse fee + sccp fee
        buyFees.setTransactionFee( buyFees.getBrokerFee().add( buyFees.getVatFee().add( buyFees.getPseFee().add(buyFees.getSccpFee()))));
    }

    private void computeTotalBuyTransactionAmount() {
        // (# shares * buying price) + (transaction fee)
        buyFees.setTotalBuyTransactionAmount(buyFees.getGrossAmount().add( buyFees.getTransactionFee() ) );
    }

    private void computeSalesTaxFee() {
        // (# shares * buying price) * sales percent fee
        buyFees.setSalesTaxFee( buyFees.getGrossAmount().multiply( FeePercentage.SALES_TAX_FEE ) );
    }

    /**
     * Sales tax is charged only on the sell side, so with positive rates the sell total stays
     * below gross.
     */
    private void computeTotalSalesTransactionAmount() {
        // (# shares * buying price) - (transaction fee + salestax fee)
        buyFees.setTotalSellTransactionAmount(buyFees.getGrossAmount()
                                                     .subtract( buyFees.getTransactionFee() )
                                                     .subtract( buyFees.getSalesTaxFee() ) );
    }
}
