/*
 * Works out a round trip: the same share count bought at one price and sold at another. Each press
 * builds two independent Fees, one from the shares and the buy price and one from the shares and
 * the sell price, runs a Computation on each, and logs both sets. The dialog shows only the
 * sell-side charges. The buy side contributes only its total buy amount, which is subtracted from
 * the net sell total to give the profit or loss and is the divisor for the percentage.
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

public class SellTab extends Fragment {

	private static final String TAG = "BuyTab";
	/**
	 * Replaced by each compute press; the close listener dismisses whatever this holds when it is
	 * pressed.
	 */
	private Dialog dialog;

	public static SellTab newInstance() {
		return new SellTab();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Populate View
		View rootView = inflater.inflate(R.layout.sell_tab, container, false);
		AdView mAdView = rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("07BA4937FC2DA8E36FE8B304C8B6190F").build();
		mAdView.loadAd(adRequest);
		final EditText tfNoOfShares = rootView
				.findViewById(R.id.sell_tf_no_shrs);
		// Only the share-count field is formatted while typing; both price fields are read as
		// typed through StringUtility.getInput.
		tfNoOfShares.addTextChangedListener(new NumberFormatter(tfNoOfShares, false));
		final EditText tfBuyPrice = rootView
				.findViewById(R.id.sell_tf_buy_prc);
		final EditText tfSellPrice = rootView
				.findViewById(R.id.sell_tf_sell_prc);
		Button btnCompute = rootView.findViewById(R.id.sell_btn);
		btnCompute.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BigDecimal noOfShrs = StringUtility.getInput(tfNoOfShares.getText());
				BigDecimal buyPrc = StringUtility.getInput(tfBuyPrice.getText());
				BigDecimal sellPrc = StringUtility.getInput(tfSellPrice.getText());
				Log.v(TAG, "*--- Number of shares is " + noOfShrs + " ---*");
				Log.v(TAG, "*--- Buy price is " + buyPrc + " ---*");
				Log.v(TAG, "*--- Sell price is " + sellPrc + " ---*");
				// The buy Fee must have its Computation run before getTotalBuyTransactionAmount is
				// read for the profit and percentage rows further down.
				Fee buyFees = new Fee(noOfShrs, buyPrc);
				new Computation(buyFees);
				Log.v(TAG, "*--- Broker fee " + buyFees.getBrokerFee() + " ---*");
				Log.v(TAG, "*--- Vat fee " + buyFees.getVatFee() + " ---*");
				Log.v(TAG, "*--- Pse fee " + buyFees.getPseFee() + " ---*");
				Log.v(TAG, "*--- Sccp fee " + buyFees.getSccpFee() + " ---*");
				Log.v(TAG, "*--- Total fees " + buyFees.getTransactionFee() + " ---*");
				Log.v(TAG, "*--- Total " + buyFees.getTotalBuyTransactionAmount() + " ---*");

				// A separate Fee for the sell side shares the share count but not the price, so
				// the two sets of charges are computed independently.
				Fee sellFees = new Fee(noOfShrs, sellPrc);
				new Computation(sellFees);
				Log.v(TAG, "*--- (Sell) Broker fee " + sellFees.getBrokerFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Vat fee " + sellFees.getVatFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Pse fee " + sellFees.getPseFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Sccp fee " + sellFees.getSccpFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Sales tax fees " + sellFees.getSalesTaxFee() + " ---*");
				Log.v(TAG, "*--- (Sell) Total fees " + sellFees.getTransactionFee().add(sellFees.getSalesTaxFee()) + " ---*");
				Log.v(TAG, "*--- (Sell) Total " + sellFees.getTotalSellTransactionAmount() + " ---*");

				dialog = new Dialog(getContext());
				dialog.setContentView(R.layout.sell_computed_dialog);
				dialog.setTitle("SELL AMOUNT");
				dialog.show();
				TextView tvBrokerFee = dialog
						.findViewById(R.id.tv_sell_brk_fee);
				TextView tvVatFee = dialog
						.findViewById(R.id.tv_sell_vat_fee);
				TextView tvPseFee = dialog
						.findViewById(R.id.tv_sell_pse_fee);
				TextView tvSccpFee = dialog
						.findViewById(R.id.tv_sell_sccp_fee);
				TextView tvSalesFee = dialog
						.findViewById(R.id.tv_sell_sales_tax_fee);
				TextView tvTxnFee = dialog
						.findViewById(R.id.tv_sell_txn_fee);
				TextView tvTotalTxnAmount = dialog
						.findViewById(R.id.tv_sell_total_txn_amt);
				TextView tvSellPl = dialog
						.findViewById(R.id.tv_sell_pl);
				TextView tvSellPct = dialog
						.findViewById(R.id.tv_sell_pct);
				// Every fee row here reads sellFees. Buy-side charges appear only in the log and,
				// indirectly, through the buy total.
				tvBrokerFee.setText("  : "
						+ NumberFormatter.formatAmount(sellFees.getBrokerFee()));
				tvVatFee.setText("  : "
						+ NumberFormatter.formatAmount(sellFees.getVatFee()));
				tvPseFee.setText("  : "
						+ NumberFormatter.formatAmount(sellFees.getPseFee()));
				tvSccpFee.setText("  : "
						+ NumberFormatter.formatAmount(sellFees.getSccpFee()));
				tvSalesFee.setText("  : "
						+ NumberFormatter.formatAmount(sellFees.getSalesTaxFee()));
				// The transaction fee plus the sales tax fee, the same sum that is logged as the
				// sell total fees.
				tvTxnFee.setText("  : "
						+ NumberFormatter.formatAmount(sellFees.getTransactionFee().add(sellFees.getSalesTaxFee())));
				tvTotalTxnAmount.setText("   "
						+ NumberFormatter
								.formatAmount(sellFees.getTotalSellTransactionAmount()));
				// For example, a net sell total of 52,000.00 and a total buy amount of 50,000.00
				// show 2,000.00. A sale below the cost shows a negative amount.
				tvSellPl.setText("   "
						+ NumberFormatter
								.formatAmount(sellFees.getTotalSellTransactionAmount().subtract(buyFees.getTotalBuyTransactionAmount())));
				// compareTo treats 0 and 0.00 alike. A zero buy total skips the division, which
				// would otherwise throw ArithmeticException, and shows 0.00 %.
				if(buyFees.getTotalBuyTransactionAmount().compareTo(BigDecimal.ZERO) == 0) {
					Log.v(TAG, "*--- (Sell) Total buy is - " + buyFees.getTotalBuyTransactionAmount().toPlainString() + " ---*");
					tvSellPct.setText("   0.00 %");
				} else {
					// ROUND_DOWN (mode 1) keeps the profit's scale. For example, 2,000.00 /
					// 50,000.00 gives 0.04 and then 4.0000, while 2,345.67 / 50,000.00 truncates
					// to 0.04 as well.
					tvSellPct.setText("   "
							+ NumberFormatter
							.formatAmount((sellFees.getTotalSellTransactionAmount().subtract(buyFees.getTotalBuyTransactionAmount())).
											divide(buyFees.getTotalBuyTransactionAmount(), 1).
											multiply(new BigDecimal("100.00"))) + " %");
				}
				Button button = dialog
						.findViewById(R.id.btn_sell_dialog_close);

				// if button is clicked, close the custom dialog
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the dialog most recently stored in the shared field.
						dialog.dismiss();
					}
				});
			}
		});
		return rootView;
	}
}
