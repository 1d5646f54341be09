package com.privivan.retail.growmandi.growonline.model;

/**
 * A user of the older account API. LoginActivityGrowMandi only declares a list of it; nothing reads one.
 */
public class User {
}
