package com.altebex.my.maiye.chat

import android.text.Editable
import android.text.TextWatcher

/** The chat input's watcher: the screen reads the text when send is tapped, so typing itself changes nothing. */
class ChatTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
