package com.privivan.retail.growmandi.growmandi.model;

/**
 * Created by the seller dashboard; no caller reads or sets any of its fields.
 */
public class StockListModel {
}
