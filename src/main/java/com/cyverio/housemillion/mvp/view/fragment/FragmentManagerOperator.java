/*
 * Wraps a FragmentManager and one container id to add fragments, or to switch which one is
 * visible; each call commits its own transaction.
 */
package com.cyverio.housemillion.mvp.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment间的关系处理;
 */
public class FragmentManagerOperator {
    /**
     * 传入FragmentManager
     */
    private FragmentManager mFragmentManager;
    /**
     * FragmentContainer的id
     */
    private int mContainerId;
 
    public FragmentManagerOperator(FragmentManager fragmentManager, int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }
 
    /**
     * 添加Fragment
     */
    public void add(Fragment fragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
 
        ft.add(mContainerId, fragment);
 
        ft.commit();
    }
 
    /**
     * 改变Fragment的状态
     */
    public void changeFragment(Fragment fragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
 
        // Runs earlier commits first so getFragments sees a fragment added just before. Otherwise
        // contains would miss it and the same fragment would be added a second time.
        mFragmentManager.executePendingTransactions();
        List<Fragment> fragments = mFragmentManager.getFragments();
        // Every fragment the manager holds is hidden, then the requested one is shown if it is
        // already there, or added if not.
        for (Fragment fragment1: fragments) {
            ft.hide(fragment1);
        }
 
        if (fragments.contains(fragment)) {
            ft.show(fragment);
        } else {
            ft.add(mContainerId, fragment);
        }
 
        ft.commit();
    }
}
