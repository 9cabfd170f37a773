/*
 * Hosts two tabs, a friend list and a block list, in a ViewPager and closes with an optional OK
 * result. It creates and initialises the ChatViewModel in its own scope, and the fragments then
 * fetch that same instance from the provider. It shows a progress indicator while the state is
 * LOADING. The INTENT_TYPE extra picks the tab shown first, and both the back arrow and the system
 * back button go through closeWithResult.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseDataBindingFragment;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.TabActivityBinding;

public class ChatUserMgrActivity extends BaseDataBindingActivity<TabActivityBinding> {

    // Fragments
    private FriendListFragment friendFragment = null;
    private BlockListFragment blockFragment = null;

    private ChatViewModel viewModel = null;

    private TabPagerAdapter pagerAdapter;

    /**
     * When true, closing reports RESULT_OK. When false, no result is set before finishing.
     */
    boolean resultChanged = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_chatuser_mgr;
    }

    @Override
    public final void initViews() {
        // init and the state observer are set up here, before the pager adapter is attached.
        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        viewModel.init(this);
        viewModel.state.observe(this, this::onStateChanged);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        binding.vpContent.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per page using getPageTitle, so the loop below finds
        // two tabs.
        binding.tabBar.setupWithViewPager(binding.vpContent);

        for (int i = 0; i < binding.tabBar.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabBar.getTabAt(i);
            if (tab != null) {
                // The custom view replaces the default tab content, so the title the pager set is
                // copied into it below.
                View tabView = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null, false);
                tab.setCustomView(tabView);

                TextView tvTitle = tabView.findViewById(R.id.tv_title);

                tvTitle.setTextColor(getResources().getColor(R.color.colorPrimary));

                // Tab 0 gets the friend icon, and every other tab gets the block icon.
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(i == 0 ? R.drawable.ic_friend_user : R.drawable.ic_block_user, 0, 0, 0);
                tvTitle.setText(tab.getText());
            }
        }

        binding.ivBack.setOnClickListener(this::onCloseClick);


        // Defaults to 0, the friend list, while 1 opens the block list. ViewPager keeps any other
        // value within its page count.
        int type = getIntent().getIntExtra( "INTENT_TYPE", 0 );
        binding.vpContent.setCurrentItem(type);

    }


    private void onStateChanged(BaseViewModel.LoadState loadState) {
        if (loadState == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }


    private void onCloseClick(View v) {
        closeWithResult();
    }

    private void closeWithResult() {
        if (resultChanged) {
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        closeWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call builds a new fragment and keeps it in the matching field. Positions other than
         * 0 and 1 return null; getCount() reports 2 pages, which keeps other positions out of range.
         */
        @Override
        public final android.support.v4.app.Fragment getItem(int position) {
            BaseDataBindingFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new FriendListFragment();
                    friendFragment = (FriendListFragment) fragment;
                    break;
                case 1:
                    fragment = new BlockListFragment();
                    blockFragment = (BlockListFragment) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return 2;
        }

        /**
         * Titles follow the same order as getItem(). Any other position gets an empty title.
         */
        @Override
        public final CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.friend_list);
                case 1:
                    return getString(R.string.block_list);

            }
            return "";
        }
    }
}
