package at.sellafen.jugglingapp.gui.fragments;

/**
 * Calls connectBall for each address getDisconnectedBalls() returns, one after another on the
 * background thread.
 */
class ConnectAllRunnable implements Runnable{

    final ConnectAllClickListener clickListener;

    ConnectAllRunnable(ConnectAllClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        for(String address : clickListener.fragment.connectionManager.getDisconnectedBalls()){
            clickListener.fragment.connectionManager.connectBall(address);
        }
    }
}
