/*
 * Runs a list of child tasks one after another as a single task. Each child is stored with a wait
 * flag. For flagged children, execute blocks on lock until finish records the failure flag and
 * wakes it, or until five seconds pass. The first recorded failure stops the sequence, and the
 * outcome then goes to NamedTask's finish.
 */
package at.norvario.ble.task.ops;

import android.util.Pair;

import at.norvario.ble.task.NamedTask;
import at.norvario.ble.task.Task;

import java.util.ArrayList;
import java.util.List;

public abstract class SequentialTask extends NamedTask {
    private static final String TAG = SequentialTask.class.getSimpleName();
    private final Object lock = new Object();
    private List operations = new ArrayList();
    private boolean failed = false;

    public SequentialTask(String groupName, String address) {
        super(TAG+":"+groupName, address, false);
    }

    protected void addOperation(Task task, boolean wait){
        operations.add(new Pair<>(task, wait));
    }

    @Override
    public void finish(boolean result, String message){
        this.failed = result;
        synchronized (lock){
            lock.notifyAll();
        }
    }

    @Override
    public void execute() {
        attempts++;
        for(Object obj : operations){
            Pair<Task, Boolean> operation = (Pair<Task, Boolean>) obj;
            try{
                operation.first.execute();
                // The wait ends at the first notify or after 5000 ms; a timeout without a failed
                // finish lets the next child run.
                if(operation.second){
                    synchronized (lock){
                        lock.wait(5*1000);
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            if(this.failed){
                break;
            }
        }
        if(!failed){
            super.finish(false, TAG + ": Operation completed.");
        }
        else {
            super.finish(true, TAG + ": Error occurred.");
        }
    }
}
