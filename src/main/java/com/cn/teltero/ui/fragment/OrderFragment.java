package com.cn.teltero.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseFragment;
import com.cn.teltero.base.BasePresenter;

/**
 * The order tabs: 待处理, 进行中 and 已完成, each an OrderListFragment(0|1|2) shown in fl_order.
 * <p>
 * The lists are added to the same fragment manager as this fragment, not to a child manager,
 * and this fragment is the first one in it: OrderListFragment reaches the tabs by casting
 * getFragmentManager().getFragments().get(0) to OrderFragment. The list of another tab is
 * detached, so it keeps its state and its view, and attaching it again resumes it, which
 * reloads the list.
 */
public class OrderFragment extends BaseFragment<BasePresenter> {
    private static final String TAG_LIST = "order_list_";
    private static final int TAB_COUNT = 3;

    private final TextView[] mTabs = new TextView[TAB_COUNT];
    private final OrderListFragment[] mListFragments = new OrderListFragment[TAB_COUNT];
    private int mCurrentIndex = -1;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        mTabs[0] = view.findViewById(R.id.tv_tab_pending);
        mTabs[1] = view.findViewById(R.id.tv_tab_checking);
        mTabs[2] = view.findViewById(R.id.tv_tab_finish);
        for (int i = 0; i < TAB_COUNT; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(v -> switchFrame(index));
        }
    }

    @Override
    public void initData() {
        // Recreated by the framework, the lists come back on their own; the attached one is the
        // tab that was open.
        FragmentManager manager = getFragmentManager();
        int index = 0;
        for (int i = 0; i < TAB_COUNT; i++) {
            mListFragments[i] = (OrderListFragment) manager.findFragmentByTag(TAG_LIST + i);
            if (mListFragments[i] != null && !mListFragments[i].isDetached()) {
                index = i;
            }
        }
        mCurrentIndex = -1;
        switchFrame(index);
    }

    /**
     * Opens the tab at index (0 待处理, 1 进行中, 2 已完成) for a screen or fragment outside
     * the tab bar.
     */
    public void switchFrameFromOther(int index) {
        switchFrame(index);
    }

    private void switchFrame(int index) {
        if (index == mCurrentIndex || getFragmentManager() == null) {
            return;
        }
        mCurrentIndex = index;
        // Attaching a list that is attached already and detaching one that is detached already
        // change nothing, so the tabs are right even while an earlier switch is still pending.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            OrderListFragment fragment = mListFragments[i];
            if (i == index) {
                if (fragment == null) {
                    fragment = new OrderListFragment(i);
                    mListFragments[i] = fragment;
                    transaction.add(R.id.fl_order, fragment, TAG_LIST + i);
                } else {
                    transaction.attach(fragment);
                }
            } else if (fragment != null) {
                transaction.detach(fragment);
            }
            mTabs[i].setSelected(i == index);
        }
        transaction.commitAllowingStateLoss();
    }
}
