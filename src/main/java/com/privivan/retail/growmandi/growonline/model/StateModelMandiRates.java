package com.privivan.retail.growmandi.growonline.model;

import java.io.Serializable;

/**
 * A state, or a market, in the mandi-rates filter dialogs, built in code from the names the
 * server sends. Serializable because the dialogs get the chosen ones in a Bundle
 * ("selectedStateList", "selectedMarketList").
 */
public class StateModelMandiRates implements Serializable {

    private String stateName;

    /**
     * Kept by Java serialization, so a choice survives the Bundle round trip.
     */
    private boolean isChecked;

    public String getStateName() {
        return stateName;
    }

    /**
     * For a market entry this holds the market name, because the class has no separate market
     * field.
     */
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
