/*
 * Supplies ViewPager2 pages from a list filled through addFragment: position n shows the n-th
 * added fragment, and the page count is the list size.
 */
package com.galvitor.footballsuperstar2.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the message screen's ViewPager2, one per added fragment, in add order.
 */
public class MessageViewPagerFragmentAdapter extends FragmentStateAdapter {

    /**
     * addFragment sends no change notification, so a page added after the pager has read the count
     * shows only once the adapter is notified.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public MessageViewPagerFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself; position must be below the list size.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
