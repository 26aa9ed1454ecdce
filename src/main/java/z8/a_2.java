/*
 * Maps ad unit names to ids. A name that is not in the map gives null.
 */
package z8;

import java.util.Map;

// ad unit ids by name
public class a_2 {
    private final Map<String, String> units;

    public a_2(Map<String, String> units) {
        this.units = units;
    }

    public String a(String name) {
        return units.get(name);
    }
}
