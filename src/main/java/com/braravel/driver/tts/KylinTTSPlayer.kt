/*
 * speak(), createEngine() and onInit() share tts and pending. Text the engine rejects before it is
 * ready waits in pending, and the success path of onInit() replays it in order.
 */
package com.braravel.driver.tts

import android.speech.tts.TextToSpeech
import com.braravel.driver.MyApplication
import java.util.Locale

/**
 * 语音播报，基于系统的 TextToSpeech。引擎在第一次播报时创建；引擎就绪前播报失败的文字在就绪后依次补播，
 * 引擎初始化失败时丢弃。
 */
object KylinTTSPlayer {
    private var tts: TextToSpeech? = null
    private val pending = ArrayList<String>()
    private var utteranceId = 0

    /** 正在播报，或有等待引擎就绪的文字。 */
    val isPlaying: Boolean
        get() = pending.isNotEmpty() || tts?.isSpeaking == true

    /**
     * 播报 text；interrupt 为 true 时打断当前和排队中的播报，否则排在其后。空文字不播报。
     */
    @JvmOverloads
    fun speak(text: String?, interrupt: Boolean = false) {
        if (text.isNullOrEmpty()) return
        // If the engine fails right away, createEngine() returns null and the text is dropped.
        val engine = tts ?: createEngine() ?: return
        if (interrupt) pending.clear()
        val mode = if (interrupt) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
        // Until init finishes, speak() does not return SUCCESS, so the text waits in pending.
        if (engine.speak(text, mode, null, nextUtteranceId()) != TextToSpeech.SUCCESS) {
            pending.add(text)
        }
    }

    private fun createEngine(): TextToSpeech? {
        // 没有可用引擎时，onInit 可能在构造函数里就被调用。
        var initStatus: Int? = null
        var engine: TextToSpeech? = null
        // The callback sees engine as null only while the constructor runs, so it just records the
        // status for the call after the assignment; a later callback calls onInit directly.
        engine = TextToSpeech(MyApplication.getContext()) { status ->
            initStatus = status
            engine?.let { onInit(it, status) }
        }
        tts = engine
        initStatus?.let { onInit(engine, it) }
        return tts
    }

    private fun onInit(engine: TextToSpeech, status: Int) {
        // Ignores callbacks for an engine that is no longer the current one.
        if (tts !== engine) return
        if (status != TextToSpeech.SUCCESS) {
            pending.clear()
            tts = null
            engine.shutdown()
            return
        }
        engine.language = Locale.CHINA
        val texts = ArrayList(pending)
        pending.clear()
        for (text in texts) {
            engine.speak(text, TextToSpeech.QUEUE_ADD, null, nextUtteranceId())
        }
    }

    private fun nextUtteranceId(): String = "kylin-tts-${++utteranceId}"
}
