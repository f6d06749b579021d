/*
 * Keeps an ordered list of child dispatchers and one parent link for an owner dispatcher, and
 * offers each event to the children in order until one accepts it. Children see the owner, not
 * this object, as their parent, so a player that embeds this class appears in the tree itself.
 * dispatchToRoot climbs parent links from the owner and starts a full dispatch at the top node.
 */
package com.lorreno.videoview;

import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher implements Dispatcher {
    private final String tag = EventDispatcher.class.getSimpleName();
    private List<Dispatcher> childDispatchers;
    private Dispatcher parentDispatcher;
    /**
     * The dispatcher that wraps this one; children receive it as their parent and root lookup
     * starts from it.
     */
    private Dispatcher owner;

    public EventDispatcher(Dispatcher owner) {
        this.owner = owner;
        childDispatchers = new ArrayList<>();
    }

    @Override
    public void removeChild(Dispatcher source) {
        // A child not in the list is ignored, and the removed child's own parent link is not reset
        // here.
        childDispatchers.remove(source);
    }

    @Override
    public boolean dispatchEvent(Event2 event) {
        if (ObjectUtils.isNull(childDispatchers)) {
            LogUtils.warn(tag, "dispatchEvent returned: mChildDispatchers == null");
            return false;
        }

        if (ObjectUtils.isNull(event)) {
            LogUtils.warn(tag, "dispatchEvent returned: event == null");
            return false;
        }

        // First acceptance wins: with children A then B, if A returns true, B never sees the
        // event.
        for (Dispatcher dispatcher : childDispatchers) {
            if (dispatcher.dispatchEvent(event)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void dispatchToRoot(Event2 event) {
        Dispatcher root = findRootDispatcher(owner);
        root.dispatchEvent(event);
    }

    /**
     * Recurses until a node reports no parent; the parent chain must end for this to return.
     */
    Dispatcher findRootDispatcher(Dispatcher current) {
        if (current.getParentDispatcher() == null) {
            return current;
        } else {
            return findRootDispatcher(current.getParentDispatcher());
        }
    }

    @Override
    public Dispatcher getParentDispatcher() {
        return parentDispatcher;
    }
    /**
     * Returns the list itself, so changes made through it alter dispatch order directly.
     */
    public List<Dispatcher> getChildDispatchers() {
        return childDispatchers;
    }

    @Override
    public void setParentDispatcher(Dispatcher parent) {
        this.parentDispatcher = parent;
    }

    @Override
    public void addChild(Dispatcher dispatcher) {
        if (!childDispatchers.contains(dispatcher)) {
            childDispatchers.add(dispatcher);
            // The parent set on the child is the owner, so root lookup from the child passes
            // through the owning player.
            dispatcher.setParentDispatcher(owner);
        }
    }

}
