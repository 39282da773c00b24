/*
 * Checks the validators' pass and fail cases, chained on a MaterialEditText and called directly
 * through isValid.
 */
package com.quavitix.ncellappcamp.utils.validators;

import com.quavitix.ncellappcamp.AppTest;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The form validators, on a field as the forms use them and on their own. */
public class ValidatorsTest extends AppTest {

    @Test
    public void validatorsPassAndRefuse() {
        MaterialEditText field = new MaterialEditText(RuntimeEnvironment.getApplication());
        // The error shown is the message of the first validator that fails.
        field.addValidator(new NotEmptyValidator("required")).addValidator(new MaxLengthValidator("too long", 5));
        assertFalse(field.validate());
        assertEquals("required", field.getError().toString());
        // Six characters exceed the maximum of five.
        field.setText("abcdef");
        assertFalse(field.validate());
        assertEquals("too long", field.getError().toString());
        // Five spaces pass both checks, so NotEmptyValidator does not trim the text, and the
        // maximum is inclusive.
        field.setText("     ");
        assertTrue(field.validate());

        MinLengthValidator minLength = new MinLengthValidator("too short", 6);
        // The minimum is inclusive: six characters pass and five do not.
        assertTrue(minLength.isValid("abcdef", false));
        assertFalse(minLength.isValid("abcde", false));

        EmailValidator email = new EmailValidator("not an e-mail address");
        assertTrue(email.isValid("name@example.com", false));
        assertFalse(email.isValid("name@example", false));
        // Empty text is refused when flagged as empty.
        assertFalse(email.isValid("", true));

        MatchValidator match = new MatchValidator("no match", "Secret1");
        // The match ignores case.
        assertTrue(match.isValid("sECRET1", false));
        assertFalse(match.isValid("Secret", false));

        // NotNullValidator judges the object it was built with, not the text.
        assertFalse(new NotNullValidator("missing", null).isValid("text", false));
        assertTrue(new NotNullValidator("missing", new Object()).isValid("", true));
    }
}
