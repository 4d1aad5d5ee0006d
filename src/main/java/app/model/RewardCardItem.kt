/*
 * Pairs an optional reward card with a title and item type.
 */
package app.model

import com.braravel.driver.data.response.RewardCardData

class RewardCardItem(
    var card: RewardCardData? = null,
    var title: String = "",
    var itemType: Int = 0
)
