/*
 * Runs on its own thread while dispatcher.running is true, taking the batch of the first non-empty
 * priority and passing it to distributeTasks.
 */
package at.norvario.ble.task;

import java.util.List;

class DispatchLoop implements Runnable {

    final TaskDispatcher dispatcher;

    DispatchLoop(TaskDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run()
    {
        while (dispatcher.running) {

            TaskPriority currentPrio = dispatcher.findNextPriority();

            List tasks = dispatcher.takeTasks(currentPrio);

            if (tasks != null)
                dispatcher.distributeTasks(tasks);
        }
    }
}
