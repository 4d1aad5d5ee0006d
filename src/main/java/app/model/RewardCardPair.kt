/*
 * Holds two optional reward cards, a default flag, an index and a selected tab that starts at -1.
 */
package app.model

import com.braravel.driver.data.response.RewardCardData

class RewardCardPair(
    var primaryCard: RewardCardData? = null,

    var secondaryCard: RewardCardData? = null,

    var secondaryIsDefault: Boolean = false,

    var firstCardIndex: Int = 0,

    var selectedTab: Int = -1
)
