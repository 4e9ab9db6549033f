package com.vallevik.ui.activities;

/**
 * Implemented by the activity component; Hilt_ChatActivity casts to it to inject fields.
 */
public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
