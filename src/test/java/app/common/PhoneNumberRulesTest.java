package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneNumberRulesTest {

    private final PhoneNumberRules rules = PhoneNumberRules.getInstance();

    /** A vehicle type listed for a feature is blocked for it; types off the list pass. */
    @Test
    public void listedTypesAreBlockedPerFeature() {
        // Type "54" is listed for feature 12 and "55" is not.
        assertTrue(rules.isBlocked("54", 12));
        assertTrue(rules.isAllowed("55", 12));
        // each feature reads its own row of the table
        assertTrue(rules.isBlocked("00", 9));
        assertTrue(rules.isAllowed("00", 10));
        assertTrue(rules.isTestNumber("52"));
        assertFalse(rules.isTestNumber("53"));
    }

    @Test
    public void blankTypeIsBlockedAndUnknownFeatureAllowed() {
        // A blank or null type is blocked whatever the feature.
        assertTrue(rules.isBlocked(" ", 1));
        assertTrue(rules.isBlocked(null, 1));
        // Feature 18 has no row, so even a listed type passes.
        assertTrue(rules.isAllowed("54", 18));
    }
}
