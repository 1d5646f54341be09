package com.privivan.retail.growmandi.growonline.model;

/**
 * One market under "Markets" in MandiRatesMarketResponse. No caller reads any of its fields.
 */
public class MandiRatesMarketModel {
}
