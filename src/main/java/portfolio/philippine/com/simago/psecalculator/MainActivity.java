/*
 * Opens the fee settings store and puts the default fees in place. It then fills a ViewPager from
 * the tab_titles array, one page per title, with the Buy, Sell, Sell by amount and Setting tabs at
 * positions 0 to 3.
 */
package portfolio.philippine.com.simago.psecalculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import portfolio.philippine.com.simago.psecalculator.db.MySQLiteHelperDS;

/**
 * The start of the app. It readies the fee settings that the tabs read, then shows the Buy, Sell,
 * Sell by amount and Setting tabs in a pager with tappable titles.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is readied before setContentView, so the settings exist by the time any tab is
        // created and reads them.
        MySQLiteHelperDS.getInstance().createDbInstance(this);
        MySQLiteHelperDS.getInstance().open();
        MySQLiteHelperDS.getInstance().insertDefaultFees();
        setContentView(R.layout.activity_main);
        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return BuyTab.newInstance();
                    case 1:
                        return SellTab.newInstance();
                    case 2:
                        return SellByAmountTab.newInstance();
                    // Every position from 3 up gets a SettingTab, so a tab_titles array longer
                    // than four entries would add extra Setting pages.
                    default:
                        return SettingTab.newInstance();
                }
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, not the four cases above.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
