/*
 * Plain holder for fee settings as doubles, filled from a database row or from defaults. In the
 * calculation code, only the commission rate and the minimum commission are read from here, while
 * the other rates come from FeePercentage.
 */
package portfolio.philippine.com.simago.psecalculator.db;

public class Fees {

    private double commission;
    private double vat;
    private double pse;
    private double sccp;
    private double sales;
    private double minimumCommission;

    public void setCommission(double d)
    {
        this.commission = d;
    }
    public void setVat(double d)
    {
        this.vat = d;
    }
    public void setPse(double d)
    {
        this.pse = d;
    }
    public void setSccp(double d)
    {
        this.sccp = d;
    }
    public void setSales(double d)
    {
        this.sales = d;
    }
    public void setMinimumCommission(double d)
    {
        this.minimumCommission = d;
    }

    public double getCommission()
    {
        return commission;
    }
    public double getVat()
    {
        return vat;
    }
    public double getPse()
    {
        return pse;
    }
    public double getSccp()
    {
        return sccp;
    }
    public double getSales()
    {
        return sales;
    }
    public double getMinimumCommission()
    {
        // Both branches give the stored value, except that a negative zero comes back as 0.0.
        return this.minimumCommission != 0.00 ? this.minimumCommission : 0.00;
    }
}
