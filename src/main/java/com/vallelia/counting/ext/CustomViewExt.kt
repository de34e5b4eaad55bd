/*
 * Extension helpers for the main screen's views. They hide the soft keyboard for an activity, pass
 * bottom-navigation selections to a callback, set up a fixed-size fragment pager and stop long
 * presses on navigation tabs. The pager and navigation helpers return their receiver so calls can
 * be chained. The navigation callback gets only the selected item's id, and the caller maps that
 * id to a pager page.
 */
package com.vallelia.counting.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallelia.counting.ui.fragment.home.HomeFragment
import com.vallelia.counting.ui.fragment.mine.MineFragment

/**
 * 隐藏键盘
 */
fun Activity?.hideKeyboard() {
    // Does nothing when the activity is null or no view has focus, because hiding the keyboard
    // needs the focused view's window token.
    this?.let {
        it.currentFocus?.apply {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

fun BottomNavigationView.setBottomNavigationListener(
    navigationItemSelectedAction: (Int) -> Unit
): BottomNavigationView {

    setOnNavigationItemSelectedListener { item ->
        navigationItemSelectedAction(item.itemId)
        // Returning true marks the tapped item as selected, so the bar highlights it.
        return@setOnNavigationItemSelectedListener true
    }
    return this
}

fun ViewPager2.setupPager(activity: FragmentActivity): ViewPager2 {
    // With swiping turned off, pages change only when code sets them.
    isUserInputEnabled = false
    // The limit of 5 equals the item count, so all pages are kept alive once created.
    offscreenPageLimit = 5
    adapter = object : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return 5
        }

        override fun createFragment(position: Int): Fragment {
            // Positions 0 and 1 give different fragments, and positions 2 to 4 each build a new
            // HomeFragment.
            return when (position) {
                0 -> HomeFragment()

                1 -> MineFragment()

                else -> HomeFragment()
            }
        }

    }
    return this
}

fun BottomNavigationView.disableLongClickOnTabs(vararg ids: Int) {
    // Using getChildAt(0) to find the BottomNavigationMenuView, then walking
    // through its BottomNavigationItemView children

    // first, obtain the menu view
    val menuView = getChildAt(0) as ViewGroup

    // then iterate through its children
    val count = ids.size - 1
    // The i-th menu child is paired with ids[i], so the ids must be given in menu order. For two
    // ids, count is 1 and children 0 and 1 are handled.
    for (i in 0..count) {
        // consume the long press event for this view
        menuView.getChildAt(i).findViewById<View>(ids[i])!!.setOnLongClickListener { true }
    }
}
