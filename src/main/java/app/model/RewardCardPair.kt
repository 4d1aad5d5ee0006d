package app.model

import com.braravel.driver.data.response.RewardCardData

class RewardCardPair(
    var primaryCard: RewardCardData? = null,

    var secondaryCard: RewardCardData? = null,

    var checked: Boolean = false,

    var count: Int = 0,

    var index: Int = -1
)
