package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardValidatorTest {

    @Test
    public void idCardNeedsItsCheckDigitAndARealBirthday() {
        assertEquals("", IdCardValidator.validateIdCard("11010519491231002X"));
        assertEquals("", IdCardValidator.validateIdCard("11010519491231002x"));
        assertNotEquals("", IdCardValidator.validateIdCard("110105194912310021"));
        assertNotEquals("", IdCardValidator.validateIdCard("110105194902300028"));
        assertNotEquals("", IdCardValidator.validateIdCard("11010519491231002"));
        assertNotEquals("", IdCardValidator.validateIdCard(""));
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(IdCardValidator.isMobile("13812345678"));
        assertFalse(IdCardValidator.isMobile("12812345678"));
        assertFalse(IdCardValidator.isMobile("1381234567"));
        assertTrue(IdCardValidator.isValidPassword("abc12345"));
        assertFalse(IdCardValidator.isValidPassword("abc 12345"));
        assertFalse(IdCardValidator.isValidPassword("abc1234"));
    }
}
