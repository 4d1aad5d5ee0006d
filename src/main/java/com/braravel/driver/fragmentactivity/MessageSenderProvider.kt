/*
 * Zero-argument function object that builds a new MessageSender on each call; the companion holds
 * one shared instance of the provider.
 */
package com.braravel.driver.fragmentactivity

import kotlin.jvm.internal.Lambda
import app.model.MessageSender

internal class MessageSenderProvider : Lambda<MessageSender>(0), Function0<MessageSender> {
    override fun invoke(): MessageSender {
        return MessageSender()
    }

    companion object {
        val instance: MessageSenderProvider = MessageSenderProvider()
    }
}
