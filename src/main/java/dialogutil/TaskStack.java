/*
 * Collects pending items in a stack so they can be pushed and popped one at a time, or all run by
 * calling c() on each and then cleared.
 */
package dialogutil;

import com.alipay.sdk.widget.e_2;

import java.util.Iterator;
import java.util.Stack;

public class TaskStack {
    public Stack<e_2> pendingTasks = new Stack<>();

    public void runAllAndClear() {
        if (!this.isEmpty()) {
            // A Stack iterator goes from bottom to top, so items run oldest first: push A then B
            // runs A, then B, which is the reverse of pop order.
            Iterator<e_2> iterator = this.pendingTasks.iterator();

            while(iterator.hasNext()) {
                e_2 task = iterator.next();
                task.c();
            }

            // Clearing happens only after every c() returns; if one throws, nothing is cleared and
            // the items stay on the stack.
            this.pendingTasks.clear();
        }

    }

    public void push(e_2 task) {
        this.pendingTasks.push(task);
    }

    public boolean isEmpty() {
        return this.pendingTasks.isEmpty();
    }

    public e_2 pop() {
        return this.pendingTasks.pop();
    }
}
