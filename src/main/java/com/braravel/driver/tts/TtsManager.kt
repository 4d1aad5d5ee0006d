/*
 * Scene text queues behind current speech, since interrupt stays false.
 */
package com.braravel.driver.tts

/**
 * 场景播报。
 */
object TtsManager {

    fun speak(scene: CustomTTSScene) {
        KylinTTSPlayer.speak(scene.text)
    }
}
