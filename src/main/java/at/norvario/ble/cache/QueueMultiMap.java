/*
 * Groups values into per-key FIFO queues kept in a wrapped HashMap, and also exposes that map
 * through the raw Map interface. enqueue creates a ConcurrentLinkedQueue the first time a key is
 * seen. drain empties a key's queue into a list in insertion order. The Map methods forward to the
 * inner map, and get, put and remove go through the queue accessors.
 */
package at.norvario.ble.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Provides a map of available queues related by their names
 * using a hashmap and ConcurrentLinkedQueue implementations of Queue
 */
public class QueueMultiMap implements Map {
    private Map map = new HashMap();

    /**
     * Returns the queue that was stored under the key before, or null if there was none.
     */
    public Queue setQueue(Object key, Queue value){return (Queue) map.put(key, value);}

    /**
     * A key that is already mapped appends to its existing queue; otherwise a new queue holding
     * only this value is stored.
     */
    public void enqueue(Object key, Object value){
        if(containsKey(key)){
            getQueue(key).add(value);
        }
        else {
            Queue thisQueue = new ConcurrentLinkedQueue();
            thisQueue.add(value);
            setQueue(key, thisQueue);
        }
    }

    // a key without a queue counts as empty as well
    public boolean isQueueEmpty(Object key){
            Queue thisQueue = getQueue(key);
            return thisQueue == null || thisQueue.isEmpty();
    }
    /**
     * Values come out in the order they were enqueued, and the emptied queue stays registered
     * under its key.
     */
    public List drain(Object key){
        List result = new ArrayList();
        Queue thisQueue = getQueue(key);
        if(thisQueue != null){
            // An empty queue drains to an empty list.
            while (thisQueue.size() > 0){
                result.add(thisQueue.poll());
            }
        }
        return result;
    }

    public Queue getQueue(Object key){
        return (Queue) map.get(key);
    }



    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    public Queue removeQueue(Object key) { return (Queue)  map.remove(key);}

    @Override
    public Set entrySet() {
        return map.entrySet();
    }

    @Override
    public Object get(Object key) {
        return getQueue(key);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Set keySet() {
        return map.keySet();
    }

    @Override
    public void putAll(Map m) {
        map.putAll(m);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Collection values() {
        return map.values();
    }

    @Override
    public Object put(Object key, Object value) {
        // A value that is not a Queue makes the cast throw ClassCastException.
        return setQueue(key, (Queue) value);
    }

    @Override
    public Object remove(Object key) {
        return removeQueue(key);
    }

}
