package com.braravel.driver.fragmentactivity

import kotlin.jvm.internal.Lambda
import kotlin.Function0 as Callback
import app.model.MessageSender

internal class MessageSenderProvider : Lambda<MessageSender>(0), Callback<MessageSender> {
    override fun invoke(): MessageSender {
        return MessageSender()
    }

    companion object {
        /**
         * One shared instance, but each invoke() still builds a new MessageSender.
         */
        val instance: MessageSenderProvider = MessageSenderProvider()
    }
}
