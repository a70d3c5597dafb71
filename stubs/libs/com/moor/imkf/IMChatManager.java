// Stand-in for com.moor.imkf.IMChatManager (7moor customer-service SDK): keeps the card and user parameters the next chat would send.
package com.moor.imkf;

import com.moor.imkf.model.entity.NewCardInfo;
import org.json.JSONObject;

public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();
    private NewCardInfo newCardInfo;
    private JSONObject otherParams;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setNewCardInfo(NewCardInfo info) {
        newCardInfo = info;
    }

    public void setUserOtherParams(String fields, JSONObject otherParams, boolean isUpdate, Object listener) {
        this.otherParams = otherParams;
    }
}
