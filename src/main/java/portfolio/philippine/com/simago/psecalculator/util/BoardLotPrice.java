/*
 * Maps a share price to the price step of the band it falls in. The BigDecimal is turned into a
 * double and tested against bands in ascending order through one if/else chain. The first band
 * that matches sets the step, and the step is returned as a BigDecimal. Each band matches its two
 * end values exactly, or any value strictly between them.
 */
package portfolio.philippine.com.simago.psecalculator.util;

import android.util.Log;

import java.math.BigDecimal;

public class BoardLotPrice {

    private static final String TAG = "BoardLotPrice";

    /**
     * Returns the step for the given price. For example, 150 falls in the 100 to 199.90 band and
     * gives 0.1.
     */
    public static BigDecimal getFluctuation(BigDecimal price) {

        // Every band test compares this double with double literals, so a price such as 0.01
        // matches the literal 0.01 exactly.
        double priceVal = price.doubleValue();
        double fluctuation;

        Log.v(TAG, "*--- Price " + priceVal + " ---*");

        // Anything at or below 0.0099 lands here, including zero and negative prices. For example,
        // 0.005 gives 0.0001.
        if (priceVal == 0.0001 || priceVal == 0.0099 || (priceVal < 0.0099)) {
            fluctuation = 0.0001;
            Log.v(TAG, "*--- Fluctuation (0.0001" + " - 0.0099" +") " + fluctuation + " ---*");
        }
        else if (priceVal == 0.01 || priceVal == 0.0490 || ((priceVal < 0.0490) && (priceVal > 0.01))) {
            fluctuation = 0.001;
            Log.v(TAG, "*--- Fluctuation (0.0100" + " - 0.0490" +") " + fluctuation + " ---*");
        }
        else if (priceVal == 0.05 || priceVal == 0.2490 || ((priceVal < 0.2490) && (priceVal > 0.05))) {
            fluctuation = 0.001;
            Log.v(TAG, "*--- Fluctuation (0.0500" + " - 0.2490" +") " + fluctuation + " ---*");
        }
        else if (priceVal == 0.25 || priceVal == 0.4950 || ((priceVal < 0.4950) && (priceVal > 0.25))) {
            fluctuation = 0.005;
            Log.v(TAG, "*--- Fluctuation (0.2500" + " - 0.4950" +") " + fluctuation + " ---*");
        }
        else if (priceVal == 0.5 || priceVal == 4.99 || ((priceVal < 4.99) && (priceVal > 0.5))) {
            fluctuation = 0.01;
            Log.v(TAG, "*--- Fluctuation (0.5000" + " - 4.9900" +") " + fluctuation + " ---*");
        }
        else if (priceVal == 5 || priceVal == 9.99 || ((priceVal < 9.99) && (priceVal > 5))) {
            fluctuation = 0.01;
            System.out.println("0.0100");
        }
        else if (priceVal == 10 || priceVal == 19.98 || ((priceVal < 19.98) && (priceVal > 10))) {
            fluctuation = 0.02;
            System.out.println("0.0200");
        }
        else if (priceVal == 20 || priceVal == 49.95 || ((priceVal < 49.95) && (priceVal > 20))) {
            fluctuation = 0.05;
            System.out.println("0.0500");
        }
        else if (priceVal == 50 || priceVal == 99.95 || ((priceVal < 99.95) && (priceVal > 50))) {
            fluctuation = 0.05;
            System.out.println("0.0500");
        }
        else if (priceVal == 100 || priceVal == 199.90 || ((priceVal < 199.90) && (priceVal > 100))) {
            fluctuation = 0.1;
            System.out.println("0.1000");
        }
        else if (priceVal == 200 || priceVal == 499.80 || ((priceVal < 499.80) && (priceVal > 200))) {
            fluctuation = 0.2;
            System.out.println("0.2000");
        }
        else if (priceVal == 500 || priceVal == 999.50 || ((priceVal < 999.50) && (priceVal > 500))) {
            fluctuation = 0.5;
            System.out.println("0.5000");
        }
        else if (priceVal == 1000 || priceVal == 1999.00 || ((priceVal < 1999.00) && (priceVal > 1000))) {
            fluctuation = 1;
            System.out.println("1.0000");
        }
        else if (priceVal == 2000 || priceVal == 4998.00 || ((priceVal < 4998.00) && (priceVal > 2000))) {
            fluctuation = 2;
            System.out.println("2.0000");
        }
        else {
            fluctuation = 5;
            Log.v(TAG, "*--- Fluctuation (5,000 - up) " + fluctuation + " ---*");
        }

        // valueOf uses the double's shortest decimal form, so 0.01 comes back as exactly 0.01.
        return BigDecimal.valueOf(fluctuation);
    }
}
