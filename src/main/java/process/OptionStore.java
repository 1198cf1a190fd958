/*
 * Holds string options keyed by name, kept in insertion order.
 */
package process;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionStore {

	public Map<String, String> options = new LinkedHashMap<String, String>();

}
