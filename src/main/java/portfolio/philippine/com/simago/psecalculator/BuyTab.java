/*
 * Builds the buy screen. Pressing the button turns a share count and a buy price into a Fee and
 * shows its charges, its total and a break-even price in a popup dialog. On each press both fields
 * are parsed, a new Fee is built, a Computation is run on it, every figure is logged, and a fresh
 * Dialog is opened with the buy_computed_dialog layout. The dialog field is the only state that
 * the compute handler and the close handler share.
 */
package portfolio.philippine.com.simago.psecalculator;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

import portfolio.philippine.com.simago.psecalculator.calc.BreakEvenPrice;
import portfolio.philippine.com.simago.psecalculator.calc.Computation;
import portfolio.philippine.com.simago.psecalculator.calc.Fee;
import portfolio.philippine.com.simago.psecalculator.util.NumberFormatter;
import portfolio.philippine.com.simago.psecalculator.util.StringUtility;

public class BuyTab extends Fragment {

    private static final String TAG = "BuyTab";
    /**
     * Each compute press replaces this with a new Dialog. The close listener reads the field only
     * when it is pressed, so it dismisses whichever dialog was assigned last.
     */
    private Dialog dialog;

    /**
     * Returns a plain new fragment with no arguments bundle. Nothing else is configured here.
     */
    public static BuyTab newInstance() {
        return new BuyTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.buy_tab, container, false);
        AdView mAdView = rootView.findViewById(R.id.adView);
        // The ad request has a test device id registered and is loaded once per view creation, not
        // once per computation.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("07BA4937FC2DA8E36FE8B304C8B6190F")
                .build();
        mAdView.loadAd(adRequest);
        final EditText tfNoOfShares = rootView.findViewById(R.id.buy_tf_no_shrs);
        // Only the share-count field gets the formatting watcher; the price field is read as
        // typed. At compute time both go through StringUtility.getInput, which yields the
        // BigDecimal that every later step uses.
        tfNoOfShares.addTextChangedListener(new NumberFormatter(tfNoOfShares, false));
        final EditText tfBuyPrice = rootView.findViewById(R.id.buy_tf_buy_prc);
        Button btnCompute = rootView.findViewById(R.id.buy_btn);
        btnCompute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal noOfShrs = StringUtility.getInput(tfNoOfShares.getText());
                BigDecimal buyPrc = StringUtility.getInput(tfBuyPrice.getText());
                Log.v(TAG, "*--- Number of shares is " + noOfShrs + " ---*");
                Log.v(TAG, "*--- Buy price is " + buyPrc + " ---*");
                // The Fee is built from shares and price. The Computation constructor runs on it
                // before any getter below is read, and the Computation object itself is not kept.
                Fee fees = new Fee(noOfShrs, buyPrc);
                new Computation(fees);
                Log.v(TAG, "*--- Broker fee " + fees.getBrokerFee() + " ---*");
                Log.v(TAG, "*--- Vat fee " + fees.getVatFee() + " ---*");
                Log.v(TAG, "*--- Pse fee " + fees.getPseFee() + " ---*");
                Log.v(TAG, "*--- Sccp fee " + fees.getSccpFee() + " ---*");
                Log.v(TAG, "*--- Transaction fee " + fees.getTransactionFee() + " ---*");
                Log.v(TAG, "*--- Total " + fees.getTotalBuyTransactionAmount() + " ---*");

                // setContentView must come before the findViewById calls, because the dialog's
                // views exist only once that layout is set. The TextViews are filled after show
                // and update in place.
                dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.buy_computed_dialog);
                dialog.setTitle("BUY AMOUNT");
                dialog.show();
                TextView tvBrokerFee = dialog.findViewById(R.id.tv_buy_brk_fee);
                TextView tvVatFee = dialog.findViewById(R.id.tv_buy_vat_fee);
                TextView tvPseFee = dialog.findViewById(R.id.tv_buy_pse_fee);
                TextView tvSccpFee = dialog.findViewById(R.id.tv_buy_sccp_fee);
                TextView tvTxnFee = dialog.findViewById(R.id.tv_buy_txn_fee);
                TextView tvTotalTxnAmount = dialog.findViewById(R.id.tv_buy_total_txn_amt);
                TextView tvBreakEvenPrice = dialog.findViewById(R.id.tv_buy_brk_even_prc);
                tvBrokerFee.setText("  : " + NumberFormatter.formatAmount(fees.getBrokerFee()));
                tvVatFee.setText("  : " + NumberFormatter.formatAmount(fees.getVatFee()));
                tvPseFee.setText("  : " + NumberFormatter.formatAmount(fees.getPseFee()));
                tvSccpFee.setText("  : " + NumberFormatter.formatAmount(fees.getSccpFee()));
                tvTxnFee.setText("  : " + NumberFormatter.formatAmount(fees.getTransactionFee()));
                tvTotalTxnAmount.setText("   " + NumberFormatter.formatAmount(fees.getTotalBuyTransactionAmount()));
                // The break-even figure comes from BreakEvenPrice using the same Fee as the rows
                // above, so it reflects the same shares, price and computed charges.
                tvBreakEvenPrice.setText("Break-even price (" + NumberFormatter.formatAmount(BreakEvenPrice.getBreakEvenPrice(fees))
                        + ")");
                Button button = dialog.findViewById(R.id.btn_dialog_close);
                // if button is clicked, close the custom dialog
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refers to the field rather than a local copy, which is why the dialog is
                        // stored on the fragment.
                        dialog.dismiss();
                    }
                });
            }
        });
        return rootView;
    }

}
