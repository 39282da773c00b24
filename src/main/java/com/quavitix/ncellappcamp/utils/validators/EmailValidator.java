package com.quavitix.ncellappcamp.utils.validators;

import android.util.Patterns;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * The type Email validator.
 */
public class EmailValidator extends METValidator {

    /**
     * Instantiates a new Email validator.
     *
     * @param errorMsg the error msg
     */
    public EmailValidator(String errorMsg) {
        // The message is what the field shows when isValid returns false. The isEmpty flag is
        // ignored, so the pattern alone decides.
        super(errorMsg);
    }

    /**
     * Passes when the whole text is one e-mail address such as "name@example.com"; empty text
     * fails, so it is usually added after a NotEmptyValidator.
     */
    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        //Return true if field data is an e-mail address.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
