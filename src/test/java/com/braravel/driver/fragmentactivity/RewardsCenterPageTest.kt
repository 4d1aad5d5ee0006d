/*
 * Tests for the rewards centre tab list and how it loads each tab's rewards from the test server.
 * open() reaches the page through the home carousel summary and waits for the first tab's rows,
 * and tab() taps a tab by adapter position. One test edits the server data before opening, and the
 * other switches tabs while offline to check that a late answer does not replace the selected
 * tab's state.
 */
package com.braravel.driver.fragmentactivity

import android.view.View
import app.binding.RewardsCenterPageBinding
import com.braravel.driver.AppTest
import com.braravel.driver.jijicx.R
import org.junit.Assert.assertEquals
import org.junit.Test

class RewardsCenterPageTest : AppTest() {

    /** Opens the rewards centre from the home carousel's summary, with its first tab loaded. */
    private fun open(): RewardsCenterPageBinding {
        val pager = home().mainRewardsCenterView.find<androidx.viewpager.widget.ViewPager>(R.id.viewpager_rewards_center)
        waitUntil { pager.adapter?.count == 2 }
        home().mainRewardsCenterView.find<View>(R.id.action).performClick()
        idle()
        val b = RewardsCenterPageBinding.bind((topPage() as RewardsCenterPage).requireView())
        // Waits for at least one row, so the first tab's load has finished before a test switches
        // tabs.
        waitUntil { (b.rewardListRecyclerView.adapter?.itemCount ?: 0) > 0 }
        return b
    }

    /** Taps a tab; nothing else runs on the main thread in between, so answers already in wait. */
    private fun tab(b: RewardsCenterPageBinding, position: Int) {
        b.tabRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aTabWithNoRewardsKeepsTheTabsOverAnEmptyList() {
        // Cards with join_status 3 are removed before the page opens, which leaves tab 2 with
        // nothing to list.
        serveEdited { data ->
            data.getAsJsonObject("reward").getAsJsonArray("cards").asList().removeIf { it.asJsonObject["join_status"].asInt == 3 }
        }
        val b = open()
        tab(b, 2)
        waitUntil { b.loadingView.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.refreshLayout.visibility)
        assertEquals(View.GONE, b.errorView.visibility)
        // An empty tab keeps the list and tabs visible with no rows, rather than showing the error
        // view.
        assertEquals(0, b.rewardListRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun anEarlierTabsAnswerDoesNotReplaceTheSelectedTab() {
        val b = open()
        tab(b, 1)
        // the next tab is chosen offline: its error stays when the earlier tab's answer comes
        network(false)
        tab(b, 2)
        assertEquals(View.VISIBLE, b.errorView.visibility)
        // Fifty rounds of a 10 ms sleep and an idle, about half a second of real time, give the
        // answer for tab 1 a chance to arrive and be handled.
        repeat(50) {
            Thread.sleep(10)
            idle()
        }
        assertEquals(View.VISIBLE, b.errorView.visibility)
        assertEquals(View.GONE, b.refreshLayout.visibility)
    }
}
