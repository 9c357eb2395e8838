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
    public void good18DigitNumberGivesGenderBirthdayAndAge() {
        String id = "110105201503071235";
        assertTrue(validator.is18Idcard(id));
        IdcardInfoExtractor info = new IdcardInfoExtractor(id);
        assertEquals("男", info.getGender());
        assertEquals("2015-03-07", info.getYear() + "-" + info.getMonth() + "-" + info.getDay());
        assertEquals(Period.between(LocalDate.of(2015, 3, 7), LocalDate.now()).getYears(), info.getAge(id));
    }

    @Test
    public void badCheckDigitPassesTheFormButNotTheExtractor() {
        String id = "110105201503071234";
        assertTrue(validator.is18Idcard(id));
        IdcardInfoExtractor info = new IdcardInfoExtractor(id);
        assertEquals("", info.getGender());
        assertEquals(0, info.getAge(id));
    }

    @Test
    public void fifteenDigitNumberIsOfThe1900s() {
        String id = "110105800101002";
        assertTrue(validator.is15Idcard(id));
        assertFalse(validator.is18Idcard(id));
        IdcardInfoExtractor info = new IdcardInfoExtractor(id);
        assertEquals("女", info.getGender());
        assertEquals("1980", info.getYear());
    }

    @Test
    public void impossibleDateIsNoIdNumber() {
        assertFalse(validator.is18Idcard("110105201502301238"));
        assertFalse(validator.is15Idcard("110105800230002"));
        assertEquals("", new IdcardInfoExtractor("110105201502301238").getGender());
    }
}
