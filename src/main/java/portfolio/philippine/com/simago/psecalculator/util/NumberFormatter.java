/*
 * Reformats the numeric text of an EditText as the user types, and formats BigDecimal amounts for
 * display. onTextChanged runs before afterTextChanged and records whether the text holds a decimal
 * separator. afterTextChanged then strips the grouping separators, parses the text, and writes it
 * back using either the decimal or the integer pattern. It also moves the cursor by the change in
 * length. The watcher detaches itself while it rewrites the text, so its own setText does not
 * trigger it again.
 */
package portfolio.philippine.com.simago.psecalculator.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

/** Decorator deals with the formatting of the specified EditText's
 *  content.
 */

public class NumberFormatter implements TextWatcher {

    /**
     * With the separator always shown, 1234 formats as "1,234.", so a decimal point the user just
     * typed stays visible.
     */
    private DecimalFormat decimalFmt = new DecimalFormat("#,###.##");
    private DecimalFormat integerFmt;
    private EditText editText;
    private int cursorPosition;
    private Number number;

    /**
     * Overwritten by onTextChanged on each edit, so the constructor's value only matters until the
     * first change.
     */
    private boolean hasFractionalPart;

    private static final String TAG = "NumberFormatter";

    public NumberFormatter(EditText editText, boolean hasFractionalPart) {

        decimalFmt.setDecimalSeparatorAlwaysShown(true);
        this.integerFmt = new DecimalFormat("#,###");
        this.editText = editText;
        this.hasFractionalPart = hasFractionalPart;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Without this, setText below would call afterTextChanged again and recurse.
        editText.removeTextChangedListener(this);

        try {

            /*
            Reformatting adds or removes grouping separators, so the cursor is shifted
            by the change in text length to keep it at the same place.
             */

            int inLength = editText.getText().length();

            String value = s.toString().replace(String.valueOf(decimalFmt.getDecimalFormatSymbols().getGroupingSeparator()), "");
            Log.v(TAG, "*--- " + value + " ---*");

            // Text that cannot be parsed at its start, such as empty text, throws ParseException.
            // The text is then left as typed.
            number = decimalFmt.parse(value);

            cursorPosition = editText.getSelectionStart();

            if (hasFractionalPart) {

                Log.v(TAG, "*--- Has fractional part - " + hasFractionalPart + " : displaying " + number + " ---*");
                // The pattern would turn "12.0" into "12.", so the raw text is written back as is.
                if (value.endsWith(".0")) {
                    editText.setText(value); // keep the trailing ".0" that formatting would drop
                }
                else {
                    // At most two fraction digits are kept, so "1234.567" becomes "1,234.57".
                    editText.setText(decimalFmt.format(this.number));
                }

            }
            else {

                Log.v(TAG, "*--- Has fractional part - " + hasFractionalPart + " : displaying " + number + " ---*");
                // "1234567" becomes "1,234,567".
                editText.setText(integerFmt.format(this.number));
            }

            int outLength = editText.getText().length();

            // For example, "1234" with the cursor at 4 becomes "1,234". The length grows from 4 to
            // 5, so the cursor moves to 5.
            int cursor = cursorPosition + (outLength - inLength);

            if (cursor > 0 && cursor <= editText.getText().length()) {
                editText.setSelection(cursor);
            }
            else {
                // The cursor fell before the start, where the edit was, so it stays at the start
                editText.setSelection(0);
            }
        }

        catch (NumberFormatException e) {
            Log.v(TAG, "*--- Has fractional part number format exception! ---*");
        }

        catch (ParseException pe) {
            Log.v(TAG, "*--- Has fractional part parse exception! ---*");
        }

        // Runs whether or not parsing failed, so the watcher stays attached after bad input.
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // If the entered number has a decimal separator
        if (s.toString().contains(String.valueOf(decimalFmt.getDecimalFormatSymbols().getDecimalSeparator()))) {
            this.hasFractionalPart = true;
        }
        else {
            this.hasFractionalPart = false;
        }
    }

    /**
     * Rounds to two places half-even and groups with commas in the English locale. For example,
     * 1234.565 gives "1,234.56". The truncated displayString is only logged.
     */
    public static String formatAmount(BigDecimal amt) {

        Log.v(TAG,"*--- Amount to be formatted (#,###.##) " + amt.toString() + " ---*");

        String displayString = amt.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
        Log.v(TAG,"*--- Formatted amount (#,###.##) " + displayString + " ---*");

        String strAmt = String.format(Locale.ENGLISH, "%,.2f",
                amt.setScale(2, BigDecimal.ROUND_HALF_EVEN));
        Log.v(TAG,"*--- Formatted amount (####,###.##) " + strAmt + " ---*");

        return strAmt;
    }
}
