package app.model

import com.braravel.driver.data.response.RewardCardData

class RewardCardItem(
    var card: RewardCardData? = null,
    var title: String = "",
    var count: Int = 0
)
