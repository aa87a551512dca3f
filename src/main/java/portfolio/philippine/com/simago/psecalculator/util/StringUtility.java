/*
 * Parses an Editable into a BigDecimal after removing commas, and gives zero for null or empty
 * text.
 */
package portfolio.philippine.com.simago.psecalculator.util;

import android.text.Editable;

import java.math.BigDecimal;

public class StringUtility {

    public static BigDecimal getInput(Editable strValue) {
        return ((strValue != null) && (!("".equals(strValue.toString())))
        ? new BigDecimal(strValue.toString().replace(",", "")) : BigDecimal.ZERO);
    }
}
