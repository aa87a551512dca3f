/*
 * Default fee rates and the default minimum commission; Computation multiplies by the VAT, PSE,
 * SCCP and sales tax rates directly.
 */
package portfolio.philippine.com.simago.psecalculator.calc;

import java.math.BigDecimal;

public class FeePercentage {

    /**
     * These are built from doubles, so each holds the double's exact binary value, which can
     * differ slightly from the written decimal.
     */
    public static final BigDecimal BROKER_DEFAULT_COMMISSION = new BigDecimal(20.00);

    public static final BigDecimal BROKER_PERCENT_FEE = new BigDecimal(0.0025);
    public static final BigDecimal VAT_PERCENT_FEE = new BigDecimal(0.12);
    public static final BigDecimal PSE_PERCENT_FEE = new BigDecimal(0.00005);
    public static final BigDecimal SCCP_PERCENT_FEE = new BigDecimal(0.0001);
    public static final BigDecimal SALES_TAX_FEE = new BigDecimal(0.006);

}
