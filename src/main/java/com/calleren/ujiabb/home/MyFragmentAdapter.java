/*
 * Backs a ViewPager with a fixed list of fragments and a matching array of titles. getCount guards
 * against a null list. getPageTitle returns null rather than throwing when the titles are missing
 * or fewer than the fragments.
 */
package com.calleren.ujiabb.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen: one fragment per tab, titled by the matching entry of the tab names.
 * Fragments are kept alive, so their user-visible hint follows the selected page.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions below getCount, so the index stays in range as long as the
        // shared list is not changed after construction.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
