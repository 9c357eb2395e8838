/*
 * Checks the ID helpers: age in whole years, zero for a bad check digit, the 15-digit 1900s rule,
 * and that impossible dates fail validation.
 */
package com.nj.childhospital.common.SFZ;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdcardTest {
    IdcardValidator validator = new IdcardValidator();

    @Test
    public void ageIsInWholeYearsAndZeroForABadCheckDigit() {
        // The empty-string extractor only gives access to getAge, which parses its own argument.
        IdcardInfoExtractor info = new IdcardInfoExtractor("");
        // For "…1235" the weighted sum of the first 17 digits is 150, and 150 mod 11 = 7.
        // CHECK_CODES index 7 is '5', so the number passes.
        assertEquals(Period.between(LocalDate.of(2015, 3, 7), LocalDate.now()).getYears(),
                info.getAge("110105201503071235"));
        assertTrue(validator.is18Idcard("110105201503071234"));
        // "…1234" is well formed, as the line above shows, but its check digit differs from '5',
        // so the age is 0.
        assertEquals(0, info.getAge("110105201503071234"));
    }

    @Test
    public void fifteenDigitNumberIsOfThe1900sAndDatesMustBeReal() {
        // "800101" becomes 1980, and the digit at index 14 is 2, which is even, so the gender is
        // 女.
        IdcardInfoExtractor info = new IdcardInfoExtractor("110105800101002");
        assertEquals("女", info.getGender());
        assertEquals("1980", info.getYear());
        // The non-lenient date parse rejects February 30 in both the 18- and 15-digit forms.
        assertFalse(validator.is18Idcard("110105201502301238"));
        assertFalse(validator.is15Idcard("110105800230002"));
    }
}
