/*
 * One-element event filter holding only eDeviceDisconnected, passed with a ball color screen when
 * it registers with BallManager.
 */
package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.ball.ScanEvent;

import java.util.ArrayList;

class DisconnectEventList extends ArrayList
{
    final BaseBallColorFragment fragment;

    DisconnectEventList(BaseBallColorFragment ballColorFragment)
    {
        super();
        fragment = ballColorFragment;
        add(ScanEvent.eDeviceDisconnected);
    }
}
