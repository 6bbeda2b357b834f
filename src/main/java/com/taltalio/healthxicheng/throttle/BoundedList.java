package com.taltalio.healthxicheng.throttle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 有容量上限的列表：满了以后加入新元素会移除最早加入的元素
 */
public class BoundedList<T> {
    private final int capacity;
    private final LinkedList<T> items = new LinkedList<>();

    public BoundedList(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        items.addLast(item);
        while (items.size() > capacity) {
            items.removeFirst();
        }
    }

    /**
     * 当前元素的副本，按加入顺序
     */
    public synchronized List<T> snapshot() {
        return new ArrayList<>(items);
    }
}
