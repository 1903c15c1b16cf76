/*
 * The map that MainActivity fills for Unity and serializes with Gson.
 */
package com.velnelor.dameiren;

import java.util.HashMap;

public class SimpleMap extends HashMap<String, Object> {
}
