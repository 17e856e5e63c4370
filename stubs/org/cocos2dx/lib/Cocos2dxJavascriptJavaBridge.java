/*
 * Stand-in for the Cocos2d-x engine, which cannot be had here (see README).
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no script engine: each script handed over is kept, in order, where tests read it.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<>();

    public static void evalString(String value) {
        evaluated.add(value);
    }
}
