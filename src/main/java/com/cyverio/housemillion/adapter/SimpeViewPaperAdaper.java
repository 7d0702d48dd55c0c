/*
 * Pages come straight from the lists passed in: both public constructors choose a fragment manager
 * and hand everything to the private one, which stores the two lists as given without copying
 * them. The page count comes from the fragment list alone.
 */
package com.cyverio.housemillion.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles; title i names fragment i. An activity pages through
 * its own fragment manager, a fragment through its child fragment manager.
 */
public class SimpeViewPaperAdaper extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentList;
    /**
     * Must hold at least as many entries as fragmentList, since getCount is taken from
     * fragmentList while getPageTitle indexes this list by the same position; a shorter list
     * throws IndexOutOfBoundsException for the pages past its end.
     */
    private List<String> titles;

    public SimpeViewPaperAdaper(FragmentActivity activity, ArrayList<Fragment> fragmentList, List<String> titles) {
        this(activity.getSupportFragmentManager(), fragmentList, titles);
    }

    public SimpeViewPaperAdaper(Fragment fragment, ArrayList<Fragment> fragmentList, List<String> titles) {
        this(fragment.getChildFragmentManager(), fragmentList, titles);
    }

    private SimpeViewPaperAdaper(FragmentManager fm, ArrayList<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
