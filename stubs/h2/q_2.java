// Stand-in for a background-work library's work spec table: specs kept in memory by id.
package h2;

import java.util.HashMap;
import java.util.Map;

public final class q_2 {
    public final Map<String, o_2> specs = new HashMap<>();

    public o_2 i(String id) {
        return specs.get(id);
    }
}
