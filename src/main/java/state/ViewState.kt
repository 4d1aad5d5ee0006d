package state

import com.braravel.driver.constant.ErrorType

/**
 * 列表页的显示状态。协变：不带数据的状态可当作任何 ViewState<T> 传递。
 */
sealed class ViewState<out T> {

    /** 首次加载中。 */
    object LoadingState : ViewState<Nothing>()

    /** 加载下一页中，已显示的列表保留。 */
    object LoadingMoreState : ViewState<Nothing>()

    /** 加载成功但没有数据。 */
    object EmptyState : ViewState<Nothing>()

    /** 加载失败：错误类型和要显示的消息。 */
    data class ErrorState(val errorType: ErrorType, val message: String) : ViewState<Nothing>()

    /** 加载成功，data 为加载到的数据。 */
    data class SuccessState<out T>(val data: T) : ViewState<T>()
}
