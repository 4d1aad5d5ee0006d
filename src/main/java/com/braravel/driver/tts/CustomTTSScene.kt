/*
 * TtsManager.speak hands a scene's text to KylinTTSPlayer, queued after current speech.
 */
package com.braravel.driver.tts

/**
 * 按场景播报的语音。代码没有给出各场景的播报文案，场景名就是它播报的文字。
 */
enum class CustomTTSScene {
    OPEN_REWARD,
    START_LISTEN_ORDER;

    val text: String
        get() = name
}
