/*
 * Abstract base for one ad unit. It holds the unit's placement, ad kind, context and its load and
 * show state flags. It declares the load, show, state query, hidden and release steps that each
 * network's unit implements and that its controller calls.
 */
package com.ralvemex.lib.ads;

import android.content.Context;

/**
 * One ad placement of one ad network. A unit that is destroyed is spent: the controller that made
 * it makes a new one on the next load.
 */
public abstract class AdsBaseUnit {
    protected String tag;
    protected AdsGroupController.AdsType adsType;
    protected String placementId;
    protected Context context;

    // Position in the game at which the ad was asked to show
    protected int position;

    /**
     * Subclasses keep these state flags. The controller reads only destroyed, to decide whether to
     * make a new unit.
     */
    protected boolean loading;
    protected boolean loaded;
    protected boolean showing;
    protected boolean rewarded;
    // Read by the controllers, which live in the networks' packages
    public boolean destroyed;

    public abstract void show(int position);

    public abstract void load();

    public abstract boolean isLoaded();

    /**
     * The ad's screen has gone, whether or not the network reported its close.
     */
    public abstract void onHidden();

    public abstract void release();
}
