/*
 * Holds the message center's current filter choice in four mutable enum fields, each enum value
 * carrying an integer code. A new instance starts on the notification tab, all message types, all
 * sub-levels and the not-finished status, and reset puts an instance back into that same state.
 */
package com.braravel.driver.fragmentactivity.model

class MessageCenterFilterModel {
    //主消息头Tab
    var tab: TabEnum = TabEnum.NOTIFY

    //通知消息分类
    var messageType: TabMessageEnum = TabMessageEnum.ALL

    //运营运力二级分类
    var subLevelType: TabSubLevelTypeEnum = TabSubLevelTypeEnum.ALL

    //运力子分类判断消息的状态
    var subLevelStatus: TabSubLevelTypeEnum = TabSubLevelTypeEnum.NOT_FINISHED

    /**
     * The values here match the field initializers, so a reset instance equals a freshly built
     * one.
     */
    fun reset() {
        tab = TabEnum.NOTIFY
        messageType = TabMessageEnum.ALL
        subLevelType = TabSubLevelTypeEnum.ALL
        subLevelStatus = TabSubLevelTypeEnum.NOT_FINISHED
    }

    enum class TabEnum(val code: Int) {
        NOTIFY(1), //通知消息
        TODO_MESSAGE(2), // 代办消息
    }

    enum class TabMessageEnum(val code: Int) {
        ALL(0), //全部
        NOTIFY(1), //通知
        AWARD(2), //曝光、勋章
        SAFETY(3), //安全
        SERVICE(4) // 运营公告
    }

    /**
     * Both subLevelType and subLevelStatus use this enum, so it holds categories such as IMPORT
     * and NOT_READ next to states such as FINISHED and TIMEOUT, with codes running from 0 to 5.
     */
    enum class TabSubLevelTypeEnum(val code: Int) {
        ALL(0), //全部
        IMPORT(1), //重要
        NOT_READ(2), //未读
        NOT_FINISHED(3), //未完成
        FINISHED(4), //已完成
        TIMEOUT(5) //已超时
    }
}
