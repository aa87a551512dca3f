/*
 * Shows and edits two broker settings, a minimum broker fee and a broker fee. Both fields are
 * filled once, when the view is created, from the settings that the MySQLiteHelperDS singleton
 * returns. Pressing the button checks that the minimum fee parses as a number, rewrites it in
 * formatted form, then passes both values first to that helper and then to DefaultFees.
 */
package portfolio.philippine.com.simago.psecalculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.math.BigDecimal;

import portfolio.philippine.com.simago.psecalculator.db.DefaultFees;
import portfolio.philippine.com.simago.psecalculator.db.Fees;
import portfolio.philippine.com.simago.psecalculator.db.MySQLiteHelperDS;
import portfolio.philippine.com.simago.psecalculator.util.NumberFormatter;

public class SettingTab extends Fragment {

	private static final String TAG = "SettingTab";

	public static SettingTab newInstance() {
		return new SettingTab();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Populate View
		View rootView = inflater.inflate(R.layout.setting_tab, container, false);
		// Read once per view creation. Later saves through the button do not reload this object;
		// the fields themselves keep the new text.
		Fees fees = MySQLiteHelperDS.getInstance().getFeesSetting();
		final EditText minBrokerFee = rootView.findViewById(R.id.setting_tf_min_brkr_fee);
		minBrokerFee.setText(NumberFormatter.formatAmount(new BigDecimal(fees.getMinimumCommission())));
		final EditText brokerFee = rootView.findViewById(R.id.setting_tf_brkr_fee);
		// Double.toString gives plain digits with no grouping commas, so the broker fee text is
		// stored as typed. Only the minimum fee has its commas stripped.
		brokerFee.setText(Double.toString(fees.getCommission()));
		Button updateSetting = rootView.findViewById(R.id.setting_btn);
		updateSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v(TAG, "*--- Minimum broker fee - " + minBrokerFee.getText().toString() + " ---*");
				Log.v(TAG, "*--- Broker fee - " + brokerFee.getText().toString() + " ---*");
				// Empty or non-numeric text throws NumberFormatException, and the settings are left as
				// they were. The field is reformatted first, so the formatted text, without its
				// grouping commas, is what gets stored.
				try {
					// Commas are removed before parsing, so "1,500" parses as 1500 and is then
					// shown in formatted form. The same field is stripped again before storing.
					minBrokerFee.setText(NumberFormatter.formatAmount(new BigDecimal(minBrokerFee.getText().toString().replace(",", ""))));
					brokerFee.setText(brokerFee.getText().toString());
					// The database write comes before the DefaultFees update, and both receive the
					// same two strings.
					MySQLiteHelperDS.getInstance().setNewSettings(minBrokerFee.getText().toString().replace(",", ""), brokerFee.getText().toString());
					DefaultFees.update(minBrokerFee.getText().toString().replace(",", ""), brokerFee.getText().toString());
				} catch (NumberFormatException e) {
					Log.v(TAG, "*--- Setting not a number, not updated ---*");
				}
			}
		});

		return rootView;
	}
}
