/*
 * Callbacks marking when a chat session starts and when it ends.
 */
package kr.syvanor.meetingtalk.app.chat;

public interface ChatSessionListener {
    void onChatStart();

    void onChatEnd();
}
