/*
 * Exposes one shared java.util.Random seeded with the current time in milliseconds.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.utils;

import java.util.Date;

public class Random {
    public static java.util.Random random = new java.util.Random(new Date().getTime());
}
