// Stand-in for cn.jiguang.imui.messages.ptr.PtrHandler (Aurora IMUI messagelist 0.8).
package cn.jiguang.imui.messages.ptr;

public interface PtrHandler {
    void onRefreshBegin(PullToRefreshLayout layout);
}
