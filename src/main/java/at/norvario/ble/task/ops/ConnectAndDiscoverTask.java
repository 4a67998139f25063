/*
 * Chains a connect and then a service discovery for one address, waiting up to five seconds after
 * each step for its result.
 */
package at.norvario.ble.task.ops;

/**
 * Encapsulates a connect and a service discovery operation.
 */
public class ConnectAndDiscoverTask extends SequentialTask {
    private static final String TAG = ConnectAndDiscoverTask.class.getSimpleName();

    public ConnectAndDiscoverTask(String groupName, String address){
        super(groupName, address);
        ConnectTask thisConnectTask = new ConnectTask(address);
        DiscoverServicesTask thisDiscoverTask = new DiscoverServicesTask(address);
        addOperation(thisConnectTask, true);
        addOperation(thisDiscoverTask, true);
    }
}
