// Stand-in for cn.jiguang.imui.messages.ptr.PtrUIHandler (Aurora IMUI messagelist 0.8): told when a pull refresh begins and ends.
package cn.jiguang.imui.messages.ptr;

public interface PtrUIHandler {
    void onUIRefreshBegin(PullToRefreshLayout frame);

    void onUIRefreshComplete(PullToRefreshLayout frame);
}
