/*
 * Works out the result of selling shares against a known total buy amount instead of a buy price.
 * Each press reads the share count, the buy amount and the sell price, builds one Fee from the
 * shares and the sell price, and runs a Computation on it. A new Dialog then shows the sell-side
 * charges, the net sell total, the profit or loss, and that figure as a percentage of the buy
 * amount. The buy amount never enters the Fee; it is used only for the two profit figures.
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

import portfolio.philippine.com.simago.psecalculator.calc.Computation;
import portfolio.philippine.com.simago.psecalculator.calc.Fee;
import portfolio.philippine.com.simago.psecalculator.util.NumberFormatter;
import portfolio.philippine.com.simago.psecalculator.util.StringUtility;

public class SellByAmountTab extends Fragment {

	private static final String TAG = "SellByAmountTab";
	/**
	 * Reassigned on every compute press; the close listener reads it when pressed, so it closes
	 * the most recently created dialog.
	 */
	private Dialog dialog;

	public static SellByAmountTab newInstance() {
		return new SellByAmountTab();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Populate View
		View rootView = inflater
				.inflate(R.layout.sell_by_amount_tab, container, false);
		AdView mAdView = rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("07BA4937FC2DA8E36FE8B304C8B6190F").build();
		mAdView.loadAd(adRequest);
		final EditText tfNoOfShares = rootView
				.findViewById(R.id.sell_tf_by_amt_no_shrs);
		final EditText tfBuyAmout = rootView
				.findViewById(R.id.sell_tf_by_amt_buy_amount);
		// The share-count and buy-amount fields get formatting watchers with different flags; the
		// sell-price field has none and is read as typed.
		tfNoOfShares.addTextChangedListener(new NumberFormatter(tfNoOfShares, false));
		tfBuyAmout.addTextChangedListener(new NumberFormatter(tfBuyAmout, true));
		final EditText tfSellPrice = rootView
				.findViewById(R.id.sell_tf_by_amt_sell_prc);
		Button btnCompute = rootView.findViewById(R.id.sell_by_amt_btn);

		btnCompute.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BigDecimal noOfShrs = StringUtility.getInput(tfNoOfShares.getText());
				BigDecimal buyAmt = StringUtility.getInput(tfBuyAmout.getText());
				BigDecimal sellPrc = StringUtility.getInput(tfSellPrice.getText());
				Log.v(TAG, "*--- Number of shares is - " + noOfShrs + " ---*");
				Log.v(TAG, "*--- Buy amount is - " + buyAmt + " ---*");
				Log.v(TAG, "*--- Sell price is - " + sellPrc + " ---*");
				// Only the sell price feeds the Fee. The Computation constructor runs on it before
				// any sell getter is read, and the Computation object is discarded.
				Fee sellFees = new Fee(noOfShrs, sellPrc);
				new Computation(sellFees);
				Log.v(TAG, "*--- (Sell) Broker fee " + sellFees.getBrokerFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Vat fee " + sellFees.getVatFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Pse fee " + sellFees.getPseFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Sccp fee " + sellFees.getSccpFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Sales tax fees " + sellFees.getSalesTaxFee() + " ---*");
				// The total fees figure is the transaction fee plus the sales tax fee, so the
				// sales tax appears on its own line and again inside this sum. The dialog row
				// below uses the same sum.
				Log.v(TAG, "*--- (Sell) Total fees " + sellFees.getTransactionFee().add(sellFees.getSalesTaxFee()) + " ---*");
				Log.v(TAG, "*--- (Sell) Total " + sellFees.getTotalSellTransactionAmount() + " ---*");

				dialog = new Dialog(getContext());
				dialog.setContentView(R.layout.sell_by_amount_computed_dialog);
				dialog.setTitle("SELL AMOUNT");
				dialog.show();
				TextView tvBrokerFee = dialog.findViewById(R.id.tv_sell_by_amt_brk_fee);
				TextView tvVatFee = dialog.findViewById(R.id.tv_sell_by_amt_vat_fee);
				TextView tvPseFee = dialog.findViewById(R.id.tv_sell_by_amt_pse_fee);
				TextView tvSccpFee = dialog.findViewById(R.id.tv_sell_by_amt_sccp_fee);
				TextView tvSalesFee = dialog.findViewById(R.id.tv_sell_by_amt_sales_tax_fee);
				TextView tvTxnFee = dialog.findViewById(R.id.tv_sell_by_amt_txn_fee);
				TextView tvTotalTxnAmount = dialog.findViewById(R.id.tv_sell_by_amt_total_txn_amt);
				TextView tvSellPl = dialog.findViewById(R.id.tv_sell_by_amt_pl);
				TextView tvSellPct = dialog.findViewById(R.id.tv_sell_by_amt_pct);

				tvBrokerFee.setText("  : " + NumberFormatter.formatAmount(sellFees.getBrokerFee()));
				tvVatFee.setText("  : " + NumberFormatter.formatAmount(sellFees.getVatFee()));
				tvPseFee.setText("  : " + NumberFormatter.formatAmount(sellFees.getPseFee()));
				tvSccpFee.setText("  : " + NumberFormatter.formatAmount(sellFees.getSccpFee()));
				tvSalesFee.setText("  : " + NumberFormatter.formatAmount(sellFees.getSalesTaxFee()));
				tvTxnFee.setText("  : " + NumberFormatter.formatAmount(sellFees.getTransactionFee().add(sellFees.getSalesTaxFee())));
				tvTotalTxnAmount.setText("   " + NumberFormatter.formatAmount(sellFees.getTotalSellTransactionAmount()));
				// Profit or loss is the net sell total minus the entered buy amount. For example,
				// 11,000.00 minus 10,000.00 gives 1,000.00, and a net sell total below the buy
				// amount gives a negative figure.
				tvSellPl.setText("   " + NumberFormatter.formatAmount(sellFees.getTotalSellTransactionAmount().subtract(buyAmt)));
				// compareTo is used instead of equals so that 0 and 0.00 both count as zero. This
				// branch avoids the ArithmeticException that BigDecimal division by zero throws,
				// and shows a fixed 0.00 %.
				if (buyAmt.compareTo(BigDecimal.ZERO) == 0) {
					Log.v(TAG, "*--- (Sell) Total buy is - " + buyAmt.toPlainString() + " ---*");
					tvSellPct.setText("   0.00 %");
				} else {
					// divide with rounding mode 1 (ROUND_DOWN) keeps the scale of the profit
					// figure and truncates. For example, 1,000.00 / 10,000.00 gives 0.10, then
					// 10.0000 after multiplying, while 1,234.56 / 10,000.00 truncates to 0.12 and
					// shows 12 %.
					tvSellPct.setText("   " + NumberFormatter.formatAmount((sellFees.getTotalSellTransactionAmount().subtract(buyAmt)).
							divide(buyAmt, 1).
							multiply(new BigDecimal("100.00"))) + " %");
				}
				Button button = dialog.findViewById(R.id.btn_sell_dialog_close);

				// if button is clicked, close the custom dialog
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dismisses through the shared field, which holds the dialog created by
						// the latest compute press.
						dialog.dismiss();
					}
				});
			}
		});
		return rootView;
	}
}
