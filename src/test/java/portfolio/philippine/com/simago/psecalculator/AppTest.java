/*
 * Drives the app as a user would, under Robolectric. Each test starts MainActivity, which readies
 * the fee settings, moves the pager to a tab, types into that tab's fields, clicks its button and
 * reads the labels of the dialog that opens. The helpers wrap these steps, and compute must follow
 * the click directly because it takes whichever dialog was shown last. Expected strings come from
 * the default fees (minimum 20, rate 0.25 %), except in the settings test, which changes them and
 * then starts the app again to see that they are kept.
 */
package portfolio.philippine.com.simago.psecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import portfolio.philippine.com.simago.psecalculator.db.Fees;
import portfolio.philippine.com.simago.psecalculator.db.MySQLiteHelperDS;

/**
 * The app's jobs as a user runs them: MainActivity, its tabs on screen, and their dialogs. Expected
 * values are worked out by hand from the fee rates.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts the app and shows the given tab, which keeps only its neighbours' views. */
    private static MainActivity start(int tab) {
        // setupActivity runs onCreate through onResume, so the fee store is open before a test
        // reads it.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        show(activity, tab);
        return activity;
    }

    /**
     * Jumps without a smooth scroll, so no scroll animation stands between this call and the page
     * becoming current.
     */
    private static void show(MainActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab, false);
    }

    /**
     * Returns the field so a test can read back how the field reformats what was typed.
     */
    private static EditText type(MainActivity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        return field;
    }

    private static Dialog compute(MainActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // This is the dialog the click just opened, provided the click opened one; otherwise an
        // earlier dialog would come back.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // The dialog must hold a TextView with this id for the cast and lookup to succeed.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithFourTabsAndDefaultFees() {
        ViewPager pager = start(0).findViewById(R.id.pager);
        // The adapter's count and titles both come from the tab_titles array.
        assertEquals(4, pager.getAdapter().getCount());
        String[] titles = {"Buy", "Sell", "Sell by amount", "Setting"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        // These are read through the singleton that onCreate opened, so they are the values the
        // tabs see.
        Fees fees = MySQLiteHelperDS.getInstance().getFeesSetting();
        assertEquals(20.0, fees.getMinimumCommission(), 0);
        assertEquals(0.0025, fees.getCommission(), 0);
    }

    @Test
    public void buyShowsFeesTotalAndBreakEvenPrice() {
        MainActivity activity = start(0);
        // The shares field groups digits as they are typed.
        assertEquals("1,000", type(activity, R.id.buy_tf_no_shrs, "1000").getText().toString());
        type(activity, R.id.buy_tf_buy_prc, "10");
        Dialog dialog = compute(activity, R.id.buy_btn);
        // Gross 10,000: broker 0.25 %, VAT 12 % of broker, PSE 0.005 %, SCCP 0.01 %.
        assertEquals("  : 25.00", text(dialog, R.id.tv_buy_brk_fee));
        assertEquals("  : 3.00", text(dialog, R.id.tv_buy_vat_fee));
        assertEquals("  : 0.50", text(dialog, R.id.tv_buy_pse_fee));
        assertEquals("  : 1.00", text(dialog, R.id.tv_buy_sccp_fee));
        // The sum of the four fees above is 25 + 3 + 0.50 + 1 = 29.50, and it is added to the
        // 10,000 gross.
        assertEquals("  : 29.50", text(dialog, R.id.tv_buy_txn_fee));
        assertEquals("   10,029.50", text(dialog, R.id.tv_buy_total_txn_amt));
        // Selling keeps 99.105 % of gross: at 10.12 that is 10,029.43, at 10.14 it is 10,049.25.
        assertEquals("Break-even price (10.14)", text(dialog, R.id.tv_buy_brk_even_prc));
        dialog.findViewById(R.id.btn_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sellShowsSellFeesAndProfitAgainstBuyTotal() {
        MainActivity activity = start(1);
        type(activity, R.id.sell_tf_no_shrs, "1000");
        type(activity, R.id.sell_tf_buy_prc, "10");
        type(activity, R.id.sell_tf_sell_prc, "12");
        Dialog dialog = compute(activity, R.id.sell_btn);
        // Gross 12,000; sales tax 0.6 %.
        assertEquals("  : 30.00", text(dialog, R.id.tv_sell_brk_fee));
        assertEquals("  : 3.60", text(dialog, R.id.tv_sell_vat_fee));
        assertEquals("  : 0.60", text(dialog, R.id.tv_sell_pse_fee));
        assertEquals("  : 1.20", text(dialog, R.id.tv_sell_sccp_fee));
        assertEquals("  : 72.00", text(dialog, R.id.tv_sell_sales_tax_fee));
        // The fees add up as 30 + 3.60 + 0.60 + 1.20 + 72 = 107.40; unlike a buy, they come off
        // the gross.
        assertEquals("  : 107.40", text(dialog, R.id.tv_sell_txn_fee));
        assertEquals("   11,892.60", text(dialog, R.id.tv_sell_total_txn_amt));
        // Against the buy total of 10,029.50.
        assertEquals("   1,863.10", text(dialog, R.id.tv_sell_pl));
        // 1,863.10 / 10,029.50 is about 18.576 %, shown rounded to two places.
        assertEquals("   18.58 %", text(dialog, R.id.tv_sell_pct));
        dialog.findViewById(R.id.btn_sell_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sellByAmountShowsProfitAgainstAmountAsEntered() {
        MainActivity activity = start(2);
        type(activity, R.id.sell_tf_by_amt_no_shrs, "1000");
        // The buy amount field groups digits too.
        assertEquals("10,000", type(activity, R.id.sell_tf_by_amt_buy_amount, "10000").getText().toString());
        type(activity, R.id.sell_tf_by_amt_sell_prc, "12");
        Dialog dialog = compute(activity, R.id.sell_by_amt_btn);
        assertEquals("  : 30.00", text(dialog, R.id.tv_sell_by_amt_brk_fee));
        assertEquals("  : 72.00", text(dialog, R.id.tv_sell_by_amt_sales_tax_fee));
        assertEquals("  : 107.40", text(dialog, R.id.tv_sell_by_amt_txn_fee));
        assertEquals("   11,892.60", text(dialog, R.id.tv_sell_by_amt_total_txn_amt));
        // This is 11,892.60 − 10,000: the entered amount is taken as the cost as it stands, with
        // no buy fees added.
        assertEquals("   1,892.60", text(dialog, R.id.tv_sell_by_amt_pl));
        // 1,892.60 / 10,000 = 18.926 %, shown as 18.93.
        assertEquals("   18.93 %", text(dialog, R.id.tv_sell_by_amt_pct));
        dialog.findViewById(R.id.btn_sell_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyFieldsReadAsZeroAndZeroBuyShowsZeroPercent() {
        // Starting on tab 1 keeps tabs 0 and 2 built as its neighbours, so all three buttons below
        // can be clicked from here.
        MainActivity activity = start(1);
        Dialog buy = compute(activity, R.id.buy_btn);
        assertEquals("   0.00", text(buy, R.id.tv_buy_total_txn_amt));
        assertEquals("Break-even price (0.00)", text(buy, R.id.tv_buy_brk_even_prc));

        // A second click opens a new dialog, which compute now returns in place of the buy one.
        Dialog sell = compute(activity, R.id.sell_btn);
        assertEquals("  : 0.00", text(sell, R.id.tv_sell_brk_fee));
        assertEquals("   0.00", text(sell, R.id.tv_sell_pl));
        // With a zero buy total there is nothing to divide by, and the percentage is shown as 0.00
        // %.
        assertEquals("   0.00 %", text(sell, R.id.tv_sell_pct));

        type(activity, R.id.sell_tf_by_amt_no_shrs, "1000");
        type(activity, R.id.sell_tf_by_amt_sell_prc, "12");
        Dialog sellByAmount = compute(activity, R.id.sell_by_amt_btn);
        // The buy amount is left empty and reads as zero, so the profit is the whole net of
        // 11,892.60 and the percentage again falls back to 0.00 %.
        assertEquals("   11,892.60", text(sellByAmount, R.id.tv_sell_by_amt_pl));
        assertEquals("   0.00 %", text(sellByAmount, R.id.tv_sell_by_amt_pct));
    }

    @Test
    public void settingUpdateIsUsedByBuyAndKeptForTheNextStart() {
        // Starts on the Setting tab, whose fields show the stored fees.
        MainActivity activity = start(3);
        EditText minBrokerFee = activity.findViewById(R.id.setting_tf_min_brkr_fee);
        EditText brokerFee = activity.findViewById(R.id.setting_tf_brkr_fee);
        assertEquals("20.00", minBrokerFee.getText().toString());
        assertEquals("0.0025", brokerFee.getText().toString());
        minBrokerFee.setText("25");
        brokerFee.setText("0.003");
        activity.findViewById(R.id.setting_btn).performClick();
        // After saving, the minimum is shown again with two decimals.
        assertEquals("25.00", minBrokerFee.getText().toString());

        // 4,000 gross at 0.3 % is 12.00, below the new minimum; 10,000 gross gives 30.00.
        show(activity, 0);
        type(activity, R.id.buy_tf_no_shrs, "1000");
        type(activity, R.id.buy_tf_buy_prc, "4");
        assertEquals("  : 25.00", text(compute(activity, R.id.buy_btn), R.id.tv_buy_brk_fee));
        type(activity, R.id.buy_tf_buy_prc, "10");
        assertEquals("  : 30.00", text(compute(activity, R.id.buy_btn), R.id.tv_buy_brk_fee));

        // A second activity reads the settings back from the database, so what was saved outlives
        // the first activity.
        MainActivity restarted = start(3);
        assertEquals("25.00", ((EditText) restarted.findViewById(R.id.setting_tf_min_brkr_fee)).getText().toString());
        // The rate is shown as stored, without the two-decimal format the minimum gets.
        assertEquals("0.003", ((EditText) restarted.findViewById(R.id.setting_tf_brkr_fee)).getText().toString());

        // A minimum shown with grouping commas is saved as its number; an empty one changes nothing.
        EditText restartedMin = type(restarted, R.id.setting_tf_min_brkr_fee, "1000");
        restarted.findViewById(R.id.setting_btn).performClick();
        assertEquals("1,000.00", restartedMin.getText().toString());
        restarted.findViewById(R.id.setting_btn).performClick();
        type(restarted, R.id.setting_tf_min_brkr_fee, "");
        restarted.findViewById(R.id.setting_btn).performClick();
        assertEquals(1000, MySQLiteHelperDS.getInstance().getFeesSetting().getMinimumCommission(), 0);
        // A fresh start shows the minimum too, formatted with grouping and two decimals.
        assertEquals("1,000.00", ((EditText) start(3).findViewById(R.id.setting_tf_min_brkr_fee)).getText().toString());
    }
}
