/*
 * Seven-second countdown that speaks the start-listening prompt once it finishes; its one-second
 * ticks do nothing.
 */
package com.braravel.driver.fragmentactivity

import android.os.CountDownTimer
import com.braravel.driver.tts.CustomTTSScene
import com.braravel.driver.tts.TtsManager

class ListenStartTimer : CountDownTimer(7000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        TtsManager.speak(CustomTTSScene.START_LISTEN_ORDER)
    }
}
