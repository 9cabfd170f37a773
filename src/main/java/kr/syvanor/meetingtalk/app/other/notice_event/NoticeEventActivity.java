/*
 * Hosts the notice and event tabs: a ViewPager with two fragments, linked to a TabLayout whose
 * tabs get custom views with an icon and a title. The INTENT_TYPE extra picks which page shows
 * first, and the header shows the stored user's heart count. A tab listener copies each tab's
 * selection onto every child of its tab view, so their selector drawables switch state. Closing
 * the screen returns RESULT_OK to the caller.
 */
package kr.syvanor.meetingtalk.app.other.notice_event;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseDataBindingFragment;
import kr.syvanor.meetingtalk.binding.PhotoTabsBindingBase;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class NoticeEventActivity extends BaseDataBindingActivity<PhotoTabsBindingBase> {

    private NoticePagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_event;
    }

    @Override
    public void initViews() {

        pagerAdapter = new NoticePagerAdapter(getSupportFragmentManager());
        binding.viewPagerContent.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page from getPageTitle, so the loop below has to
        // run after it to replace the views of those tabs.
        binding.tabBar.setupWithViewPager(binding.viewPagerContent);

        for(int i=0; i< binding.tabBar.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabBar.getTabAt(i);
            if(tab != null) {
                // Inflated without a parent because setCustomView attaches it. The tab's text is
                // copied over because the custom view replaces the default title.
                View tabView = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null, false);
                tab.setCustomView(tabView);

                TextView textView = (TextView) tabView.findViewById(R.id.tv_title);
                // Tab 0 gets the notice icon selector, and every other tab gets the event icon
                // selector.
                textView.setCompoundDrawablesWithIntrinsicBounds(i == 0 ? R.drawable.xml_ic_selector_notice : R.drawable.xml_ic_selector_event, 0, 0, 0);
                textView.setText(tab.getText());
            }
        }

        binding.tabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the TabLayout's first child holding one view per tab, in tab order.
                // Marking every child selected lets the selector drawables in the custom view
                // switch.
                ViewGroup group = (ViewGroup) binding.tabBar.getChildAt(0);
                ViewGroup tabItem = (ViewGroup) group.getChildAt(tab.getPosition());
                int count = tabItem.getChildCount();
                int i = 0;
                while (i < count) {
                    tabItem.getChildAt(i).setSelected(true);
                    i++;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Uses the same walk as onTabSelected, but clears the selected state of the tab
                // that lost selection.
                ViewGroup group = (ViewGroup) binding.tabBar.getChildAt(0);
                ViewGroup tabItem = (ViewGroup) group.getChildAt(tab.getPosition());
                int count = tabItem.getChildCount();
                int i = 0;
                while (i < count) {
                    tabItem.getChildAt(i).setSelected(false);
                    i++;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        binding.imageBack.setOnClickListener(this::onCloseClick);

        int type = getIntent().getIntExtra("INTENT_TYPE", 0);
        // 0 opens the notice page and 1 opens the event page; ViewPager clamps any other value
        // into that range.
        binding.viewPagerContent.setCurrentItem(type);

        int point = RepositoryProvider.create(this).getUser().getHeart();
        // Formats the count with %d, so 1500 becomes the string 1500, before
        // ToastUtil.toDisplayText produces the text that is shown.
        binding.textHeart.setText(ToastUtil.toDisplayText(String.format("%d", point)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onCloseClick(View v) {
        // RESULT_OK tells the activity that started this one that the screen was closed through
        // the back button.
        setResult(RESULT_OK);
        finish();
    }

    public final class NoticePagerAdapter extends FragmentPagerAdapter {
        public NoticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so only positions 0 and 1 are ever requested and the null fallback is
            // never returned.
            BaseDataBindingFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new NoticeEventFragment();
                    break;

                case 1:
                    fragment = new EventFragment();
                    break;

                default:
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = getString(R.string.notice);
                    break;
                case 1:
                    title = getString(R.string.event);
                    break;

                default:
                    break;
            }
            return title;
        }
    }
}
