/*
 * Starts a server with a date written into config.yml before the start, then resolves
 * SeasonsLite's placeholders for Steve through the papi verb.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 20: SeasonsLite's placeholders through PlaceholderAPI. */
public class PlaceholdersTest {

    @Test
    public void placeholdersGiveWhatTheActionBarAndDateShow() throws Exception {
        StandIn.start("days: 5", "months: 7", "years: 3");
        run("join Steve");
        SeasonsLite.getPlayerDataManager().setPulse("Steve", 92.46);
        SeasonsLite.getPlayerDataManager().setTemperature("Steve", 36.96);
        String out = run("papi Steve %seasonslite_pulse% %seasonslite_temperature% %seasonslite_days%.%seasonslite_months%.%seasonslite_years% %seasonslite_weight%");
        // 92.46 and 36.96 show rounded as 92.0 and 37.0, the date shows as 5.7.3, and the unknown
        // placeholder is left as written.
        assertTrue(out, out.endsWith("[Steve] 92.0 37.0 5.7.3 %seasonslite_weight%"));
    }
}
