// Stand-in for cn.jiguang.imui.messages.MessageListStyle (Aurora IMUI messagelist 0.8).
package cn.jiguang.imui.messages;

public class MessageListStyle {
    private String dateFormat = "HH:mm";
    boolean showSenderDisplayName = true;
    boolean showReceiverDisplayName = true;

    public String getDateFormat() {
        return dateFormat;
    }
}
