/*
 * Stand-in for the game's native library (its C++ side, which is not here): the calls that reached
 * it, in order, so that a run can read what the game got. The shadows beside it record them.
 */
package com.cc.game.client;

import java.util.ArrayList;
import java.util.List;

public final class NativeCalls {
    /**
     * Each call: the native method's name, then its arguments.
     */
    public static final List<Object[]> calls = new ArrayList<Object[]>();
}
